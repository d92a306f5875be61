package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of pictures given by path: each page (getPageLayoutId) shows its picture in ivPhoto (the placeholder
 * while it loads) and reports a tap to onClick; a page's check box, when the layout has one, reports its
 * changes to the OnSelectChangeListener.
 */
public abstract class BasePhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /** Told when the check box of a page changes. */
    public interface OnSelectChangeListener {
        void onSelectChanged(int position, boolean checked);
    }

    public final Context context;
    private OnSelectChangeListener onSelectChangeListener;

    public BasePhotoPagerAdapter(Context context) {
        this.context = context;
    }

    public abstract int getPhotoCount();

    public abstract String getPhotoPath(int position);

    public abstract Drawable getPlaceholderDrawable();

    public abstract int getPageLayoutId();

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.onSelectChangeListener = listener;
    }

    @Override
    public int getCount() {
        return getPhotoCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(getPageLayoutId(), container, false);
        ImageView photo = page.findViewById(R.id.ivPhoto);
        if (photo != null) {
            photo.setImageDrawable(getPlaceholderDrawable());
            ImageLoader.with(context).load(getPhotoPath(position)).into(photo);
        }
        CheckBox select = page.findViewById(R.id.cbSelect);
        if (select != null) {
            select.setOnCheckedChangeListener((button, checked) -> {
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChanged(position, checked);
                }
            });
        }
        page.setOnClickListener(this);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
