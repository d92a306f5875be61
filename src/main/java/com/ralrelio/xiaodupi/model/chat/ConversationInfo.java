/*
 * Describes one entry in a conversation list. An entry can be a heading built from a title alone,
 * a conversation with a target id, type, display name, avatar data, media name and optionally
 * gender, or an entry wrapping a UserInfo.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.base.UserInfo;

public class ConversationInfo {

    /**
     * Heading titles; title starts at NORMAL for any constructor that does not set it.
     */
    public static final String NORMAL = "";
    public static final String MY_FRIEND = "我的好友";
    public static final String MY_DISCUSSION = "我的群聊";

    public String title = NORMAL;

    public String targetId;
    public int convType;
    public String name;
    public String avatarBorder;
    public String avatarUrl;
    public boolean vipLevel;
    public String mediaName;
    public int gender;
    public UserInfo userInfo;
    /**
     * Only title is set; every other field keeps its default.
     */
    public ConversationInfo(String title) {
        this.title = title;
    }

    /**
     * gender is not set here, so it stays 0; use the next constructor to supply it.
     */
    public ConversationInfo(String targetId, int convType, String title,String name,
                            String avatarBorder, String avatarUrl, boolean vipLevel, String mediaName) {
        this.targetId = targetId;
        this.convType = convType;
        this.name = name;
        this.avatarBorder = avatarBorder;
        this.avatarUrl = avatarUrl;
        this.vipLevel = vipLevel;
        this.mediaName = mediaName;
        this.title = title;
    }

    public ConversationInfo(String targetId, int convType, String title, String name,
                            String avatarBorder, String avatarUrl, boolean vipLevel, String mediaName, int gender) {
        this.targetId = targetId;
        this.convType = convType;
        this.name = name;
        this.avatarBorder = avatarBorder;
        this.avatarUrl = avatarUrl;
        this.vipLevel = vipLevel;
        this.mediaName = mediaName;
        this.title = title;
        this.gender = gender;
    }

    /**
     * Only userInfo is set and convType is 0; title stays NORMAL, and the other reference fields
     * stay null.
     */
    public ConversationInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        convType = 0;
    }
}
