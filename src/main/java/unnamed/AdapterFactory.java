package unnamed;

public interface AdapterFactory {
    /**
     * Creates a value adapter for the given type reference within a builder context.
     */
    public <T> ValueAdapter<T> create(BuilderContext ctx, TypeRef<T> type);
}
