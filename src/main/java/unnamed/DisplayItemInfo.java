/*
 * Exposes a string key, an int count and an int sort order through three getters.
 */
package unnamed;

public interface DisplayItemInfo {
    String getKey();

    int getCount();

    int getSortOrder();
}
