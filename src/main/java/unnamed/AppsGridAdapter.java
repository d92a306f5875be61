/*
 * Supplies grid cells for the apps panel from a list of TitledItem entries, keeping the caller's
 * list reference rather than a copy. Each getView builds a fresh cell in code. A tap passes
 * through ClickGuard before the listener from setOnAppsClickListener receives the title.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The cells of the apps panel: each entry's icon above its title; a tap hands the title to the
 * listener.
 */
public class AppsGridAdapter extends BaseAdapter {
    public final Context context;
    public final List<TitledItem> items;
    public AppsPanelView.OnAppsClickListener listener;

    public AppsGridAdapter(Context context, List<TitledItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnAppsClickListener(AppsPanelView.OnAppsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TitledItem item = items.get(position);
        // convertView is ignored, so every call builds a new cell.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        // The item's id is used as the drawable resource for the icon.
        icon.setImageResource(item.getId());
        cell.addView(icon);
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        cell.addView(title);
        cell.setOnClickListener(v -> {
            // When ClickGuard.onClick returns true, the tap is dropped.
            if (ClickGuard.onClick(v)) {
                return;
            }
            // Taps before any listener is set do nothing.
            if (listener != null) {
                listener.onAppClick(item.getTitle());
            }
        });
        return cell;
    }
}
