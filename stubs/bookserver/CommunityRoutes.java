// Part of the replacement for the app's API server (see BookServer): community, posts, comments, fans and gifts
// (server.md section C), computed from data.json and the request. Each book has its circle (group id = book id; a
// post without one stands in its writer's own space);
// snsPosts holds posts, their replies (threadId), chapter comments (chapterId) and paragraph comments (paragraphId);
// snsPeople are users besides the accounts, snsTopics the topics, snsFollows who follows whom, snsGifts the gifts
// given to books, snsForbids whom a circle's moderator forbade to post there (禁言). Praise, votes, favourites, follows, bans,
// new posts and comments change these lists in memory for the run.
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static bookserver.BookServer.array;
import static bookserver.BookServer.filter;
import static bookserver.BookServer.obj;
import static bookserver.BookServer.page;

public class CommunityRoutes {
    private final BookServer s;
    private long nextId = 90000;
    /** The K币 from which one gift is a large reward, which the whole site is told of. */
    static final int LARGE_GIFT = 1000;

    private CommunityRoutes(BookServer s) {
        this.s = s;
    }

    static CommunityRoutes register(BookServer s) {
        CommunityRoutes c = new CommunityRoutes(s);
        // hub
        s.get("/sns/discover/index", r -> c.hub(r));
        s.get("/sns/thread/date/hot/list", r -> obj("lists", page(c.comments(c.sorted(c.posts(p -> true), "score"), r), r, 10)));
        s.get("/sns/follow/merage", r -> c.followed(r));
        s.get("/sns/group/rank", r -> page(c.circles(r, g -> true), r, 20));
        s.get("/sns/topic/rank", r -> page(c.topics(r, t -> true), r, 20));
        s.get("/sns/topic/hot", r -> page(c.topics(r, t -> true), r, 20));
        s.get("/sns/topic/search", r -> c.topics(r, t -> t.get("name").getAsString().contains(r.s("name", "#"))));
        // circles and topics
        s.get("/sns/group/thread", r -> c.forumPosts(r));
        s.get("/sns/group/{id}", r -> c.forum(r));
        s.get("/sns/topic/name", r -> c.topicDetail(r, c.topicNamed(r.s("name", ""))));
        s.get("/sns/topic/{id}/thread", r -> {
            JsonArray posts = page(c.comments(c.sorted(c.posts(p -> c.topicIds(p).contains(r.id("id"))),
                    r.s("order", "createTime")), r), r, 20);
            posts.forEach(p -> p.getAsJsonObject().addProperty("type", 1)); // a topic's list shows each as a post row
            return posts;
        });
        s.get("/sns/topic/{id}", r -> c.topicDetail(r, c.item("snsTopics", r.id("id"))));
        // posts
        s.get("/sns/thread/mine/lists", r -> c.myPosts(r));
        s.get("/sns/thread/{id}/reply", r -> page(c.comments(c.replies(r.id("id")), r), r, 20));
        s.post("/sns/thread/{id}/reply", r -> c.comment(c.add(r, obj("threadId", r.id("id"), "referId", r.i("referId", 0))), r.user()));
        s.get("/sns/thread/{id}", r -> c.detail(r, c.item("snsPosts", r.id("id"))));
        s.on("DELETE", "/sns/thread/{id}", r -> c.delete(r, r.id("id")));
        s.post("/sns/delbatch/threads", r -> c.delete(r, Long.parseLong(r.s("replyId", r.s("id", "0")))));
        s.on("PUT", "/sns/thread/{id}/praise", r -> c.toggle(r, c.item("snsPosts", r.id("id")), "praisedBy"));
        s.on("PUT", "/sns/thread/{id}/top", r -> c.flag(c.item("snsPosts", r.id("id")), "top", r.i("isTop", 1)));
        s.on("PUT", "/sns/thread/{id}/prime", r -> c.flag(c.item("snsPosts", r.id("id")), "prime", r.i("isPrime", 1)));
        s.post("/sns/do/thread/votes", r -> c.vote(r));
        s.post("/sns/thread/readnum", r -> new JsonObject());
        s.post("/user/follow/collect", r -> c.toggle(r, c.item("snsPosts", r.id("threadId")), "collectedBy"));
        s.get("/user/forbid/words/tips", r -> {
            JsonObject ban = c.forbidden(r.id("groupId") > 0 ? r.id("groupId") : r.id("bookId"), uid(r.user()));
            return obj("isExcuse", ban == null ? "0" : "1", "msg", ban == null ? "" : banned(ban), "userId", uid(r.user()));
        });
        s.post("/user/forbid/words", r -> c.forbid(r));
        // writing
        s.get("/sns/user/limitcheck", r -> c.limits(r));
        s.post("/sns/threads/savethread", r -> c.save(r));
        s.post("/sns/thread/{id}", r -> obj("data", c.edit(r)));
        s.post("/sns/user/upload/attachment", r -> obj("uri", "/img/cover.png", "url", "/img/cover.png", "fileType", r.s("fileType", "1")));
        // mine and follows
        s.get("/book/paragraph/user/threads", r -> c.commentList(r, c.mine(r, p -> c.root(p).has("chapterId")
                && get(c.root(p), "groupId") == r.id("resourceId"))));
        s.get("/book/paragraph/user/chapter/threads", r -> c.commentList(r, c.mine(r, p -> c.root(p).has("chapterId")
                && !c.root(p).has("paragraphId"))));
        s.get("/book/paragraph/user/thread/reply/list", r -> c.commentList(r, c.mine(r, p -> c.root(p).has("paragraphId"))));
        s.get("/book/paragraph/group/reply/list", r -> c.commentList(r, c.sorted(filter(s.list("snsPosts"), p -> p.has("chapterId")
                && p.get("groupId").getAsLong() == r.id("groupId")), "createTime")));
        s.get("/user/follow/collectList", r -> c.collected(r));
        s.get("/user/follow/{type}", r -> c.following(r));
        s.post("/user/follow/{type}", r -> c.follow(r));
        s.get("/sns/user", r -> c.userPage(r));
        // paragraph comments
        s.get("/book/paragraph/chapter/id/list", r -> c.paragraphIds(r));
        s.get("/book/paragraph/thread/list", r -> c.commentList(r, c.sorted(filter(s.list("snsPosts"), p -> p.has("paragraphId")
                && p.get("paragraphId").getAsLong() == r.id("paragraphId")), "createTime")));
        s.post("/book/paragraph/thread/add", r -> c.paragraphAdded(r));
        s.post("/book/paragraph/thread/praise", r -> c.toggle(r, c.item("snsPosts", r.id("threadId")), "praisedBy"));
        s.get("/book/paragraph/thread/details", r -> c.detail(r, c.item("snsPosts", r.id("threadId"))));
        s.get("/book/paragraph/thread/reply/list", r -> obj("replyLists", page(c.comments(c.replies(r.id("threadId")), r), r, 20)));
        s.post("/book/paragraph/thread/del", r -> c.delete(r, r.id("id")));
        // fans and gifts
        s.get("/book/{bookId}/fans/lists", r -> page(c.fans(r.id("bookId")), r, 20));
        s.get("/book/{bookId}/fans/level", r -> c.fansLevel(r));
        s.get("/book/{bookId}/gift/log", r -> c.giftLog(r));
        s.get("/book/{bookId}/gift/merge", r -> c.giftMerge(r));
        s.get("/message/rang_msg", r -> c.largeRewards(Long.parseLong(r.s("startTimeStamp", "0")), Long.parseLong(r.s("endTimeStamp", "0"))));
        return c;
    }

    // ---- the data ----

    JsonObject item(String list, long id) {
        JsonObject o = s.find(list, "id", id);
        if (o == null) {
            throw new BookServer.ApiError(404, "内容不存在或已删除");
        }
        return o;
    }

    /** A user by their id, or a writer by their author id (the author pages are asked by it): the writer's user, else
     *  one made from the writer's entry in "authors". */
    JsonObject person(long id) {
        JsonObject p = s.find("users", "id", id), author = s.find("snsPeople", "authorId", id), writer = s.find("authors", "authorId", id);
        return p != null ? p : author != null ? author : writer != null ? obj("id", id, "nickname", writer.get("authorPenName"),
                "info", writer.get("introduction"), "authorId", id) : item("snsPeople", id);
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static long get(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsLong() : 0;
    }

    /** Top-level posts of the circles (no replies, chapter or paragraph comments). */
    List<JsonObject> posts(Predicate<JsonObject> keep) {
        return filter(s.list("snsPosts"), p -> !p.has("threadId") && !p.has("chapterId") && keep.test(p));
    }

    /** The post or comment that a reply answers (itself when it is none). */
    JsonObject root(JsonObject p) {
        JsonObject up = p.has("threadId") ? s.find("snsPosts", "id", get(p, "threadId")) : null;
        return up == null ? p : root(up);
    }

    List<JsonObject> replies(long threadId) {
        return sorted(filter(s.list("snsPosts"), p -> get(p, "threadId") == threadId), "time");
    }

    /** Newest first ("createTime"), or by replies, praise or both ("score"); "time" oldest first. */
    List<JsonObject> sorted(List<JsonObject> items, String order) {
        Comparator<JsonObject> by;
        switch (order) {
            case "replyCount":
                by = Comparator.comparingInt((JsonObject p) -> replies(id(p)).size());
                break;
            case "praiseCount":
                by = Comparator.comparingInt((JsonObject p) -> count(p, "praisedBy"));
                break;
            case "score":
                by = Comparator.comparingInt((JsonObject p) -> replies(id(p)).size() + count(p, "praisedBy"));
                break;
            default:
                by = Comparator.comparingLong((JsonObject p) -> get(p, "time"));
        }
        List<JsonObject> out = new ArrayList<>(items);
        out.sort(order.equals("time") ? by : by.thenComparingLong(p -> get(p, "time")).reversed());
        return out;
    }

    static int count(JsonObject o, String list) {
        return o.has(list) ? o.getAsJsonArray(list).size() : 0;
    }

    static boolean has(JsonObject o, String list, JsonObject user) {
        return user != null && o.has(list) && o.getAsJsonArray(list).contains(user.get("id"));
    }

    List<Long> topicIds(JsonObject p) {
        List<Long> out = new ArrayList<>();
        if (p.has("topics")) {
            p.getAsJsonArray("topics").forEach(t -> out.add(t.getAsLong()));
        }
        return out;
    }

    boolean follows(long userId, String type, long id) {
        return !filter(s.list("snsFollows"), f -> get(f, "userId") == userId && f.get("type").getAsString().equals(type)
                && get(f, "id") == id).isEmpty();
    }

    List<Long> followed(long userId, String type) {
        return filter(s.list("snsFollows"), f -> get(f, "userId") == userId && f.get("type").getAsString().equals(type))
                .stream().map(f -> get(f, "id")).collect(Collectors.toList());
    }

    int followers(String type, long id) {
        return filter(s.list("snsFollows"), f -> f.get("type").getAsString().equals(type) && get(f, "id") == id).size();
    }

    static long uid(JsonObject user) {
        return user == null ? 0 : id(user);
    }

    // ---- what the screens read ----

    /** A user as UserInfo: name, counts, and whether the viewer follows them. */
    JsonObject userInfo(long id, JsonObject viewer) {
        JsonObject p = person(id);
        JsonObject author = p.has("authorId") ? s.find("authors", "authorId", p.get("authorId").getAsLong()) : null;
        JsonObject account = s.find("accounts", "userId", id);
        int fans = followers("user", id);
        return obj("id", id, "nickname", p.get("nickname"), "avatarUrl", "/img/cover.png",
                "info", p.has("info") ? p.get("info") : "", "authorFlag", author == null ? 0 : 1,
                "penName", author == null ? null : author.get("authorPenName"),
                "booksCount", author == null ? 0 : filter(s.list("books"), b -> b.get("authorId").equals(author.get("authorId"))).size(),
                "follow", followed(id, "user").size(), "followed", fans, "fansCount", fans,
                "focusTa", viewer != null && follows(id(viewer), "user", id) ? 1 : 0, "fansLevel", 0,
                "vipLevel", account == null ? 0 : get(account, "vipLevel"),
                "isAdmin", false, "isModerator", false, "threadRoleId", 0);
    }

    /** A book's circle as GroupInfo (and the follow lists' beans). */
    JsonObject circle(JsonObject book, JsonObject viewer) {
        long id = book.get("bookId").getAsLong();
        int threads = posts(p -> get(p, "groupId") == id).size();
        boolean on = viewer != null && follows(id(viewer), "group", id);
        return obj("id", id, "title", book.get("bookName"), "name", book.get("bookName"), "coverImg", book.get("coverImg"),
                "followCount", followers("group", id), "threadCount", threads, "isFollow", on ? 1 : 0, "hasAttend", on,
                "typeId", 1, "resourceId", id, "groupScore", 0, "hotRank", 0, "isEnabled", 1, "stateId", 1, "isApproved", 1,
                "extendType", extras());
    }

    /** What a post in a circle may carry besides text: a recommended book, a book list, a vote. */
    static JsonArray extras() {
        return array(List.of(obj("id", 1, "name", "推荐作品"), obj("id", 2, "name", "书单"), obj("id", 4, "name", "投票")));
    }

    /** A circle's sections, which 发帖 offers and the circle lists apart: 讨论 (a recommended book, a vote) and 书单 (a book list). */
    static JsonArray sections(long group) {
        JsonArray extras = extras();
        return array(List.of(obj("groupId", group, "id", 1, "title", "讨论", "iconUrl", "/img/cover.png",
                        "extendType", array(List.of(extras.get(0), extras.get(2)))),
                obj("groupId", group, "id", 2, "title", "书单", "iconUrl", "/img/cover.png", "extendType", array(List.of(extras.get(1))))));
    }

    List<JsonObject> circles(BookServer.Req r, Predicate<JsonObject> keep) {
        List<JsonObject> out = filter(s.list("books"), keep).stream().map(b -> circle(b, r.user())).collect(Collectors.toList());
        out.sort(Comparator.comparingInt((JsonObject g) -> g.get("threadCount").getAsInt() + g.get("followCount").getAsInt()).reversed());
        return out;
    }

    JsonObject topic(JsonObject t, JsonObject viewer) {
        int threads = posts(p -> topicIds(p).contains(id(t))).size();
        return obj("id", t.get("id"), "name", t.get("name"), "createTime", t.get("createTime"), "threadCount", threads,
                "threadCountText", threads, "followCount", followers("topic", id(t)), "hotRank", 0, "topicScore", threads,
                "isFollow", viewer != null && follows(id(viewer), "topic", id(t)) ? 1 : 0, "userId", 0);
    }

    List<JsonObject> topics(BookServer.Req r, Predicate<JsonObject> keep) {
        List<JsonObject> out = filter(s.list("snsTopics"), keep).stream().map(t -> topic(t, r.user())).collect(Collectors.toList());
        out.sort(Comparator.comparingInt((JsonObject t) -> t.get("threadCount").getAsInt()).reversed());
        return out;
    }

    JsonObject topicNamed(String name) {
        for (JsonObject t : filter(s.list("snsTopics"), t -> true)) {
            if (t.get("name").getAsString().replace("#", "").equals(name.replace("#", ""))) {
                return t;
            }
        }
        throw new BookServer.ApiError(404, "话题不存在");
    }

    /** A post, reply or comment as Comment, as the lists and the detail pages read it. */
    JsonObject comment(JsonObject p, JsonObject viewer) {
        long id = id(p);
        JsonObject root = root(p);
        long bookId = get(root, "groupId");
        JsonObject book = bookId > 0 ? s.store.book(bookId) : null; // none: a post in the writer's own space
        List<JsonObject> replies = replies(id);
        JsonArray content = new JsonArray();
        StringBuilder summary = new StringBuilder();
        p.getAsJsonArray("text").forEach(t -> {
            content.add(obj("text", t, "textType", "simple"));
            summary.append(t.getAsString());
        });
        if (p.has("images")) {
            p.getAsJsonArray("images").forEach(u -> content.add(obj("mediaType", "img", "mediaUrl", u, "width", 300, "height", 400)));
        }
        boolean paragraph = root.has("paragraphId"), chapter = root.has("chapterId");
        JsonObject writer = userInfo(get(p, "userId"), viewer);
        int role = role(bookId, writer); // the writer's role in the circle
        writer.addProperty("threadRoleId", role);
        writer.addProperty("isModerator", role == 1);
        JsonObject out = obj("id", id, "userId", p.get("userId"), "userInfo", writer,
                "title", p.has("title") ? p.get("title") : "", "summary", summary.toString(), "content", content,
                "groupId", bookId, "groupName", book == null ? null : book.get("bookName"), "groupType", book == null ? 2 : 1,
                "resourceId", bookId, "bookId", bookId, "bookName", book == null ? null : book.get("bookName"),
                "createTime", p.get("time"), "updateTime", p.get("time"),
                "lastReplyDate", replies.isEmpty() ? 0 : replies.get(replies.size() - 1).get("time"),
                "praiseCount", count(p, "praisedBy"), "userPrised", has(p, "praisedBy", viewer),
                "isPraise", has(p, "praisedBy", viewer) ? 1 : 0, "collectCount", count(p, "collectedBy"),
                "userCollected", has(p, "collectedBy", viewer), "replyCount", replies.size(),
                "isPrime", get(p, "prime"), "isTop", get(p, "top"), "isFollow", viewer != null && follows(id(viewer), "user", get(p, "userId")) ? 1 : 0,
                "extendType", obj("id", p.has("vote") ? 4 : p.has("booksDTO") ? 2 : p.has("recommend") ? 1 : 0, "name", "动态"),
                "dtoType", obj("id", (paragraph ? 3 : 1) + (p.has("threadId") ? 1 : 0)),
                "type", chapter && !paragraph ? 1 : 0, "shareUrl", "", "shareIcon", "/img/cover.png",
                "forBiddenDTO", forbidden(bookId, get(p, "userId")));
        if (p.has("threadId")) {
            out.addProperty("threadId", get(p, "threadId"));
            JsonObject refer = get(p, "referId") > 0 ? s.find("snsPosts", "id", get(p, "referId")) : root;
            if (refer != null) {
                out.add("replyUserInfo", userInfo(p.has("replyTo") ? get(p, "replyTo") : get(refer, "userId"), viewer));
                out.add("replyContent", array(List.of(obj("text", String.join("", texts(refer)), "textType", "simple"))));
            }
        }
        if (chapter) {
            JsonObject ch = s.store.chapterById(get(root, "chapterId"));
            out.addProperty("chapterId", ch.get("chapterId").getAsLong());
            out.addProperty("chapterName", ch.get("chapterName").getAsString());
            out.addProperty("childResourceId", ch.get("chapterId").getAsLong());
            out.add("chapterInfo", obj("chapterId", ch.get("chapterId"), "chapterName", ch.get("chapterName")));
            if (paragraph) {
                long pid = get(root, "paragraphId");
                out.addProperty("paragraphId", pid);
                JsonArray text = ch.getAsJsonArray("text");
                int at = (int) (pid % 100) - 1;
                out.add("paragraphContentDto", obj("content", at >= 0 && at < text.size() ? text.get(at) : "", "paragraphId", pid,
                        "chapterId", ch.get("chapterId"), "bookId", bookId));
                if (!p.has("threadId")) { // a paragraph comment's row shows its first replies
                    out.add("replyData", array(replies.stream().limit(3).map(o -> comment(o, viewer)).collect(Collectors.toList())));
                }
            }
        }
        if (p.has("topics")) {
            JsonArray rel = new JsonArray();
            for (long t : topicIds(p)) {
                JsonObject topic = s.find("snsTopics", "id", t);
                if (topic != null) {
                    rel.add(obj("name", topic.get("name"), "topicId", t, "threadId", id, "status", 1, "score", 0));
                }
            }
            out.add("threadRelationTopicDTO", rel);
        }
        if (p.has("vote")) {
            out.add("voteDTO", vote(p, viewer));
        }
        if (p.has("booksDTO")) {
            JsonObject d = p.getAsJsonObject("booksDTO");
            JsonArray books = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("detail")) {
                JsonObject b = book(e.getAsJsonObject().get("bookId").getAsLong(), viewer);
                b.add("remark", e.getAsJsonObject().get("remark"));
                b.add("createTimeValue", p.get("time"));
                books.add(b);
            }
            out.add("booksDTO", obj("id", id, "userId", p.get("userId"), "title", d.get("title"), "remark", d.get("remark"),
                    "status", obj("id", 1, "name", "正常"), "detail", books));
        }
        if (p.has("recommend")) {
            JsonObject b = book(get(p, "recommend"), viewer);
            b.add("recommendStatus", obj("id", 1, "name", "已上架"));
            out.add("authorRecommendDTO", b);
        }
        return out;
    }

    static List<String> texts(JsonObject p) {
        List<String> out = new ArrayList<>();
        p.getAsJsonArray("text").forEach(t -> out.add(t.getAsString()));
        return out;
    }

    /** A book as the posts show it: on sale (status 4), and whether it is on the viewer's shelf. */
    JsonObject book(long id, JsonObject viewer) {
        JsonObject b = s.store.card(s.store.book(id));
        b.add("status", obj("id", 4, "name", "已上架"));
        b.addProperty("inBookStore", viewer != null && s.store.shelfEntry(viewer, id) != null);
        return b;
    }

    List<JsonObject> comments(List<JsonObject> items, BookServer.Req r) {
        return items.stream().map(p -> comment(p, r.user())).collect(Collectors.toList());
    }

    /** A vote post's options (ids postId*10+n) with their counts; the viewer's choice ends their voting. */
    JsonObject vote(JsonObject p, JsonObject viewer) {
        JsonObject v = p.getAsJsonObject("vote"), votes = p.has("votes") ? p.getAsJsonObject("votes") : new JsonObject();
        JsonElement mine = viewer == null ? null : votes.get(viewer.get("id").getAsString());
        JsonArray options = v.getAsJsonArray("options"), detail = new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            int n = i;
            int count = (int) votes.entrySet().stream().filter(e -> e.getValue().getAsInt() == n).count();
            detail.add(obj("id", id(p) * 10 + i + 1, "title", options.get(i), "voteCount", count, "totalVotes", votes.size(),
                    "isParted", mine != null && mine.getAsInt() == i, "isEnd", false));
        }
        return obj("id", id(p), "bookId", p.get("groupId"), "remark", v.get("remark"), "userId", p.get("userId"),
                "endTimeValue", v.has("endTimeValue") ? v.get("endTimeValue") : -1, "canVote", viewer != null && mine == null,
                "status", obj("id", 1, "name", "进行中"), "detail", detail,
                "DetailId", mine == null ? null : obj("voteDetailId", id(p) * 10 + mine.getAsInt() + 1, "userId", viewer.get("id")));
    }

    // ---- hub ----

    JsonObject hub(BookServer.Req r) {
        List<JsonObject> circles = circles(r, b -> true);
        JsonArray authors = new JsonArray();
        for (JsonObject p : filter(s.list("snsPeople"), p -> true)) {
            JsonObject u = userInfo(id(p), r.user());
            authors.add(obj("userId", p.get("id"), "penName", u.has("penName") ? u.get("penName") : p.get("nickname"),
                    "avatarUrl", u.get("avatarUrl"), "fansCount", u.get("fansCount"), "booksCount", u.get("booksCount"),
                    "isFollowed", u.get("focusTa"), "authorIntro", u.get("info")));
        }
        return obj("groups", obj("type", 1, "title", "热门圈子", "lists", array(circles.subList(0, Math.min(3, circles.size())))),
                "hotUser", obj("type", 2, "title", "推荐书友", "lists", authors),
                "hotTopic", obj("type", 3, "title", "热门话题", "lists", array(topics(r, t -> true))));
    }

    /** The followed tab: followed circles, others to follow, and the posts of followed circles. */
    JsonObject followed(BookServer.Req r) {
        JsonObject u = r.user();
        List<Long> mine = u == null ? List.of() : followed(id(u), "group");
        List<JsonObject> posts = sorted(posts(p -> mine.contains(get(p, "groupId"))), "createTime");
        return obj("myFollow", array(circles(r, b -> mine.contains(b.get("bookId").getAsLong()))),
                "Interest", array(circles(r, b -> !mine.contains(b.get("bookId").getAsLong()))),
                "topic", page(comments(posts, r), r, 10));
    }

    // ---- circles and topics ----

    JsonObject forum(BookServer.Req r) {
        long id = r.id("id") > 0 ? r.id("id") : Long.parseLong(r.s("resourceId", "0"));
        JsonObject g = circle(s.store.book(id), r.user());
        JsonArray moderators = new JsonArray();
        filter(s.list("users"), u -> role(id, u) == 1).forEach(u -> moderators.add(obj("groupId", id, "userId", u.get("id"),
                "status", 1, "info", obj("id", u.get("id"), "nickname", u.get("nickname"), "avatarUrl", "/img/cover.png"))));
        int role = role(id, r.user());
        return obj("groupInfo", g, "types", sections(id), "userRole", obj("id", role, "name", role == 1 ? "版主" : "书友"),
                "manageUser", obj("master", new JsonArray(), "moderator", moderators),
                "noticeThreadLists", array(comments(posts(p -> get(p, "groupId") == id && get(p, "top") == 1), r)));
    }

    /** A circle's posts (type 1 the prime ones, 6 the author's; categoryId a section's), or a chapter's comments (childResourceId). */
    BookServer.Raw forumPosts(BookServer.Req r) {
        long group = Long.parseLong(r.s("id", r.s("bookId", "0")));
        long chapter = Long.parseLong(r.s("childResourceId", "0"));
        int type = r.i("type", 0), section = r.i("categoryId", 0);
        JsonObject book = s.store.book(group);
        List<JsonObject> items = chapter > 0
                ? filter(s.list("snsPosts"), p -> get(p, "chapterId") == chapter && !p.has("paragraphId"))
                : posts(p -> get(p, "groupId") == group && (type != 1 || get(p, "prime") == 1)
                && (section == 0 || section == (p.has("booksDTO") ? 2 : 1))
                && (type != 6 || book.get("authorId").equals(person(get(p, "userId")).get("authorId"))));
        String order = r.s("order", "createTime").replace("default", "createTime");
        JsonObject out = BookServer.status(0, "success");
        out.add("data", page(comments(sorted(items, order), r), r, 20));
        out.add("noticeThreadLists", array(comments(chapter > 0 ? List.of() : posts(p -> get(p, "groupId") == group && get(p, "top") == 1), r)));
        return new BookServer.Raw(out);
    }

    JsonObject topicDetail(BookServer.Req r, JsonObject t) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject p : posts(p -> topicIds(p).contains(id(t)) && get(p, "groupId") > 0)) {
            JsonObject b = s.store.card(s.store.book(get(p, "groupId")));
            if (books.stream().noneMatch(o -> o.get("bookId").equals(b.get("bookId")))) {
                books.add(b);
            }
        }
        return obj("topicInfo", topic(t, r.user()), "bookInfo", array(books));
    }

    // ---- posts ----

    /** A post with its first replies; a comment's book and chapter come with it. */
    JsonObject detail(BookServer.Req r, JsonObject p) {
        JsonObject info = comment(p, r.user()), u = r.user();
        int role = role(info.get("groupId").getAsLong(), u);
        if (info.get("bookId").getAsLong() > 0) {
            info.add("bookInfo", book(info.get("bookId").getAsLong(), u));
        }
        return obj("threadInfo", info, "replyLists", page(comments(replies(id(p)), r), r, 20),
                "userInfo", u == null ? null : userInfo(id(u), u), "userRole", obj("id", role, "groupId", info.get("groupId"), "name", role == 1 ? "版主" : "书友"));
    }

    /** The user's role in a circle: 1 its moderator (the book's "moderators"), else 0. */
    int role(long group, JsonObject user) {
        JsonObject b = group > 0 && user != null ? s.store.book(group) : null;
        return b != null && b.has("moderators") && b.getAsJsonArray("moderators").contains(user.get("id")) ? 1 : 0;
    }

    /** A moderator forbids a user to post and reply in the circle from startTime till endTime (0: for good), or
     *  (isExcuse 0) lifts it. */
    JsonObject forbid(BookServer.Req r) {
        long group = r.id("groupId"), user = r.id("userId");
        if (role(group, r.needUser()) == 0) {
            throw new BookServer.ApiError(403, "只有版主可以禁言");
        }
        s.list("snsForbids").remove(forbidden(group, user));
        if (r.i("isExcuse", 0) == 1) {
            long end = Long.parseLong(r.s("endTime", "0"));
            s.list("snsForbids").add(obj("id", ++nextId, "groupId", group, "userId", user, "isExcuse", 1,
                    "startTime", Long.parseLong(r.s("startTime", "0")), "endTime", end == 0 ? Long.MAX_VALUE : end));
        }
        return new JsonObject();
    }

    /** The user's ban in the circle while it lasts (ForbiddenDTO), else null. */
    JsonObject forbidden(long group, long user) {
        return filter(s.list("snsForbids"), f -> get(f, "groupId") == group && get(f, "userId") == user
                && get(f, "endTime") > System.currentTimeMillis()).stream().findFirst().orElse(null);
    }

    /** What a banned user is told (the app shows a message that names 禁言). */
    static String banned(JsonObject ban) {
        return get(ban, "endTime") == Long.MAX_VALUE ? "您已被本圈版主永久禁言"
                : "您已被本圈版主禁言至" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(get(ban, "endTime")));
    }

    /** Adds the user's post, reply or comment with the request's text (plain, or the editor's content JSON, HTML-escaped by some screens). */
    JsonObject add(BookServer.Req r, JsonObject fields) {
        JsonObject u = r.needUser();
        String raw = r.s("content", "").trim().replace("&quot;", "\"").replace("&#039;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
        JsonArray text = new JsonArray(), images = new JsonArray();
        if (raw.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("mediaUrl") && !c.get("mediaUrl").isJsonNull()) {
                    images.add(c.get("mediaUrl"));
                }
                if (c.has("text") && !c.get("text").isJsonNull()) {
                    text.add(c.get("text"));
                }
            }
        } else {
            text.add(raw);
        }
        if (text.size() == 0 && images.size() == 0) {
            throw new BookServer.ApiError(1001, "内容不能为空");
        }
        JsonObject p = obj("id", ++nextId, "userId", u.get("id"), "time", System.currentTimeMillis(), "text", text);
        if (images.size() > 0) {
            p.add("images", images);
        }
        fields.entrySet().stream().filter(e -> !e.getValue().getAsString().equals("0"))
                .forEach(e -> p.add(e.getKey(), e.getValue()));
        JsonObject ban = forbidden(get(root(p), "groupId"), id(u));
        if (ban != null) {
            throw new BookServer.ApiError(403, banned(ban));
        }
        s.list("snsPosts").add(p);
        return p;
    }

    /** A new post in a circle (by groupId or the book's id), or a comment on a book's chapter (childResourceId);
     *  a post of typeId 2 (a topic's page) without either goes to the writer's own space. */
    JsonObject save(BookServer.Req r) {
        long chapter = Long.parseLong(r.s("childResourceId", r.s("logicalChapterUuid", "0")));
        long group = Long.parseLong(chapter > 0 ? r.s("bookId", "0") : r.s("groupId", r.s("bookId", "0")));
        if (group > 0 || r.i("typeId", 1) != 2) {
            s.store.book(group);
        }
        JsonObject fields = obj("groupId", group, "chapterId", chapter, "title", r.s("title", null));
        JsonObject p = add(r, fields);
        topics(r, p);
        if (r.params.containsKey("voteDTO")) {
            JsonObject v = JsonParser.parseString(r.s("voteDTO", "{}")).getAsJsonObject();
            JsonArray options = new JsonArray();
            v.getAsJsonArray("detail").forEach(o -> options.add(o.getAsJsonObject().get("title")));
            p.add("vote", obj("remark", v.get("remark"), "options", options, "endTimeValue", v.get("endTimeValue")));
        }
        extras(r, p);
        return obj("msg", chapter > 0 ? "评论成功" : "发布成功");
    }

    /** The topics that the post names (#name#), new ones made; "empty" is the editor's word for none. */
    void topics(BookServer.Req r, JsonObject p) {
        if (!r.params.containsKey("threadRelationTopic")) {
            return;
        }
        JsonArray ids = new JsonArray();
        for (JsonElement n : JsonParser.parseString(r.s("threadRelationTopic", "[]")).getAsJsonArray()) {
            if (n.getAsString().equals("empty")) {
                continue;
            }
            String name = "#" + n.getAsString().replace("#", "") + "#";
            JsonObject t = filter(s.list("snsTopics"), o -> o.get("name").getAsString().equals(name)).stream().findFirst()
                    .orElseGet(() -> {
                        JsonObject o = obj("id", ++nextId, "name", name, "createTime", System.currentTimeMillis());
                        s.list("snsTopics").add(o);
                        return o;
                    });
            ids.add(t.get("id"));
        }
        p.remove("topics");
        if (ids.size() > 0) {
            p.add("topics", ids);
        }
    }

    /** The book list (booksDTO) and the recommended book (authorRecommendDTO) that a post carries. */
    void extras(BookServer.Req r, JsonObject p) {
        if (r.params.containsKey("booksDTO")) {
            JsonObject d = JsonParser.parseString(r.s("booksDTO", "{}")).getAsJsonObject();
            d.getAsJsonArray("detail").forEach(e -> s.store.book(e.getAsJsonObject().get("bookId").getAsLong()));
            p.add("booksDTO", d);
        }
        if (r.params.containsKey("authorRecommendDTO")) {
            p.addProperty("recommend", s.store.book(JsonParser.parseString(r.s("authorRecommendDTO", "{}")).getAsJsonObject()
                    .get("bookId").getAsLong()).get("bookId").getAsLong());
        }
    }

    JsonObject edit(BookServer.Req r) {
        JsonObject p = item("snsPosts", r.id("id"));
        if (get(p, "userId") != uid(r.needUser())) {
            throw new BookServer.ApiError(403, "只能修改自己的帖子");
        }
        JsonObject changed = add(r, obj("title", r.s("title", null)));
        s.list("snsPosts").remove(changed);
        p.add("text", changed.get("text"));
        p.remove("images");
        if (changed.has("images")) {
            p.add("images", changed.get("images"));
        }
        if (changed.has("title")) {
            p.add("title", changed.get("title"));
        }
        topics(r, p);
        extras(r, p);
        JsonObject out = comment(p, r.user());
        out.addProperty("msg", "修改成功");
        return out;
    }

    /** Deletes the user's post or comment (or one in a circle they moderate) with its replies. */
    JsonObject delete(BookServer.Req r, long id) {
        JsonObject p = item("snsPosts", id);
        if (get(p, "userId") != uid(r.needUser()) && role(get(root(p), "groupId"), r.user()) == 0) {
            throw new BookServer.ApiError(403, "只能删除自己的内容");
        }
        s.list("snsPosts").remove(p);
        replies(id).forEach(o -> s.list("snsPosts").remove(o));
        return new JsonObject();
    }

    /** Praise or favourite: status (or a paragraph comment's type) 1 adds the user once, else takes them off. */
    JsonObject toggle(BookServer.Req r, JsonObject p, String list) {
        JsonElement me = r.needUser().get("id");
        if (!p.has(list)) {
            p.add(list, new JsonArray());
        }
        JsonArray users = p.getAsJsonArray(list);
        users.remove(me);
        if (r.i("status", r.i("type", 1)) == 1) {
            users.add(me);
        }
        return obj("count", users.size());
    }

    JsonObject flag(JsonObject p, String field, int on) {
        p.addProperty(field, on == 1 ? 1 : 0);
        return new JsonObject();
    }

    /** One vote per user, for an option of the post that the option id names. */
    JsonObject vote(BookServer.Req r) {
        JsonObject u = r.needUser();
        long option = Long.parseLong(r.s("voteDetailId", "0"));
        JsonObject p = item("snsPosts", option / 10);
        if (!p.has("votes")) {
            p.add("votes", new JsonObject());
        }
        JsonObject votes = p.getAsJsonObject("votes");
        if (votes.has(u.get("id").getAsString())) {
            throw new BookServer.ApiError(1201, "您已经投过票了");
        }
        votes.addProperty(u.get("id").getAsString(), option % 10 - 1);
        return new JsonObject();
    }

    JsonObject limits(BookServer.Req r) {
        JsonObject u = r.needUser();
        long group = Long.parseLong(r.s("groupId", "0"));
        int bookLists = posts(p -> get(p, "userId") == id(u) && p.has("booksDTO")).size();
        return obj("userId", u.get("id"), "groupId", group, "categoryId", r.s("categoryId", "0"), "threadUserLvl", 0,
                "booksUserLvl", 0, "picUserLvl", 0, "rewardUserLvl", 0, "authorRecommendUserLvl", 0, "isManagerOrModerator", false,
                "forBiddenDTO", forbidden(group, id(u)),
                "booksThreadDTO", obj("canPostBooksThread", bookLists < 5, "postedBooksThreadCount", bookLists, "maxPostBooksThreadCount", 5),
                "extendType", extras());
    }

    // ---- mine and follows ----

    List<JsonObject> mine(BookServer.Req r, Predicate<JsonObject> keep) {
        long me = uid(r.needUser());
        return sorted(filter(s.list("snsPosts"), p -> get(p, "userId") == me && keep.test(p)), "createTime");
    }

    /** My posts: typeId 1 those in books' circles (书评), else those in my own space, the book lists and the vote posts (帖子);
     *  filter 4 vote posts, 10 those with a topic, 2 book lists, -1 all. */
    JsonArray myPosts(BookServer.Req r) {
        int f = r.i("filter", -1);
        boolean reviews = r.i("typeId", 8) == 1;
        return page(comments(mine(r, p -> !p.has("threadId") && !p.has("chapterId") && reviews == (get(p, "groupId") > 0 && !p.has("booksDTO") && !p.has("vote"))
                && (f != 4 || p.has("vote")) && (f != 10 || p.has("topics")) && (f != 2 || p.has("booksDTO"))), r), r, 20);
    }

    JsonObject commentList(BookServer.Req r, List<JsonObject> items) {
        JsonArray lists = page(comments(items, r), r, 20);
        int num = r.i("num", 20);
        return obj("othersData", obj("totalNum", items.size(), "curPage", r.i("page", 1), "num", num,
                "totalPage", (items.size() + num - 1) / num, "hasMore", r.i("page", 1) * num < items.size() ? 1 : 0), "lists", lists);
    }

    JsonObject collected(BookServer.Req r) {
        JsonObject u = r.needUser();
        List<JsonObject> items = filter(s.list("snsPosts"), p -> has(p, "collectedBy", u));
        return obj("items", page(comments(items, r), r, 20), "total", items.size(), "count", items.size(), "userId", u.get("id").getAsString());
    }

    /** What the user follows: circles (group), users (user) or topics (topic). */
    JsonArray following(BookServer.Req r) {
        JsonObject u = r.needUser();
        String type = r.path("type");
        List<JsonObject> out = new ArrayList<>();
        for (long id : followed(id(u), type)) {
            if (type.equals("group")) {
                out.add(circle(s.store.book(id), u));
            } else if (type.equals("topic")) {
                out.add(topic(item("snsTopics", id), u));
            } else {
                out.add(obj("id", id, "followUserId", id, "userInfo", userInfo(id, u), "isFollow", 1,
                        "threadCount", filter(s.list("snsPosts"), p -> get(p, "userId") == id).size()));
            }
        }
        return page(out, r, 20);
    }

    /** Follows (status 1) or stops following (0) a circle, topic or user. */
    JsonObject follow(BookServer.Req r) {
        JsonObject u = r.needUser();
        String type = r.path("type");
        long given = Long.parseLong(r.s(type.equals("group") ? "groupId" : type.equals("topic") ? "topicId" : "followUserId", "0"));
        long id = type.equals("group") || type.equals("topic") ? given : id(person(given));
        if (type.equals("group")) {
            s.store.book(id);
        } else if (type.equals("topic")) {
            item("snsTopics", id);
        }
        int status = r.i("status", 1);
        s.list("snsFollows").remove(filter(s.list("snsFollows"), f -> get(f, "userId") == id(u) && f.get("type").getAsString()
                .equals(type) && get(f, "id") == id).stream().findFirst().orElse(null));
        if (status == 1) {
            s.list("snsFollows").add(obj("userId", u.get("id"), "type", type, "id", id));
        }
        return obj("id", id, "followUserId", id, "userId", u.get("id"), "status", status, "createTime", System.currentTimeMillis());
    }

    /** A user's page: who they are, their books if they write, their shelf and their posts. */
    JsonObject userPage(BookServer.Req r) {
        JsonObject p = person(Long.parseLong(r.s("userId", "0"))), u = r.user();
        long id = id(p);
        JsonObject info = userInfo(id, u);
        JsonArray books = new JsonArray(), shelf = new JsonArray();
        if (p.has("authorId")) {
            filter(s.list("books"), b -> b.get("authorId").equals(p.get("authorId"))).forEach(b -> books.add(s.store.card(b)));
        }
        if (p.has("shelf")) {
            s.store.shelfOf(p).forEach(e -> shelf.add(s.store.card(s.store.book(e.getAsJsonObject().get("bookId").getAsLong()))));
        }
        return obj("userInfo", info, "title", info.get("nickname"), "books", books.size() > 0 ? books : null,
                "shelf", shelf.size() > 0 ? shelf : null,
                "thread", obj("lists", page(comments(sorted(posts(o -> get(o, "userId") == id), "createTime"), r), r, 20)));
    }

    // ---- chapter and paragraph comments ----

    /** A chapter's comments and counts, which the reader shows at the chapter's end. */
    JsonObject chapterComments(BookServer.Req r) {
        long cid = r.id("cid");
        JsonObject ch = s.store.chapterById(cid);
        List<JsonObject> items = sorted(filter(s.list("snsPosts"), p -> get(p, "chapterId") == cid && !p.has("paragraphId")), "createTime");
        long gifts = filter(s.list("snsGifts"), g -> get(g, "bookId") == r.id("bid")).size();
        return obj("id", cid, "bookId", r.id("bid"), "comment", obj("totalNum", items.size(), "lists", page(comments(items, r), r, 3)),
                "countInfo", obj("chapterId", cid, "chapterName", ch.get("chapterName"), "commentCount", items.size(),
                        "rewardCount", gifts, "giftCount", gifts, "recommentTicket", s.store.book(r.id("bid")).get("tickets")));
    }

    /** A chapter's paragraphs with the number of comments and replies on each (id: chapterId*100 + n). */
    JsonArray paragraphIds(BookServer.Req r) {
        long cid = Long.parseLong(r.s("chapterId", "0"));
        int n = s.store.chapterById(cid).getAsJsonArray("text").size();
        JsonArray out = new JsonArray();
        for (int i = 1; i <= n; i++) {
            long pid = cid * 100 + i;
            out.add(obj("paragraphId", pid, "threadReplyCount", filter(s.list("snsPosts"), p -> get(root(p), "paragraphId") == pid).size()));
        }
        return out;
    }

    /** A comment on a paragraph, or a reply (threadId) to one or to its reply; type 4 with the comment names whom it answers. */
    JsonObject addParagraph(BookServer.Req r) {
        long thread = Long.parseLong(r.s("threadId", "0"));
        if (thread > 0) {
            JsonObject target = item("snsPosts", thread), top = root(target);
            return add(r, obj("threadId", id(top), "referId", target == top ? 0 : id(target),
                    "replyTo", target == top && r.i("type", 3) == 4 ? Long.parseLong(r.s("referId", "0")) : 0));
        }
        long cid = Long.parseLong(r.s("chapterId", "0")), pid = Long.parseLong(r.s("paragraphId", "0"));
        s.store.chapterById(cid);
        return add(r, obj("groupId", Long.parseLong(r.s("bookId", "0")), "chapterId", cid, "paragraphId", pid));
    }

    /** The answer to a new paragraph comment; to a reply, the comment that it joins (dtoType 4), as the list updates that row. */
    JsonObject paragraphAdded(BookServer.Req r) {
        JsonObject p = addParagraph(r), out = comment(p.has("threadId") ? item("snsPosts", get(p, "threadId")) : p, r.user());
        if (p.has("threadId")) {
            out.add("dtoType", obj("id", 4));
        }
        out.addProperty("msg", p.has("threadId") ? "回复成功" : "评论成功");
        return out;
    }

    // ---- fans and gifts ----

    /** A book's fans, the most given first: rank, score (the coins given) and the level it reaches. */
    List<JsonObject> fans(long bookId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : filter(s.list("snsGifts"), g -> get(g, "bookId") == bookId)) {
            JsonObject f = out.stream().filter(o -> get(o, "userId") == get(g, "userId")).findFirst().orElse(null);
            if (f == null) {
                JsonObject p = person(get(g, "userId"));
                f = obj("userId", p.get("id"), "userName", p.get("nickname"), "headImgUrl", "/img/cover.png",
                        "avatarUrl", "/img/cover.png", "score", 0);
                out.add(f);
            }
            f.addProperty("score", get(f, "score") + get(g, "kb"));
        }
        out.sort(Comparator.comparingLong((JsonObject f) -> get(f, "score")).reversed());
        for (int i = 0; i < out.size(); i++) {
            long score = get(out.get(i), "score");
            out.get(i).addProperty("rankNum", i + 1);
            out.get(i).addProperty("levelOrderNum", i + 1);
            out.get(i).add("level", obj("id", score >= 500 ? 3 : score >= 100 ? 2 : 1, "name", score >= 500 ? "护法" : score >= 100 ? "执事" : "见习"));
        }
        return out;
    }

    /** A book's voters, who gave it the most recommend tickets first. */
    List<JsonObject> voters(long bookId) {
        Map<Long, Long> given = new HashMap<>();
        filter(s.list("ticketLog"), t -> get(t, "bookId") == bookId).forEach(t -> given.merge(get(t, "userId"), get(t, "count"), Long::sum));
        return given.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                .map(e -> obj("userId", e.getKey(), "nickname", person(e.getKey()).get("nickname"), "avatarUrl", "/img/cover.png", "count", e.getValue()))
                .collect(Collectors.toList());
    }

    JsonObject fansLevel(BookServer.Req r) {
        JsonObject u = r.user(), book = s.store.book(r.id("bookId"));
        JsonObject f = fans(r.id("bookId")).stream().filter(o -> get(o, "userId") == uid(u)).findFirst()
                .orElse(obj("score", 0, "rankNum", 0, "level", obj("id", 0, "name", "书友")));
        return obj("userId", uid(u), "bookName", book.get("bookName"), "score", f.get("score"), "fansRanking", f.get("rankNum"),
                "fansLevel", f.getAsJsonObject("level").get("id"), "level", f.get("level"), "title", f.getAsJsonObject("level").get("name"),
                "permissions", array(List.of(obj("id", 1, "name", "专属粉丝标识"), obj("id", 2, "name", "书评置顶"))));
    }

    List<JsonObject> gifts(long bookId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : filter(s.list("snsGifts"), g -> get(g, "bookId") == bookId)) {
            JsonObject p = person(get(g, "userId"));
            out.add(obj("id", String.valueOf(out.size() + 1), "userId", p.get("id").getAsString(), "nickName", p.get("nickname"),
                    "avatarUrl", "/img/cover.png", "fansLevel", 0, "bookId", String.valueOf(bookId), "bookName", s.store.book(bookId).get("bookName"),
                    "productId", 36, "productName", g.get("name"), "productAmount", g.get("count"), "consumeKb", g.get("kb"),
                    "createTimeStamp", g.get("time"), "platform", 1, "productComment", ""));
        }
        out.sort(Comparator.comparingLong((JsonObject g) -> get(g, "createTimeStamp")).reversed());
        return out;
    }

    /** The notices of the large gifts (LARGE_GIFT K币 and more) given between the two times: a banner on the main screen, book detail and reader. */
    JsonArray largeRewards(long from, long to) {
        JsonArray out = new JsonArray();
        for (JsonObject g : filter(s.list("snsGifts"), g -> get(g, "kb") >= LARGE_GIFT && get(g, "time") > from && get(g, "time") <= to)) {
            JsonObject b = s.store.book(get(g, "bookId"));
            String what = g.get("count").getAsString() + "个" + g.get("name").getAsString();
            JsonArray display = new JsonArray();
            for (int loc = 1; loc <= 3; loc++) {
                display.add(obj("displayLayout", "1", "displayLoc", loc, "displaySeconds", 5, "bookName", b.get("bookName"),
                        "contentDesc", "在《" + b.get("bookName").getAsString() + "》中打赏了" + what, "lightKeys", array(List.of(b.get("bookName"), g.get("name")))));
            }
            out.add(obj("msgId", get(g, "bookId") + "-" + get(g, "time"), "msgType", 1, "target", "kpath://book/" + get(g, "bookId"),
                    "properties", obj("bookId", g.get("bookId"), "bookName", b.get("bookName"), "nickName", person(get(g, "userId")).get("nickname"),
                            "productAmount", g.get("count"), "productName", g.get("name"), "totalKb", g.get("kb"), "display", display)));
        }
        return out;
    }

    BookServer.Raw giftLog(BookServer.Req r) {
        List<JsonObject> all = gifts(r.id("bookId"));
        JsonObject out = BookServer.status(0, "success");
        out.add("data", page(all, r, 20));
        out.addProperty("hasMore", r.i("page", 1) * 20 < all.size() ? 1 : 0);
        return new BookServer.Raw(out);
    }

    /** The gift page: its honours each hold their holder or none (the first giver to reach 10,000 K币, the top giver,
     *  the previous month's top giver), from the book's gifts. */
    JsonObject giftMerge(BookServer.Req r) {
        long bookId = r.id("bookId");
        List<JsonObject> given = filter(s.list("snsGifts"), g -> get(g, "bookId") == bookId);
        given.sort(Comparator.comparingLong(g -> get(g, "time")));
        Map<Long, Long> sums = new HashMap<>(), lastMonth = new HashMap<>();
        YearMonth previous = YearMonth.now().minusMonths(1);
        long first = 0;
        for (JsonObject g : given) {
            if (sums.merge(get(g, "userId"), get(g, "kb"), Long::sum) >= 10000 && first == 0) {
                first = get(g, "userId");
            }
            if (StoreRoutes.yearMonth(get(g, "time")) == previous.getYear() * 100 + previous.getMonthValue()) {
                lastMonth.merge(get(g, "userId"), get(g, "kb"), Long::sum);
            }
        }
        long monthTop = lastMonth.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0L);
        JsonArray top = new JsonArray();
        for (JsonObject f : fans(bookId)) {
            top.add(obj("userId", f.get("userId"), "nickName", f.get("userName"), "avatarUrl", "/img/cover.png",
                    "consumeKb", f.get("score"), "fansLevel", f.getAsJsonObject("level").get("id")));
        }
        JsonObject c = s.store.card(s.store.book(bookId));
        c.addProperty("bookId", c.get("bookId").getAsString());
        c.addProperty("authorId", c.get("authorId").getAsString());
        return obj("giftTotalCount", gifts(bookId).stream().mapToLong(g -> get(g, "productAmount")).sum(), "bookInfo", c,
                "topTotal", holder(top, top.size() == 0 ? 0 : get(top.get(0).getAsJsonObject(), "userId")),
                "firstTenThousand", holder(top, first), "lastMonthTopTotal", holder(top, monthTop));
    }

    /** The one fan of the list that holds an honour, or none. */
    static JsonArray holder(JsonArray fans, long userId) {
        return array(filter(fans, f -> get(f, "userId") == userId));
    }

    /** The book detail's community modules: its circle's posts, its fans, its place by tickets with its voters, and its latest gifts. */
    List<JsonObject> bookModules(JsonObject book, BookServer.Req r) {
        long id = book.get("bookId").getAsLong();
        JsonArray fans = array(fans(id));
        return List.of(obj("type", "comment", "comment", bookComment(book, r)),
                obj("type", "rankMerge", "rankMerge", obj("fansLists", obj("count", fans.size(), "tips", "虚位以待", "list", fans),
                        "recommendTicket", obj("rank", "第" + s.store.rank(book, b -> b.get("tickets").getAsLong()).get("rank").getAsString() + "名",
                                "tips", "投一票", "target", "kpath://rank/pubhornorrank?navTitle=推荐票榜&isRank=1&time=3&type=3&site=1", // the whole site's rank by all tickets
                                "weekRank", 1, "list", array(voters(id))))),
                obj("type", "giftLog", "giftLog", array(gifts(id))));
    }

    /** The book's comments: its circle's posts, with how many of them are its author's (the detail page's module, the book end's part). */
    JsonObject bookComment(JsonObject book, BookServer.Req r) {
        long id = book.get("bookId").getAsLong();
        List<JsonObject> posts = sorted(posts(p -> get(p, "groupId") == id), "createTime");
        return obj("totalNum", posts.size(), "groupId", id, "id", id,
                "authorTotal", posts(p -> get(p, "groupId") == id && book.get("authorId").equals(person(get(p, "userId")).get("authorId"))).size(),
                "data", array(comments(posts, r)));
    }
}
