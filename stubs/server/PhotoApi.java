// Part of the backend stand-in (see StandInServer): photo posts. It keeps the posts that
// users publish, with their likes, comments, polls, cover marks, tips, red envelopes (their gold is the users'
// gold of SchoolApi), message boards and what they share (a recommended friend, a web page's link, a sticker pack), in the Store, and answers the friend feed (the caller's and the
// caller's friends' posts), the discover feed (everyone's), a post's detail and its comments from them, the
// tippers of a post, a claim of a share of a post's red envelope, a board's signers and a signature, the boards
// recommended to a new post (the last ones started), a user's older posts with pictures for the footprint
// viewer, the message center's notices (comments, likes, tips, friend requests; the kept system notices), the user
// of an @nickname and the page of a #topic# (WebApi). A vote is told under the post as the voter's comment; a post
// takes TIP_LIMIT tippers, then its tips are full. The banners and the daily gift bag are the operator's
// configuration; the days of the gift bag that each user received are kept, and receiving one gives its gold and its cloth.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhotoApi implements StandInServer.Area {
    /** The comments that a feed row shows. */
    private static final int SHOW_COMMENT_NUM = 3;

    /** A post as kept: its author, content and what users did with it. */
    static final class Post {
        String id;
        String uid;
        String text = "";
        final List<Map<String, Object>> images = new ArrayList<>();
        final List<String> voteOptions = new ArrayList<>();
        final Map<String, Integer> votes = new LinkedHashMap<>();
        final List<String> agreeUids = new ArrayList<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        boolean top;
        String created;
        /** The users who tipped the post, with the gold each gave, in order. */
        final Map<String, Integer> tips = new LinkedHashMap<>();
        /** When each like ("agree:" uid) and tip ("tip:" uid) was given, for the notices. */
        final Map<String, String> givenAt = new LinkedHashMap<>();
        /** The red envelope of the post, or null. */
        Envelope envelope;
        /** The message board of the post, or null. */
        Board board;
        /**
         * What the post shares: a friend (the friend's uid), a link (its title, image and url) or a sticker pack or
         * a maker's sticker shop (emotion, emotion_store: the pack as EmojiApi.share gives it); else null.
         */
        String shareType;
        String shareFriend;
        Map<String, Object> shareLink;
    }

    /** A message board: a title and one or two contents, each with the users who signed it. */
    static final class Board {
        String id;
        String uid;
        String title;
        long expires;
        final Map<Integer, String> contents = new LinkedHashMap<>();
        final Map<Integer, List<String>> signers = new LinkedHashMap<>();
    }

    /** A post's red envelope: gold shared among num users, friends of the author only if so set. */
    static final class Envelope {
        String id;
        int gold;
        int num;
        boolean friendOnly;
        long expires;
        final Map<String, Integer> received = new LinkedHashMap<>();
    }

    /** The gold of one tip. */
    private static final int TIP_GOLD = 5;

    /** The tippers that a post takes; then its tips are full (is_tip_enough). */
    private static final int TIP_LIMIT = 10;

    @Override
    public void register(StandInServer server) {
        server.on("chsPhoto/getFriendPhotoList", call -> feed(call, true));
        server.on("chsPhoto/getDiscoverPhotoList", call -> feed(call, false));
        server.on("chsPhoto/getBannerList", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", banners(call.store, server.baseUrl()));
            data.put("photo_texts", new ArrayList<>());
            return data;
        });
        server.on("chsPhoto/addUserPhoto", PhotoApi::publish);
        server.serveKept("photo");
        server.on("chsPhoto/getUserPersonalPhotoImageList", PhotoApi::footprintImages);
        server.on("chs/getRecommendMessageBoard", call -> {
            // The boards that users started last, newest first, as ready-made titles and sides.
            List<Object> boards = new ArrayList<>();
            List<Board> kept = new ArrayList<>(boards(call.store).values());
            for (int i = kept.size() - 1; i >= 0 && boards.size() < 3; i--) {
                List<Object> detail = new ArrayList<>();
                for (Map.Entry<Integer, String> c : kept.get(i).contents.entrySet()) {
                    Map<String, Object> side = new LinkedHashMap<>();
                    side.put("id", c.getKey());
                    side.put("content", c.getValue());
                    detail.add(side);
                }
                Map<String, Object> board = new LinkedHashMap<>();
                board.put("title", kept.get(i).title);
                board.put("board_detail", detail);
                boards.add(board);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("recommend_boards", boards);
            return data;
        });
        server.on("chsPhoto/agreeUserPhoto", call -> {
            Post p = post(call, call.get("user_photo_id"));
            String uid = call.account().uid;
            if (!p.agreeUids.remove(uid)) {
                p.agreeUids.add(0, uid);
                p.givenAt.put("agree:" + uid, now());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("agree_num", p.agreeUids.size());
            data.put("is_agree", p.agreeUids.contains(uid) ? 1 : 0);
            return data;
        });
        server.on("chsPhoto/userPersonalCenterDetail", call -> {
            Post p = posts(call.store).get(call.get("channel_id"));
            if (p == null) {
                Map<String, Object> gone = new LinkedHashMap<>();
                gone.put("is_success", 0);
                gone.put("text", "该帖已被删除咯");
                return gone;
            }
            return toJson(call.store, p, call.account().uid, Integer.MAX_VALUE);
        });
        server.on("chsPhoto/userPhotoCommentTimeList", call -> {
            Post p = post(call, call.get("channel_id").isEmpty() ? call.get("user_photo_id") : call.get("channel_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", commentsJson(call.store, p, Integer.MAX_VALUE));
            data.put("pages", pages(true, ""));
            return data;
        });
        server.on("chsPhoto/addUserPhotoComment", call -> {
            Post p = post(call, call.get("user_photo_id"));
            String text = !call.get("comment").isEmpty() ? call.get("comment")
                    : call.get("text").isEmpty() ? call.get("content") : call.get("text");
            if ("emotion".equals(call.get("type"))) {
                // A sticker of the caller's set (EmojiApi): the comment row reads its picture (EmojiApi.url) and size.
                EmojiApi.Pack e = EmojiApi.pack(call, call.get("emotion_store_id"));
                Map<String, Object> c = comment(call, p, "");
                c.put("type", "emotion");
                c.put("emotion_info", Map.of("id", e.id, "name", e.name, "price", String.valueOf(e.price), "width", 120,
                        "height", 120, "url", EmojiApi.url(call.store, e)));
                return Map.of("comment_info", commentJson(call.store, c));
            }
            if (text.isEmpty()) {
                throw new StandInServer.Refusal(1005, "评论不能为空");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comment_info", commentJson(call.store, comment(call, p, text)));
            return data;
        });
        server.on("chsPhoto/deletePhotoComment", call -> {
            for (Post p : posts(call.store).values()) {
                p.comments.removeIf(c -> c.get("id").equals(call.get("channel_id")) || c.get("id").equals(call.get("comment_id")));
            }
            return new LinkedHashMap<String, Object>();
        });
        server.on("chsPhoto/voteUserPhoto", call -> {
            String detailId = call.get("channel_id");
            for (Post p : posts(call.store).values()) {
                for (int i = 0; i < p.voteOptions.size(); i++) {
                    if (detailId.equals(p.id + "_" + (i + 1))) {
                        p.votes.put(call.account().uid, i + 1);
                        // The vote is told under the post as the voter's comment, as the feed shows it.
                        Map<String, Object> c = comment(call, p, "投给了\"" + p.voteOptions.get(i) + "\"");
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("comment_info", commentJson(call.store, c));
                        return data;
                    }
                }
            }
            throw new StandInServer.Refusal(1001, "投票不存在");
        });
        server.on("chsPhoto/deleteUserPhoto", call -> {
            // By its id, or by its share key (photo_<id>) as the footprint viewer names it.
            Post p = post(call, call.get("photo_id").isEmpty() ? call.get("channel_id").replace("photo_", "") : call.get("photo_id"));
            if (!p.uid.equals(call.account().uid)) {
                throw new StandInServer.Refusal(1003, "只能删除自己的帖子");
            }
            posts(call.store).remove(p.id);
            return new LinkedHashMap<String, Object>();
        });
        server.on("chsPhoto/stickPersonalPhoto", call -> setTop(call, true));
        server.on("chsPhoto/cancelPersonalPhotoStick", call -> setTop(call, false));
        server.on("chsMessage/getNotificationList", PhotoApi::notifications);
        server.on("chsPhoto/tipPhoto", call -> {
            Post p = post(call, call.get("channel_id"));
            String uid = call.account().uid;
            if (p.uid.equals(uid)) {
                throw new StandInServer.Refusal(1003, "不能夸自己的帖子哦");
            }
            if (p.tips.containsKey(uid)) {
                throw new StandInServer.Refusal(1004, "已经夸过了");
            }
            if (p.tips.size() >= TIP_LIMIT) {
                throw new StandInServer.Refusal(1007, "该帖的打赏已经满啦～");
            }
            SchoolApi.addGold(call, -TIP_GOLD);
            p.tips.put(uid, TIP_GOLD);
            p.givenAt.put("tip:" + uid, now());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gold", TIP_GOLD);
            return data;
        });
        server.on("chsPhoto/tipPhotoList", call -> {
            Post p = post(call, call.get("channel_id"));
            List<Object> result = new ArrayList<>();
            for (Map.Entry<String, Integer> t : p.tips.entrySet()) {
                Store.Account u = call.store.byUid(t.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", t.getKey());
                item.put("gold", t.getValue());
                item.put("avatar", u == null ? "" : MineApi.userInfo(call.store, u).get("avatar"));
                result.add(item);
            }
            Store.Account author = call.store.byUid(p.uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_info", author == null ? new LinkedHashMap<>() : MineApi.userInfo(call.store, author));
            data.put("tip_num", p.tips.size());
            data.put("tip_gold", p.tips.values().stream().mapToInt(Integer::intValue).sum());
            data.put("result", result);
            data.put("pages", pages(true, "0"));
            return data;
        });
        server.on("chsPhoto/receivePhotoRedPacket", PhotoApi::receiveEnvelope);
        // An @name of a post or comment: the user of that nickname.
        server.on("chs/getUidByNickname", call -> {
            for (Store.Account a : call.store.accounts.values()) {
                if (a.nickname != null && a.nickname.equals(call.get("nickname"))) {
                    return Map.of("uid", a.uid);
                }
            }
            throw new StandInServer.Refusal(1001, "用户不存在");
        });
        // A #topic# of a post: its page on the stand-in (WebApi's web/topic/<name>), listing the posts that name it.
        server.on("chsInfo/getActivityUrlByTopicName", call -> Map.of("url", server.baseUrl() + "web/topic/"
                + java.net.URLEncoder.encode(call.get("content"), java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20")));
        server.on("chsPhoto/getUserMessageBoardList", PhotoApi::boardList);
        server.on("chsPhoto/addUserMessageBoard", call -> {
            Board b = board(call);
            Map<String, Object> data = new LinkedHashMap<>();
            boolean expired = System.currentTimeMillis() > b.expires;
            List<String> signers = b.signers.get(Integer.parseInt(call.get("content_id")));
            if (!expired && signers != null && !signed(b, call.account().uid)) {
                signers.add(call.account().uid);
            }
            data.put("is_success", expired || signers == null ? 0 : 1);
            data.put("is_expire_board", expired ? 1 : 0);
            return data;
        });
        // The daily gift bag: the operator's configuration, one bag of one day's award.
        server.on("chsGift/getGiftShowList", call -> {
            call.account();
            Map<String, Object> bag = new LinkedHashMap<>();
            bag.put("id", "1");
            bag.put("type_id", "daily");
            bag.put("type", "benefit");
            bag.put("image", WebApi.pictureUrl(call.store, "gift-bag-daily", "每日礼包"));
            bag.put("jump_uri", "");
            bag.put("is_red", !giftDayReceived(call));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", List.of(bag));
            return data;
        });
        server.on("chsGift/getGiftShowDetail", call -> {
            call.account();
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("id", "1");
            day.put("state", giftDayReceived(call) ? "finished" : "available");
            day.put("day", 1);
            day.put("show_award_name", "芝士条×10");
            day.put("show_award_pic", "");
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("detail_list_info", List.of(day));
            page.put("is_now_page", true);
            page.put("image", "");
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("price", "0");
            button.put("goods_type", "benefit");
            button.put("goods_id", call.get("type_id"));
            button.put("payment_list", new ArrayList<>());
            button.put("text", "领取");
            button.put("can_buy", false);
            button.put("error_message", "");
            button.put("toast", "");
            Map<String, Object> countDown = new LinkedHashMap<>();
            countDown.put("count_down", "");
            countDown.put("datetime", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goods_id", call.get("type_id"));
            data.put("gift_bag_id", "1");
            data.put("title", "每日礼包");
            data.put("image", "");
            data.put("background", "");
            data.put("button_type", "receive");
            data.put("button_info", button);
            data.put("count_down", countDown);
            data.put("page_list", List.of(page));
            return data;
        });
        // Receiving the day's award: 10 gold to the wallet and a dress (the wardrobe holds it), once a user.
        server.on("chsGift/getUserBenefitAward", call -> {
            if (!"1".equals(call.get("id")) || giftDayReceived(call)) {
                throw new StandInServer.Refusal(400, "已经领取过了");
            }
            SchoolApi.addGold(call, 10);
            call.store.kept.put("gift.received:" + call.account().uid, true);
            Map<String, Object> gold = award(call.store, "gold", "gold", "芝士条", 10, "");
            String[] c = MineApi.clothById("2005");
            Map<String, Object> cloth = award(call.store, c[0], "cloth", c[1], 1, Json.write(Map.of("gender", call.account().gender,
                    "suit_id", c[3], "cloth_kind", c[2], "is_suit", false, "collect_complete", false)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("award_list", List.of(gold, cloth));
            return data;
        });
    }

    /** A text comment of the caller, kept first under the post. */
    private static Map<String, Object> comment(StandInServer.Call call, Post p, String text) throws StandInServer.Refusal {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(call.store.kept.merge("photo.comment.next", 1, (a, b) -> (Integer) a + 1)));
        c.put("uid", call.account().uid);
        c.put("photo_id", p.id);
        c.put("type", "text");
        c.put("text", text);
        c.put("create_datetime", now());
        p.comments.add(0, c);
        return c;
    }

    static boolean giftDayReceived(StandInServer.Call call) throws StandInServer.Refusal {
        return call.store.kept.containsKey("gift.received:" + call.account().uid);
    }

    /**
     * An award as AwardModel reads it, with its placeholder picture (WebApi's pic/award-<id>.png); detail is the JSON
     * text of a cloth's AwardClothDetail.
     */
    static Map<String, Object> award(Store store, String id, String type, String name, int num, String detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("type", type);
        m.put("num", num);
        m.put("image", store.kept.get("baseUrl") + "pic/award-" + id + ".png");
        m.put("name", name);
        m.put("level", 0);
        m.put("box_level", 10);
        m.put("is_hide", false);
        m.put("need_replace", false);
        m.put("detail", detail);
        return m;
    }

    /**
     * The banners over the feed: the operator's configuration, kept in the Store: a page, the school's screens by
     * the app's links, and the activity page with the tasks, the lottery and the court; each with its placeholder
     * picture, which carries its title (nothing else on a banner names it).
     */
    @SuppressWarnings("unchecked")
    static List<Object> banners(Store store, String baseUrl) {
        return (List<Object>) store.kept.computeIfAbsent("photo.banners", k -> {
            List<Object> list = new ArrayList<>();
            String[][] banners = {{baseUrl + "web/photo-banner", "扩圈"}, {"TinyCheese://chs/SchoolSign", "签到"},
                    {"TinyCheese://chs/Shop", "小店"}, {"TinyCheese://chs/CosplayNew", "换装PK"},
                    {"TinyCheese://chs/XdpCoinMall", "芝士币商城"}, {baseUrl + "web/activity", "活动"}};
            for (int i = 0; i < banners.length; i++) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("id", String.valueOf(i + 1));
                banner.put("image", WebApi.pictureUrl(store, "banner-" + (i + 1), banners[i][1]));
                banner.put("url", banners[i][0]);
                banner.put("title", banners[i][1]);
                list.add(banner);
            }
            return list;
        });
    }

    /**
     * The message center, from what the other jobs kept. The "user" tab: the comments and tips that others gave
     * the caller's posts and the friend requests that the caller was sent, newest first by the time each was
     * given, with the count of likes that others gave, which the "agree" type lists; the "system" tab: the notices
     * kept for the caller (notice).
     */
    private static Object notifications(StandInServer.Call call) throws StandInServer.Refusal {
        String uid = call.account().uid;
        String type = call.get("type");
        List<Object> result = new ArrayList<>();
        int agreeNum = 0;
        for (Post p : "system".equals(type) ? List.<Post>of() : posts(call.store).values()) {
            if (!p.uid.equals(uid)) {
                continue;
            }
            for (String from : p.agreeUids) {
                if (!from.equals(uid)) {
                    agreeNum++;
                    if ("agree".equals(type)) {
                        result.add(notice(call.store, from, p, "agree", "赞了你的照片", p.givenAt.get("agree:" + from)));
                    }
                }
            }
            for (Map<String, Object> c : "user".equals(type) ? p.comments : List.<Map<String, Object>>of()) {
                if (!uid.equals(c.get("uid"))) {
                    result.add(notice(call.store, (String) c.get("uid"), p, "comment", (String) c.get("text"), (String) c.get("create_datetime")));
                }
            }
            for (Map.Entry<String, Integer> t : "user".equals(type) ? p.tips.entrySet() : Map.<String, Integer>of().entrySet()) {
                if (!t.getKey().equals(uid)) {
                    result.add(notice(call.store, t.getKey(), p, "tip", "打赏了你" + t.getValue() + "芝士条", p.givenAt.get("tip:" + t.getKey())));
                }
            }
        }
        for (Map<String, Object> a : "user".equals(type) ? ChatApi.applies(call) : List.<Map<String, Object>>of()) {
            if (uid.equals(a.get("uid")) && "apply".equals(a.get("status"))) {
                result.add(notice(call.store, (String) a.get("apply_uid"), null, "apply", "请求加你为好友", now()));
            }
        }
        if ("system".equals(type)) {
            result.addAll(systemNotices(call.store, uid));
        }
        result.sort((x, y) -> String.valueOf(((Map<?, ?>) y).get("create_datetime"))
                .compareTo(String.valueOf(((Map<?, ?>) x).get("create_datetime"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("photo_agree_num", agreeNum);
        data.put("result", result);
        data.put("pages", pages(true, ""));
        return data;
    }

    /** A notice of the user tab: who did it, to which post (a tap opens the post), what and when. */
    private static Map<String, Object> notice(Store store, String fromUid, Post p, String type, String message, String at) {
        Store.Account from = store.byUid(fromUid);
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("user_info", from == null ? new LinkedHashMap<>() : MineApi.userInfo(store, from));
        n.put("is_star", 0);
        n.put("create_datetime", at);
        n.put("type", type);
        n.put("message", message);
        n.put("parent_id", p == null ? "" : p.id);
        n.put("parent_text", p == null ? "" : p.text);
        n.put("parent_image", p == null || p.images.isEmpty() ? "" : p.images.get(0).get("small_image"));
        n.put("parent_url", "");
        n.put("from_uid", fromUid);
        n.put("url", p == null ? "" : "TinyCheese://chs/PhotoDetail?id=" + p.id);
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> systemNotices(Store store, String uid) {
        return (List<Object>) store.kept.computeIfAbsent("notices:" + uid, k -> new ArrayList<Object>());
    }

    /** Keeps a notice of the system tab for the user (the register award, the operator's notices), opening url on a tap. */
    static void notice(Store store, String uid, String message, String url) {
        Map<String, Object> n = notice(store, "", null, "system", message, now());
        n.put("url", url);
        systemNotices(store, uid).add(n);
    }

    /** A page of a feed, newest first: the caller's own posts (friends) or everyone's (discover). */
    private static Object feed(StandInServer.Call call, boolean friends) throws StandInServer.Refusal {
        String uid = call.account().uid;
        int limit = call.get("limit").isEmpty() ? 10 : Integer.parseInt(call.get("limit"));
        String searchId = call.get("search_id");
        List<Post> all = new ArrayList<>(posts(call.store).values());
        java.util.Collections.reverse(all);
        List<Object> result = new ArrayList<>();
        boolean started = searchId.isEmpty() || "0".equals(searchId);
        String last = "0";
        boolean finished = true;
        for (Post p : all) {
            if (!started) {
                started = p.id.equals(searchId);
                continue;
            }
            if (friends && !p.uid.equals(uid) && !ImServer.friends(call.store, uid).contains(p.uid)) {
                continue;
            }
            if (result.size() == limit) {
                finished = false;
                break;
            }
            result.add(toJson(call.store, p, uid, SHOW_COMMENT_NUM));
            last = p.id;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("pages", pages(finished, last));
        data.put("show_comment_num", SHOW_COMMENT_NUM);
        data.put("show_agree_num", 10);
        data.put("show_tip_num", 10);
        data.put("show_tip_agree_num", 10);
        return data;
    }

    /** Keeps a new post: its phrases, gallery pictures and uploaded files (served at photo/<n>.jpg), and a poll of two options. */
    private static Object publish(StandInServer.Call call) throws StandInServer.Refusal {
        Store.Account a = call.account();
        Post p = new Post();
        p.uid = a.uid;
        p.text = String.join("\n", strings(call.get("texts")));
        Matcher m = Pattern.compile("\\{[^}]*\\}").matcher(call.get("image_content"));
        while (m.find()) {
            String url = field(m.group(), "url");
            if (url.isEmpty()) {
                int n = (Integer) call.store.kept.merge("photo.file.next", 1, (x, y) -> (Integer) x + 1);
                call.store.kept.put("photo.file." + n, call.get(field(m.group(), "file_name") + "@bytes")
                        .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                url = call.store.kept.getOrDefault("baseUrl", "") + "photo/" + n + ".jpg";
            }
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("image", url);
            image.put("small_image", url);
            p.images.add(image);
        }
        p.voteOptions.addAll(strings(call.get("vote_list")));
        if ("friend".equals(call.get("share_type")) && call.store.byUid(call.get("share_id")) != null) {
            p.shareType = "friend";
            p.shareFriend = call.get("share_id");
        } else if ("link".equals(call.get("share_type")) && !call.get("share_link_url").isEmpty()) {
            p.shareType = "link";
            p.shareLink = new LinkedHashMap<>();
            p.shareLink.put("title", call.get("share_link_title"));
            p.shareLink.put("image", call.get("share_link_image"));
            p.shareLink.put("url", call.get("share_link_url"));
        } else if ((p.shareLink = EmojiApi.share(call, call.get("share_type"), call.get("share_id"))) != null) {
            p.shareType = call.get("share_type");
        }
        if (p.text.isEmpty() && p.images.isEmpty() && p.voteOptions.isEmpty() && call.get("board_title").isEmpty()
                && call.get("board_id").isEmpty() && p.shareType == null) {
            throw new StandInServer.Refusal(1005, "内容不能为空");
        }
        p.id = String.valueOf(call.store.kept.merge("photo.next", 1, (x, y) -> (Integer) x + 1));
        p.created = now();
        if (!call.get("board_id").isEmpty()) {
            p.board = boards(call.store).get(call.get("board_id"));
        } else if (!call.get("board_title").isEmpty()) {
            Board b = new Board();
            b.id = String.valueOf(boards(call.store).size() + 1);
            b.uid = a.uid;
            b.title = call.get("board_title");
            b.expires = System.currentTimeMillis() + 7 * 24 * 3600 * 1000L;
            Matcher c = Pattern.compile("\\{[^}]*\\}").matcher(call.get("board_content"));
            while (c.find()) {
                int contentId = b.contents.size() + 1;
                b.contents.put(contentId, field(c.group(), "content"));
                b.signers.put(contentId, new ArrayList<>());
            }
            boards(call.store).put(b.id, b);
            p.board = b;
        }
        if (!call.get("red_packet_gold").isEmpty()) {
            Envelope e = new Envelope();
            e.id = p.id;
            e.gold = Integer.parseInt(call.get("red_packet_gold"));
            e.num = Integer.parseInt(call.get("red_packet_num"));
            e.friendOnly = "1".equals(call.get("red_packet_friend_only"));
            e.expires = System.currentTimeMillis() + 24 * 3600 * 1000L;
            SchoolApi.addGold(call, -e.gold);
            p.envelope = e;
        }
        posts(call.store).put(p.id, p);
        return toJson(call.store, p, a.uid, SHOW_COMMENT_NUM);
    }

    /**
     * A board's page: its contents, each with up to limit of the users who signed it. A load-more sends in
     * search_content the cursor (search_id, an offset) of each content not finished yet, and gets only those.
     */
    private static Object boardList(StandInServer.Call call) throws StandInServer.Refusal {
        Board b = board(call);
        int limit = call.get("limit").matches("\\d+") ? Integer.parseInt(call.get("limit")) : Integer.MAX_VALUE;
        Map<Integer, Integer> cursors = new LinkedHashMap<>();
        Matcher side = Pattern.compile("\\{[^}]*\\}").matcher(call.get("search_content"));
        while (side.find()) {
            String id = field(side.group(), "content_id");
            String at = field(side.group(), "search_id");
            if (!id.isEmpty()) {
                cursors.put(Integer.parseInt(id), at.isEmpty() ? 0 : Integer.parseInt(at));
            }
        }
        Store.Account author = call.store.byUid(b.uid);
        List<Object> contents = new ArrayList<>();
        for (Map.Entry<Integer, String> c : b.contents.entrySet()) {
            if (!call.get("search_content").isEmpty() && !cursors.containsKey(c.getKey())) {
                continue;
            }
            List<String> signers = b.signers.get(c.getKey());
            int from = Math.min(cursors.getOrDefault(c.getKey(), 0), signers.size());
            int to = from + Math.min(limit, signers.size() - from);
            List<Object> users = new ArrayList<>();
            for (String uid : signers.subList(from, to)) {
                Store.Account u = call.store.byUid(uid);
                if (u != null) {
                    users.add(MineApi.userInfo(call.store, u));
                }
            }
            Map<String, Object> userList = new LinkedHashMap<>();
            userList.put("pages", pages(to >= signers.size(), String.valueOf(to)));
            userList.put("result", users);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("content_id", c.getKey());
            content.put("content", c.getValue());
            content.put("user_num", signers.size());
            content.put("user_list", userList);
            contents.add(content);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("board_title", b.title);
        data.put("user_info", author == null ? new LinkedHashMap<>() : MineApi.userInfo(call.store, author));
        data.put("board_content_list", contents);
        data.put("is_expire_board", System.currentTimeMillis() > b.expires);
        data.put("is_user_signature", signed(b, call.account().uid));
        return data;
    }

    private static boolean signed(Board b, String uid) {
        return b.signers.values().stream().anyMatch(list -> list.contains(uid));
    }

    private static Board board(StandInServer.Call call) throws StandInServer.Refusal {
        Board b = boards(call.store).get(call.get("board_id"));
        if (b == null) {
            throw new StandInServer.Refusal(1001, "看板不存在");
        }
        return b;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Board> boards(Store store) {
        return (Map<String, Board>) store.kept.computeIfAbsent("photo.boards", k -> new LinkedHashMap<String, Board>());
    }

    /** A share of a post's red envelope: what is left split evenly among the shares left. */
    private static Object receiveEnvelope(StandInServer.Call call) throws StandInServer.Refusal {
        Post p = post(call, call.get("channel_id"));
        Envelope e = p.envelope;
        String uid = call.account().uid;
        if (e == null) {
            throw new StandInServer.Refusal(1001, "红包不存在");
        }
        int given = e.received.values().stream().mapToInt(Integer::intValue).sum();
        if (e.received.size() >= e.num || given >= e.gold || System.currentTimeMillis() > e.expires) {
            throw new StandInServer.Refusal(1006, "红包已经被抢完了");
        }
        if (e.received.containsKey(uid)) {
            throw new StandInServer.Refusal(1004, "已经抢过了");
        }
        if (e.friendOnly && !p.uid.equals(uid) && !ImServer.friends(call.store, p.uid).contains(uid)) {
            throw new StandInServer.Refusal(1003, "只有好友才能抢哦");
        }
        int gold = (e.gold - given) / (e.num - e.received.size());
        e.received.put(uid, gold);
        SchoolApi.addGold(call, gold);
        String best = uid;
        for (Map.Entry<String, Integer> r : e.received.entrySet()) {
            if (r.getValue() > e.received.get(best)) {
                best = r.getKey();
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", gold);
        data.put("best_uid", best);
        return data;
    }

    private static Object setTop(StandInServer.Call call, boolean top) throws StandInServer.Refusal {
        Post p = post(call, call.get("type_id"));
        if (!p.uid.equals(call.account().uid)) {
            throw new StandInServer.Refusal(1003, "只能设置自己的帖子");
        }
        p.top = top;
        return new LinkedHashMap<String, Object>();
    }

    /** The post as the app's PhotoItemX reads it, seen by viewer, with at most maxComments comments. */
    static Map<String, Object> toJson(Store store, Post p, String viewer, int maxComments) {
        Store.Account author = store.byUid(p.uid);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("text", p.text);
        content.put("image", new ArrayList<>(p.images));
        if (!p.voteOptions.isEmpty()) {
            List<Object> details = new ArrayList<>();
            for (int i = 0; i < p.voteOptions.size(); i++) {
                int option = i + 1;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", p.id + "_" + option);
                d.put("title", p.voteOptions.get(i));
                d.put("num", p.votes.values().stream().filter(v -> v == option).count());
                d.put("vote_id", Integer.parseInt(p.id));
                details.add(d);
            }
            Map<String, Object> vote = new LinkedHashMap<>();
            vote.put("id", p.id);
            vote.put("detail_list", details);
            vote.put("vote_user_list", new ArrayList<>());
            vote.put("mine_detail_id", p.votes.containsKey(viewer) ? p.id + "_" + p.votes.get(viewer) : "");
            vote.put("num", p.votes.size());
            content.put("vote", vote);
        }
        if (p.envelope != null) {
            content.put("red_packet", envelopeJson(store, p, viewer));
        }
        if (p.shareType != null) {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("type", p.shareType);
            share.put(p.shareType, "friend".equals(p.shareType) ? MineApi.userInfo(store, store.byUid(p.shareFriend)) : p.shareLink);
            content.put("share", share);
        }
        if (p.board != null) {
            List<Object> contents = new ArrayList<>();
            for (Map.Entry<Integer, String> c : p.board.contents.entrySet()) {
                List<Object> users = new ArrayList<>();
                for (String uid : p.board.signers.get(c.getKey())) {
                    Store.Account u = store.byUid(uid);
                    if (u != null) {
                        users.add(MineApi.userInfo(store, u));
                    }
                }
                Map<String, Object> content1 = new LinkedHashMap<>();
                content1.put("content", c.getValue());
                content1.put("id", c.getKey());
                content1.put("user_list", users);
                contents.add(content1);
            }
            Map<String, Object> board = new LinkedHashMap<>();
            board.put("content_list", contents);
            board.put("id", p.board.id);
            board.put("title", p.board.title);
            content.put("message_board", board);
        }
        List<Object> agreeUsers = new ArrayList<>();
        for (String uid : p.agreeUids) {
            Store.Account u = store.byUid(uid);
            if (u != null) {
                Map<String, Object> agree = new LinkedHashMap<>();
                agree.put("user_info", MineApi.userInfo(store, u));
                agree.put("timestamp", 0);
                agreeUsers.add(agree);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("content", content);
        m.put("user_info", author == null ? new LinkedHashMap<>() : MineApi.userInfo(store, author));
        m.put("is_mine", p.uid.equals(viewer));
        m.put("is_friend", ImServer.friends(store, p.uid).contains(viewer));
        m.put("is_invite", false);
        m.put("is_agree", p.agreeUids.contains(viewer));
        m.put("agree_num", p.agreeUids.size());
        m.put("agree_user_list", agreeUsers);
        List<Object> tipUsers = new ArrayList<>();
        List<Object> tipGold = new ArrayList<>();
        for (Map.Entry<String, Integer> t : p.tips.entrySet()) {
            Store.Account u = store.byUid(t.getKey());
            if (u != null) {
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("user_info", MineApi.userInfo(store, u));
                tip.put("timestamp", 0);
                tipUsers.add(tip);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", t.getKey());
                item.put("gold", t.getValue());
                item.put("avatar", "");
                tipGold.add(item);
            }
        }
        m.put("tip_user_list", tipUsers);
        m.put("tip_user", tipGold);
        // The gold amounts that a tip can give (the app reads numbers; its own default is 1, 3 and 5).
        m.put("tip_gold_list", List.of(TIP_GOLD));
        m.put("tip_gold", p.tips.values().stream().mapToInt(Integer::intValue).sum());
        m.put("tip_num", p.tips.size());
        m.put("is_tip_enough", p.tips.size() >= TIP_LIMIT);
        m.put("is_finish_tip", p.tips.containsKey(viewer));
        // A post that the operator marked as an egg (kept as photo.egg:<id>) shows one, with a placeholder picture.
        boolean egg = store.kept.containsKey("photo.egg:" + p.id);
        m.put("is_egg", egg);
        m.put("egg_image", egg ? WebApi.pictureUrl(store, "egg", "彩蛋") : "");
        m.put("comment_num", p.comments.size());
        m.put("comments", commentsJson(store, p, maxComments));
        m.put("share_key", "photo_" + p.id);
        m.put("share_url", "");
        m.put("is_star", 0);
        m.put("is_top", p.top ? 1 : 0);
        m.put("is_novice", false);
        m.put("is_success", 1);
        m.put("disabled", false);
        m.put("text", "");
        m.put("create_datetime", p.created);
        return m;
    }

    private static Map<String, Object> envelopeJson(Store store, Post p, String viewer) {
        Envelope e = p.envelope;
        Store.Account author = store.byUid(p.uid);
        List<Object> receivers = new ArrayList<>();
        String best = "";
        for (Map.Entry<String, Integer> r : e.received.entrySet()) {
            Store.Account u = store.byUid(r.getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("receive_uid", r.getKey());
            item.put("receive_gold", r.getValue());
            item.put("user_info", u == null ? new LinkedHashMap<>() : MineApi.userInfo(store, u));
            receivers.add(item);
            if (best.isEmpty() || r.getValue() > e.received.get(best)) {
                best = r.getKey();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("gold", e.gold);
        m.put("num", e.num);
        m.put("user_info", author == null ? new LinkedHashMap<>() : MineApi.userInfo(store, author));
        m.put("is_friend_only", e.friendOnly);
        m.put("is_friend", ImServer.friends(store, p.uid).contains(viewer));
        m.put("receive_gold", e.received.values().stream().mapToInt(Integer::intValue).sum());
        m.put("receive_num", e.received.size());
        m.put("expire_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(e.expires)));
        m.put("is_received", e.received.containsKey(viewer));
        m.put("receive_list", receivers);
        m.put("best_uid", best);
        return m;
    }

    private static List<Object> commentsJson(Store store, Post p, int max) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : p.comments) {
            if (out.size() == max) {
                break;
            }
            out.add(commentJson(store, c));
        }
        return out;
    }

    private static Map<String, Object> commentJson(Store store, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        Store.Account u = store.byUid((String) c.get("uid"));
        out.put("user_info", u == null ? new LinkedHashMap<>() : MineApi.userInfo(store, u));
        return out;
    }

    /**
     * The next page of a user's posts with pictures for the footprint viewer: those older than the
     * cursor (a post id; the footprint list's weights), newest first, each weighted by its id.
     */
    private static Object footprintImages(StandInServer.Call call) throws StandInServer.Refusal {
        String viewer = call.account().uid;
        String uid = call.get("uid").isEmpty() ? viewer : call.get("uid");
        int before = call.get("search_id").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(call.get("search_id"));
        List<Post> all = new ArrayList<>(posts(call.store).values());
        java.util.Collections.reverse(all);
        List<Object> result = new ArrayList<>();
        String last = "0";
        boolean finished = true;
        for (Post p : all) {
            if (!p.uid.equals(uid) || p.images.isEmpty() || Integer.parseInt(p.id) >= before) {
                continue;
            }
            if (result.size() == 10) {
                finished = false;
                break;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id);
            item.put("type", "photo");
            item.put("create_datetime", p.created);
            item.put("weight", p.id);
            item.put("is_top", p.top);
            item.put("accept_reward", false);
            item.put("reward", 0);
            item.put("detail", toJson(call.store, p, viewer, SHOW_COMMENT_NUM));
            result.add(item);
            last = p.id;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("pages", pages(finished, last));
        return data;
    }

    private static Map<String, Object> pages(boolean finished, String searchId) {
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", searchId);
        pages.put("is_finish", finished ? 1 : 0);
        return pages;
    }

    private static Post post(StandInServer.Call call, String id) throws StandInServer.Refusal {
        Post p = posts(call.store).get(id);
        if (p == null) {
            throw new StandInServer.Refusal(1001, "该帖已被删除咯");
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Post> posts(Store store) {
        return (Map<String, Post>) store.kept.computeIfAbsent("photo.posts", k -> new LinkedHashMap<String, Post>());
    }

    /** The strings of a JSON array of strings, such as ["早安","晚安"]. */
    private static List<String> strings(String jsonArray) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(jsonArray);
        while (m.find()) {
            out.add(m.group(1).replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\"));
        }
        return out;
    }

    /** A string field of a flat JSON object; "" when it is absent or not a string. */
    private static String field(String jsonObject, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(jsonObject);
        return m.find() ? m.group(1).replace("\\/", "/") : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
