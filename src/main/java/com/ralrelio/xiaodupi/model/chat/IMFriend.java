/*
 * Wraps a DPFriend as one row of a friend list. Alongside the friend it keeps display state: an
 * index title, a type string, a relation number, a status string and an ItemStatus that starts as
 * NORMAL. The class only stores these values. Nothing in it compares against the string constants,
 * which callers can assign to type or status.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

public class IMFriend {

    public static final String FRIEND_TITLE = "FriendTitle";
    public  static final String STAR_TITLE = "StarTitle";
    public static final String STAR   = "Star";
    public static final String FRIEND = "Friend";
    public static final String TITLE = "Title";
    public static final String APPLY = "apply";
    public static final String RECEIVE = "receive";
    public static final String REJECT = "reject";
    public String status;
    public DPFriend friend;//好友

    public String indexTitle;
    public String type;
    public int relation;

    /**
     * This enum is separate from IMGroupMember.ItemStatus even though the constant names match.
     */
    public ItemStatus itemStatus = ItemStatus.NORMAL;//default;

    public IMFriend(){}

    public IMFriend(DPFriend friend) {
       this.friend = friend;
    }


    public DPFriend getFriend() {
        return friend;
    }

    public void setFriend(DPFriend friend) {
        this.friend = friend;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public void setIndexTitle(String indexTitle) {
        this.indexTitle = indexTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ItemStatus getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(ItemStatus itemStatus) {
        this.itemStatus = itemStatus;
    }

    @Override
    public String toString() {
        return "IMFriend{" +
                "status='" + status + '\'' +
                ", friend=" + friend +
                ", type='" + type + '\'' +
                ", relation=" + relation +
                ", itemStatus=" + itemStatus +
                '}';
    }

    public enum ItemStatus{
        NORMAL,EDITOR,CHECKED,BLACKLIST,NOT_EDITABLE
    }



}
