// Part of the backend stand-in (see StandInServer): login and account. It keeps the
// accounts in the Store: an SMS code registers a phone number, the password login checks the password (after
// MAX_WRONG_PASSWORDS wrong ones in a row the phone must log in by an SMS code), and
// binding a phone, setting a password, logging out and deleting the account change what it keeps. An SMS code
// is kept (Store.captchas) and written to the stand-in's console, as the phone would receive it.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AccountApi implements StandInServer.Area {
    static final int CAPTCHA_LEN = 6;
    /** Wrong passwords in a row after which a phone must log in by an SMS code. */
    static final int MAX_WRONG_PASSWORDS = 3;
    /** The gold that a new user gets on registering. */
    static final int REGISTER_GOLD = 100;
    private final Random random = new Random();
    private final Map<String, Integer> wrongPasswords = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        server.on("chsLogin/appInstall", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("privacy_title", "用户协议与隐私政策");
            data.put("privacy_message", "欢迎使用小肚皮。请阅读并同意《用户协议》和《隐私政策》后开始使用。");
            return data;
        });
        server.on("chsLogin/login", this::passwordLogin);
        server.on("chsLogin/loginWithToken", call -> {
            throw new StandInServer.Refusal(1003, "本机号码一键登录不可用，请使用其他方式登录");
        });
        server.on("chsLogin/sendCaptcha", this::sendCaptcha);
        server.on("chsLogin/sendCaptchaVerifyPhone", call -> {
            Store.Account owner = call.store.byPhone(call.get("phone"));
            if (owner != null && !owner.uid.equals(call.userId)) {
                throw new StandInServer.Refusal(1004, "该手机号已绑定其他账号");
            }
            return sendCaptcha(call);
        });
        server.on("chsLogin/loginByCaptcha", call -> {
            checkCaptcha(call, call.get("number"));
            Store.Account a = call.store.byPhone(call.get("phone"));
            boolean isNew = a == null;
            if (a != null) {
                wrongPasswords.remove(a.uid);
            }
            if (isNew) {
                a = call.store.newAccount(call.get("phone"));
            }
            return loginData(call.store, a, isNew);
        });
        server.on("chsLogin/verifyCaptcha", call -> {
            checkCaptcha(call, call.get("captcha"));
            return null;
        });
        server.on("chsLogin/unbindUserPhone", call -> {
            // Used to prove the old phone (before binding a new one or changing the password).
            call.account();
            checkCaptcha(call, call.get("number"));
            return null;
        });
        server.on("chsLogin/bindUserPhone", call -> {
            Store.Account a = call.account();
            checkCaptcha(call, call.get("number"));
            a.phone = call.get("phone");
            return a.userInfo();
        });
        server.on("chsLogin/phoneChangePassword", call -> {
            Store.Account a = call.account();
            checkCaptcha(call, call.get("number"));
            a.password = call.get("password");
            return null;
        });
        server.on("chsLogin/setGender", call -> {
            // The first-run guide's pick (1 boy, 2 girl), which the later init data and logins carry.
            int gender = PayApi.parseInt(call.get("gender"));
            if (gender != 1 && gender != 2) {
                throw new StandInServer.Refusal(1001, "性别错误");
            }
            call.account().gender = gender;
            return null;
        });
        server.on("chsLogin/uploadDeviceToken", call -> {
            // A device's vendor push token (PushRegistrar), kept by device with the user known then.
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("vendor", call.get("vendor"));
            token.put("token", call.get("device_token"));
            token.put("uid", call.userId);
            call.store.kept.put("push:" + call.get("device_id"), token);
            return null;
        });
        server.on("chsLogin/verifyPassword", call -> {
            if (!call.account().password.equals(call.get("password"))) {
                throw new StandInServer.Refusal(1002, "密码错误");
            }
            return null;
        });
        server.on("chsLogin/deleteAccountInfo", call -> {
            // What the account holds, listed on the deletion's confirm page.
            Store.Account a = call.account();
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item("ID", a.uid));
            items.add(item("昵称", a.nickname));
            items.add(item("手机号", a.phone == null ? "" : a.phone));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("message", "注销后以上账号信息将被清除且无法恢复");
            data.put("account_list", items);
            return data;
        });
        server.on("chsLogin/deleteAccount", call -> {
            // Only with the code that the deletion's verify page checked.
            Store.Account a = call.account();
            checkCaptcha(call, call.get("captcha"));
            call.store.accounts.remove(a.uid);
            return null;
        });
        server.on("chsLogin/logout", call -> {
            Store.Account a = call.store.byUid(call.userId);
            if (a != null) {
                a.authKey = "";
            }
            return null;
        });
    }

    private Object passwordLogin(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.store.byPhone(call.get("phone"));
        if (a == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("login_type", "unregistered");
            data.put("error_message", "该手机号还未注册，需要验证码进行注册");
            return data;
        }
        // The password screen sends the password itself; setting a password sends its MD5.
        String sent = call.get("password");
        int wrong = wrongPasswords.getOrDefault(a.uid, 0);
        if (wrong >= MAX_WRONG_PASSWORDS) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("login_type", "force_captcha");
            data.put("error_message", "密码错误次数过多，请使用验证码登录");
            return data;
        }
        if (a.password.isEmpty() || !(a.password.equals(sent) || a.password.equals(Store.md5(sent)))) {
            wrongPasswords.put(a.uid, wrong + 1);
            throw new StandInServer.Refusal(1001, "账号或密码错误");
        }
        wrongPasswords.remove(a.uid);
        return loginData(call.store, a, false);
    }

    /** NewLoginModel: auth_key, uid, login_type "normal", init_data with the user_info that the app keeps. */
    static Map<String, Object> loginData(Store store, Store.Account a, boolean isNew) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("auth_key", store.logIn(a));
        data.put("uid", a.uid);
        data.put("create_datetime", String.valueOf(a.created));
        data.put("xdp_gender", a.gender);
        data.put("is_force_guide_expire", 0);
        // A new user has yet to pick a gender (the app's first-run guide asks)
        data.put("has_gender", isNew ? 0 : 1);
        data.put("need_bind_phone", a.phone == null || a.phone.isEmpty() ? 1 : 0);
        data.put("is_new_user", isNew ? 1 : 0);
        // What an account moved from the old app kept there (a title, and name-to-amount rows), once: the first-run
        // guide shows it (SeniorPropertyActivity)
        data.put("old_account_info", store.kept.remove("old_account_info:" + a.uid));
        Map<String, Object> init = new LinkedHashMap<>();
        init.put("user_info", MineApi.userInfo(store, a));
        init.put("has_password", !a.password.isEmpty());
        // The login's init data is read as the user's home page (UserPageModel): an empty wardrobe.
        init.put("cloth_list", new ArrayList<Object>());
        init.put("suit_number", 0);
        init.put("wardrobe_kinds", new LinkedHashMap<>());
        init.put("slot_atta_map", new LinkedHashMap<>());
        init.put("body_slot_atta_map", new LinkedHashMap<>());
        init.put("skel_default_kind", new ArrayList<Object>());
        init.put("chat_red_packet_limit", ChatApi.redPacketLimit());
        init.put("decoration_items", new ArrayList<Object>());
        MineApi.putWardrobe(store, a, init);
        MineApi.putDecorations(store, a, init);
        init.put("payment_list", PayApi.paymentList());
        StartApi.teenMode(store, a.uid, init);
        if (isNew) {
            // The register award, which the app's novice gift shows: gold added to the new user's wallet
            init.put("register_award_info", SchoolApi.goldAward(store, REGISTER_GOLD));
            store.kept.put("gold:" + a.uid, SchoolApi.START_GOLD + REGISTER_GOLD);
            PhotoApi.notice(store, a.uid, "注册奖励" + REGISTER_GOLD + "芝士条已放进钱包", "");
        }
        data.put("init_data", init);
        data.put("login_type", "normal");
        data.put("error_message", "");
        data.put("cloth_list", new ArrayList<Object>());
        return data;
    }

    private static Map<String, Object> item(String left, String right) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text_left", left);
        m.put("text_right", right);
        return m;
    }

    private Object sendCaptcha(StandInServer.Call call) throws StandInServer.Refusal {
        String phone = call.get("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.Refusal(1005, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        call.store.captchas.put(phone, code);
        // The SMS goes to the phone, not to the app: here, to the stand-in's console.
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("captcha_len", CAPTCHA_LEN);
        data.put("left_time", 60);
        return data;
    }

    /** The code last sent to the call's phone (or to the account's phone when the call names none). */
    private static void checkCaptcha(StandInServer.Call call, String code) throws StandInServer.Refusal {
        String phone = call.get("phone");
        if (phone.isEmpty()) {
            Store.Account a = call.store.byUid(call.userId);
            phone = a == null || a.phone == null ? "" : a.phone;
        }
        String sent = call.store.captchas.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new StandInServer.Refusal(1006, "验证码错误");
        }
    }
}
