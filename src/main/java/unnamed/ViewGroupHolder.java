/*
 * A view-group overlay whose add and remove both act on the overlayViewGroup inherited from
 * ViewOverlayApi14, plus a factory method that obtains one for a given ViewGroup.
 */
package unnamed;

import com.google.android.material.internal.ViewGroupOverlayImpl;
import com.google.android.material.internal.ViewOverlayApi14;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewGroupHolder extends ViewOverlayApi14 implements ViewGroupOverlayImpl {
    public ViewGroupHolder(Context context, ViewGroup viewGroup, View view) {
        super(context, viewGroup, view);
    }

    @Override
    public void add(View view) {
        // add and remove work on the same overlayViewGroup, so a view added through one instance
        // can be removed through it.
        this.overlayViewGroup.add(view);
    }

    @Override
    public void remove(View view) {
        this.overlayViewGroup.remove(view);
    }

    public static ViewGroupHolder fromGroup(ViewGroup viewGroup) {
        // The cast throws ClassCastException if createFrom returns a different ViewOverlayApi14 type.
        return (ViewGroupHolder) ViewOverlayApi14.createFrom(viewGroup);
    }
}
