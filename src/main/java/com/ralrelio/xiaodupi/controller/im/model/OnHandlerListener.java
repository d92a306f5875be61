package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * What the IM service reports to the app: messages, connection, friends, discussions and pushes. The IM service runs in the app's process, so a Stub is handed over as it is
 * (what the AIDL compiler writes for a local binder).
 */
public interface OnHandlerListener extends IInterface {
    void onReceived(DPMessage message) throws RemoteException;

    void onKickOff() throws RemoteException;

    void onConnectStateChange(byte state) throws RemoteException;

    void onUserInfoUpdate(List<DPFriend> friends) throws RemoteException;

    void onDiscussionUpdate(DPDiscussion discussion) throws RemoteException;

    void onDeleteConversation(String targetId) throws RemoteException;

    void onChangeDiscussionDisturb(String discussionId, boolean disturb) throws RemoteException;

    void onGameNotify(String type, String content) throws RemoteException;

    void onXdpNotify(String type, String content) throws RemoteException;
    abstract class Stub extends Binder implements OnHandlerListener {
        public static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OnHandlerListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof OnHandlerListener ? (OnHandlerListener) iInterface : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
