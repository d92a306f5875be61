package unnamed;

public final class WrappedSource<T> extends ReactiveBase implements ObservableSupplier<T> {
    public final UpstreamSource<T> source;

    public WrappedSource(UpstreamSource<T> source) {
        this.source = source;
    }

    /**
     * Each call builds a new ObservableFromSource over the same source and passes it through
     * PluginHooks.wrap.
     */
    @Override
    public ObservableBase<T> createObservable() {
        return PluginHooks.wrap(new ObservableFromSource(this.source));
    }
}
