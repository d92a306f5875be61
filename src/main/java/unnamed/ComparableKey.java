/*
 * Orders keys by sequence, then by the int array, then by the byte array, using ArrayComparisons.
 * equals is defined through compareTo so it agrees with the ordering, and hashCode combines the
 * same three fields.
 */
package unnamed;

public class ComparableKey extends Stats.Counter.Key<ComparableKey> {
    public int sequence;
    public int[] keys;
    public byte[] bytes;

    public ComparableKey(int minStatsType, int sequence, int[] keys, byte[] bytes) {
        super(minStatsType);
        this.sequence = sequence;
        this.keys = keys;
        this.bytes = bytes;
    }

    @Override
    public int compareTo(ComparableKey o) {
        if (this.sequence != o.sequence) {
            return this.sequence - o.sequence;
        } else {
            int cmp = ArrayComparisons.compareIntArrays(this.keys, o.keys);
            return cmp != 0 ? cmp : ArrayComparisons.compareByteArrays(this.bytes, o.bytes);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a ComparableKey, null included, is unequal.
        return obj instanceof ComparableKey ? this.compareTo((ComparableKey) obj) == 0 : false;
    }

    @Override
    public int hashCode() {
        return HashCodes.hash(this.sequence, this.keys, this.bytes);
    }
}
