// Stand-in for the web pages and images of the app's servers (not to be had here), built from
// Store: article pages (their URLs carry the query parameters WebDetailActivity reads; the JS
// functions it calls are defined; the reader is known by the app's cookie), the fxst / fxwz /
// fxwz_suc pages (serving fxst and fxwz_suc sets the reader's guide flag), the sign-in pages,
// profile and invite pages, red-packet pages (/hd/<hdId>), task list / ad /
// article pages (/tp/<pid>/...) and small placeholder PNG images (/img/<name>.png).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class Pages {

    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    static byte[] image(String path) {
        return Web.png(48, 32, (path.hashCode() & 0x7f7f7f) + 0x303030);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + Web.html(title) + "</title></head><body><h2>" + Web.html(title) + "</h2>" + body + "</body></html>";
    }

    /** The page for a path, or null when there is none. */
    byte[] html(String path, Map<String, String> query, String reader) {
        String out;
        synchronized (store) {
            out = build(path, query, store.users.get(reader));
        }
        return out == null ? null : out.getBytes(StandardCharsets.UTF_8);
    }

    private String build(String path, Map<String, String> query, Store.User reader) {
        String[] p = path.substring(1).split("/");
        if (p.length == 2 && "article".equals(p[0]) && p[1].endsWith(".html")) {
            Store.Article a = store.article(p[1].substring(0, p[1].length() - 5));
            return a == null ? null : article(a, reader);
        }
        if (p.length == 2 && "page".equals(p[0])) {
            switch (p[1]) {
                case "fxst":
                    if (reader == null) {
                        return page("分享收徒", "<p>请先登录</p>");
                    }
                    reader.flags.put("fxst", 1);
                    return page("分享收徒", "<p>邀请好友读资讯，好友阅读你得奖励。</p><p>你的邀请码：<b>" + reader.usercode
                            + "</b></p><p><a href=\"" + store.base + "page/invite?code=" + reader.usercode + "\">我的邀请页</a></p>"
                            + "<p><img src=\"" + store.base + "img/qr_" + reader.usercode + ".png\"></p>");
                case "fxwz": {
                    StringBuilder b = new StringBuilder("<p>分享下面的文章，好友阅读即得奖励：</p><ul>");
                    int n = 0;
                    for (Store.Article a : store.articles) {
                        if (!a.video && n++ < 5) {
                            b.append("<li><a href=\"").append(Web.html(store.articleUrl(a))).append("\">").append(Web.html(a.title)).append("</a></li>");
                        }
                    }
                    return page("分享文章", b + "</ul><p><a href=\"" + store.base + "page/fxwz_suc\">我已分享</a></p>");
                }
                case "fxwz_suc":
                    if (reader != null) {
                        reader.flags.put("fxwz", 1);
                    }
                    return page("分享成功", "<p>分享成功！好友阅读后奖励将计入你的账户。</p>"
                            + "<script>if(window.mobile&&mobile.showReward){mobile.showReward('分享成功');}</script>");
                case "sign":
                    return reader == null ? page("签到", "<p>请先登录</p>")
                            : reader.flags.getOrDefault("sign", 0) == 1 ? page("签到", "<p>已签到</p>")
                            : page("签到", "<p><a href=\"" + store.base + "page/sign_suc\">立即签到</a></p>");
                case "sign_suc":
                    if (reader == null) {
                        return page("签到", "<p>请先登录</p>");
                    }
                    reader.flags.put("sign", 1);
                    return page("签到成功", "<p>签到成功！</p><script>if(window.mobile&&mobile.userSign){mobile.userSign();}</script>");
                case "profile":
                    return reader == null ? page("个人资料", "<p>请先登录</p>")
                            : page("个人资料", "<p>" + Web.html(reader.name) + "（" + reader.usercode + "）</p><p>"
                            + (reader.phone == null ? "微信登录" : "手机 " + reader.phone.substring(0, 3) + "****" + reader.phone.substring(7))
                            + "</p><p>总收入 " + Store.yuan(reader.incomeCents) + " 元，余额 " + Store.yuan(reader.accountCents)
                            + " 元，今日 " + Store.yuan(store.todayCents(reader)) + " 元</p><p>收藏 " + reader.collections.size() + " 篇</p>");
                case "invite":
                    return page("邀请你一起读资讯", "<p>邀请码：" + Web.html(query.getOrDefault("code", "")) + "</p>");
                default:
                    return null;
            }
        }
        if ("hd".equals(p[0]) && p.length >= 2) {
            return hudong(p[1], p.length > 2 ? p[2] : "0");
        }
        if ("tp".equals(p[0]) && p.length >= 3) {
            return taskPage(p[1], p[2], p.length > 3 ? p[3] : "", query);
        }
        return null;
    }

    private String article(Store.Article a, Store.User reader) {
        a.views++;
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(Web.html(store.channelName(a))).append(" · ").append(a.views).append("阅读</p>");
        if (a.video) {
            b.append("<div id=\"video\" style=\"background:#000;color:#fff;height:160px\">视频 ").append(Web.html(a.duration)).append("</div>");
        } else {
            b.append("<img src=\"").append(store.base).append("img/art_").append(a.id).append("_1.png\" width=\"100%\">");
        }
        for (String para : a.text.split("\n")) {
            b.append("<p>").append(Web.html(para)).append("</p>");
        }
        if (reader != null) {
            b.append("<p>读者：").append(Web.html(reader.name)).append(reader.collections.contains(a.id) ? "（已收藏）" : "").append("</p>");
        }
        b.append("<h3>相关阅读</h3><ul>");
        int shown = 0;
        for (Store.Article o : store.articles) {
            if (o != a && o.video == a.video && o.type == a.type && shown++ < 2) {
                b.append("<li><a href=\"").append(Web.html(store.articleUrl(o))).append("\">").append(Web.html(o.title)).append("</a></li>");
            }
        }
        b.append("</ul><h3 id=\"comments\">评论</h3><div id=\"list\">");
        for (Store.Comment c : store.comments.values()) {
            if (c.parent == 0 && c.articleId.equals(a.id)) {
                b.append(commentHtml(c.cid, c.uname, c.content));
                for (Store.Comment r : store.comments.values()) {
                    if (r.parent == c.cid) {
                        b.append(replyHtml(c.cid, r.uname, r.content));
                    }
                }
            }
        }
        b.append("</div><script>\n")
                .append("function esc(s){var d=document.createElement('div');d.textContent=s;return d.innerHTML;}\n")
                .append("function refreshCommentList(s){var c=JSON.parse(s);var d=document.createElement('div');")
                .append("d.innerHTML=\"<div class='c' id='c\"+c.cid+\"'><b>\"+esc(c.uname)+\"</b>: \"+esc(c.content)+")
                .append("\" <a href='#' onclick=\\\"mobile.replyToComment('\"+c.cid+\"','\"+esc(c.uname)+\"');return false;\\\">回复</a></div>\";")
                .append("var l=document.getElementById('list');l.insertBefore(d.firstChild,l.firstChild);}\n")
                .append("function replyBack(s){var r=JSON.parse(s);var p=document.getElementById('c'+r.commentid);if(!p)return;")
                .append("var d=document.createElement('div');d.style.marginLeft='16px';d.innerHTML='<b>'+esc(r.reply_name)+'</b>: '+esc(r.reply_comtent);p.appendChild(d);}\n")
                .append("function srcollTocom(){document.getElementById('comments').scrollIntoView();}\n")
                .append("function autoPlayVideo(){var v=document.getElementById('video');if(v){v.textContent='播放中';}}\n")
                .append("function initAndroidShareParmFunc(target,type){if(window.mobile){mobile.shareParams(JSON.stringify({sharewechat:target,articlevideo:type,")
                .append("title:").append(jsString(a.title)).append(",image:").append(jsString(store.base + "img/art_" + a.id + "_1.png"))
                .append(",text:").append(jsString(Store.str(store.seed.getAsJsonObject("share"), "text", "")))
                .append(",url:location.href,wxurl:location.href}));}}\n</script>");
        return page(a.title, b.toString());
    }

    private static String commentHtml(int cid, String name, String content) {
        return "<div class='c' id='c" + cid + "'><b>" + Web.html(name) + "</b>: " + Web.html(content)
                + " <a href='#' onclick=\"mobile.replyToComment('" + cid + "','" + Web.html(name) + "');return false;\">回复</a></div>";
    }

    private static String replyHtml(int cid, String name, String content) {
        return "<div style='margin-left:16px'><b>" + Web.html(name) + "</b>: " + Web.html(content) + "</div>";
    }

    private static String jsString(String s) {
        return new com.google.gson.JsonPrimitive(s).toString().replace("</", "<\\/");
    }

    /** A red-packet page: step n links to step n+1; HuDongWebActivity bills each navigation. */
    private String hudong(String hdId, String stepText) {
        JsonObject hd = null;
        for (JsonElement e : store.seedArray("hudong")) {
            if (hdId.equals(Store.str(e.getAsJsonObject(), "hdId", null))) {
                hd = e.getAsJsonObject();
            }
        }
        if (hd == null) {
            return null;
        }
        int steps = hd.get("steps").getAsInt();
        int step;
        try {
            step = Integer.parseInt(stepText);
        } catch (NumberFormatException e) {
            return null;
        }
        if (step < 0 || step > steps) {
            return null;
        }
        String body = "<p>第 " + step + " / " + steps + " 页，每翻开新的一页奖励 " + Store.str(hd, "reward", "0") + " 元</p>"
                + (step < steps ? "<p><a href=\"" + store.base + "hd/" + hdId + "/" + (step + 1) + "\">拆开下一个红包</a></p>" : "<p>红包已全部拆开</p>");
        return page(Store.str(hd, "title", "互动红包"), body);
    }

    /** Task pages: list pages link to ad pages and a /detail/ article; ad pages link to an intercepted search page. */
    private String taskPage(String pid, String kind, String n, Map<String, String> query) {
        JsonObject task = null;
        for (JsonElement e : store.seed.getAsJsonObject("tasks").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            return null;
        }
        String pages = store.base + "tp/" + pid + "/";
        switch (kind) {
            case "list":
            case "more": {
                StringBuilder b = new StringBuilder("<p>").append(Web.html(Store.str(task, "tipmsg1", ""))).append("</p><ul>");
                int first = "list".equals(kind) ? 1 : 4;
                for (int i = first; i < first + 3; i++) {
                    b.append("<li><a href=\"").append(pages).append("ad/").append(i).append("\">推荐好物 ").append(i).append("</a></li>");
                }
                b.append("<li><a href=\"").append(pages).append("detail/").append(first).append("\">今日资讯</a></li></ul>");
                if ("list".equals(kind)) {
                    b.append("<p><a href=\"").append(pages).append("more\">更多</a></p>");
                }
                return page(Store.str(task, "name", "任务"), b.toString());
            }
            case "ad":
                return page("推荐好物 " + Web.html(n), "<img src=\"" + store.base + "img/ad_" + pid + "_" + Web.html(n) + ".png\" width=\"100%\">"
                        + "<p>" + Web.html(Store.str(task, "tipmsg2", "")) + "</p><p><a href=\"" + pages + "search?q=" + Web.html(n) + "\">搜索同款</a></p>");
            case "detail":
                return page("今日资讯 " + Web.html(n), "<p>这是任务中的资讯页面，浏览不计费。</p>");
            case "search":
                return page("搜索", "<p>搜索：" + Web.html(query.getOrDefault("q", "")) + "</p><p>"
                        + Web.html(Store.str(task, "intercepttip", "")) + "</p>");
            default:
                return null;
        }
    }
}
