package unnamed;

import android.widget.PopupWindow;

/**
 * Tracks the chat screen's message menu popup: a new touch on the screen closes the popup that is
 * showing.
 */
public class InteractionTracker {
    private static InteractionTracker instance;

    private PopupWindow popup;

    public static synchronized InteractionTracker getInstance() {
        if (instance == null) {
            instance = new InteractionTracker();
        }
        return instance;
    }

    public void setPopup(PopupWindow popup) {
        this.popup = popup;
    }

    public void clearPopup() {
        this.popup = null;
    }

    public void onTouchDown() {
        PopupWindow showing = popup;
        if (showing != null && showing.isShowing()) {
            showing.dismiss();
        }
    }
}
