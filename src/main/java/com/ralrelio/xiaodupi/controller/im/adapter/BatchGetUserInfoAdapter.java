/*
 * Handles the reply to a batch user-info request. Each returned UserInfo is stamped with the
 * current time, wrapped as a DPFriend, and stored for the owner given by currentUid(). Listeners
 * on ImCallbackManager are then told about the wrapped list. A Null is returned whether or not
 * there was a reply, and the Parcelable parts only carry a presence marker so the Creator can
 * rebuild the adapter.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.Null;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FriendDao;
import kotlin.jvm.internal.Intrinsics;

public final class BatchGetUserInfoAdapter extends IResponseAdapter<Null, BatchGetUserInfo.Resp> {
    public static final Parcelable.Creator CREATOR = new BatchGetUserInfoAdapter.Creator();

    public int describeContents() {
        return 0;
    }

    /**
     * When resp is null nothing is stored or reported, and only an empty Null comes back.
     */
    public Null onResponse(Object request, BatchGetUserInfo.Resp resp) {
        if (resp != null) {
            ArrayList friends = new ArrayList();
            Iterator iterator = resp.userInfoList.iterator();

            while (iterator.hasNext()) {
                UserInfo userInfo = (UserInfo) iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(userInfo, "userInfo");
                // Dividing by 1000 turns milliseconds into seconds, for example 1500000000123
                // becomes 1500000000. The same objects are saved below, so the stored records
                // carry this stamp.
                userInfo.setLastUpdateTime(System.currentTimeMillis() / 1000L);
                friends.add(new DPFriend(userInfo));
            }

            FriendDao.forOwner(currentUid()).saveUsers(resp.userInfoList);

            try {
                ImCallbackManager.getInstance().onUserInfoUpdate(friends);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return new Null();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The value 1 is the marker that createFromParcel checks.
        parcel.writeInt(1);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A zero marker gives null instead of an adapter.
            return in.readInt() != 0 ? new BatchGetUserInfoAdapter() : null;
        }

        public final Object[] newArray(int size) {
            return new BatchGetUserInfoAdapter[size];
        }
    }
}
