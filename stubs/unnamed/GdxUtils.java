// Stand-in for the app's libGDX helper (engine, a plain stand-in: no GL context is made here),
// written from MineItemSelfView: release(app) would free the GL resources the engine keeps for
// app; none exist here, so there is nothing to free.
package unnamed;

import com.badlogic.gdx.Application;

public final class GdxUtils {
    private GdxUtils() {
    }

    public static void release(Application app) {
    }
}
