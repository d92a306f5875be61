package unnamed;

import android.app.Application;

/**
 * Starts the statistics module's page tracking for the application; StatisticsAgent holds its
 * settings.
 */
public final class StatisticsModule {
    private static Application application;

    private StatisticsModule() {
    }

    public static void init(Application app) {
        application = app;
    }
}
