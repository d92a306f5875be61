// Stand-in for Spine's Skin (the Spine runtime on libGDX, a plain stand-in: the engine does not
// run here): a named set of attachments.
package com.esotericsoftware.spine;

public class Skin {
    private final String name;

    public Skin(String name) {
        this.name = name;
    }
}
