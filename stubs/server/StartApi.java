// Part of the backend stand-in (see StandInServer): the calls of the app's start: the init data
// that SampleApplicationLike and TabActivity read, the splash info of SplashActivity and the default wardrobe.
// A release, a hot patch and teen mode's limits that the Store keeps ("app_version", "patch", "teenager_limit", put
// there by whoever publishes them) go out with the init data; their files ("file:<name>") are served by
// chsInit/download?name=<name>. The default wardrobe (the figure that GirlView draws under the clothes: body, hair,
// eyes, underwear) goes out by the versions that the Store keeps ("default_wardrobe_version"); each part's picture is a
// placeholder, one solid shape (PARTS), served at wardrobe/default/<figure>-<part>-<layer>.png.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public final class StartApi implements StandInServer.Area {
    /** The version that the init data gives as current; the app's own is "1.0" (SampleApplicationLike). */
    public static final String APP_VERSION = "1.0";

    @Override
    public void register(StandInServer server) {
        server.on("chsLogin/getInitData", StartApi::initData);
        server.on("chsInit/getSplashInfo", call -> splash(call.store));
        server.on("chsWardrobe/getDefaultWardrobe", call -> defaultWardrobe(call.store));
        for (Part part : PARTS) {
            server.on("wardrobe/default/" + part.name + ".png", call -> picture(part));
        }
        server.on("chsInit/download", call -> {
            Object file = call.store.kept.get("file:" + call.get("name"));
            if (!(file instanceof byte[])) {
                throw new StandInServer.Refusal(1001, "文件不存在");
            }
            return file;
        });
    }

    /** Init data: app_version must be an object; the rest as SampleApplicationLike.getInitData reads it. */
    @SuppressWarnings("unchecked")
    static Object initData(StandInServer.Call call) throws StandInServer.Refusal {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("now_version", APP_VERSION);
        version.put("apk", "");
        Object release = call.store.kept.get("app_version");
        data.put("app_version", release instanceof Map ? release : version);
        data.put("red_map", new LinkedHashMap<String, Object>());
        data.put("timestamp", System.currentTimeMillis() / 1000);
        Map<String, Object> redPacket = new LinkedHashMap<>();
        redPacket.put("isPhotoOpen", 1);
        redPacket.put("isChatOpen", 1);
        redPacket.put("maxNum", 100);
        redPacket.put("maxSingleGold", 1000);
        data.put("redPacket", redPacket);
        // TabActivity.applyInitData reads the same limits as "red_packet", named in snake case.
        Map<String, Object> redPacketSnake = new LinkedHashMap<>();
        redPacket.forEach((k, v) -> redPacketSnake.put(k.replaceAll("([A-Z])", "_$1").toLowerCase(), v));
        data.put("red_packet", redPacketSnake);
        Object patch = call.store.kept.get("patch");
        data.put("patch", patch instanceof Map ? patch : "");
        data.put("chat_red_packet_limit", ChatApi.redPacketLimit());
        data.put("payment_list", PayApi.paymentList());
        // the own page's decoration button shows while this is true (MineItemSelfView)
        data.put("close_home_item", true);
        data.put("allWardrobeVersion", wardrobeVersions(call.store));
        Store.Account account = call.store.byUid(call.userId);
        if (account != null) {
            data.put("user_info", MineApi.userInfo(call.store, account));
            data.put("wallet", SchoolApi.wallet(call.store, account.uid));
            MineApi.putWardrobe(call.store, account, data);
            MineApi.putDecorations(call.store, account, data);
            teenMode(call.store, account.uid, data);
            ((Map<String, Object>) data.get("red_map")).put("friend_apply_count", ChatApi.openApplies(call));
        }
        return data;
    }

    /** Teen mode's part of the init data (the login's too): the user's switch and the limits. */
    static void teenMode(Store store, String uid, Map<String, Object> data) {
        data.put("is_teenager", MineApi.profile(store, uid).getOrDefault("is_teenager_mode", 0));
        Object limit = store.kept.get("teenager_limit");
        data.put("teenager_limit", limit instanceof Map ? limit : teenagerLimit());
    }

    /** Teen mode's limits: 40 minutes a day, none from 22:00 to 06:00. */
    static Map<String, Object> teenagerLimit() {
        Map<String, Object> night = new LinkedHashMap<>();
        night.put("begin_time", "22:00");
        night.put("end_time", "06:00");
        night.put("message", "现在是休息时间，青少年模式下22:00至次日6:00不能使用哦");
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("daily_use_time", 2400);
        limit.put("daily_use_message", "今天的使用时间已经用完啦，明天再来吧");
        limit.put("startup_message", "青少年模式已开启，每天可以使用40分钟");
        limit.put("disable_list", Arrays.asList(night));
        return limit;
    }

    /** The splash ad: with no image the app shows none and goes on after its countdown. */
    @SuppressWarnings("unchecked")
    static Object splash(Store store) {
        Object kept = store.kept.get("splash");
        if (kept instanceof Map) {
            return kept;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", "");
        data.put("url", "");
        data.put("hide_skip", false);
        return data;
    }

    /**
     * A part of a default figure on GirlView's 945x1620 grid, as a placeholder: one solid ellipse in its colour, at its
     * place; its kind is the one that the default wardrobe's clothes name it by (the first hair is the hair in front,
     * the second the hair behind the head), its layer GirlView's z (the body's is 400).
     */
    static final class Part {
        final String figure;
        final String kind;
        final String name;
        final int layer;
        final int colour;
        final Rectangle shape;

        Part(String figure, String kind, int layer, int colour, int x, int y, int width, int height) {
            this.figure = figure;
            this.kind = kind;
            this.layer = layer;
            this.colour = colour;
            this.shape = new Rectangle(x, y, width, height);
            this.name = figure + "-" + kind + "-" + layer;
        }

        /** Where the part's picture lies on the grid: the whole grid for the body, else its shape. */
        Rectangle box() {
            return kind.equals("body") ? new Rectangle(0, 0, 945, 1620) : shape;
        }
    }

    static final Part[] PARTS = {
        new Part("female", "body", 400, 0xEBB48E, 372, 215, 200, 1200),
        new Part("female", "hair", 700, 0x5B3A29, 367, 205, 210, 110),
        new Part("female", "hair", 100, 0x8D5B3F, 347, 205, 250, 450),
        new Part("female", "eye", 500, 0x3B2A20, 412, 315, 120, 30),
        new Part("female", "shirt", 450, 0xF48FB1, 382, 470, 180, 170),
        new Part("female", "pant", 420, 0xF8BBD0, 377, 880, 190, 130),
        new Part("male", "body", 400, 0xE0A77F, 362, 210, 220, 1205),
        new Part("male", "hair", 700, 0x2F2622, 367, 200, 210, 100),
        new Part("male", "hair", 100, 0x4A3B34, 362, 200, 220, 200),
        new Part("male", "eye", 500, 0x1F1A17, 412, 315, 120, 30),
        new Part("male", "shirt", 450, 0x64B5F6, 352, 470, 240, 480),
        new Part("male", "pant", 420, 0x1E3A5F, 367, 900, 210, 510),
    };

    /** The default wardrobe's versions, {male, female}: newer than the app's own (0 and 5) until a new one is published. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> wardrobeVersions(Store store) {
        return (Map<String, Object>) store.kept.computeIfAbsent("default_wardrobe_version", k -> {
            Map<String, Object> versions = new LinkedHashMap<>();
            versions.put("male", 1);
            versions.put("female", 6);
            return versions;
        });
    }

    /** Each figure as GirlView.parseWardrobe reads it: version, body_url and clothes {kind: [{image, width, height, left, top, layer}]}. */
    static Map<String, Object> defaultWardrobe(Store store) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, Object> version : wardrobeVersions(store).entrySet()) {
            Map<String, Object> figure = new LinkedHashMap<>();
            Map<String, List<Object>> clothes = new LinkedHashMap<>();
            figure.put("version", version.getValue());
            for (Part part : PARTS) {
                String image = store.kept.get("baseUrl") + "wardrobe/default/" + part.name + ".png";
                if (!part.figure.equals(version.getKey())) {
                    continue;
                } else if (part.kind.equals("body")) {
                    figure.put("body_url", image);
                    continue;
                }
                Rectangle box = part.box();
                Map<String, Object> cloth = new LinkedHashMap<>();
                cloth.put("image", image);
                cloth.put("width", box.width);
                cloth.put("height", box.height);
                cloth.put("left", box.x);
                cloth.put("top", box.y);
                cloth.put("layer", part.layer);
                clothes.computeIfAbsent(part.kind, k -> new ArrayList<>()).add(cloth);
            }
            figure.put("clothes", clothes);
            data.put(version.getKey(), figure);
        }
        return data;
    }

    /** A part's picture: its ellipse on its box, transparent around it. */
    static byte[] picture(Part part) {
        Rectangle box = part.box();
        BufferedImage image = new BufferedImage(box.width, box.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(part.colour));
        g.fillOval(part.shape.x - box.x, part.shape.y - box.y, part.shape.width, part.shape.height);
        g.dispose();
        return WebApi.png(image);
    }
}
