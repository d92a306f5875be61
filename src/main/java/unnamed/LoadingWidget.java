package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * A loading indicator view (StarView is the one kind): shown, hidden, started and stopped by its host, which may
 * hand it a progress and a drawable. The array holds the attributes of the view that hosts it.
 */
public abstract class LoadingWidget extends FrameLayout {

    public LoadingWidget(Context context, TypedArray array) {
        super(context);
    }

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void show();

    public abstract void hide();

    public abstract void start();

    public abstract void stop();

    public abstract void setProgress(float progress);

    public abstract void setDrawable(Drawable drawable);

    public abstract int getDefaultDrawableResId();
}
