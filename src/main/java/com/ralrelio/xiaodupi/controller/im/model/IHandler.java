/*
 * Every method except getConnectState returns void, so most results come back later through the
 * callback argument. The nested Stub is the whole binder layer. It registers itself under
 * DESCRIPTOR, and asInterface returns that same object when given its binder, so calls on the
 * result are plain Java calls on the implementation. An implementation extends Stub and supplies
 * the methods declared here.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.venus.AdapterContainer;
import com.ralrelio.xiaodupi.controller.im.venus.IVenusGetDataCallback;

import java.util.List;
import java.util.Map;

/**
 * The IM service's interface: connection, messages, discussions and generic requests. The IM service runs in the app's process, so a Stub is handed over as it is
 * (what the AIDL compiler writes for a local binder).
 */
public interface IHandler extends IInterface {
    void connect() throws RemoteException;

    void disconnect(boolean kickOff) throws RemoteException;

    byte getConnectState() throws RemoteException;

    void setDiscussionIsNotDisturb(String convId, boolean isNotDisturb, IGetDataCallback callback) throws RemoteException;

    void sendMessage(DPMessage msg, ISendMessageCallback callback) throws RemoteException;

    void UpdateMessageIsRead(List<String> ids, IGetDataCallback callback) throws RemoteException;

    /**
     * Replies through IGetHistoryMessageCallback with a list of DPMessage and an isFinish flag,
     * one page per call.
     */
    void getHistoryMessageList(int convType, String targetId, String deadline, IGetHistoryMessageCallback callback) throws RemoteException;

    void getDiscussions(List<String> convList) throws RemoteException;

    void modifyMyDiscussionNickName(String convId, String nickname, IGetDataCallback callback) throws RemoteException;

    void renameDiscussion(String convId, String title, IGetDataCallback callback) throws RemoteException;

    /**
     * GetDataCallback is a plain interface, not an IInterface, so it is passed as an ordinary
     * object reference; it gets the command's JSON on success or a code and message on failure.
     */
    void getData(String command, String dataJson, GetDataCallback dataCallback) throws RemoteException;

    void venusGetTcpData(String cmd, String json, AdapterContainer adapterContainer, IVenusGetDataCallback callback) throws RemoteException;

    /**
     * Unlike venusGetTcpData, the params arrive as a raw Map rather than a JSON string.
     */
    void venusGetHttpData(String cmd, Map json, AdapterContainer adapterContainer, IVenusGetDataCallback callback) throws RemoteException;

    void flushZLog(boolean flush) throws RemoteException;

    void setOnHandlerListener(OnHandlerListener listener) throws RemoteException;

    void handleMessageList(List<DPMessage> msgList) throws RemoteException;

    void quitDiscussion(String convId, String userId, IGetDataCallback callback) throws RemoteException;

    void removeDiscussionMember(String convId, List<String> userIdList, String groupName, IGetDataCallback callback) throws RemoteException;

    void addDiscussionMember(String convId, List<String> userIdList, String groupName, IGetDataCallback callback) throws RemoteException;

    void recallMessage(String msgId, IGetDataCallback callback) throws RemoteException;
    /**
     * Stub has no onTransact override and no proxy class, so it serves only callers holding this
     * very object.
     */
    abstract class Stub extends Binder implements IHandler {
        public static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.IHandler";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and for any binder whose local interface under
         * DESCRIPTOR is not an IHandler, such as a binder from another process, since no proxy is
         * built.
         */
        public static IHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof IHandler ? (IHandler) iInterface : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
