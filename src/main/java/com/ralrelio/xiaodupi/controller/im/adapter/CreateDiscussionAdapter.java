/*
 * Handles the reply to creating a discussion for the user id from ImHandlerStub.getOrInitUserId().
 * It saves the new discussion through DiscussionDao and any initial messages through
 * ChatMessageDao, pushes the saved messages to ImCallbackManager, and returns the discussion
 * carried in the reply. A null reply stores nothing and ends in a NullPointerException.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.NewDiscussion;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;

import java.util.List;

import unnamed.DiscussionDao;
import unnamed.ChatMessageDao;
import unnamed.ImHandlerStub;
import kotlin.jvm.internal.Intrinsics;

public final class CreateDiscussionAdapter extends IResponseAdapter<DPDiscussion, NewDiscussion.Resp> {
    public static final Parcelable.Creator CREATOR = new CreateDiscussionAdapter.Creator();

    public int describeContents() {
        return 0;
    }

    public DPDiscussion onResponse(Object request, NewDiscussion.Resp resp) {
        String uid = ImHandlerStub.getOrInitUserId();
        if (resp != null) {
            DiscussionDao.forOwner(uid).saveDiscussion(resp.convDiscussion);
            if (resp.initMessages != null) {
                // Listeners get the list that saveMessages returns, not the raw initMessages.
                List<DPMessage> messages = ChatMessageDao.withUid(uid).saveMessages(resp.initMessages);
                ImCallbackManager.getInstance().notifyNewMessages(messages);
            }
        }

        // A null resp skipped all saving above, and Intrinsics.throwNpe throws here, so this
        // method never returns null.
        if (resp == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            DPDiscussion discussion = resp.convDiscussion;
            // This fails if the reply held no convDiscussion, but by then saveDiscussion has
            // already been called with that null value.
            Intrinsics.checkExpressionValueIsNotNull(discussion, "r!!.convDiscussion");
            return discussion;
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The value 1 is the marker that createFromParcel checks before building an adapter.
        parcel.writeInt(1);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new CreateDiscussionAdapter() : null;
        }

        public final Object[] newArray(int size) {
            return new CreateDiscussionAdapter[size];
        }
    }
}
