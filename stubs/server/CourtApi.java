// Part of the backend stand-in (see StandInServer): the tribunal. It finds a user by ID for
// the report screen and keeps the evidence that a report (type 1) or a rebuttal (type 2) sends: the accused,
// a title, a text and the pictures (base64 JPEG), answering with the address of the case's page. A report keeps a
// system notice for the accused (PhotoApi's message center) that opens the case's page as the app opens its level
// pages (the route /chs/LevelWeb, whose page hears the next report's or rebuttal's case address).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CourtApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.on("chsFriend/searchUserByUid", call -> {
            call.account();
            Store.Account u = call.store.byUid(call.get("search_uid"));
            if (u == null) {
                throw new StandInServer.Refusal(1001, "搜索用户失败~要输入正确ID哦");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", MineApi.userInfo(call.store, u));
            return data;
        });
        server.on("xdpCourt/insertCourtEvidence", call -> {
            Store.Account a = call.account();
            Map<String, Object> evidence = new LinkedHashMap<>();
            evidence.put("uid", a.uid);
            evidence.put("type", call.get("type"));
            evidence.put("to_uid", call.get("to_uid"));
            evidence.put("title", call.get("title"));
            evidence.put("evidence", call.get("evidence"));
            evidence.put("case_id", call.get("case_id"));
            int images = 0;
            while (!call.get("image" + (images + 1)).isEmpty()) {
                images++;
            }
            evidence.put("images", images);
            // A rebuttal (type 2) answers a case: it has no title of its own.
            if (images == 0 || call.get("title").isEmpty() && !"2".equals(call.get("type")) || call.get("evidence").isEmpty()) {
                throw new StandInServer.Refusal(1005, "证据、标题和证词都不能为空");
            }
            List<Map<String, Object>> cases = cases(call.store);
            cases.add(evidence);
            String id = call.get("case_id").isEmpty() ? String.valueOf(cases.size()) : call.get("case_id");
            evidence.put("id", id);
            if ("1".equals(call.get("type")) && call.store.byUid(call.get("to_uid")) != null) {
                PhotoApi.notice(call.store, call.get("to_uid"), a.nickname + "把你告上了小芝士法庭：" + call.get("title"),
                        levelLink(server.baseUrl() + "web/court/" + id));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", server.baseUrl() + "web/court/" + id);
            return data;
        });
    }

    /** The app's link that opens a court page as the app opens its level pages (LevelWebActivity). */
    static String levelLink(String url) {
        return "TinyCheese://chs/LevelWeb?webUrl=" + java.net.URLEncoder.encode(url, java.nio.charset.StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> cases(Store store) {
        return (List<Map<String, Object>>) store.kept.computeIfAbsent("court.evidence", k -> new ArrayList<Map<String, Object>>());
    }
}
