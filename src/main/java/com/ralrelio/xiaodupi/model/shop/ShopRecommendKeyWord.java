/*
 * Gson-mapped recommended keywords, with one TagInfo for shops under "shop" and one for products
 * under "item".
 */
package com.ralrelio.xiaodupi.model.shop;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShopRecommendKeyWord {

    @SerializedName("shop")
    public TagInfo shop;

    public TagInfo getShop() {
        return shop;
    }

    public void setShop(TagInfo shop) {
        this.shop = shop;
    }

    @SerializedName("item")
    public TagInfo item;

    public TagInfo getItem() {
        return item;
    }

    public void setItem(TagInfo item) {
        this.item = item;
    }

    /**
     * Holds a show_award string and the keyword list under "word_list", both readable and
     * replaceable through getters and setters.
     */
    public static class TagInfo {

        @SerializedName("show_award")
        public String showAward;

        public String getShowAward() {
            return showAward;
        }

        public void setShowAward(String showAward) {
            this.showAward = showAward;
        }

        @SerializedName("word_list")
        public List<String> wordList;

        public List<String> getWordList() {
            return wordList;
        }

        public void setWordList(List<String> wordList) {
            this.wordList = wordList;
        }
    }
}
