package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Makes a stretchable (nine-patch) drawable of a plain bitmap: setOffset gives the start and end of
 * the strip that stretches across, setSize those of the strip that stretches down, each as a fraction
 * of the bitmap's width or height; setPadding the content's insets, also as fractions.
 */
public class NinePatchBuilder {
    private static final int NO_COLOR = 0x00000001;
    private final Resources resources;
    private Bitmap bitmap;
    private float xStart;
    private float xEnd;
    private float yStart;
    private float yEnd;
    private final float[] padding = new float[4];

    public NinePatchBuilder(Resources resources) {
        this.resources = resources;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOffset(float xStart, float xEnd) {
        this.xStart = xStart;
        this.xEnd = xEnd;
    }

    public void setSize(float yStart, float yEnd) {
        this.yStart = yStart;
        this.yEnd = yEnd;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public Drawable build() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect pad = new Rect((int) (padding[0] * width), (int) (padding[1] * height),
                (int) (padding[2] * width), (int) (padding[3] * height));
        // The chunk of a compiled nine-patch: 2 x and 2 y divisions, 9 regions of no single colour.
        ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder());
        chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9);
        chunk.putInt(0).putInt(0);
        chunk.putInt(pad.left).putInt(pad.right).putInt(pad.top).putInt(pad.bottom);
        chunk.putInt(0);
        int left = (int) (xStart * width);
        int top = (int) (yStart * height);
        chunk.putInt(left).putInt(Math.max(left + 1, (int) (xEnd * width)));
        chunk.putInt(top).putInt(Math.max(top + 1, (int) (yEnd * height)));
        for (int i = 0; i < 9; i++) {
            chunk.putInt(NO_COLOR);
        }
        return new NinePatchDrawable(resources, bitmap, chunk.array(), pad, null);
    }
}
