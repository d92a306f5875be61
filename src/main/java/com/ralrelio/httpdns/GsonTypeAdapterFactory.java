/*
 * Wraps every Gson type adapter so a failed read does not abort the whole parse. For each type,
 * create looks up the adapter Gson would otherwise use and returns a wrapper around it. Writes go
 * straight to that adapter. A read that throws anything instead consumes the value at the reader's
 * current position and yields null, so the surrounding object keeps parsing with that field left
 * null.
 */
package com.ralrelio.httpdns;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Passing this factory to getDelegateAdapter skips it, so the wrapper gets the next
        // adapter in line rather than wrapping itself forever.
        final TypeAdapter<T> adapter = gson.getDelegateAdapter(this, typeToken);
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader jsonReader) throws IOException {
                try {
                    return adapter.read(jsonReader);
                } catch (Throwable e) {
                    skipValue(jsonReader);
                    return null;
                }
            }

            @Override
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                adapter.write(jsonWriter, t);
            }

            // Consumes what is left of the value after a failed read, yielding null instead
            public final void skipValue(JsonReader jsonReader) throws IOException {
                // When hasNext is false there is nothing left at this level, so nothing is
                // consumed and the read still returns null.
                if (jsonReader.hasNext()) {
                    switch (jsonReader.peek()) {
                        case STRING:
                        case NUMBER:
                            jsonReader.nextString();
                            break;
                        case BOOLEAN:
                            jsonReader.nextBoolean();
                            break;
                        case NULL:
                            jsonReader.nextNull();
                            break;
                        case BEGIN_ARRAY:
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) skipValue(jsonReader);
                            jsonReader.endArray();
                            break;
                        case END_ARRAY:
                            jsonReader.endArray();
                            break;
                        case BEGIN_OBJECT:
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) skipValue(jsonReader);
                            jsonReader.endObject();
                            break;
                        case END_OBJECT:
                            jsonReader.endObject();
                            break;
                        // Inside an object a name is always followed by its value, so both are
                        // consumed. For example, if the cursor is at "a" in {"a":[1,2],"b":3},
                        // this consumes "a" and the whole [1,2], leaving the reader at "b".
                        case NAME:
                            jsonReader.nextName();
                            skipValue(jsonReader);
                            break;
                    }


                }
            }
        };
    }
}
