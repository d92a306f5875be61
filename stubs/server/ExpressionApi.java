// Part of the backend stand-in (see StandInServer): the user's own expressions of the chat keyboard.
// It keeps each user's added images (their size, kind, voice and weight), serves each at expression/<uid>-<id>.<kind>, and
// moves those named to the top.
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

public final class ExpressionApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.on("chsFriend/addCustomExpression", call -> {
            String uid = call.account().uid;
            byte[] image = Base64.getMimeDecoder().decode(call.get("image"));
            BufferedImage read;
            try {
                read = ImageIO.read(new ByteArrayInputStream(image));
            } catch (IOException e) {
                read = null;
            }
            if (read == null) {
                throw new StandInServer.Refusal(1, "图片格式不支持");
            }
            synchronized (call.store) {
                List<Map<String, Object>> kept = expressions(call.store, uid);
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", String.valueOf(1000 + kept.size() + 1));
                e.put("weight", String.valueOf(topWeight(kept) + 1));
                e.put("width", read.getWidth());
                e.put("height", read.getHeight());
                e.put("type", image.length > 3 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F' ? "gif" : "jpg");
                e.put("voice_url", call.get("voice_url").isEmpty() ? "" : "file:/expression/" + e.get("id") + ".amr");
                e.put("duration", call.get("duration"));
                // the picture, served to the user and to those she sends it to
                e.put("url", call.store.kept.get("baseUrl") + "expression/" + uid + "-" + e.get("id") + "." + e.get("type"));
                call.store.kept.put("expression:" + uid + "-" + e.get("id"), image);
                kept.add(e);
                return e;
            }
        });
        server.on("expression/*", call -> {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            Object bytes = call.store.kept.get("expression:" + name.substring(0, Math.max(0, name.lastIndexOf('.'))));
            if (!(bytes instanceof byte[])) {
                throw new StandInServer.Refusal(1001, "文件不存在");
            }
            return bytes;
        });
        server.on("chsFriend/topCustomExpression", call -> {
            String uid = call.account().uid;
            String[] ids = call.get("ids").replaceAll("[\\[\\] ]", "").split(",");
            synchronized (call.store) {
                List<Map<String, Object>> kept = expressions(call.store, uid);
                long top = topWeight(kept);
                List<Object> moved = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    for (Map<String, Object> e : kept) {
                        if (e.get("id").equals(ids[i])) {
                            // the first named ends highest
                            e.put("weight", String.valueOf(top + ids.length - i));
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("id", e.get("id"));
                            row.put("weight", e.get("weight"));
                            moved.add(row);
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("emotion_list", moved);
                return data;
            }
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> expressions(Store store, String uid) {
        return (List<Map<String, Object>>) store.kept.computeIfAbsent("expressions/" + uid, k -> new ArrayList<>());
    }

    static long topWeight(List<Map<String, Object>> kept) {
        long top = 0;
        for (Map<String, Object> e : kept) {
            top = Math.max(top, Long.parseLong((String) e.get("weight")));
        }
        return top;
    }
}
