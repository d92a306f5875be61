package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer of GirlView's design mode, drawn without a View of its own: a bitmap placed in a frame
 * (left, top, width, height in view pixels), with tags like a View's and child layers drawn over it
 * in order. The root canvas has no bitmap and only holds the layers.
 */
public class GirlCanvas {
    public final Context context;
    public final List<GirlCanvas> children = new ArrayList<>();
    public final SparseArray<Object> tags = new SparseArray<>();
    public final Rect frame = new Rect();
    public Bitmap bitmap;

    public GirlCanvas(Context context) {
        this.context = context;
    }

    public void setTag(int key, Object tag) {
        tags.put(key, tag);
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    public void setFrame(int left, int top, int width, int height) {
        frame.set(left, top, left + width, top + height);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** A resource of 0 leaves the layer without a picture until setBitmap gives one. */
    public void setImageResource(int res) {
        bitmap = res == 0 ? null : BitmapFactory.decodeResource(context.getResources(), res);
    }

    public void addChild(GirlCanvas child) {
        children.add(child);
    }

    public void addChild(GirlCanvas child, int index) {
        children.add(index, child);
    }

    public void removeChild(GirlCanvas child) {
        children.remove(child);
    }

    public boolean hasChild(GirlCanvas child) {
        return children.contains(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public GirlCanvas getChildAt(int index) {
        return children.get(index);
    }

    public void clear() {
        children.clear();
    }

    public void draw(Canvas canvas) {
        draw(canvas, 0, 0);
    }

    /** Draws this layer and its children, each frame moved by (dx, dy). */
    public void draw(Canvas canvas, int dx, int dy) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Rect dst = new Rect(frame);
            if (dst.isEmpty()) {
                dst.set(frame.left, frame.top, frame.left + bitmap.getWidth(), frame.top + bitmap.getHeight());
            }
            dst.offset(dx, dy);
            canvas.drawBitmap(bitmap, null, dst, null);
        }
        for (GirlCanvas child : new ArrayList<>(children)) {
            child.draw(canvas, dx, dy);
        }
    }
}
