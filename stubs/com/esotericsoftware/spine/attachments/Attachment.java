// Stand-in for Spine's Attachment (the Spine runtime on libGDX, a plain stand-in: the engine does
// not run here): a named thing hung on a skeleton's slot.
package com.esotericsoftware.spine.attachments;

public abstract class Attachment {
    private final String name;

    public Attachment(String name) {
        this.name = name;
    }
}
