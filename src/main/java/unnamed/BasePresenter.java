package unnamed;

/**
 * The presenter of an MVP page (BaseMvpFragment): attached to its view once the view is bound, detached when the
 * view is destroyed.
 */
public interface BasePresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
