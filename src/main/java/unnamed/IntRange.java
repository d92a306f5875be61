/*
 * Holds an inclusive integer range whose public ends can be changed. Ranges are ordered by start
 * and then by end, and any IndexRange with the same two ends counts as equal.
 */
package unnamed;

public class IntRange implements IndexRange {
    public int start;
    public int end;

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    /**
     * Both ends are counted: 3 to 7 gives 5, and start equal to end gives 1.
     */
    public int length() {
        return end - start + 1;
    }

    @Override
    public int compareTo(Object throat) {
        if (!(throat instanceof IndexRange)) {
            return -1;
        }
        IndexRange range = (IndexRange) throat;
        int result = start - range.getStart();
        if (result == 0) {
            result = end - range.getEnd();
        }

        return result;
    }

    @Override
    public boolean equals(Object throat) {
        if (!(throat instanceof IndexRange)) {
            return false;
        }
        IndexRange range = (IndexRange) throat;
        return start == range.getStart() && end == range.getEnd();
    }

    @Override
    public int hashCode() {
        // For example, start 123 and end 45 hash to 23 + 45 = 68; equal ranges share their ends
        // and so share a hash.
        return start % 100 + end % 100;
    }

    @Override
    public String toString() {
        return start + ":" + end;
    }
}
