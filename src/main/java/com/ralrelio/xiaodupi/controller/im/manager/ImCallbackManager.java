/*
 * Process-wide singleton that forwards IM events to the one OnHandlerListener set through
 * setOnHandlerListener; each forwarding method does nothing while no listener is set. Most of them
 * pass RemoteException on to the caller, while onDeleteConversation and notifyNewMessages catch it
 * and print it. notifyNewMessages routes each message through the singleton's onReceived, one call
 * per message.
 */
package com.ralrelio.xiaodupi.controller.im.manager;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener;

import java.util.List;

public class ImCallbackManager {

    /**
     * The single listener; callbacks are dropped while it is null.
     */
    public OnHandlerListener onHandlerListener;

    /**
     * Returns the instance built by Holder's static initializer, which the JVM runs once, on first
     * access to Holder.
     */
    public static synchronized ImCallbackManager getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static ImCallbackManager INSTANCE = new ImCallbackManager();
    }

    public void notifyNewMessages(List<DPMessage> messageList) {
        for (DPMessage message : messageList) {
            try {
                // Calls getInstance() rather than this, so messages reach the singleton's listener
                // even if this method is called on another instance made with the default
                // constructor.
                getInstance().onReceived(message);
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /****************************************************************************
     *
     *绑定监听实体类
     *
     *
     *****************************************************************************/

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        // Replaces any previous listener; passing null makes every callback a no-op.
        this.onHandlerListener = onHandlerListener;
    }

    public void onChangeDiscussionDisturb(String discussionID, boolean isDisturb) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onChangeDiscussionDisturb(discussionID, isDisturb);
        }
    }

    public void onConnectStateChange(byte connectState) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onConnectStateChange(connectState);
        }
    }

    /**
     * Unlike the other forwarding methods, this one handles the remote failure itself, so callers
     * need no try block.
     */
    public void onDeleteConversation(String discussionID) {
        if (onHandlerListener != null) {
            try {
                onHandlerListener.onDeleteConversation(discussionID);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onDiscussionUpdate(DPDiscussion discussion) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onDiscussionUpdate(discussion);
        }
    }

    public void onGameNotify(String type, String data) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onGameNotify(type, data);
        }
    }

    public void onKickOff() throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onKickOff();
        }
    }

    public void onReceived(DPMessage message) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onReceived(message);
        }
    }

    public void onUserInfoUpdate(List<DPFriend> friends) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onUserInfoUpdate(friends);
        }
    }

    public void onXdpNotify(String type, String data) throws RemoteException {
        if (onHandlerListener != null) {
            onHandlerListener.onXdpNotify(type, data);
        }
    }

}
