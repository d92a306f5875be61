// Part of the backend stand-in (see StandInServer): the web pages that the app opens on it,
// in their plainest form, each a page whose script calls the app through the JS bridge "external" that
// WebActivity (JsBridge) and LevelWebActivity (LevelJsBridge) add to their web view:
// - game/<name>.html, a mini-game for LevelWebActivity: it asks for the best score (getHighestGameScore), sends a
//   beaten one (uploadBestScore), tells the end (gameFinish), claims the day's game award through the app's HTTP
//   (getHttpData) and shows it (updateGoldNum, showAwardDialog), and uploads a picture (uploadPicture);
// - act/<name>.html, an activity page for WebActivity: pay (showPayView), share (share, showShareDialog,
//   shareScreenshot), copy, getUserId, isAppInstall, openInternalUrl;
// - web/court, the court's page: its cases and a link to report; web/court/<id>, the case page of a report (CourtApi)
//   with its rebuttals and links to rebut it and to report; web/photo-banner, the photo feed's banner page;
// - web/activity, the activity page of a feed banner, whose links open the tasks and the lottery (pushViewController)
//   and the court's page, as the app opens its level pages (CourtApi.levelLink);
// - pic/<name>, the placeholder picture of a banner, contest, shop mall goods or award: one solid colour that the name
//   picks, with the word that its address carries (?word=, pictureUrl), such as a banner's title.
// - web/officialGuide, the settings' help page, whose link opens the chat with support (FeedbackActivity).
// - web/topic/<name>, a topic's page: the posts that name it (PhotoApi).
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

public final class WebApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
        server.on("game/*", call -> page(name(call), "<p id=\"best\">最高分 0</p><p id=\"score\">0</p>\n"
                + "<button onclick=\"score += 10; show('score', score)\">跳一下</button>\n"
                + "<button onclick=\"finish()\">结束</button>\n"
                + "<button onclick=\"external.uploadPicture(true, 600, 'showPicture')\">上传图片</button><img id=\"picture\">\n"
                + "<script>\n"
                + "var name = '" + name(call) + "', score = 0, best = 0;\n"
                + "function show(id, text) { document.getElementById(id).textContent = text; }\n"
                + "function showBest(s) { best = parseInt(s) || 0; show('best', '最高分 ' + best); }\n"
                + "function showPicture(url) { document.getElementById('picture').src = url; }\n"
                + "function onAward(json) { external.updateGoldNum(String(JSON.parse(json).gold)); external.showAwardDialog(json); }\n"
                + "function finish() {\n"
                + "  if (score > best) { external.uploadBestScore(score); showBest(score); }\n"
                + "  external.gameFinish(1, String(score));\n"
                + "  external.getHttpData('xdpAchievement/getUserAchievementDailyAward', '{\"type\":\"play_game\"}', 'onAward');\n"
                + "}\n"
                + "external.setTitle(name);\n"
                + "external.getHighestGameScore(name, 'showBest');\n"
                + "</script>"));
        server.on("act/*", call -> page(name(call), "<p id=\"uid\"></p>\n"
                + "<button onclick=\"pay()\">购买月卡</button>\n"
                + "<button onclick=\"share()\">分享</button>\n"
                + "<button onclick=\"shareTo()\">分享到...</button>\n"
                + "<button onclick=\"external.shareScreenshot('shared')\">分享截图</button>\n"
                + "<button onclick=\"external.copy(location.href)\">复制链接</button>\n"
                + "<button onclick=\"external.openInternalUrl('TinyCheese://chs/Vip')\">开通会员</button>\n"
                + "<script>\n"
                + "var ways = '[\"weiXinApp\",\"alipay\",\"QQApp\"]', apps = '[\"wechat\",\"qq\"]';\n"
                + "function pay() { external.showPayView(ways, '月卡', '6', '1'); }\n"
                + "function share() { external.share('wechat', 'shared', document.title, '一起来玩', location.href); }\n"
                + "function shareTo() { external.showShareDialog(apps, 'shared', document.title, '一起来玩', location.href); }\n"
                + "function shared(result) { document.getElementById('uid').textContent = result; }\n"
                + "function installed(result) { document.getElementById('uid').textContent += ' ' + result; }\n"
                + "document.getElementById('uid').textContent = 'ID ' + external.getUserId();\n"
                + "external.isAppInstall(apps, 'installed');\n"
                + "</script>"));
        server.on("web/court", call -> {
            StringBuilder cases = new StringBuilder();
            for (Map<String, Object> c : CourtApi.cases(call.store)) {
                if ("1".equals(c.get("type"))) {
                    cases.append("<p><a href=\"").append(server.baseUrl()).append("web/court/").append(c.get("id")).append("\">")
                            .append(escape(String.valueOf(c.get("title")))).append("</a></p>\n");
                }
            }
            return page("小芝士法庭", (cases.length() == 0 ? "<p>还没有案件</p>\n" : cases)
                    + "<button onclick=\"external.handleUrl('TinyCheese://chs/Prosecute')\">我要告状</button>");
        });
        server.on("web/court/*", call -> {
            // The case's text and its rebuttals, with the links that open the tribunal's screens: a rebuttal of this case, a new report.
            StringBuilder text = new StringBuilder();
            String title = null;
            for (Map<String, Object> c : CourtApi.cases(call.store)) {
                if (name(call).equals(c.get("id"))) {
                    title = title == null ? String.valueOf(c.get("title")) : title;
                    text.append("<p>").append("2".equals(c.get("type")) ? "反驳：" : "").append(escape(String.valueOf(c.get("evidence")))).append("</p>\n");
                }
            }
            if (title == null) {
                throw new StandInServer.Refusal(404, "案件不存在");
            }
            return page(title, text + "<button onclick=\"external.handleUrl('TinyCheese://chs/Contradict?id=" + name(call) + "')\">我要反驳</button>\n"
                    + "<button onclick=\"external.handleUrl('TinyCheese://chs/Prosecute')\">我也要告</button>");
        });
        server.on("web/officialGuide", call -> page("常见问题和帮助", "<p>常见问题和帮助</p>\n"
                + "<a href=\"javascript:external.pushViewController('"
                + "com.ralrelio.xiaodupi.controller.main.mine.settings.FeedbackActivity')\">意见反馈</a>"));
        server.on("web/topic/*", call -> {
            // A topic's page: the posts whose text names it as #topic#, newest first.
            StringBuilder posts = new StringBuilder();
            for (PhotoApi.Post p : PhotoApi.posts(call.store).values()) {
                if (p.text.contains("#" + name(call) + "#")) {
                    posts.insert(0, "<p>" + escape(p.text) + "</p>\n");
                }
            }
            return page("#" + name(call) + "#", posts.length() == 0 ? "<p>还没有帖子</p>" : posts.toString());
        });
        server.on("web/photo-banner", call -> page("扩圈", "<p>扩圈</p>\n"
                + "<button onclick=\"external.handleUrl('TinyCheese://chs/PhotoPublishActivity')\">发照片</button>"));
        server.on("web/activity", call -> page("活动", "<p>活动</p>\n"
                + "<button onclick=\"external.pushViewController('com.ralrelio.xiaodupi.controller.main.school.reward.RewardActivity')\">每日任务</button>\n"
                + "<button onclick=\"external.pushViewController('com.ralrelio.xiaodupi.controller.main.school.prizeDraw.LotteryDrawActivity')\">抽奖</button>\n"
                + "<button onclick=\"external.handleUrl('" + CourtApi.levelLink(server.baseUrl() + "web/court") + "')\">小芝士法庭</button>"));
        server.on("pic/*", call -> {
            BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            // The name's hash, spread, picks the hue: names a digit apart get colours far apart.
            g.setColor(Color.getHSBColor(((name(call).hashCode() * 0x9E3779B1) >>> 24) / 255f, 0.45f, 0.95f));
            g.fillRect(0, 0, 320, 200);
            Font font = font();
            if (!call.get("word").isEmpty() && font != null) {
                // As large as the picture's middle square lets the word be, so that it reads where the picture is shown
                // small or cropped to a square (a sticker pack's tile).
                g.setFont(font.deriveFont(Font.PLAIN, Math.min(120f, 190f / call.get("word").length())));
                g.setColor(new Color(0x33, 0x33, 0x33));
                ((java.awt.Graphics2D) g).setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                        java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                java.awt.FontMetrics m = g.getFontMetrics();
                g.drawString(call.get("word"), (320 - m.stringWidth(call.get("word"))) / 2, 100 - (m.getAscent() + m.getDescent()) / 2 + m.getAscent());
            }
            return png(image);
        });
    }

    /** The address of a placeholder picture (pic/<name>.png) that carries a word. */
    static String pictureUrl(Store store, String name, String word) {
        return store.kept.get("baseUrl") + "pic/" + name + ".png?word=" + java.net.URLEncoder.encode(word, StandardCharsets.UTF_8);
    }

    private static Font cjk;

    /**
     * The Chinese font that the pictures' words are drawn in: Noto Sans CJK SC of Robolectric's native runtime, on the
     * class path where the tests run the stand-in; null where it is not (the words are left out).
     */
    private static synchronized Font font() {
        if (cjk == null) {
            try (java.io.InputStream in = WebApi.class.getClassLoader().getResourceAsStream("fonts/NotoSansCJK-Regular.ttc")) {
                if (in == null) {
                    return null;
                }
                for (Font f : Font.createFonts(in)) {
                    cjk = f.getFontName().contains(" SC") ? f : cjk;
                }
            } catch (IOException | java.awt.FontFormatException e) {
                throw new IllegalStateException(e);
            }
        }
        return cjk;
    }

    /** A picture's PNG file. */
    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The last part of the address, less ".html": the game's or page's name. */
    static String name(StandInServer.Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1).replaceAll("\\.html$", "");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body>\n"
                + body + "\n</body></html>\n").getBytes(StandardCharsets.UTF_8);
    }
}
