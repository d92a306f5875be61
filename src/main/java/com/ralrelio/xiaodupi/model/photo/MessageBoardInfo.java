package com.ralrelio.xiaodupi.model.photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The message board lines that a shared post shows in a chat bubble.
 */
public class MessageBoardInfo {
    private final List<PhotoBoardInfo> photoBoardInfoList = new ArrayList<>();

    public List<PhotoBoardInfo> getPhotoBoardInfoList() {
        return photoBoardInfoList;
    }
}
