/*
 * Wraps any Drawable as a Glide Resource. Its size estimate is based on the drawable's intrinsic
 * dimensions, and it does nothing when recycled.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
    /**
     * Returns null for a null drawable rather than a wrapper around null.
     */
    public static Resource<Drawable> of(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResource(drawable);
        }
        return null;
    }

    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        // Reports the drawable's runtime class, such as a specific Drawable subclass, rather than
        // Drawable itself.
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public void recycle() {
    }

    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel. A drawable with no intrinsic size reports -1, so for
        // example -1 × 100 × 4 = -400, which is clamped to 1. This keeps the size positive.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }
}
