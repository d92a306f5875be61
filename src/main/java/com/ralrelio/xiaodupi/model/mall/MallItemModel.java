/*
 * Describes one mall group parsed by JsonParser: its type, name and id, plus a list of wardrobe
 * entries. Each entry has prices, flags and a nested record with pictures and a name.
 */
package com.ralrelio.xiaodupi.model.mall;

import java.util.List;

import unnamed.JsonField;

public class MallItemModel {
    public String type;
    public String name;
    public String id;

    /**
     * Filled from the wardrobes key, with result named as the alternate key for the same list.
     */
    @JsonField(value = "wardrobes",alternate = "result")
    public List<WardrobesEntity> wardrobes;


    public static class WardrobesEntity {
        public static final String TYPE_SOLD_OUT = "0";
        public static final String TYPE_NEW = "1";

        /**
         * MallModel overwrites this with the section constant the entry was found under.
         */
        @JsonField("type")
        public String type;
        @JsonField("wardrobe_id")
        public String wardrobeId;
        @JsonField("original_price")
        public String originalPrice;
        public String price;
        @JsonField("mall_id")
        public String mallId;
        @JsonField("is_new")
        public String isNew;
        @JsonField("is_bought")
        public int isBought;
        @JsonField("wardrobe_info")
        public WardrobeInfoEntity wardrobeInfo;
        public String id;

        public static class WardrobeInfoEntity {
            public String image;
            @JsonField("image_large")
            public String imageLarge;
            @JsonField("show_name")
            public String showName;
            public String id;
        }
    }
}
