package com.ralrelio.xiaodupi.controller;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Another phone that logs in to the same account, over the stand-in server's HTTP side. */
final class SecondDevice {
    static final String DEVICE_ID = "second-device";

    /** Logs in with the phone and password and returns the new session key. */
    static String logIn(String baseUrl, String phone, String password) throws IOException {
        String reply = post(baseUrl + "chsLogin/login", "phone=" + phone + "&password=" + password, null);
        Matcher key = Pattern.compile("\"auth_key\":\"([^\"]+)\"").matcher(reply);
        if (!key.find()) {
            throw new IOException("login refused: " + reply);
        }
        // A call with the new session tells the server whose device this is.
        post(baseUrl + "chsLogin/getInitData", "", key.group(1));
        return key.group(1);
    }

    /**
     * Opens the other phone's IM link (the framing of the app's TcpClient: a 4-byte length and a JSON frame); the
     * server answers its connect, and the socket is left open as a phone keeps it.
     */
    static Socket connectIm() throws IOException {
        String[] im = System.getProperty("xdp.im").split(":");
        Socket socket = new Socket(im[0], Integer.parseInt(im[1]));
        socket.setSoTimeout(15000);
        byte[] frame = ("{\"kind\":\"connect\",\"seq\":1,\"body\":\"{\\\"device_id\\\":\\\"" + DEVICE_ID + "\\\"}\"}")
                .getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(frame.length);
        out.write(frame);
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        in.readFully(new byte[in.readInt()]);
        return socket;
    }

    private static String post(String url, String form, String session) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (session != null) {
            c.setRequestProperty("Chs-Auth-Key", session);
        }
        try (OutputStream os = c.getOutputStream()) {
            os.write((form + (form.isEmpty() ? "" : "&") + "device_id=" + URLEncoder.encode(DEVICE_ID, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    private SecondDevice() {
    }
}
