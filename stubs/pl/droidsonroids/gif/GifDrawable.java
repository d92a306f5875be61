// Stand-in for android-gif-drawable's GifDrawable (its decoder is native code a JVM can't load): written from the
// app's callers (GirlView, EmotionPickerFragment). It decodes the image's first frame with BitmapFactory and
// draws that frame; the loop count is kept, as a single frame has nothing to loop.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable {
    private final Bitmap mCurrentFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private int mLoopCount;

    public GifDrawable(byte[] bytes) throws IOException {
        this(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        this(decode(assets, assetName));
    }

    private GifDrawable(Bitmap firstFrame) throws IOException {
        if (firstFrame == null) {
            throw new IOException("not a decodable image");
        }
        mCurrentFrame = firstFrame;
    }

    private static Bitmap decode(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    public Bitmap getCurrentFrame() {
        return mCurrentFrame;
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mCurrentFrame, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mCurrentFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mCurrentFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
