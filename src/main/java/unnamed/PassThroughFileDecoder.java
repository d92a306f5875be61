package unnamed;

import java.io.File;

/**
 * Accepts every File and returns it wrapped unchanged. Width, height and options are ignored.
 */
public class PassThroughFileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File source, LoadOptions options) {
        return true;
    }

    @Override
    public Resource<File> decode(File source, int width, int height, LoadOptions options) {
        return new FileResource(source);
    }
}
