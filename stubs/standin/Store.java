// Stand-in for the data kept by the app's servers (main server and task server), which cannot be
// had here: channels, articles and videos, accounts, collections, comments, likes, hot words,
// red-packet rewards, ad counters and task progress, in memory, seeded from one JSON file
// (stubs/standin-data.json); "{base}" in the file becomes the server's own base URL.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalia.elephant.util.TripleDesCipher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    static class Channel {
        int id;
        String name;
        boolean all;
    }

    static class Article {
        String id;
        int type;
        boolean video;
        String title;
        String picmode;
        int pics;
        long time;
        int views;
        String price;
        int bold;
        String ad;
        int allowcomment;
        String duration;
        String text;
    }

    static class User {
        String openid;
        String phone;
        String pwHash;
        int usercode;
        String name;
        String umengShareId;
        long incomeCents;
        long accountCents;
        long todayCents;
        LocalDate todayDate = LocalDate.now();
        int coinsToday;
        LocalDate coinsDate = LocalDate.now();
        final List<String> collections = new ArrayList<>();
        String listtime = "";
        final Map<Integer, Integer> taskProgress = new HashMap<>();
        /** APP_INIT's per-user guide flags fxst / fxwz / xrhb and sign, 0 until the user has been served that page. */
        final Map<String, Integer> flags = new HashMap<>();
    }

    static class Comment {
        int cid;
        String articleId;
        int parent;
        String openid;
        String uname;
        String upic;
        String content;
        long intime;
        int replies;
        final Set<String> likes = new HashSet<>();
    }

    final String base;
    final JsonObject seed;
    final List<Channel> channels = new ArrayList<>();
    final List<Channel> videoChannels = new ArrayList<>();
    int displayIndex;
    /** Newest first. */
    final List<Article> articles = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> phones = new HashMap<>();
    final Map<String, String> wxCodes = new HashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Set<String>> delivered = new HashMap<>();
    final Map<String, Integer> hotWords = new LinkedHashMap<>();
    final Map<String, Set<String>> hudongRewarded = new HashMap<>();
    final Map<String, Integer> adCounts = new HashMap<>();
    int nextCid = 1;
    int nextUsercode = 100001;

    private Store(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
    }

    static Store load(Path file, String base) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
        Store store = new Store(base, JsonParser.parseString(text).getAsJsonObject());
        store.seedFrom(store.seed);
        return store;
    }

    private void seedFrom(JsonObject s) {
        JsonObject ch = s.getAsJsonObject("channels");
        displayIndex = ch.get("displayindex").getAsInt();
        for (JsonElement e : ch.getAsJsonArray("list")) {
            channels.add(channel(e.getAsJsonObject()));
        }
        for (JsonElement e : s.getAsJsonArray("videoChannels")) {
            videoChannels.add(channel(e.getAsJsonObject()));
        }
        for (JsonElement e : s.getAsJsonArray("articles")) {
            articles.add(article(e.getAsJsonObject(), false));
        }
        for (JsonElement e : s.getAsJsonArray("videos")) {
            articles.add(article(e.getAsJsonObject(), true));
        }
        articles.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id.compareTo(a.id));
        for (JsonElement e : s.getAsJsonArray("hotWords")) {
            hotWords.put(e.getAsString(), 0);
        }
        for (JsonElement e : s.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser(str(a, "name", "用户"));
            if (a.has("phone")) {
                u.phone = a.get("phone").getAsString();
                u.pwHash = hash(u.phone, a.get("password").getAsString());
                phones.put(u.phone, u.openid);
            }
            u.incomeCents = cents(str(a, "income", "0"));
            u.accountCents = cents(str(a, "account", "0"));
        }
        for (JsonElement e : s.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            User u = users.get(c.get("openid").getAsString());
            Comment one = addComment(c.get("articleid").getAsString(), 0, u, c.get("content").getAsString());
            if (c.has("replies")) {
                for (JsonElement r : c.getAsJsonArray("replies")) {
                    JsonObject ro = r.getAsJsonObject();
                    addComment(one.articleId, one.cid, users.get(ro.get("openid").getAsString()), ro.get("content").getAsString());
                }
            }
        }
    }

    private static Channel channel(JsonObject o) {
        Channel c = new Channel();
        c.id = o.get("id").getAsInt();
        c.name = o.get("name").getAsString();
        c.all = o.has("all") && o.get("all").getAsBoolean();
        return c;
    }

    private static Article article(JsonObject o, boolean video) {
        Article a = new Article();
        a.id = o.get("id").getAsString();
        a.type = o.get("type").getAsInt();
        a.video = video;
        a.title = o.get("title").getAsString();
        a.picmode = str(o, "picmode", video ? "M_TT_PBG" : "M_TL_PR");
        a.pics = "M_TT_PB3".equals(a.picmode) ? 3 : 1;
        a.time = o.get("time").getAsLong();
        a.views = o.has("views") ? o.get("views").getAsInt() : 0;
        a.price = str(o, "price", "");
        a.bold = o.has("bold") ? o.get("bold").getAsInt() : 0;
        a.ad = str(o, "ad", "0");
        a.allowcomment = o.has("allowcomment") ? o.get("allowcomment").getAsInt() : 0;
        a.duration = str(o, "duration", "");
        a.text = str(o, "text", "");
        return a;
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    User newUser(String name) {
        User u = new User();
        u.usercode = nextUsercode++;
        u.openid = "u" + u.usercode;
        u.name = name;
        u.umengShareId = "s" + Integer.toHexString(u.openid.hashCode());
        users.put(u.openid, u);
        return u;
    }

    Comment addComment(String articleId, int parent, User u, String content) {
        Comment c = new Comment();
        c.cid = nextCid++;
        c.articleId = articleId;
        c.parent = parent;
        c.openid = u.openid;
        c.uname = u.name;
        c.upic = base + "img/head_" + u.usercode + ".png";
        c.content = content;
        c.intime = System.currentTimeMillis() / 1000;
        comments.put(c.cid, c);
        if (parent != 0) {
            comments.get(parent).replies++;
        }
        return c;
    }

    Article article(String id) {
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    String channelName(Article a) {
        for (Channel c : a.video ? videoChannels : channels) {
            if (c.id == a.type) {
                return c.name;
            }
        }
        return "";
    }

    int commentCount(String articleId) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.articleId.equals(articleId)) {
                n++;
            }
        }
        return n;
    }

    /** The article's page: its URL carries the query parameters WebDetailActivity reads. */
    String articleUrl(Article a) {
        return base + "article/" + a.id + ".html?bfzyap=1&articleID=" + a.id + "&allowcomment=" + a.allowcomment
                + "&read_price=" + (a.price.isEmpty() ? "0" : a.price) + "&read_unit=" + Web.enc(readUnit())
                + "&articlevideo=" + (a.video ? "1" : "0") + "&video_top_ad=0&sqq=0";
    }

    String readDesc() {
        return str(seed.getAsJsonObject("read"), "desc", "");
    }

    String readUnit() {
        return str(seed.getAsJsonObject("read"), "unit", "");
    }

    static String hash(String phone, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((phone + ":" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long cents(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    void reward(User u, long cents) {
        if (!LocalDate.now().equals(u.todayDate)) {
            u.todayDate = LocalDate.now();
            u.todayCents = 0;
        }
        u.incomeCents += cents;
        u.accountCents += cents;
        u.todayCents += cents;
    }

    long todayCents(User u) {
        return LocalDate.now().equals(u.todayDate) ? u.todayCents : 0;
    }

    int coinsToday(User u) {
        return LocalDate.now().equals(u.coinsDate) ? u.coinsToday : 0;
    }

    void addCoins(User u, int coins) {
        if (!LocalDate.now().equals(u.coinsDate)) {
            u.coinsDate = LocalDate.now();
            u.coinsToday = 0;
        }
        u.coinsToday += coins;
    }

    JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    /** Decrypts what the app encrypted with its TripleDesCipher, whose encoder writes hex and whose decoder reads Base64. */
    static String decrypt(String key, String text) {
        if (text == null) {
            return null;
        }
        try {
            return TripleDesCipher.create(key).decode(Base64.getEncoder().encodeToString(HexFormat.of().parseHex(text.trim())));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Encrypts for the app's TripleDesCipher.create(key).decode(..), in the Base64 its decoder reads. */
    static String encrypt(String key, String plain) {
        return Base64.getEncoder().encodeToString(HexFormat.of().parseHex(TripleDesCipher.create(key).encode(plain)));
    }
}
