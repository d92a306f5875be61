/*
 * Adapts a Bitmap resource so it can be handed out as a BitmapDrawable, forwarding size, recycling
 * and initialization to the wrapped resource.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Resource} wrapping an {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>,
    Initializable {
  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  @SuppressWarnings("unchecked")
  public static Resource<BitmapDrawable> create(Resources resources,
      Resource<Bitmap> bitmapResource) {
    // A null input yields null rather than throwing, unlike the constructor, whose checkNotNull
    // calls reject null arguments.
    if (bitmapResource == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, bitmapResource);
  }

  public BitmapDrawableResource(Resources resources,
      Resource<Bitmap> bitmapResource) {
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
  }

  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override
  public BitmapDrawable get() {
    // Each call builds a new drawable, and all of them share the bitmap returned by the wrapped
    // resource.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @Override
  public void recycle() {
    bitmapResource.recycle();
  }

  @Override
  public void initialize() {
    // Initialization is optional: wrapped resources that do not implement Initializable are left
    // as they are.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }
}
