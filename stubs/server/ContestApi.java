// Part of the backend stand-in (see StandInServer): the cosplay PK contest as
// CosplayNewActivity, TodayCosplayFragment, CosplayRateActivity, PKRankActivity and PKTipUserActivity call it (the
// chsContest paths): today's contest with the entries of three other players, which a user rates out of 100 (the
// app's buttons send 99, 79, 59 or 39; each rating costs one of the user's hp and earns one rate point; COST_RATE
// points buy a gold award), and the ranking by average score. Joining (chsContest/joinContest, the outfit chosen in
// PKChestActivity) asks for joinLevel and pays joinGold (detail's join_level, contest_info). It keeps the contests:
// yesterday's, ended, is today's last_contest_id, whose ranking stays. Theme and entries show placeholder pictures
// (WebApi's pic/). An entry's outfit goes out as GirlView draws it: each kept cloth with its wardrobe picture (MineApi)
// grown to its place on the figure, in a zip served at contest/cloth-<id>.zip; the ranking shares the caller's entry
// as a page (contest/entry/<contest>-<entry>) whose link opens its judging in the app.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class ContestApi implements StandInServer.Area {
    static final String CONTEST_ID = "2";
    static final int COST_RATE = 5;
    static final int MAX_HP = 10;
    static final int RATE_AWARD_GOLD = 20;
    /** Where each kind of cloth lies on GirlView's 945 x 1620 figure: x, y, width, height, z, and its top's inset. */
    static final Map<String, int[]> PLACES = Map.of(
            "hat", new int[] {322, 60, 300, 220, 800, 60},
            "dress", new int[] {247, 430, 450, 760, 500, 130},
            "shoes", new int[] {297, 1400, 350, 160, 300, 0});
    /** The outfits of the other players' entries (MineApi's cloth ids). */
    static final String[] OUTFITS = {"[\"2001\",\"2003\",\"2004\"]", "[\"2002\",\"2004\"]", "[\"2005\",\"2003\"]"};

    static final class Entry {
        String id;
        String uid;
        int gender;
        /** The cloth ids of the outfit (a JSON array). */
        String clothes = "[]";
        /** Each rater's score, by uid. */
        final Map<String, Integer> scores = new LinkedHashMap<>();

        double average() {
            return scores.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        }
    }

    /** One user's rate points and hp. */
    static final class Rater {
        int rate;
        int hp = MAX_HP;
    }

    public static final class Contest {
        String id = CONTEST_ID;
        String lastId = "";
        final List<Entry> entries = new ArrayList<>();
        final Map<String, Rater> raters = new LinkedHashMap<>();
        String endTime;
        public int joinLevel = 1;
        public int joinGold = 30;
        public int addExperience = 10;
    }

    @Override
    public void register(StandInServer server) {
        Contest contest = new Contest();
        Contest last = new Contest();
        last.id = String.valueOf(Integer.parseInt(CONTEST_ID) - 1);
        contest.lastId = last.id;
        Map<String, Contest> contests = new LinkedHashMap<>();
        contests.put(last.id, last);
        contests.put(contest.id, contest);
        server.store.kept.put("contests", contests);
        server.store.kept.put("contest", contest);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        contest.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime());
        end.add(Calendar.DAY_OF_MONTH, -1);
        last.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime());
        String[] names = {"小雪", "阿桃", "星星"};
        for (int k = 0; k < names.length; k++) {
            Store.Account a = server.store.newAccount("1390000010" + k);
            a.nickname = names[k];
            a.gender = 0;
            for (Contest c : contests.values()) {
                Entry e = new Entry();
                e.id = String.valueOf(k + 1);
                e.uid = a.uid;
                e.gender = a.gender;
                e.clothes = OUTFITS[k];
                c.entries.add(e);
            }
        }
        // Yesterday's entries were rated by the other players: the first best.
        for (int k = 0; k < names.length; k++) {
            for (Entry other : last.entries) {
                if (other != last.entries.get(k)) {
                    last.entries.get(k).scores.put(other.uid, 90 - 20 * k);
                }
            }
        }
        server.on("chsContest/getCurrentContest", ContestApi::current);
        server.on("chsContest/getContestDetailList", call -> list(call, contest(call)));
        server.on("chsContest/getContestDetailInfo", ContestApi::detail);
        server.on("chsContest/newRateContestDetail", ContestApi::rate);
        server.on("chsContest/getContestRateAward", ContestApi::rateAward);
        server.on("chsContest/getNearContestDetailInfo", ContestApi::next);
        server.on("chsContest/getContestRank", ContestApi::rank);
        server.on("chsContest/receiveContestAward", call -> {
            throw new StandInServer.Refusal(400, "没有可以领取的奖励");
        });
        server.on("chsContest/getTipContestDetailList", ContestApi::tips);
        server.on("chsContest/joinContest", ContestApi::join);
        for (String[] c : MineApi.CLOTHES) {
            server.on("contest/cloth-" + c[0] + ".zip", call -> clothZip(c));
        }
        server.on("contest/entry/*", ContestApi::entryPage);
    }

    static Contest contest(StandInServer.Call call) {
        return contest(call.store);
    }

    public static Contest contest(Store store) {
        return (Contest) store.kept.get("contest");
    }

    static Rater rater(StandInServer.Call call) throws StandInServer.Refusal {
        return contest(call).raters.computeIfAbsent(call.account().uid, k -> new Rater());
    }

    static Map<String, Object> player(StandInServer.Call call, Entry e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("uid", e.uid);
        m.put("gender", String.valueOf(e.gender));
        m.put("mine_score", e.scores.getOrDefault(call.userId, 0));
        m.put("content", Json.write(outfit(call.store, e)));
        m.put("order_num", String.format("%.2f", e.average()));
        m.put("rank", "");
        m.put("image", call.store.kept.get("baseUrl") + "pic/entry-" + e.id + ".png");
        m.put("small_image", call.store.kept.get("baseUrl") + "pic/entry-" + e.id + ".png");
        m.put("tip_gold", 0);
        m.put("tip_num", 0);
        m.put("is_finish_tip", 0);
        Store.Account a = call.store.byUid(e.uid);
        m.put("user_info", a == null ? new LinkedHashMap<>() : a.userInfo());
        return m;
    }

    /** The entry's outfit as GirlView.setClothesList reads it (Clothes): each kept cloth, its one picture at its place. */
    static List<Object> outfit(Store store, Entry e) {
        List<Object> list = new ArrayList<>();
        for (String id : e.clothes.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            String[] c = MineApi.clothById(id);
            if (c == null) {
                continue;
            }
            int[] at = PLACES.get(c[2]);
            Map<String, Object> main = new LinkedHashMap<>();
            main.put("name", "contest_" + c[0]);
            main.put("show_name", c[1]);
            main.put("kind", c[2]);
            main.put("gender", String.valueOf(e.gender));
            main.put("exclude_kind", "");
            main.put("image_zip", store.kept.get("baseUrl") + "contest/cloth-" + c[0] + ".zip");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("detail", List.of(Map.of("name", c[2] + "_" + c[0] + ".png", "x", at[0], "y", at[1], "z", at[4])));
            info.put("main", main);
            Map<String, Object> cloth = new LinkedHashMap<>();
            cloth.put("wardrobe_id", c[0]);
            cloth.put("show_type", "");
            cloth.put("info", info);
            list.add(cloth);
        }
        return list;
    }

    /** A cloth's zip for GirlView: the wardrobe's picture of it (its colour) as a shape of its place, each byte masked as GirlView unmasks it. */
    static byte[] clothZip(String[] c) {
        try {
            BufferedImage small;
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(MineApi.clothZip(c)))) {
                in.getNextEntry();
                small = ImageIO.read(in);
            }
            int[] at = PLACES.get(c[2]);
            BufferedImage image = new BufferedImage(at[2], at[3], BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(small.getRGB(0, 0)));
            g.fillPolygon(new int[] {at[5], at[2] - at[5], at[2], 0}, new int[] {0, 0, at[3], at[3]}, 4);
            g.dispose();
            byte[] bytes = WebApi.png(image);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= (byte) 0x88;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(c[2] + "_" + c[0] + ".png"));
                zip.write(bytes);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An entry's page, which the ranking's canvass shares: the player, the average, and a link that opens its judging in the app. */
    @SuppressWarnings("unchecked")
    static Object entryPage(StandInServer.Call call) throws StandInServer.Refusal {
        String[] ids = WebApi.name(call).split("-");
        Contest c = ((Map<String, Contest>) call.store.kept.get("contests")).get(ids[0]);
        for (Entry e : c == null ? new ArrayList<Entry>() : c.entries) {
            if (e.id.equals(ids[ids.length - 1])) {
                Store.Account a = call.store.byUid(e.uid);
                String title = contestInfo(call, c).get("summary").toString();
                return WebApi.page(title, "<p>" + WebApi.escape(a == null ? "" : a.nickname) + " " + String.format("%.2f", e.average()) + "分</p>\n"
                        + "<img src=\"" + call.store.kept.get("baseUrl") + "pic/entry-" + e.id + ".png\">\n"
                        + "<a href=\"" + WebApi.escape("TinyCheese://JudgeContest?channel_id=" + e.id + "&contest_id=" + c.id + "&title=" + title) + "\">帮她打分</a>");
            }
        }
        throw new StandInServer.Refusal(404, "参赛作品不存在");
    }

    static Map<String, Object> rateAwardInfo(Rater r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rate", r.rate);
        m.put("cost_rate", COST_RATE);
        m.put("now_hp", r.hp);
        m.put("max_hp", MAX_HP);
        m.put("full_hp_time", 0);
        m.put("one_hp_second", 600);
        return m;
    }

    static Map<String, Object> contestInfo(StandInServer.Call call, Contest c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("summary", c.lastId.isEmpty() ? "昨日主题：甜美风" : "今日主题：校园风");
        m.put("image", call.store.kept.get("baseUrl") + "pic/contest-" + c.id + ".png");
        m.put("end_time", c.endTime);
        m.put("last_contest_id", c.lastId);
        m.put("award", "[]");
        m.put("rule", "给参赛的美少女打分，平均分高的排名靠前。");
        m.put("join_gold", c.joinGold);
        m.put("add_experience", c.addExperience);
        return m;
    }

    /** One page of the entries ("friend" lists none: the contest keeps no friends). */
    static Map<String, Object> list(StandInServer.Call call, Contest c) throws StandInServer.Refusal {
        List<Object> players = new ArrayList<>();
        if (!"friend".equals(call.get("list_type"))) {
            for (Entry e : c.entries) {
                players.add(player(call, e));
            }
        }
        long limit = ShopApi.number(call, "limit");
        Map<String, Object> m = ShopApi.page(players, ShopApi.number(call, "search_id"), limit <= 0 ? 12 : (int) limit);
        m.put("is_self_in", c.entries.stream().anyMatch(x -> x.uid.equals(call.userId)) ? 1 : 0);
        return m;
    }

    static Object current(StandInServer.Call call) throws StandInServer.Refusal {
        Contest c = contest(call);
        Map<String, Object> m = list(call, c);
        m.put("rate_award", rateAwardInfo(rater(call)));
        m.put("contest_info", contestInfo(call, c));
        m.put("no_contest", 0);
        return m;
    }

    static Entry entry(StandInServer.Call call) throws StandInServer.Refusal {
        for (Entry e : contest(call).entries) {
            if (e.id.equals(call.get("channel_id"))) {
                return e;
            }
        }
        throw new StandInServer.Refusal(400, "参赛作品不存在");
    }

    static Object detail(StandInServer.Call call) throws StandInServer.Refusal {
        Entry e = entry(call);
        Map<String, Object> m = player(call, e);
        m.put("rate_award", rateAwardInfo(rater(call)));
        m.put("is_end", false);
        m.put("rate_level", 1);
        m.put("can_rate", e.uid.equals(call.account().uid) ? 0 : 1);
        Contest c = contest(call);
        m.put("is_exist", c.entries.stream().anyMatch(x -> x.uid.equals(call.userId)) ? 1 : 0);
        m.put("join_level", c.joinLevel);
        m.put("contest_info", contestInfo(call, c));
        return m;
    }

    /** A score of 1 to 100 for another player's entry; rating again replaces the score and costs nothing. */
    static Object rate(StandInServer.Call call) throws StandInServer.Refusal {
        Entry e = entry(call);
        String me = call.account().uid;
        long score = ShopApi.number(call, "score");
        if (score < 1 || score > 100) {
            throw new StandInServer.Refusal(400, "请打1~100分");
        }
        if (e.uid.equals(me)) {
            throw new StandInServer.Refusal(400, "不能给自己打分");
        }
        Rater r = rater(call);
        int added = 0;
        if (!e.scores.containsKey(me) && r.hp > 0) {
            r.hp--;
            r.rate++;
            added = 1;
        }
        e.scores.put(me, (int) score);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_num", String.format("%.2f", e.average()));
        m.put("add_rate", added);
        m.put("full_hp_time", 0);
        return m;
    }

    static Object rateAward(StandInServer.Call call) throws StandInServer.Refusal {
        Rater r = rater(call);
        if (r.rate < COST_RATE) {
            throw new StandInServer.Refusal(400, "再评" + (COST_RATE - r.rate) + "次就能领奖啦");
        }
        r.rate -= COST_RATE;
        SchoolApi.addGold(call, RATE_AWARD_GOLD);
        Map<String, Object> m = SchoolApi.goldAward(call.store, RATE_AWARD_GOLD);
        m.put("cost_rate", COST_RATE);
        return m;
    }

    /** The next entry after channel_id that the user has not rated yet, or {} at the end of the list. */
    static Object next(StandInServer.Call call) throws StandInServer.Refusal {
        String me = call.account().uid;
        boolean after = false;
        for (Entry e : contest(call).entries) {
            if (after && !e.uid.equals(me) && !e.scores.containsKey(me)) {
                return player(call, e);
            }
            after |= e.id.equals(call.get("channel_id"));
        }
        return new LinkedHashMap<>();
    }

    /** The ranking of the contest channel_id, today's or a past one: its entries by average score, the caller's as "mine". */
    @SuppressWarnings("unchecked")
    static Object rank(StandInServer.Call call) throws StandInServer.Refusal {
        Contest c = ((Map<String, Contest>) call.store.kept.get("contests")).get(call.get("channel_id"));
        if (c == null) {
            throw new StandInServer.Refusal(400, "比赛不存在");
        }
        List<Entry> sorted = new ArrayList<>(c.entries);
        sorted.sort((a, b) -> Double.compare(b.average(), a.average()));
        List<Object> rank = new ArrayList<>();
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < sorted.size(); k++) {
            Map<String, Object> p = player(call, sorted.get(k));
            p.put("rank", String.valueOf(k + 1));
            p.put("contest_id", c.id);
            rank.add(p);
            if (sorted.get(k).uid.equals(call.account().uid)) {
                m.put("mine", p);
            }
        }
        m.put("is_barrage", 1);
        m.put("share_url", m.containsKey("mine") ? call.store.kept.get("baseUrl") + "contest/entry/" + c.id + "-" + ((Map<?, ?>) m.get("mine")).get("id") : "");
        m.put("rank", rank);
        m.put("contest_info", contestInfo(call, c));
        List<Object> tipGold = new ArrayList<>();
        tipGold.add(10);
        tipGold.add(50);
        tipGold.add(100);
        m.put("tip_gold_list", tipGold);
        m.put("tip_contest_level", 1);
        return m;
    }

    /** The caller's entry in today's contest: a non-empty outfit, at the join level, paying the join gold that it agreed to. */
    static Object join(StandInServer.Call call) throws StandInServer.Refusal {
        Contest c = contest(call);
        Store.Account me = call.account();
        if (!c.id.equals(call.get("contest_id"))) {
            throw new StandInServer.Refusal(400, "比赛已结束");
        }
        if (c.entries.stream().anyMatch(x -> x.uid.equals(me.uid))) {
            throw new StandInServer.Refusal(400, "已经参赛啦");
        }
        if (call.get("clothes").replaceAll("[\\[\\]\\s]", "").isEmpty()) {
            throw new StandInServer.Refusal(400, "请先搭配衣服");
        }
        if ((Integer) me.userInfo().get("level") < c.joinLevel) {
            throw new StandInServer.Refusal(400, c.joinLevel + "级才能参赛");
        }
        if (ShopApi.number(call, "gold") != c.joinGold) {
            throw new StandInServer.Refusal(400, "参赛需要" + c.joinGold + "芝士条");
        }
        SchoolApi.addGold(call, -c.joinGold);
        Entry e = new Entry();
        e.id = String.valueOf(c.entries.size() + 1);
        e.uid = me.uid;
        e.gender = me.gender;
        e.clothes = call.get("clothes");
        c.entries.add(e);
        return player(call, e);
    }

    /** Who tipped an entry: nobody tips in the stand-in, so the list is empty. */
    static Object tips(StandInServer.Call call) throws StandInServer.Refusal {
        Map<String, Object> m = ShopApi.page(new ArrayList<>(), 0, 20);
        m.put("user_info", call.account().userInfo());
        return m;
    }
}
