/*
 * Maps each LazyThreadSafetyMode ordinal to a case number: SYNCHRONIZED 1, PUBLICATION 2, NONE 3.
 * A switch on that number stays correct whatever order the enum declares, and any ordinal not set
 * here reads as 0.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

public final class ThreadSafetyModeSwitchMap {
    public static final int[] threadSafetyModeOrdinals;

    static {
        int[] iArr = new int[LazyThreadSafetyMode.values().length];
        threadSafetyModeOrdinals = iArr;
        iArr[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        threadSafetyModeOrdinals[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        threadSafetyModeOrdinals[LazyThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
