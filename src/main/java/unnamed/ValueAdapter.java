package unnamed;

import java.io.IOException;

public abstract class ValueAdapter<T> {
    public abstract T read(ValueReader valueReader) throws IOException;

    public abstract void write(ValueWriter valueWriter, T t) throws IOException;

    /**
     * The wrapper handles null on both sides, so the wrapped adapter never receives or produces a
     * null value itself.
     */
    public final ValueAdapter<T> nullSafe() {
        return new ValueAdapter<T>() {
            @Override
            public void write(ValueWriter tokenWriter, T t) throws IOException {
                if (t == null) {
                    tokenWriter.nullValue();
                } else {
                    ValueAdapter.this.write(tokenWriter, t);
                }
            }

            @Override
            public T read(ValueReader jsonReader) throws IOException {
                if (jsonReader.peek() == TokenType.NULL) {
                    // The null token is consumed so the reader moves past it before returning.
                    jsonReader.nextNull();
                    return null;
                }
                return (T) ValueAdapter.this.read(jsonReader);
            }
        };
    }

    public final SerializedValue toJsonTree(T t) {
        try {
            TreeBuffer treeBuffer = new TreeBuffer();
            write(treeBuffer, t);
            return treeBuffer.get();
        } catch (IOException e) {
            // The in-memory write's IOException is rethrown unchecked, so callers need no throws
            // clause.
            throw new ParseFailureException(e);
        }
    }
}
