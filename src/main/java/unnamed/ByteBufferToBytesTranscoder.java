/*
 * Glide transcoder that turns a decoded GifDrawable resource into a byte array resource by reading
 * out the drawable's ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

public class ByteBufferToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable vob = toTranscode.get();
        ByteBuffer byteBuffer = vob.getBuffer();
        // The bytes come straight from the GIF's buffer, so nothing is re-encoded.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
