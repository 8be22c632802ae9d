// Part of the replacement for the app's API server (see BookServer): audiobooks (server.md section D), computed from
// data.json's albums and the request: the store's audio page, album lists, ranks and search, an album's detail and
// chapters, the audio shelf, playing a chapter (a priced one that is not bought plays its trial, or answers 1508),
// buying chapters with coins, downloads and the user's subscriptions.
// It also stands in for the VOD service behind the Aliyun player: playChapter and downloadChapter issue a play code for
// the chapter's media id, and /vod/playInfo turns a media id with a code that it issued into the URL and length of the
// audio it serves for the chapter (chapter.wav beside it, one short file for every chapter).
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static bookserver.BookServer.array;
import static bookserver.BookServer.filter;
import static bookserver.BookServer.obj;
import static bookserver.BookServer.page;

public class AudioRoutes {
    private static final String GW = "/audio-gateway/site/v2";
    /** Package id → how many chapters it buys (3: all that are left). */
    private static final int[] PACKAGE_COUNT = {0, 1, 10, Integer.MAX_VALUE};
    private final BookServer s;
    /** The play codes issued, each with the media id it opens. */
    private final Map<String, String> issued = new HashMap<>();
    /** The length in seconds of chapter.wav (from its header), the audio served for every chapter. */
    private final int seconds;

    private AudioRoutes(BookServer s, File dir) throws IOException {
        this.s = s;
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(dir, "chapter.wav").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        seconds = wav.getInt(40) / wav.getInt(28);
    }

    static AudioRoutes register(BookServer s, File dir) throws IOException {
        AudioRoutes a = new AudioRoutes(s, dir);
        // store page, lists, ranks, search
        s.get(GW + "/cms/listAlbumGroup", r -> a.home(r));
        s.post(GW + "/album/cateListAlbumRequest", r -> a.list(r, a.albums(r, al -> r.i("categoryId", 0) == 0
                || al.get("categoryId").getAsInt() == r.i("categoryId", 0))));
        s.post(GW + "/album/topListAlbumRequest", r -> a.rank(r));
        s.post(GW + "/album/keywordSearchAlbum", r -> a.list(r, a.albums(r, al -> a.named(al, r.s("keyword", "")))));
        s.get(GW + "/album/searchTip", r -> array(a.albums(r, al -> a.named(al, r.s("keyword", ""))).stream()
                .map(al -> obj("tipWordId", al.get("albumId"), "tipWordName", al.get("albumName"), "tipWordType", obj("id", 3, "name", "作品")))
                .collect(Collectors.toList())));
        s.get("/book/search/album/merge", r -> a.hotSearch());
        s.get(GW + "/cate/getCateTree", r -> a.categories());
        s.post(GW + "/free/getUseFreeGroup", r -> a.list(r, a.albums(r, al -> al.get("freeAlbum").getAsBoolean())));
        s.get(GW + "/album/playOverRecommendAlbum", r -> a.list(r, a.albums(r, al -> al.get("albumId").getAsInt() != r.i("albumId", 0))));
        // album, chapters, shelf
        s.get(GW + "/custom/17KAlbumDetail", r -> a.detail(a.album(r.i("albumId", 0)), r.user()));
        s.get(GW + "/share/albumQR", r -> "/img/cover.png");
        s.post(GW + "/chapter/pageListChapter", r -> a.chapterList(r));
        s.post(GW + "/album/subscribeAlbum", r -> a.subscribe(r));
        // playing, and the media service
        s.get(GW + "/play/playChapter", r -> a.play(r));
        s.post(GW + "/play/sendPlayProgress", r -> a.progress(r));
        s.post("/audio-gateway/site/data/ali/send", r -> new JsonObject());
        s.get("/vod/playInfo", r -> a.playInfo(r));
        // buying and downloading
        s.get(GW + "/subscription/getSubscribePackageList", r -> a.ladder(r, 0));
        s.get(GW + "/subscription/getSubscribePackageDetail", r -> a.ladder(r, Math.max(r.i("packageId", 1), 1)));
        s.post(GW + "/subscription/consume", r -> a.consume(r));
        s.post(GW + "/subscription/getDownloadPrice", r -> a.downloadPrice(r));
        s.post(GW + "/play/downloadChapter", r -> a.download(r));
        // the user's subscriptions
        s.post(GW + "/subscription/pageListMySubscriptionChapter", r -> a.consumeLog(r));
        s.get(GW + "/subscription/pageListMySubscriptionAlbum", r -> a.list(r, a.albums(r, al -> a.chapters(al).stream()
                .anyMatch(c -> bought(r.needUser(), c)))));
        s.get(GW + "/subscription/pageListMyAutoSubAlbum", r -> a.list(r, a.albums(r, al -> ids(r.needUser(), "audioAutoSub")
                .contains(al.get("albumId").getAsLong()))));
        s.post(GW + "/subscription/storeAutoSubAlbum", r -> {
            a.mark(r.needUser(), "audioAutoSub", r.i("albumId", 0), r.i("autoSubscribe", 0) == 1);
            return new JsonObject();
        });
        return a;
    }

    // ---- the data ----

    JsonObject album(long albumId) {
        JsonObject al = s.find("albums", "albumId", albumId);
        if (al == null) {
            throw new BookServer.ApiError(404, "专辑不存在");
        }
        return al;
    }

    List<JsonObject> chapters(JsonObject al) {
        return filter(al.getAsJsonArray("chapters"), c -> true);
    }

    /** The album's chapter with the id, or its first one when the id is 0. */
    JsonObject chapter(JsonObject al, long audioId) {
        for (JsonObject c : chapters(al)) {
            if (audioId == 0 || c.get("audioId").getAsLong() == audioId) {
                return c;
            }
        }
        throw new BookServer.ApiError(404, "章节不存在");
    }

    /** A list of ids the user keeps (shelf, bought chapters, auto-subscribed albums), made when first asked for. */
    static List<Long> ids(JsonObject u, String name) {
        if (!u.has(name)) {
            u.add(name, new JsonArray());
        }
        List<Long> out = new ArrayList<>();
        u.getAsJsonArray(name).forEach(e -> out.add(e.getAsLong()));
        return out;
    }

    void mark(JsonObject u, String name, long id, boolean on) {
        ids(u, name);
        JsonArray list = u.getAsJsonArray(name);
        list.remove(new com.google.gson.JsonPrimitive(id));
        if (on) {
            list.add(id);
        }
    }

    static boolean bought(JsonObject u, JsonObject c) {
        return u != null && ids(u, "audioBought").contains(c.get("audioId").getAsLong());
    }

    /** A chapter that has to be bought before it plays: priced, in an album that is not free for now, not bought. */
    static boolean toBuy(JsonObject al, JsonObject c, JsonObject u) {
        return c.get("price").getAsInt() > 0 && !al.get("freeAlbum").getAsBoolean() && !bought(u, c);
    }

    static boolean needPay(JsonObject al) {
        return !al.get("freeAlbum").getAsBoolean() && !filter(al.getAsJsonArray("chapters"), c -> c.get("price").getAsInt() > 0).isEmpty();
    }

    boolean named(JsonObject al, String keyword) {
        return (al.get("albumName").getAsString() + al.get("authorName").getAsString() + al.get("albumRecorderName").getAsString())
                .contains(keyword.trim());
    }

    /** The albums kept, with the request's filters (needPay, finished) and order (by plays, or the latest update). */
    List<JsonObject> albums(BookServer.Req r, Predicate<JsonObject> keep) {
        List<JsonObject> out = filter(s.list("albums"), al -> keep.test(al)
                && (!r.params.containsKey("needPay") || needPay(al) == Boolean.parseBoolean(r.s("needPay", "")))
                && (!r.params.containsKey("finished") || al.get("finished").getAsBoolean() == Boolean.parseBoolean(r.s("finished", ""))));
        out.sort(StoreRoutes.by("chapterUpdateTimeDesc".equals(r.s("orderByType", "")) ? "updateTime" : "playCount"));
        return out;
    }

    /** A page of albums as the lists read them: total, and the page's items. */
    JsonObject list(BookServer.Req r, List<JsonObject> albums) {
        JsonArray items = new JsonArray();
        page(albums, r, 20).forEach(al -> items.add(detail(al.getAsJsonObject(), r.user())));
        return obj("total", albums.size(), "items", items);
    }

    /** An album as its detail, lists and the shelf read it; the user's shelf and last played chapter included. */
    JsonObject detail(JsonObject al, JsonObject u) {
        List<JsonObject> ch = chapters(al);
        JsonObject cat = s.find("audioCategories", "id", al.get("categoryId").getAsLong());
        long id = al.get("albumId").getAsLong();
        JsonObject d = obj("albumId", id, "albumName", al.get("albumName"), "albumImg", "/img/cover.png",
                "albumLongImg", "/img/cover.png", "authorName", al.get("authorName"), "albumRecorderIds", al.get("albumRecorderIds"),
                "albumRecorderName", al.get("albumRecorderName"), "intro", al.get("intro"), "finished", al.get("finished"),
                "freeAlbum", al.get("freeAlbum"), "needToPay", needPay(al), "chapterCount", ch.size(), "playCount", al.get("playCount"),
                "updateTime", al.get("updateTime"), "chapterUpdateTime", al.get("updateTime"), "siteCategoryId", cat.get("id"),
                "siteCategoryName", cat.get("name"), "contentCategoryId", cat.get("id"),
                "subscribed", u != null && ids(u, "audioShelf").contains(id), "firstAudio", audio(al, ch.get(0), u));
        if (al.has("bookId")) {
            d.add("bookIdList", array(List.of(al.get("bookId").getAsJsonPrimitive())));
        }
        JsonObject last = u != null && u.has("audioPlayed") ? u.getAsJsonObject("audioPlayed").getAsJsonObject(String.valueOf(id)) : null;
        if (last != null) {
            JsonObject p = audio(al, chapter(al, last.get("audioId").getAsLong()), u);
            p.add("breakSecond", last.get("breakSecond"));
            d.add("lastPlayedAudio", p);
        }
        return d;
    }

    /** A chapter as the player reads it (AudioPlay), without its media. */
    JsonObject audio(JsonObject al, JsonObject c, JsonObject u) {
        List<JsonObject> ch = chapters(al);
        int i = ch.indexOf(c);
        return obj("albumId", al.get("albumId"), "albumName", al.get("albumName"), "albumRecorderName", al.get("albumRecorderName"),
                "albumRecorderIds", al.get("albumRecorderIds"), "chapterCount", ch.size(), "freeAlbum", al.get("freeAlbum"),
                "finished", al.get("finished"), "albumNeedToPay", needPay(al), "audioId", c.get("audioId"),
                "audioName", c.get("audioName"), "sequence", i + 1, "length", seconds, "breakSecond", 0, "audioStatus", 2,
                "needToPay", c.get("price").getAsInt() > 0, "subscriptionStatus", bought(u, c),
                "previousAudioId", i > 0 ? ch.get(i - 1).get("audioId") : 0,
                "nextAudioId", i + 1 < ch.size() ? ch.get(i + 1).get("audioId") : 0, "afterChapterCount", ch.size() - i - 1);
    }

    // ---- store page, ranks, search, categories ----

    /** The audio page: its modules from data.json, album modules filled with the albums ranked by their figure. */
    JsonArray home(BookServer.Req r) {
        JsonArray out = new JsonArray();
        if (r.i("page", 1) > 1) {
            return out;
        }
        int n = 0;
        for (JsonElement e : s.list("audioHome")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            if (m.has("items")) {
                m.getAsJsonArray("items").forEach(i -> items.add(obj("title", i.getAsJsonObject().get("title"),
                        "target", i.getAsJsonObject().get("target"), "cover", "/img/cover.png", "backgroundColor", "#5A8DEE")));
            } else {
                List<JsonObject> albums = filter(s.list("albums"), al -> true);
                albums.sort(StoreRoutes.by(m.get("figure").getAsString()));
                for (JsonObject al : albums.subList(0, Math.min(albums.size(), m.get("size").getAsInt()))) {
                    items.add(obj("albumId", al.get("albumId"), "albumId_albumName", al.get("albumName"),
                            "albumId_albumInfo", detail(al, r.user()), "title", al.get("albumName"), "cover", "/img/cover.png",
                            "target", "kpath://album/" + al.get("albumId")));
                }
            }
            out.add(obj("id", ++n, "moduleId", n, "moduleAlias", m.get("moduleAlias"), "name", m.get("name"),
                    "moduleName", m.get("name"), "moreTarget", m.get("moreTarget"), "data", items));
        }
        return out;
    }

    JsonObject rank(BookServer.Req r) {
        JsonObject rank = s.find("audioRanks", "id", r.i("topTypeId", 1));
        List<JsonObject> albums = filter(s.list("albums"), al -> true);
        albums.sort(StoreRoutes.by((rank != null ? rank : s.list("audioRanks").get(0).getAsJsonObject()).get("figure").getAsString()));
        return list(r, albums);
    }

    JsonObject hotSearch() {
        List<JsonObject> hot = filter(s.list("albums"), al -> true), loved = new ArrayList<>(hot);
        hot.sort(StoreRoutes.by("playCount"));
        loved.sort(StoreRoutes.by("subscribeCount"));
        return obj("lists", obj("hot", obj("name", "热门搜索", "lists", searchCards(hot)),
                "recommendAlbum", obj("name", "大家都在听", "lists", searchCards(loved))));
    }

    JsonArray searchCards(List<JsonObject> albums) {
        JsonArray out = new JsonArray();
        for (JsonObject al : albums) {
            out.add(obj("albumId", al.get("albumId").getAsString(), "albumName", al.get("albumName"), "albumImg", "/img/cover.png",
                    "siteCategoryName", s.find("audioCategories", "id", al.get("categoryId").getAsLong()).get("name"),
                    "chapterCount", al.getAsJsonArray("chapters").size(), "target", "kpath://album/" + al.get("albumId")));
        }
        return out;
    }

    /** One root whose sub-categories are the audio categories, with their album counts. */
    JsonArray categories() {
        JsonArray subs = new JsonArray();
        for (JsonElement e : s.list("audioCategories")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> albums = filter(s.list("albums"), al -> al.get("categoryId").equals(c.get("id")));
            subs.add(obj("id", c.get("id"), "name", c.get("name"), "parentId", 5, "albumCount", albums.size(),
                    "topPlayUserAlbumLongImgList", array(albums.stream().map(al -> new com.google.gson.JsonPrimitive("/img/cover.png"))
                            .collect(Collectors.toList()))));
        }
        return array(List.of(obj("id", 5, "name", "听书", "subCategoryList", subs)));
    }

    /** The 听书 channel of the category and rank menu: all categories (menu 0), then the ranks. */
    JsonObject menuChannel() {
        JsonArray left = new JsonArray();
        left.add(obj("id", 0, "name", "全部分类", "title", "全部分类"));
        for (JsonElement e : s.list("audioRanks")) {
            JsonObject rank = e.getAsJsonObject();
            left.add(obj("id", rank.get("id"), "name", rank.get("name"), "title", rank.get("name")));
        }
        return obj("id", 5, "name", "听书", "child", new JsonArray(), "leftmenu", left);
    }

    // ---- chapters, shelf ----

    JsonObject chapterList(BookServer.Req r) {
        JsonObject al = album(r.i("albumId", 0)), u = r.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : chapters(al)) {
            JsonObject p = audio(al, c, u);
            items.add(obj("audioId", c.get("audioId"), "audioName", c.get("audioName"), "sequence", p.get("sequence"),
                    "length", seconds, "breakSecond", 0, "status", 2, "needToPay", p.get("needToPay"),
                    "subscriptionStatus", p.get("subscriptionStatus"), "chapterPrice", c.get("price"), "freeAlbum", al.get("freeAlbum")));
        }
        return obj("total", items.size(), "items", page(items, r, 20));
    }

    /** subscribeType 1 puts the albums on the shelf; 3 (listened to) moves a shelved album to the front. */
    JsonObject subscribe(BookServer.Req r) {
        JsonObject u = r.needUser();
        for (JsonElement id : r.body.getAsJsonArray("albumIdList")) {
            album(id.getAsLong());
            if (r.i("subscribeType", 1) == 1 || ids(u, "audioShelf").contains(id.getAsLong())) {
                mark(u, "audioShelf", id.getAsLong(), true);
            }
        }
        return new JsonObject();
    }

    /** The albums on the user's shelf, the last shelved or listened to first (UserBookshelf.audioBookList). */
    JsonArray shelf(JsonObject u) {
        JsonArray out = new JsonArray();
        List<Long> shelf = ids(u, "audioShelf");
        Collections.reverse(shelf);
        shelf.forEach(id -> out.add(detail(album(id), u)));
        return out;
    }

    /** Takes the albums (comma-separated ids) off the user's shelf. */
    void unshelve(JsonObject u, String albumIds) {
        for (String id : albumIds.split(",")) {
            if (!id.trim().isEmpty()) {
                mark(u, "audioShelf", Long.parseLong(id.trim()), false);
            }
        }
    }

    // ---- playing ----

    /**
     * A chapter to play with a play code for its media. A priced chapter that is not bought is bought first when the user
     * asked for the album's chapters to be bought as they come (and the balance covers it); else it plays its trial
     * (mediaType 1), or answers not bought when it has none.
     */
    JsonObject play(BookServer.Req r) {
        JsonObject al = album(r.i("albumId", 0)), u = r.user(), c = chapter(al, r.i("audioId", 0));
        boolean justBought = false;
        if (toBuy(al, c, u) && u != null && ids(u, "audioAutoSub").contains(al.get("albumId").getAsLong())
                && u.get("balance").getAsInt() >= c.get("price").getAsInt()) {
            buy(u, al, List.of(c), 0);
            justBought = true;
        }
        boolean trial = toBuy(al, c, u);
        if (trial && !c.has("trial")) {
            throw new BookServer.ApiError(StoreRoutes.NOT_BOUGHT, "本集需购买后收听");
        }
        if (u != null) {
            if (!u.has("audioPlayed")) {
                u.add("audioPlayed", new JsonObject());
            }
            u.getAsJsonObject("audioPlayed").add(al.get("albumId").getAsString(), obj("audioId", c.get("audioId"), "breakSecond", 0));
        }
        JsonObject p = media(audio(al, c, u), c);
        p.addProperty("mediaType", trial ? 1 : 2);
        p.addProperty("justSubscribe", justBought);
        return p;
    }

    /** Adds the chapter's media id and a new play code for it (and the region the player names). */
    JsonObject media(JsonObject out, JsonObject c) {
        String mediaId = "m" + c.get("audioId").getAsString(), code = UUID.randomUUID().toString().replace("-", "");
        issued.put(code, mediaId);
        out.addProperty("mediaId", mediaId);
        out.addProperty("playAuthCode", code);
        out.addProperty("region", "cn-shanghai");
        return out;
    }

    /** The media service: the URL and length (s) of the audio of a media id whose play code this server issued. */
    JsonObject playInfo(BookServer.Req r) {
        String mediaId = r.s("mediaId", "");
        if (!mediaId.equals(issued.get(r.s("playAuthCode", "")))) {
            throw new BookServer.ApiError(403, "播放凭证无效");
        }
        return obj("playURL", "/media/" + mediaId + "/chapter.wav", "duration", seconds);
    }

    /** The player's log: where the user stopped in each album. */
    JsonObject progress(BookServer.Req r) {
        JsonObject u = r.user();
        if (u != null && r.body != null && r.body.has("detailList")) {
            if (!u.has("audioPlayed")) {
                u.add("audioPlayed", new JsonObject());
            }
            for (JsonElement e : r.body.getAsJsonArray("detailList")) {
                JsonObject log = e.getAsJsonObject();
                u.getAsJsonObject("audioPlayed").add(log.get("albumId").getAsString(), obj("audioId", log.get("audioId"),
                        "breakSecond", log.get("breakSecond")));
            }
        }
        return new JsonObject();
    }

    // ---- buying and downloading ----

    /** The price packages from a chapter on (this one, the next ten, all that are left); with a package, its chapters and price. */
    JsonObject ladder(BookServer.Req r, int packageId) {
        JsonObject u = r.user(), al = album(r.i("albumId", 0)), start = chapter(al, r.i("startAudioId", 0));
        List<JsonObject> ch = chapters(al);
        List<JsonObject> unpaid = filter(ch.subList(ch.indexOf(start), ch.size()), c -> toBuy(al, c, u));
        JsonArray packages = new JsonArray();
        packages.add(obj("packageId", 1, "packageName", "本集", "enable", toBuy(al, start, u)));
        packages.add(obj("packageId", 2, "packageName", "后10集", "enable", unpaid.size() >= 10));
        packages.add(obj("packageId", 3, "packageName", "剩余" + unpaid.size() + "集", "enable", !unpaid.isEmpty()));
        JsonObject out = obj("audioName", start.get("audioName"), "defaultPackageId", 1, "balance", balance(u), "couponBalance", coupons(u),
                "isAutoSubscribe", u != null && ids(u, "audioAutoSub").contains(al.get("albumId").getAsLong()), "packageList", packages);
        if (packageId > 0) {
            out.add("subscribePackage", pack(packageId, packages.get(Math.min(packageId, 3) - 1).getAsJsonObject().get("packageName"),
                    unpaid.subList(0, Math.min(unpaid.size(), PACKAGE_COUNT[Math.min(packageId, 3)]))));
        }
        return out;
    }

    static JsonObject pack(int packageId, Object name, List<JsonObject> chapters) {
        return obj("packageId", packageId, "packageName", name, "audioCount", chapters.size(),
                "packagePrice", chapters.stream().mapToInt(c -> c.get("price").getAsInt()).sum(),
                "audioIdList", array(chapters.stream().map(c -> c.get("audioId")).collect(Collectors.toList())));
    }

    static int balance(JsonObject u) {
        return u == null ? 0 : u.get("balance").getAsInt();
    }

    int coupons(JsonObject u) {
        JsonObject e = AccountRoutes.couponAccount(s, u);
        return e == null ? 0 : AccountRoutes.couponTotal(e);
    }

    /** The chapters named in the request body's audioIdList. */
    List<JsonObject> listed(BookServer.Req r, JsonObject al) {
        List<JsonObject> out = new ArrayList<>();
        r.body.getAsJsonArray("audioIdList").forEach(id -> out.add(chapter(al, id.getAsLong())));
        return out;
    }

    /** The price of downloading the chosen chapters: those of them that have to be bought. */
    JsonObject downloadPrice(BookServer.Req r) {
        JsonObject u = r.user(), al = album(r.i("albumId", 0));
        return obj("balance", balance(u), "couponBalance", coupons(u),
                "subscribePackage", pack(0, "下载", filter(listed(r, al), c -> toBuy(al, c, u))));
    }

    /** Buys the listed chapters (audioId "a,b,…") with the balance, after the coupons with useCoupon 1: refused when they
     *  do not cover their price. */
    JsonObject consume(BookServer.Req r) {
        JsonObject u = r.needUser(), al = album(r.i("albumId", 0));
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : r.s("audioId", "").split(",")) {
            JsonObject c = chapter(al, Long.parseLong(id.trim()));
            if (toBuy(al, c, u)) {
                chosen.add(c);
            }
        }
        if (chosen.isEmpty()) {
            throw new BookServer.ApiError(1507, "章节已订阅");
        }
        int total = chosen.stream().mapToInt(c -> c.get("price").getAsInt()).sum();
        int coupon = r.i("useCoupon", 0) == 1 ? Math.min(total, coupons(u)) : 0;
        if (balance(u) < total - coupon) {
            throw new BookServer.ApiError(1005, "余额不足，请充值");
        }
        if (coupon > 0) {
            AccountRoutes.spendCoupons(AccountRoutes.couponAccount(s, u), coupon);
        }
        buy(u, al, chosen, coupon);
        if (r.i("setAutoSub", 0) == 1) {
            mark(u, "audioAutoSub", al.get("albumId").getAsLong(), true);
        }
        return obj("albumId", al.get("albumId"), "orderNum", "A" + System.currentTimeMillis(), "setAutoSubRs", r.i("setAutoSub", 0),
                "audioId", chosen.stream().map(c -> c.get("audioId").getAsString()).collect(Collectors.joining(",")));
    }

    void buy(JsonObject u, JsonObject al, List<JsonObject> chapters, int coupon) {
        int total = chapters.stream().mapToInt(c -> c.get("price").getAsInt()).sum();
        u.addProperty("balance", balance(u) - total + coupon);
        chapters.forEach(c -> mark(u, "audioBought", c.get("audioId").getAsLong(), true));
        if (!u.has("audioConsumeLog")) {
            u.add("audioConsumeLog", new JsonArray());
        }
        u.getAsJsonArray("audioConsumeLog").add(obj("albumName", al.get("albumName"), "kbPayAmount", total - coupon, "couponPayAmount", coupon,
                "kbUnit", "K币", "createTime", System.currentTimeMillis(),
                "desc", chapters.stream().map(c -> c.get("audioName").getAsString()).collect(Collectors.joining("、"))));
        BookServer.log("audio bought " + chapters.size() + " chapter(s) of " + al.get("albumId") + " for " + total + ", balance " + balance(u));
    }

    /** The media of the chosen chapters to download; refused for a chapter that has to be bought. */
    JsonArray download(BookServer.Req r) {
        JsonObject u = r.user(), al = album(r.i("albumId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject c : listed(r, al)) {
            if (toBuy(al, c, u)) {
                throw new BookServer.ApiError(StoreRoutes.NOT_BOUGHT, "本集需购买后下载");
            }
            out.add(media(obj("albumId", al.get("albumId"), "audioId", c.get("audioId")), c));
        }
        return out;
    }

    /** The user's chapter purchases, the latest first, of the month asked for (year and month 0: all). */
    JsonObject consumeLog(BookServer.Req r) {
        List<JsonObject> log = filter(r.needUser().has("audioConsumeLog") ? r.needUser().getAsJsonArray("audioConsumeLog")
                : new JsonArray(), e -> {
            LocalDate day = Instant.ofEpochMilli(e.get("createTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            return (r.i("year", 0) == 0 || day.getYear() == r.i("year", 0)) && (r.i("month", 0) == 0 || day.getMonthValue() == r.i("month", 0));
        });
        Collections.reverse(log);
        return obj("total", log.size(), "items", page(log, r, 20));
    }
}
