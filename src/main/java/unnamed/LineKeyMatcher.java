/*
 * Holds a key with a minimum and maximum weight. The key matches a reference case-insensitively,
 * either as it is or with one trailing lineEnding character removed.
 */
package unnamed;

public class LineKeyMatcher {
    /**
     * This field is static and mutable, so changing it affects the matching of every instance.
     */
    public static String lineEnding = "\r";
    public final String key;
    public final float maxWeight;
    public final float minWeight;

    public LineKeyMatcher(String key, float minWeight, float maxWeight) {
        this.key = key;
        this.maxWeight = maxWeight;
        this.minWeight = minWeight;
    }

    public boolean matchesKey(String fullReference) {
        if (this.key.equalsIgnoreCase(fullReference)) return true;

        if (this.key.endsWith(lineEnding)) {
            String k = this.key;
            // For example, the key "Head\r" matches "head" here.
            if (k.substring(0, k.length() - 1).equalsIgnoreCase(fullReference)) return true;
        }

        return false;
    }
}
