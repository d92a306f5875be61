/*
 * Base for converting one value type to and from a Gson JSON stream, with two helpers built on the
 * abstract read and write. nullSafe wraps an adapter so that JSON null and Java null map to each
 * other without the wrapped code seeing either. toJsonTree runs write against an in-memory tree
 * writer and returns the element it built.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class ValueAdapter<T> {
    public abstract T read(JsonReader valueReader) throws IOException;

    public abstract void write(JsonWriter valueWriter, T t) throws IOException;

    public final ValueAdapter<T> nullSafe() {
        return new ValueAdapter<T>() {
            @Override
            public void write(JsonWriter tokenWriter, T t) throws IOException {
                if (t == null) {
                    tokenWriter.nullValue();
                } else {
                    ValueAdapter.this.write(tokenWriter, t);
                }
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                // The NULL token must be consumed with nextNull; otherwise the reader would still
                // be positioned on it for whatever reads next.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }
                return (T) ValueAdapter.this.read(jsonReader);
            }
        };
    }

    public final JsonElement toJsonTree(T t) {
        try {
            JsonTreeWriter treeBuffer = new JsonTreeWriter();
            write(treeBuffer, t);
            return treeBuffer.get();
        } catch (IOException e) {
            // Wraps the checked IOException in Gson's unchecked exception, so callers of
            // toJsonTree need no throws clause.
            throw new JsonIOException(e);
        }
    }
}
