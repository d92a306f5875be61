package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcelable;

import com.ralrelio.xiaodupi.model.chat.IMReportItem;

/**
 * The other side of a conversation, a friend or a discussion, as the chat screens show it.
 */
public interface IConversationTarget extends Parcelable {
    String getConvName();

    String getConvAvatarBorder();

    String getConvImage();

    boolean getVipLevel();

    String getConvTitle();

    IMReportItem.IMReportType getReportType();

    int getConvType();
}
