/*
 * Maps JSON for the IM side through one shared Gson. A class with no JsonAdapter or UsesAdapter
 * maps exactly as JsonParser would. For an annotated class, writing has its ObjectSerializer build
 * a SerializedValue, which SerializedParser turns into a Gson tree before output. Reading parses
 * the value into a Gson tree and converts it back for the Deserializer.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The IM side's JSON mapper: the app's Gson (JsonParser's, with its JsonField names), and for a
 * class annotated with {@link JsonAdapter} or {@link UsesAdapter} the named Deserializer and
 * ObjectSerializer, which work on the app's own tree (SerializedValue).
 */
public class JsonUtils {
    /**
     * Built once when the class loads, from JsonParser's Gson, so it keeps that Gson's JsonField
     * naming, adapters and exclusion of Reference fields.
     */
    public static final Gson gson = JsonParser.getGson().newBuilder().registerTypeAdapterFactory(new TreeAdapterFactory()).create();
    private static final JsonUtils instance = new JsonUtils();

    public static JsonUtils getInstance() {
        return instance;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    private static final class TreeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
            Class<?> raw = type.getRawType();
            JsonAdapter jsonAdapter = raw.getAnnotation(JsonAdapter.class);
            UsesAdapter usesAdapter = raw.getAnnotation(UsesAdapter.class);
            // Returning null lets Gson try its other factories, so unannotated types keep their
            // usual adapter.
            if (jsonAdapter == null && usesAdapter == null) {
                return null;
            }
            final Object adapter;
            try {
                // JsonAdapter wins when a class carries both annotations. The named class needs a
                // no-argument constructor; if construction fails, Gson's first request for this
                // type's adapter throws IllegalArgumentException.
                adapter = (jsonAdapter != null ? jsonAdapter.value() : usesAdapter.value()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            // The delegate skips this factory, so falling back to it cannot loop back here.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @SuppressWarnings("unchecked")
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // A null value, or an adapter that only deserializes, is written by the
                    // delegate instead.
                    if (value == null || !(adapter instanceof ObjectSerializer)) {
                        delegate.write(out, value);
                        return;
                    }
                    SerializedValue tree = ((ObjectSerializer<T>) adapter).serialize(value, type.getType(), new SerializationContext() {
                    });
                    elements.write(out, SerializedParser.toGson(tree));
                }

                @SuppressWarnings("unchecked")
                @Override
                public T read(JsonReader in) throws IOException {
                    // The whole value is read as a tree first, so JSON null gives null and the
                    // tree can go to either path.
                    JsonElement element = elements.read(in);
                    if (element == null || element.isJsonNull()) {
                        return null;
                    }
                    if (!(adapter instanceof Deserializer)) {
                        return delegate.fromJsonTree(element);
                    }
                    return ((Deserializer<T>) adapter).deserialize(SerializedParser.fromGson(element), type.getType(), new DeserializationContext() {
                    });
                }
            };
        }
    }
}
