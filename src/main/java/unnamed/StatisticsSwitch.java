package unnamed;

/**
 * Whether the statistics module reports to its test server.
 */
public final class StatisticsSwitch {
    private static boolean testMode;

    private StatisticsSwitch() {
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

}
