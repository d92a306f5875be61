package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickListener {
    /**
     * Callback for a click on a child view inside an adapter item.
     */
    void onItemChildClick(BaseQuickAdapter<?, ?> baseItemAdapter, View view, int i);
}
