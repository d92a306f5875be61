/*
 * Holds ten int slots plus a bit mask recording which slots have been set. setValueAt sets a slot
 * and its bit and ignores indexes outside 0 to 9. mergeFrom copies every set slot of another
 * instance over this one. The typed getters return a slot's value when its bit is set, and a fixed
 * or caller-given fallback otherwise.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptionalFieldSet {
    public final int[] values = new int[10];
    public int presentFlags;

    public final int getValue(int index) {
        // There is no mask check here, so a slot that was never set reads as 0.
        return this.values[index];
    }

    public final boolean hasValueAt(int index) {
        return (this.presentFlags & 1 << index) != 0;
    }

    public final int getValueAt1() {
        int index = 1;
        return (this.presentFlags & 1 << index) != 0
                ? this.values[index] : 0xFFFFFFFF;
    }

    public final int getValueAt7() {
        int index = 7;
        // The fallback is 65535; slot 1 above falls back to -1.
        return (this.presentFlags & 1 << index) != 0
                ? this.values[index] : 0x0000FFFF;
    }

    public final int countValues() {
        // Counts the set slots; for example, slots 1 and 7 set give mask 130 and a count of 2.
        return Integer.bitCount(this.presentFlags);
    }

    public final int getValueAt4OrMax() {
        int index = 4;
        // The fallback is Integer.MAX_VALUE.
        return (this.presentFlags & 1 << index) != 0
                ? this.values[index] : 2147483647;
    }

    public final OptionalFieldSet setValueAt(int index, int value) {
        if (index >= 0 && index < this.values.length) {
            this.presentFlags = 1 << index | this.presentFlags;
            this.values[index] = value;
        }
        return this;
    }

    public final int getValueAt5OrDefault(int defaultValue) {
        int index = 5;
        return (this.presentFlags & 1 << index) != 0
                ? this.values[index] : defaultValue;
    }

    public final void mergeFrom(OptionalFieldSet other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            if (other.hasValueAt(i)) {
                setValueAt(i, other.values[i]);
            }
        }
    }

    static {
        new Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
