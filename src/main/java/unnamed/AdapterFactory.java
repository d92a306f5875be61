/*
 * Declares a factory that builds a ValueAdapter for a requested TypeRef from a Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

public interface AdapterFactory {
    public <T> ValueAdapter<T> create(Gson ctx, TypeRef<T> type);
}
