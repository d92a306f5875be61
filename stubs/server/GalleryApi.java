// Part of the backend stand-in (see StandInServer): the picture warehouse and the shop
// mall's index. It keeps each user's pictures: uploaded with their category and sub tags
// (chsGallery/uploadImageWithTags, files image_1..n), tagged later (getTagPageInitData, addImageTag), listed a page
// at a time by owner, category or tag (getImageList, initIndex) and deleted by their owner (delUserImageList). A new
// picture passes review at once (the stand-in has no reviewer); "wait" is the state of one under review. Each
// uploaded file is kept and served at gallery/<id>.jpg. The shop
// mall's index (xdpShop/getMallIndex, a path of the stand-in's own for ShopMallActivity) gives the goods type that
// opens first and the sub types of each goods type that ShopApi's xdpShop/getGoodsList serves.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GalleryApi implements StandInServer.Area {
    static final int PAGE = 15;
    /** The categories that a picture is tagged with, and the sub tags of each. */
    static final List<String> CLASSIFY_TAGS = List.of("人物", "风景", "动物", "美食");
    static final Map<String, List<String>> SUB_TAGS = Map.of("人物", List.of("自拍", "合照"), "风景", List.of("海边", "山间"),
            "动物", List.of("猫", "狗"), "美食", List.of("甜点", "火锅"));

    @Override
    public void register(StandInServer server) {
        server.on("xdpShop/getMallIndex", call -> {
            call.account();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("default_type", "cloth");
            m.put("default_goods_type", "suit");
            m.put("goods_type_list_map", Map.of("cloth", List.of(Map.of("type", "suit", "name", "套装"))));
            m.put("goods_type_red_map", Map.of());
            return m;
        });
        server.on("chsGallery/initIndex", call -> imageList(call, call.account().uid, ""));
        server.on("chsGallery/getImageList", call -> {
            String uid = call.get("uid").isEmpty() ? call.account().uid : call.get("uid");
            call.account();
            return imageList(call, uid, call.get("classify_tag") + call.get("search_tag"));
        });
        server.on("chsGallery/delUserImageList", call -> {
            Store.Account a = call.account();
            List<String> ids = strings(call.get("image_id_list"), "(\\d+)");
            if (ids.isEmpty()) {
                throw new StandInServer.Refusal(400, "请选择要删除的图片");
            }
            images(call.store).removeIf(i -> i.get("uid").equals(a.uid) && ids.contains(String.valueOf(i.get("image_id"))));
            return null;
        });
        server.on("chsGallery/uploadImageWithTags", call -> {
            Store.Account a = call.account();
            Map<String, List<List<String>>> tags = tags(call.get("image_tags"));
            int n = 0;
            for (int k = 1; !call.get("image_" + k).isEmpty(); k++) {
                List<List<String>> t = tags.getOrDefault("image_" + k, List.of(List.of(), List.of()));
                Map<String, Object> image = newImage(call, a, t.get(0), t.get(1));
                images(call.store).add(0, image);
                call.store.kept.put("gallery.file." + image.get("image_id"),
                        call.get("image_" + k + "@bytes").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                n++;
            }
            if (n == 0) {
                throw new StandInServer.Refusal(400, "请选择要上传的图片");
            }
            return null;
        });
        server.on("chsGallery/getTagPageInitData", call -> {
            Map<String, Object> image = own(call, call.get("type_id"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("url", image.get("url"));
            item.put("image_id", String.valueOf(image.get("image_id")));
            item.put("has_tag", !((List<?>) image.get("tags")).isEmpty());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tag_list", CLASSIFY_TAGS);
            m.put("image_list", List.of(item));
            return m;
        });
        server.on("chsGallery/addImageTag", call -> {
            Map<String, List<List<String>>> tags = tags(call.get("image_id_tag_map"));
            for (Map.Entry<String, List<List<String>>> e : tags.entrySet()) {
                Map<String, Object> image = own(call, e.getKey());
                image.put("tags", e.getValue().get(0));
                image.put("sub_tags", e.getValue().get(1));
                image.put("can_tag", e.getValue().get(0).isEmpty());
            }
            return null;
        });
        server.serveKept("gallery");
        server.on("chsGallery/getRefiningTagList", call -> {
            List<String> subTags = new ArrayList<>();
            for (String tag : strings(call.get("tag_list"), "\"([^\"]*)\"")) {
                subTags.addAll(SUB_TAGS.getOrDefault(tag, List.of()));
            }
            return Map.of("sub_tag_list", subTags, "user_tag_list", List.of());
        });
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> images(Store store) {
        return (List<Map<String, Object>>) store.kept.computeIfAbsent("gallery.images", k -> new ArrayList<Map<String, Object>>());
    }

    static Map<String, Object> newImage(StandInServer.Call call, Store.Account a, List<String> tags, List<String> subTags) {
        int id = (Integer) call.store.kept.merge("gallery.nextId", 1, (x, y) -> (Integer) x + (Integer) y);
        String url = call.store.kept.getOrDefault("baseUrl", "") + "gallery/" + id + ".jpg";
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("image_id", id);
        image.put("uid", a.uid);
        image.put("url", url);
        image.put("small_url", url);
        image.put("mid_url", url + "?width=600&height=720");
        image.put("status", "pass");
        image.put("hint_text", "");
        image.put("share_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        image.put("tags", tags);
        image.put("sub_tags", subTags);
        image.put("can_tag", tags.isEmpty());
        return image;
    }

    /** A picture of the caller's, by its id; 400 when the caller has none of that id. */
    static Map<String, Object> own(StandInServer.Call call, String id) throws StandInServer.Refusal {
        Store.Account a = call.account();
        for (Map<String, Object> image : images(call.store)) {
            if (image.get("uid").equals(a.uid) && String.valueOf(image.get("image_id")).equals(id)) {
                return image;
            }
        }
        throw new StandInServer.Refusal(400, "图片不存在");
    }

    /** A page of the owner's pictures (of a category or tag when one is given), from search_id on. */
    static Map<String, Object> imageList(StandInServer.Call call, String uid, String tag) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> image : images(call.store)) {
            if (image.get("uid").equals(uid) && (tag.isEmpty() || ((List<?>) image.get("tags")).contains(tag)
                    || ((List<?>) image.get("sub_tags")).contains(tag))) {
                Map<String, Object> shown = new LinkedHashMap<>(image);
                shown.put("owner_user_info", MineApi.userInfo(call.store, call.store.byUid(uid)));
                all.add(shown);
            }
        }
        int from = call.get("search_id").matches("\\d+") ? Integer.parseInt(call.get("search_id")) : 0;
        int to = Math.min(all.size(), from + PAGE);
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", String.valueOf(to));
        pages.put("is_finish", to >= all.size() ? 1 : 0);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("result", all.subList(Math.min(from, to), to));
        list.put("pages", pages);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tag_list", CLASSIFY_TAGS);
        m.put("default_tag", CLASSIFY_TAGS.get(0));
        m.put("image_list", list);
        return m;
    }

    static List<String> strings(String text, String pattern) {
        List<String> out = new ArrayList<>();
        for (Matcher m = Pattern.compile(pattern).matcher(text); m.find(); ) {
            out.add(m.group(1));
        }
        return out;
    }

    /** The {"key":{"tag_list":[...],"sub_tag_list":[...]}} of an upload or a tagging, by key. */
    static Map<String, List<List<String>>> tags(String json) {
        Map<String, List<List<String>>> out = new LinkedHashMap<>();
        for (Matcher m = Pattern.compile("\"([^\"]+)\":\\{([^{}]*)\\}").matcher(json); m.find(); ) {
            Matcher tags = Pattern.compile("\"tag_list\":\\[([^\\]]*)\\]").matcher(m.group(2));
            Matcher subTags = Pattern.compile("\"sub_tag_list\":\\[([^\\]]*)\\]").matcher(m.group(2));
            out.put(m.group(1), List.of(tags.find() ? strings(tags.group(1), "\"([^\"]*)\"") : List.of(),
                    subTags.find() ? strings(subTags.group(1), "\"([^\"]*)\"") : List.of()));
        }
        return out;
    }
}
