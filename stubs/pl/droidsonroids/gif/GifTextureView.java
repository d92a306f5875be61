// Stand-in for android-gif-drawable's GifTextureView (its decoder is native code a JVM can't load): the app's
// ImageLoadRequest only holds one, so it is a plain TextureView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GifTextureView extends TextureView {
    public GifTextureView(Context context) {
        super(context);
    }

    public GifTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
