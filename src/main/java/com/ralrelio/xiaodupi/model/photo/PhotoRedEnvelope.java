package com.ralrelio.xiaodupi.model.photo;

/**
 * The red envelope attached to a post being published: its total gold, how many shares it splits
 * into, and whether only friends may claim it.
 */
public class PhotoRedEnvelope {
    public int gold;
    public int count;
    public boolean isFriend;
}
