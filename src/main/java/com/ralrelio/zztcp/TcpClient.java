/*
 * Keeps one framed JSON connection to the IM server in static state. makeSureConnected queues
 * connect on the single worker thread, which dials the host, optionally layers TLS, sends the
 * connect frame and waits for its reply before marking the client connected and starting a reader
 * thread for that socket. send parks its listener in pending under a new seq, writes the frame
 * under the class lock and schedules a timeout; whichever of reply, timeout or teardown removes
 * the entry first calls the listener. Every teardown ends in close, which fails pending requests,
 * drops status and, while keepConnected holds, schedules a reconnect.
 */
package com.ralrelio.zztcp;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The IM connection: one TCP socket to the IM server, which logs in with the connect info, sends
 * commands whose replies it matches by sequence id, and hands on the server's pushes.
 * <p>
 * Framing (shared with the IM server): each frame is a 4-byte big-endian length followed by that
 * many bytes of UTF-8 JSON, one of
 * <pre>
 * {"kind":"connect","seq":1,"body":"&lt;connect info JSON&gt;"}                       client, first frame
 * {"kind":"req","seq":2,"cmd":"chat.AddMessage","body":"&lt;JSON&gt;","payload":"&lt;base64&gt;"}  client
 * {"kind":"resp","seq":2,"err":0,"body":"{\"status\":0,\"message\":\"\",\"data\":{...}}"}   server
 * {"kind":"push","cmd":"syncId","body":"&lt;JSON&gt;"}                                   server
 * {"kind":"disconnect","reason":1}                                                  server, then it closes
 * </pre>
 * A connect reply with err 0 means logged in. Status: 0 down, 1 connecting, 2 connected.
 */
public final class TcpClient {
    /**
     * Values of status; the ConnStatusChangeListener hears of them only when the value actually
     * changes.
     */
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    /** Transport errors handed to a SendRespListener. */
    public static final int ERROR_NOT_CONNECTED = 1;
    /**
     * Given for a write or JSON failure inside send, and to every request still pending when the
     * connection closes.
     */
    public static final int ERROR_IO = 2;
    /**
     * Given when no resp frame with the request's seq arrives within TIMEOUT_MS.
     */
    public static final int ERROR_TIMEOUT = 3;
    /**
     * Fifteen seconds, used for the TCP connect, for reads until the connect reply arrives, and
     * for each request's reply; cast to int for the socket calls.
     */
    public static final long TIMEOUT_MS = 15000;
    /**
     * Wait before the reconnect that close schedules; disconnectAsync with reconnect connects
     * without waiting for it.
     */
    public static final long RECONNECT_DELAY_MS = 5000;

    /**
     * Maps the domain to addresses; only the first is dialed, and a null or empty result falls
     * back to ipAddress.
     */
    public interface GetHttpDnsListener {
        String[] getHttpDns(String domain);
    }

    /**
     * Supplies the connect frame's body on every connect; with no listener set the body is {}.
     */
    public interface GetConnectInfoListener {
        String getConnectInfo();
    }

    /**
     * error is 0 with the reply body, a nonzero server err with null data, or an ERROR_ constant
     * with null data; it runs on the reader, the worker or the caller's thread.
     */
    public interface SendRespListener {
        void onSendResp(int error, String data);
    }

    /**
     * Receives each push frame's cmd and body on the reader thread.
     */
    public interface SendReqListener {
        void onSendReq(String type, String content);
    }

    /**
     * Called on the reader thread for each disconnect frame, after reason 1 has already turned
     * reconnecting off.
     */
    public interface ServerDisconnectListener {
        void onServerDisconnect(int reason);
    }

    /**
     * Called with the new status on whichever thread changed it.
     */
    public interface ConnStatusChangeListener {
        void onConnStatusChange(int state);
    }

    /**
     * Connection target set by initHostAndPort and read on the next connect; domain, when present,
     * is the TLS host name and the HTTP DNS key.
     */
    private static String domain;
    private static String ipAddress;
    private static int port;
    private static boolean isTls;
    /**
     * Only the value 3 is tested: connect then fails at once and, through close, retries after the
     * reconnect delay.
     */
    private static int netType;
    private static GetHttpDnsListener httpDnsListener;
    private static GetConnectInfoListener connectInfoListener;
    private static SendReqListener sendReqListener;
    private static ServerDisconnectListener serverDisconnectListener;
    private static ConnStatusChangeListener connStatusChangeListener;

    /**
     * Read without the lock by send, makeSureConnected's callers and getConnectStatus; every write
     * goes through setStatus.
     */
    private static volatile int status = STATUS_DISCONNECTED;
    /**
     * Set by makeSureConnected, disconnectAsync and a reason-1 disconnect frame; connect and close
     * read it to decide whether to go on or retry.
     */
    private static volatile boolean keepConnected;
    /**
     * The current socket, guarded with output by the class lock; close compares against it to tell
     * the current socket from a stale one.
     */
    private static Socket socket;
    /**
     * Null while disconnected, which makes write throw and so fails the request.
     */
    private static DataOutputStream output;
    /**
     * One counter for connect and request frames, so a connect's seq never matches a pending
     * request.
     */
    private static final AtomicInteger seq = new AtomicInteger();
    /**
     * Listeners awaiting a reply, keyed by seq; removal is atomic, so only the first of reply,
     * timeout or teardown to remove an entry calls its listener.
     */
    private static final Map<Integer, SendRespListener> pending = new ConcurrentHashMap<>();
    /**
     * One daemon thread runs connects, queued disconnects, timeouts and delayed reconnects in
     * turn, so two connects never overlap; a connect in progress holds back whatever is queued
     * behind it.
     */
    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TcpClient");
        thread.setDaemon(true);
        return thread;
    });

    private TcpClient() {
    }

    /**
     * Takes effect on the next connect; a connection already open keeps its old target.
     */
    public static synchronized void initHostAndPort(String domain, String ipAddress, int port, boolean isTls, GetConnectInfoListener listener) {
        TcpClient.domain = domain;
        TcpClient.ipAddress = ipAddress;
        TcpClient.port = port;
        TcpClient.isTls = isTls;
        TcpClient.connectInfoListener = listener;
    }

    public static void setHttpDnsListener(GetHttpDnsListener listener) {
        httpDnsListener = listener;
    }

    public static void setOnSendReq(SendReqListener listener) {
        sendReqListener = listener;
    }

    public static void setOnServerDisconnect(ServerDisconnectListener listener) {
        serverDisconnectListener = listener;
    }

    public static void setOnConnStatusChange(ConnStatusChangeListener listener) {
        connStatusChangeListener = listener;
    }

    /** 0 unknown, 1 wifi, 2 mobile, 3 none: with no network no connection is tried. */
    public static void setNetType(int type) {
        netType = type;
    }

    public static int getConnectStatus() {
        return status;
    }

    /** Connects unless connected or connecting, and keeps reconnecting until disconnectAsync. */
    public static synchronized void makeSureConnected() {
        // Set before the status check so a call while connecting or connected still turns
        // reconnecting back on.
        keepConnected = true;
        // Status flips to connecting under the lock before the connect is queued, so a second call
        // before the worker runs queues nothing.
        if (status == STATUS_DISCONNECTED) {
            setStatus(STATUS_CONNECTING);
            worker.execute(TcpClient::connect);
        }
    }

    /**
     * Closes the connection (reason is only logged); reconnect connects again at once. Whether to stay connected is
     * set now, not when the worker gets to it, so that a makeSureConnected called meanwhile (a login right after a
     * logout) is not undone and left connecting forever.
     */
    public static void disconnectAsync(final int reason, final boolean reconnect) {
        keepConnected = reconnect;
        worker.execute(() -> {
            ZLog.logI("ZZTCP", "disconnect, reason:" + reason + ", reconnect:" + reconnect);
            // socket is read when the worker runs, so this closes whichever socket is current
            // then.
            close(socket);
            // Connects at once rather than after RECONNECT_DELAY_MS; the delayed makeSureConnected
            // that close also schedules later finds status not disconnected and does nothing.
            if (reconnect) {
                makeSureConnected();
            }
        });
    }

    /** Sends cmd with its JSON body; the listener gets the reply's body, or a transport error. */
    public static void send(String cmd, String json, byte[] payload, SendRespListener listener) {
        // send never queues: when not connected it starts a connect and fails at once with
        // ERROR_NOT_CONNECTED on the caller's thread.
        if (status != STATUS_CONNECTED) {
            makeSureConnected();
            listener.onSendResp(ERROR_NOT_CONNECTED, null);
            return;
        }
        final int id = seq.incrementAndGet();
        // The listener goes into pending before the write, so a reply the reader gets right after
        // the write already finds it.
        pending.put(id, listener);
        try {
            JSONObject frame = new JSONObject().put("kind", "req").put("seq", id).put("cmd", cmd).put("body", json);
            if (payload != null) {
                frame.put("payload", Base64.encodeToString(payload, Base64.NO_WRAP));
            }
            write(frame);
        } catch (IOException | JSONException e) {
            // fail removes and calls the listener here, and the return skips the timeout, which
            // would find nothing anyway.
            fail(id, ERROR_IO);
            return;
        }
        // The timeout always fires after fifteen seconds; if the reply or a teardown already
        // removed the listener, fail does nothing.
        worker.schedule(() -> fail(id, ERROR_TIMEOUT), TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    private static void fail(int id, int error) {
        // Removing before calling keeps the reader, timeout and teardown from calling the same
        // listener twice.
        SendRespListener listener = pending.remove(id);
        if (listener != null) {
            listener.onSendResp(error, null);
        }
    }

    /**
     * Runs only on the worker thread, queued by makeSureConnected.
     */
    private static void connect() {
        synchronized (TcpClient.class) {
            // A connect queued twice finds status connected and returns.
            if (status == STATUS_CONNECTED) {
                return;
            }
            if (!keepConnected) {
                // A disconnect came after the makeSureConnected that queued this: not left connecting.
                setStatus(STATUS_DISCONNECTED);
                return;
            }
        }
        Socket newSocket = null;
        try {
            // Type 3 is taken as no network; throwing sends it through the catch, so close
            // schedules the usual retry.
            if (netType == 3) {
                throw new IOException("no network");
            }
            newSocket = new Socket();
            // Connects to the resolved address; until the connect reply arrives every read times
            // out after fifteen seconds too.
            newSocket.connect(new InetSocketAddress(resolveHost(), port), (int) TIMEOUT_MS);
            newSocket.setSoTimeout((int) TIMEOUT_MS);
            if (isTls) {
                // The TLS host name is the domain, or the IP address when no domain is set, even
                // when the socket dialed an HTTP DNS address.
                String host = domain != null && !domain.isEmpty() ? domain : ipAddress;
                // Layers TLS over the connected TCP socket; autoClose true means closing the TLS
                // socket also closes the TCP one.
                newSocket = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(newSocket, host, port, true);
                ((SSLSocket) newSocket).startHandshake();
                // An SSLSocket does not check the host name during the handshake, so the default
                // HTTPS verifier checks it against the session.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, ((SSLSocket) newSocket).getSession())) {
                    throw new IOException("host name mismatch: " + host);
                }
            }
            DataInputStream input = new DataInputStream(newSocket.getInputStream());
            // Published under the lock before the connect frame, since write takes output from the
            // shared field.
            synchronized (TcpClient.class) {
                socket = newSocket;
                output = new DataOutputStream(newSocket.getOutputStream());
            }
            int id = seq.incrementAndGet();
            // Connect info is fetched on each connect, so a reconnect sends whatever the listener
            // returns at that moment.
            String info = connectInfoListener == null ? "{}" : connectInfoListener.getConnectInfo();
            write(new JSONObject().put("kind", "connect").put("seq", id).put("body", info));
            // The first frame must be this connect's reply; a slow server ends here with a read
            // timeout.
            JSONObject reply = read(input);
            // A reply {"kind":"resp","seq":N,"err":0} with this connect's seq N passes; a missing
            // err also passes, since optInt defaults to 0.
            if (!"resp".equals(reply.optString("kind")) || reply.optInt("seq") != id || reply.optInt("err") != 0) {
                throw new IOException("connect refused: " + reply);
            }
            // From here reads block with no timeout, so an idle connection is not dropped by the
            // reader.
            newSocket.setSoTimeout(0);
            setStatus(STATUS_CONNECTED);
            final Socket connected = newSocket;
            // Each connection gets its own reader holding its own socket, so a reader that
            // outlives its socket cannot tear down a newer one.
            Thread reader = new Thread(() -> readLoop(connected, input), "TcpClient-reader");
            reader.setDaemon(true);
            reader.start();
        } catch (IOException | JSONException e) {
            ZLog.logI("ZZTCP", "connect failed: " + e);
            // newSocket is null when the failure came before it was created; close still resets
            // status and schedules the retry.
            close(newSocket);
        }
    }

    private static String resolveHost() {
        // HTTP DNS is asked only with a listener, a non-empty domain and a domain differing from
        // ipAddress; with two addresses returned, the first is dialed.
        if (httpDnsListener != null && domain != null && !domain.isEmpty() && !domain.equals(ipAddress)) {
            String[] ips = httpDnsListener.getHttpDns(domain);
            if (ips != null && ips.length > 0) {
                return ips[0];
            }
        }
        return ipAddress;
    }

    /**
     * Runs on its own thread until a read fails; a close from another thread ends it with an
     * IOException.
     */
    private static void readLoop(Socket connected, DataInputStream input) {
        try {
            while (true) {
                JSONObject frame = read(input);
                String kind = frame.optString("kind");
                if ("resp".equals(kind)) {
                    // A resp whose seq has no entry, because it timed out or was failed already,
                    // is dropped.
                    SendRespListener listener = pending.remove(frame.optInt("seq"));
                    if (listener != null) {
                        int err = frame.optInt("err");
                        // A nonzero err reaches the listener with null data.
                        listener.onSendResp(err, err == 0 ? frame.optString("body") : null);
                    }
                } else if ("push".equals(kind)) {
                    if (sendReqListener != null) {
                        sendReqListener.onSendReq(frame.optString("cmd"), frame.optString("body"));
                    }
                } else if ("disconnect".equals(kind)) {
                    int reason = frame.optInt("reason");
                    // Only reason 1 stops reconnecting; with any other reason the server's close
                    // ends the read loop and close schedules a reconnect.
                    if (reason == 1) {
                        keepConnected = false;
                    }
                    if (serverDisconnectListener != null) {
                        serverDisconnectListener.onServerDisconnect(reason);
                    }
                }
            }
        } catch (IOException | JSONException e) {
            ZLog.logI("ZZTCP", "connection closed: " + e);
        }
        // Closes this reader's own socket; if a newer one is current, close returns early without
        // failing requests or changing status.
        close(connected);
    }

    /** Closes the socket; if it was the current one, pending requests fail and a reconnect follows. */
    private static void close(Socket closing) {
        // Comparing with socket and clearing it happen under one lock, so a connect publishing a
        // new socket cannot interleave.
        synchronized (TcpClient.class) {
            if (closing != null) {
                try {
                    closing.close();
                } catch (IOException ignored) {
                }
            }
            // A stale socket, one that is not current while another is, is closed and nothing
            // more.
            if (closing != socket && socket != null) {
                return;
            }
            socket = null;
            output = null;
        }
        // Iterates over a snapshot of the ids while fail removes each entry from the map.
        for (Integer id : new ArrayList<>(pending.keySet())) {
            fail(id, ERROR_IO);
        }
        setStatus(STATUS_DISCONNECTED);
        if (keepConnected) {
            worker.schedule(() -> {
                // Checked again when the delay ends, so a disconnectAsync without reconnect in the
                // meantime cancels the retry.
                if (keepConnected) {
                    makeSureConnected();
                }
            }, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private static void write(JSONObject frame) throws IOException {
        // Serialised outside the lock; only the writes below are locked, so frames from different
        // threads never interleave.
        byte[] bytes = frame.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (TcpClient.class) {
            if (output == null) {
                throw new IOException("not connected");
            }
            // writeInt is big-endian, matching the 4-byte length prefix of each frame.
            output.writeInt(bytes.length);
            output.write(bytes);
            output.flush();
        }
    }

    private static JSONObject read(DataInputStream input) throws IOException, JSONException {
        int length = input.readInt();
        // A length outside 0 to 16 << 20, that is 16 MiB, ends the connection before any
        // allocation.
        if (length < 0 || length > 16 << 20) {
            throw new IOException("bad frame length " + length);
        }
        byte[] bytes = new byte[length];
        // Blocks until the whole body arrives, or throws EOFException if the stream ends first.
        input.readFully(bytes);
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }

    private static void setStatus(int newStatus) {
        // The listener runs only on a real change, on the thread that made it.
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        if (connStatusChangeListener != null) {
            connStatusChangeListener.onConnStatusChange(newStatus);
        }
    }
}
