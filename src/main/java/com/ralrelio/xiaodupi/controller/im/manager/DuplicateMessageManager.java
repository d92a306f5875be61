/*
 * Keeps a bounded record of deleted message ids, persisted in preferences as one underscore-joined
 * string, so incoming messages can be checked against recently deleted ones. addDeleteMessage
 * loads the stored string into an in-memory list on its first call, appends new ids and rewrites
 * the whole string. isDuplicateMessage reads the stored string directly, so it sees every id that
 * addDeleteMessage has written.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PrefsUtil;

public class DuplicateMessageManager {

    public static DuplicateMessageManager instance;
    public Context context;
    public List<String> deletedMessageList;

    public final String DELETED_MESSAGE_ID = "delete_message_id";
    public final int MAX_LENGTH = 20;

    public DuplicateMessageManager(Context context) {
        this.context = context;
    }

    public static DuplicateMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new DuplicateMessageManager(context);
        }
        return instance;
    }

    public void addDeleteMessage(String messageID) {
        // The list is filled from preferences only once; later calls work on the in-memory copy
        // and write it back.
        if (deletedMessageList == null) {
            deletedMessageList = new ArrayList<>();
            String deleteMessageID = (String) PrefsUtil.get(context, DELETED_MESSAGE_ID, "");
            if (!TextUtils.isEmpty(deleteMessageID)) {
                String[] messageIDs = deleteMessageID.split("_");
                Collections.addAll(deletedMessageList, messageIDs);
            }
        }
        if (!deletedMessageList.contains(messageID)) {
            // 超过缓存数量上限，删除最老的信息id
            if (deletedMessageList.size() > MAX_LENGTH) {
                deletedMessageList.remove(0);
            }
            deletedMessageList.add(messageID);
            String deleteMessageID = null;
            // Rebuilds the stored value from scratch, oldest id first, e.g. ids "a", "b" become
            // "a_b".
            for (String id : deletedMessageList) {
                if (deleteMessageID == null) {
                    deleteMessageID = id;
                } else {
                    deleteMessageID = deleteMessageID + "_" + id;
                }
            }
            PrefsUtil.put(context, DELETED_MESSAGE_ID, deleteMessageID);
        }
    }

    /**
     * 判断该消息是否在最近缓存的删除消息列表中
     */
    public boolean isDuplicateMessage(String messageID) {
        String deleteMessageID = (String) PrefsUtil.get(context, DELETED_MESSAGE_ID, "");
        // Wrapping both sides in underscores matches whole ids only: stored "12_345" becomes
        // "_12_345_", which contains "_345_" but not "_34_".
        return ("_" + deleteMessageID + "_").contains("_" + messageID + "_");
    }

}
