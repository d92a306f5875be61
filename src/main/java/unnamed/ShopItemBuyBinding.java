/*
 * Binding for the shop purchase layout with no variables. It maps ten child views into an array,
 * passes them to BindingBase, and keeps the root ConstraintLayout itself. Its dirty flags only
 * mark and clear pending work; executeBindings binds nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.StrokeTextView;

public class ShopItemBuyBinding extends BindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps child view ids to slots 1 to 10 of the array that mapBindings fills. Slot 0 holds the
     * root, hence an array of 11.
     */
    public static final SparseIntArray VIEW_ID_INDICES;

    /**
     * Starts nonzero, so a binding counts as pending from the start. invalidateAll sets it to 1
     * and executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        VIEW_ID_INDICES = localSparseIntArray;
        localSparseIntArray.put(ViewIds2.ivActivity, 1);
        VIEW_ID_INDICES.put(ViewIds2.tvOwn, 2);
        VIEW_ID_INDICES.put(ViewIds2.btnBuy, 3);
        VIEW_ID_INDICES.put(ViewIds2.ivCurrency, 4);
        VIEW_ID_INDICES.put(ViewIds2.tvCurrentPrice, 5);
        VIEW_ID_INDICES.put(ViewIds2.tvPrice, 6);
        VIEW_ID_INDICES.put(ViewIds2.ivSale, 7);
        VIEW_ID_INDICES.put(ViewIds2.tvSale, 8);
        VIEW_ID_INDICES.put(ViewIds2.tvLimit, 9);
        VIEW_ID_INDICES.put(ViewIds2.btnClose, 10);
    }

    public ShopItemBuyBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 11, INCLUDES, VIEW_ID_INDICES));
    }

    public ShopItemBuyBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // The casts follow the slot table; for example, slot 3 is btnBuy and slot 10 is btnClose,
        // both ScaleButton. A view of another type in a slot throws ClassCastException.
        super(paramDataBindingComponent, paramView, 0, (ScaleButton) paramArrayOfObject[3], (ScaleButton) paramArrayOfObject[10], (ImageView) paramArrayOfObject[1], (ImageView) paramArrayOfObject[4], (ImageView) paramArrayOfObject[7], (StrokeTextView) paramArrayOfObject[5], (TextView) paramArrayOfObject[9], (TextView) paramArrayOfObject[2], (TextView) paramArrayOfObject[6], (TextView) paramArrayOfObject[8]);
        this.rootLayout = (ConstraintLayout) paramArrayOfObject[0];
        this.rootLayout.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Synchronized like hasPendingBindings and invalidateAll, so reads and writes of the flag
        // do not interleave.
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
