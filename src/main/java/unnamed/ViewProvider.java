/*
 * A contract for a source that reports readiness, exposes a View and accepts an action that takes
 * that View.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ViewProvider {
    boolean isReady();
    View getView();

    void setViewAction(Function1<? super View, Unit> action);
}
