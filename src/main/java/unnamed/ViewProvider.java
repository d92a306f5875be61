package unnamed;

import android.view.View;

public interface ViewProvider {
    boolean isReady();
    View getView();

    /**
     * The action may accept any supertype of View.
     */
    void setViewAction(l92<? super View, g62> action);
}
