package com.ralrelio.xiaodupi.model.event.im;

import java.util.List;

/**
 * Carries the members picked to be mentioned in a group message.
 */
public class AtFriendFromDicussionEvent {
    public final int resultType;
    public final List<String> uidList;
    public final List<String> nicknameList;

    public AtFriendFromDicussionEvent(int resultType, List<String> uidList, List<String> nicknameList) {
        this.resultType = resultType;
        this.uidList = uidList;
        this.nicknameList = nicknameList;
    }
}
