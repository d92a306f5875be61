package unnamed;

import android.view.View;

public interface ItemChildClickListener {
    /**
     * Callback for a click on a child view inside an adapter item.
     */
    void onItemChildClick(BaseItemAdapter<?, ?> baseItemAdapter, View view, int i);
}
