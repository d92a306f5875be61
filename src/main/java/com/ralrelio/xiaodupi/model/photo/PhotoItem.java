package com.ralrelio.xiaodupi.model.photo;

/**
 * Constants of a photo post: the three easter-egg types a post picks from at random.
 */
public class PhotoItem {
    public static final String EGG_TYPE_1 = "egg_type_1";
    public static final String EGG_TYPE_2 = "egg_type_2";
    public static final String EGG_TYPE_3 = "egg_type_3";
}
