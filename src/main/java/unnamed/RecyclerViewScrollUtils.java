/*
 * Estimates scrollbar offset, extent and range for a RecyclerView from two laid-out child views.
 * Without child visibility, the results count adapter positions. With it, they use the pixel span
 * from the first view's decorated start to the second view's decorated end. An empty layout, an
 * empty adapter or a null view gives 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.OrientationHelper;

public class RecyclerViewScrollUtils {

    /**
     * @param reverse                 Is offset computed on reverse layout order / orientation
     * @return computed scroll offset
     */
    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper scrollHelper, View referenceLayoutPosition, final View lastChild, RecyclerView.LayoutManager layoutManager, boolean useChildVisibility, boolean reverse) {
        final int itemCount, firstChildPosition, lastChildPosition;
        if (layoutManager.getChildCount() == 0 || (itemCount = state.getItemCount()) == 0 || referenceLayoutPosition == null || lastChild == null) {
            return 0;
        }

        // min and max make the result independent of which view holds the lower position.
        firstChildPosition = Math.min(layoutManager.getPosition(referenceLayoutPosition), layoutManager.getPosition(lastChild));
        lastChildPosition = Math.max(layoutManager.getPosition(referenceLayoutPosition), layoutManager.getPosition(lastChild));

        final int positionCount = lastChildPosition - firstChildPosition + 1;
        int scrollOffset;


        if (reverse) {
            // Reverse counts the items after the last visible one: with 100 items and positions 10
            // to 14, the offset is 85; forward it is 10.
            scrollOffset = Math.max(0, (itemCount - lastChildPosition - 1));
        } else {
            scrollOffset = Math.max(0, firstChildPosition);
        }

        if (!useChildVisibility) {
            return scrollOffset;
        } else {
            // Example: a 500 px span over 5 positions gives 100 px per item. With the reference
            // view starting 30 px above the padded start, the offset is 10 * 100 + 30 = 1030.
            final float avg_item_size = (float) Math.abs(scrollHelper.getDecoratedEnd(lastChild) - scrollHelper.getDecoratedStart(referenceLayoutPosition)) / positionCount;
            return Math.round(scrollOffset * avg_item_size + (scrollHelper.getStartAfterPadding() - scrollHelper.getDecoratedStart(referenceLayoutPosition)));
        }
    }

    public static int computeScrollExtent(RecyclerView.State state, OrientationHelper scrollHelper, View referenceLayoutPosition, final View lastChild, RecyclerView.LayoutManager layoutManager, boolean useChildVisibility) {
        final int itemCount, firstChildPosition, lastChildPosition;

        if (layoutManager.getChildCount() == 0 || (itemCount = state.getItemCount()) == 0 || referenceLayoutPosition == null || lastChild == null) {
            return 0;
        }
        firstChildPosition = layoutManager.getPosition(referenceLayoutPosition);
        lastChildPosition = layoutManager.getPosition(lastChild);
        // abs keeps the count positive whatever order the views come in; positions 14 and 10 give
        // 5.
        final int positionCount = Math.abs(firstChildPosition - lastChildPosition) + 1;
        // Without child visibility, the extent is the number of positions between the two views,
        // counting both.
        if (!useChildVisibility) {
            return positionCount;
        }
        // The pixel extent is capped at the helper's total space, so a span larger than the
        // viewport reports the viewport.
        return Math.min(scrollHelper.getTotalSpace(), scrollHelper.getDecoratedEnd(lastChild) - scrollHelper.getDecoratedStart(referenceLayoutPosition));

    }


    public static int computeScrollRange(RecyclerView.State state, OrientationHelper scrollHelper, View referenceLayoutPosition, final View lastChild, RecyclerView.LayoutManager layoutManager, boolean useChildVisibility) {
        final int itemCount, firstChildPosition, lastChildPosition;
        if (layoutManager.getChildCount() == 0 || (itemCount = state.getItemCount()) == 0 || referenceLayoutPosition == null || lastChild == null) {
            return 0;
        }
        firstChildPosition = layoutManager.getPosition(referenceLayoutPosition);
        lastChildPosition = layoutManager.getPosition(lastChild);
        final int positionCount = Math.abs(firstChildPosition - lastChildPosition) + 1;
        // Without child visibility, the range is simply the item count.
        if (!useChildVisibility) {
            return itemCount;
        }
        final int childrenSize = scrollHelper.getDecoratedEnd(lastChild) - scrollHelper.getDecoratedStart(referenceLayoutPosition);
        // Divides in float before truncating to int. Example: 500 px over 5 positions, times 100
        // items, gives 10000.
        return (int) (childrenSize / ((float) positionCount) * itemCount);
    }

}
