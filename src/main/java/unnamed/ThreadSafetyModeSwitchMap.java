package unnamed;

public final class ThreadSafetyModeSwitchMap {
    /**
     * Index by enum ordinal to get switch cases 1 to 3. Any other constant stays 0.
     */
    public static final int[] threadSafetyModeOrdinals;

    static {
        int[] iArr = new int[ThreadSafetyMode.values().length];
        threadSafetyModeOrdinals = iArr;
        iArr[ThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        threadSafetyModeOrdinals[ThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        threadSafetyModeOrdinals[ThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
