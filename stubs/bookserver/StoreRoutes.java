// Part of the replacement for the app's API server (see BookServer): start-up, main tabs, store, book, search,
// shelf, reading and buying chapters (server.md section A), computed from data.json and the request.
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static bookserver.BookServer.array;
import static bookserver.BookServer.filter;
import static bookserver.BookServer.obj;
import static bookserver.BookServer.page;

public class StoreRoutes {
    /** The balance does not cover a purchase: the code the pay presenter reads. */
    static final int NO_BALANCE = 1508;
    /** A priced chapter that the user has not bought (the audio player's chapters). */
    static final int NOT_BOUGHT = 1508;
    /** The store module of book trailers: it shows the books that have a video. */
    static final int VIDEOS = 303;
    private final BookServer s;

    private StoreRoutes(BookServer s) {
        this.s = s;
    }

    static StoreRoutes register(BookServer s) {
        StoreRoutes a = new StoreRoutes(s);
        JsonObject config = s.data.getAsJsonObject("config");
        // start-up
        s.get("/client/splash", r -> config.getAsJsonObject("merge").get("splash"));
        s.get("/client/config/menu", r -> config.get("menu"));
        s.get("/user/jwt-token", r -> new BookServer.Raw(withStatus(obj("accessTokenJWT",
                r.user() == null ? "" : "jwt" + r.user().get("id")))));
        s.get("/api/client/book/channel/lists", r -> a.categories(c -> true));
        s.get("/user/gethoby", r -> a.hobby(r));
        s.post("/api/client/user/hobby/add", r -> {
            if (r.user() != null) {
                r.user().addProperty("hobby", r.s("channelIds", ""));
            }
            BookServer.log("hobby/add channelIds=" + r.s("channelIds", ""));
            return new JsonObject();
        });
        s.get("/client/channel/check", r -> config.get("channel"));
        s.get("/client/config/merge", r -> config.get("merge"));
        s.get("/client/ad/config", r -> new JsonObject());
        s.get("/ad/jump/client/data", r -> new JsonObject()); // no ad brought this install: no link to open
        s.get("/ad/accept/client/data", r -> new JsonObject()); // ad statistics, only logged
        s.post("/user/push/feedback", r -> new JsonObject()); // a push's arrival or opening, only logged
        s.post("/gorilla-gateway/event/user/append", r -> new JsonObject()); // the app's usage events, only logged
        // the books that reading tasks count
        s.get("/client/task/designated-book", r -> {
            JsonArray lists = new JsonArray();
            s.list("designatedBooks").forEach(id -> lists.add(obj("bookId", id.getAsString())));
            return obj("name", "指定书籍", "title", "指定书籍", "lists", lists);
        });
        // the reader's group: guest, reader, or paying reader (who bought chapters)
        s.get("/client/user/group", r -> obj("groupNameStr", r.user() == null || !"1".equals(r.s("access_token", "")) ? "guest"
                : r.user().has("bought") ? "paying" : "reader"));
        s.get("/config/{file}", r -> a.update());

        // store
        s.get("/client/store/merge", r -> a.store(r));
        s.get("/client/store/interest", r -> a.guessLike(r));
        s.get("/client/store/free", r -> a.freeModules(r));
        s.get("/client/store/newBook", r -> a.newBooks(r));
        s.get("/client/store/newBook/interest", r -> a.newBooks(r));
        s.get("/api/client/book/free-buy/book/lists", r -> a.freeBuyList(r));
        s.post("/api/client/book/free-buy/buy", r -> a.freeBuy(r));
        s.get("/client/store/special", r -> a.specials());
        s.get("/web/special/{id}", r -> a.specialPage(r.id("id")));
        s.get("/book/special", r -> a.topics(r));
        s.get("/client/store/author/topic", r -> a.authorTopics());
        s.get("/client/store/single-book", r -> a.singleSale(r));
        s.get("/book/single-book", r -> a.singleSaleList(r));
        s.get("/client/store/notice", r -> a.notices());
        s.get("/client/store/month/notice", r -> s.data.get("monthNotice"));
        s.get("/client/store/month/merge", r -> a.monthStore(r));

        // categories and ranks
        s.get("/book/get/menu/merge/audio", r -> a.menu());
        s.get("/book/get/menu", r -> a.menu());
        s.get("/book/search", r -> a.categoryBooks(r));
        s.get("/book/category", r -> new BookServer.Raw(withStatus(obj("data", a.menuChannels(),
                "allBookCount", s.list("books").size(), "weekBookCount", s.list("books").size()))));
        s.get("/client/store/rank/merge", r -> a.rankTop3());
        s.get("/book/rank/client", r -> a.rank(r));
        s.get("/book/history/recommend/rank", r -> a.monthRank(r));

        // book
        s.get("/book/{bid}/split{page}/merge", r -> a.detail(r));
        s.get("/book/{bid}/volumes", r -> a.directory(r));
        s.get("/book/{bid}/read-end/merge", r -> a.bookEnd(r));
        s.get("/ckv3/book/{bid}/chapter/{cid}", r -> a.chapter(r));
        s.get("/book/{bid}/chapter/{cid}/comment", r -> s.community.chapterComments(r));
        s.get("/book/{bid}/chapter/{cid}/updateTime", r -> array(List.of(obj("chapterId", r.id("cid"),
                "createTime", a.chapterById(r.id("cid")).get("publishDate"), "updateTime", a.chapterById(r.id("cid")).get("publishDate")))));
        s.get("/book/paragraph/share/book/qr", r -> array(List.of(new com.google.gson.JsonPrimitive("/img/cover.png"))));

        // search
        s.get("/book/search/merge", r -> a.hotSearch());
        s.get("/book/search/prenew", r -> a.searchTips(r));
        s.post("/book/search/tipcount", r -> new JsonObject());
        s.get("/book/search/list", r -> a.search(r));
        s.get("/sns/search", r -> a.searchPosts(r));

        // shelf
        s.get("/user/audio/shelf", r -> a.shelf(r));
        s.get("/user/shelf/schedule", r -> a.unread(r));
        s.get("/user/shelf/category", r -> s.list("shelfCategories"));
        s.post("/user/shelf", r -> a.addToShelf(r));
        s.post("/user/shelf/top", r -> a.pin(r, System.currentTimeMillis()));
        s.post("/user/shelf/top/destroy", r -> a.pin(r, 0));
        s.post("/user/shelf/del", r -> a.removeFromShelf(r));
        s.post("/user/shelf/merge/del", r -> a.removeFromShelf(r));

        // buying chapters
        s.get("/user/subscribe/lists", r -> a.priceLadder(r));
        s.post("/user/subscribe/price", r -> a.price(r));
        // POST /user/consume: AccountRoutes takes it first and hands chapters and whole books to consume()
        s.get("/one/book/isbuy", r -> obj("isBuy", a.bought(r.needUser(), r.id("bookId"), 0) ? 1 : 0));
        return a;
    }

    static JsonObject withStatus(JsonObject o) {
        o.add("status", BookServer.status(0, "success").get("status"));
        return o;
    }

    // ---- the data ----

    JsonObject book(long id) {
        JsonObject b = s.find("books", "bookId", id);
        if (b == null) {
            throw new BookServer.ApiError(404, "书籍不存在");
        }
        return b;
    }

    List<JsonObject> books() {
        return filter(s.list("books"), b -> true);
    }

    List<JsonObject> chapters(JsonObject book) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement v : book.getAsJsonArray("volumes")) {
            for (JsonElement c : v.getAsJsonObject().getAsJsonArray("chapters")) {
                out.add(c.getAsJsonObject());
            }
        }
        return out;
    }

    /** Whether every chapter of the book is free. */
    boolean free(JsonObject b) {
        return chapters(b).stream().allMatch(c -> c.get("vip").getAsInt() == 0);
    }

    JsonObject chapterById(long chapterId) {
        for (JsonObject b : books()) {
            for (JsonObject c : chapters(b)) {
                if (c.get("chapterId").getAsLong() == chapterId) {
                    return c;
                }
            }
        }
        throw new BookServer.ApiError(404, "章节不存在");
    }

    /** The words of a chapter, or of all the chapters of a book. */
    int words(JsonObject chapterOrBook) {
        if (chapterOrBook.has("volumes")) {
            return chapters(chapterOrBook).stream().mapToInt(this::words).sum();
        }
        int n = 0;
        for (JsonElement p : chapterOrBook.getAsJsonArray("text")) {
            n += p.getAsString().length();
        }
        return n;
    }

    JsonObject last(JsonObject book) {
        List<JsonObject> chapters = chapters(book);
        return chapters.get(chapters.size() - 1);
    }

    boolean vip(JsonObject book) {
        return chapters(book).stream().anyMatch(c -> c.get("vip").getAsInt() == 1);
    }

    JsonObject category(JsonObject book) {
        return s.find("categories", "id", book.get("categoryId").getAsLong());
    }

    JsonObject channel(JsonObject book) {
        return s.find("channels", "id", category(book).get("channelId").getAsLong());
    }

    JsonObject author(JsonObject book) {
        return s.find("authors", "authorId", book.get("authorId").getAsLong());
    }

    static JsonObject info(JsonObject o) {
        return obj("id", o.get("id"), "name", o.get("name"));
    }

    /** A book as the app's lists and detail read it (Book / BookBaseBean fields). */
    JsonObject card(JsonObject b) {
        List<JsonObject> chapters = chapters(b);
        JsonObject last = chapters.get(chapters.size() - 1);
        int words = words(b);
        long id = b.get("bookId").getAsLong();
        JsonObject category = category(b), channel = channel(b);
        boolean vip = vip(b);
        return obj("bookId", id, "id", id, "bookName", b.get("bookName"), "authorId", b.get("authorId"),
                "authorPenName", author(b).get("authorPenName"), "coverImg", b.get("coverImg"),
                "introduction", b.get("introduction"), "wordCount", words, "chapterCount", chapters.size(),
                "bookCategory", info(category), "bookClass", info(category), "bookChannel", info(channel),
                "categoryId", category.get("id"), "categoryName", category.get("name"), "classId", category.get("id"),
                "className", category.get("name"), "channelId", channel.get("id"), "channelName", channel.get("name"),
                "bookStatus", b.get("bookStatus"), "isVIP", obj("id", vip ? 1 : 0, "name", vip ? "VIP" : "免费"),
                "lastUpdateChapter", obj("id", last.get("chapterId"), "name", last.get("chapterName"),
                        "publishTime", last.get("publishDate"), "updateTime", last.get("publishDate")),
                "lastUpdateChapterId", last.get("chapterId"), "lastUpdateChapterName", last.get("chapterName"),
                "lastUpdateChapterDate", last.get("publishDate"), "createTime", b.get("createTime"),
                "firstChapterId", chapters.get(0).get("chapterId"),
                "updateTime", last.get("publishDate"), "score", String.format("%.1f", 8 + b.get("collects").getAsInt() / 10000.0),
                "weekMemberPv", b.get("clicks"), "weekRecommentTicket", b.get("tickets"), "countInfo", obj("pv", b.get("clicks"),
                        "favoriteCount", b.get("collects"), "recommentTicket", b.get("tickets"), "rewardCount", 0,
                        "giftCount", filter(s.list("snsGifts"), g -> b.get("bookId").equals(g.get("bookId"))).size()),
                "target", "kpath://book/" + id, "title", b.get("bookName"), "pv", b.get("clicks"),
                "videoUrl", b.has("video") ? "/media/" + b.get("video").getAsString() : null, "videoCover", b.has("video") ? "/img/cover.png" : null,
                "audioAlbumId", array(filter(s.list("albums"), al -> b.get("bookId").equals(al.get("bookId"))).stream()
                        .map(al -> al.get("albumId")).collect(Collectors.toList())));
    }

    List<JsonObject> cards(List<JsonObject> books) {
        return books.stream().map(this::card).collect(Collectors.toList());
    }

    static Comparator<JsonObject> by(String figure) {
        return Comparator.comparingLong((JsonObject b) -> b.get(figure).getAsLong()).reversed();
    }

    /** The books of the request's site (classId 2 or 3 of the sex tabs, store type 4 出版), else all. */
    List<JsonObject> channelBooks(BookServer.Req r) {
        int site = r.i("type", 1) == 4 ? 4 : r.i("classId", r.i("channelId", r.i("site", 0)));
        return filter(s.list("books"), b -> site(b, site));
    }

    /** Whether the book is in the site of that id: 1 (全站) or none all, 4 (出版) the published books, else a channel or category. */
    boolean site(JsonObject b, int site) {
        return site <= 1 || (site == 4 ? b.has("publish") : in(b, site));
    }

    JsonArray categories(java.util.function.Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonObject c : filter(s.list("categories"), keep)) {
            out.add(obj("id", c.get("id"), "name", c.get("name"), "imageUrl", "/img/cover.png"));
        }
        return out;
    }

    /** The reading preferences: the channels' categories, the user's picks (hobby/add's channelIds) marked. */
    JsonObject hobby(BookServer.Req r) {
        JsonObject u = r.user();
        List<String> picks = u != null && u.has("hobby") ? List.of(u.get("hobby").getAsString().split(",")) : List.of();
        JsonArray groups = new JsonArray();
        for (JsonElement e : s.list("channels")) {
            JsonObject ch = e.getAsJsonObject();
            groups.add(array(filter(s.list("categories"), c -> c.get("channelId").equals(ch.get("id"))).stream()
                    .map(c -> obj("category_2", c.get("id"), "category_name_2", c.get("name"), "site", ch.get("id"),
                            "site_name", ch.get("name"), "status", picks.contains(c.get("id").getAsString()) ? 1 : 0))
                    .collect(Collectors.toList())));
        }
        return obj("uid", u == null ? 0 : u.get("id"), "is_hoby", picks.isEmpty() ? 0 : 1, "channel", groups);
    }

    // ---- store ----

    /** The store page: each module of the data picks the channel's books by its figure. */
    JsonArray modules(BookServer.Req r, List<JsonObject> books) {
        return modules(books, "storeModules");
    }

    /** Each module of the named list picks books (of its state, when it names one) by its figure. */
    JsonArray modules(List<JsonObject> books, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(list)) {
            JsonObject m = e.getAsJsonObject();
            List<JsonObject> picked = filter(books, b -> (!m.has("state")
                    || b.getAsJsonObject("bookStatus").get("id").equals(m.get("state"))) && (m.get("type").getAsInt() != VIDEOS || b.has("video")));
            picked.sort(by(m.get("figure").getAsString()));
            picked = picked.subList(0, Math.min(picked.size(), m.get("size").getAsInt()));
            if (picked.isEmpty()) { // a page shows no empty module (a site without trailers)
                continue;
            }
            out.add(obj("type", m.get("type"), "name", m.get("name"), "title", m.get("name"),
                    "target", m.has("target") ? m.get("target") : null, "key", m.has("state") ? "bookStatus" : null,
                    "value", m.get("state"), "lists", array(cards(picked))));
        }
        return out;
    }

    /** A store page: its modules, with the head's entries (type 2) after the first one, save on 出版; 免费 opens the page's site. */
    JsonArray store(BookServer.Req r) {
        JsonArray modules = modules(r, channelBooks(r)), out = new JsonArray(), nav = new JsonArray();
        for (JsonElement e : s.list("storeNav")) {
            JsonObject n = e.getAsJsonObject();
            nav.add(obj("name", n.get("name"), "cover17k", "/img/cover.png",
                    "target", n.get("target").getAsString().replace("{site}", r.i("classId", 2) == 3 ? "3" : "2")));
        }
        for (int i = 0; i < modules.size(); i++) {
            out.add(modules.get(i));
            if (i == 0 && r.i("type", 1) != 4) {
                out.add(obj("type", 2, "name", "导航", "lists", nav));
            }
        }
        return out;
    }

    /** Later pages of 猜你喜欢: one book a row, paged, the most collected first. */
    JsonArray guessLike(BookServer.Req r) {
        List<JsonObject> books = channelBooks(r);
        books.sort(by("collects"));
        JsonArray out = new JsonArray();
        for (JsonElement c : page(cards(books), r, 4)) {
            out.add(obj("type", 205, "lists", array(List.of(c.getAsJsonObject()))));
        }
        return out;
    }

    JsonArray freeModules(BookServer.Req r) {
        List<JsonObject> free = filter(s.list("books"), b -> free(b)
                || b.has("limitFree"));
        if (free.isEmpty()) {
            free = channelBooks(r);
        }
        return modules(r, free);
    }

    JsonArray newBooks(BookServer.Req r) {
        List<JsonObject> books = books();
        books.sort(Comparator.comparingLong((JsonObject b) -> b.get("createTime").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (JsonElement e : page(books, r, 4)) {
            JsonObject b = e.getAsJsonObject(), c = card(b);
            list.add(obj("bookId", c.get("bookId"), "id", c.get("bookId"), "bookName", c.get("bookName"),
                    "coverImg", c.get("coverImg"), "cover", c.get("coverImg"), "authorPenName", c.get("authorPenName"),
                    "authorId", c.get("authorId"), "introduction", c.get("introduction"), "categoryName", c.get("categoryName"),
                    "wordCount", c.get("wordCount"), "bookStatus", b.getAsJsonObject("bookStatus").get("id"),
                    "target", c.get("target"), "title", c.get("bookName")));
        }
        if (list.size() == 0) {
            return list;
        }
        return array(List.of(obj("moduleAlias", "esNoLimit", "name", "新书速递", "moduleId", 1, "data", list)));
    }

    JsonObject freeBuyList(BookServer.Req r) {
        JsonObject u = r.user();
        JsonArray got = u != null && u.has("freeBought") ? u.getAsJsonArray("freeBought") : new JsonArray();
        JsonArray books = new JsonArray();
        for (JsonObject b : filter(s.list("books"), b -> b.has("onebookPrice"))) {
            JsonObject c = card(b);
            books.add(obj("id", c.get("bookId"), "bookName", c.get("bookName"), "introduction", c.get("introduction"),
                    "categoryName", c.get("categoryName"), "coverImg", c.get("coverImg"), "authorId", c.get("authorId"),
                    "freeBuyed", got.contains(c.get("bookId"))));
        }
        return obj("freeBuyInfo", obj("canBuyCount", Math.max(0, 1 - got.size()), "canFreeBuy", got.size() < 1),
                "books", books);
    }

    JsonObject freeBuy(BookServer.Req r) {
        JsonObject u = r.needUser();
        if (!u.has("freeBought")) {
            u.add("freeBought", new JsonArray());
        }
        String[] ids = r.s("bookIds", "").split(",");
        if (u.getAsJsonArray("freeBought").size() + ids.length > 1) {
            throw new BookServer.ApiError(1601, "免费领取次数不足");
        }
        if (!u.has("bought")) {
            u.add("bought", new JsonArray());
        }
        for (String id : ids) { // a claimed book is the user's, whole, and joins the shelf
            long bookId = Long.parseLong(id.trim());
            u.getAsJsonArray("freeBought").add(bookId);
            u.getAsJsonArray("bought").add(-bookId);
            if (shelfEntry(u, bookId) == null) {
                shelfOf(u).add(obj("bookId", bookId, "type", 1, "topTimeValue", 0, "progress", 0,
                        "updateTimeValue", System.currentTimeMillis()));
            }
        }
        return new JsonObject();
    }

    JsonArray specials() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("specials")) {
            JsonObject l = e.getAsJsonObject();
            out.add(obj("id", l.get("id").getAsString(), "title", l.get("title"), "subTitle", l.get("introduction"),
                    "cover", "/img/cover.png", "type", "1", "url", "/web/special/" + l.get("id").getAsString()));
        }
        return out;
    }

    /** A book list's page: its books, each a link that opens the book's detail through the app's bridge (chineseallread). */
    BookServer.Page specialPage(long id) {
        JsonObject l = s.find("specials", "id", id);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(l.get("title").getAsString())
                .append("</title></head><body><h3>").append(l.get("title").getAsString()).append("</h3><p>")
                .append(l.get("introduction").getAsString()).append("</p>");
        for (JsonElement e : l.getAsJsonArray("bookIds")) {
            JsonObject c = card(book(e.getAsLong()));
            html.append("<p><a href=\"javascript:chineseallread.openBookDetail('").append(c.get("bookId").getAsString()).append("')\">")
                    .append(c.get("bookName").getAsString()).append("</a> ").append(c.get("authorPenName").getAsString())
                    .append("<br>").append(c.get("introduction").getAsString()).append("</p>");
        }
        return new BookServer.Page(html.append("</body></html>").toString());
    }

    JsonArray topics(BookServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject b = card(book(t.getAsJsonArray("bookIds").get(0).getAsLong()));
            out.add(obj("book_id", b.get("bookId"), "book_name", b.get("bookName"), "cover", "/img/cover.png",
                    "category_name_1", b.get("categoryName"), "intro", t.get("introduction"), "title", t.get("title"),
                    "create_time", "2025-12-01", "url", "kpath://topic/" + t.get("id")));
        }
        return page(out, r, 10);
    }

    JsonArray authorTopics() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("authors")) {
            JsonObject a = e.getAsJsonObject();
            out.add(obj("id", a.get("authorId").getAsString(), "title", a.get("authorPenName"),
                    "authorIntroduction", a.get("introduction"), "topicImg", "/img/cover.png", "listCover", "/img/cover.png",
                    "topicUrl", "kpath://author/" + a.get("authorId")));
        }
        return out;
    }

    /** A book sold whole (its onebookPrice), as the single-sale lists read it; the page names its sections. */
    JsonObject sale(JsonObject b) {
        JsonObject c = card(b);
        int price = b.get("onebookPrice").getAsInt();
        return obj("bookId", c.get("bookId").getAsString(), "bookName", c.get("bookName"), "coverImg", c.get("coverImg"),
                "authorId", c.get("authorId").getAsString(), "authorPenName", c.get("authorPenName"), "name", c.get("bookName"),
                "desc", c.get("introduction"), "url", c.get("target"), "urlType", "1",
                "price", price, "originalPrice", price, "type", 1);
    }

    /** The books sold whole: of a price tier (priceCount 0 up to 100, 1 up to 499, 2 up to 999, 3 from 1000), or of a
     *  section (category 1 影视原著, 2 热血青春, 3 出版畅销, 4 当代经典: the book's saleGroups), by clicks. */
    List<JsonObject> saleBooks(int priceCount, int category) {
        List<JsonObject> books = filter(s.list("books"), b -> b.has("onebookPrice") && (category > 0
                ? b.has("saleGroups") && b.getAsJsonArray("saleGroups").contains(new com.google.gson.JsonPrimitive(category))
                : priceCount < 0 || tier(b.get("onebookPrice").getAsInt()) == priceCount));
        books.sort(by("clicks"));
        return books.stream().map(this::sale).collect(Collectors.toList());
    }

    static int tier(int price) {
        return price >= 1000 ? 3 : price >= 500 ? 2 : price > 100 ? 1 : 0;
    }

    JsonObject singleSale(BookServer.Req r) {
        JsonArray all = array(saleBooks(-1, 0));
        return obj("banner", all, "sale", all, "kb1000", array(saleBooks(3, 0)), "kb500", array(saleBooks(2, 0)),
                "kb101", array(saleBooks(1, 0)), "kb100", array(saleBooks(0, 0)), "film", array(saleBooks(0, 1)),
                "youth", array(saleBooks(0, 2)), "publish", array(saleBooks(0, 3)), "classical", array(saleBooks(0, 4)));
    }

    JsonArray singleSaleList(BookServer.Req r) {
        return page(saleBooks(r.i("priceCount", 0), r.i("category", 0)), r, 10);
    }

    JsonObject notices() {
        JsonArray lists = new JsonArray();
        for (JsonElement e : s.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            lists.add(obj("id", n.get("id"), "title", n.get("title"), "content", n.get("content"),
                    "startTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(n.get("startTime").getAsLong())),
                    "urlType", n.get("urlType").getAsString(),
                    "bookId", n.get("bookId"), "authorId", card(book(n.get("bookId").getAsLong())).get("authorId"),
                    "url", "kpath://book/" + n.get("bookId").getAsString()));
        }
        return obj("name", "公告", "title", "公告", "lists", lists);
    }

    JsonObject monthStore(BookServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement m : modules(filter(books(), b -> b.has("monthly")), "monthModules")) {
            JsonObject o = m.getAsJsonObject();
            list.add(obj("name", o.get("name"), "type", o.get("type"), "key", o.get("key"), "value", o.get("value"), "list", o.get("lists")));
        }
        return obj("list", list, "monthLog", new JsonArray());
    }

    // ---- categories and ranks ----

    JsonArray menuChannels() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("channels")) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray child = new JsonArray();
            for (JsonObject c : filter(s.list("categories"), c -> c.get("channelId").equals(ch.get("id")))) {
                List<JsonObject> books = filter(s.list("books"), b -> b.get("categoryId").equals(c.get("id")));
                JsonArray icons = new JsonArray(); // the covers of its two most read books
                books.sort(bySort(1));
                books.stream().limit(2).forEach(b -> icons.add(obj("cover", b.get("coverImg"))));
                child.add(obj("id", c.get("id"), "name", c.get("name"), "parentId", ch.get("id"), "bookCount", books.size(),
                        "icon", "/img/cover.png", "rankIcon", icons, "child", new JsonArray()));
            }
            out.add(obj("id", ch.get("id"), "name", ch.get("name"), "child", child));
        }
        return out;
    }

    /** The category menu: each channel with its categories and the rank menu (figures and time spans). */
    JsonArray menu() {
        JsonArray out = menuChannels();
        JsonArray order = new JsonArray(), time = new JsonArray();
        String[] spans = {"周榜", "月榜", "总榜"}; // orderTime 1, 2, 3
        for (int i = 0; i < spans.length; i++) {
            order.add(obj("id", i + 1, "name", spans[i]));
        }
        YearMonth month = YearMonth.from(Instant.ofEpochMilli(latest()).atZone(ZoneId.systemDefault()));
        for (int i = 0; i < 3; i++, month = month.minusMonths(1)) { // the months of the ranks' history, this one first
            time.add(obj("yearMonth", month.getYear() * 100 + month.getMonthValue(), "name", month.getYear() + "年" + month.getMonthValue() + "月"));
        }
        for (JsonElement e : out) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray left = new JsonArray();
            left.add(obj("id", 0, "name", "分类", "title", "全部分类")); // menu 0: the channel's categories
            for (JsonElement f : s.list("rankFigures")) {
                JsonObject fig = f.getAsJsonObject();
                left.add(obj("id", fig.get("id"), "name", fig.get("name"), "title", fig.get("name"), "orderTime", 1,
                        "order", order, "time", time));
            }
            ch.add("leftmenu", left);
        }
        out.add(s.audio.menuChannel());
        return out;
    }

    /** A category's books: by channel, category, state and charge, sorted, paged. */
    JsonObject categoryBooks(BookServer.Req r) {
        int channel = r.i("channelId", 0), category = r.i("classId", r.i("categoryId", 0));
        int state = r.i("bookStatus", 0), charge = r.i("isFreeChannelUsing", 0) == 1 ? 1 : r.i("chargeStatus", 0);
        List<JsonObject> books = filter(s.list("books"), b -> in(b, channel) && in(b, category)
                && (state <= 0 || b.getAsJsonObject("bookStatus").get("id").getAsInt() == state)
                && (charge <= 0 || (charge == 3 ? b.has("monthly") // 3: the member books (包月), 2 paid, 1 free
                        : (charge == 1) == free(b))));
        books.sort(bySort(r.i("sort", 1)));
        JsonArray lists = page(cards(books), r, 10);
        return obj("lists", lists, "othersData", obj("totalNum", books.size(), "num", lists.size()));
    }

    /** Whether the book is in the channel or category of that id (any, when there is none). */
    boolean in(JsonObject b, int channelOrCategory) {
        return channelOrCategory <= 0 || channel(b).get("id").getAsInt() == channelOrCategory
                || category(b).get("id").getAsInt() == channelOrCategory;
    }

    String figure(int id) {
        for (JsonElement e : s.list("rankFigures")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("figure").getAsString();
            }
        }
        return "clicks";
    }

    JsonArray rankTop3() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("rankFigures")) {
            JsonObject fig = e.getAsJsonObject();
            List<JsonObject> books = books();
            books.sort(by(fig.get("figure").getAsString()));
            JsonArray top = new JsonArray();
            books.subList(0, Math.min(3, books.size())).forEach(b -> top.add(obj("bookName", b.get("bookName"))));
            out.add(obj("type", fig.get("id"), "name", fig.get("name"), "icon", "/img/rank" + fig.get("id").getAsInt() + ".png",
                    "lists", top)); // each rank its own one-colour picture
        }
        return out;
    }

    /** The lists' sorts: 1 by clicks (人气), 2 by the last update, 3 by collects (收藏), 4 by words (字数). */
    Comparator<JsonObject> bySort(int sort) {
        return Comparator.comparingLong((JsonObject b) -> sort == 2 ? last(b).get("publishDate").getAsLong()
                : sort == 3 ? b.get("collects").getAsLong() : sort == 4 ? words(b) : b.get("clicks").getAsLong()).reversed();
    }

    /** The data's latest chapter date: the "now" of the ranks' weeks and months, so they stay the same from run to run. */
    long latest() {
        return books().stream().mapToLong(b -> last(b).get("publishDate").getAsLong()).max().orElse(0);
    }

    /** A book's figure over a rank's span (orderTime 1 the week, 2 the month, else all): the share of it that its chapters
     *  published in the span brought. */
    long spanFigure(JsonObject b, String figure, int span) {
        long all = b.get(figure).getAsLong(), from = latest() - (span == 1 ? 7 : 30) * 86400000L;
        List<JsonObject> chapters = chapters(b);
        return span > 2 || figure.equals("createTime") ? all
                : all * chapters.stream().filter(c -> c.get("publishDate").getAsLong() > from).count() / chapters.size();
    }

    /** A rank: the site's (and category's) books sorted by the rank's figure over its span, paged; the free channel's
     *  type 14 (免费榜) is the free books by clicks, its type 9 (新书榜) the newest books. */
    JsonArray rank(BookServer.Req r) {
        int site = r.i("classId", 0), channel = r.i("channelId", 0), span = r.i("orderTime", 3), type = r.i("type", r.i("orderBy", 1));
        String figure = type == 9 ? "createTime" : figure(type);
        List<JsonObject> books = filter(s.list("books"), b -> site(b, site) && in(b, channel)
                && (type != 14 || free(b)));
        books.sort(Comparator.comparingLong((JsonObject b) -> spanFigure(b, figure, span))
                .thenComparingLong(b -> b.get(figure).getAsLong()).reversed());
        return ranked(books, r);
    }

    /** A past month's rank (yearMonth): by the recommend tickets given in that month, then by the rank's figure. */
    JsonArray monthRank(BookServer.Req r) {
        int site = r.i("classId", 0), month = r.i("yearMonth", 0);
        String figure = figure(r.i("type", 3));
        List<JsonObject> books = filter(s.list("books"), b -> site(b, site));
        books.sort(Comparator.comparingLong((JsonObject b) -> filter(s.list("ticketLog"), t -> t.get("bookId").equals(b.get("bookId"))
                && yearMonth(t.get("time").getAsLong()) == month).stream().mapToLong(t -> t.get("count").getAsLong()).sum())
                .thenComparingLong(b -> b.get(figure).getAsLong()).reversed());
        return ranked(books, r);
    }

    static int yearMonth(long time) {
        YearMonth month = YearMonth.from(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()));
        return month.getYear() * 100 + month.getMonthValue();
    }

    JsonArray ranked(List<JsonObject> books, BookServer.Req r) {
        List<JsonObject> cards = cards(books);
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).addProperty("position", i + 1);
        }
        return page(cards, r, 10);
    }

    // ---- book ----

    JsonArray detail(BookServer.Req r) {
        JsonObject b = book(r.id("bid")), c = card(b);
        List<JsonObject> chapters = chapters(b);
        JsonArray out = new JsonArray();
        if (r.path("page").equals("1")) {
            if (b.has("onebookPrice")) {
                c.add("onebook", obj("price", b.get("onebookPrice"), "originalPrice", b.get("onebookPrice")));
                JsonObject u = r.user();
                c.addProperty("isBuyOnebook", u != null && bought(u, b.get("bookId").getAsLong(), 0) ? 1 : 0);
            }
            c.addProperty("limitFree", 0);
            c.addProperty("memberType", 0);
            c.add("isChoice", obj("id", 0, "name", ""));
            if (b.has("video")) { // the trailer
                c.add("bookVideos", array(List.of(obj("videoUrl", c.get("videoUrl"), "videoCover", c.get("videoCover"),
                        "videoName", b.get("bookName").getAsString() + "预告", "bookId", b.get("bookId").getAsString(), "status", "1", "type", "1"))));
            }
            out.add(obj("type", "bookTop", "bookTop", c));
            // the whole book's price (none for a book not sold whole), which sets the download and read buttons
            out.add(obj("type", "oneBook", "oneBook", c.get("onebook")));
            out.add(obj("type", "bookIntroduction", "bookIntroduction", c));
            JsonObject first = chapters.get(0);
            out.add(obj("type", "firstChapter", "firstChapter", obj("id", first.get("chapterId"), "bookId", b.get("bookId"),
                    "name", first.get("chapterName"), "content", content(first, first.get("text").getAsJsonArray().size()),
                    "nextChapterId", chapters.size() > 1 ? chapters.get(1).get("chapterId") : 0)));
        } else if (r.path("page").equals("2")) {
            List<JsonObject> others = filter(s.list("books"), o -> o != b); // the book's channel first; more than four bring 换一换
            others.sort(Comparator.comparing(o -> !channel(o).equals(channel(b))));
            out.add(obj("type", "recommendBook", "recommendBook", obj("recommendBook", array(cards(others)))));
            s.community.bookModules(b, r).forEach(out::add);
        }
        out.forEach(row -> row.getAsJsonObject().add("bookInfo", c)); // the book, which each row's clicks read
        return out;
    }

    static JsonArray content(JsonObject chapter, int paragraphs) {
        JsonArray out = new JsonArray();
        JsonArray text = chapter.getAsJsonArray("text");
        for (int i = 0; i < text.size() && i < paragraphs; i++) {
            out.add(obj("text", text.get(i), "encrypt", 0, "textType", "text"));
        }
        return out;
    }

    JsonObject directory(BookServer.Req r) {
        JsonObject b = book(r.id("bid")), out = card(b);
        JsonObject u = r.user();
        JsonArray volumes = new JsonArray();
        for (JsonElement v : b.getAsJsonArray("volumes")) {
            JsonArray chapters = new JsonArray();
            for (JsonElement e : v.getAsJsonObject().getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                boolean vip = ch.get("vip").getAsInt() == 1;
                boolean mine = u != null && bought(u, b.get("bookId").getAsLong(), ch.get("chapterId").getAsLong());
                chapters.add(obj("chapterId", ch.get("chapterId"), "chapterName", ch.get("chapterName"),
                        "isVIP", obj("id", vip ? 1 : 0, "name", vip ? "VIP" : "免费"), "free", vip && !mine ? 0 : 1,
                        "subscribe", mine ? 1 : 0,
                        "price", ch.get("price"), "originalPrice", ch.get("price"), "wordCount", words(ch),
                        "publishDate", ch.get("publishDate"), "updateTime", ch.get("publishDate"), "status", obj("id", 1, "name", "已发布")));
            }
            volumes.add(obj("volumeId", v.getAsJsonObject().get("volumeId"), "volumeName", v.getAsJsonObject().get("volumeName"),
                    "chapters", chapters));
        }
        out.add("volumes", volumes);
        if (b.has("onebookPrice")) {
            out.add("onebook", obj("price", b.get("onebookPrice"), "originalPrice", b.get("onebookPrice")));
            out.addProperty("isBuyOnebook", u != null && bought(u, b.get("bookId").getAsLong(), 0) ? 1 : 0);
        }
        return out;
    }

    /** Whether the user bought the chapter, or the whole book (chapter 0: the book alone). */
    static boolean bought(JsonObject user, long bookId, long chapterId) {
        JsonArray b = user.has("bought") ? user.getAsJsonArray("bought") : new JsonArray();
        for (JsonElement e : b) {
            long id = e.getAsLong();
            if (id == -bookId || (chapterId != 0 && id == chapterId)) {
                return true;
            }
        }
        return false;
    }

    JsonObject account(JsonObject u) {
        int balance = u.get("balance").getAsInt();
        JsonObject e = AccountRoutes.couponAccount(s, u);
        return obj("balance", balance, "totalBalance", e == null ? 0 : AccountRoutes.couponTotal(e),
                "memberType", 0, "commonMonthEndTimeStemp", 0,
                "superMonthEndTimeStemp", 0);
    }

    /** A chapter's text; of a VIP chapter that the user has not bought, only its first paragraph (the preview). */
    JsonObject chapter(BookServer.Req r) {
        JsonObject b = book(r.id("bid")), ch = r.id("cid") == 0 ? chapters(b).get(0) : chapterById(r.id("cid"));
        List<JsonObject> all = chapters(b);
        int at = all.indexOf(ch);
        JsonObject u = r.user();
        boolean vip = ch.get("vip").getAsInt() == 1;
        boolean open = !vip || (u != null && bought(u, b.get("bookId").getAsLong(), ch.get("chapterId").getAsLong()));
        return obj("id", ch.get("chapterId"), "bookId", b.get("bookId"), "name", ch.get("chapterName"),
                "bookName", b.get("bookName"), "volumeName", "正文卷", "publishDate", ch.get("publishDate"),
                "updateTime", ch.get("publishDate"), "content", content(ch, open ? Integer.MAX_VALUE : 1),
                "isVIP", obj("id", vip ? 1 : 0, "name", vip ? "VIP" : "免费"),
                "accountInfo", u == null ? null : account(u), "userReadInfo", obj("free", open ? 1 : 0, "type", 0),
                "nextChapterId", at + 1 < all.size() ? all.get(at + 1).get("chapterId") : 0);
    }

    JsonObject bookEnd(BookServer.Req r) {
        JsonObject b = book(r.id("bid")), c = card(b);
        JsonArray own = array(filter(s.list("books"), o -> o.get("authorId").equals(b.get("authorId"))).stream()
                .map(this::card).collect(Collectors.toList()));
        List<JsonObject> related = filter(s.list("books"), o -> o != b && category(o).get("channelId").equals(category(b).get("channelId")));
        JsonObject u = r.user();
        boolean onShelf = u != null && shelfEntry(u, b.get("bookId").getAsLong()) != null;
        c.addProperty("isShelf", onShelf ? 1 : 0);
        return obj("bookInfo", c, "notice", 0, "gift", rank(b, o -> filter(s.list("snsGifts"), g -> g.get("bookId").equals(o.get("bookId")))
                        .stream().mapToLong(g -> g.get("kb").getAsLong()).sum()),
                "recommendTicket", rank(b, o -> o.get("tickets").getAsLong()),
                "author", obj("authorId", b.get("authorId"), "authorPenName", c.get("authorPenName"), "bookLists", own),
                "comment", s.community.bookComment(b, r), "tips", obj("title", "", "content", ""),
                "recommendBookRelated", array(cards(related)), "recommendBook", array(cards(related)));
    }

    /** The book's place among all books by a figure, and how much the next book above it has more (0 for the first). */
    JsonObject rank(JsonObject b, java.util.function.ToLongFunction<JsonObject> figure) {
        long own = figure.applyAsLong(b);
        List<Long> above = books().stream().map(figure::applyAsLong).filter(f -> f > own).sorted().collect(Collectors.toList());
        return obj("rank", String.valueOf(above.size() + 1), "upCount", above.isEmpty() ? 0 : above.get(0) - own);
    }

    /** The update check: the newest version of the data against the app's. */
    BookServer.Raw update() {
        return new BookServer.Raw(s.data.getAsJsonObject("config").get("update"));
    }

    // ---- search ----

    JsonObject hotSearch() {
        List<JsonObject> books = books();
        books.sort(by("clicks"));
        JsonArray hot = new JsonArray(), recommend = new JsonArray(); // each entry a book that a tap opens: 猜你想搜 shows its key, 大家都在搜 its name
        for (JsonObject c : cards(books.subList(0, Math.min(6, books.size())))) { // both lists show six, with no other page
            JsonObject e = obj("bookId", c.get("bookId").getAsString(), "bookName", c.get("bookName"), "coverImg", c.get("coverImg"),
                    "authorPenName", c.get("authorPenName"), "categoryName", c.get("categoryName"), "target", c.get("target"),
                    "key", c.get("bookName"));
            hot.add(e);
            if (recommend.size() < 4) recommend.add(e);
        }
        JsonObject pre = obj("name", "搜索", "lists", array(List.of(obj("key", s.list("hotWords").get(0)))));
        return obj("lists", obj("preSearch", pre, "interest", obj("name", "猜你想搜", "lists", hot),
                "hot", obj("name", "热门搜索", "lists", hot), "recommendBook", obj("name", "热门推荐", "lists", recommend)));
    }

    List<JsonObject> matching(String keyword) {
        return filter(s.list("books"), b -> !keyword.isEmpty() && (b.get("bookName").getAsString().contains(keyword)
                || author(b).get("authorPenName").getAsString().contains(keyword)));
    }

    /** Tips while typing: authors whose pen names hold the keyword (type 1, the id of the author's user page) and
     *  books whose names hold it (type 3, which the app searches for). */
    JsonArray searchTips(BookServer.Req r) {
        String keyword = r.s("keyword", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject a : filter(s.list("authors"), a -> !keyword.isEmpty() && a.get("authorPenName").getAsString().contains(keyword))) {
            JsonObject page = s.find("snsPeople", "authorId", a.get("authorId").getAsLong());
            if (page != null) {
                out.add(obj("tipWordId", page.get("id"), "tipWordName", a.get("authorPenName"), "tipWordType", obj("id", 1, "name", "作者")));
            }
        }
        for (JsonObject b : filter(s.list("books"), b -> !keyword.isEmpty() && b.get("bookName").getAsString().contains(keyword))) {
            out.add(obj("tipWordId", b.get("bookId"), "tipWordName", b.get("bookName"), "tipWordType", obj("id", 3, "name", "作品")));
        }
        return out;
    }

    /** Search: books (fuzzySearchType 1) or authors (2) whose names hold the keyword, filtered (state, free or VIP,
     *  精选 and 包月 books of the data, word count ranges 1 to 5: below 300k, 500k, 1m, 2m words, and more), sorted, paged. */
    JsonObject search(BookServer.Req r) {
        String keyword = r.s("keyword", "").trim(), ranges = "," + r.s("wordCountRange", "") + ",";
        int state = r.i("bookStatus", 0);
        List<JsonObject> books = filter(matching(keyword), b -> (state <= 0
                || b.getAsJsonObject("bookStatus").get("id").getAsInt() == state)
                && (!r.params.containsKey("isVIP") || vip(b) == (r.i("isVIP", 0) == 1))
                && (r.i("isChoice", 0) != 1 || b.has("choice")) && (r.i("isMonthly", 0) != 1 || b.has("monthly"))
                && (ranges.length() == 2 || ranges.contains("," + wordRange(words(b)) + ",")));
        books.sort(bySort(r.i("sort", 1)));
        JsonObject out = obj("keyword", keyword, "count", books.size());
        if (r.i("fuzzySearchType", 1) == 2) {
            List<JsonObject> authors = new ArrayList<>();
            for (JsonObject b : books) {
                JsonObject a = author(b), c = card(b);
                if (authors.stream().noneMatch(x -> x.get("authorId").equals(a.get("authorId")))) {
                    c.addProperty("authorPenName", a.get("authorPenName").getAsString());
                    c.add("myBooks", array(filter(s.list("books"), o -> o.get("authorId").equals(a.get("authorId"))).stream()
                            .map(o -> o.get("bookName")).collect(Collectors.toList())));
                    authors.add(c);
                }
            }
            out.add("authors", page(authors, r, 10));
            out.add("lists", new JsonArray());
        } else {
            out.add("lists", page(cards(books), r, 10));
            out.add("authors", new JsonArray());
        }
        return out;
    }

    static int wordRange(int words) {
        return words < 300000 ? 1 : words < 500000 ? 2 : words < 1000000 ? 3 : words < 2000000 ? 4 : 5;
    }

    /** The 帖子 tab of search: circle posts whose title or text holds the keyword. */
    JsonObject searchPosts(BookServer.Req r) {
        String keyword = r.s("keyword", "").trim();
        List<JsonObject> posts = s.community.posts(p -> !keyword.isEmpty() && ((p.has("title") ? p.get("title").getAsString() : "")
                + String.join("", CommunityRoutes.texts(p))).contains(keyword));
        return obj("keyword", keyword, "lists", page(s.community.comments(posts, r), r, 20));
    }

    // ---- shelf ----

    JsonArray shelfOf(JsonObject u) {
        JsonArray shelf = u.getAsJsonArray("shelf");
        for (int i = 0; i < shelf.size(); i++) {
            if (shelf.get(i).isJsonPrimitive()) {
                shelf.set(i, obj("bookId", shelf.get(i).getAsLong(), "type", 1, "topTimeValue", 0, "progress", 0,
                        "updateTimeValue", 0));
            }
        }
        return shelf;
    }

    JsonObject shelfEntry(JsonObject u, long bookId) {
        for (JsonElement e : shelfOf(u)) {
            if (e.getAsJsonObject().get("bookId").getAsLong() == bookId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's shelf, pinned books first, then the last read; with the day's picks from the rest. A guest (the app
     *  sends no token) has an empty shelf and the picks. */
    JsonObject shelf(BookServer.Req r) {
        JsonObject u = r.params.containsKey("access_token") ? r.needUser() : null;
        List<JsonObject> entries = u == null ? new ArrayList<>() : filter(shelfOf(u), e -> true);
        entries.sort(Comparator.comparingLong((JsonObject e) -> e.get("topTimeValue").getAsLong())
                .thenComparingLong(e -> e.get("updateTimeValue").getAsLong()).reversed());
        JsonArray lists = new JsonArray();
        for (JsonObject e : entries) {
            JsonObject c = card(book(e.get("bookId").getAsLong()));
            e.entrySet().forEach(kv -> c.add(kv.getKey(), kv.getValue()));
            // the row's kind: read lately or pinned (its topTimeValue set), or only added
            c.addProperty("type", e.has("bookmarkChapterId") || e.get("topTimeValue").getAsLong() > 0 ? 2 : 5);
            c.addProperty("title", c.get("bookName").getAsString());
            c.addProperty("cover", c.get("coverImg").getAsString());
            lists.add(c);
        }
        List<JsonObject> rest = filter(s.list("books"), b -> u == null || shelfEntry(u, b.get("bookId").getAsLong()) == null);
        rest.sort(by("collects"));
        JsonArray daily = new JsonArray();
        for (JsonObject c : cards(rest)) {
            daily.add(obj("title", c.get("bookName"), "bookName", c.get("bookName"), "cover", c.get("coverImg"),
                    "coverImg", c.get("coverImg"), "sub_title", c.get("introduction"), "target", c.get("target"),
                    "score", c.get("score"), "bookClass", c.get("bookClass")));
        }
        return obj("userId", u == null ? 0 : u.get("id"), "total", lists.size(), "lists", page(filter(lists, e -> true), r, 100),
                "audioBookList", u == null ? new JsonArray() : s.audio.shelf(u), "recommendDaily", daily, "recommend_book", array(cards(rest)));
    }

    /** Unread chapters of each shelf book: those after the bookmark. */
    JsonArray unread(BookServer.Req r) {
        JsonArray out = new JsonArray();
        JsonObject u = r.user();
        if (u == null) {
            return out;
        }
        for (JsonElement e : shelfOf(u)) {
            JsonObject entry = e.getAsJsonObject();
            List<JsonObject> chapters = chapters(book(entry.get("bookId").getAsLong()));
            long mark = entry.has("bookmarkChapterId") ? entry.get("bookmarkChapterId").getAsLong() : 0;
            int at = 0;
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).get("chapterId").getAsLong() == mark) {
                    at = i + 1;
                }
            }
            out.add(obj("bookId", entry.get("bookId"), "unReadChapterCount", chapters.size() - at));
        }
        return out;
    }

    /** Adds a book to the shelf, or moves its bookmark and progress when it is there. */
    JsonObject addToShelf(BookServer.Req r) {
        JsonObject u = r.needUser();
        for (String id : r.s("bookId", "").split(",")) {
            long bookId = Long.parseLong(id.trim());
            book(bookId);
            JsonObject e = shelfEntry(u, bookId);
            if (e == null) {
                e = obj("bookId", bookId, "type", r.i("type", 1), "topTimeValue", 0, "progress", 0);
                shelfOf(u).add(e);
            }
            e.addProperty("updateTimeValue", System.currentTimeMillis());
            if (r.params.containsKey("bookmarkChapterId")) {
                e.addProperty("bookmarkChapterId", Long.parseLong(r.s("bookmarkChapterId", "0")));
                e.addProperty("bookmarkChapterName", chapterById(e.get("bookmarkChapterId").getAsLong()).get("chapterName").getAsString());
            }
            if (r.params.containsKey("progress")) {
                e.addProperty("progress", r.i("progress", 0));
            }
        }
        return new JsonObject();
    }

    JsonObject pin(BookServer.Req r, long time) {
        JsonObject e = shelfEntry(r.needUser(), Long.parseLong(r.s("bookId", "0")));
        if (e == null) {
            throw new BookServer.ApiError(404, "书架中没有这本书");
        }
        e.addProperty("topTimeValue", time);
        return new JsonObject();
    }

    JsonObject removeFromShelf(BookServer.Req r) {
        JsonObject u = r.needUser();
        s.audio.unshelve(u, r.s("audioBookIds", ""));
        for (String id : (r.s("bookIds", "") + "," + r.s("audioBookIds", "")).split(",")) {
            if (!id.trim().isEmpty()) {
                shelfOf(u).remove(shelfEntry(u, Long.parseLong(id.trim())));
            }
        }
        return new JsonObject();
    }

    // ---- buying chapters ----

    /** The price of the chapter asked for, then the batches of the data (next n chapters at a rate in percent); of a book
     *  sold whole, its price (productTypeId 1, which buys the whole book). */
    JsonObject priceLadder(BookServer.Req r) {
        JsonObject b = book(r.id("bookId")), u = r.user();
        List<JsonObject> unpaid = unpaidFrom(b, u, r.id("chapterId"));
        int price = unpaid.isEmpty() ? 0 : unpaid.get(0).get("price").getAsInt();
        JsonObject one = obj("name", "本章", "price", price, "originalPrice", price, "productTypeId", 2, "productId", 1, "amount", 1);
        JsonArray batches = new JsonArray();
        for (JsonElement e : s.list("subBatches")) {
            int n = e.getAsJsonObject().get("count").getAsInt(), rate = e.getAsJsonObject().get("rate").getAsInt();
            batches.add(obj("name", "后" + n + "章", "price", rate, "originalPrice", 100, "productTypeId", 2, "productId", n,
                    "amount", Math.min(n, unpaid.size()), "status", unpaid.isEmpty() ? 0 : 1));
        }
        int whole = b.has("onebookPrice") ? b.get("onebookPrice").getAsInt() : 0;
        return obj("bookId", b.get("bookId").getAsString(), "subPrice", one, "subBatchPrices", batches,
                "singleBookPrice", whole == 0 ? null : obj("name", "全本", "price", whole, "originalPrice", whole, "productTypeId", 1,
                        "productId", 1, "amount", 1),
                "tips", "订阅后可永久阅读", "userId", u == null ? 0 : u.get("id").getAsInt());
    }

    /** The rate in percent of a batch of count chapters: that of the largest batch it reaches. */
    int rate(int count) {
        int rate = 100;
        for (JsonElement e : s.list("subBatches")) {
            if (count >= e.getAsJsonObject().get("count").getAsInt()) {
                rate = Math.min(rate, e.getAsJsonObject().get("rate").getAsInt());
            }
        }
        return rate;
    }

    /** VIP chapters from the given one on (all when 0) that the user has not bought. */
    List<JsonObject> unpaidFrom(JsonObject b, JsonObject u, long chapterId) {
        List<JsonObject> all = chapters(b), out = new ArrayList<>();
        boolean from = chapterId == 0;
        for (JsonObject c : all) {
            from |= c.get("chapterId").getAsLong() == chapterId;
            if (from && c.get("vip").getAsInt() == 1
                    && (u == null || !bought(u, b.get("bookId").getAsLong(), c.get("chapterId").getAsLong()))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The chapters that a purchase asks for: those of its chapterIds (the download screen's), else count from its chapterId. */
    List<JsonObject> asked(JsonObject b, JsonObject u, BookServer.Req r) {
        if (r.params.containsKey("chapterIds")) {
            List<String> ids = List.of(r.s("chapterIds", "").split(","));
            return filter(unpaidFrom(b, u, 0), c -> ids.contains(c.get("chapterId").getAsString()));
        }
        List<JsonObject> unpaid = unpaidFrom(b, u, r.id("chapterId"));
        return unpaid.subList(0, Math.min(Math.max(r.i("count", 1), 1), unpaid.size()));
    }

    /** The rate of a purchase: by the count it asks for, or the number of its chapterIds. */
    int rate(BookServer.Req r) {
        return rate(r.params.containsKey("chapterIds") ? r.s("chapterIds", "").split(",").length : Math.max(r.i("count", 1), 1));
    }

    JsonObject price(BookServer.Req r) {
        JsonObject b = book(r.id("bookId"));
        int total = asked(b, r.user(), r).stream().mapToInt(c -> c.get("price").getAsInt()).sum();
        return obj("totalPrice", total * rate(r) / 100, "originalPrice", total, "discount", rate(r));
    }

    /** Buys chapters (or the whole book) with the balance, after the coupons with useCoupon 1: refused when they do not
     *  cover the price. */
    JsonObject consume(BookServer.Req r) {
        JsonObject u = r.needUser(), b = book(r.id("bookId"));
        List<Long> ids = new ArrayList<>();
        int total;
        if (r.i("productTypeId", 0) == 1 && b.has("onebookPrice") && !r.params.containsKey("chapterIds")) {
            total = b.get("onebookPrice").getAsInt();
            ids.add(-b.get("bookId").getAsLong());
        } else {
            List<JsonObject> chapters = asked(b, u, r);
            if (chapters.isEmpty()) {
                throw new BookServer.ApiError(1507, "章节已订阅");
            }
            total = 0;
            for (JsonObject c : chapters) {
                total += c.get("price").getAsInt();
                ids.add(c.get("chapterId").getAsLong());
            }
            total = total * rate(r) / 100;
        }
        JsonObject account = AccountRoutes.couponAccount(s, u);
        int coupon = r.i("useCoupon", 0) == 1 && account != null ? Math.min(total, AccountRoutes.couponTotal(account)) : 0;
        if (u.get("balance").getAsInt() < total - coupon) {
            throw new BookServer.ApiError(NO_BALANCE, "余额不足，请充值");
        }
        u.addProperty("balance", u.get("balance").getAsInt() - total + coupon);
        if (coupon > 0) {
            AccountRoutes.spendCoupons(account, coupon);
        }
        if (!u.has("bought")) {
            u.add("bought", new JsonArray());
        }
        ids.forEach(id -> u.getAsJsonArray("bought").add(id));
        JsonArray log = u.has("consumeLog") ? u.getAsJsonArray("consumeLog") : new JsonArray();
        log.add(obj("bookId", b.get("bookId"), "bookName", b.get("bookName"), "amount", total, "coupon", coupon,
                "count", ids.size(), "time", System.currentTimeMillis()));
        u.add("consumeLog", log);
        JsonArray done = new JsonArray();
        ids.forEach(done::add);
        return obj("userId", u.get("id"), "count", ids.size(), "total_fee", total, "setAutoSubRs", r.i("setAutoSub", 0),
                "successChapters", done);
    }
}
