package unnamed;

import io.reactivex.Observable;

/**
 * Supplies an {@link Observable} of type T.
 */
public interface ObservableSupplier<T> {

    /**
     * Creates the Observable.
     *
     * @return the Observable instance
     */
    Observable<T> createObservable();

}
