// Stand-in for Spine's MeshAttachment (the Spine runtime on libGDX, a plain stand-in: the engine
// does not run here): an attachment drawn as a mesh.
package com.esotericsoftware.spine.attachments;

public class MeshAttachment extends Attachment {
    public MeshAttachment(String name) {
        super(name);
    }
}
