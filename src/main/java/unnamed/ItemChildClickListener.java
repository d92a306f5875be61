/*
 * Declares the BaseQuickAdapter item-child click callback again, taking the adapter, the tapped
 * child view and the row position.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> baseItemAdapter, View view, int position);
}
