// Stand-in for Spine's RegionAttachment (the Spine runtime on libGDX, a plain stand-in: the engine
// does not run here): an attachment with a width and height.
package com.esotericsoftware.spine.attachments;

public class RegionAttachment extends Attachment {
    private float width, height;

    public RegionAttachment(String name) {
        super(name);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
