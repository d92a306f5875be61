package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One emoticon page: a grid of cells. Set up with its pager, it keeps the pager from taking a
 * press that stays on the grid.
 */
public class ColumnGridView extends RelativeLayout {
    public final GridView gridView;

    public ColumnGridView(Context context) {
        super(context);
        gridView = new GridView(context);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GridView getEmoticonsGridView() {
        return gridView;
    }

    public void setNumColumns(int columns) {
        gridView.setNumColumns(columns);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setUpWithViewPager(final ViewPager pager) {
        gridView.setOnTouchListener((v, event) -> {
            pager.requestDisallowInterceptTouchEvent(event.getAction() == MotionEvent.ACTION_DOWN);
            return false;
        });
    }
}
