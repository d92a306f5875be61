/*
 * One sale record of an emoji, mapped field by field from JSON. It holds the record and buyer ids,
 * the emotion id, the creation time, the number bought, and the nested emoji and user objects. It
 * has only plain accessors and does no parsing or validation of its own.
 */
package com.ralrelio.xiaodupi.model.emoji;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import unnamed.JsonField;

public class EmojiSoldInfo extends IModel {

    @JsonField("id")
    public String id;
    @JsonField("uid")
    public String uid;
    @JsonField("emotion_id")
    public String emotionId;
    /**
     * Stored as the raw string from JSON. No date parsing happens here.
     */
    @JsonField("create_datetime")
    public String createDatetime;
    /**
     * Kept as a string, so callers must convert it before doing any arithmetic.
     */
    @JsonField("buy_num")
    public String buyNum;
    @JsonField("emotion_info")
    public EmojiInfo emojiInfo;
    @JsonField("user_info")
    public UserInfo userInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    public void setEmojiInfo(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
