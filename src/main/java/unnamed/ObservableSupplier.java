package unnamed;

/**
 * Supplies an {@link ObservableBase} of type T.
 */
public interface ObservableSupplier<T> {

    /**
     * Creates the ObservableBase.
     *
     * @return the ObservableBase instance
     */
    ObservableBase<T> createObservable();

}
