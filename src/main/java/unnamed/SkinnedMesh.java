package unnamed;

import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;

/**
 * Attachment whose vertices are either plain XY pairs or weighted per bone; deform turns them into
 * positions transformed by the bones.
 */
public abstract class SkinnedMesh extends Attachment
{
    /**
     * Identifier of this mesh, built from a serial number.
     */
    public final int cacheKey;
    /**
     * Mesh this one takes its data from, itself by default.
     */
    public SkinnedMesh parent;
    /**
     * Bone table: for each vertex the bone count, followed by that many bone indices.
     */
    public int[] boneIndices;
    /**
     * Vertex data of this mesh: XY pairs, or X, Y and weight per bone when weighted.
     */
    public float[] vertexData;
    public int vertexCount;

    /**
     * @param id id of this mesh
     */
    public SkinnedMesh(String id)
    {
        super(id);
        // Only the low 16 bits of the serial are kept and shifted up by 11, so the low 11 bits are
        // always zero. Serial 3 gives 6144, and serials 65536 apart share a key.
        this.cacheKey = (nextSerial() & 0xFFFF) << 11;

        // Defaults to itself, so a mesh that is never given another parent never returns null from
        // getParent.
        this.parent = this;
    }

    /**
     * Synchronized so meshes built on different threads get distinct serials.
     */
    public static synchronized int nextSerial()
    {
        return serialCounter++;
    }

    public static int serialCounter = 0;

    /**
     * start and count are in floats of the unweighted layout, two per vertex. Each resulting XY
     * pair is written at offset, then every stride floats.
     */
    public void deform(Slot state, int start, int count, float[] vertices, int offset, int stride)
    {
        // Number of output vertices: count 8 with offset 0 and stride 4 writes pairs at 0, 4, 8
        // and 12.
        int len2 = count >> 1;
        int idx1 = offset;
        int idx2 = offset + len2 * stride;
        Skeleton ps = state.getSkeleton();
        FloatArray pervertex = state.getDeformOffsets();
        float[] vdata = vertexData;
        int[] skindata = boneIndices;

        if (null == skindata)
        { // Not weighted.
            // Unweighted offsets replace the rest positions outright rather than being added to
            // them.
            if (pervertex.size > 0)
                vdata = pervertex.items;

            Bone v = state.getBone();
            float m02 = v.getM02(), m12 = v.getM12();
            float m00 = v.getM00(), m01 = v.getM01(), m10 = v.getM10(), m11 = v.getM11();
            while (idx1 < idx2)
            {
                float x = vdata[start];
                float y = vdata[start + 1];
                vertices[idx1] = x * m00 + y * m01 + m02;
                vertices[idx1 + 1] = x * m10 + y * m11 + m12;
                start += 2;
                idx1 += stride;
            }

            return;
        }

        // Skip the bone entries of the vertices before start, counting the weighted entries skipped.
        int i = 0, voffs = 0, skip = 0;
        // Steps through the bone table one vertex per two floats of start. voffs then lands on the
        // first vertex to deform, and skip counts the bone entries before it.
        while (i < start)
        {
            int bones = skindata[voffs];
            voffs += bones + 1;
            skip += bones;
            i += 2;
        }

        Object[] smatrices = ps.getBones().items;
        if (pervertex.size == 0)
        { // No deform offsets.
            // Weighted data holds X, Y and weight for each bone entry, so skip 5 starts at float
            // 15.
            i = skip * 3;
            while (idx1 < idx2)
            {
                float vx = 0f, vy = 0f;
                int bones = skindata[voffs++], voffsMax = voffs + bones;
                while (voffs < voffsMax)
                {
                    Bone v2 = (Bone) smatrices[skindata[voffs]];
                    float x2 = vdata[i++];
                    float y2 = vdata[i++];
                    float w2 = vdata[i++];
                    // Each bone's transformed position is scaled by its weight, and the results
                    // are summed.
                    vx += w2 * (x2 * v2.getM00() + y2 * v2.getM01() + v2.getM02());
                    vy += w2 * (x2 * v2.getM10() + y2 * v2.getM11() + v2.getM12());
                    ++voffs;
                }

                vertices[idx1] = vx;
                vertices[idx1 + 1] = vy;

                idx1 += stride;
            }
        }
        else
        { // Deform offsets are added to each weighted position.
            float[] pvoffs = pervertex.items;
            // Offsets hold only X and Y per bone entry, so they advance by two while the weighted
            // data advances by three.
            i = skip << 1;
            int j = skip * 3;
            while (idx1 < idx2)
            {
                float vx = 0f, vy = 0f;
                int bones = skindata[voffs++], voffsMax = voffs + bones;
                while (voffs < voffsMax)
                {
                    Bone v2 = (Bone) smatrices[skindata[voffs]];
                    float x2 = vdata[j++] + pvoffs[i++];
                    float y2 = vdata[j++] + pvoffs[i++];
                    float w2 = vdata[j++];
                    vx += w2 * (x2 * v2.getM00() + y2 * v2.getM01() + v2.getM02());
                    vy += w2 * (x2 * v2.getM10() + y2 * v2.getM11() + v2.getM12());
                    ++voffs;
                }

                vertices[idx1] = vx;
                vertices[idx1 + 1] = vy;

                idx1 += stride;
            }
        }
    }

    /**
     * @return the bone table.
     */
    public int[] getBoneIndices()
    {
        return boneIndices;
    }

    /**
     * @return the mesh this one takes its data from.
     */
    public SkinnedMesh getParent()
    {
        return parent;
    }

    /**
     * @return identifier of this mesh.
     */
    public int getCacheKey()
    {
        return cacheKey;
    }

    /**
     * @return vertex floating point data.
     */
    public float[] getVertexData()
    {
        return vertexData;
    }

    public int getVertexCount()
    {
        return vertexCount;
    }

    /**
     * @param parent mesh to take the data from.
     */
    public void setParent(SkinnedMesh parent)
    {
        this.parent = parent;
    }

    /**
     * @param skinBones bone table.
     */
    public void setBoneIndices(int[] skinBones)
    {
        this.boneIndices = skinBones;
    }

    /**
     * @param floatArray vertex floating point data.
     */
    public void setVertexData(float[] floatArray)
    {
        this.vertexData = floatArray;
    }

    public void setVertexCount(int size)
    {
        this.vertexCount = size;
    }
}
