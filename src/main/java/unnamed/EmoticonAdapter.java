/*
 * Counts, items and cell positions come from the widget on every call, so a change to its items or
 * mode shows at the next refresh. Cells are built in code and reused through the ViewHolder kept
 * in each view's tag. What a cell shows is left wholly to the binder set through
 * setOnDisPlayListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * The cells of one emoticon page: its emoticons, then the delete cell when the page shows one
 * (GridWidget.FollowState LAST). The binder fills each cell.
 */
public class EmoticonAdapter extends BaseAdapter {
    public final Context context;
    public final GridWidget widget;
    public final EmoticonListener listener;
    public ItemBinder<Object> binder;

    public EmoticonAdapter(Context context, GridWidget widget, EmoticonListener listener) {
        this.context = context;
        this.widget = widget;
        this.listener = listener;
    }

    public void setOnDisPlayListener(ItemBinder<Object> binder) {
        this.binder = binder;
    }

    public List<?> items() {
        return widget.getItems();
    }

    public boolean hasDelButton() {
        return widget.getMode() == GridWidget.FollowState.LAST;
    }

    @Override
    public int getCount() {
        // For example, 20 emoticons in LAST mode give 21 cells, and the last one, at position 20,
        // is the delete cell.
        return items().size() + (hasDelButton() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Positions past the emoticons, that is the delete cell, have no item and give null.
        return position < items().size() ? items().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            FrameLayout root = new FrameLayout(context);
            // Rows are 48dp high, with the icon two thirds of that and centred: at density 3 a row
            // is 144 px and the icon 96 px.
            int size = (int) (context.getResources().getDisplayMetrics().density * 48);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView icon = new ImageView(context);
            root.addView(icon, new FrameLayout.LayoutParams(size * 2 / 3, size * 2 / 3, android.view.Gravity.CENTER));
            holder = new ViewHolder();
            holder.rootView = root;
            holder.iconView = icon;
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean delBtn = hasDelButton() && position == items().size();
        if (binder != null) {
            // Without a binder the cell stays empty.
            binder.bind(position, parent, holder, getItem(position), delBtn);
        }
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iconView;
    }
}
