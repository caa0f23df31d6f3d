// Stand-in for the app's main server (not to be had here): answers the POSTs the app sends to
// AppUrl.APP_REQUEST_URL (form fields opttype + jdata, jdata = Gson of base/BaseRequest), each
// from the state in Store, in the reply shapes of net/response (envelope ret / err_code /
// return_msg / datas; a refusal is ret "fail" with a return_msg).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalia.elephant.util.TripleDesCipher;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MainApi {

    private final Store store;

    MainApi(Store store) {
        this.store = store;
    }

    static JsonObject ok(JsonElement datas) {
        JsonObject r = envelope("ok", "", "");
        if (datas != null) {
            r.add("datas", datas);
        }
        return r;
    }

    static JsonObject fail(String msg) {
        return envelope("fail", "1", msg);
    }

    private static JsonObject envelope(String ret, String errCode, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("ret", ret);
        r.addProperty("err_code", errCode);
        r.addProperty("return_msg", msg);
        return r;
    }

    JsonObject answer(String opttype, String jdataText) {
        JsonObject jdata;
        try {
            jdata = JsonParser.parseString(jdataText == null ? "" : jdataText).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("jdata 无法解析");
        }
        JsonObject pars = jdata.has("pars") && jdata.get("pars").isJsonObject() ? jdata.getAsJsonObject("pars") : new JsonObject();
        String uid = Store.str(jdata, "userID", "");
        if (uid.isEmpty()) {
            uid = Store.str(pars, "openid", "");
        }
        synchronized (store) {
            Store.User user = store.users.get(uid);
            switch (opttype == null ? "" : opttype) {
                case "ART_TYPE":
                    return channels(store.channels, store.displayIndex);
                case "ART_TYPE_TOP":
                    return channels(store.videoChannels, 0);
                case "ART_LIST":
                    return feed(pars, uid, false);
                case "VIDEO_LIST":
                    return feed(pars, uid, true);
                case "ART_SEARCHTEXT":
                    return search(pars);
                case "HOT_WORD":
                    return hotWords();
                case "STORE_LIST":
                    return user == null ? fail("请先登录") : storeList(pars, user);
                case "zqArticleStore":
                    return user == null ? fail("请先登录") : toggleCollect(pars, user);
                case "INF_ART_COMMENTS":
                    return articleCounters(pars, user);
                case "addZqCommentOne":
                case "addZqCommentTwo":
                    return user == null ? fail("请先登录") : addComment(pars, user, opttype.endsWith("Two"));
                case "zqCommentOneAll":
                    return commentOnes(pars, uid);
                case "zqCommentTwoAll":
                    return commentTwos(pars, uid);
                case "zqCommentPraise":
                    return user == null ? fail("请先登录") : praise(pars, user);
                case "LOGIN_MB":
                    return loginMobile(pars);
                case "LOGIN_WX":
                    return loginWx(pars);
                case "INF_ME":
                    return user == null ? fail("用户不存在") : mine(user);
                case "INF_SHARE_ST":
                    return user == null ? fail("用户不存在") : shareSt(pars, user);
                case "APP_INIT":
                    return user == null ? fail("用户不存在") : init(user);
                case "HDHB_BILL":
                    return user == null ? fail("用户不存在") : hudongBill(pars, user);
                case "AD_TOTAL":
                    return adTotal(pars, uid);
                default:
                    return fail("未知的操作: " + opttype);
            }
        }
    }

    private static JsonObject channels(List<Store.Channel> list, int displayIndex) {
        JsonArray datas = new JsonArray();
        for (Store.Channel c : list) {
            JsonObject o = new JsonObject();
            o.addProperty("art_typeid", c.id);
            o.addProperty("art_typename", c.name);
            o.add("children", new JsonArray());
            datas.add(o);
        }
        JsonObject r = ok(datas);
        r.addProperty("displayindex", displayIndex);
        return r;
    }

    private static int number(JsonObject pars, String key, int def) {
        try {
            return Integer.parseInt(Store.str(pars, key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int pageSize(JsonObject pars) {
        return Math.max(1, Math.min(50, number(pars, "pagesize", 10)));
    }

    /** ART_LIST / VIDEO_LIST: down = the newest not yet sent to this user, up = older than start_id and not yet sent. */
    private JsonObject feed(JsonObject pars, String uid, boolean video) {
        String typeText = Store.str(pars, video ? "video_type" : "art_type", "");
        Store.Channel channel = null;
        for (Store.Channel c : video ? store.videoChannels : store.channels) {
            if (String.valueOf(c.id).equals(typeText.trim())) {
                channel = c;
            }
        }
        if (channel == null) {
            return fail("频道不存在: " + typeText);
        }
        List<Store.Article> pool = new ArrayList<>();
        for (Store.Article a : store.articles) {
            if (a.video == video && (channel.all || a.type == channel.id)) {
                pool.add(a);
            }
        }
        String startId = Store.str(pars, "start_id", "0");
        boolean down = !"up".equals(Store.str(pars, "touch_action", "down"));
        String key = uid + "|" + (video ? "v" : "a") + channel.id;
        if (down && "1".equals(Store.str(pars, "page", "1")) && "0".equals(startId)) {
            store.delivered.remove(key);
        }
        Set<String> seen = store.delivered.computeIfAbsent(key, k -> new LinkedHashSet<>());
        int from = 0;
        if (!down) {
            for (int i = 0; i < pool.size(); i++) {
                if (pool.get(i).id.equals(startId)) {
                    from = i + 1;
                }
            }
        }
        JsonArray datas = new JsonArray();
        int size = pageSize(pars);
        for (int i = from; i < pool.size() && datas.size() < size; i++) {
            Store.Article a = pool.get(i);
            if (seen.add(a.id)) {
                datas.add(item(a));
            }
        }
        Store.Article oldest = null;
        for (Store.Article a : pool) {
            if (seen.contains(a.id)) {
                oldest = a;
            }
        }
        JsonObject next = new JsonObject();
        next.addProperty("last_time", oldest == null ? "0" : String.valueOf(oldest.time));
        next.addProperty("start_id", oldest == null ? "0" : oldest.id);
        JsonObject r = ok(datas);
        r.add("next", next);
        return r;
    }

    JsonObject item(Store.Article a) {
        JsonObject o = new JsonObject();
        o.addProperty("art_id", a.id);
        o.addProperty("art_url", store.articleUrl(a));
        o.addProperty("art_title", a.title);
        o.addProperty("art_typename", store.channelName(a));
        o.addProperty("art_picmode", a.picmode);
        JsonArray pics = new JsonArray();
        for (int n = 1; n <= a.pics; n++) {
            pics.add(store.base + "img/art_" + a.id + "_" + n + ".png");
        }
        o.add("art_pic", pics);
        o.addProperty("vistts", String.valueOf(a.views));
        boolean priced = !a.price.isEmpty();
        o.addProperty("read_desc", priced ? store.readDesc() : "");
        o.addProperty("read_price", a.price);
        o.addProperty("read_unit", priced ? store.readUnit() : "");
        o.addProperty("bold", a.bold);
        o.addProperty("art_ad", a.ad);
        o.addProperty("allcomment", store.commentCount(a.id));
        o.addProperty("allowcomment", a.allowcomment);
        o.addProperty("articlevideo", a.video ? "1" : "0");
        o.addProperty("video_top_ad", "0");
        o.addProperty("duration", a.duration);
        return o;
    }

    private JsonObject search(JsonObject pars) {
        String key = Web.dec(Web.dec(Store.str(pars, "searchText", ""))).trim();
        if (key.isEmpty()) {
            return fail("搜索内容不能为空");
        }
        store.hotWords.merge(key, 1, Integer::sum);
        List<Store.Article> found = new ArrayList<>();
        for (Store.Article a : store.articles) {
            if (a.title.toLowerCase().contains(key.toLowerCase())) {
                found.add(a);
            }
        }
        int size = pageSize(pars);
        int from = (Math.max(1, number(pars, "page", 1)) - 1) * size;
        JsonArray datas = new JsonArray();
        String last = "0";
        for (int i = from; i < found.size() && i < from + size; i++) {
            datas.add(item(found.get(i)));
            last = found.get(i).id;
        }
        JsonObject next = new JsonObject();
        next.addProperty("last_time", "0");
        next.addProperty("start_id", last);
        JsonObject r = ok(datas);
        r.add("next", next);
        return r;
    }

    /** The seeded hot words and the words searched, the most searched first. */
    private JsonObject hotWords() {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(store.hotWords.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (int i = 0; i < words.size() && i < 10; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("hot_word", words.get(i).getKey());
            list.add(o);
        }
        JsonObject datas = new JsonObject();
        datas.add("hotword", list);
        return ok(datas);
    }

    private JsonObject storeList(JsonObject pars, Store.User user) {
        int size = pageSize(pars);
        int from = (Math.max(1, number(pars, "page", 1)) - 1) * size;
        JsonArray datas = new JsonArray();
        for (int i = from; i < user.collections.size() && i < from + size; i++) {
            Store.Article a = store.article(user.collections.get(i));
            if (a != null) {
                datas.add(item(a));
            }
        }
        return ok(datas);
    }

    private JsonObject toggleCollect(JsonObject pars, Store.User user) {
        Store.Article a = store.article(Store.str(pars, "articleid", ""));
        if (a == null) {
            return fail("文章不存在");
        }
        if (user.collections.remove(a.id)) {
            return envelope("ok", "", "取消收藏");
        }
        user.collections.add(0, a.id);
        return envelope("ok", "", "收藏成功");
    }

    private JsonObject articleCounters(JsonObject pars, Store.User user) {
        Store.Article a = store.article(Store.str(pars, "articleid", ""));
        if (a == null) {
            return fail("文章不存在");
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("sharetitle", Store.str(store.seed.getAsJsonObject("share"), "articlePrefix", "") + a.title);
        datas.addProperty("coments", String.valueOf(store.commentCount(a.id)));
        datas.addProperty("collection", user != null && user.collections.contains(a.id) ? "1" : "0");
        return ok(datas);
    }

    private JsonObject comment(Store.Comment c, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("cid", c.cid);
        o.addProperty("uname", c.uname);
        o.addProperty("upic", c.upic);
        o.addProperty("content", c.content);
        o.addProperty("intime", c.intime);
        o.addProperty("allup", c.likes.size());
        o.addProperty("allcomment", c.replies);
        o.addProperty("isCommentUp", c.likes.contains(uid) ? 1 : 0);
        return o;
    }

    private JsonObject addComment(JsonObject pars, Store.User user, boolean reply) {
        String content = Store.str(pars, "content", "").trim();
        if (content.isEmpty()) {
            return fail("评论内容不能为空");
        }
        Store.Comment parent = null;
        if (reply) {
            parent = store.comments.get(number(pars, "topid", -1));
            if (parent == null || parent.parent != 0) {
                return fail("评论不存在");
            }
        }
        Store.Article a = store.article(Store.str(pars, "articleid", parent == null ? "" : parent.articleId));
        if (a == null || parent != null && !parent.articleId.equals(a.id)) {
            return fail("文章不存在");
        }
        Store.Comment c = store.addComment(a.id, parent == null ? 0 : parent.cid, user, content);
        JsonObject o = comment(c, user.openid);
        if (!reply) {
            o.addProperty("isProfit", 0);
            o.addProperty("profitStr", "");
            o.addProperty("profitStrnew", "");
        }
        JsonObject datas = new JsonObject();
        datas.add(reply ? "commentTwo" : "commentOne", o);
        return ok(datas);
    }

    /** The comments under one parent (0 = the article's first level), newest first, one page. */
    private JsonArray comments(String articleId, int parent, JsonObject pars, String uid) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store.comments.values()) {
            if (c.parent == parent && (articleId == null || c.articleId.equals(articleId))) {
                list.add(0, c);
            }
        }
        int size = pageSize(pars);
        int from = (Math.max(1, number(pars, "page", 1)) - 1) * size;
        JsonArray arr = new JsonArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            arr.add(comment(list.get(i), uid));
        }
        return arr;
    }

    private JsonObject commentOnes(JsonObject pars, String uid) {
        Store.Article a = store.article(Store.str(pars, "articleid", ""));
        if (a == null) {
            return fail("文章不存在");
        }
        JsonObject datas = new JsonObject();
        datas.add("commentOnesArr", comments(a.id, 0, pars, uid));
        return ok(datas);
    }

    private JsonObject commentTwos(JsonObject pars, String uid) {
        Store.Comment parent = store.comments.get(number(pars, "topid", -1));
        if (parent == null || parent.parent != 0) {
            return fail("评论不存在");
        }
        JsonObject datas = new JsonObject();
        datas.add("commentTwosArr", comments(null, parent.cid, pars, uid));
        return ok(datas);
    }

    private JsonObject praise(JsonObject pars, Store.User user) {
        Store.Comment c = store.comments.get(number(pars, "commentid", -1));
        if (c == null) {
            return fail("评论不存在");
        }
        if (!c.likes.add(user.openid)) {
            return envelope("ok", "", "您已经赞过了");
        }
        return envelope("ok", "", "");
    }

    private static JsonObject login(Store.User u) {
        JsonObject datas = new JsonObject();
        datas.addProperty("openid", u.openid);
        datas.addProperty("usercode", u.usercode);
        datas.addProperty("umengShareId", u.umengShareId);
        return ok(datas);
    }

    /** LOGIN_MB: the password arrives encrypted with TripleDesCipher.secondaryKey; a new phone number opens an account. */
    private JsonObject loginMobile(JsonObject pars) {
        String phone = Store.str(pars, "username", "");
        if (!phone.matches("\\d{11}")) {
            return fail("手机号格式不正确");
        }
        String password = Store.decrypt(TripleDesCipher.secondaryKey, Store.str(pars, "password", ""));
        if (password == null || password.isEmpty()) {
            return fail("密码无法识别");
        }
        String openid = store.phones.get(phone);
        if (openid == null) {
            Store.User u = store.newUser("手机用户" + phone.substring(7));
            u.phone = phone;
            u.pwHash = Store.hash(phone, password);
            store.phones.put(phone, u.openid);
            return login(u);
        }
        Store.User u = store.users.get(openid);
        if (!u.pwHash.equals(Store.hash(phone, password))) {
            return fail("密码错误");
        }
        return login(u);
    }

    /** APP_INIT: the data file's configuration with the user's own guide flags and sign. */
    private JsonObject init(Store.User user) {
        JsonObject datas = store.seed.getAsJsonObject("init").deepCopy();
        JsonObject guide = new JsonObject();
        for (String flag : List.of("xrhb", "fxst", "fxwz")) {
            guide.addProperty(flag, user.flags.getOrDefault(flag, 0));
        }
        datas.add("guide", guide);
        datas.addProperty("sign", user.flags.getOrDefault("sign", 0));
        return ok(datas);
    }

    /** LOGIN_WX: the WeChat auth code names the account; a new code opens one. */
    private JsonObject loginWx(JsonObject pars) {
        String code = Store.str(pars, "code", "");
        if (code.isEmpty()) {
            return fail("授权码为空");
        }
        String openid = store.wxCodes.get(code);
        Store.User u = openid == null ? null : store.users.get(openid);
        if (u == null) {
            u = store.newUser("微信用户" + (store.nextUsercode % 10000));
            store.wxCodes.put(code, u.openid);
        }
        return login(u);
    }

    private JsonObject mine(Store.User user) {
        JsonObject account = new JsonObject();
        account.addProperty("income", Store.yuan(user.incomeCents));
        account.addProperty("account", Store.yuan(user.accountCents));
        account.addProperty("todayAccount", Store.yuan(store.todayCents(user)));
        JsonObject info = new JsonObject();
        info.addProperty("headurl", store.base + "img/head_" + user.usercode + ".png");
        info.addProperty("usercode", user.usercode);
        info.addProperty("userLinkUrl", store.base + "page/profile");
        info.add("account", account);
        JsonObject datas = new JsonObject();
        datas.add("userInfo", info);
        datas.add("menu", store.seed.getAsJsonObject("mineMenu").deepCopy());
        return ok(datas);
    }

    private JsonObject shareSt(JsonObject pars, Store.User user) {
        String type = Store.str(pars, "sharetype", "");
        if (!List.of("weixin", "weixintmline", "qq", "qrcode").contains(type)) {
            return fail("未知的分享方式: " + type);
        }
        JsonObject share = store.seed.getAsJsonObject("share");
        JsonObject datas = new JsonObject();
        datas.addProperty("url", "qrcode".equals(type) ? store.base + "img/qr_" + user.usercode + ".png"
                : store.base + "page/invite?code=" + user.usercode);
        datas.addProperty("title", Store.str(share, "title", ""));
        datas.addProperty("text", Store.str(share, "text", "") + " 邀请码 " + user.usercode);
        datas.addProperty("pic", Store.str(share, "pic", ""));
        return ok(datas);
    }

    /** HDHB_BILL: each URL navigated to on a red-packet page (after the start URL) is rewarded once per (user, hdId, seqno). */
    private JsonObject hudongBill(JsonObject pars, Store.User user) {
        String hdId = Store.str(pars, "hdid", "");
        JsonObject hd = null;
        for (JsonElement e : store.seedArray("hudong")) {
            if (hdId.equals(Store.str(e.getAsJsonObject(), "hdId", null))) {
                hd = e.getAsJsonObject();
            }
        }
        if (hd == null) {
            return fail("活动不存在");
        }
        JsonArray urls = pars.getAsJsonArray("urls");
        if (urls == null) {
            return fail("缺少页面地址");
        }
        Set<String> rewarded = store.hudongRewarded.computeIfAbsent(
                user.openid + "|" + hdId + "|" + Store.str(pars, "seqno", ""), k -> new LinkedHashSet<>());
        String start = urls.size() > 0 ? Web.dec(Web.dec(urls.get(0).getAsString())) : "";
        int fresh = 0;
        for (int i = 1; i < urls.size(); i++) {
            String url = Web.dec(Web.dec(urls.get(i).getAsString()));
            if (!url.equals(start) && rewarded.add(url)) {
                fresh++;
            }
        }
        JsonObject datas = new JsonObject();
        if (fresh > 0) {
            long cents = fresh * Store.cents(Store.str(hd, "reward", "0"));
            store.reward(user, cents);
            datas.addProperty("msg", "恭喜获得" + Store.yuan(cents) + "元");
        } else {
            datas.addProperty("msg", "本页奖励已领取，共浏览" + rewarded.size() + "页");
        }
        return ok(datas);
    }

    private JsonObject adTotal(JsonObject pars, String uid) {
        String key = Store.str(pars, "ad_type", "0") + "|" + Store.str(pars, "ad_pos", "0") + "|" + Store.str(pars, "ad_action", "0")
                + "|" + Store.str(pars, "image_model", "0");
        int total = store.adCounts.merge(key, 1, Integer::sum);
        store.adCounts.merge(key + "|" + uid, 1, Integer::sum);
        JsonObject datas = new JsonObject();
        datas.addProperty("total", total);
        return ok(datas);
    }
}
