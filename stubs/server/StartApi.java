// Part of the backend stand-in (see StandInServer): the calls of the app's start (issue 6): the init data
// that SampleApplicationLike and TabActivity read, the splash info of SplashActivity and the default wardrobe.
// A release, a hot patch and teen mode's limits that the Store keeps ("app_version", "patch", "teenager_limit", put
// there by whoever publishes them) go out with the init data; their files ("file:<name>") are served by
// chsInit/download?name=<name>. The default wardrobe (the figure that GirlView draws under the clothes: body, hair,
// eyes, underwear) goes out by the versions that the Store keeps ("default_wardrobe_version"), its pictures drawn from
// PARTS and served at wardrobe/default/<figure>-<part>.png.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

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
     * A part of a default figure on GirlView's 945x1620 grid: the kind that the default wardrobe's clothes name it by
     * (the first hair is the fringe, the second the hair behind the head), its layer (GirlView's z; the body's is 400)
     * and its shapes, each {colour, type, coordinates}: type 0 an ellipse (x, y, width, height), 1 a polygon (x1, y1,
     * x2, y2, ...); 2 and 3 the same, drawn again mirrored about the figure's middle.
     */
    static final class Part {
        final String figure;
        final String kind;
        final String name;
        final int layer;
        final int[][] shapes;

        Part(String figure, String kind, int layer, int[]... shapes) {
            this.figure = figure;
            this.kind = kind;
            this.layer = layer;
            this.shapes = shapes;
            this.name = figure + "-" + kind + "-" + layer;
        }

        List<Shape> outline() {
            List<Shape> list = new ArrayList<>();
            for (int[] s : shapes) {
                for (int mirror = 0; mirror <= s[1] / 2; mirror++) {
                    if (s[1] % 2 == 0) {
                        list.add(new Ellipse2D.Float(mirror == 0 ? s[2] : 944 - s[2] - s[4], s[3], s[4], s[5]));
                    } else {
                        Polygon polygon = new Polygon();
                        for (int i = 2; i < s.length; i += 2) {
                            polygon.addPoint(mirror == 0 ? s[i] : 944 - s[i], s[i + 1]);
                        }
                        list.add(polygon);
                    }
                }
            }
            return list;
        }

        /** Where the part's picture lies on the grid: the whole grid for the body, else its shapes' bounds. */
        Rectangle box() {
            Rectangle box = kind.equals("body") ? new Rectangle(0, 0, 945, 1620) : null;
            for (Shape shape : outline()) {
                box = box == null ? shape.getBounds() : box.union(shape.getBounds());
            }
            return box;
        }
    }

    static final int SKIN = 0xEBB48E;
    static final int[] EYE_WHITE = {0xFFFFFF, 2, 402, 315, 60, 40};
    static final int[] PUPIL = {0x3B2A20, 2, 416, 318, 32, 34};
    static final int[] GLINT = {0xFFFFFF, 2, 426, 322, 10, 10};
    static final int[] MOUTH = {0xC8605A, 0, 457, 395, 30, 12};
    static final Part[] PARTS = {
        new Part("female", "body", 400, new int[] {SKIN, 0, 377, 220, 190, 220}, new int[] {SKIN, 1, 447, 420, 497, 420, 502, 480, 442, 480},
                new int[] {SKIN, 1, 372, 475, 572, 475, 547, 800, 567, 960, 377, 960, 397, 800}, new int[] {SKIN, 2, 352, 465, 60, 60},
                new int[] {SKIN, 3, 372, 475, 392, 520, 337, 900, 307, 895}, new int[] {SKIN, 2, 297, 885, 50, 50},
                new int[] {SKIN, 3, 387, 950, 467, 950, 457, 1410, 417, 1410}, MOUTH),
        new Part("female", "hair", 700, new int[] {0x5B3A29, 1, 377, 300, 380, 260, 400, 230, 440, 212, 504, 212, 544, 230, 564, 260, 567,
                300, 540, 285, 510, 300, 472, 282, 434, 300, 404, 285}, new int[] {0x5B3A29, 3, 367, 270, 392, 270, 397, 440, 367, 450}),
        new Part("female", "hair", 100, new int[] {0x5B3A29, 0, 357, 205, 230, 220}, new int[] {0x5B3A29, 1, 352, 320, 592, 320, 602, 660, 342, 660}),
        new Part("female", "eye", 500, EYE_WHITE, PUPIL, GLINT),
        new Part("female", "shirt", 450, new int[] {0xF48FB1, 1, 392, 545, 552, 545, 547, 620, 397, 620}),
        new Part("female", "pant", 420, new int[] {0xF8BBD0, 1, 382, 885, 562, 885, 567, 1000, 477, 1000, 472, 980, 467, 1000, 377, 1000}),
        new Part("male", "body", 400, new int[] {SKIN, 0, 372, 215, 200, 225}, new int[] {SKIN, 1, 445, 420, 499, 420, 504, 480, 440, 480},
                new int[] {SKIN, 1, 352, 475, 592, 475, 567, 800, 572, 960, 372, 960, 377, 800}, new int[] {SKIN, 2, 327, 465, 70, 70},
                new int[] {SKIN, 3, 352, 475, 372, 530, 332, 900, 297, 895}, new int[] {SKIN, 2, 287, 885, 52, 52},
                new int[] {SKIN, 3, 382, 950, 468, 950, 460, 1410, 412, 1410}, MOUTH),
        new Part("male", "hair", 700, new int[] {0x2F2622, 1, 372, 300, 372, 250, 400, 215, 472, 202, 544, 215, 572, 250, 572, 300, 545, 270,
                505, 285, 472, 268, 440, 285, 400, 270}),
        new Part("male", "hair", 100, new int[] {0x2F2622, 0, 367, 205, 210, 170}),
        new Part("male", "eye", 500, EYE_WHITE, PUPIL, GLINT),
        new Part("male", "shirt", 450, new int[] {0x64B5F6, 1, 352, 470, 592, 470, 572, 800, 577, 950, 367, 950, 372, 800},
                new int[] {0x64B5F6, 3, 352, 470, 300, 560, 345, 590, 380, 530}),
        new Part("male", "pant", 420, new int[] {0x1E3A5F, 1, 372, 905, 572, 905, 578, 960, 540, 1410, 480, 1410, 472, 1000, 464, 1410, 404,
                1410, 366, 960}),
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

    /** A part's picture: its shapes drawn on its box, transparent around them. */
    static byte[] picture(Part part) {
        Rectangle box = part.box();
        BufferedImage image = new BufferedImage(box.width, box.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.translate(-box.x, -box.y);
        List<Shape> outline = part.outline();
        for (int i = 0, s = 0; s < part.shapes.length; s++) {
            g.setColor(new Color(part.shapes[s][0]));
            for (int n = 0; n <= part.shapes[s][1] / 2; n++) {
                g.fill(outline.get(i++));
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
