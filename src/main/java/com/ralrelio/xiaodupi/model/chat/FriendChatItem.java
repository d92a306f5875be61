/*
 * Models one private-chat message between the signed-in user and a friend. It is built either
 * empty, for an outgoing message, or by parsing a server JSON object. The parsing constructor
 * reads the common fields, then switches on type to decode the nested content JSON into only the
 * fields that type uses; every other field keeps its default. Later calls such as getCacheStr,
 * isSelf and isVip read those fields together with selfId. Both constructors take selfId from
 * UserUtils at creation time, so isSelf compares against whoever was signed in when the item was
 * made.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;
import android.net.Uri;

import com.ralrelio.component.base.model.base.UserInfo;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceUtils;
import unnamed.TimeFormatter;
import unnamed.UserUtils;
import unnamed.VoiceRecorder;

public class FriendChatItem {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_RED_PACKET = "red_packet";
    public static final String TYPE_VOICE = "voice";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_GIF = "gif";
    public static final String TYPE_PACKET_RECEIVED = "red_packet_received";
    public static final String TYPE_CUSTOM_EXPRESSION = "custom_expression";

    /**
     * These are the values for sendStatus. It is a plain int field, so nothing here limits it to
     * these three.
     */
    public static final int SENT = 0;
    public static final int SENDING = 1;
    public static final int FAILED = 2;

    public String id;
    public String fromUid;
    public String toUid;
    public Date time;
    public String chatHash;
    public String type;
    public String content;
    public float packetSendMoney;
    public String packetMessage;
    public String gifName;
    public String gifFileName;
    public String gifHost;
    public String gifPath;
    public String customExpressionFileType;
    public String voiceUrl;
    public int voiceTime;
    public String localVoicePath;
    public String localPath;
    public String singleImageUrl;
    public String largeImageUrl;
    public int sendStatus;
    /**
     * sendTime starts at zero, and no method in this class changes it.
     */
    public long sendTime = 0l;
    /**
     * width and height are filled only for image, gif and custom-expression messages and stay 0
     * for other types. For images they also decide which thumbnail style is used.
     */
    public float width;
    public float height;
    public String selfId;
    public String packetId;
    public int packetMoney;//当前红包金额显示数
    public boolean isVip;
    public boolean isJustFromSelf = false;
    public boolean isOverdue = false;
    /**
     * Assigned at the end of the parsing constructor. isVip() reads it for messages that did not
     * come from the signed-in user.
     */
    public UserInfo friendUserInfo;

    /**
     * Builds an outgoing message whose sender is the current user's uid. The caller fills id,
     * toUid, type and content.
     */
    public FriendChatItem(Context context) {
        selfId = UserUtils.INSTANCE.getUserInfo().getUid();
        isVip = UserUtils.INSTANCE.getUserInfo().isVip();
        fromUid = selfId;
    }

    /**
     * optString returns "" for a missing key, so id, both uids and type are non-null after these
     * reads. A message without a type therefore reaches the final else branch and gets an empty
     * content.
     */
    public FriendChatItem(Context context, JSONObject jsonObject, UserInfo friendUserInfo) {
        id = jsonObject.optString("id");
        fromUid = jsonObject.optString("from_uid");
        toUid = jsonObject.optString("to_uid");
        String createTime = jsonObject.optString("create_datetime");
        time = TimeFormatter.parseDate(createTime, true, true);
        chatHash = jsonObject.optString("chat_hash");
        type = jsonObject.optString("type");
        // Screens at least 720 wide get the 3x thumbnail styles and the 1080 image as the large
        // view. Narrower screens get the 2x styles and the 640 image.
        boolean show1080 = DeviceUtils.getScreenWidth(context) >= 720;
        selfId = UserUtils.INSTANCE.getUserInfo().getUid();
        isVip = UserUtils.INSTANCE.getUserInfo().isVip();
        if (type == null) {

        } else if (type.equals(TYPE_TEXT)) {
            content = jsonObject.optString("content");
        } else if (type.equals(TYPE_IMAGE)) {
            // content holds a JSON string of its own. If it fails to parse, the stack trace is
            // printed and the image fields stay unset: width and height remain 0 and both URLs
            // remain null.
            JSONObject imageJsonObject = null;
            try {
                imageJsonObject = new JSONObject(jsonObject.optString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (imageJsonObject != null) {
                String _1080Url = imageJsonObject.optString("image_1080");
                String _640Url = imageJsonObject.optString("image_640");
                // baseUrl is the 1080 URL up to the first "@!", or the whole URL when there is
                // none. A "@!chat_…" style is then appended to it, so any suffix already on the
                // 1080 URL is dropped.
                String baseUrl = _1080Url.split("@!")[0];
                // Both dimensions come from the width and height query parameters of the 1080 URL.
                // A missing parameter leaves that side at 0.
                Uri uri = Uri.parse(_1080Url);
                if (null != uri.getQueryParameter("width")) {
                    width = Float.parseFloat(uri.getQueryParameter("width"));
                }

                if (null != uri.getQueryParameter("height")) {
                    height = Float.parseFloat(uri.getQueryParameter("height"));
                }
                // Example: 900 by 300 gives a ratio of 3 > 2, so the wide style. 300 by 900 gives
                // the high style. 600 by 400 gives 1.5 either way, so square. If both sides are 0,
                // both divisions are NaN, no comparison holds, and square is chosen. A 0 height
                // with a positive width gives Infinity, so wide.
                if (!show1080) {
                    if (width / height > 2) {
                        singleImageUrl = baseUrl + "@!chat_wide_2x";
                    } else if (height / width > 2) {
                        singleImageUrl = baseUrl + "@!chat_high_2x";
                    } else {
                        singleImageUrl = baseUrl + "@!chat_square_2x";
                    }
                    largeImageUrl = _640Url;
                } else {
                    if (width / height > 2) {
                        singleImageUrl = baseUrl + "@!chat_wide_3x";
                    } else if (height / width > 2) {
                        singleImageUrl = baseUrl + "@!chat_high_3x";
                    } else {
                        singleImageUrl = baseUrl + "@!chat_square_3x";
                    }
                    largeImageUrl = _1080Url;
                }
            }
        } else if (type.equals(TYPE_GIF)) {
            JSONObject gifJsonObject = null;
            try {
                gifJsonObject = new JSONObject(jsonObject.optString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (gifJsonObject != null) {
                // optDouble returns NaN for a missing key, so here an absent width or height
                // becomes NaN rather than 0.
                width = (float) gifJsonObject.optDouble("width");
                height = (float) gifJsonObject.optDouble("height");
                gifName = gifJsonObject.optString("text");
                gifFileName = gifJsonObject.optString("file");
                gifHost = gifJsonObject.optString("host");
                gifPath = gifJsonObject.optString("path");
            }
        } else if (type.equals(TYPE_CUSTOM_EXPRESSION)) {
            JSONObject customExpressionJsonObject = null;
            try {
                customExpressionJsonObject = new JSONObject(jsonObject.optString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (customExpressionJsonObject != null) {
                width = (float) customExpressionJsonObject.optDouble("width");
                height = (float) customExpressionJsonObject.optDouble("height");
                gifFileName = customExpressionJsonObject.optString("file");
                gifHost = customExpressionJsonObject.optString("host");
                gifPath = customExpressionJsonObject.optString("path");
                // This "type" key sits inside the nested content and is separate from the
                // message's own type field.
                customExpressionFileType = customExpressionJsonObject.optString("type");
            }
        } else if (type.equals(TYPE_VOICE)) {
            JSONObject voiceJsonObject = null;
            try {
                voiceJsonObject = new JSONObject(jsonObject.optString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (voiceJsonObject != null) {
                voiceUrl = voiceJsonObject.optString("voice");
                voiceTime = voiceJsonObject.optInt("time");
            }


            // The cached voice file path is built from sender, receiver and message id.
            // localVoicePath is set only when that file already exists on disk; otherwise it stays
            // null and only voiceUrl is filled.
            File localFile = new File(getVoiceFilePath(context));
            if (localFile.exists()) {
                localVoicePath = localFile.getPath();
            }
        } else if (type.equals(TYPE_RED_PACKET)) {
            // packetId comes from the top-level "type_id" key, while the message and amount come
            // from the nested content.
            packetId = jsonObject.optString("type_id");
            JSONObject packetJsonObject = null;
            try {
                packetJsonObject = new JSONObject(jsonObject.optString("content"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (packetJsonObject != null) {
                packetMessage = packetJsonObject.optString("message");
                packetMoney = packetJsonObject.optInt("display_gold");
            }
        } else {
            // Every other type, including red_packet_received and an empty type, only sets content
            // to "".
            content = "";
        }
        this.friendUserInfo = friendUserInfo;
    }


    /**
     * Builds the preview sentence for a claimed red packet. With isSelf true it reads "you claimed
     * receiverName's red packet"; otherwise it reads "receiverName claimed your red packet".
     */
    public static String getPacketReceivedStr(boolean isSelf, String receiverName) {
        return isSelf ? "你领取了" + receiverName + "的红包" : receiverName + "领取了你的红包";
    }

    /**
     * Returns the preview text for the conversation list. Text gives its own content, each media
     * type gives a bracketed label, a claimed packet gives the sentence from getPacketReceivedStr,
     * and any other type gives "". type must be set first, because a null type throws
     * NullPointerException at the first equals.
     */
    public String getCacheStr(String receiverName) {
        if (type.equals(TYPE_TEXT)) {
            return content;
        } else if (type.equals(TYPE_IMAGE)) {
            return "[图片]";
        } else if (type.equals(TYPE_GIF) || type.equals(TYPE_CUSTOM_EXPRESSION)) {
            return "[动画表情]";
        } else if (type.equals(TYPE_RED_PACKET)) {
            return "[红包]";
        } else if (type.equals(TYPE_VOICE)) {
            return "[语音]";
        } else if (type.equals(TYPE_PACKET_RECEIVED)) {
            return getPacketReceivedStr(isSelf(), receiverName);
        }
        return "";
    }

    public boolean isJustFromSelf() {
        return isJustFromSelf;
    }

    /**
     * True for any type outside the seven constants, including the "" a message gets when it has
     * no type key.
     */
    public boolean isUnknown() {
        return !type.equals(TYPE_TEXT)
                && !type.equals(TYPE_IMAGE)
                && !type.equals(TYPE_GIF)
                && !type.equals(TYPE_VOICE)
                && !type.equals(TYPE_RED_PACKET)
                && !type.equals(TYPE_PACKET_RECEIVED)
                && !type.equals(TYPE_CUSTOM_EXPRESSION);
    }

    /**
     * Compares the sender with the selfId captured at construction, not with the user signed in
     * now.
     */
    public boolean isSelf() {
        return fromUid.equals(selfId);
    }

    /**
     * Yields "<fromUid>_<toUid>_<id>.amr", which is fixed for a given message. That lets the
     * parsing constructor find a file saved earlier under the same name.
     */
    public String getVoiceFileName() {
        return fromUid + "_" + toUid + "_" + id + ".amr";
    }

    public String getVoiceFilePath(Context context) {
        return VoiceRecorder.getInstance(context).getPath() + getVoiceFileName();
    }

    /**
     * Own messages use the VIP flag captured at construction. A friend's message uses
     * friendUserInfo, and returns false while that is null.
     */
    public boolean isVip() {
        if (isSelf()) {
            return isVip;
        } else if (friendUserInfo != null) {
            return friendUserInfo.isVip();
        }
        return false;
    }
}
