package unnamed;

public interface ResultCallback2<T> {
    void onSuccess(T result);
    void onFailure(Disposable e);
    void onException(Throwable e);
}
