package unnamed;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class VertexBuffer implements VertexData {
    public final VertexAttributes attributes;
    public final FloatBuffer floatBuffer;
    public final ByteBuffer byteBuffer;
    public final boolean isDirect;
    public final int usage;
    public boolean bound = false;
    public boolean dirty = false;
    public int bufferHandle;

    /**
     * Both buffers are flipped right after allocation, so they start with limit 0 and hold nothing
     * to upload until setVertices runs.
     */
    public VertexBuffer(boolean isStatic, int maxVertices, VertexAttributes attributes) {
        this.attributes = attributes;
        byteBuffer = BufferUtils.a(this.attributes.b * maxVertices);
        isDirect = true;
        // GL_STATIC_DRAW : GL_DYNAMIC_DRAW
        usage = (isStatic) ? 35044 : 35048;
        floatBuffer = byteBuffer.asFloatBuffer();
        int l = createHandle();
        bufferHandle = l;
        ((Buffer) floatBuffer).flip();
        ((Buffer) byteBuffer).flip();
    }

    @Override
    public void setVertices(float[] vertices, int offset, int count) {
        dirty = true;
        if (isDirect) {
            BufferUtils.a(vertices, byteBuffer, count, offset);
            ((Buffer) floatBuffer).position(0);
            ((Buffer) floatBuffer).limit(count);
        } else {
            ((Buffer) floatBuffer).clear();
            floatBuffer.put(vertices, offset, count);
            ((Buffer) floatBuffer).flip();
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(floatBuffer.limit() << 2);
        }
        // Uploads only while bound; otherwise dirty stays set and the next bind uploads the data.
        flush();
    }

    public final void flush() {
        if (bound) {
            Gdx.h.a(34962, 0, byteBuffer.limit(), byteBuffer);
            dirty = false;
        }

    }

    @Override
    public void unbind(final ShaderProgram shader, final int[] locations) {
        final GL20 gl = Gdx.h;
        final int numAttributes = attributes.size();

        // With null locations, each attribute is looked up by name; otherwise locations[i] must
        // line up with attribute i, and negative entries are skipped.
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                shader.a(attributes.get(i).f);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                int location = locations[i];
                if (location >= 0) shader.a(location);
            }
        }

        gl.e(34962, 0);
        bound = false;
    }

    @Override
    public void dispose() {
        GL20 gl = Gdx.h;
        gl.e(34962, 0);
        gl.d(bufferHandle);
        bufferHandle = 0;
    }

    public final int createHandle() {
        int l = Gdx.h.a();
        Gdx.h.e(34962, l);
        Gdx.h.a(34962, byteBuffer.capacity(), null, usage);
        Gdx.h.e(34962, 0);
        return l;
    }

    @Override
    public void invalidate() {
        // Setting dirty makes the next bind upload the current contents into the new handle.
        int l = createHandle();
        bufferHandle = l;
        dirty = true;
    }

    @Override
    public void bind(final ShaderProgram shader, final int[] locations) {
        final GL20 gl = Gdx.h;
        gl.e(34962, bufferHandle);
        if (dirty) {
            ((Buffer) byteBuffer).limit(floatBuffer.limit() << 2);
            gl.a(34962, byteBuffer.limit(), byteBuffer, usage);
            dirty = false;
        }

        int numAttributes = attributes.size();
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.get(i);
                int location = shader.d(attribute.f);
                if (location < 0) {
                    continue;
                }
                shader.b(location);
                shader.a(location, attribute.b, attribute.d, attribute.c,
                        attributes.b, attribute.e);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.get(i);
                int location = locations[i];
                if (location < 0) {
                    continue;
                }
                shader.b(location);
                shader.a(location, attribute.b, attribute.d, attribute.c,
                        attributes.b, attribute.e);
            }
        }
        bound = true;
    }

}
