/*
 * Abstract contract for turning a layout ID, or a tag, into a data binding; subclasses build a
 * binding from a single view or from an array of views.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;
import androidx.databinding.DataBindingComponent;

abstract public class BindingMapper {

    public abstract ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding createBindingFromViews(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    /**
     * Has no child mappers unless a subclass overrides this.
     */
    public List<BindingMapper> getChildren() {
        return Collections.emptyList();
    }
}
