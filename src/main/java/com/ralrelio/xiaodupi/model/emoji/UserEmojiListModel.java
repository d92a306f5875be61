package com.ralrelio.xiaodupi.model.emoji;

import com.ralrelio.component.base.model.base.pages.Pages;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/** A page of the user's stickers of one type (chsEmotion/getUserEmotionList): the stickers and the paging. */
public class UserEmojiListModel {
    @JsonField("pages")
    public Pages pages;
    @JsonField("result")
    public List<EmojiInfo> result = new ArrayList<>();

    public Pages getPages() {
        return pages;
    }

    public List<EmojiInfo> getResult() {
        return result;
    }
}
