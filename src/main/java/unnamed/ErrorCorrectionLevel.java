package unnamed;

/**
 * Enumeration of error correction levels, each with its bit code.
 */
public enum ErrorCorrectionLevel {
    /**
     * Bit codes differ from declaration order; map bits through BY_BITS, not ordinal.
     */
    L(1),
    M(0),
    Q(3),
    H(2);

    /**
     * Levels indexed by their bit code.
     */
    public static final ErrorCorrectionLevel[] BY_BITS = {M, L, H, Q};
    public final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }
}
