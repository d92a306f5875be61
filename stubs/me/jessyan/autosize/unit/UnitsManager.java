// Stand-in for AndroidAutoSize's UnitsManager (not served here): which units the adaptation changes. The app
// reads it only, so it keeps the library's defaults: dp and sp, no subunit.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private final boolean isSupportDP = true;
    private final boolean isSupportSP = true;
    private final Subunits supportSubunits = Subunits.NONE;

    public boolean isSupportDP() {
        return isSupportDP;
    }

    public boolean isSupportSP() {
        return isSupportSP;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }
}
