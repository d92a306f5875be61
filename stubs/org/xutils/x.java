// Replacement for xUtils3's entry point x (library not served here), written from its callers:
// Ext.init/setDebug at start, http() downloads and GETs, image() loads into ImageViews, getDb()
// opens a DbManager over Android's SQLite.
package org.xutils;

import android.app.Application;

public final class x {
    private static Application app;
    private static boolean debug;
    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static DbManager getDb(DbManager.DaoConfig config) {
        return DbManager.open(app, config);
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
