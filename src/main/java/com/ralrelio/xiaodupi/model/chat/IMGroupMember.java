/*
 * Pairs one DPDiscussionUser with a row state that starts as NORMAL. Its ItemStatus repeats
 * IMFriend's constant names but is a separate type, so values cannot be passed between the two.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;

public class IMGroupMember {

    public ItemStatus itemStatus = ItemStatus.NORMAL;
    public DPDiscussionUser dpDiscussionUser;

    public IMGroupMember(DPDiscussionUser user) {
        this.dpDiscussionUser = user;
    }

    @Override
    public String toString() {
        return "IMGroupMember{" +
                "dpDiscussionUser=" + dpDiscussionUser +
                ", itemStatus=" + itemStatus +
                '}';
    }


    public enum ItemStatus{
        NORMAL,EDITOR,CHECKED,BLACKLIST,NOT_EDITABLE
    }
}
