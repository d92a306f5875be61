// Part of the backend stand-in (see StandInServer): the school's daily sign-in (issue 11, job 58) as
// SchoolSignActivity and HistorySignInActivity call it: opening the month signs today, a make-up sign fills the
// latest unsigned day before today (free once a month, else for gold), and the month's gift packs are claimed at
// their signed-day counts. Each user's signed days, claimed packs and gold are kept in Store.kept.
// Also the lottery (job 60) as LotteryDrawActivity, DrawAwardActivity and KeysActivity call it (ApiService's
// chsLottery paths): two pools, "normal" and "activity", each drawn with its own tickets (a user starts with
// START_TICKETS of each; the keys screen lists them); a draw spends 1 ticket or the pool's ten-draw price and
// gives gold prizes picked by the pool's odds, which are added to the user's gold.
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

    /** An award_list holding the gold given, as RewardDialogUtil shows it. */
    static Map<String, Object> goldAward(int num) {
        Map<String, Object> award = new LinkedHashMap<>();
        award.put("id", "gold");
        award.put("type", "gold");
        award.put("num", num);
        award.put("image", "");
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
        return goldAward(DAY_GOLD);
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
        return goldAward(gold);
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
        info.put("preview_image", "");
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
            award.put("image", "");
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
}
