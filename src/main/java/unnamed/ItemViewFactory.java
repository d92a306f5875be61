/*
 * Creates a list item's view from its parent, an item view type and typed extra data.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewFactory<T extends BaseWidget> {
    View createView(ViewGroup parent, int itemViewType, T extendData);
}
