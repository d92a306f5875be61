// Part of the backend stand-in (see StandInServer): the feedback chat with support. It keeps
// each user's messages to support and support's answers (reply), oldest first, and pages them as
// FeedbackActivity reads them: the newest ones, those after start_id (its poll) or those before end_id (older
// history). A photo (base64 JPEG) is kept as a file served by chsInit/download, its size in its address.
package server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

public final class FeedbackApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.on("chs/feedbackList", call -> list(messages(call.store, call.account().uid), call));
        server.on("chs/addFeedback", call -> {
            Store.Account a = call.account();
            if (call.get("content").isBlank()) {
                throw new StandInServer.Refusal(1001, "反馈内容不能为空");
            }
            return add(call.store, a.uid, a.uid, "text", call.get("content"));
        });
        server.on("chs/addPhotoFeedback", call -> {
            Store.Account a = call.account();
            BufferedImage image;
            byte[] jpeg;
            try {
                jpeg = Base64.getDecoder().decode(call.get("image"));
                image = ImageIO.read(new ByteArrayInputStream(jpeg));
            } catch (IllegalArgumentException | IOException e) {
                image = null;
                jpeg = null;
            }
            if (image == null) {
                throw new StandInServer.Refusal(1002, "图片上传失败");
            }
            String name = "feedback_" + a.uid + "_" + System.nanoTime() + ".jpg";
            call.store.kept.put("file:" + name, jpeg);
            String url = server.baseUrl() + "chsInit/download?name=" + name
                    + "&width=" + image.getWidth() + "&height=" + image.getHeight();
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("image_1080", url);
            content.put("image_640", url);
            return add(call.store, a.uid, a.uid, "image", Json.write(content));
        });
    }

    /** Support's answer to a user, as the support staff's side of the server sends it (from uid 0). */
    public static Map<String, Object> reply(Store store, String uid, String text) {
        synchronized (store) {
            return add(store, uid, "0", "text", text);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> messages(Store store, String uid) {
        return (List<Map<String, Object>>) store.kept.computeIfAbsent("feedback:" + uid, k -> new ArrayList<Map<String, Object>>());
    }

    private static Map<String, Object> add(Store store, String uid, String from, String type, String content) {
        int id = (Integer) store.kept.merge("feedback.lastId", 1, (x, y) -> (Integer) x + (Integer) y);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(id));
        m.put("from_uid", from);
        m.put("to_uid", from.equals(uid) ? "0" : uid);
        m.put("type", type);
        m.put("content", content);
        m.put("create_datetime", ShopApi.now());
        messages(store, uid).add(m);
        return m;
    }

    /** A page of at most limit messages, oldest first; page reaches pageCount when no older ones are left. */
    private static Map<String, Object> list(List<Map<String, Object>> all, StandInServer.Call call) {
        int limit = Math.max(1, parse(call.get("limit"), 10));
        int start = parse(call.get("start_id"), -1);
        int end = parse(call.get("end_id"), -1);
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> m : all) {
            int id = Integer.parseInt((String) m.get("id"));
            if ((start < 0 || id > start) && (end < 0 || id < end)) {
                picked.add(m);
            }
        }
        // A poll (start_id) takes the oldest new ones; the first load and older history take the newest.
        List<Map<String, Object>> result = start >= 0
                ? picked.subList(0, Math.min(limit, picked.size()))
                : picked.subList(Math.max(0, picked.size() - limit), picked.size());
        int olderLeft = result.isEmpty() ? 0 : all.indexOf(result.get(0));
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("page", (all.size() - olderLeft + limit - 1) / limit);
        pages.put("pageCount", (all.size() + limit - 1) / limit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", new ArrayList<>(result));
        data.put("pages", pages);
        return data;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
