package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrelio.xiaodupi.view.largeimage.LargeImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Pager adapter with one page per image: each page inflates getItemLayoutId() and shows its image in the view
 * iv_large. An ImageView there loads getImagePath(position); a LargeImageView (the default page) shows the
 * cached file of getPhotoModel(position)'s detailUrl, else the model's bitmap, through createImageSource.
 * getDrawable() is the image of the page shown.
 */
public abstract class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {
    public final Context context;
    private ImageView currentImageView;
    private final SparseArray<View> pages = new SparseArray<>();

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public int getItemLayoutId() {
        return R.layout.view_picture_viewer_page;
    }

    public String getImagePath(int position) {
        return null;
    }

    /** The photo of a page shown in a LargeImageView; null when there is none. */
    public PhotoBrowserItem getPhotoModel(int index) {
        return null;
    }

    /** The cached file of url, or null when the adapter keeps no cache. */
    public File getCachedFile(String url) {
        return null;
    }

    /** Told after each page's load whether an image was shown. */
    public void setImageLoaded(int index, boolean loaded) {
    }

    /** The image source of a Bitmap or an existing File; null for anything else. */
    public StreamImageSource createImageSource(Object imagePath) {
        if (imagePath instanceof Bitmap) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) imagePath).compress(Bitmap.CompressFormat.PNG, 100, out);
            return new StreamImageSource(new ByteArrayInputStream(out.toByteArray()));
        }
        if (imagePath instanceof File && ((File) imagePath).exists()) {
            return new FileImageSource((File) imagePath);
        }
        return null;
    }

    /** The bitmap scaled down so that no side exceeds the texture limit (and no wider than the screen). */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        return BitmapUtils.compress(bitmap, context);
    }

    /** The LargeImageView of the live page at position, or null when that page is not (or no longer) built. */
    public LargeImageView getImageView(int position) {
        View page = pages.get(position);
        View view = page == null ? null : page.findViewById(ViewIds2.iv_large);
        return view instanceof LargeImageView ? (LargeImageView) view : null;
    }

    /** The drawable of the page now shown, or null while none is loaded. */
    public Drawable getDrawable() {
        return currentImageView == null ? null : currentImageView.getDrawable();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(getItemLayoutId(), container, false);
        View imageView = page.findViewById(ViewIds2.iv_large);
        imageView.setOnClickListener(this);
        if (imageView instanceof ImageView) {
            ImageLoader.with(container.getContext()).load(getImagePath(position)).into((ImageView) imageView);
        } else if (imageView instanceof LargeImageView) {
            loadLargeImage((LargeImageView) imageView, position);
        }
        pages.put(position, page);
        container.addView(page);
        return page;
    }

    private void loadLargeImage(LargeImageView imageView, int position) {
        PhotoBrowserItem model = getPhotoModel(position);
        if (model == null) {
            return;
        }
        StreamImageSource source = model.detailUrl == null ? null : createImageSource(getCachedFile(model.detailUrl));
        if (source == null && model.bitmap != null) {
            source = createImageSource(model.bitmap);
        }
        if (source != null) {
            imageView.setImage(source);
        }
        setImageLoaded(position, source != null);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        View imageView = ((View) object).findViewById(ViewIds2.iv_large);
        currentImageView = imageView instanceof ImageView ? (ImageView) imageView : null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pages.get(position) == object) {
            pages.remove(position);
        }
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
    }
}
