package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewGroupHolder extends OverlayHolder implements GroupOverlay {
    public ViewGroupHolder(Context context, ViewGroup viewGroup, View view) {
        super(context, viewGroup, view);
    }

    @Override
    public void add(View view) {
        // add and remove forward directly to overlayView.
        this.overlayView.add(view);
    }

    @Override
    public void remove(View view) {
        this.overlayView.remove(view);
    }

    public static ViewGroupHolder fromGroup(ViewGroup viewGroup) {
        // The cast throws ClassCastException if createFrom returns a different OverlayHolder type.
        return (ViewGroupHolder) OverlayHolder.createFrom(viewGroup);
    }
}
