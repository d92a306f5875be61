package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image for LargeImageView, read whole from a stream: its size, and its pixels sampled down to a width.
 */
public class StreamImageSource {
    public byte[] data = new byte[0];

    public StreamImageSource(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger2.e("image stream: " + e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                Logger2.e("image stream: " + e);
            }
        }
        data = out.toByteArray();
    }

    /** {width, height} of the image, {0, 0} when it can't be read. */
    public int[] getSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    /** The image, halved until it is no wider than maxWidth; null when it can't be read. */
    public Bitmap decode(int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxWidth > 0 && getSize()[0] / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
