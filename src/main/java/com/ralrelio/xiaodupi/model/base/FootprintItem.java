package com.ralrelio.xiaodupi.model.base;

/**
 * The row layouts of a footprint (album) entry, chosen by its picture count.
 */
public class FootprintItem {
    public static final int ITEM_TYPE_SINGLE = 1;
    public static final int ITEM_TYPE_MULTY = 2;
    public static final int ITEM_TYPE_MULTY_FOUR = 3;
}
