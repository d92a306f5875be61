/*
 * Routes view inflation and binding to a shared DataBinderMapper, which turns a layout ID and
 * inflated views into a ViewDataBinding. inflate picks single-view or multi-view binding depending
 * on whether the views were attached to a parent. bind first reuses any binding already stored on
 * a view before falling back to the view's String tag. defaultComponent, null unless assigned, is
 * what bind passes to the mapper.
 */
package unnamed;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public class DataBindingUtil {
    public static DataBindingComponent defaultComponent = null;
    public static DataBinderMapper mapper = new DataBinderMapperImpl();

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater layoutInflater, int layoutId,
                                                        ViewGroup viewGroup, boolean attachToParent,
                                                        DataBindingComponent bindingComponent) {
        int startIndex;
        // The inflated views land in the parent only when there is a parent and attaching is
        // requested; startIndex records the child count beforehand so the new views can be found
        // afterward.
        boolean attached = viewGroup != null && attachToParent;
        if (attached) {
            startIndex = viewGroup.getChildCount();
        } else {
            startIndex = 0;
        }
        View inflate = layoutInflater.inflate(layoutId, viewGroup, attachToParent);
        if (attached) {
            // the inflated views were added to the parent after startIndex
            T t = bindRange(bindingComponent, viewGroup, startIndex, layoutId);
            return t;
        }
        // Without attaching, inflate returns the layout's root, which is bound directly.
        return (T) bindView(bindingComponent, inflate, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View view) {
        DataBindingComponent bindingComponent = defaultComponent;
        T binding = getBinding(view);
        if (binding != null) {
            return binding;
        }
        Object tag = view.getTag();
        if (tag instanceof String) {
            // A layout ID of 0 means the mapper does not recognise the tag, and that case is
            // reported with the tag in the message.
            int layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) {
                return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
            }
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        // Reached when the view has no binding and its tag is null or not a String.
        throw new IllegalArgumentException("View is not a binding layout");
    }

    /**
     * Same lookup as bind, but with the caller's component instead of defaultComponent.
     */
    public static <T extends ViewDataBinding> T bindWithComponent(View view,
                                                                  DataBindingComponent bindingComponent) {
        T binding = getBinding(view);
        if (binding != null) {
            return binding;
        }
        Object tag = view.getTag();
        if (tag instanceof String) {
            int layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) {
                return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
            }
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        throw new IllegalArgumentException("View is not a binding layout");
    }

    public static <T extends ViewDataBinding> T bindViews(DataBindingComponent bindingComponent,
                                                          View[] views, int layoutId) {
        return (T) mapper.getDataBinder(bindingComponent, views, layoutId);
    }

    public static <T extends ViewDataBinding> T bindView(DataBindingComponent bindingComponent,
                                                         View view, int layoutId) {
        return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bindRange(DataBindingComponent bindingComponent,
                                                          ViewGroup viewGroup, int startIndex, int layoutId) {
        int childCount = viewGroup.getChildCount();
        // Children added by inflate fill positions startIndex to childCount-1; e.g. a parent with
        // 2 children gaining 3 gives childCount 5 and count 3, with views at 2, 3 and 4.
        int count = childCount - startIndex;
        // A single new child is bound alone as the last child, since that is where it was
        // appended.
        if (count == 1) {
            return (T) bindView(bindingComponent, viewGroup.getChildAt(childCount - 1), layoutId);
        }
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = viewGroup.getChildAt(i + startIndex);
        }
        return (T) bindViews(bindingComponent, views, layoutId);
    }
}
