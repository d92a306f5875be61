/*
 * Spaces items in a three-column grid by setting per-item offsets from the item's column.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        Resources resources = view.getContext().getResources();
        // The column is the adapter position mod 3. Position 5 gives 2, the right column: 6dp on
        // the left and 12dp on the right. Outer columns get 12dp on their outer edge and 6dp
        // inside. The middle column gets 6dp on both sides.
        int i = childAdapterPosition % 3;
        if (i == 0) {
            rect.left = resources.getDimensionPixelSize(DimenRes.standard_12dp);
            rect.right = resources.getDimensionPixelSize(DimenRes.standard_6dp);
        } else if (i != 1) {
            rect.left = resources.getDimensionPixelSize(DimenRes.standard_6dp);
            rect.right = resources.getDimensionPixelSize(DimenRes.standard_12dp);
        } else {
            rect.left = resources.getDimensionPixelSize(DimenRes.standard_6dp);
            rect.right = resources.getDimensionPixelSize(DimenRes.standard_6dp);
        }
        // Every item gets 6dp above and below, whatever its column.
        rect.top = resources.getDimensionPixelSize(DimenRes.standard_6dp);
        rect.bottom = resources.getDimensionPixelSize(DimenRes.standard_6dp);
    }
}
