/*
 * Adapts an ObservableSource into an Observable by wrapping it in ObservableFromSource and passing
 * the wrapper through RxJavaPlugins.onAssembly, so any registered assembly hook sees it. Each call
 * builds a new wrapper.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.plugins.RxJavaPlugins;

public final class WrappedSource<T> extends ReactiveBase implements ObservableSupplier<T> {
    public final ObservableSource<T> source;

    public WrappedSource(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Observable<T> createObservable() {
        return RxJavaPlugins.onAssembly(new ObservableFromSource(this.source));
    }
}
