/*
 * Represents one order entry that wraps an emoji. The constructor reads emotion_id and is_sexy
 * with the IModel helpers. It turns the nested emotion_info object back into text and parses it
 * into an EmojiInfo. Like EmojiInfo, it reports gallery item type 2 and exposes no image or photo
 * path.
 */
package com.ralrelio.xiaodupi.model.emoji;

import android.widget.ImageView;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.GalleryItem;
import unnamed.JsonField;
import unnamed.JsonParser;

public class EmojiOrderInfo extends IModel implements GalleryItem {
    public String emotion_id;
    @JsonField("emotion_info")
    public EmojiInfo emojiInfo;
    public boolean isSexy;

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    public boolean isSexy() {
        return isSexy;
    }

    public String getEmotion_id() {
        return emotion_id;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void displayImage(ImageView imageView) {

    }

    @Override
    public String getPhotoPath() {
        return null;
    }

    public EmojiOrderInfo(JSONObject jsonObject) {
        this.emotion_id = optString(jsonObject, "emotion_id");
        JSONObject detail = jsonObject.optJSONObject("emotion_info");
        // The nested object is turned into a string and parsed again, so the EmojiInfo @JsonField
        // mappings apply to it.
        emojiInfo = JsonParser.getInstance().fromJson(detail.toString(), EmojiInfo.class);
        isSexy = optBoolean(jsonObject, "is_sexy");
    }
}
