/*
 * Wraps Float bit conversions. toIntBits collapses every NaN to one canonical pattern, the raw
 * variants keep the exact bits, and the masked read clears bit 24 first.
 */
package unnamed;

public final class FloatBits {
	public static int toIntBits (float value) {
		return Float.floatToIntBits(value);
	}

	public static int toPackedIntBits (float value) {
		int bits = Float.floatToRawIntBits(value);
		bits |= (int)((bits >>> 24) * (255f / 254f)) << 24;
		return bits;
	}

	public static int toRawIntBits (float value) {
		return Float.floatToRawIntBits(value);
	}

	public static float intBitsToFloatMasked (int value) {
		return Float.intBitsToFloat(value & 0xfeFFFFFF);
	}
}
