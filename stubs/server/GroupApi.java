// Part of the backend stand-in (see StandInServer): the group chats (discussions), answered
// over IM (ImServer.on): a new group, its info, members added and removed, its name, a member's nickname in it, the
// do-not-disturb switch and quitting. It keeps each group (name, avatar, members in the order they joined, the
// first being the owner, their nicknames there and who muted it) in the Store.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupApi implements StandInServer.Area {
    static final class Group {
        String id, name, avatar;
        final Map<String, String> members = new LinkedHashMap<>();
        final Set<String> muted = new LinkedHashSet<>();
    }

    @Override
    public void register(StandInServer server) {
        ImServer.on("discussion.NewDiscussion", (store, uid, req, after) -> {
            Group g = new Group();
            g.id = "d" + (long) store.kept.merge("group.next", 1L, (a, b) -> (Long) a + 1);
            g.name = str(req.get("name"));
            g.avatar = str(req.get("avatar_url"));
            g.members.put(uid, "");
            for (String member : uids(req)) {
                g.members.put(member, "");
            }
            groups(store).put(g.id, g);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("conv_discussion", info(store, g, uid));
            data.put("init_messages", new ArrayList<>());
            return data;
        });
        ImServer.on("discussion.BatchGetDiscussionInfo", (store, uid, req, after) -> {
            List<Object> found = new ArrayList<>();
            for (Object id : req.get("discussion_ids") instanceof List ? (List<?>) req.get("discussion_ids") : new ArrayList<>()) {
                Group g = groups(store).get(str(id));
                if (g != null) {
                    found.add(info(store, g, uid));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("conv_discussions", found);
            return data;
        });
        ImServer.on("discussion.AddDiscussionMember", (store, uid, req, after) -> {
            Group g = group(store, req);
            if (g != null) {
                for (String member : uids(req)) {
                    g.members.putIfAbsent(member, "");
                }
                g.avatar = str(req.get("avatar_url"));
            }
            return messages();
        });
        ImServer.on("discussion.RemoveDiscussionMember", (store, uid, req, after) -> {
            Group g = group(store, req);
            if (g != null && g.members.keySet().iterator().next().equals(uid)) {
                for (String member : uids(req)) {
                    g.members.remove(member);
                }
                g.avatar = str(req.get("avatar_url"));
            }
            return messages();
        });
        ImServer.on("discussion.ModifyDiscussionName", (store, uid, req, after) -> {
            Group g = group(store, req);
            if (g != null && g.members.keySet().iterator().next().equals(uid)) {
                g.name = str(req.get("name"));
            }
            return messages();
        });
        ImServer.on("discussion.ModifyUserDiscussionNickname", (store, uid, req, after) -> {
            Group g = group(store, req);
            if (g != null && g.members.containsKey(uid)) {
                g.members.put(uid, str(req.get("nickname")));
            }
            return new LinkedHashMap<>();
        });
        ImServer.on("discussion.SetUserDisturbStatus", (store, uid, req, after) -> {
            Group g = group(store, req);
            if (g != null) {
                if (Boolean.TRUE.equals(req.get("is_not_disturb"))) {
                    g.muted.add(uid);
                } else {
                    g.muted.remove(uid);
                }
            }
            return new LinkedHashMap<>();
        });
        ImServer.on("discussion.QuitDiscussion", (store, uid, req, after) -> {
            Group g = group(store, req);
            if (g != null) {
                g.members.remove(uid);
            }
            return new LinkedHashMap<>();
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Group> groups(Store store) {
        return (Map<String, Group>) store.kept.computeIfAbsent("groups", k -> new LinkedHashMap<String, Group>());
    }

    static Group group(Store store, Map<String, Object> req) {
        return groups(store).get(str(req.get("discussion_id")));
    }

    /** A group as the app's DPDiscussion reads it: members with their nickname there (their own when none is set). */
    static Map<String, Object> info(Store store, Group g, String viewer) {
        List<Object> members = new ArrayList<>();
        for (Map.Entry<String, String> m : g.members.entrySet()) {
            Store.Account a = store.byUid(m.getKey());
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("uid", Long.parseLong(m.getKey()));
            member.put("nickname", !m.getValue().isEmpty() || a == null ? m.getValue() : a.nickname);
            member.put("is_not_disturb", g.muted.contains(m.getKey()));
            members.add(member);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", g.id);
        d.put("name", g.name);
        d.put("avatar_url", g.avatar);
        d.put("members", members);
        d.put("is_not_disturb", g.muted.contains(viewer));
        return d;
    }

    static Map<String, Object> messages() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messages", new ArrayList<>());
        return data;
    }

    static List<String> uids(Map<String, Object> req) {
        List<String> out = new ArrayList<>();
        for (Object o : req.get("member_uids") instanceof List ? (List<?>) req.get("member_uids") : new ArrayList<>()) {
            out.add(str(o));
        }
        return out;
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Number ? String.valueOf(((Number) o).longValue()) : o.toString();
    }
}
