package com.ralrelio.xiaodupi.model.base;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import org.json.JSONObject;

import java.util.Date;

import unnamed.JsonParser;
import unnamed.ReportParams;
import unnamed.TimeFormatter;

/**
 * A comment on a post: who wrote it and to whom it replies, its text or sticker, and the post it
 * belongs to (parentId). A comment can be reported.
 */
public class Comment extends IModel implements ReportParams {

    public enum CommentType {
        Photo
    }

    public CommentType commentType;
    public String itemId;
    public String parentId;
    /** "text", "emotion" or "gif". */
    public String type = "text";
    public String content;
    public String effectUrl;
    public Date time;
    public UserInfo user;
    public UserInfo toUserInfo;
    /** The sticker of an "emotion" or "gif" comment: its picture, size and voice. */
    public CustomEmoticonEntity entity;
    /** The sticker's shop data, for buying it. */
    public EmojiInfo emotionInfo;
    /** Whether the current user may delete the comment. */
    public boolean isDelete;

    public Comment() {
    }

    public Comment(Context context, JSONObject object) {
        super(context, object);
        if (object == null) {
            return;
        }
        itemId = object.optString("id");
        parentId = object.optString("photo_id", object.optString("user_photo_id"));
        type = object.optString("type", "text");
        content = object.optString("text");
        effectUrl = object.optString("effect_url");
        time = TimeFormatter.parseDateTime(object.optString("create_datetime"), true, true);
        isDelete = object.optInt("is_delete") == 1;
        JSONObject userInfo = object.optJSONObject("user_info");
        if (userInfo != null) {
            user = new UserInfo(userInfo);
        }
        JSONObject toUser = object.optJSONObject("to_user_info");
        if (toUser != null && toUser.length() > 0) {
            toUserInfo = new UserInfo(toUser);
        }
        JSONObject emotion = object.optJSONObject("emotion_info");
        if (emotion != null) {
            emotionInfo = JsonParser.getInstance().fromJson(emotion.toString(), EmojiInfo.class);
            entity = JsonParser.getInstance().fromJson(emotion.toString(), CustomEmoticonEntity.class);
        }
    }

    public String getItemId() {
        return itemId;
    }

    public boolean hasToUser() {
        return toUserInfo != null;
    }

    @Override
    public String getReportId() {
        return itemId;
    }

    @Override
    public String getReportType() {
        return "comment";
    }
}
