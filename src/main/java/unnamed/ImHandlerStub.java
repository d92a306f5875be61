/*
 * Runs the client side of an instant-messaging link over a TCP connection and answers remote
 * binder calls. Each remote operation is posted as a named command through NetworkRequest. When
 * the server accepts a command, the code updates per-user DAOs, stores sync keys in PrefsUtil and
 * broadcasts the change through ImCallbackManager. The constructor configures TcpClient with DNS,
 * connect payload and listeners. Once the client reports it is connected, initData starts paged
 * friend and chat sync, and later "syncId" pushes start incremental sync. The fields userId,
 * loadingMessages and pendingChatSync tie these paged fetches together.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralrelio.component.base.network.TCPHostInfo;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.GetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IGetHistoryMessageCallback;
import com.ralrelio.xiaodupi.controller.im.model.IHandler;
import com.ralrelio.xiaodupi.controller.im.model.ISendMessageCallback;
import com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener;
import com.ralrelio.xiaodupi.controller.im.model.api.Connect;
import com.ralrelio.xiaodupi.controller.im.model.api.Notify;
import com.ralrelio.xiaodupi.controller.im.model.api.Response;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.AddMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.GetHistoryMessageList;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.GetMessageList;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.RecallMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.UpdateMessageReceivedStatus;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.AddDiscussionMember;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.BatchGetDiscussionInfo;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.ModifyDiscussionName;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.ModifyUserDiscussionNickName;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.QuitDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.RemoveDiscussionMember;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.SetDiscussionNotDisturb;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendChangeList;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendList;
import com.ralrelio.xiaodupi.controller.im.utils.ImHelper;
import com.ralrelio.xiaodupi.controller.im.venus.AdapterContainer;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.IVenusGetDataCallback;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;
import com.ralrelio.xiaodupi.controller.im.venus.ResponseContainer;
import com.ralrelio.zztcp.TcpClient;
import com.ralrelio.zztcp.ZLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.reflect.TypeToken;

/**
 * Binder-side IHandler. It sets up the TCP client, relays requests through NetworkRequest, keeps
 * the per-user DAOs and PrefsUtil sync keys up to date, and reports results to remote callbacks.
 * Local stores change only in success paths.
 */
public class ImHandlerStub extends IHandler.Stub {

    /**
     * This field is static, so every instance shares one value, and each constructor call
     * overwrites it. It is appended to every PrefsUtil key ("ChatSyncKey", "FriendSyncKey",
     * "HasGetFriendInfo", "GetFriendSearchId") and picks the per-user DAO, which keeps stored
     * progress separate for each account. disconnect resets it to "" and getOrInitUserId refills
     * it from UserManager when it is empty.
     */
    public static String userId = "";
    /**
     * Monitor held only by syncChat while it reads the stored chat key and decides between
     * starting a fetch and setting pendingChatSync.
     */
    public Object syncLock = new Object();
    /**
     * Set when a chat sync push arrives while a paged chat fetch is still running. The last page
     * of that run clears it and starts one more fetch from the newest search id, so several pushes
     * during one run lead to a single extra fetch.
     */
    public boolean pendingChatSync;
    /**
     * True from the start of fetchChatMessages until the last page arrives, the response has no
     * messageList, or the request fails.
     */
    public boolean loadingMessages;
    /**
     * Becomes true on the first reported state 0, and nothing in this class sets it back to false.
     * Until then, the syncing state 3 is swallowed by onConnectStateChanged.
     */
    public boolean hasConnected;


    /**
     * Used for every PrefsUtil read and write, and for building the connect payload.
     */
    public Context context;

    /**
     * The order matters here: the network monitor starts, the DNS and connect-info listeners are
     * installed, host and port are set, and only then are the status and push listeners
     * registered. Assigning this.userId writes the shared static field.
     */
    public ImHandlerStub(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        NetworkRequest.startNetworkMonitor();
        TCPHostInfo hostInfo = ServerEnvironment.tcpHostInfo;
        // Logs the host info's hash code, IP and port, which shows which endpoint this instance
        // was configured with.
        Logger2.log("IMHandlerStub " + hostInfo.hashCode() + " " + hostInfo.ipAddress + " " + hostInfo.port);
        // TcpClient asks this listener for the addresses of a domain. Each InetAddress from
        // DnsResolver becomes its textual host address in the same order, so two resolved
        // addresses give a two-element array. A null result gives an empty array.
        TcpClient.setHttpDnsListener(new TcpClient.GetHttpDnsListener() {
            @Override
            public String[] getHttpDns(String domain) {
                List<InetAddress> ipList = DnsResolver.getInstance().resolve(domain);
                if (ipList == null)
                    return new String[0];
                String[] list = new String[ipList.size()];
                for (int i = 0; i < ipList.size(); i++) {
                    list[i] = ipList.get(i).getHostAddress();
                }
                return list;
            }
        });

        // Passes the domain, a fixed IP, the port and the TLS flag to TcpClient. The connect-info
        // listener is called back whenever TcpClient needs the handshake payload, so the payload
        // is rebuilt from the current context and app key on each connection rather than once
        // here.
        TcpClient.initHostAndPort(hostInfo.domain, hostInfo.ipAddress, hostInfo.port, hostInfo.isTls, new TcpClient.GetConnectInfoListener() {
            @Override
            public String getConnectInfo() {
                String payload = Connect.getConnectReqPayload(getContext(ImHandlerStub.this), hostInfo.appKey);
                Logger2.log("IMHandlerStub payload" + payload);
                return payload;
            }
        });

        // Registered last so that status changes and pushes reach an instance whose TcpClient
        // setup is already complete.
        registerTcpListeners();
    }

    @Override
    public void connect() throws RemoteException {
        // Returns without waiting for the connection. The outcome arrives later through the status
        // listener installed in registerTcpListeners.
        TcpClient.makeSureConnected();
    }

    @Override
    public void disconnect(boolean kickOff) throws RemoteException {
        // The shared userId is cleared before the asynchronous disconnect, so PrefsUtil keys and
        // DAOs use the empty id until something sets it again. A kick-off passes code 4 to
        // TcpClient, any other disconnect passes 5.
        this.userId = "";
        TcpClient.disconnectAsync(kickOff ? 4 : 5, false);
    }

    @Override
    public byte getConnectState() throws RemoteException {
        // Only translates the raw TcpClient status through toConnectStateCode; for example, raw 2
        // becomes 0. State 3 never comes from here, because only fetchChatMessages reports it
        // through onConnectStateChanged.
        int state = TcpClient.getConnectStatus();
        return toConnectStateCode(state);
    }

    @Override
    public void setDiscussionIsNotDisturb(String convId, final boolean isNotDisturb, final IGetDataCallback callback) throws RemoteException {
        // The callback may be null here and is checked before each use. The local DAO and
        // broadcasts change only inside onSuccess, so a failed request leaves the stored flag
        // untouched.
        NetworkRequest.post("discussion.SetUserDisturbStatus", new SetDiscussionNotDisturb.Req(convId, isNotDisturb), new TypeToken<Response<SetDiscussionNotDisturb.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<SetDiscussionNotDisturb.Resp>() {
            @Override
            public void onError(int errorCode, String message) {
                try {
                    if (callback != null)
                        callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(SetDiscussionNotDisturb.Resp respData) {
                try {
                    // The DAO is written before the broadcast so that listeners reading the store
                    // see the new flag. If the broadcast throws RemoteException, execution jumps
                    // to the catch and the caller's callback is not invoked.
                    DiscussionDao.forOwner(getUserId()).setNotDisturb(convId, isNotDisturb);
                    ImCallbackManager.getInstance().onChangeDiscussionDisturb(convId, isNotDisturb);
                    if (callback != null)
                        callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sendMessage(final DPMessage msg, final ISendMessageCallback callback) throws RemoteException {
        // The anonymous TypeToken subclass keeps the full generic type Response<AddMessage.Resp>
        // at runtime, which a plain class literal would lose, so the response body can be parsed
        // into the right class.
        Type type = new TypeToken<Response<AddMessage.Resp>>() {
        }.getType();
        AddMessage.Req req = new AddMessage.Req(msg);
        // On success, fields from the server are copied onto the same msg object that the caller
        // passed in, and that object is returned. On error, msg goes back unchanged together with
        // the error code.
        NetworkRequest.post("chat.AddMessage", req, type, new NetworkRequest.ResponseCallback<AddMessage.Resp>() {
            @Override
            public void onSuccess(AddMessage.Resp respData) {
                String id = respData.getId();
                int legalStatus = respData.getLegalStatus();
                boolean isSelfOnly = respData.isSelfOnly();
                int forbiddenHour = respData.getForbiddenHour();
                String syncId = respData.getSyncId();

                // The id and syncId overwrite the message only when the server sends a non-empty
                // value, otherwise the existing values are kept. legalStatus is always copied.
                if (!TextUtils.isEmpty(id)) {
                    msg.setId(id);
                }
                msg.setLegalStatus(legalStatus);
                // This only ever sets the self-only flag. A false value from the server leaves
                // whatever flag the content already had.
                if (isSelfOnly) {
                    msg.getMsgContent().setIsSelfOnly(true);
                }
                // Copied only when positive, so a zero or negative value leaves the message's
                // existing value in place.
                if (forbiddenHour > 0) {
                    msg.setForbiddenSecond(forbiddenHour);
                }
                if (!TextUtils.isEmpty(syncId)) {
                    msg.setSyncId(syncId);
                }

                try {
                    if (callback != null) {
                        callback.onSuccess(msg);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    if (callback != null)
                        callback.onError(msg, errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void UpdateMessageIsRead(final List<String> ids, final IGetDataCallback callback) throws RemoteException {
        final Type type = new TypeToken<Response<UpdateMessageReceivedStatus.Resp>>() {
        }.getType();
        // Every id in the list is sent with the READ received status in one request.
        UpdateMessageReceivedStatus.Req req = new UpdateMessageReceivedStatus.Req(ids, DPMessage.RECEIVED_STATUS_READ);
        NetworkRequest.post("chat.UpdateMsgReceivedStatus", req, type, new NetworkRequest.ResponseCallback<UpdateMessageReceivedStatus.Resp>() {
            @Override
            public void onSuccess(UpdateMessageReceivedStatus.Resp respData) {
                ChatMessageDao dao = ChatMessageDao.withUid(getUserId());
                // The local rows are marked only after the server accepts the change, so a failed
                // request leaves them as they were.
                dao.markSyncedAsRead(ids);
                try {
                    callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getHistoryMessageList(final int convType, final String targetId, final String deadline, final IGetHistoryMessageCallback callback) throws RemoteException {
        Type type = new TypeToken<Response<GetHistoryMessageList.Resp>>() {
        }.getType();
        // The argument order (targetId, convType, deadline) differs from this method's parameter
        // order. Nothing is stored locally; the page goes straight back to the caller.
        GetHistoryMessageList.Req req = new GetHistoryMessageList.Req(targetId, convType, deadline);
        NetworkRequest.post("chat.GetHistoryMessageList", req, type, new NetworkRequest.ResponseCallback<GetHistoryMessageList.Resp>() {
            @Override
            public void onSuccess(GetHistoryMessageList.Resp resp) {
                try {
                    // isFinish tells the caller whether older pages remain. This method never
                    // requests the next page itself.
                    callback.onSuccess(resp.messageList.result, resp.messageList.pages.isFinish);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDiscussions(List<String> convList) throws RemoteException {
        // A null or empty list returns before any request, so no broadcast follows.
        if (convList == null || convList.size() == 0)
            return;
        // No caller callback is involved, and errors are dropped. Results reach the app only
        // through the DAO and ImCallbackManager broadcasts.
        NetworkRequest.post("discussion.BatchGetDiscussionInfo", new BatchGetDiscussionInfo.Req(convList), new TypeToken<Response<BatchGetDiscussionInfo.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<BatchGetDiscussionInfo.Resp>() {
            @Override
            public void onError(int errorCode, String message) {

            }

            @Override
            public void onSuccess(BatchGetDiscussionInfo.Resp respData) {
                if (respData.convDiscussions != null) {
                    // All discussions are saved before any update is broadcast, so a listener
                    // reacting to the first one already finds the others in the store.
                    DiscussionDao.forOwner(getUserId()).saveDiscussions(respData.convDiscussions);
                    for (DPDiscussion dis : respData.convDiscussions) {
                        try {
                            ImCallbackManager.getInstance().onDiscussionUpdate(dis);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // Member uids are gathered from every returned discussion without removing
                    // duplicates, so a user in two discussions is added twice. The whole list then
                    // goes to ImHelper in one call.
                    List<Long> members = new ArrayList<>();
                    for (DPDiscussion dis : respData.convDiscussions) {
                        for (DPDiscussionUser u : dis.getMembers()) {
                            // Long.valueOf parses the uid string and throws NumberFormatException
                            // if it is not numeric.
                            members.add(Long.valueOf(u.getUid()));
                        }
                    }
                    ImHelper.getInstance().getNotExistUser(members);
                }
            }
        });
    }

    @Override
    public void modifyMyDiscussionNickName(final String convId, final String nickname, final IGetDataCallback callback) throws RemoteException {
        NetworkRequest.post("discussion.ModifyUserDiscussionNickname", new ModifyUserDiscussionNickName.Req(convId, nickname), new TypeToken<Response<ModifyUserDiscussionNickName.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<ModifyUserDiscussionNickName.Resp>() {
            @Override
            public void onSuccess(ModifyUserDiscussionNickName.Resp respData) {
                // Uses the current shared userId as the member whose nickname changes. The updated
                // discussion returned by the DAO is the object that gets broadcast.
                DPDiscussion discussion = DiscussionDao.forOwner(getUserId()).updateNickname(convId, getUserId(), nickname);
                try {
                    ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                    callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void renameDiscussion(final String convId, final String title, final IGetDataCallback callback) throws RemoteException {
        NetworkRequest.post("discussion.ModifyDiscussionName", new ModifyDiscussionName.Req(convId, title), new TypeToken<Response<ModifyDiscussionName.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<ModifyDiscussionName.Resp>() {
            @Override
            public void onSuccess(ModifyDiscussionName.Resp respData) {
                // The name is updated locally first. Any messages in the response are then saved
                // and forwarded to listeners before the discussion update and the caller's success
                // callback.
                DPDiscussion discussion = DiscussionDao.forOwner(getUserId()).updateName(convId, title);
                if (respData != null && respData.messages != null) {
                    ChatMessageDao.withUid(getUserId()).saveMessages(respData.messages);
                    notifyNewMessages(respData.messages);
                }
                try {
                    ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                    callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getData(String command, String dataJson, final GetDataCallback dataCallback) throws RemoteException {
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // A generic passthrough: the command name and raw JSON string go out unchanged, the
        // response body is parsed as a plain Object, and it is serialized back to a JSON string
        // for the binder caller.
        NetworkRequest.post(command, dataJson, type, new NetworkRequest.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object respData) {
                Logger2.log("responseData " + respData);
                try {
                    String resJson = JsonUtils.getInstance().toJson(respData);
                    if (dataCallback != null) {
                        dataCallback.onSuccess(resJson);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    if (dataCallback != null) {
                        dataCallback.onFailed(errorCode, message);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void venusGetTcpData(String cmd, String json, AdapterContainer adapterContainer, IVenusGetDataCallback callback) {
        // Delegates to the static helper so that the same path can be used without a handler
        // instance.
        requestTcpData(cmd, json, adapterContainer, callback);
    }

    @Override
    public void venusGetHttpData(String cmd, Map json, AdapterContainer adapterContainer, IVenusGetDataCallback callback) {
        requestHttpData(cmd, json, adapterContainer, callback);
    }

    /**
     * The response type is read reflectively from the adapter's class. That class must directly
     * extend a parameterized type, otherwise the cast throws synchronously before any request is
     * sent. With no adapter, the type is null and the result is expected to be a raw String.
     */
    public static void requestTcpData(String command, final String json, final AdapterContainer adapterContainer, final IVenusGetDataCallback callback) {
        final IResponseAdapter adapter = adapterContainer.getIAdapter();
        // For an adapter declared as X extends Base<A, B>, getActualTypeArguments()[1] yields B,
        // which tells NetworkRequest what type to parse the body into.
        final Type type = adapter != null ? ((ParameterizedType) adapter.getClass().getGenericSuperclass()).getActualTypeArguments()[1] : null;
        NetworkRequest.post(command, json, type, new NetworkRequest.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object res) {
                try {
                    ResponseContainer resContainer = new ResponseContainer();
                    if (adapter == null) {
                        // Without an adapter, the result is cast to String and sent back as JSON
                        // text; a different result type throws ClassCastException here.
                        resContainer.setDataJson((String) res);
                        callback.onSuccess(resContainer);
                    } else {
                        // The adapter receives both the original request JSON and the parsed
                        // response, and turns them into the parcelable sent across the binder.
                        ImParcelable resParcelable = adapter.onResponse(json, res);
                        resContainer.setParcelable(resParcelable);
                        callback.onSuccess(resContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailed(-1, e.getMessage());
                    } catch (RemoteException re) {
                        re.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                try {
                    callback.onFailed(errorCode, errorMsg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With an adapter, the response type is its superclass's second type argument. Without one, it
     * is the first type argument of the container's own class. Either class must directly extend a
     * parameterized type.
     */
    public static void requestHttpData(String url, final Map data, final AdapterContainer adapterContainer, final IVenusGetDataCallback callback) {
        final IResponseAdapter adapter = adapterContainer.getIAdapter();
        final Type type = ((ParameterizedType) (adapter == null ? adapterContainer
                .getClass() : adapter.getClass()).getGenericSuperclass())
                .getActualTypeArguments()[adapter == null ? 0 : 1];
        // The listener is attached before post is called so that the result is delivered to this
        // callback. The third post argument is null.
        DupiHttpClient request = new DupiHttpClient();
        request.listener = new HttpHelper.ResultCallback2() {
            @Override
            public void onResult(Object res, HttpHelper.RequestError error) {
                try {
                    // A transport error goes to onFailed. Parse or cast failures are caught below,
                    // printed and also reported to onFailed.
                    if (error != null) {
                        callback.onFailed(error.code, error.getMessage());
                    } else {
                        // Unlike the TCP path, where NetworkRequest parses the body, the raw
                        // result is parsed here from its toString() form into the reflected type.
                        Object resObj = JsonUtils.getInstance().fromJson(res.toString(), type);
                        ResponseContainer resContainer = new ResponseContainer();
                        if (adapter == null) {
                            // Without an adapter, the parsed object itself must be an
                            // ImParcelable. Anything else throws ClassCastException, which the
                            // catch below turns into onFailed(-1, ...).
                            resContainer.setParcelable((ImParcelable) resObj);
                            callback.onSuccess(resContainer);
                        } else {
                            ImParcelable resParcelable = adapter.onResponse(data, resObj);
                            resContainer.setParcelable(resParcelable);
                            callback.onSuccess(resContainer);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        callback.onFailed(-1, e.getMessage());
                    } catch (RemoteException re) {
                        re.printStackTrace();
                    }
                }
            }
        };
        request.post(url, data, null);
    }

    @Override
    public void flushZLog(boolean flush) throws RemoteException {
        // Forwards the flag to ZLog's appender unchanged.
        ZLog.appenderFlush(flush);
    }

    @Override
    public void setOnHandlerListener(final OnHandlerListener listener) throws RemoteException {
        // Stored in the ImCallbackManager singleton, which is where every broadcast in this class
        // is sent.
        ImCallbackManager.getInstance().setOnHandlerListener(listener);
    }

    /**
     * Runs when TcpClient reports status 2. If the full friend list was finished before, only
     * changes since the stored FriendSyncKey are fetched; otherwise the paged full list resumes.
     * Chat sync starts right after, independently, so both requests are in flight at once.
     */
    public final void initData() {
        boolean hasGetFriendInfoList = PrefsUtil.get(context, "HasGetFriendInfo" + userId, false);
        Logger2.log("initData hasGetFriendInfoList " + hasGetFriendInfoList);
        if (hasGetFriendInfoList) {
            String oldSyncKey = PrefsUtil.get(context, "FriendSyncKey" + userId, "");
            fetchFriendChanges(oldSyncKey);
        } else {
            resumeFriendList();
        }
        String chatOldSearchId = PrefsUtil.get(context, "ChatSyncKey" + userId, "");
        Logger2.log("initData chatOldSearchId " + chatOldSearchId);
        fetchChatMessages(chatOldSearchId);
    }


    /**
     * Each call handles one page and calls itself with the next search id until the server reports
     * isFinish, which is how a multi-page chat backlog is walked.
     */
    public final void fetchChatMessages(String searchId) {
        GetMessageList.Req req = new GetMessageList.Req(searchId);
        Type type = new TypeToken<Response<GetMessageList.Resp>>() {
        }.getType();
        loadingMessages = true;
        // Reports syncing state 3. onConnectStateChanged drops it if state 0 has never been
        // reached.
        onConnectStateChanged((byte) 3);
        Logger2.log("getMessageList search_id:" + searchId);
        NetworkRequest.post("chat.GetMessageList", req, type, new NetworkRequest.ResponseCallback<GetMessageList.Resp>() {
            @Override
            public void onSuccess(GetMessageList.Resp respData) {
                // A null messageList ends the run without updating the stored key and without
                // reporting state 0.
                if (respData.messageList == null) {
                    loadingMessages = false;
                    return;
                }

                if (respData.messageList.result != null) {
                    handleMessageList(respData.messageList.result);
                }

                // The key is saved after each page is processed, so an interrupted run resumes
                // from the last stored page on the next initData.
                PrefsUtil.put(getContext(ImHandlerStub.this), "ChatSyncKey" + getUserId(), respData.messageList.pages.searchId);

                // Example: page A returns isFinish false with searchId s1, so fetch(s1) runs. Page
                // B returns isFinish true with s2, so loading ends; if a push arrived meanwhile,
                // fetch(s2) starts and reports 3, and then this branch reports 0.
                if (respData.messageList.pages.isFinish == false) {
                    fetchChatMessages(respData.messageList.pages.searchId);
                } else {
                    loadingMessages = false;
                    if (pendingChatSync) {
                        pendingChatSync = false;
                        fetchChatMessages(respData.messageList.pages.searchId);
                    }
                    onConnectStateChanged((byte) 0);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failure only clears the loading flag. pendingChatSync stays as it was, and no
                // state 0 is reported.
                loadingMessages = false;
            }
        });

    }


    /**
     * Pages through the full friend list, one call per page, following the search id that the
     * server returns.
     */
    public final void fetchFriendList(final String searchId) {
        Type type = new TypeToken<Response<GetFriendList.Resp>>() {
        }.getType();
        GetFriendList.Req req = new GetFriendList.Req(searchId);
        NetworkRequest.post("friend.GetFriendList", req, type, new NetworkRequest.ResponseCallback<GetFriendList.Resp>() {
            @Override
            public void onSuccess(GetFriendList.Resp respData) {
                if (respData.friendList == null)
                    return;
                // Stores this page's isFinish, so the flag becomes true only when the last page
                // arrives. Until then, initData and syncFriends treat the full list as incomplete.
                PrefsUtil.put(getContext(ImHandlerStub.this), "HasGetFriendInfo" + getUserId(), respData.friendList.pages.isFinish);

                if (respData.friendList.result != null) {
                    List<Long> uidList = new ArrayList<>();
                    ArrayList<DPFriend> friendList = new ArrayList<>();
                    // Each server entry becomes a DPFriend marked as a friend. Star and remark are
                    // copied only when friendInfo is present.
                    for (GetFriendList.Resp.FriendList.ServerFriend serverFriend : respData.friendList.result) {
                        DPFriend dpFriend = new DPFriend();
                        dpFriend.setIsFriend(true);
                        dpFriend.setUid(serverFriend.friendUid);

                        GetFriendList.Resp.FriendList.FriendInfo friendInfo = serverFriend.friendInfo;
                        if (friendInfo != null) {
                            dpFriend.setStar(friendInfo.isStar);
                            dpFriend.setRemark(friendInfo.remark);
                        }

                        // Long.parseLong throws NumberFormatException if a uid is not numeric.
                        uidList.add(Long.parseLong(dpFriend.getUid()));
                        friendList.add(dpFriend);
                    }

                    // Friends are saved before the page's search id is stored, so resumeFriendList
                    // restarts after the last page that was actually saved.
                    FriendDao.forOwner(getUserId()).saveFriends(friendList);
                    PrefsUtil.put(getContext(ImHandlerStub.this), "GetFriendSearchId" + getUserId(), respData.friendList.pages.searchId);
                    ImHelper.getInstance().getNotExistUser(uidList);
                }

                // The next page is requested before the sync key below is written, so on a
                // multi-page list the key is stored while that request is already posted.
                if (!respData.friendList.pages.isFinish) {
                    fetchFriendList(respData.friendList.pages.searchId);
                }
                // Stored only when non-empty, which keeps an earlier key from being replaced by a
                // blank one.
                if (!TextUtils.isEmpty(respData.syncKey)) {
                    PrefsUtil.put(getContext(ImHandlerStub.this), "FriendSyncKey" + getUserId(), respData.syncKey);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    public final void fetchFriendChanges(final String remoteSyncKey) {
        // Returns at once when the shared userId is empty, for example after disconnect, so no
        // request is sent.
        if (TextUtils.isEmpty(userId))
            return;
        GetFriendChangeList.Req req = new GetFriendChangeList.Req(remoteSyncKey);
        Type type = new TypeToken<Response<GetFriendChangeList.Resp>>() {
        }.getType();
        Logger2.log("initData getFriendChangeList " + remoteSyncKey);
        NetworkRequest.post("friend.GetFriendChangeList", req, type, new NetworkRequest.ResponseCallback<GetFriendChangeList.Resp>() {
            @Override
            public void onSuccess(GetFriendChangeList.Resp respData) {
                // When the server reports the key as expired, the local friends and all three
                // friend preference values are cleared, and resumeFriendList then rebuilds the
                // list from its first page.
                if (respData.isExpire) {
                    FriendDao.forOwner(getUserId()).clearFriends();
                    PrefsUtil.put(getContext(ImHandlerStub.this), "HasGetFriendInfo" + getUserId(), false);
                    PrefsUtil.put(getContext(ImHandlerStub.this), "FriendSyncKey" + getUserId(), "");
                    PrefsUtil.put(getContext(ImHandlerStub.this), "GetFriendSearchId" + getUserId(), "");
                    resumeFriendList();
                } else if (respData.friendChangeList != null && respData.friendChangeList.result != null) {
                    // Changes are applied first and then the affected friends are read back. The
                    // uids go into a Set, so three changes for two users lead to two lookups.
                    FriendDao.forOwner(getUserId()).applyFriendChanges(respData.friendChangeList.result);
                    Set<String> uids = new HashSet<>();
                    for (GetFriendChangeList.Resp.FriendChangeList.FriendChange fc : respData.friendChangeList.result) {
                        uids.add(fc.uid);
                    }
                    Map<String, DPFriend> friendMap = FriendDao.forOwner(getUserId()).getFriendMap(uids);
                    List<DPFriend> friendList = new ArrayList<>();
                    // The map's values are copied into a list in the map's iteration order and
                    // broadcast as one user-info update.
                    for (String key : friendMap.keySet()) {
                        friendList.add(friendMap.get(key));
                    }
                    try {
                        ImCallbackManager.getInstance().onUserInfoUpdate(friendList);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // The key is saved only when non-empty, and paging continues until the server
                    // reports isFinish.
                    if (!TextUtils.isEmpty(respData.friendChangeList.pages.searchId)) {
                        PrefsUtil.put(getContext(ImHandlerStub.this), "FriendSyncKey" + getUserId(), respData.friendChangeList.pages.searchId);
                    }
                    if (!respData.friendChangeList.pages.isFinish) {
                        fetchFriendChanges(respData.friendChangeList.pages.searchId);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    /**
     * This and the following static helpers give the anonymous listeners a way to reach this
     * instance's fields and methods through an explicit handler argument.
     */
    public static Context getContext(ImHandlerStub handler) {
        return handler.context;
    }

    public static void setConnectState(ImHandlerStub handler, byte state) {
        handler.onConnectStateChanged(state);
    }

    public static void handlePushStatic(ImHandlerStub handler, String type, String content) {
        handler.handlePush(type, content);
    }

    public static void fetchFriendListStatic(ImHandlerStub handler, String searchId) {
        handler.fetchFriendList(searchId);
    }

    public static void notifyNewMessagesStatic(ImHandlerStub handler, List list) {
        handler.notifyNewMessages(list);
    }

    /**
     * Returns the value just assigned, which is the flag itself.
     */
    public static boolean setLoadingMessages(ImHandlerStub handler, boolean flag) {
        return handler.loadingMessages = flag;
    }

    public static void initDataStatic(ImHandlerStub handler) {
        handler.initData();
    }

    public static void fetchFriendChangesStatic(ImHandlerStub handler, String searchId) {
        handler.fetchFriendChanges(searchId);
    }

    public static boolean setPendingChatSync(ImHandlerStub handler, boolean flag) {
        return handler.pendingChatSync = flag;
    }

    public static void resumeFriendListStatic(ImHandlerStub handler) {
        handler.resumeFriendList();
    }

    public static void fetchChatMessagesStatic(ImHandlerStub handler, String searchId) {
        handler.fetchChatMessages(searchId);
    }

    public static boolean isPendingChatSync(ImHandlerStub handler) {
        return handler.pendingChatSync;
    }

    /**
     * Returns the shared field as it is, which may be empty after disconnect. getOrInitUserId is
     * the variant that refills it.
     */
    public static String getUserId() {
        return userId;
    }

    public static String getOrInitUserId() {
        if (TextUtils.isEmpty(userId)) {
            // Only an empty value is replaced from UserManager. A non-empty id is returned
            // unchanged, even if UserManager holds a different one.
            userId = UserManager.instance.getUserId();
        }
        return userId;
    }

    /**
     * 订阅TCP Push消息
     */

    public final void registerTcpListeners() {
        // Only disconnect reason 1 is forwarded, as a kick-off. Every other reason is ignored
        // here.
        TcpClient.setOnServerDisconnect(new TcpClient.ServerDisconnectListener() {
            @Override
            public void onServerDisconnect(final int reason) {
                if (reason == 1) {
                    try {
                        ImCallbackManager.getInstance().onKickOff();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Incoming server pushes arrive through this send-request hook with a type and a payload,
        // and each is passed to handlePush.
        TcpClient.setOnSendReq(new TcpClient.SendReqListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onSendReq(final String type, final String content) {
                handlePushStatic(ImHandlerStub.this, type, content);
            }
        });

        // For status 2, initData runs before the state is reported, so the sync requests are
        // posted before listeners hear state 0. Example: status 2 leads to initData, then code 0,
        // and hasConnected becomes true.
        TcpClient.setOnConnStatusChange(new TcpClient.ConnStatusChangeListener() {
            @Override
            public void onConnStatusChange(int state) {
                Logger2.log("ConnectStateChangeEvent " + state);
                if (state == 2) {
                    initDataStatic(ImHandlerStub.this);
                }
                setConnectState(ImHandlerStub.this, toConnectStateCode(state));
            }
        });
    }

    // maps the TCP client status (1, 2, anything else) to the state code reported to clients (1, 0, 2)
    public final byte toConnectStateCode(int state) {
        // Starts at 2, so any status other than 1 or 2 is reported as 2.
        byte s = 2;
        if (state == 1)
            s = 1;
        else if (state == 2)
            s = 0;
        return s;
    }

    public final void onConnectStateChanged(final byte state) {
        // State 3 is dropped until state 0 has been seen. Every other value is forwarded
        // unchanged.
        byte finalState = state;
        // the syncing state (3) is only reported once state 0 has been reached
        if (state == 3 && hasConnected) {
            finalState = 3;
        } else if (state == 3) {
            return;
        } else if (state == 0) {
            // Latched before the broadcast, so a state 3 report arriving during that broadcast is
            // already let through.
            hasConnected = true;
        }

        try {
            ImCallbackManager.getInstance().onConnectStateChange(finalState);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void handlePush(String type, String content) {
        Logger2.log("onPushReceived type = " + type + " payload = " + content);

        // "syncId" pushes carry both sync keys and start chat sync and then friend sync. Any other
        // non-empty type is forwarded unchanged to onXdpNotify, and an empty or null type is
        // ignored.
        if (TextUtils.equals(type, "syncId")) {
            Notify notify = JsonUtils.getInstance().fromJson(content, Notify.class);
            syncChat(notify.chatSyncKey);
            syncFriends(notify.friendSyncKey);
        } else if (!TextUtils.isEmpty(type)) {
            try {
                ImCallbackManager.getInstance().onXdpNotify(type, content);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void syncFriends(final String remoteSyncKey) {
        // An empty remote key does nothing.
        if (TextUtils.isEmpty(remoteSyncKey))
            return;
        // Pushes are ignored while the full friend list is still incomplete, because the paged
        // full fetch stores its own sync key when it ends.
        boolean hasGetFriendInfoList = PrefsUtil.get(context, "HasGetFriendInfo" + userId, false);
        if (hasGetFriendInfoList) {
            String oldSyncKey = PrefsUtil.get(context, "FriendSyncKey" + userId, "");
            if (!TextUtils.isEmpty(oldSyncKey)) {
                // Keys are compared as strings with String.compareTo, for example "b2" against
                // "b1" gives a positive result. The fetch starts from the stored key, not the
                // remote one.
                if (remoteSyncKey.compareTo(oldSyncKey) > 0) {
                    fetchFriendChanges(oldSyncKey);
                }
            } else {
                // With a finished list but no stored key, changes are requested from an empty key.
                fetchFriendChanges("");
            }
        }
    }

    public final void syncChat(final String remoteSyncKey) {
        if (TextUtils.isEmpty(remoteSyncKey))
            return;
        // Serializes concurrent syncChat calls while they read the stored key and choose between
        // fetching now and deferring.
        synchronized (syncLock) {
            String oldSyncKey = PrefsUtil.get(context, "ChatSyncKey" + userId, "");
            if (!TextUtils.isEmpty(oldSyncKey)) {
                // A newer remote key starts a fetch from the stored key. If a run is already
                // going, the sync is deferred through pendingChatSync instead of starting a second
                // run in parallel.
                if (remoteSyncKey.compareTo(oldSyncKey) > 0) {
                    if (loadingMessages == false) {
                        fetchChatMessages(oldSyncKey);
                    } else {
                        pendingChatSync = true;
                    }
                }
            } else {
                // With no stored chat key, a fetch starts from an empty search id.
                fetchChatMessages("");
            }
        }
    }

    public final void resumeFriendList() {
        // Continues from the last saved page's search id. After an expiry reset, that value is
        // empty, so paging starts over.
        String nextListSearchId = PrefsUtil.get(context, "GetFriendSearchId" + userId, "");
        fetchFriendList(nextListSearchId);
    }

    @Override
    public void handleMessageList(List<DPMessage> msgList) {
        // Messages are split two ways. Non-command messages are stored, and only the list returned
        // by saveMessages is broadcast. Command messages skip the store but are still broadcast.
        List<DPMessage> visibleMsgList = new ArrayList<>();
        List<DPMessage> commands = new ArrayList<>();
        Set<Long> userIds = new HashSet<>();
        for (DPMessage msg : msgList) {
            long uid;
            // For conversation type 0, the other party's uid is collected: the target when the
            // sender is 0 or the current user, otherwise the sender. The Set removes repeated
            // uids.
            if (msg.getConvType() == 0) {
                // The sender is compared with the id from UserManager, not with the shared userId
                // field. The boxed Long is unboxed, so the comparison is numeric.
                if (msg.getSenderUid() == 0 || msg.getSenderUid() == Long.valueOf(UserManager.instance.getUserId())) {
                    uid = Long.valueOf(msg.getTargetId());
                } else {
                    uid = msg.getSenderUid();
                }
                userIds.add(uid);
            }
            if (isVisibleMessage(msg)) {
                visibleMsgList.add(msg);
            }

            // Command messages are added here, apart from the visible list built above.
            if (msg.getMsgType().equals("command"))
                commands.add(msg);
        }

        ChatMessageDao dao = ChatMessageDao.withUid(userId);
        // saveMessages returns the subset to broadcast, which is not necessarily every visible
        // message passed in.
        List<DPMessage> unreadMsgList = dao.saveMessages(visibleMsgList);
        notifyNewMessages(unreadMsgList);
        notifyNewMessages(commands);
        List<Long> uids = new ArrayList<>(userIds);
        // All collected uids are sent to ImHelper in one call.
        ImHelper.getInstance().getNotExistUser(uids);
    }

    public final boolean isVisibleMessage(DPMessage msg) {
        // Returns false exactly when msgType equals "command", and true for any other type.
        boolean isCommand = msg.getMsgType().equals("command");
        if (isCommand)
            return false;
        else
            return true;
    }

    public final void notifyNewMessages(List<DPMessage> newMsgs) {
        // Every broadcast of new messages from this class goes through this one call.
        ImCallbackManager.getInstance().notifyNewMessages(newMsgs);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = false;
        try {
            // Any exception from the stub's dispatch is printed with its stack trace and then
            // rethrown unchanged, so the binder caller still sees the failure.
            result = super.onTransact(code, data, reply, flags);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return result;
    }

    @Override
    public void quitDiscussion(final String convId, final String userId, final IGetDataCallback callback) throws RemoteException {
        // The userId parameter hides the static field. The request carries the passed id, while
        // the DAO and getUserId() use the shared field.
        NetworkRequest.post("discussion.QuitDiscussion", new QuitDiscussion.Req(convId, userId), new TypeToken<Response<QuitDiscussion.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<QuitDiscussion.Resp>() {
            @Override
            public void onSuccess(QuitDiscussion.Resp respData) {
                // The discussion is removed locally before the conversation-deleted broadcast and
                // the caller's success callback.
                DiscussionDao.forOwner(getUserId()).removeDiscussion(convId);
                try {
                    ImCallbackManager.getInstance().onDeleteConversation(convId);
                    callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void removeDiscussionMember(final String convId, final List<String> userIdList, final String groupName, final IGetDataCallback callback) throws RemoteException {
        NetworkRequest.post("discussion.RemoveDiscussionMember", new RemoveDiscussionMember.Req(convId, userIdList, groupName), new TypeToken<Response<RemoveDiscussionMember.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<RemoveDiscussionMember.Resp>() {
            @Override
            public void onSuccess(RemoveDiscussionMember.Resp respData) {
                DiscussionDao dao = DiscussionDao.forOwner(getUserId());
                // removeMembers returns the updated discussion that is broadcast below. The
                // response's messages are saved and forwarded before that broadcast.
                DPDiscussion discussion = dao.removeMembers(convId, userIdList, groupName);

                ChatMessageDao.withUid(getUserId()).saveMessages(respData.messages);
                notifyNewMessages(respData.messages);

                try {
                    ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                    callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addDiscussionMember(final String convId, final List<String> userIdList, final String groupName, final IGetDataCallback callback) throws RemoteException {
        NetworkRequest.post("discussion.AddDiscussionMember", new AddDiscussionMember.Req(convId, userIdList, groupName), new TypeToken<Response<AddDiscussionMember.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<AddDiscussionMember.Resp>() {
            @Override
            public void onSuccess(AddDiscussionMember.Resp respData) {
                DiscussionDao dao = DiscussionDao.forOwner(getUserId());
                // addMembers returns the updated discussion that is broadcast after the response's
                // messages are saved and forwarded.
                DPDiscussion discussion = dao.addMembers(convId, userIdList, groupName);

                ChatMessageDao.withUid(getUserId()).saveMessages(respData.messages);
                notifyNewMessages(respData.messages);

                try {
                    ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                    callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    // Error code 40000 is reported to the caller as success, but the local DAO
                    // update, the message save and the broadcast are all skipped.
                    if (errorCode == 40000) {
                        callback.onSuccess();
                    } else {
                        callback.onFailed(errorCode, message);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void recallMessage(final String msgId, final IGetDataCallback callback) throws RemoteException {
        NetworkRequest.post("chat.RecallMessage", new RecallMessage.Req(msgId), new TypeToken<Response<RecallMessage.Resp>>() {
        }.getType(), new NetworkRequest.ResponseCallback<RecallMessage.Resp>() {
            @Override
            public void onSuccess(RecallMessage.Resp respData) {
                // The message's local status is updated only after the server accepts the recall.
                // No broadcast is sent from here, only the caller's callback.
                ChatMessageDao.withUid(getUserId()).updateMessageStatus(msgId);
                try {
                    callback.onSuccess();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                try {
                    callback.onFailed(errorCode, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
