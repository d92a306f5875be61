/*
 * Builds the banner pager's pages from a list of banners: instantiateItem makes a center-cropped
 * ImageView for each position, loads the banner's picture, adds the view to the container and
 * returns that view as the page's key. A tap passes the banner to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrelio.xiaodupi.model.photo.Banner;

import java.util.List;

/**
 * Pages of the feed header's banner pager: one picture a banner; a tap hands the banner on.
 */
public class BannerPagerAdapter extends PagerAdapter {
    public interface OnBannerClickListener {
        void onBannerClick(Banner banner);
    }

    private final Context context;
    private final List<Banner> banners;
    /**
     * Read when a tap happens, so a listener set after the pages exist still gets taps; while it
     * is null, taps are dropped.
     */
    private OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Banner banner = banners.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(context).load(banner.image).into(imageView);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(banner);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the ImageView as the key.
        container.removeView((View) object);
    }
}
