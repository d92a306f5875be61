package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.List;

/**
 * Posted when a message board's user lists change, so lists showing that board update its two
 * slots. A null list leaves its slot unchanged.
 */
public class PhotoBoardUpdateEvent {
    public final String boardId;
    public final List<UserInfo> userList1;
    public final List<UserInfo> userList2;

    public PhotoBoardUpdateEvent(String boardId, List<UserInfo> userList1, List<UserInfo> userList2) {
        this.boardId = boardId;
        this.userList1 = userList1;
        this.userList2 = userList2;
    }
}
