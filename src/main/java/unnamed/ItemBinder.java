/*
 * Binds one model of type T into an EmoticonAdapter view holder, given selection state.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 绑定条目视图的接口
 * @param <T> 数据类型
 */
public interface ItemBinder<T> {
    void bind(int selectedPosition, ViewGroup parent, EmoticonAdapter.ViewHolder holder, T model, boolean isSelected);
}
