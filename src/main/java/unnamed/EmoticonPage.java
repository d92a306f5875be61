/*
 * Splits an emoticon list into pages of GridWidget, each holding at most rows times columns items,
 * or one fewer when type.isShown() is true. The builder collects the layout settings and the list.
 * build() then creates the grids, stores them in the inherited pages list and wraps the builder in
 * an EmoticonPage that keeps the list and type.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

import java.util.ArrayList;

public class EmoticonPage<T extends EmoticonEntity> extends PageSet<GridWidget> {
    public ArrayList<T> items;
    public GridWidget.FollowState type;

    public EmoticonPage(Builder builder) {
        super(builder);
        int column = builder.columns;
        int rows = builder.rows;
        this.type = builder.type;
        this.items = builder.itemList;
    }

    public ArrayList<T> getItems() {
        return this.items;
    }

    public static class Builder<T extends EmoticonEntity> extends PageSet.Builder {
        public int columns;
        public ArrayList<T> itemList;
        public ItemViewFactory listener;
        public int rows;
        public String subtitle;
        public GridWidget.FollowState type = GridWidget.FollowState.GONE;

        public Builder setColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setItems(ArrayList<T> emoticons) {
            this.itemList = emoticons;
            return this;
        }

        public Builder setListener(ItemViewFactory listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRows(int rows) {
            this.rows = rows;
            return this;
        }


        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(GridWidget.FollowState type) {
            this.type = type;
            return this;
        }

        public EmoticonPage<T> build() {
            int totalSize = this.itemList.size();
            // capacity is the number of items per page. For example, 3 rows, 7 columns and a shown
            // type give 20, and 45 items make ceil(45/20) = 3 pages covering [0,20), [20,40) and
            // [40,45). An empty list gives no pages.
            int capacity = (rows * columns) - (type.isShown() ? 1 : 0);
            pageCount = (int) Math.ceil(((double) this.itemList.size()) / ((double) capacity));
            int to = capacity > totalSize ? totalSize : capacity;
            int step = 0;
            // Clearing lets build() run again without appending duplicate grids.
            if (!this.pages.isEmpty()) {
                this.pages.clear();
            }
            for (int i = 0; i < this.pageCount; i++) {
                GridWidget gridWidget = new GridWidget();
                gridWidget.setSpacing(columns);
                gridWidget.setColumnCount(rows);
                gridWidget.setMode(type);
                // subList hands each grid a view backed by itemList, so later changes to itemList
                // reach the grids.
                gridWidget.setItems(this.itemList.subList(step, to));
                gridWidget.setListener(listener);
                this.pages.add(gridWidget);
                step = capacity + (i * capacity);
                to = (capacity + (i * capacity)) + capacity >= totalSize ? totalSize : (i * capacity) + capacity + capacity;
            }
            return new EmoticonPage<>(this);
        }
    }
}
