/*
 * Dispatches a Spine attachment by its runtime class: RegionAttachment goes to onRegion,
 * MeshAttachment to onMesh, and anything else to onOther.
 */
package unnamed;

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import kotlin.jvm.functions.Function1;

/**
 * Hands an attachment to the handler for its kind: region, mesh, or any other.
 */
public final class AttachmentVisitor {
    private AttachmentVisitor() {
    }

    public static void visit(Attachment attachment, Function1 onRegion, Function1 onMesh, Function1 onOther) {
        if (attachment instanceof RegionAttachment) {
            onRegion.invoke(attachment);
        } else if (attachment instanceof MeshAttachment) {
            onMesh.invoke(attachment);
        } else {
            // null also reaches onOther, since instanceof is false for null. The handlers' results
            // are discarded.
            onOther.invoke(attachment);
        }
    }
}
