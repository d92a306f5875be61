package unnamed;

import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.Attachment;

/**
 * Holds the skeleton's current skin and looks up its attachments by name. The Spine runtime is a stand-in
 * here (see stubs/): its Skin holds no attachments, so none is found.
 */
public final class SkinController {
    private Skin skin;

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public Attachment findAttachment(String name) {
        return null;
    }
}
