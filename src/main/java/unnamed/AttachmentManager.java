package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the attachment names and cloth pieces to show on the skeleton. Changes are posted from any thread and
 * taken over after the next rendered frame, on the render thread.
 */
public final class AttachmentManager {
    private final SkinController skinController;
    private final Object lock = new Object();
    private List<String> pendingAttachments;
    private List<ClothPiece> pendingClothes;
    private boolean dirty;
    private List<String> attachments = new ArrayList<>();
    private List<ClothPiece> clothes = new ArrayList<>();

    public AttachmentManager(SkinController skinController) {
        this.skinController = skinController;
    }

    public void setAttachments(List<String> attachmentNames) {
        synchronized (lock) {
            pendingAttachments = attachmentNames;
            dirty = true;
        }
    }

    public void setClothes(List<ClothPiece> clothPieces, List<String> attachmentNames) {
        synchronized (lock) {
            pendingClothes = clothPieces;
            if (attachmentNames != null) {
                pendingAttachments = attachmentNames;
            }
            dirty = true;
        }
    }

    /** Applies the current attachments and clothes again after the next frame. */
    public void refresh() {
        synchronized (lock) {
            dirty = true;
        }
    }

    public void onFrameRendered() {
        synchronized (lock) {
            if (!dirty) {
                return;
            }
            if (pendingAttachments != null) {
                attachments = new ArrayList<>(pendingAttachments);
            }
            if (pendingClothes != null) {
                clothes = new ArrayList<>(pendingClothes);
            }
            pendingAttachments = null;
            pendingClothes = null;
            dirty = false;
        }
    }

    public void release() {
        synchronized (lock) {
            pendingAttachments = null;
            pendingClothes = null;
            dirty = false;
            attachments = new ArrayList<>();
            clothes = new ArrayList<>();
        }
    }
}
