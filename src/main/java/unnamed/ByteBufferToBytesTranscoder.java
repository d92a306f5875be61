package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferToBytesTranscoder implements ResourceTranscoder<kz, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<kz> toTranscode, Options options) {
        kz vob = toTranscode.get();
        ByteBuffer byteBuffer = vob.c();
        return new BytesResource(z10.b(byteBuffer));
    }
}
