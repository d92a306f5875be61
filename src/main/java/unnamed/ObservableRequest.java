package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * A request's observable once its threads are set (RequestExtensionsKt.applyIoToMain), to which
 * showLoading can add the loading dialog; subscribing subscribes to the request.
 */
public class ObservableRequest<T> extends Observable<T> {
    private final Observable<T> source;

    public ObservableRequest(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
