package com.ralrelio.xiaodupi.view.PhotoBrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that tells a DragFinishListener when a drag ends (the page it ends on and how far, in pixels, it
 * was dragged towards the next page), and that can damp a drag past the last page.
 */
public class MyViewPager extends ViewPager {

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public interface DragFinishListener {
        void onDragFinish(int position, int dragX);
    }

    public boolean supportDamping;
    public DragFinishListener dragFinishListener;
    public float downX;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSupportDamping(boolean supportDamping) {
        this.supportDamping = supportDamping;
    }

    /** The fraction of a page that a page's offset must reach; kept for the page transformer. */
    public float minPageOffset;

    public void setMinPageOffset(float minPageOffset) {
        this.minPageOffset = minPageOffset;
    }

    public void setOnDragFinishListner(DragFinishListener listener) {
        this.dragFinishListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (dragFinishListener != null) {
                    dragFinishListener.onDragFinish(getCurrentItem(), (int) (downX - ev.getX()));
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Past the last page a damped pager keeps the page where it is instead of letting it slide.
        if (supportDamping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && getAdapter() != null
                && getCurrentItem() == getAdapter().getCount() - 1 && ev.getX() < downX) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
