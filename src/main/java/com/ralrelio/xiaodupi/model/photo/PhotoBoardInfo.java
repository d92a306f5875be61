package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.base.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a shared post's message board: its text and the users who left it.
 */
public class PhotoBoardInfo {
    private String content;
    private List<UserInfo> userList = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }
}
