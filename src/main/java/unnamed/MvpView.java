package unnamed;

/**
 * The view side of an MVP page (BaseMvpFragment), which its presenter is attached to.
 */
public interface MvpView {
}
