package unnamed;

/**
 * Where the statistics module keeps its values.
 */
public interface StatStorage {
    void put(String key, Object value);

    <T> T get(String key, T defaultValue);
}
