/*
 * Declares a boolean check over a source, a File and Glide load Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface FileVerifier<T> {
    boolean verify(T source, File file, Options options);
}
