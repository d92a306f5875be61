package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's JSON mapper, over Gson. A field is read from and written to the key that its
 * {@link JsonField} names (or Gson's own SerializedName, else the field name); a JsonField's
 * alternate keys are read when its main key is absent. Lists, arrays, maps and nested models map
 * by their declared types.
 */
public final class JsonParser {
    public static final JsonParser instance = new JsonParser();

    private final Gson gson;

    private JsonParser() {
        gson = new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    JsonField jsonField = field.getAnnotation(JsonField.class);
                    return jsonField != null ? jsonField.value() : field.getName();
                })
                .registerTypeAdapterFactory(new MismatchedModelFactory())
                .registerTypeAdapterFactory(new AlternateKeyFactory())
                // Models keep org.json values (a login's init data) and runtime-only weak references (a
                // cloth's dress callback): the former map as JSON text, the latter are not JSON at all.
                .registerTypeAdapter(JSONObject.class, new OrgJsonAdapter<>(JSONObject::new))
                .registerTypeAdapter(JSONArray.class, new OrgJsonAdapter<>(JSONArray::new))
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return Reference.class.isAssignableFrom(f.getDeclaredClass());
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
    }

    public static JsonParser getInstance() {
        return instance;
    }

    public static JsonParser create() {
        return instance;
    }

    public static Gson getGson() {
        return instance.gson;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T parse(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    private interface JsonText<T> {
        T parse(String text) throws JSONException;
    }

    /** An org.json value read from and written as its JSON text. */
    private static final class OrgJsonAdapter<T> extends TypeAdapter<T> {
        private final JsonText<T> parser;

        OrgJsonAdapter(JsonText<T> parser) {
            this.parser = parser;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.jsonValue(value.toString());
            }
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonElement element = com.google.gson.JsonParser.parseReader(in);
            if (element.isJsonNull()) {
                return null;
            }
            try {
                return parser.parse(element.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * A model met where the JSON holds another kind of value (a number, a string) is read as null, the rest of
     * the object as usual: a server command is mapped whole though one of its keys has another form (a red point's
     * add_num, a count, read as its model by XdpPushCommandManager and as a number beside it).
     */
    private static final class MismatchedModelFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                return null;
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token != JsonToken.BEGIN_OBJECT && token != JsonToken.NULL) {
                        in.skipValue();
                        return null;
                    }
                    return delegate.read(in);
                }
            };
        }
    }

    /**
     * For a class whose fields carry JsonField alternates: before the object is read, a value
     * found under an alternate key is moved to the main key when the main key is absent.
     */
    private static final class AlternateKeyFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final List<JsonField> fields = new ArrayList<>();
            for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
                if (c.isInterface() || c.isArray() || c.getName().startsWith("java.")) {
                    break;
                }
                for (Field field : c.getDeclaredFields()) {
                    JsonField jsonField = field.getAnnotation(JsonField.class);
                    if (jsonField != null && jsonField.alternate().length > 0
                            && !Modifier.isStatic(field.getModifiers())) {
                        fields.add(jsonField);
                    }
                }
            }
            if (fields.isEmpty()) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement element = elementAdapter.read(in);
                    if (element != null && element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        for (JsonField field : fields) {
                            if (object.has(field.value())) {
                                continue;
                            }
                            for (String alternate : field.alternate()) {
                                if (object.has(alternate)) {
                                    object.add(field.value(), object.get(alternate));
                                    break;
                                }
                            }
                        }
                    }
                    return delegate.fromJsonTree(element);
                }
            };
        }
    }
}
