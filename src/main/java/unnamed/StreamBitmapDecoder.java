/*
 * Decodes a Bitmap from an InputStream with Glide's Downsampler after layering three wrappers over
 * the source: a RecyclableBufferedInputStream for mark and reset, an ExceptionCatchingInputStream
 * that records read failures, and a MarkEnforcingInputStream. ExceptionCheckingCallback connects
 * these to the Downsampler, capping the buffer once bounds are read and rethrowing any recorded
 * read failure when decoding ends. Wrappers created here are released in a finally block whether
 * decoding succeeds or throws.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ExceptionCatchingInputStream;

/**
 * 从输入流解码 Bitmap。
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler decoder;
    /**
     * Array pool lending byte buffers to the RecyclableBufferedInputStream created in decode.
     */
    public final ArrayPool bitmapPool;

    public StreamBitmapDecoder(Downsampler decoder, ArrayPool bitmapPool) {
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        return decoder.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height, Options options)
            throws IOException {
        final RecyclableBufferedInputStream bufferedStream;
        final boolean ownsBufferedStream;
        // A caller's buffered stream is reused and left for the caller to release; only a stream
        // built here is released at the end.
        if (source instanceof RecyclableBufferedInputStream) {
            // Already buffered.
            bufferedStream = (RecyclableBufferedInputStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(source, bitmapPool);
            ownsBufferedStream = true;
        }

        // 记录读取过程中出现的异常
        final ExceptionCatchingInputStream exceptionStream = ExceptionCatchingInputStream.obtain(bufferedStream);
        // Keeps reads within the current mark limit so the Downsampler can reset the stream.
        final MarkEnforcingInputStream invalidatingStream = new MarkEnforcingInputStream(exceptionStream);
        // Rethrows any read exception once decoding completes.
        final ExceptionCheckingCallback callback =
                new ExceptionCheckingCallback(bufferedStream, exceptionStream);
        try {
            return decoder.decode(invalidatingStream, width, height, options, callback);
        } finally {
            exceptionStream.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    public static class ExceptionCheckingCallback implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream stream;
        public final ExceptionCatchingInputStream exceptionTracker;

        public ExceptionCheckingCallback(RecyclableBufferedInputStream stream, ExceptionCatchingInputStream exceptionTracker) {
            this.stream = stream;
            this.exceptionTracker = exceptionTracker;
        }

        @Override
        public void onObtainBounds() {
            // Freezes the mark limit at the current buffer length once image bounds are read, so
            // the buffer stops growing during the full decode.
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            // A recorded read error means the bitmap may be incomplete, so it goes back to the
            // pool and the error is thrown instead of returning it.
            IOException e = exceptionTracker.getException();
            if (e != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }
                throw e;
            }
        }
    }
}
