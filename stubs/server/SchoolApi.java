// Part of the backend stand-in (see StandInServer): the school's daily sign-in as
// SchoolSignActivity and HistorySignInActivity call it: opening the month signs today, a make-up sign fills the
// latest unsigned day before today (free once a month, else for gold), and the month's gift packs are claimed at
// their signed-day counts. Each user's signed days, claimed packs and gold are kept in Store.kept.
// Also the lottery as LotteryDrawActivity, DrawAwardActivity and KeysActivity call it (ApiService's
// chsLottery paths): two pools, "normal" and "activity", each drawn with its own tickets (a user starts with
// START_TICKETS of each; the keys screen lists them); a draw spends 1 ticket or the pool's ten-draw price and
// gives gold prizes picked by the pool's odds, which are added to the user's gold. The pool's and the prizes'
// pictures are WebApi's placeholders (pic/pool-<type>.png, pic/prize-<gold>.png).
// Also the tasks (RewardDailyFragmentNew, RewardAchieveFragmentNew, RewardProfessionFragment): the day's
// tasks are done by signing in, sharing, playing a web game and sending a barrage, each claimed once for gold, and
// the day's gift box once all are claimed; achievements are chains of levels reached by signed days and games
// played; the occupation salary is paid once each SALARY_CYCLE seconds. And the web games and barrages (
// LevelWebActivity, PKRankActivity): best and weekly scores a game, barrages kept a page (type, info_type),
// the day's first FREE_BARRAGES free and the others for BARRAGE_GOLD.
// The message center (MessageCenterActivity) lists the messages that areas keep under "messages:<uid>:user"
// and "messages:<uid>:system" (maps of Message's fields: type, user_info, message, parent_text, content_img,
// url, create_time), newest first.
// And the coin mall (XdpCoinMallActivity, XdpCoinProductDetailActivity, XDPCoinMineActivity): a user
// starts with START_COIN coins; starting a bargain on an item makes its order (the price falls by what the
// helpers kept in its bargain cut), and paying the order's price in coins gives its redeem code. The order's
// shared link is a page (xdpCoin/bargain?order_num=...) that shows the item and its price; a helper who opens it
// cuts the price by giving a name and tapping the button of the app that the helper logs in with ("wechat" or
// "qq"): each helper once, by a third of the original price, down to 0.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public final class SchoolApi implements StandInServer.Area {
    /** Signed-day counts at which the month's six gift packs (channel ids 1 to 6) can be claimed. */
    static final int[] PACK_DAYS = {3, 7, 14, 21, 25, 28};
    static final int DAY_GOLD = 10;
    static final int FIX_GOLD = 50;
    static final int START_GOLD = 1000;

    /** What the server keeps of one user's sign-in. */
    static final class Signs {
        final Set<LocalDate> days = new TreeSet<>();
        final Set<String> claimed = new HashSet<>();
        final Map<YearMonth, Integer> freeFixUsed = new LinkedHashMap<>();
    }

    @Override
    public void register(StandInServer server) {
        server.on("chsInfo/getNewUserCheckDaily", SchoolApi::month);
        server.on("chsInfo/newUserCheckDateChecked", SchoolApi::sign);
        server.on("chsInfo/getUserCheckDateFixGold", SchoolApi::fixInfo);
        server.on("chsInfo/getUserCheckDailyAward", SchoolApi::claimPack);
        server.on("chsInfo/getUserCheckHistory", SchoolApi::history);
        server.on("chsLottery/getDrawInfo", SchoolApi::drawInfo);
        server.on("chsLottery/getPoolDetail", SchoolApi::poolDetail);
        server.on("chsLottery/draw", SchoolApi::draw);
        server.on("chsLottery/getKeys", SchoolApi::keys);
        server.on("xdpAchievement/getNewUserAchievementDailyList", SchoolApi::dailyList);
        server.on("xdpAchievement/getUserAchievementDailyAward", SchoolApi::dailyAward);
        server.on("xdpAchievement/getUserAchievementDailyGift", SchoolApi::dailyGift);
        server.on("xdpAchievement/achievementDailyShareUpdate", call -> done(call, "share"));
        server.on("xdpAchievement/getNewUserAchievementList", SchoolApi::achievements);
        server.on("xdpAchievement/getUserAchievementAward", SchoolApi::achievementAward);
        server.on("xdpMission/userOccupationSalaryList", SchoolApi::salaryList);
        server.on("xdpMission/getUserOccupationSalary", SchoolApi::salary);
        server.on("chsPlan/getUserGameScore", SchoolApi::gameScore);
        server.on("chsPlan/addUserGameScore", call -> addGameScore(call, false));
        server.on("chsPlan/addUserGameScoreRank", call -> addGameScore(call, true));
        server.on("chsInfo/getNewUserBarrage", SchoolApi::barrages);
        server.on("chsInfo/addUserBarrage", SchoolApi::addBarrage);
        server.on("chsInfo/userMessageCenterList", SchoolApi::messages);
        server.on("xdpCoin/getCoinItemListNew", SchoolApi::coinItems);
        server.on("xdpCoin/getUserItemDetail", SchoolApi::coinItemDetail);
        server.on("xdpCoin/generateCoinOrder", call -> coinOrderJson(coinOrder(call, call.get("item_id"), true)));
        server.on("xdpCoin/getBargainDetailList", SchoolApi::bargainDetails);
        server.on("xdpCoin/sendGift", SchoolApi::bargainGift);
        server.on("xdpCoin/payCoinItem", SchoolApi::payCoinItem);
        server.on("xdpCoin/getUserCoinList", call -> searchPage(coinRecords(call)));
        server.on("xdpCoin/getUserPaidOrderList", SchoolApi::paidCoinOrders);
        server.on("xdpCoin/bargain", SchoolApi::bargainPage);
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    static String day(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    static Signs signs(StandInServer.Call call) throws StandInServer.Refusal {
        String key = "sign:" + call.account().uid;
        Signs s = (Signs) call.store.kept.get(key);
        if (s == null) {
            s = new Signs();
            call.store.kept.put(key, s);
        }
        return s;
    }

    /** The user's gold; it starts at START_GOLD. Other areas that sell for gold use it too. */
    static int gold(StandInServer.Call call) throws StandInServer.Refusal {
        Object g = call.store.kept.get("gold:" + call.account().uid);
        return g == null ? START_GOLD : (Integer) g;
    }

    /** The user's wallet of the init data (Wallet): the gold kept here and the diamonds that MineApi keeps. */
    static Map<String, Object> wallet(Store store, String uid) {
        Object gold = store.kept.get("gold:" + uid);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("gold", gold == null ? START_GOLD : gold);
        wallet.put("diamond", MineApi.profile(store, uid).getOrDefault("diamond", 0));
        return wallet;
    }

    static void addGold(StandInServer.Call call, int delta) throws StandInServer.Refusal {
        int now = gold(call) + delta;
        if (now < 0) {
            throw new StandInServer.Refusal(400, "币币不足");
        }
        call.store.kept.put("gold:" + call.account().uid, now);
    }

    static int signedIn(Signs s, YearMonth ym) {
        int n = 0;
        for (LocalDate d : s.days) {
            if (YearMonth.from(d).equals(ym)) {
                n++;
            }
        }
        return n;
    }

    /** An award_list holding the gold given, with its placeholder picture, as RewardDialogUtil shows it. */
    static Map<String, Object> goldAward(Store store, int num) {
        Map<String, Object> award = new LinkedHashMap<>();
        award.put("id", "gold");
        award.put("type", "gold");
        award.put("num", num);
        award.put("image", store.kept.get("baseUrl") + "pic/award-gold.png");
        award.put("name", "币币");
        award.put("detail", "");
        List<Object> list = new ArrayList<>();
        list.add(award);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("award_list", list);
        data.put("gold", num);
        return data;
    }

    /** This month's sign-in (LevelNowMonthSignIn); opening it signs today. */
    static Object month(StandInServer.Call call) throws StandInServer.Refusal {
        Signs s = signs(call);
        LocalDate today = today();
        if (s.days.add(today)) {
            addGold(call, DAY_GOLD);
            done(call, "sign");
        }
        YearMonth ym = YearMonth.from(today);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("year", ym.getYear());
        data.put("month", ym.getMonthValue());
        int times = signedIn(s, ym);
        data.put("check_times", times);
        data.put("level", call.account().userInfo().get("level"));
        data.put("fix_check_level", 1);
        data.put("fix_free_num", 1 - s.freeFixUsed.getOrDefault(ym, 0));
        List<Object> checked = new ArrayList<>();
        for (LocalDate d : s.days) {
            if (YearMonth.from(d).equals(ym)) {
                checked.add(day(d));
            }
        }
        data.put("check_day", checked);
        List<Object> packs = new ArrayList<>();
        for (int i = 0; i < PACK_DAYS.length; i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("channel_id", i + 1);
            p.put("check_times", PACK_DAYS[i]);
            p.put("is_received", s.claimed.contains(ym + ":" + (i + 1)) ? 1 : 0);
            p.put("show_award_name", "币币x" + PACK_DAYS[i] * DAY_GOLD);
            p.put("show_award_pic", "");
            packs.add(p);
        }
        data.put("award", packs);
        List<Object> daily = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("show_date", day(ym.atDay(d)));
            g.put("award_type", "gold");
            g.put("award", DAY_GOLD);
            g.put("num", DAY_GOLD);
            g.put("url", "");
            daily.add(g);
        }
        data.put("check_award", daily);
        return data;
    }

    /** The latest unsigned day of this month before today, or null. */
    static LocalDate fixDay(Signs s) {
        LocalDate today = today();
        for (LocalDate d = today.minusDays(1); d.getMonthValue() == today.getMonthValue(); d = d.minusDays(1)) {
            if (!s.days.contains(d)) {
                return d;
            }
        }
        return null;
    }

    static Object fixInfo(StandInServer.Call call) throws StandInServer.Refusal {
        Signs s = signs(call);
        LocalDate d = fixDay(s);
        if (d == null) {
            throw new StandInServer.Refusal(400, "没有需要补签的日期");
        }
        boolean free = s.freeFixUsed.getOrDefault(YearMonth.from(d), 0) < 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fix_date", day(d));
        data.put("cost_gold", free ? 0 : FIX_GOLD);
        data.put("is_free_check", free ? 1 : 0);
        return data;
    }

    /** Signs today, or with "day" makes that day up (free once a month, else for FIX_GOLD). */
    static Object sign(StandInServer.Call call) throws StandInServer.Refusal {
        Signs s = signs(call);
        LocalDate today = today();
        String day = call.get("day");
        if (day.isEmpty()) {
            if (!s.days.add(today)) {
                throw new StandInServer.Refusal(400, "今天已经签到过了");
            }
            done(call, "sign");
        } else {
            String[] p = day.split("-");
            LocalDate d;
            try {
                d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            } catch (RuntimeException e) {
                throw new StandInServer.Refusal(400, "补签日期不对");
            }
            if (!d.isBefore(today) || !YearMonth.from(d).equals(YearMonth.from(today)) || s.days.contains(d)) {
                throw new StandInServer.Refusal(400, "没有需要补签的日期");
            }
            YearMonth ym = YearMonth.from(d);
            int used = s.freeFixUsed.getOrDefault(ym, 0);
            if (used < 1) {
                s.freeFixUsed.put(ym, used + 1);
            } else {
                addGold(call, -FIX_GOLD);
            }
            s.days.add(d);
        }
        addGold(call, DAY_GOLD);
        return goldAward(call.store, DAY_GOLD);
    }

    static Object claimPack(StandInServer.Call call) throws StandInServer.Refusal {
        Signs s = signs(call);
        int channel;
        try {
            channel = Integer.parseInt(call.get("channel_id"));
        } catch (NumberFormatException e) {
            channel = 0;
        }
        if (channel < 1 || channel > PACK_DAYS.length) {
            throw new StandInServer.Refusal(400, "没有这个礼包");
        }
        YearMonth ym = YearMonth.from(today());
        if (signedIn(s, ym) < PACK_DAYS[channel - 1]) {
            throw new StandInServer.Refusal(400, "累计签到" + PACK_DAYS[channel - 1] + "天才能领取哦");
        }
        if (!s.claimed.add(ym + ":" + channel)) {
            throw new StandInServer.Refusal(400, "已经领取过了");
        }
        int gold = PACK_DAYS[channel - 1] * DAY_GOLD;
        addGold(call, gold);
        return goldAward(call.store, gold);
    }

    /** Two months a page, back from year/month, down to the month the account was made ("date"). */
    static Object history(StandInServer.Call call) throws StandInServer.Refusal {
        Signs s = signs(call);
        LocalDate made = java.time.Instant.ofEpochSecond(call.account().created).atZone(ZoneId.systemDefault()).toLocalDate();
        YearMonth first = YearMonth.from(made);
        YearMonth ym;
        try {
            ym = YearMonth.of(Integer.parseInt(call.get("year")), Integer.parseInt(call.get("month")));
        } catch (RuntimeException e) {
            ym = YearMonth.from(today());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("date", first.getYear() + "-" + first.getMonthValue());
        data.put("check_total_day", s.days.size());
        Map<String, Object> list = new LinkedHashMap<>();
        for (int i = 0; i < 2 && !ym.isBefore(first); i++, ym = ym.minusMonths(1)) {
            List<Object> days = new ArrayList<>();
            for (LocalDate d : s.days) {
                if (YearMonth.from(d).equals(ym)) {
                    days.add(day(d));
                }
            }
            list.put(ym.getYear() + "." + ym.getMonthValue(), days);
        }
        if (!list.isEmpty()) {
            data.put("list", list);
        }
        return data;
    }

    static final int START_TICKETS = 3;
    static final Random RANDOM = new Random();

    /** A lottery pool: its draw info, and its prizes (gold amounts) with their odds in per mille. */
    static final class Pool {
        final String id;
        final String type;
        final String name;
        final String ticket;
        final int priceTenTimes;
        final int[] gold;
        final int[] odds;

        Pool(String id, String type, String name, String ticket, int priceTenTimes, int[] gold, int[] odds) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.ticket = ticket;
            this.priceTenTimes = priceTenTimes;
            this.gold = gold;
            this.odds = odds;
        }
    }

    static final Pool[] POOLS = {
            new Pool("1", "normal", "魔法阁", "魔法券", 10, new int[]{10, 50, 200, 1000}, new int[]{700, 220, 70, 10}),
            new Pool("2", "activity", "星运屋", "星运券", 9, new int[]{20, 100, 500, 2000}, new int[]{650, 250, 80, 20}),
    };
    static final String[] LEVELS = {"normal", "s", "splus", "ss"};

    static Pool pool(String type) throws StandInServer.Refusal {
        for (Pool p : POOLS) {
            if (p.type.equals(type)) {
                return p;
            }
        }
        throw new StandInServer.Refusal(400, "奖池不存在");
    }

    static String datetime(LocalDateTime t) {
        return t.toLocalDate() + " " + String.format("%02d:%02d:%02d", t.getHour(), t.getMinute(), t.getSecond());
    }

    static int tickets(StandInServer.Call call, Pool p) throws StandInServer.Refusal {
        Object n = call.store.kept.get("tickets:" + p.type + ":" + call.account().uid);
        return n == null ? START_TICKETS : (Integer) n;
    }

    /** The prizes the user has drawn, by pool. */
    static int drawn(StandInServer.Call call, Pool p) throws StandInServer.Refusal {
        Object n = call.store.kept.get("drawn:" + p.type + ":" + call.account().uid);
        return n == null ? 0 : (Integer) n;
    }

    /** LotteryDrawActivity.DrawPoolModel: the pool, what the user has drawn from it, and the user's tickets. */
    static Object drawInfo(StandInServer.Call call) throws StandInServer.Refusal {
        Pool p = pool(call.get("type"));
        LocalDateTime start = today().withDayOfMonth(1).atStartOfDay();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", p.id);
        info.put("name", p.name);
        info.put("preview_image", call.store.kept.get("baseUrl") + "pic/pool-" + p.type + ".png");
        info.put("background", "");
        info.put("start_datetime", datetime(start));
        info.put("end_datetime", datetime(start.plusMonths(1).minusSeconds(1)));
        info.put("currency", p.type + "_ticket");
        info.put("currency_icon", "");
        info.put("price_once", 1);
        info.put("price_ten_times", p.priceTenTimes);
        info.put("pool_type", p.type);
        info.put("level", "s");
        Map<String, Object> currency = new LinkedHashMap<>();
        currency.put("icon", "");
        currency.put("type", p.type + "_ticket");
        currency.put("num", tickets(call, p));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lucky_draw_info", info);
        data.put("owned", "已获得奖品 " + drawn(call, p) + " 件");
        data.put("currency_info", currency);
        return data;
    }

    /** LuckyDrawPoolDetail: the pool's prizes and their odds. */
    static Object poolDetail(StandInServer.Call call) throws StandInServer.Refusal {
        Pool p = pool(call.get("pool_type"));
        List<Object> awards = new ArrayList<>();
        List<Object> probs = new ArrayList<>();
        for (int i = 0; i < p.gold.length; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", p.id + "-" + i);
            a.put("lucky_draw_id", p.id);
            a.put("award_type", "gold");
            a.put("award_id", "gold");
            a.put("award_num", p.gold[i]);
            a.put("award_name", "币币");
            a.put("level", LEVELS[i]);
            a.put("image", "");
            awards.add(a);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("name", "币币x" + p.gold[i]);
            line.put("prob", (p.odds[i] / 10.0) + "%");
            probs.add(line);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("title", p.name);
        detail.put("award_list", awards);
        List<Object> details = new ArrayList<>();
        details.add(detail);
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("title", "奖品概率");
        part.put("prob_list", probs);
        List<Object> parts = new ArrayList<>();
        parts.add(part);
        Map<String, Object> probInfo = new LinkedHashMap<>();
        probInfo.put("title", p.name + "概率公示");
        probInfo.put("prob_info", parts);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("awards_detail", details);
        data.put("prob_info", probInfo);
        return data;
    }

    /** DrawAward: use_num 1 or 10 draws, paid with the pool's tickets; the gold won is added to the user's. */
    static Object draw(StandInServer.Call call) throws StandInServer.Refusal {
        Pool p = pool(call.get("pool_type"));
        int times;
        if ("1".equals(call.get("use_num"))) {
            times = 1;
        } else if ("10".equals(call.get("use_num"))) {
            times = 10;
        } else {
            throw new StandInServer.Refusal(400, "抽奖次数不对");
        }
        int cost = times == 1 ? 1 : p.priceTenTimes;
        int have = tickets(call, p);
        if (have < cost) {
            throw new StandInServer.Refusal(400, p.ticket + "不足");
        }
        call.store.kept.put("tickets:" + p.type + ":" + call.account().uid, have - cost);
        List<Object> won = new ArrayList<>();
        int goldWon = 0;
        for (int n = 0; n < times; n++) {
            int roll = RANDOM.nextInt(1000);
            int i = 0;
            while (i < p.odds.length - 1 && roll >= p.odds[i]) {
                roll -= p.odds[i];
                i++;
            }
            Map<String, Object> award = new LinkedHashMap<>();
            award.put("id", "gold");
            award.put("type", "gold");
            award.put("num", p.gold[i]);
            award.put("image", call.store.kept.get("baseUrl") + "pic/prize-" + p.gold[i] + ".png");
            award.put("name", "币币x" + p.gold[i]);
            award.put("level", i);
            award.put("box_level", (i + 1) * 10);
            award.put("is_hide", false);
            award.put("need_replace", false);
            award.put("detail", "");
            won.add(award);
            goldWon += p.gold[i];
        }
        addGold(call, goldWon);
        call.store.kept.put("drawn:" + p.type + ":" + call.account().uid, drawn(call, p) + times);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("award_list", won);
        data.put("currency_type", p.type + "_ticket");
        data.put("cost", cost);
        return data;
    }

    /** KeysModel: the user's lottery tickets, one entry a pool, on one page. */
    static Object keys(StandInServer.Call call) throws StandInServer.Refusal {
        List<Object> result = new ArrayList<>();
        for (Pool p : POOLS) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("id", p.id);
            k.put("type", p.type + "_ticket");
            k.put("name", p.ticket);
            k.put("icon", "");
            k.put("image", "");
            k.put("exchange_currency", "diamond");
            k.put("exchange_cost", 10);
            k.put("is_bought", 1);
            k.put("num", tickets(call, p));
            result.add(k);
        }
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", "0");
        pages.put("is_finish", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("pages", pages);
        return data;
    }

    /** The day's tasks: type, title, gold. */
    static final String[][] TASKS = {{"sign", "每日签到", "10"}, {"share", "分享一次", "10"},
            {"play_game", "玩一轮小游戏", "20"}, {"barrage", "发一条弹幕", "10"}};
    static final int GIFT_GOLD = 50;
    /** Achievement chains: type, title, then pairs of the count to reach and the gold. */
    static final String[][] ACHIEVEMENTS = {{"sign", "签到达人", "3", "20", "7", "50", "30", "100"},
            {"play_game", "游戏高手", "1", "20", "10", "50"}};
    static final int SALARY = 30;
    static final int SALARY_CYCLE = 3600;
    static final int FREE_BARRAGES = 3;
    static final int BARRAGE_GOLD = 10;

    /** One user's tasks of one day: what was done, claimed, and whether the gift box was opened. */
    static final class Tasks {
        final Map<String, Integer> done = new LinkedHashMap<>();
        final Set<String> claimed = new HashSet<>();
        boolean gift;
        int barrages;
    }

    static Tasks tasks(StandInServer.Call call) throws StandInServer.Refusal {
        return (Tasks) call.store.kept.computeIfAbsent("tasks:" + call.account().uid + ":" + today(), k -> new Tasks());
    }

    /** Counts a task of today as done, and its achievement chain one step on. */
    static Object done(StandInServer.Call call, String type) throws StandInServer.Refusal {
        tasks(call).done.merge(type, 1, Integer::sum);
        count(call).merge(type, 1, Integer::sum);
        return new LinkedHashMap<>();
    }

    /** All-time counts of what was done, by type (signs are counted from the signed days). */
    @SuppressWarnings("unchecked")
    static Map<String, Integer> count(StandInServer.Call call) throws StandInServer.Refusal {
        return (Map<String, Integer>) call.store.kept.computeIfAbsent("done:" + call.account().uid, k -> new LinkedHashMap<>());
    }

    static Map<String, Object> reward(String id, String type, String title, int num, int now, int gold, String status) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_achievement_id", id);
        r.put("name", title);
        r.put("title", title);
        r.put("type", type);
        r.put("num", num);
        r.put("url", "");
        r.put("score", num);
        r.put("now_score", Math.min(now, num));
        r.put("award_type", "gold");
        r.put("award", gold);
        r.put("show_award_pic", "");
        r.put("show_award_name", "币币x" + gold);
        r.put("status", status);
        r.put("image", "");
        return r;
    }

    /** The list of a task screen: one group a table ("tableAward", "tableUnfinish", "tableFinish"), on one page. */
    static List<Object> groups(Map<String, List<Object>> byTable) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byTable.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            Map<String, Object> pages = new LinkedHashMap<>();
            pages.put("table", e.getKey());
            pages.put("page", 1);
            pages.put("pageCount", 1);
            pages.put("datetime", System.currentTimeMillis() / 1000);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("result", e.getValue());
            group.put("pages", pages);
            list.add(group);
        }
        return list;
    }

    static Map<String, List<Object>> tables() {
        Map<String, List<Object>> byTable = new LinkedHashMap<>();
        byTable.put("tableAward", new ArrayList<>());
        byTable.put("tableUnfinish", new ArrayList<>());
        byTable.put("tableFinish", new ArrayList<>());
        return byTable;
    }

    static Object dailyList(StandInServer.Call call) throws StandInServer.Refusal {
        Tasks t = tasks(call);
        Map<String, List<Object>> byTable = tables();
        for (String[] task : TASKS) {
            int now = t.done.getOrDefault(task[0], 0);
            String table = t.claimed.contains(task[0]) ? "tableFinish" : now >= 1 ? "tableAward" : "tableUnfinish";
            String status = table.equals("tableFinish") ? "received" : table.equals("tableAward") ? "receive" : "unfinish";
            Map<String, Object> r = reward(task[0], task[0], task[1], 1, now, Integer.parseInt(task[2]), status);
            r.put("url", taskLink(call, task[0]));
            byTable.get(table).add(r);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("finish_count", t.claimed.size());
        data.put("total_count", TASKS.length);
        data.put("is_gift_received", t.gift);
        data.put("list", groups(byTable));
        return data;
    }

    /** The app's link to where a task is done: the sign-in, today's contest ranking (its share), a web game with its barrages. */
    static String taskLink(StandInServer.Call call, String type) {
        switch (type) {
            case "sign":
                return "TinyCheese://chs/SchoolSign";
            case "share":
                return "TinyCheese://chs/PKRank?id=" + ContestApi.contest(call.store).id;
            default:
                return CourtApi.levelLink(call.store.kept.get("baseUrl") + "game/jump.html?barType=game&barSubType=jump");
        }
    }

    static Object dailyAward(StandInServer.Call call) throws StandInServer.Refusal {
        Tasks t = tasks(call);
        for (String[] task : TASKS) {
            if (task[0].equals(call.get("type"))) {
                if (t.done.getOrDefault(task[0], 0) < 1) {
                    throw new StandInServer.Refusal(400, "任务还没有完成哦");
                }
                if (!t.claimed.add(task[0])) {
                    throw new StandInServer.Refusal(400, "已经领取过了");
                }
                int gold = Integer.parseInt(task[2]);
                addGold(call, gold);
                return goldAward(call.store, gold);
            }
        }
        throw new StandInServer.Refusal(400, "没有这个任务");
    }

    static Object dailyGift(StandInServer.Call call) throws StandInServer.Refusal {
        Tasks t = tasks(call);
        if (t.claimed.size() < TASKS.length) {
            throw new StandInServer.Refusal(400, "完成全部任务才能打开礼盒哦");
        }
        if (t.gift) {
            throw new StandInServer.Refusal(400, "已经领取过了");
        }
        t.gift = true;
        addGold(call, GIFT_GOLD);
        return goldAward(call.store, GIFT_GOLD);
    }

    /** How far a chain's type got: signed days, or the count of what was done. */
    static int reached(StandInServer.Call call, String type) throws StandInServer.Refusal {
        return type.equals("sign") ? signs(call).days.size() : count(call).getOrDefault(type, 0);
    }

    @SuppressWarnings("unchecked")
    static Set<String> claimedAchievements(StandInServer.Call call) throws StandInServer.Refusal {
        return (Set<String>) call.store.kept.computeIfAbsent("achieved:" + call.account().uid, k -> new HashSet<>());
    }

    /** Level `level` of a chain as a reward (id type_level), with status "award", "unfinish" or "received". */
    static Map<String, Object> level(StandInServer.Call call, String[] chain, int level) throws StandInServer.Refusal {
        int num = Integer.parseInt(chain[2 + level * 2]);
        int now = reached(call, chain[0]);
        String id = chain[0] + "_" + level;
        String status = claimedAchievements(call).contains(id) ? "received" : now >= num ? "award" : "unfinish";
        return reward(id, chain[0], chain[1] + " " + (level + 1), num, now, Integer.parseInt(chain[3 + level * 2]), status);
    }

    /** Each chain at its first unclaimed level, or at its last when all are claimed. */
    static Object achievements(StandInServer.Call call) throws StandInServer.Refusal {
        Map<String, List<Object>> byTable = tables();
        Set<String> claimed = claimedAchievements(call);
        for (String[] chain : ACHIEVEMENTS) {
            int levels = (chain.length - 2) / 2;
            int level = 0;
            while (level < levels - 1 && claimed.contains(chain[0] + "_" + level)) {
                level++;
            }
            Map<String, Object> r = level(call, chain, level);
            byTable.get(r.get("status").equals("received") ? "tableFinish"
                    : r.get("status").equals("award") ? "tableAward" : "tableUnfinish").add(r);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("finish_count", claimed.size());
        data.put("list", groups(byTable));
        return data;
    }

    static Object achievementAward(StandInServer.Call call) throws StandInServer.Refusal {
        String id = call.get("channel_id");
        for (String[] chain : ACHIEVEMENTS) {
            int levels = (chain.length - 2) / 2;
            for (int level = 0; level < levels; level++) {
                if (!(chain[0] + "_" + level).equals(id)) {
                    continue;
                }
                Map<String, Object> r = level(call, chain, level);
                if (r.get("status").equals("unfinish")) {
                    throw new StandInServer.Refusal(400, "成就还没有达成哦");
                }
                if (!claimedAchievements(call).add(id)) {
                    throw new StandInServer.Refusal(400, "已经领取过了");
                }
                addGold(call, (Integer) r.get("award"));
                Map<String, Object> data = goldAward(call.store, (Integer) r.get("award"));
                if (level + 1 < levels) {
                    data.put("next_achievement", level(call, chain, level + 1));
                }
                return data;
            }
        }
        throw new StandInServer.Refusal(400, "没有这个成就");
    }

    /** The user's occupation: its salary can be claimed once each SALARY_CYCLE seconds. */
    static Object salaryList(StandInServer.Call call) throws StandInServer.Refusal {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("channel_id", "1");
        p.put("show_name", "见习生");
        p.put("image", "");
        p.put("salary", SALARY);
        p.put("salary_cycle", SALARY_CYCLE);
        p.put("count_down", salaryWait(call));
        List<Object> list = new ArrayList<>();
        list.add(p);
        return list;
    }

    static int salaryWait(StandInServer.Call call) throws StandInServer.Refusal {
        Object last = call.store.kept.get("salary:" + call.account().uid);
        long since = last == null ? SALARY_CYCLE : System.currentTimeMillis() / 1000 - (Long) last;
        return (int) Math.max(0, SALARY_CYCLE - since);
    }

    static Object salary(StandInServer.Call call) throws StandInServer.Refusal {
        if (salaryWait(call) > 0) {
            throw new StandInServer.Refusal(400, "还没到发工资的时间哦");
        }
        call.store.kept.put("salary:" + call.account().uid, System.currentTimeMillis() / 1000);
        addGold(call, SALARY);
        Map<String, Object> data = goldAward(call.store, SALARY);
        data.put("ttl", SALARY_CYCLE);
        return data;
    }

    /** A user's best score of a game and the best of this week: {score, week_score}, or [] before the first. */
    @SuppressWarnings("unchecked")
    static Object gameScore(StandInServer.Call call) throws StandInServer.Refusal {
        Object kept = call.store.kept.get("game:" + call.account().uid + ":" + call.get("name"));
        if (kept == null) {
            return new ArrayList<>();
        }
        Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) kept);
        if (!String.valueOf(today().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)).equals(data.remove("week"))) {
            data.put("week_score", 0);
        }
        return data;
    }

    /** Keeps a score: as the best (rankOnly false) and as this week's best; a play counts as the day's game task. */
    @SuppressWarnings("unchecked")
    static Object addGameScore(StandInServer.Call call, boolean rankOnly) throws StandInServer.Refusal {
        int score;
        try {
            score = Integer.parseInt(call.get("score"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Refusal(400, "分数不对");
        }
        String week = String.valueOf(today().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        Map<String, Object> kept = (Map<String, Object>) call.store.kept.computeIfAbsent(
                "game:" + call.account().uid + ":" + call.get("name"), k -> new LinkedHashMap<>(Map.of("score", 0)));
        if (!rankOnly && score > (Integer) kept.get("score")) {
            kept.put("score", score);
        }
        if (!week.equals(kept.get("week")) || score > (Integer) kept.getOrDefault("week_score", 0)) {
            kept.put("week_score", score);
            kept.put("week", week);
        }
        return done(call, "play_game");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> barrageList(StandInServer.Call call) {
        return (List<Map<String, Object>>) call.store.kept.computeIfAbsent(
                "barrage:" + call.get("type") + ":" + call.get("info_type"), k -> new ArrayList<>());
    }

    /** A page of barrages, newest first, after the one "search_id" names; "search_id" of the answer is its last. */
    static Object barrages(StandInServer.Call call) {
        List<Map<String, Object>> all = barrageList(call);
        int limit = call.get("limit").isEmpty() ? 20 : Integer.parseInt(call.get("limit"));
        List<Object> page = new ArrayList<>();
        boolean after = call.get("search_id").isEmpty();
        String last = "";
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
                Map<String, Object> b = all.get(i);
                if (after) {
                    page.add(b);
                    last = (String) b.get("id");
                }
                after |= b.get("id").equals(call.get("search_id"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page);
        data.put("search_id", last);
        return data;
    }

    /** Keeps a barrage: the day's first FREE_BARRAGES are free, the others cost BARRAGE_GOLD. */
    static Object addBarrage(StandInServer.Call call) throws StandInServer.Refusal {
        String content = call.get("content").trim();
        if (content.isEmpty()) {
            throw new StandInServer.Refusal(400, "不允许发送空白内容噢！");
        }
        Tasks t = tasks(call);
        int cost = t.barrages >= FREE_BARRAGES ? BARRAGE_GOLD : 0;
        addGold(call, -cost);
        t.barrages++;
        List<Map<String, Object>> all = barrageList(call);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", String.valueOf(call.store.kept.merge("barrage.next", 1, (x, y) -> (Integer) x + 1)));
        b.put("content", content);
        b.put("vip_level", 0);
        b.put("uid", call.account().uid);
        synchronized (all) {
            all.add(b);
        }
        done(call, "barrage");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", -cost);
        data.put("barrage_gold", t.barrages >= FREE_BARRAGES ? BARRAGE_GOLD : 0);
        return data;
    }

    /** The message center's messages of one tab ("type": user or system), newest first, on one page. */
    @SuppressWarnings("unchecked")
    static Object messages(StandInServer.Call call) throws StandInServer.Refusal {
        Object kept = call.store.kept.get("messages:" + call.account().uid + ":" + call.get("type"));
        List<Object> result = new ArrayList<>();
        if (kept != null) {
            result.addAll((List<Object>) kept);
            java.util.Collections.reverse(result);
        }
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", 0);
        pages.put("is_finish", 1);
        pages.put("page", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("pages", pages);
        return data;
    }

    static final int START_COIN = 100;
    /** The coin mall's items: id, name, price in coins. */
    static final String[][] COIN_ITEMS = {{"1", "小芝士抱枕", "300"}, {"2", "小芝士徽章", "60"}};

    /** One user's order of a coin mall item, and the cuts helpers made to its price. */
    static final class CoinOrder {
        String orderNum;
        /** The page that the order's share hands out, where a helper cuts its price. */
        String link;
        String[] item;
        String status = "unpaid";
        String code = "";
        long paid;
        final List<Map<String, Object>> cuts = new ArrayList<>();

        int reduced() {
            int sum = 0;
            for (Map<String, Object> cut : cuts) {
                sum += (Integer) cut.get("coin");
            }
            return Math.min(sum, Integer.parseInt(item[2]));
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, CoinOrder> coinOrders(StandInServer.Call call) throws StandInServer.Refusal {
        return (Map<String, CoinOrder>) call.store.kept.computeIfAbsent("coinOrders:" + call.account().uid, k -> new LinkedHashMap<>());
    }

    /** The user's coin records, newest last; the first is the starting coins. */
    @SuppressWarnings("unchecked")
    static List<Object> coinRecords(StandInServer.Call call) throws StandInServer.Refusal {
        return (List<Object>) call.store.kept.computeIfAbsent("coinRecords:" + call.account().uid, k -> {
            List<Object> records = new ArrayList<>();
            records.add(coinRecord("in", START_COIN, "新同学奖励"));
            return records;
        });
    }

    static Map<String, Object> coinRecord(String type, int coin, String source) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("coin", coin);
        r.put("source_name", source);
        r.put("create_date", LocalDateTime.now().toString().replace('T', ' ').substring(0, 19));
        return r;
    }

    @SuppressWarnings("unchecked")
    static int coins(StandInServer.Call call) throws StandInServer.Refusal {
        int sum = 0;
        for (Object o : coinRecords(call)) {
            Map<String, Object> r = (Map<String, Object>) o;
            sum += "in".equals(r.get("type")) ? (Integer) r.get("coin") : -(Integer) r.get("coin");
        }
        return sum;
    }

    static String[] coinItem(String id) throws StandInServer.Refusal {
        for (String[] item : COIN_ITEMS) {
            if (item[0].equals(id)) {
                return item;
            }
        }
        throw new StandInServer.Refusal(400, "没有这个商品");
    }

    static Map<String, Object> coinItemJson(String[] item) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", item[0]);
        info.put("name", item[1]);
        info.put("image", "");
        info.put("origin_price", Integer.parseInt(item[2]));
        info.put("is_new", 0);
        info.put("describes", new ArrayList<>());
        return info;
    }

    /** The user's order of an item; with create, a new unpaid one (a bargain starts) when there is none. */
    static CoinOrder coinOrder(StandInServer.Call call, String itemId, boolean create) throws StandInServer.Refusal {
        String[] item = coinItem(itemId);
        for (CoinOrder o : coinOrders(call).values()) {
            if (o.item == item) {
                return o;
            }
        }
        if (!create) {
            return null;
        }
        CoinOrder o = new CoinOrder();
        o.item = item;
        o.orderNum = "C" + call.account().uid + "_" + call.store.kept.merge("coinOrder.next", 1, (x, y) -> (Integer) x + 1);
        o.link = call.store.kept.get("baseUrl") + "xdpCoin/bargain?order_num=" + o.orderNum;
        coinOrders(call).put(o.orderNum, o);
        return o;
    }

    /** XdpCoinOrderInfo of an order. */
    static Map<String, Object> coinOrderJson(CoinOrder o) {
        int price = Integer.parseInt(o.item[2]);
        Map<String, Object> bargain = new LinkedHashMap<>();
        bargain.put("bargain_id", o.orderNum);
        bargain.put("origin_price", price);
        bargain.put("reduce_price", o.reduced());
        bargain.put("now_price", price - o.reduced());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_num", o.orderNum);
        data.put("item_id", o.item[0]);
        data.put("status", o.status);
        data.put("convert_url", "");
        data.put("item_info", coinItemJson(o.item));
        data.put("bargain_info", bargain);
        if (!o.code.isEmpty()) {
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("code", o.code);
            code.put("text", "兑换码请妥善保管");
            code.put("can_convert", 0);
            data.put("code_info", code);
        }
        data.put("share_url", o.link);
        return data;
    }

    static Object coinItems(StandInServer.Call call) throws StandInServer.Refusal {
        List<Object> items = new ArrayList<>();
        List<Object> cuts = new ArrayList<>();
        for (String[] item : COIN_ITEMS) {
            CoinOrder o = coinOrder(call, item[0], false);
            items.add(o != null ? coinOrderJson(o) : Map.of("item_info", coinItemJson(item)));
            for (Map<String, Object> cut : o != null ? o.cuts : new ArrayList<Map<String, Object>>()) {
                Map<String, Object> text = new LinkedHashMap<>();
                text.put("nickname", ((Map<?, ?>) cut.get("user_info")).get("name"));
                text.put("money", cut.get("coin"));
                cuts.add(text);
            }
        }
        Map<String, Object> texts = new LinkedHashMap<>();
        texts.put("text", "[nickname]帮忙砍掉了[money]芝士币");
        texts.put("data", cuts);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_open", 1);
        data.put("texts", texts);
        data.put("coin", String.valueOf(coins(call)));
        data.put("result", Map.of("item_list", items));
        return data;
    }

    /** With order_num the order, else the item under "item_info". */
    static Object coinItemDetail(StandInServer.Call call) throws StandInServer.Refusal {
        if (call.get("order_num").isEmpty()) {
            return Map.of("item_info", coinItemJson(coinItem(call.get("item_id"))));
        }
        CoinOrder o = coinOrders(call).get(call.get("order_num"));
        if (o == null) {
            throw new StandInServer.Refusal(400, "订单不存在");
        }
        return coinOrderJson(o);
    }

    static Map<String, Object> searchPage(List<?> all) {
        List<Object> result = new ArrayList<>(all);
        java.util.Collections.reverse(result);
        Map<String, Object> pages = new LinkedHashMap<>();
        pages.put("search_id", 0);
        pages.put("is_finish", 1);
        pages.put("page", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("pages", pages);
        return data;
    }

    static Object bargainDetails(StandInServer.Call call) throws StandInServer.Refusal {
        CoinOrder o = coinOrders(call).get(call.get("bargain_id"));
        if (o == null) {
            throw new StandInServer.Refusal(400, "砍价不存在");
        }
        return searchPage(o.cuts);
    }

    /**
     * The page of an order's shared link: the item and its price now, a field for the helper's name and a button for
     * each app that a helper logs in with, which sends the form back here and cuts the price (bargainCut).
     */
    @SuppressWarnings("unchecked")
    static Object bargainPage(StandInServer.Call call) throws StandInServer.Refusal {
        for (Map.Entry<String, Object> kept : call.store.kept.entrySet()) {
            CoinOrder o = kept.getKey().startsWith("coinOrders:")
                    ? ((Map<String, CoinOrder>) kept.getValue()).get(call.get("order_num")) : null;
            if (o == null) {
                continue;
            }
            String note = "";
            if (!call.get("source").isEmpty()) {
                try {
                    note = "你帮TA砍掉了" + bargainCut(call, o) + "芝士币";
                } catch (StandInServer.Refusal r) {
                    note = r.getMessage();
                }
            }
            int price = Integer.parseInt(o.item[2]);
            return WebApi.page("帮我砍价", "<p>" + WebApi.escape(o.item[1]) + "</p>\n"
                    + "<p>现价 " + (price - o.reduced()) + " 芝士币（原价 " + price + "，已有" + o.cuts.size() + "位好友帮砍）</p>\n"
                    + (note.isEmpty() ? "" : "<p id=\"note\">" + WebApi.escape(note) + "</p>\n")
                    + "<form action=\"" + WebApi.escape(o.link) + "\" method=\"post\">\n"
                    + "<input name=\"name\" placeholder=\"你的昵称\">\n"
                    + "<button name=\"source\" value=\"wechat\">微信登录 帮TA砍一刀</button>\n"
                    + "<button name=\"source\" value=\"qq\">QQ登录 帮TA砍一刀</button>\n</form>");
        }
        throw new StandInServer.Refusal(404, "砍价不存在");
    }

    /** A helper's cut of an order, sent from its page: the coins cut. */
    static int bargainCut(StandInServer.Call call, CoinOrder o) throws StandInServer.Refusal {
        String name = call.get("name");
        if (name.isEmpty()) {
            throw new StandInServer.Refusal(400, "请先登录再帮忙砍价");
        }
        String source = call.get("source").equals("wechat") ? "wechat" : "qq";
        for (Map<String, Object> cut : o.cuts) {
            if (source.equals(cut.get("source")) && name.equals(((Map<?, ?>) cut.get("user_info")).get("name"))) {
                throw new StandInServer.Refusal(400, "已经帮忙砍过了");
            }
        }
        int price = Integer.parseInt(o.item[2]);
        int coin = Math.min((price + 2) / 3, price - o.reduced());
        if (!o.status.equals("unpaid") || coin <= 0) {
            throw new StandInServer.Refusal(400, "已经砍到底啦");
        }
        Map<String, Object> cut = new LinkedHashMap<>();
        cut.put("id", o.orderNum + "-" + (o.cuts.size() + 1));
        cut.put("source", source);
        cut.put("source_id", source + ":" + name);
        cut.put("coin", coin);
        cut.put("is_new_user", 0);
        cut.put("user_info", Map.of("name", name, "image", ""));
        o.cuts.add(cut);
        return coin;
    }

    /** Thanks a helper of the user's bargain with a gift from the backpack: it is kept, with its name and pictures, on the helper's cut. */
    static Object bargainGift(StandInServer.Call call) throws StandInServer.Refusal {
        for (CoinOrder o : coinOrders(call).values()) {
            for (Map<String, Object> cut : o.cuts) {
                if (cut.get("id").equals(call.get("bargain_detail_id"))) {
                    String[] sent = ChatApi.giftOf(call.get("gift_id"));
                    Map<String, Object> g = ChatApi.gift(call, sent, ChatApi.takeGift(call, sent));
                    cut.put("gift", Map.of("id", g.get("id"), "name", g.get("name"), "image", g.get("image"), "small_image", g.get("small_image")));
                    return new LinkedHashMap<>();
                }
            }
        }
        throw new StandInServer.Refusal(400, "没有找到这位好友");
    }

    /** Pays an order's price (sent as "coin") in coins; gives its redeem code and the coins left. */
    static Object payCoinItem(StandInServer.Call call) throws StandInServer.Refusal {
        CoinOrder o = coinOrders(call).get(call.get("order_num"));
        if (o == null) {
            throw new StandInServer.Refusal(400, "订单不存在");
        }
        if (!o.status.equals("unpaid")) {
            throw new StandInServer.Refusal(400, "订单已经支付过了");
        }
        int price = Integer.parseInt(o.item[2]) - o.reduced();
        if (!String.valueOf(price).equals(call.get("coin"))) {
            throw new StandInServer.Refusal(400, "价格已经变了，请刷新");
        }
        if (coins(call) < price) {
            throw new StandInServer.Refusal(400, "芝士币不足");
        }
        coinRecords(call).add(coinRecord("out", price, o.item[1]));
        o.status = "paid";
        o.paid = System.currentTimeMillis();
        o.code = String.format("%08d", new Random().nextInt(100000000));
        Map<String, Object> data = coinOrderJson(o);
        data.put("user_coin", String.valueOf(coins(call)));
        return data;
    }

    static Object paidCoinOrders(StandInServer.Call call) throws StandInServer.Refusal {
        List<Object> paid = new ArrayList<>();
        for (CoinOrder o : coinOrders(call).values()) {
            if (o.status.equals("paid")) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("item_id", o.item[0]);
                r.put("order_num", o.orderNum);
                r.put("source_name", o.item[1]);
                r.put("pay_coin", Integer.parseInt(o.item[2]) - o.reduced());
                r.put("pay_datetime", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(o.paid), ZoneId.systemDefault())
                        .toString().replace('T', ' ').substring(0, 19));
                paid.add(r);
            }
        }
        return searchPage(paid);
    }
}
