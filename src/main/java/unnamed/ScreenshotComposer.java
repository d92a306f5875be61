package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Makes the picture that a contest ranking shares: the outfit, with the contest's title above it.
 * The outfit bitmap is only drawn from, so the caller may recycle it afterwards.
 */
public final class ScreenshotComposer {
    private ScreenshotComposer() {
    }

    public static Bitmap compose(Context context, Bitmap outfit, String title) {
        float density = context.getResources().getDisplayMetrics().density;
        int titleHeight = (int) (48 * density);
        Bitmap out = Bitmap.createBitmap(outfit.getWidth(), outfit.getHeight() + titleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title == null ? "" : title, out.getWidth() / 2f, titleHeight * 0.65f, paint);
        canvas.drawBitmap(outfit, 0, titleHeight, null);
        return out;
    }
}
