/*
 * Multi-type list adapter that wires itself into a RecyclerView as a grid as soon as it is
 * constructed. It reads column and spacing settings from a Builder and installs an item decoration
 * that offsets cells by column and row. It then sets a GridLayoutManager with the span count and
 * attaches itself as the adapter. The Builder must hold a RecyclerView before build. All values
 * are read once, so later Builder changes do not affect an adapter that is already built.
 */
package unnamed;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import com.chad.library.adapter.base.module.LoadMoreModule;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GridAdapter extends BaseProviderMultiAdapter<GalleryItem> implements LoadMoreModule {
    /**
     * Whether the header stays at the top of the list (the picture warehouse's title).
     */
    public boolean stickyHeader;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    @Override
    public int getItemType(List<? extends GalleryItem> data, int position) {
        return data.get(position).getItemType();
    }

    public GridAdapter(Builder builder) {
        super();
        int spanCount = builder.getSpanCount();
        int itemWidth = builder.getItemWidth();
        int bottomSpacing = builder.getBottomSpacing();
        int topSpacing = builder.getTopSpacing();
        int lastRowBottomSpacing = builder.getLastRowBottomSpacing();
        int edgeLeft = builder.getEdgeLeft();
        int edgeRight = builder.getEdgeRight();
        // Integer arithmetic, so the result truncates; itemWidth 30 with both edges 12 gives (60 -
        // 24/2) / 3 = 48 / 3 = 16.
        int columnSpacing = ((itemWidth * 2) - ((edgeLeft + edgeRight) / 2)) / 3;
        // Checked before any view is touched, so a missing RecyclerView fails without side
        // effects.
        if (builder.getRecyclerView() == null) {
            throw new RuntimeException("必须指定绑定的RecyclerView！");
        }
        RecyclerView recyclerView = builder.getRecyclerView();
        // Walks backward so that removing index i does not shift the indices still to visit. The
        // anonymous decoration created below has GridAdapter as its enclosing class, which is how
        // it is recognised.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i).getClass().getEnclosingClass() == GridAdapter.class) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // A decoration left by an earlier GridAdapter is replaced, and one is added only when the
        // view has no other, so building another adapter for the same RecyclerView does not stack offsets.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // position among the data items, headers excluded
                    int position = parent.getChildAdapterPosition(view) - GridAdapter.this.getHeaderLayoutCount();
                    // Header positions, and NO_POSITION (-1) for a view not bound to the adapter,
                    // get no offsets.
                    if (position < 0) {
                        return;
                    }
                    // For example, with spanCount 3, position 4 is column 1, a middle column.
                    int column = position % spanCount;
                    // The first column takes edgeLeft on its outer side. With spanCount 1 this
                    // branch always wins, so the single column gets edgeLeft and columnSpacing but
                    // never edgeRight.
                    if (column == 0) {
                        outRect.right = columnSpacing;
                        outRect.left = edgeLeft;
                    } else if (column == spanCount - 1) {
                        outRect.left = columnSpacing;
                        outRect.right = edgeRight;
                    } else {
                        // With itemWidth 30 and columnSpacing 16, each middle side is 14.
                        outRect.left = itemWidth - columnSpacing;
                        outRect.right = itemWidth - columnSpacing;
                    }
                    if (position / spanCount != 0) {
                        outRect.top = 0;
                        // For example, with 7 items and spanCount 3, size minus position is at
                        // most 3 for positions 4, 5 and 6, so those take lastRowBottomSpacing.
                        if (GridAdapter.this.getData().size() - position <= spanCount) {
                            outRect.bottom = lastRowBottomSpacing;
                        } else {
                            outRect.bottom = bottomSpacing;
                        }
                    } else {
                        // The first row gets bottomSpacing even when it is also the only row.
                        outRect.top = topSpacing;
                        outRect.bottom = bottomSpacing;
                    }
                }
            });
        }
        Context context = recyclerView.getContext();
        // Replaces any existing layout manager so that the grid's span count equals spanCount.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(this);
    }

    /**
     * Mutable settings holder; unset ints default to 0 and spanCount defaults to 1.
     */
    public static final class Builder {
        public int bottomSpacing;
        public int edgeLeft;
        public int edgeRight;
        public int itemWidth;
        public int itemHeight;
        public RecyclerView recyclerView;
        public int lastRowBottomSpacing = 0;
        public int spanCount = 1;
        public int topSpacing = 0;

        public final void setBottomSpacing(int bottomSpacing) {
            this.bottomSpacing = bottomSpacing;
        }

        public final void setEdgeLeft(int edgeLeft) {
            this.edgeLeft = edgeLeft;
        }

        public final void setEdgeRight(int edgeRight) {
            this.edgeRight = edgeRight;
        }

        public final void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public final void setItemHeight(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        public final void setLastRowBottomSpacing(int lastRowBottomSpacing) {
            this.lastRowBottomSpacing = lastRowBottomSpacing;
        }

        public final void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public final void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        public final void setTopSpacing(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        public final int getBottomSpacing() {
            return this.bottomSpacing;
        }

        public final int getEdgeLeft() {
            return this.edgeLeft;
        }

        public final int getEdgeRight() {
            return this.edgeRight;
        }

        public final int getItemWidth() {
            return this.itemWidth;
        }

        public final int getLastRowBottomSpacing() {
            return this.lastRowBottomSpacing;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }

        public final int getSpanCount() {
            return this.spanCount;
        }

        public final int getTopSpacing() {
            return this.topSpacing;
        }

        /**
         * Each call constructs a new adapter, which rebinds the RecyclerView and replaces its
         * decoration.
         */
        public final GridAdapter build() {
            return new GridAdapter(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
