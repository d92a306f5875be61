// Part of the backend stand-in (see StandInServer): what the server keeps in memory while it runs, so that a
// later call sees what an earlier one told it. Areas keep their own data here, under their own fields or in
// the shared map "kept".
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {
    /** The account that the README's start command logs in with: phone 13800000000, password 12345678. */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "12345678";

    /** A user of the app. password is kept as the app sends it (its digest of what the user typed). */
    public static final class Account {
        public final String uid;
        public String phone;
        public String nickname;
        public String password = "";
        public String authKey = "";
        public int gender = 1;
        public final long created = System.currentTimeMillis() / 1000;

        Account(String uid, String phone, String nickname) {
            this.uid = uid;
            this.phone = phone;
            this.nickname = nickname;
        }

        /** The user_info object of the app's UserInfo. */
        public Map<String, Object> userInfo() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", uid);
            m.put("nickname", nickname);
            m.put("phone", phone);
            m.put("gender", gender);
            m.put("avatar", "");
            m.put("sign", "");
            m.put("level", 1);
            return m;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The SMS codes sent, by phone number. */
    public final Map<String, String> captchas = new HashMap<>();
    /** Data that other areas keep, by a key of their own. */
    public final Map<String, Object> kept = new HashMap<>();
    private int nextUid = 10001;

    Store() {
        newAccount(DEMO_PHONE).password = md5(DEMO_PASSWORD);
    }

    public Account newAccount(String phone) {
        Account a = new Account(String.valueOf(nextUid++), phone, "新同学" + (nextUid - 1));
        accounts.put(a.uid, a);
        return a;
    }

    public Account byUid(String uid) {
        return uid == null ? null : accounts.get(uid);
    }

    public Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && !phone.isEmpty() && (phone.equals(a.phone) || phone.equals(a.nickname))) {
                return a;
            }
        }
        return null;
    }

    /** The account whose last login gave this key; null when none did (or a later login replaced it). */
    public Account bySession(String authKey) {
        for (Account a : accounts.values()) {
            if (!authKey.isEmpty() && authKey.equals(a.authKey)) {
                return a;
            }
        }
        return null;
    }

    /** A fresh login key for the account; the last one given is its session. */
    public String logIn(Account a) {
        a.authKey = UUID.randomUUID().toString().replace("-", "");
        return a.authKey;
    }

    /** The app sends passwords as the lower-case hex MD5 of what the user typed. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
