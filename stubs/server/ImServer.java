// Part of the backend stand-in (see StandInServer): the IM server, a TCP listener on 127.0.0.1 that speaks the
// framing of the app's TcpClient (com.ralrelio.zztcp): each frame is a 4-byte big-endian length and that many bytes
// of UTF-8 JSON {"kind":"connect|req|resp|push|disconnect","seq","cmd","body","err"}. A connection belongs to the user
// who last called the HTTP side from the same device_id; a connect from another device of the user kicks the
// user's older connections off. It answers connect, chat.AddMessage (kept, and the addressee, or a group's members,
// are pushed a syncId; refused to a user who removed the sender), chat.GetMessageList, chat.GetHistoryMessageList, chat.RecallMessage,
// chat.UpdateMsgReceivedStatus, friend.GetFriendList, friend.GetFriendChangeList and user.BatchGetUserInfo, from Store,
// and pushes a user the server's commands (command(...)).
// Start the app with -Dxdp.im=127.0.0.1:<port> (see ServerEnvironment).
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {
    public static final int DEFAULT_PORT = 8601;
    private static final int PAGE = 50;

    private final Store store;
    private final ServerSocket socket;
    /** The live connections of every IM server on this store, so that a push reaches the user on any of them. */
    private final List<Connection> connections;

    @SuppressWarnings("unchecked")
    private ImServer(Store store, int port) throws IOException {
        this.store = store;
        synchronized (store) {
            this.connections = (List<Connection>) store.kept.computeIfAbsent("im.connections", k -> new CopyOnWriteArrayList<Connection>());
        }
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "ImServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts an IM server on 127.0.0.1 (port 0 picks a free one) that keeps its data in the store. */
    public static ImServer start(Store store, int port) throws IOException {
        ImServer server = new ImServer(store, port);
        RUNNING.add(server);
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
        for (Connection c : connections) {
            if (c.server() == this) {
                c.close();
            }
        }
    }

    /** Notes that a device made an HTTP call as this user: the device's IM connections belong to that user. */
    public static void noteDevice(Store store, String deviceId, String uid) {
        if (deviceId != null && !deviceId.isEmpty() && uid != null && !uid.isEmpty()) {
            synchronized (store) {
                devices(store).put(deviceId, uid);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> devices(Store store) {
        return (Map<String, String>) store.kept.computeIfAbsent("im.devices", k -> new HashMap<String, String>());
    }

    /** Every chat message, in the order of their sync ids. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> messages() {
        return (List<Map<String, Object>>) store.kept.computeIfAbsent("im.messages", k -> new ArrayList<Map<String, Object>>());
    }

    /** The uids of a user's friends (kept by the friend calls under "friends.<uid>"). */
    @SuppressWarnings("unchecked")
    static Set<String> friends(Store store, String uid) {
        return (Set<String>) store.kept.computeIfAbsent("friends." + uid, k -> new LinkedHashSet<String>());
    }

    /** The members of a group (GroupApi's), none for a group that is not there. */
    private Set<String> members(String groupId) {
        GroupApi.Group g = GroupApi.groups(store).get(groupId);
        return g == null ? Set.of() : g.members.keySet();
    }

    /** The uids that a user removed from their friends (chsFriend/deleteFriend); their messages to the user are refused. */
    @SuppressWarnings("unchecked")
    static Set<String> removed(Store store, String uid) {
        return (Set<String>) store.kept.computeIfAbsent("friends.removed." + uid, k -> new LinkedHashSet<String>());
    }

    /** Sync ids are fixed-width so that the app's String.compareTo orders them. */
    private String nextSyncId() {
        long n = (Long) store.kept.getOrDefault("im.sync", 0L) + 1;
        store.kept.put("im.sync", n);
        return String.format("%012d", n);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Connection c = new Connection(socket.accept());
                connections.add(c);
                Thread t = new Thread(c::run, "ImServer-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        final Socket s;
        final DataInputStream in;
        final DataOutputStream out;
        String uid;
        String device;

        Connection(Socket s) throws IOException {
            this.s = s;
            this.in = new DataInputStream(s.getInputStream());
            this.out = new DataOutputStream(s.getOutputStream());
        }

        void run() {
            try {
                while (true) {
                    int length = in.readInt();
                    byte[] bytes = new byte[length];
                    in.readFully(bytes);
                    Map<String, Object> frame = obj(parse(new String(bytes, StandardCharsets.UTF_8)));
                    Object seq = frame.get("seq");
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("kind", "resp");
                    reply.put("seq", seq);
                    if ("connect".equals(frame.get("kind"))) {
                        device = String.valueOf(obj(parse(str(frame.get("body")))).get("device_id"));
                        synchronized (store) {
                            uid = devices(store).get(device);
                        }
                        reply.put("err", uid == null ? 1 : 0);
                        reply.put("body", "{}");
                        send(reply);
                        if (uid == null) {
                            break;
                        }
                        kickOthers(this);
                    } else if ("req".equals(frame.get("kind"))) {
                        Map<String, Object> envelope = new LinkedHashMap<>();
                        List<Runnable> after = new ArrayList<>();
                        synchronized (store) {
                            envelope.put("status", 0);
                            envelope.put("message", "");
                            try {
                                envelope.put("data", handle(uid, str(frame.get("cmd")), obj(parse(str(frame.get("body")))), after));
                            } catch (StandInServer.Refusal r) {
                                envelope.put("status", r.status);
                                envelope.put("message", r.getMessage());
                                envelope.put("data", r.data);
                            }
                        }
                        reply.put("err", 0);
                        reply.put("body", Json.write(envelope));
                        send(reply);
                        after.forEach(Runnable::run);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // the app closed the connection, or sent what isn't a frame
            }
            close();
        }

        synchronized void send(Map<String, Object> frame) {
            try {
                byte[] bytes = Json.write(frame).getBytes(StandardCharsets.UTF_8);
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        ImServer server() {
            return ImServer.this;
        }

        void close() {
            connections.remove(this);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A user logged in on another device: the user's connections from other devices are kicked off (reason 1). */
    private void kickOthers(Connection latest) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("kind", "disconnect");
        frame.put("reason", 1);
        for (Connection c : connections) {
            if (c != latest && latest.uid.equals(c.uid) && !latest.device.equals(c.device)) {
                c.send(frame);
                c.close();
            }
        }
    }

    /** Tells each connection of the user that there is news up to this chat sync id. */
    private void pushSync(String toUid, String syncId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("chat_sync_id", syncId);
        command(toUid, "syncId", body);
    }

    /**
     * Pushes a command to each connection of the user, as the server does when something changes for the user
     * (redPoint, paymentOrder, refresh, forbidden, disable_green, Xdp.LuckyDrawPromote, Xdp.IllegalNotify).
     */
    public void command(String toUid, String type, Map<String, Object> body) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("kind", "push");
        frame.put("cmd", type);
        frame.put("body", Json.write(body));
        for (Connection c : connections) {
            if (toUid.equals(c.uid)) {
                c.send(frame);
            }
        }
    }

    /**
     * Sends a single-chat message as the user fromUid, as chat.AddMessage from that user's app would (for a user
     * with no app connected here): kept, and the addressee is pushed a syncId. Returns the kept message's id.
     */
    public String deliver(String fromUid, String toUid, String msgType, Map<String, Object> content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("target_id", toUid);
        m.put("conv_type", 0);
        m.put("msg_local_id", "l" + System.nanoTime());
        m.put("msg_type", msgType);
        m.put("msg_content", content);
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("message", m);
        List<Runnable> after = new ArrayList<>();
        Object data;
        synchronized (store) {
            try {
                data = handle(fromUid, "chat.AddMessage", req, after);
            } catch (StandInServer.Refusal r) {
                throw new IllegalStateException(r.getMessage());
            }
        }
        after.forEach(Runnable::run);
        return str(obj(data).get("id"));
    }

    private Object handle(String uid, String cmd, Map<String, Object> req, List<Runnable> after) throws StandInServer.Refusal {
        Map<String, Object> data = new LinkedHashMap<>();
        switch (cmd) {
            case "chat.AddMessage": {
                Map<String, Object> m = new LinkedHashMap<>(obj(req.get("message")));
                int convType = num(m.get("conv_type"));
                String target = str(m.get("target_id"));
                if (convType == 0 && removed(store, target).contains(uid) && !friends(store, target).contains(uid)) {
                    throw new StandInServer.Refusal(4, "TA把你删除好友了");
                }
                m.put("id", "m" + System.nanoTime());
                m.put("sync_id", nextSyncId());
                m.put("sender_uid", Long.parseLong(uid));
                m.put("status", 0);
                m.put("received_status", 0);
                m.put("create_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                m.put("target_id", convType == 0 ? uid + "_" + target : target);
                m.put("to_uid", convType == 0 ? target : "");
                m.remove("is_read");
                messages().add(m);
                data.put("id", m.get("id"));
                data.put("create_datetime", m.get("create_datetime"));
                data.put("sync_id", m.get("sync_id"));
                data.put("legal_status", 0);
                data.put("forbidden_hour", 0);
                data.put("is_self_only", 0);
                // a single chat's addressee, or a group's members but the sender
                List<String> to = new ArrayList<>(convType == 0 ? List.of(target) : members(target));
                if (convType != 0) {
                    to.remove(uid);
                }
                String syncId = str(m.get("sync_id"));
                after.add(() -> to.forEach(u -> pushSync(u, syncId)));
                return data;
            }
            case "chat.GetMessageList": {
                String from = str(req.get("search_id"));
                List<Object> result = new ArrayList<>();
                String last = from;
                for (Map<String, Object> m : messages()) {
                    if (str(m.get("sync_id")).compareTo(from) > 0 && (involves(m, uid) || num(m.get("conv_type")) == 1
                            && members(str(m.get("target_id"))).contains(uid)) && result.size() < PAGE) {
                        result.add(out(m));
                        last = str(m.get("sync_id"));
                    }
                }
                data.put("message_list", page(result, result.size() < PAGE, last));
                return data;
            }
            case "chat.GetHistoryMessageList": {
                String before = str(req.get("search_id")), conv = str(req.get("conv_id"));
                if (num(req.get("conv_type")) == 0 && conv.contains("_")) {
                    conv = conv.startsWith(uid + "_") ? conv.substring(uid.length() + 1) : conv.substring(0, conv.indexOf('_'));
                }
                final String convId = conv;
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> m : messages()) {
                    boolean ofConv = num(req.get("conv_type")) == 0
                            ? involves(m, uid) && involves(m, convId) && num(m.get("conv_type")) == 0
                            : convId.equals(m.get("target_id"));
                    if (ofConv && (before.isEmpty() || str(m.get("sync_id")).compareTo(before) < 0)) {
                        found.add(m);
                    }
                }
                List<Object> result = new ArrayList<>();
                for (int i = found.size() - 1; i >= 0 && result.size() < PAGE; i--) {
                    result.add(out(found.get(i)));
                }
                String last = found.isEmpty() ? before : str(found.get(Math.max(0, found.size() - PAGE)).get("sync_id"));
                data.put("message_list", page(result, found.size() <= PAGE, last));
                return data;
            }
            case "chat.RecallMessage": {
                for (Map<String, Object> m : messages()) {
                    if (m.get("id").equals(req.get("message_id")) && String.valueOf(m.get("sender_uid")).equals(uid)) {
                        // a new sync id brings the recalled message (status 1) to both sides again
                        messages().remove(m);
                        m.put("status", 1);
                        m.put("sync_id", nextSyncId());
                        messages().add(m);
                        String to = str(m.get("to_uid")), syncId = str(m.get("sync_id"));
                        after.add(() -> {
                            pushSync(uid, syncId);
                            if (!to.isEmpty()) {
                                pushSync(to, syncId);
                            }
                        });
                        break;
                    }
                }
                return data;
            }
            case "chat.UpdateMsgReceivedStatus": {
                List<Object> ids = list(req.get("sync_ids"));
                for (Map<String, Object> m : messages()) {
                    if (ids.contains(m.get("sync_id")) && uid.equals(m.get("to_uid"))) {
                        m.put("received_status", num(req.get("received_status")));
                    }
                }
                return data;
            }
            case "friend.GetFriendList": {
                List<Object> result = new ArrayList<>();
                for (String f : friends(store, uid)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("friend_uid", f);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("is_star", stars(store, uid).contains(f) ? 1 : 0);
                    info.put("remark", ChatApi.remarks(store, uid).getOrDefault(f, ""));
                    row.put("friend_info", info);
                    result.add(row);
                }
                data.put("friend_list", page(result, true, ""));
                List<Map<String, Object>> changes = friendChanges(store, uid);
                data.put("sync_key", changes.isEmpty() ? "" : str(changes.get(changes.size() - 1).get("id")));
                return data;
            }
            case "friend.GetFriendChangeList": {
                String from = str(req.get("search_id"));
                List<Object> result = new ArrayList<>();
                String last = from;
                for (Map<String, Object> c : friendChanges(store, uid)) {
                    if (str(c.get("id")).compareTo(from) > 0) {
                        Map<String, Object> row = new LinkedHashMap<>(c);
                        Store.Account a = store.byUid(str(c.get("target_uid")));
                        row.put("user_info", a == null ? null : a.userInfo());
                        result.add(row);
                        last = str(c.get("id"));
                    }
                }
                data.put("is_expire", false);
                data.put("friend_change_list", page(result, true, last));
                return data;
            }
            case "user.BatchGetUserInfo": {
                List<Object> users = new ArrayList<>();
                for (Object id : list(req.get("uids"))) {
                    Store.Account a = store.byUid(String.valueOf(id).replaceAll("\\.0$", ""));
                    if (a != null) {
                        users.add(a.userInfo());
                    }
                }
                data.put("user_list", users);
                return data;
            }
            default: {
                Command command = COMMANDS.get(cmd);
                return command == null ? data : command.handle(store, uid, req, after);
            }
        }
    }

    // ---- what other areas add: IM commands, friend changes and pushes ----

    /** An IM command that another area answers (GroupApi ...): its reply's data; after runs once the reply is sent. */
    public interface Command {
        Object handle(Store store, String uid, Map<String, Object> req, List<Runnable> after);
    }

    private static final Map<String, Command> COMMANDS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final List<ImServer> RUNNING = new CopyOnWriteArrayList<>();

    public static void on(String cmd, Command command) {
        COMMANDS.put(cmd, command);
    }

    /** Pushes a frame of this type and body to each connection of the user, on every IM server of the store. */
    public static void push(Store store, String toUid, String type, Map<String, Object> body) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("kind", "push");
        frame.put("cmd", type);
        frame.put("body", Json.write(body));
        Set<Connection> sent = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (ImServer server : RUNNING) {
            for (Connection c : server.store == store ? server.connections : new ArrayList<Connection>()) {
                if (toUid.equals(c.uid) && sent.add(c)) {
                    c.send(frame);
                }
            }
        }
    }

    /** The changes of a user's friends, in the order of their fixed-width ids (friend.GetFriendChangeList). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> friendChanges(Store store, String uid) {
        return (List<Map<String, Object>>) store.kept.computeIfAbsent("friend.changes." + uid, k -> new ArrayList<Map<String, Object>>());
    }

    /** The uids that a user starred among their friends. */
    @SuppressWarnings("unchecked")
    static Set<String> stars(Store store, String uid) {
        return (Set<String>) store.kept.computeIfAbsent("friend.stars." + uid, k -> new LinkedHashSet<String>());
    }

    /**
     * Notes a change of a user's friend (add, delete, remark, add_star, delete_star) and, once the call's reply is
     * sent, pushes the user the new friend sync id so that the app fetches it.
     */
    static void friendChange(Store store, String owner, String type, String target, String value, List<Runnable> after) {
        long n = (Long) store.kept.getOrDefault("friend.sync", 0L) + 1;
        store.kept.put("friend.sync", n);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("id", String.format("%012d", n));
        change.put("type", type);
        change.put("target_uid", target);
        change.put("value", value);
        friendChanges(store, owner).add(change);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("friend_sync_id", change.get("id"));
        after.add(() -> push(store, owner, "syncId", body));
    }

    private static boolean involves(Map<String, Object> m, String uid) {
        return String.valueOf(m.get("sender_uid")).equals(uid) || uid.equals(m.get("to_uid"));
    }

    /** A message as the app reads it. */
    private static Map<String, Object> out(Map<String, Object> m) {
        Map<String, Object> o = new LinkedHashMap<>(m);
        o.remove("to_uid");
        return o;
    }

    private static Map<String, Object> page(List<Object> result, boolean finished, String searchId) {
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("is_finish", finished);
        pages.put("search_id", searchId);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("pages", pages);
        list.put("result", result);
        return list;
    }

    // ---- reading JSON (the server runs on a plain JVM, with no library) ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        List<Object> out = new ArrayList<>();
        for (Object e : o instanceof List ? (List<Object>) o : new ArrayList<>()) {
            out.add(e instanceof Double && (Double) e == Math.rint((Double) e) ? String.valueOf(((Double) e).longValue()) : e);
        }
        return out;
    }

    private static String str(Object o) {
        return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : o.toString();
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : o == null || str(o).isEmpty() ? 0 : Integer.parseInt(str(o));
    }

    static Object parse(String text) {
        int[] at = {0};
        return text == null || text.trim().isEmpty() ? null : value(text, at);
    }

    private static Object value(String s, int[] at) {
        skip(s, at);
        char c = s.charAt(at[0]);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            at[0]++;
            skip(s, at);
            if (s.charAt(at[0]) == '}') {
                at[0]++;
                return m;
            }
            while (true) {
                skip(s, at);
                String key = (String) value(s, at);
                skip(s, at);
                at[0]++; // ':'
                m.put(key, value(s, at));
                skip(s, at);
                if (s.charAt(at[0]++) == '}') {
                    return m;
                }
            }
        } else if (c == '[') {
            List<Object> l = new ArrayList<>();
            at[0]++;
            skip(s, at);
            if (s.charAt(at[0]) == ']') {
                at[0]++;
                return l;
            }
            while (true) {
                l.add(value(s, at));
                skip(s, at);
                if (s.charAt(at[0]++) == ']') {
                    return l;
                }
            }
        } else if (c == '"') {
            StringBuilder b = new StringBuilder();
            at[0]++;
            while (true) {
                char d = s.charAt(at[0]++);
                if (d == '"') {
                    return b.toString();
                } else if (d == '\\') {
                    char e = s.charAt(at[0]++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16)); at[0] += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(d);
                }
            }
        } else if (s.startsWith("true", at[0])) {
            at[0] += 4;
            return Boolean.TRUE;
        } else if (s.startsWith("false", at[0])) {
            at[0] += 5;
            return Boolean.FALSE;
        } else if (s.startsWith("null", at[0])) {
            at[0] += 4;
            return null;
        }
        int start = at[0];
        while (at[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(at[0])) >= 0) {
            at[0]++;
        }
        String n = s.substring(start, at[0]);
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    private static void skip(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
            at[0]++;
        }
    }
}
