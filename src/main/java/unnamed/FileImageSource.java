/*
 * Opens a file as the stream that StreamImageSource reads.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image file for LargeImageView.
 */
public class FileImageSource extends StreamImageSource {
    public FileImageSource(File file) {
        super(open(file));
    }

    /**
     * Static because its result goes into super(), which must come first and cannot sit inside a
     * try; an unopenable file becomes an empty stream.
     */
    static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            Logger2.e("image file: " + e);
            return new ByteArrayInputStream(new byte[0]);
        }
    }
}
