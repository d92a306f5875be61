/*
 * Glide decoder that accepts every File source and wraps it unchanged in a FileResource, ignoring
 * the requested width, height and options, so loading a File yields that same File.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class PassThroughFileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File source, Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(File source, int width, int height, Options options) {
        return new FileResource(source);
    }
}
