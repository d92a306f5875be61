package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * One page of an emoticon page set: it makes its view once, or has its factory make it, and keeps
 * it.
 */
public abstract class BaseWidget<T extends BaseWidget> {
    public View view;
    public ItemViewFactory<T> factory;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setListener(ItemViewFactory<T> factory) {
        this.factory = factory;
    }

    public abstract View createView(ViewGroup parent, int position, T widget);
}
