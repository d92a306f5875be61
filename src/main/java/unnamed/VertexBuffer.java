/*
 * Keeps vertex data in a direct ByteBuffer with a FloatBuffer view, mirrored in a GL buffer
 * object. setVertices copies into the CPU buffer and marks it dirty. flush pushes the data with
 * glBufferSubData only while bound; otherwise bind re-uploads it with glBufferData. bind and
 * unbind set the bound flag around attribute setup.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.VertexData;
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

    public VertexBuffer(boolean isStatic, int maxVertices, VertexAttributes attributes) {
        this.attributes = attributes;
        // Capacity is vertexSize bytes per vertex. The GL storage made by createHandle has this
        // same capacity.
        byteBuffer = BufferUtils.newByteBuffer(this.attributes.vertexSize * maxVertices);
        isDirect = true;
        // GL_STATIC_DRAW : GL_DYNAMIC_DRAW
        usage = (isStatic) ? 35044 : 35048;
        floatBuffer = byteBuffer.asFloatBuffer();
        // createHandle runs before the flips. The flips then set both limits to zero, so nothing
        // counts as vertex data until setVertices is called.
        int l = createHandle();
        bufferHandle = l;
        ((Buffer) floatBuffer).flip();
        ((Buffer) byteBuffer).flip();
    }

    @Override
    public void setVertices(float[] vertices, int offset, int count) {
        dirty = true;
        if (isDirect) {
            // count is in floats, and the float view's limit becomes count. bind later turns this
            // into bytes by shifting left 2, so 15 floats give 60 bytes.
            BufferUtils.copy(vertices, byteBuffer, count, offset);
            ((Buffer) floatBuffer).position(0);
            ((Buffer) floatBuffer).limit(count);
        } else {
            ((Buffer) floatBuffer).clear();
            floatBuffer.put(vertices, offset, count);
            ((Buffer) floatBuffer).flip();
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(floatBuffer.limit() << 2);
        }
        // Uploads at once when bound. When not bound, dirty stays set and the next bind uploads
        // instead.
        flush();
    }

    public final void flush() {
        if (bound) {
            // Overwrites the start of the existing GL storage with byteBuffer.limit() bytes; it
            // does not reallocate.
            Gdx.gl20.glBufferSubData(34962, 0, byteBuffer.limit(), byteBuffer);
            dirty = false;
        }

    }

    @Override
    public void unbind(final ShaderProgram shader, final int[] locations) {
        final GL20 gl = Gdx.gl20;
        final int numAttributes = attributes.size();

        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                shader.disableVertexAttribute(attributes.get(i).alias);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                int location = locations[i];
                // Negative locations mark attributes the shader does not have, and those are
                // skipped.
                if (location >= 0) shader.disableVertexAttribute(location);
            }
        }

        gl.glBindBuffer(34962, 0);
        bound = false;
    }

    @Override
    public void dispose() {
        GL20 gl = Gdx.gl20;
        gl.glBindBuffer(34962, 0);
        gl.glDeleteBuffer(bufferHandle);
        bufferHandle = 0;
    }

    /**
     * Allocates GL storage of the full capacity with no data and leaves the target unbound. The
     * vertex data arrives later through flush or bind.
     */
    public final int createHandle() {
        int l = Gdx.gl20.glGenBuffer();
        Gdx.gl20.glBindBuffer(34962, l);
        Gdx.gl20.glBufferData(34962, byteBuffer.capacity(), null, usage);
        Gdx.gl20.glBindBuffer(34962, 0);
        return l;
    }

    @Override
    public void invalidate() {
        // The new handle has empty storage, so setting dirty makes the next bind upload the CPU
        // copy again.
        int l = createHandle();
        bufferHandle = l;
        dirty = true;
    }

    @Override
    public void bind(final ShaderProgram shader, final int[] locations) {
        final GL20 gl = Gdx.gl20;
        gl.glBindBuffer(34962, bufferHandle);
        // The byte limit is recomputed from the float view before the full upload, and
        // glBufferData resizes the GL storage to that used length.
        if (dirty) {
            ((Buffer) byteBuffer).limit(floatBuffer.limit() << 2);
            gl.glBufferData(34962, byteBuffer.limit(), byteBuffer, usage);
            dirty = false;
        }

        int numAttributes = attributes.size();
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.get(i);
                // Attributes the shader lacks return a negative location and are skipped.
                // Attributes are interleaved, so the stride is the whole vertex size and the
                // offset is the attribute's byte offset within a vertex.
                int location = shader.getAttributeLocation(attribute.alias);
                if (location < 0) {
                    continue;
                }
                shader.enableVertexAttribute(location);
                shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized,
                        attributes.vertexSize, attribute.offset);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attributes.get(i);
                int location = locations[i];
                if (location < 0) {
                    continue;
                }
                shader.enableVertexAttribute(location);
                shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized,
                        attributes.vertexSize, attribute.offset);
            }
        }
        bound = true;
    }

}
