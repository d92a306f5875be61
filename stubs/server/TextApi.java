// Part of the backend stand-in (see StandInServer): the phrase (photo-text) library that the
// keyboard's phrase tab, its search and the signature screen read (PhotoTextViewModel): the library's tags with
// their phrases (the operator's content, kept in the Store), each user's collection (the "收藏" tag), the phrases
// that contain a word, and collecting or uncollecting a phrase.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TextApi implements StandInServer.Area {
    static final String COLLECTION = "收藏";
    private static final int PAGE = 20;

    @Override
    public void register(StandInServer server) {
        server.on("chsText/initIndex", call -> {
            Map<String, List<String>> library = library(call.store);
            List<String> tags = new ArrayList<>();
            tags.add(COLLECTION);
            tags.addAll(library.keySet());
            String defaultTag = tags.get(1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tag_list", tags);
            data.put("not_search_tag_list", List.of(COLLECTION));
            data.put("short_tag_list", new ArrayList<>());
            data.put("default_tag", defaultTag);
            data.put("default_search_tag", defaultTag);
            data.put("text_list", page(call, texts(call, defaultTag), ""));
            return data;
        });
        server.on("chsText/getTextList", call -> textList(page(call, texts(call, call.get("tag")), call.get("search_id"))));
        server.on("chsText/getSearchResult", call -> textList(page(call, texts(call, call.get("tag")), "")));
        server.on("chsText/searchText", call -> {
            String word = call.get("tag").isEmpty() ? call.get("key_word") : call.get("tag");
            List<String> found = new ArrayList<>();
            for (List<String> phrases : library(call.store).values()) {
                for (String p : phrases) {
                    if (!word.isEmpty() && p.contains(word) && !found.contains(p)) {
                        found.add(p);
                    }
                }
            }
            return textList(page(call, found, call.get("search_id")));
        });
        server.on("chsText/addCollection", call -> {
            collection(call).add(text(call.store, call.get("text_id")));
            return new LinkedHashMap<String, Object>();
        });
        server.on("chsText/cancelCollection", call -> {
            collection(call).remove(text(call.store, call.get("text_id")));
            return new LinkedHashMap<String, Object>();
        });
    }

    /** The library: tags and their phrases, as the operator set them. */
    @SuppressWarnings("unchecked")
    static Map<String, List<String>> library(Store store) {
        return (Map<String, List<String>>) store.kept.computeIfAbsent("text.library", k -> {
            Map<String, List<String>> m = new LinkedHashMap<>();
            m.put("问候", new ArrayList<>(List.of("早安", "早安呀今天也要开心", "晚安", "好久不见")));
            m.put("心情", new ArrayList<>(List.of("今天超开心", "有点想你", "元气满满")));
            m.put("夸夸", new ArrayList<>(List.of("好看", "太可爱了吧", "这套搭配绝了")));
            return m;
        });
    }

    /** A phrase's id: given the first time that the phrase is served and kept, whatever other phrases go. */
    @SuppressWarnings("unchecked")
    static int id(Store store, String phrase) {
        Map<String, Integer> ids = (Map<String, Integer>) store.kept.computeIfAbsent("text.ids", k -> new LinkedHashMap<String, Integer>());
        Integer id = ids.get(phrase);
        if (id == null) {
            id = ids.size() + 1;
            ids.put(phrase, id);
        }
        return id;
    }

    static String text(Store store, String id) throws StandInServer.Refusal {
        for (List<String> phrases : library(store).values()) {
            for (String p : phrases) {
                if (String.valueOf(id(store, p)).equals(id)) {
                    return p;
                }
            }
        }
        throw new StandInServer.Refusal(1001, "文字不存在");
    }

    @SuppressWarnings("unchecked")
    static Set<String> collection(StandInServer.Call call) throws StandInServer.Refusal {
        return (Set<String>) call.store.kept.computeIfAbsent("text.collection." + call.account().uid, k -> new LinkedHashSet<String>());
    }

    private static List<String> texts(StandInServer.Call call, String tag) throws StandInServer.Refusal {
        if (COLLECTION.equals(tag)) {
            return new ArrayList<>(collection(call));
        }
        return library(call.store).getOrDefault(tag, new ArrayList<>());
    }

    /** A page of phrases from search_id (the count already given) on, as PhotoTextList. */
    private static Map<String, Object> page(StandInServer.Call call, List<String> phrases, String searchId)
            throws StandInServer.Refusal {
        int from = searchId.isEmpty() || "0".equals(searchId) ? 0 : Integer.parseInt(searchId);
        Set<String> collected = collection(call);
        List<Object> result = new ArrayList<>();
        for (int i = from; i < phrases.size() && result.size() < PAGE; i++) {
            Map<String, Object> text = new LinkedHashMap<>();
            text.put("content", phrases.get(i));
            text.put("id", id(call.store, phrases.get(i)));
            text.put("is_collection", collected.contains(phrases.get(i)));
            result.add(text);
        }
        int next = from + result.size();
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", String.valueOf(next));
        pages.put("is_finish", next >= phrases.size() ? 1 : 0);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("pages", pages);
        list.put("result", result);
        return list;
    }

    private static Map<String, Object> textList(Map<String, Object> page) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("text_list", page);
        return data;
    }
}
