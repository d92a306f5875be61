package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Swipes the top card of the recommendation stack away (RecommendSwipeCallback says what a swipe does).
 */
public class CardItemTouchHelper extends ItemTouchHelper {

    public CardItemTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
