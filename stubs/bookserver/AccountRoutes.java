// Part of the replacement for the app's API server (see BookServer): accounts, wallet, sign-in, tasks, messages and
// settings (server.md section B), computed from data.json and the request. A user's own state beyond the "users"
// entry (coupons, cards, tickets, signed days, claimed tasks, read and deleted messages, teen mode, push and reminder
// settings, orders) sits in the "accounts" entry with the user's id. SMS codes are issued here, logged so a user can
// read them, and checked once by loginMobile, register, reset and bind. Money orders stay unpaid (the pay SDKs are
// stand-ins); payments from the balance (payType 999) lower it.
package bookserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static bookserver.BookServer.array;
import static bookserver.BookServer.filter;
import static bookserver.BookServer.obj;
import static bookserver.BookServer.page;

/**
 * Each route that register wires is a lambda that passes the request to one handler here. The
 * handler finds the caller through needUser, or through user, which gives null for a guest. It
 * reads and changes the shared data objects in place, and either returns the answer or throws
 * ApiError with the code and message the app shows. Per-user state is reached mostly through
 * extra, which creates the accounts entry and its lists on first touch, so handlers read those
 * lists without null checks. Handlers that must put fields beside data build a full status object
 * and wrap it in Raw.
 */
public class AccountRoutes {
    /**
     * The server whose data lists, routes, login tokens and store these handlers share.
     */
    private final BookServer s;
    /** The SMS code last issued to each mobile number. */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Source of the six-digit SMS codes that sendCode issues.
     */
    private final Random random = new Random();
    /** When the server loaded the data file: the creation time of its accounts that name none. */
    private final long loaded = System.currentTimeMillis();
    /** The days after its creation that an account counts as new (the new-user tasks count them down). */
    static final int NEW_USER_DAYS = 14;

    /**
     * Only register makes an instance, so every instance has its routes wired to it.
     */
    private AccountRoutes(BookServer s) {
        this.s = s;
    }

    /** Registered before StoreRoutes: it takes the balance payments that are no chapter or book purchase. */
    static AccountRoutes register(BookServer s) {
        // Every lambda below captures this one instance, so all routes share its codes map and its
        // load time.
        AccountRoutes a = new AccountRoutes(s);
        // log in, register, codes
        s.post("/user/login", r -> a.login(r));
        s.post("/ck/v3/send/code", r -> a.sendCode(r));
        s.post("/user/loginMobile", r -> a.loginMobile(r));
        s.post("/user/api/client/user/device/login", r -> a.deviceLogin(r));
        s.post("/user/password/reset/by-mobile", r -> a.resetPassword(r));
        s.post("/user/mobile/bind", r -> a.bind(r));
        s.post("/user", r -> a.setInfo(r));
        // Whatever is uploaded, the answer points at the same placeholder image; needUser still
        // requires a signed-in caller.
        s.post("/user/mine/avatar", r -> obj("url", "/img/cover.png", "uid", r.needUser().get("id").getAsString()));
        s.get("/user/mine/merge", r -> a.mine(r.needUser()));
        // The banners come straight from the data's ucenterBanners list, the same for every
        // caller.
        s.get("/client/ucenter/banner", r -> s.list("ucenterBanners"));
        // wallet
        s.get("/user/products/{typeId}", r -> a.products(r.path("typeId")));
        s.get("/user/monthDetail", r -> a.monthDetail(r));
        s.post("/user/order/create", r -> a.order(r));
        // A productTypeId above 2 is a product paid from the balance (a gift or a membership); 0
        // to 2 go to the store as chapter or whole-book purchases. For example, type 41 goes to
        // payProduct.
        s.post("/user/consume", r -> r.i("productTypeId", 0) > 2 ? a.payProduct(r) : a.consumeChapters(r));
        s.get("/user/auto-subscribe/books", r -> a.autoSubscribed(r));
        s.post("/user/auto-subscribe/cancel", r -> a.cancelAutoSubscribe(r));
        s.get("/user/account/accountloglist", r -> a.orderRecords(r));
        s.get("/user/consume/log", r -> a.consumeRecords(r));
        // The flag selects whole-book purchases for single-books and chapter purchases for
        // subscribe-books.
        s.get("/user/single-books", r -> a.purchased(r, true));
        s.get("/user/subscribe-books", r -> a.purchased(r, false));
        s.get("/user/coupon/lists", r -> a.coupons(r));
        s.get("/user/card/{type}/lists", r -> a.cards(r));
        // Auto-renewal always reads as absent here: existStatus is always false.
        s.get("/user/get/renewal/status", r -> obj("userId", r.needUser().get("id"), "existStatus", false));
        // Cancelling renewal changes nothing and answers an empty object.
        s.post("/user/cancel/renewal", r -> new JsonObject());
        // kits and horn
        s.get("/horn/user/list", r -> a.extra(r.needUser()).get("kits"));
        s.get("/horn/config", r -> s.data.get("horn"));
        s.get("/horn/search", r -> a.hornSearch(r));
        s.get("/horn/user/consume/log", r -> a.extra(r.needUser()).get("hornLog"));
        s.post("/horn/free/use", r -> a.useHorn(r));
        // rewarding the author
        s.get("/book/{bid}/props/log/merge", r -> a.rewardLog(r));
        // Inspiration gifts always read as unavailable, with every count at 0.
        s.get("/user/inspire/gift/{bid}/able/sur", r -> obj("userId", r.needUser().get("id"), "inspirable", 0,
                "userSurCount", 0, "userDayLimit", 0));
        s.get("/user/recommendTicket/count", r -> obj("count", a.extra(r.needUser()).get("tickets")));
        s.post("/user/recommendTicket/use", r -> a.useTickets(r));
        // sign-in and tasks
        s.get("/user/benefits/merge", r -> a.benefits(r));
        // the shelf's sign-in entry: days signed in a row, and whether today is signed
        s.get("/sign/user/data", r -> {
            JsonObject e = a.extra(r.needUser());
            // Unlike benefits, reading this entry does not sign today; it only reports the streak
            // and today's state.
            boolean today = e.getAsJsonArray("signed").contains(new JsonPrimitive(today()));
            // Here day_coupon is 1 whenever today is signed, while benefits sets it to 1 only on
            // the read that does the signing.
            return obj("day", streak(e), "day_coupon", today ? 1 : 0, "text", today ? "已签到" : "签到", "desc", "已连续签到");
        });
        s.get("/sign/user/retroactive", r -> a.retroactive(r));
        s.get("/sign/user/reccoupon", r -> a.monthAward(r));
        s.get("/sign/new/user/info", r -> a.newUserSign(r));
        s.get("/sign/new/user/reccoupon", r -> a.newUserAward(r));
        s.get("/sign/new/user/data", r -> a.newUserSignState(r));
        s.get("/task/user/index", r -> a.tasks(r));
        // The task must match both the key the app sends as field and its type; the first match in
        // tasks wins, and no match gives 404.
        s.get("/task/user/receive", r -> a.claim(r, a.task(t -> t.get("key").getAsString().equals(r.s("field", ""))
                && t.get("type").getAsString().equals(r.s("type", "")))));
        // This route names the task by its numeric id instead of key and type.
        s.post("/user/task/receive-prize", r -> a.claim(r, a.task(t -> t.get("id").getAsInt() == r.i("taskId", 0))));
        // messages
        s.get("/user/{uid}/get/new/msg", r -> a.unread(r));
        s.get("/user/{uid}/get/new/msg/time", r -> a.unread(r));
        // Reading all messages of a type marks them read; a typeId of 0 marks every message in the
        // inbox.
        s.get("/user/{uid}/get/all/msg", r -> a.markRead(r, r.i("typeId", 0), 0));
        s.get("/user/{uid}/type/{type}/msg/list", r -> a.messages(r));
        // A noticeId of 0 marks the whole type read, like get/all/msg does.
        s.post("/user/message/read/new", r -> a.markRead(r, r.i("type", 0), r.i("noticeId", 0)));
        s.post("/user/message/delete", r -> a.deleteMessage(r));
        // settings
        s.get("/user/youth-model", r -> r.user() == null ? obj("status", 0) : a.youth(r.user())); // a guest's is off
        s.post("/user/youth-model", r -> a.setYouth(r));
        s.get("/user/youth-model/check-password", r -> a.checkYouthPassword(r.needUser(), r.s("oldPassword", "")));
        s.post("/user/youth-model/reset-password", r -> a.resetYouthPassword(r));
        s.get("/user/push/lists", r -> a.pushList(r));
        s.post("/user/push/set-receive", r -> a.setPush(r));
        s.get("/user/message/books", r -> a.remindBooks(r));
        s.post("/user/message/book/set", r -> a.setRemind(r));
        // isSet is 1 only when the book is on the shelf and its reminder has not been turned off.
        s.get("/user/message/check/book", r -> obj("isSet", a.reminded(r.needUser(), r.id("bookId")) ? 1 : 0));
        s.get("/client/activity/center", r -> obj("lists", s.list("activities")));
        s.get("/web/page/{id}", r -> a.webPage(r.path("id")));
        return a;
    }

    // ---- users ----

    /** The user's entry in "accounts", made on first use. */
    JsonObject extra(JsonObject u) {
        // A missing entry starts the user with benefitsType 1, newUserFlag 1, and no tickets or
        // fill cards.
        JsonObject e = s.find("accounts", "userId", u.get("id").getAsLong());
        if (e == null) {
            e = obj("userId", u.get("id"), "benefitsType", 1, "newUserFlag", 1, "tickets", 0, "fillCards", 0);
            // The entry is added to the shared accounts list at once, so later calls find this
            // same object and changes made through it stay.
            s.list("accounts").add(e);
        }
        // Every list that any handler reads is ensured here, also on entries loaded from the data
        // that lack some, so callers can call getAsJsonArray on them without a null check.
        for (String list : new String[] {"coupons", "kits", "hornLog", "orders", "signed", "newSigned", "claimed",
                "readMsgs", "deletedMsgs", "autoSubscribe", "remindOff"}) {
            if (!e.has(list)) {
                e.add(list, new JsonArray());
            }
        }
        return e;
    }

    JsonObject byPhone(String phone) {
        // Returns the first user in the users list whose phone equals the number, or null when
        // none does.
        return filter(s.list("users"), u -> phone.equals(str(u, "phone"))).stream().findFirst().orElse(null);
    }

    static String str(JsonObject o, String field) {
        // A missing field and a JSON null both read as the empty string, so callers can test
        // isEmpty instead of checking for null.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static int num(JsonObject o, String field) {
        // A missing field reads as 0; unlike str, this does not treat a JSON null as missing.
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    long created(JsonObject u) {
        // A user from the data file without a createTime counts as created when this instance was
        // made, so it counts as new for NEW_USER_DAYS from then.
        return u.has("createTime") ? u.get("createTime").getAsLong() : loaded;
    }

    /** The account's new-user flag while its new-user days last, else 0. */
    int newUserFlag(JsonObject u) {
        // For example, an account created at time T keeps its stored flag until T plus 14 ×
        // 86400000 ms, which is 14 days, and reads 0 after that. The long literal keeps the
        // product in long, which starts to matter above 24 days.
        return created(u) + NEW_USER_DAYS * 86400000L > System.currentTimeMillis() ? num(extra(u), "newUserFlag") : 0;
    }

    JsonObject newUser(String phone, String password) {
        // The new id is one above the highest existing id, or 9001 when there are no users yet.
        long id = filter(s.list("users"), u -> true).stream().mapToLong(u -> u.get("id").getAsLong()).max().orElse(9000) + 1;
        // The nickname joins 书友 and the id, as in 书友9001; the balance starts at 0 and the shelf
        // empty.
        JsonObject u = obj("id", id, "phone", phone, "password", password, "nickname", "书友" + id, "balance", 0,
                "shelf", new JsonArray(), "createTime", System.currentTimeMillis());
        s.list("users").add(u);
        // The accounts entry is made now, so the new user has one before any other route asks for
        // it.
        extra(u);
        // The log line leaves out the phone for device accounts, which are created with an empty
        // one.
        BookServer.log("registered user " + id + (phone.isEmpty() ? "" : " " + phone));
        return u;
    }

    /** The login answer: the user, and the token that the app's converter keeps. */
    BookServer.Raw loggedIn(JsonObject u, boolean created) {
        // s.login gives the token for this user. The token goes in accessToken beside data rather
        // than inside it, which is why the full status object is built here and wrapped in Raw.
        String token = s.login(u);
        JsonObject out = BookServer.status(0, "success");
        JsonObject e = extra(u);
        // loginAuthMobile is 1 only when a phone is bound, and newFlag is 1 only on the call that
        // created the account. newUserFlag here is the stored value, not cut off after
        // NEW_USER_DAYS as mine does.
        out.add("data", obj("id", u.get("id"), "oldUid", u.get("id"), "userName", str(u, "phone"), "nickname", u.get("nickname"),
                "mobile", str(u, "phone"), "avatarUrl", "/img/cover.png", "gender", num(u, "gender"),
                "loginAuthMobile", str(u, "phone").isEmpty() ? 0 : 1, "newFlag", created ? 1 : 0,
                "newUserFlag", num(e, "newUserFlag"), "isDeviceUser", num(u, "isDeviceUser"), "info", str(u, "info")));
        out.addProperty("accessToken", token);
        return new BookServer.Raw(out);
    }

    Object login(BookServer.Req r) {
        // loginName is looked up as a phone number; 1102 means no user has it.
        JsonObject u = byPhone(r.s("loginName", ""));
        if (u == null) {
            throw new BookServer.ApiError(1102, "账号未注册");
        }
        // The stored password must equal the request's password exactly; otherwise the answer is
        // 1104.
        if (!str(u, "password").equals(r.s("password", ""))) {
            throw new BookServer.ApiError(1104, "密码错误，请重新输入");
        }
        return loggedIn(u, false);
    }

    /** Issues a code for the number (smsType 1 register, 2 log in, 4 bind, 5 forgotten password) and logs it. */
    JsonObject sendCode(BookServer.Req r) {
        String mobile = r.s("mobile", "");
        // An absent smsType counts as 2, log in.
        int type = r.i("smsType", 2);
        // Only 1 followed by ten digits passes, as in 12345678901; any other number gets 1001
        // before a code is made.
        if (!mobile.matches("1\\d{10}")) {
            throw new BookServer.ApiError(1001, "手机号格式有误");
        }
        // Register (1) and bind (4) need a number that no user has, and forgotten password (5)
        // needs one that exists. Log in (2) accepts either, since loginMobile registers a new
        // number.
        if ((type == 1 || type == 4) && byPhone(mobile) != null) {
            throw new BookServer.ApiError(1101, "该手机号已注册");
        }
        if (type == 5 && byPhone(mobile) == null) {
            throw new BookServer.ApiError(1102, "账号未注册");
        }
        // nextInt(1000000) gives 0 to 999999, which is padded to six digits, so 42 becomes 000042.
        String code = String.format("%06d", random.nextInt(1000000));
        // This replaces any earlier code for the number, so only the latest one passes checkCode.
        codes.put(mobile, code);
        BookServer.log("SMS code for " + mobile + " (smsType " + type + "): " + code);
        return new JsonObject();
    }

    void checkCode(BookServer.Req r) {
        // Fails with 1103 when no code was issued for the number or the authCode differs from it.
        String code = codes.get(r.s("mobile", ""));
        if (code == null || !code.equals(r.s("authCode", ""))) {
            throw new BookServer.ApiError(1103, "验证码错误");
        }
        // The code is removed only after it matches, so it works once; a wrong attempt leaves it
        // in place for another try.
        codes.remove(r.s("mobile", ""));
    }

    /** Logs in by SMS code, registering the number when it is new (with a password: the register form). */
    Object loginMobile(BookServer.Req r) {
        JsonObject u = byPhone(r.s("mobile", ""));
        // A password in the request marks the register form, which may not reuse a registered
        // number; without a password an existing user simply logs in. This check runs before
        // checkCode, so the code stays usable after a refusal.
        if (u != null && r.params.containsKey("password")) {
            throw new BookServer.ApiError(1101, "该手机号已注册");
        }
        // The code is checked for new and existing numbers alike; newUser runs only after it
        // passes, so a wrong code leaves no account behind.
        checkCode(r);
        boolean created = u == null;
        if (created) {
            u = newUser(r.s("mobile", ""), r.s("password", ""));
            // channelIds from the register form are stored as hobby, which the readprefe task
            // checks.
            u.addProperty("hobby", r.s("channelIds", ""));
        }
        return loggedIn(u, created);
    }

    /** The device's own account, made on its first login. */
    Object deviceLogin(BookServer.Req r) {
        String device = r.s("deviceFlag", "");
        // Returns the first user whose device field equals deviceFlag.
        JsonObject u = filter(s.list("users"), o -> device.equals(str(o, "device"))).stream().findFirst().orElse(null);
        boolean created = u == null;
        if (created) {
            // Device accounts start with no phone or password; the isDeviceUser flag and the 游客
            // nickname with the id set them apart.
            u = newUser("", "");
            u.addProperty("device", device);
            u.addProperty("isDeviceUser", 1);
            u.addProperty("nickname", "游客" + u.get("id").getAsString());
        }
        return loggedIn(u, created);
    }

    JsonObject resetPassword(BookServer.Req r) {
        JsonObject u = byPhone(r.s("mobile", ""));
        if (u == null) {
            throw new BookServer.ApiError(1102, "账号未注册");
        }
        // The number is checked to exist before the code, so an unknown number never uses up its
        // code.
        checkCode(r);
        // A missing newPassword stores the empty string.
        u.addProperty("password", r.s("newPassword", ""));
        return new JsonObject();
    }

    JsonObject bind(BookServer.Req r) {
        JsonObject u = r.needUser();
        // Refuses with 1101 any number already on a user, the caller's own included.
        if (byPhone(r.s("mobile", "")) != null) {
            throw new BookServer.ApiError(1101, "该手机号已绑定其他账号");
        }
        checkCode(r);
        u.addProperty("phone", r.s("mobile", ""));
        // The bound account stops counting as a device user, but its device field stays, so
        // deviceLogin on that device still finds it.
        u.addProperty("isDeviceUser", 0);
        return obj("mobile", r.s("mobile", ""));
    }

    /** Changes the nickname, gender or signature that the request names. */
    JsonObject setInfo(BookServer.Req r) {
        JsonObject u = r.needUser();
        // Only the fields present in the request change, and all are stored as strings, gender
        // included.
        for (String field : new String[] {"nickname", "gender", "info"}) {
            if (r.params.containsKey(field)) {
                u.addProperty(field, r.s(field, ""));
            }
        }
        // The answer echoes the request, so fields the request left out come back empty rather
        // than as stored.
        return obj("uid", u.get("id").getAsString(), "nickname", r.s("nickname", ""), "gender", r.s("gender", ""),
                "info", r.s("info", ""), "url", "/img/cover.png");
    }

    /** The Me tab and my account: the user, the balance, the coupons, cards and tickets, the membership. */
    JsonObject mine(JsonObject u) {
        JsonObject e = extra(u);
        int balance = num(u, "balance");
        // vipEnd is an epoch-millisecond time, or 0 for a user who has never been a member.
        long vipEnd = e.has("vipEnd") ? e.get("vipEnd").getAsLong() : 0;
        // Once vipEnd has passed, memberType reads as 0 even though the stored value stays.
        int memberType = vipEnd > System.currentTimeMillis() ? num(e, "memberType") : 0;
        // This walks every book in the data, counting those for which StoreRoutes.bought with 0
        // holds.
        long singleBooks = filter(s.list("books"), b -> StoreRoutes.bought(u, b.get("bookId").getAsLong(), 0)).size();
        String phone = str(u, "phone");
        // totalBalance is the sum of the valid coupons, not money. Each end time is filled in only
        // for its own membership type (1 common, 2 super) and is 0 otherwise, and choujiangCount
        // counts the type-4 cards.
        return obj("id", u.get("id"), "oldUid", u.get("id"), "userName", phone, "nickname", u.get("nickname"),
                "mobile", phone, "avatarUrl", "/img/cover.png", "gender", num(u, "gender"), "info", str(u, "info"),
                "vipLevel", num(e, "vipLevel"), "memberType", memberType, "benefitsType", num(e, "benefitsType"),
                "newUserFlag", newUserFlag(u), "isDeviceUser", num(u, "isDeviceUser"),
                "loginAuthMobile", phone.isEmpty() ? 0 : 1, "createTimeValue", created(u),
                "accountInfo", obj("balance", balance, "totalBalance", couponTotal(e), "memberType", memberType,
                        "commonMonthEndTimeStemp", memberType == 1 ? vipEnd : 0, "superMonthEndTimeStemp", memberType == 2 ? vipEnd : 0,
                        "mySingleBooks", singleBooks),
                "cardInfo", obj("recommendTicketCount", e.get("tickets"), "buqianCount", e.get("fillCards"),
                        "choujiangCount", cards(e, 4).size()),
                "bindInfo", obj("id", u.get("id"), "mobile", phone));
    }

    // ---- wallet ----

    /** A product type's price ladder; every item carries its (maybe empty) display property. */
    JsonElement products(String typeId) {
        JsonObject all = s.data.getAsJsonObject("products");
        // An unknown type gives an empty array rather than an error.
        JsonArray out = all.has(typeId) ? all.getAsJsonArray(typeId) : new JsonArray();
        // The default property is written into the stored items themselves, so later reads see it
        // and need not add it again.
        out.forEach(p -> {
            if (!p.getAsJsonObject().has("property")) {
                p.getAsJsonObject().add("property", obj("isInspire", "0"));
            }
        });
        return out;
    }

    /**
     * Looks in the given type's ladder first, then in both membership ladders whatever the type,
     * so a membership productId is found under any typeId; no match gives 404.
     */
    JsonObject product(int typeId, int productId) {
        for (JsonElement p : products(String.valueOf(typeId)).getAsJsonArray()) {
            if (p.getAsJsonObject().get("productId").getAsInt() == productId) {
                return p.getAsJsonObject();
            }
        }
        for (String group : new String[] {"regular", "super"}) {
            for (JsonElement p : s.data.getAsJsonObject("vip").getAsJsonArray(group)) {
                if (p.getAsJsonObject().get("productId").getAsInt() == productId) {
                    return p.getAsJsonObject();
                }
            }
        }
        throw new BookServer.ApiError(404, "商品不存在");
    }

    /** The membership page: the price ladders of both memberships, their rights, and the user's membership. */
    JsonObject monthDetail(BookServer.Req r) {
        // A guest gets an empty account object, so monthType is null and m.get gives null for both
        // end times.
        JsonObject vip = s.data.getAsJsonObject("vip"), u = r.user();
        JsonObject m = u == null ? new JsonObject() : mine(u).getAsJsonObject("accountInfo");
        // Both auto-renewal ladders are always empty arrays.
        return obj("products", obj("regularParent", obj("regular", vip.get("regular"), "regular_auto", new JsonArray()),
                        "superParent", obj("super", vip.get("super"), "super_auto", new JsonArray())),
                "monthRight", obj("name", "会员特权", "title", "会员特权", "regular", vip.get("regularRights"), "super", vip.get("superRights")),
                "userInfo", obj("userId", u == null ? 0 : u.get("id"), "monthType", m.has("memberType") ? m.get("memberType") : null,
                        "commonMonthEndTimeStemp", m.get("commonMonthEndTimeStemp"), "superMonthEndTimeStemp", m.get("superMonthEndTimeStemp")),
                "notice", vip.get("notice"), "illustration", "", "commonMemberInstruction", "", "manageFee", vip.get("manageFee"));
    }

    /** A page of "pages" (customer service, managing auto-renewal), which the app opens in its web view. */
    BookServer.Page webPage(String id) {
        // The id is compared as a string, so a numeric id in the data still matches the path text;
        // no match gives 404.
        JsonObject p = filter(s.list("pages"), o -> o.get("id").getAsString().equals(id)).stream().findFirst()
                .orElseThrow(() -> new BookServer.ApiError(404, "页面不存在"));
        // The page has the title twice, once in the head and once as a heading, then one paragraph
        // for each text line.
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(p.get("title").getAsString())
                .append("</title></head><body><h3>").append(p.get("title").getAsString()).append("</h3>");
        p.getAsJsonArray("text").forEach(t -> html.append("<p>").append(t.getAsString()).append("</p>"));
        return new BookServer.Page(html.append("</body></html>").toString());
    }

    /** A money order: kept unpaid (the pay SDK stand-ins never pay it), so the balance stays. */
    JsonObject order(BookServer.Req r) {
        JsonObject u = r.needUser(), e = extra(u);
        int typeId = r.i("productTypeId", 0);
        // With a product type, the fee is the product's price; with type 0 or below, the request's
        // total_amount is taken as the fee.
        int fee = typeId > 0 ? product(typeId, r.i("productId", 0)).get("price").getAsInt() : r.i("total_amount", 0);
        // The order number joins KB, the current milliseconds and the count of earlier orders, so
        // a user's fourth order ends in 3.
        String no = "KB" + System.currentTimeMillis() + e.getAsJsonArray("orders").size();
        // payType falls back to platform when the request has no payType.
        e.getAsJsonArray("orders").add(obj("orderNo", no, "productTypeId", typeId, "productId", r.i("productId", 0),
                "fee", fee, "payType", r.s("payType", r.s("platform", "")), "paid", false, "time", System.currentTimeMillis()));
        BookServer.log("order " + no + " of user " + u.get("id") + ": " + fee + " fen, unpaid");
        // The signing fields are empty strings; total_fee is the fee as a number and total_amount
        // the same value as text.
        return obj("userId", u.get("id"), "out_trade_no", no, "productId", r.i("productId", 0), "productTypeId", typeId,
                "total_fee", fee, "total_amount", String.valueOf(fee), "subject", "订单" + no, "body", "订单" + no,
                "timeStamp", System.currentTimeMillis() / 1000, "noncestr", no, "sign", "", "package", "", "prepayid", "");
    }

    /** Chapters and whole books go to StoreRoutes; a book asked for with auto-subscribe on joins the list. */
    JsonObject consumeChapters(BookServer.Req r) {
        // The store does the purchase first; if it throws, nothing is added to auto-subscribe.
        JsonObject out = s.store.consume(r);
        JsonArray auto = extra(r.needUser()).getAsJsonArray("autoSubscribe");
        // The book is added only once. setAutoSub 0 does not take it off the list; only
        // cancelAutoSubscribe does.
        if (r.i("setAutoSub", 0) == 1 && !auto.contains(new JsonPrimitive(r.id("bookId")))) {
            auto.add(r.id("bookId"));
        }
        return out;
    }

    /** Lowers the balance by the price, or refuses when it does not cover it; logs the spending. */
    void pay(JsonObject u, int price, JsonObject log) {
        int balance = num(u, "balance");
        // A price equal to the balance is allowed and leaves 0. The check comes before any change,
        // so a refusal with 1508 changes nothing.
        if (balance < price) {
            throw new BookServer.ApiError(1508, "余额不足，请充值");
        }
        u.addProperty("balance", balance - price);
        // consumeLog is created on the first spend; every reader treats its absence as an empty
        // log.
        if (!u.has("consumeLog")) {
            u.add("consumeLog", new JsonArray());
        }
        // The caller's log object gets amount, time and oldBalance and is stored as it is, so its
        // type field decides how consumeRecords and purchased treat it.
        log.addProperty("amount", price);
        log.addProperty("time", System.currentTimeMillis());
        log.addProperty("oldBalance", balance);
        u.getAsJsonArray("consumeLog").add(log);
    }

    /** A product paid from the balance: a gift to a book's author (it joins the book's gifts), or a membership. */
    JsonObject payProduct(BookServer.Req r) {
        JsonObject u = r.needUser(), e = extra(u);
        int typeId = r.i("productTypeId", 0);
        JsonObject p = product(typeId, r.i("productId", 0));
        // A productCount below 1 counts as 1.
        int count = Math.max(1, r.i("productCount", 1));
        // For example, a price of 100 with productCount 3 charges 300.
        int price = p.get("price").getAsInt() * count;
        // Products with months are memberships; every other product is a gift and needs a bookId.
        if (p.has("months")) {
            pay(u, price, obj("type", 3, "productName", p.get("name"), "monthType", p.get("memberType"), "monthCount", p.get("months")));
            // The months run on from the current end while it is ahead, otherwise from now, and
            // each month is 30 days. For example, 10 days left plus a 1-month product gives 40
            // days.
            long from = Math.max(System.currentTimeMillis(), e.has("vipEnd") ? e.get("vipEnd").getAsLong() : 0);
            e.addProperty("vipEnd", from + p.get("months").getAsLong() * 30 * 86400000L);
            // The new product's memberType replaces the old one, while the time already left still
            // counts toward the new end.
            e.addProperty("memberType", p.get("memberType").getAsInt());
        } else {
            // The book lookup comes before pay, so a failure here charges nothing.
            JsonObject b = s.store.book(r.id("bookId"));
            pay(u, price, obj("type", 5, "bookId", b.get("bookId"), "bookName", b.get("bookName"), "productName", p.get("name")));
            // Type 41 goes to dreamLog, which rewardLog sums into dream points; every other gift
            // goes to snsGifts, its giftLog. count is the product's amount times productCount, so
            // amount 10 bought twice gives 20.
            s.list(typeId == 41 ? "dreamLog" : "snsGifts").add(obj("bookId", b.get("bookId"), "userId", u.get("id"), "name", p.get("name"),
                    "count", num(p, "amount") * count, "kb", price, "time", System.currentTimeMillis()));
            // Gifts with tickets also give the buyer that many recommend tickets times the count.
            if (p.has("tickets")) {
                e.addProperty("tickets", num(e, "tickets") + p.get("tickets").getAsInt() * count);
            }
        }
        // recommendTicketCount is null for products without tickets.
        return obj("userId", u.get("id"), "productId", p.get("productId"), "productTypeId", typeId, "count", count,
                "total_fee", price, "recommendTicketCount", p.has("tickets") ? p.get("tickets").getAsString() : null);
    }

    /**
     * Turns book ids into short card rows, each one looked up through store.book and store.card.
     */
    List<JsonObject> bookCards(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject c = s.store.card(s.store.book(id.getAsLong()));
            out.add(obj("bookId", c.get("bookId"), "bookName", c.get("bookName"), "authorId", c.get("authorId"),
                    "authorPenName", c.get("authorPenName"), "coverImg", c.get("coverImg")));
        }
        return out;
    }

    /** A page of the books on auto-subscribe, with their number (totalNum), which the settings show. */
    BookServer.Raw autoSubscribed(BookServer.Req r) {
        List<JsonObject> books = bookCards(extra(r.needUser()).getAsJsonArray("autoSubscribe"));
        JsonObject out = BookServer.status(0, "success");
        out.add("data", page(books, r, 20));
        // totalNum is the count of all the books, not of the page.
        out.addProperty("totalNum", books.size());
        return new BookServer.Raw(out);
    }

    JsonObject cancelAutoSubscribe(BookServer.Req r) {
        JsonArray auto = extra(r.needUser()).getAsJsonArray("autoSubscribe");
        // Reads bookId, or bookIds when bookId is absent, as a comma-separated list. Blank parts
        // are skipped, and a part that is not a number throws NumberFormatException.
        for (String id : r.s("bookId", r.s("bookIds", "")).split(",")) {
            if (!id.trim().isEmpty()) {
                // Removes by value; an id that is not in the list changes nothing.
                auto.remove(new JsonPrimitive(Long.parseLong(id.trim())));
            }
        }
        return new JsonObject();
    }

    /**
     * Every log entry passed here must carry a time.
     */
    static long time(JsonObject o) {
        return o.get("time").getAsLong();
    }

    static boolean inYearMonth(long time, int year, int month) {
        // The date is taken in the server's default time zone.
        LocalDate d = java.time.Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
        // A year or month of 0 or below matches any, so year 0 with month 0 keeps every entry, and
        // month 3 alone keeps March of every year.
        return (year <= 0 || d.getYear() == year) && (month <= 0 || d.getMonthValue() == month);
    }

    /** The money side of the account: recharges of the data and the orders since, the newest first. */
    JsonArray orderRecords(BookServer.Req r) {
        JsonObject e = extra(r.needUser());
        List<JsonObject> out = new ArrayList<>();
        // rechargeLog is optional in the data; its entries show as income, with inoutStatus 1 and
        // inoutType 12.
        for (JsonObject o : filter(e.has("rechargeLog") ? e.getAsJsonArray("rechargeLog") : new JsonArray(), o -> true)) {
            out.add(obj("orderNo", o.get("orderNo"), "comment", o.get("comment"), "consumeKb", o.get("kb"), "inoutStatus", 1,
                    "inoutType", 12, "platform", 1, "createTimeStamp", o.get("time"), "userId", e.get("userId")));
        }
        for (JsonObject o : filter(e.getAsJsonArray("orders"), o -> true)) {
            // Orders are never paid, so each shows 0 coins and 未支付 in its comment.
            out.add(obj("orderNo", o.get("orderNo"), "comment", "订单" + o.get("orderNo").getAsString() + "（未支付）",
                    "consumeKb", 0, "inoutStatus", 0, "inoutType", -1, "platform", 1, "createTimeStamp", o.get("time"),
                    "userId", e.get("userId")));
        }
        // Recharges and orders are merged, then sorted by time with the newest first, before
        // paging.
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTimeStamp").getAsLong()).reversed());
        return page(out, r, 20);
    }

    /**
     * What the user spent: type 1 chapters, 4 whole books (both written by StoreRoutes.consume), 5 gifts and other
     * props, 3 memberships; in the month asked for, the newest first.
     */
    JsonArray consumeRecords(BookServer.Req r) {
        JsonObject u = r.needUser();
        // type defaults to 1, chapter purchases.
        int type = r.i("type", 1);
        List<JsonObject> out = new ArrayList<>();
        // Entries are filtered by year and month first, then by kind.
        for (JsonObject l : filter(u.has("consumeLog") ? u.getAsJsonArray("consumeLog") : new JsonArray(),
                l -> inYearMonth(time(l), r.i("year", 0), r.i("month", 0)))) {
            // Entries with a type were written by pay. Entries without one come from the store and
            // are sorted by wholeBook: 4 when it holds, otherwise 1.
            int kind = l.has("type") ? l.get("type").getAsInt() : wholeBook(u, l) ? 4 : 1;
            if (kind != type) {
                continue;
            }
            // kb is the amount less the coupon part the entry records; for example, amount 50 with
            // coupon 20 gives 30.
            int kb = l.get("amount").getAsInt() - num(l, "coupon");
            // _id and orderNo both come from the entry's time. Only chapter rows describe the
            // chapter count as 订阅N章.
            out.add(obj("_id", String.valueOf(time(l)), "bookName", str(l, "bookName"), "kb", kb, "consumeKb", kb, "coupon", num(l, "coupon"),
                    "chapterDesc", kind == 1 ? "订阅" + l.get("count").getAsInt() + "章" : kind == 4 ? "全本" : "",
                    "productName", l.has("productName") ? l.get("productName").getAsString() : kind == 4 ? "全本购买" : "章节订阅",
                    "monthType", num(l, "monthType"), "monthCount", num(l, "monthCount"), "createTimeStamp", time(l),
                    "inoutStatus", 0, "inoutType", kind, "platform", 1, "userId", u.get("id"), "orderNo", "C" + time(l)));
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTimeStamp").getAsLong()).reversed());
        return page(out, r, 20);
    }

    /** A StoreRoutes purchase log entry of a whole book: one item at the book's price, which the user owns. */
    boolean wholeBook(JsonObject u, JsonObject l) {
        JsonObject b = s.find("books", "bookId", l.get("bookId").getAsLong());
        // All four must hold: the book exists with a onebookPrice, the entry is for one item, its
        // amount equals that price, and StoreRoutes.bought with 0 holds for the book.
        return b != null && b.has("onebookPrice") && l.get("count").getAsInt() == 1
                && l.get("amount").getAsInt() == b.get("onebookPrice").getAsInt()
                && StoreRoutes.bought(u, b.get("bookId").getAsLong(), 0);
    }

    /** Books bought whole (single-books) or by chapters (subscribe-books), with the books one can still buy whole. */
    BookServer.Raw purchased(BookServer.Req r, boolean whole) {
        JsonObject u = r.needUser();
        List<JsonObject> books = new ArrayList<>(), rest = new ArrayList<>();
        // For each book, only the store's entries for that book (no type field) of the wanted kind
        // go into its row.
        for (JsonObject b : s.store.books()) {
            long id = b.get("bookId").getAsLong();
            List<JsonObject> logs = filter(u.has("consumeLog") ? u.getAsJsonArray("consumeLog") : new JsonArray(),
                    l -> l.has("bookId") && l.get("bookId").getAsLong() == id && !l.has("type") && wholeBook(u, l) == whole);
            JsonObject c = s.store.card(b);
            // kb is the sum of those entries' amounts; createTimeStamp is the time of the last
            // entry in log order.
            JsonObject row = obj("userId", u.get("id"), "bookId", id, "bookName", c.get("bookName"), "authorId", c.get("authorId"),
                    "authorPenName", c.get("authorPenName"), "coverImg", c.get("coverImg"),
                    "kb", logs.stream().mapToInt(l -> l.get("amount").getAsInt()).sum(),
                    "price", num(b, "onebookPrice"), "originalPrice", num(b, "onebookPrice"),
                    "createTimeStamp", logs.isEmpty() ? 0 : time(logs.get(logs.size() - 1)), "platform", 1);
            // Books with entries are listed. For single-books, a book with a whole price but no
            // whole purchase goes to the recommend list instead.
            if (!logs.isEmpty()) {
                books.add(row);
            } else if (whole && b.has("onebookPrice")) {
                rest.add(row);
            }
        }
        JsonObject out = BookServer.status(0, "success");
        out.add("data", page(books, r, 20));
        // recommend is filled only when the request sends recommend=1, and then it holds all such
        // books without paging.
        out.add("recommend", r.i("recommend", 0) == 1 ? array(rest) : new JsonArray());
        // For subscribe-books the same page also goes in subscribeBooks; for single-books that
        // field is empty.
        out.add("subscribeBooks", whole ? new JsonArray() : page(books, r, 20));
        return new BookServer.Raw(out);
    }

    /** The user's entry in "accounts" when it holds coupons, else null (no user, or none made yet). */
    static JsonObject couponAccount(BookServer s, JsonObject u) {
        // Unlike extra, this never creates an entry, so it works with a null user and changes
        // nothing.
        JsonObject e = u == null ? null : s.find("accounts", "userId", u.get("id").getAsLong());
        return e != null && e.has("coupons") ? e : null;
    }

    /**
     * Counts only coupons whose end time is still ahead; expired coupons keep their balance but
     * add nothing.
     */
    static int couponTotal(JsonObject e) {
        int sum = 0;
        for (JsonElement c : e.getAsJsonArray("coupons")) {
            if (c.getAsJsonObject().get("validEndTime").getAsLong() > System.currentTimeMillis()) {
                sum += c.getAsJsonObject().get("surBalance").getAsInt();
            }
        }
        return sum;
    }

    /** Pays the amount from the user's valid coupons, those that run out first before the others. */
    static void spendCoupons(JsonObject e, int amount) {
        // Only valid coupons are used, the earliest ending first. For example, with 5 on the
        // sooner coupon and 10 on the later one, spending 8 leaves 0 and 7.
        List<JsonObject> valid = filter(e.getAsJsonArray("coupons"), c -> c.get("validEndTime").getAsLong() > System.currentTimeMillis());
        valid.sort(Comparator.comparingLong((JsonObject c) -> c.get("validEndTime").getAsLong()));
        for (JsonObject c : valid) {
            int part = Math.min(amount, c.get("surBalance").getAsInt());
            c.addProperty("surBalance", c.get("surBalance").getAsInt() - part);
            // If the valid coupons hold less than the amount, the rest is not taken from anything
            // here.
            amount -= part;
        }
    }

    BookServer.Raw coupons(BookServer.Req r) {
        JsonObject e = extra(r.needUser());
        // Lists every coupon, expired ones included, the earliest end first; totalBalance counts
        // only the valid ones.
        List<JsonObject> list = filter(e.getAsJsonArray("coupons"), c -> true);
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("validEndTime").getAsLong()));
        JsonObject out = BookServer.status(0, "success");
        out.add("data", page(list, r, 20));
        out.addProperty("totalBalance", couponTotal(e));
        return new BookServer.Raw(out);
    }

    void addCoupon(JsonObject e, int amount, int days) {
        JsonArray coupons = e.getAsJsonArray("coupons");
        // couponId is userId × 100 plus the count after adding, so user 9001's third coupon gets
        // 900103. It is valid for the given days from now, in milliseconds.
        coupons.add(obj("couponId", coupons.size() + 1 + num(e, "userId") * 100, "batchId", 1, "surBalance", amount,
                "validEndTime", System.currentTimeMillis() + days * 86400000L));
    }

    /** The user's cards of a type: 4 lottery draws, 2 sign-in fill cards (one per card the user holds). */
    List<JsonObject> cards(JsonObject e, int type) {
        List<JsonObject> out = new ArrayList<>();
        // Any type other than 2 reads the lotteryCards count.
        int n = type == 2 ? num(e, "fillCards") : num(e, "lotteryCards");
        for (int i = 1; i <= n; i++) {
            // The cards are built anew on each call rather than stored, and each ends at the start
            // of the day 30 days ahead, in the server's time zone.
            long end = LocalDate.now().plusDays(30).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // The id is type × 100 plus the card's position, so the second fill card is 202.
            out.add(obj("id", type * 100 + i, "statusX", 1, "status", 1, "endTimeValue", end, "startTimeValue", 0,
                    "cardActionTypeName", type == 2 ? "补签卡" : "抽奖券", "actionUrl", type == 2 ? "" : "/web/page/lottery",
                    "cardRule", obj("ruleName", type == 2 ? "补签卡" : "抽奖券",
                            "ruleDesc", type == 2 ? "可补签本月任意一天" : "可参与一次活动抽奖")));
        }
        return out;
    }

    JsonObject cards(BookServer.Req r) {
        // A type in the path that is not a number throws NumberFormatException.
        List<JsonObject> list = cards(extra(r.needUser()), Integer.parseInt(r.path("type")));
        return obj("unUsedCount", list.size(), "data", array(list));
    }

    // ---- kits and horn ----

    JsonObject hornSearch(BookServer.Req r) {
        String name = r.s("name", "");
        for (JsonObject b : s.store.books()) {
            JsonObject c = s.store.card(b);
            // Type 2 searches pen names, any other type book names. The first book whose field
            // contains the name wins, and an empty name finds nothing.
            if (!name.isEmpty() && (r.i("type", 1) == 2 ? c.get("authorPenName") : c.get("bookName")).getAsString().contains(name)) {
                return obj("book_id", c.get("bookId"), "book_name", c.get("bookName"), "author_id", c.get("authorId"));
            }
        }
        return new JsonObject();
    }

    /** Sends a horn with one of the user's kits: the kit is used up and the horn joins the log. */
    JsonObject useHorn(BookServer.Req r) {
        JsonObject e = extra(r.needUser());
        JsonArray kits = e.getAsJsonArray("kits");
        // The kit is matched by horn_user_id; 404 when the user holds no such kit.
        JsonObject kit = filter(kits, k -> k.get("horn_user_id").getAsInt() == r.i("horn_user_id", 0)).stream()
                .findFirst().orElseThrow(() -> new BookServer.ApiError(404, "喇叭不存在"));
        // The kit is used up before the log entry is added; the log records the date only, not the
        // time.
        kits.remove(kit);
        e.getAsJsonArray("hornLog").add(obj("horn_user_id", kit.get("horn_user_id"), "horn_type", 1,
                "content", r.s("content", ""), "obtain_platform", "签到", "time", LocalDate.now().toString()));
        return new JsonObject();
    }

    // ---- rewarding the author ----

    JsonObject rewardLog(BookServer.Req r) {
        // A guest may read this; only recommendTicketCount needs a user, and it is 0 for a guest.
        JsonObject b = s.store.book(r.id("bid")), u = r.user();
        long bookId = b.get("bookId").getAsLong();
        JsonArray gifts = new JsonArray(), tickets = new JsonArray();
        // Gifts are sorted with the newest first; tickets and dream entries keep their order in
        // the data.
        List<JsonObject> given = filter(s.list("snsGifts"), g -> g.get("bookId").getAsLong() == bookId);
        given.sort(Comparator.comparingLong((JsonObject g) -> g.get("time").getAsLong()).reversed());
        for (JsonObject g : given) {
            JsonObject who = person(g.get("userId").getAsLong());
            gifts.add(obj("userId", g.get("userId"), "nickName", who.get("nickname"), "avatarUrl", "/img/cover.png",
                    "bookId", bookId, "bookName", b.get("bookName"), "productName", g.get("name"), "productAmount", g.get("count"),
                    "consumeKb", g.get("kb"), "createTimeStamp", g.get("time"), "productId", 36,
                    "tips", who.get("nickname").getAsString() + " 打赏了" + g.get("count") + "个" + g.get("name").getAsString()));
        }
        // Ticket rows come from ticketLog, which useTickets fills.
        for (JsonObject t : filter(s.list("ticketLog"), t -> t.get("bookId").getAsLong() == bookId)) {
            JsonObject who = person(t.get("userId").getAsLong());
            tickets.add(obj("userId", t.get("userId"), "nickname", who.get("nickname"), "avatarUrl", "/img/cover.png",
                    "bookId", bookId, "bookName", b.get("bookName"), "count", t.get("count"), "createTimeStamp", t.get("time"),
                    "tips", who.get("nickname").getAsString() + " 投了" + t.get("count") + "张推荐票"));
        }
        JsonArray dreams = new JsonArray();
        int points = 0;
        Set<JsonElement> helpers = new HashSet<>();
        for (JsonObject d : filter(s.list("dreamLog"), d -> d.get("bookId").getAsLong() == bookId)) {
            JsonObject who = person(d.get("userId").getAsLong());
            dreams.add(obj("userId", d.get("userId"), "nickname", who.get("nickname"), "avatarUrl", "/img/cover.png", "bookId", bookId,
                    "productName", d.get("name"), "productAmount", d.get("count"), "consumeTotalKb", d.get("kb")));
            // Dream points are the sum of the entries' counts; contributors is the number of
            // different user ids.
            points += d.get("count").getAsInt();
            // The set compares JsonElement values, so the same id given twice counts once.
            helpers.add(d.get("userId"));
        }
        // The rank is one more than the number of books with strictly more tickets, so tied books
        // share a rank; two books ahead give rank 3.
        int rank = 1 + filter(s.list("books"), o -> o.get("tickets").getAsInt() > b.get("tickets").getAsInt()).size();
        return obj("dreamInfo", obj("dreamPointInfo", obj("remainPoints", points, "contributors", helpers.size()),
                "dreamPointLog", dreams),
                "recommendCount", b.get("tickets"), "recommendCountTitle", "推荐票", "recommendRank", String.valueOf(rank),
                "recommendRankTitle", "推荐榜", "recommendTicketCount", u == null ? 0 : extra(u).get("tickets"),
                "recommendTicketTips", "每张推荐票都是对作者的支持", "giftTips", "打赏作者，助力更新", "rewardTips", "",
                "giftLog", gifts, "rewardLog", new JsonArray(), "recommendLog", tickets);
    }

    JsonObject person(long id) {
        // Looks in users first, then in snsPeople.
        JsonObject p = s.find("users", "id", id);
        return p != null ? p : s.find("snsPeople", "id", id);
    }

    /** Gives recommend tickets to a book: they leave the user and count for the book's ticket rank. */
    JsonObject useTickets(BookServer.Req r) {
        JsonObject u = r.needUser(), e = extra(u), b = s.store.book(r.id("bookId"));
        // A count below 1 counts as 1.
        int count = Math.max(1, r.i("count", 1));
        // Fails with 1601 when the user holds fewer tickets than the count, and nothing changes
        // then.
        if (num(e, "tickets") < count) {
            throw new BookServer.ApiError(1601, "推荐票不足");
        }
        e.addProperty("tickets", num(e, "tickets") - count);
        // The book's tickets field is what rewardLog ranks by.
        b.addProperty("tickets", b.get("tickets").getAsInt() + count);
        s.list("ticketLog").add(obj("bookId", b.get("bookId"), "userId", u.get("id"), "count", count,
                "time", System.currentTimeMillis()));
        return new JsonObject();
    }

    // ---- sign-in ----

    static String today() {
        // The yyyy-MM-dd date in the server's time zone. The signed lists store these strings, so
        // days are compared as text.
        return LocalDate.now().toString();
    }

    /** Signs the user today unless done; true when this call signed. A sign earns the day's coupon. */
    boolean signToday(JsonObject e) {
        JsonArray signed = e.getAsJsonArray("signed");
        if (signed.contains(new JsonPrimitive(today()))) {
            return false;
        }
        signed.add(today());
        // The day's coupon comes from the sign rules and is valid for 7 days.
        addCoupon(e, s.data.getAsJsonObject("sign").get("dayCoupon").getAsInt(), 7);
        return true;
    }

    /** Days signed in a row up to today, or up to yesterday while today is unsigned. */
    static int streak(JsonObject e) {
        // For example, signing today, yesterday and the day before, but not three days ago, gives
        // 3; skipping today but signing the two days before gives 2.
        int n = e.getAsJsonArray("signed").contains(new JsonPrimitive(today())) ? 1 : 0;
        // Counting stops at the first unsigned day going back.
        for (LocalDate d = LocalDate.now().minusDays(1); e.getAsJsonArray("signed").contains(new JsonPrimitive(d.toString())); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    /** The welfare centre: reading it signs the user today (day_coupon 1 on that read); the month's days; tasks. */
    JsonObject benefits(BookServer.Req r) {
        JsonObject u = r.needUser(), e = extra(u), rules = s.data.getAsJsonObject("sign");
        // Signing happens before anything is read, so the month's days, the streak and the sign
        // task below already include today.
        boolean now = signToday(e);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        JsonArray days = new JsonArray();
        int signedThisMonth = 0;
        // One row for each day of the current month; days still to come show as unsigned.
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            boolean signed = e.getAsJsonArray("signed").contains(new JsonPrimitive(d.toString()));
            signedThisMonth += signed ? 1 : 0;
            days.add(obj("date", d.getDayOfMonth(), "status", signed ? 1 : 0));
        }
        // Month awards compare with the days signed this month; continuous awards compare with the
        // streak.
        JsonArray month = awards(rules.getAsJsonArray("monthAwards"), e, first, signedThisMonth);
        int dayCoupon = rules.get("dayCoupon").getAsInt();
        JsonObject sign = obj("day_coupon", now ? 1 : 0, "count", dayCoupon, "m_num", signedThisMonth, "z_num", streak(e),
                "title_up", "已连续签到" + streak(e) + "天", "title_down", "每日签到得" + dayCoupon + "代金券",
                "desc", "本月已签到<font color='#f36421'>" + signedThisMonth + "</font>天", "awardDesc", "连签奖励见下方",
                "prize", array(List.of(obj("type", 1, "num", dayCoupon))));
        JsonArray taskList = new JsonArray();
        for (JsonObject t : taskRows(u, "day")) {
            // The state picks the button title by index (0 去完成, 1 领取, 2 已领取). The readtime task's
            // class is dayReadBook; every other task uses its key.
            taskList.add(obj("id", t.get("id"), "name", t.get("title"), "desc", t.get("text"), "status", t.get("state").getAsInt(),
                    "buttonTitle", new String[] {"去完成", "领取", "已领取"}[t.get("state").getAsInt()],
                    "buttonTarget", str(s.find("tasks", "id", t.get("id").getAsLong()), "target"),
                    "count", 1, "doneCount", t.get("state").getAsInt() > 0 ? 1 : 0, "icon", "/img/cover.png", "type", 1,
                    "className", t.get("key").getAsString().equals("readtime") ? "dayReadBook" : t.get("key")));
        }
        // The first four books in StoreRoutes.by("collects") order fill freeBooks; with fewer
        // books there are fewer entries.
        List<JsonObject> free = s.store.books();
        free.sort(StoreRoutes.by("collects"));
        return obj("signInfo", obj("sign", sign, "bqk_count", e.get("fillCards"), "card_money", rules.get("cardMoney"),
                        "date", days, "award", obj("month", month, "continuous", awards(rules.getAsJsonArray("continuousAwards"), e, first, streak(e))), "info", rules.get("rules")),
                "taskList", taskList, "freeBooks", array(s.store.cards(free.subList(0, Math.min(4, free.size())))), "midRecommend", new JsonArray(),
                "bottomRecommend", new JsonArray(), "dialogRecommend", new JsonArray());
    }

    /** Award rows with status 0 unfinished, 1 claimable (done reaches the key) or 2 claimed this month. */
    static JsonArray awards(JsonArray list, JsonObject e, LocalDate first, int done) {
        JsonArray rows = new JsonArray();
        for (JsonElement a : list) {
            JsonObject award = a.getAsJsonObject();
            int need = award.get("key").getAsInt();
            // The claim key joins the month's first day and the award key, so each award can be
            // claimed once each month.
            String got = first + "/" + need;
            rows.add(obj("key", award.get("key"), "text", award.get("text"), "award", award.get("award"),
                    "status", e.getAsJsonArray("claimed").contains(new JsonPrimitive(got)) ? "2" : done >= need ? "1" : "0"));
        }
        return rows;
    }

    /** Signs a past day of this month with a fill card ("card") or with coins ("kb", 31104 when the balance is short); it earns the day's coupon as a sign does. */
    JsonObject retroactive(BookServer.Req r) {
        JsonObject u = r.needUser(), e = extra(u);
        int day = r.i("day", 0);
        // The day is clamped into 1 to today only to build a date, since withDayOfMonth throws for
        // a day outside the month; the check below still refuses a day outside that range.
        LocalDate date = LocalDate.now().withDayOfMonth(Math.max(1, Math.min(day, LocalDate.now().getDayOfMonth())));
        // Today itself is accepted while it is unsigned; a day already signed refuses with 1509.
        if (day < 1 || day > LocalDate.now().getDayOfMonth() || e.getAsJsonArray("signed").contains(new JsonPrimitive(date.toString()))) {
            throw new BookServer.ApiError(1509, "该日期无需补签");
        }
        // type "card" spends a fill card; any other type pays cardMoney from the balance.
        if ("card".equals(r.s("type", ""))) {
            if (num(e, "fillCards") < 1) {
                throw new BookServer.ApiError(1510, "没有补签卡");
            }
            e.addProperty("fillCards", num(e, "fillCards") - 1);
        } else {
            int price = s.data.getAsJsonObject("sign").get("cardMoney").getAsInt();
            if (num(u, "balance") < price) {
                throw new BookServer.ApiError(31104, "余额不足，请充值"); // the code the app's recharge dialog waits for here (pay's is 1508)
            }
            // The balance was checked just above, so pay does not reach its own 1508 here.
            pay(u, price, obj("type", 5, "bookName", "签到", "productName", "K币补签"));
        }
        // The past date is added directly rather than through signToday, with the same day coupon
        // valid for 7 days.
        e.getAsJsonArray("signed").add(date.toString());
        int dayCoupon = s.data.getAsJsonObject("sign").get("dayCoupon").getAsInt();
        addCoupon(e, dayCoupon, 7);
        return obj("content", dayCoupon, "date", date.toString());
    }

    /** Claims a month award whose days are signed, or a continuous award whose days in a row are: its coupon joins the user's. */
    JsonObject monthAward(BookServer.Req r) {
        JsonObject e = extra(r.needUser()), rules = s.data.getAsJsonObject("sign");
        String key = r.s("type", "");
        // deepCopy keeps addAll from growing the stored monthAwards list.
        JsonArray all = rules.getAsJsonArray("monthAwards").deepCopy();
        all.addAll(rules.getAsJsonArray("continuousAwards"));
        // Awards are matched by key as a string; when a key is in both lists, the month award
        // comes first.
        JsonObject award = filter(all,
                a -> a.get("key").getAsString().equals(key)).stream().findFirst()
                .orElseThrow(() -> new BookServer.ApiError(404, "奖励不存在"));
        // The claim is kept under the month's first day and the key, so each award can be claimed
        // once each month.
        String got = LocalDate.now().withDayOfMonth(1) + "/" + key;
        JsonArray days = e.getAsJsonArray("signed");
        int thisMonth = 0;
        for (JsonElement d : days) {
            // Counts the signed days whose text starts with this month's yyyy-MM prefix.
            thisMonth += d.getAsString().startsWith(LocalDate.now().toString().substring(0, 7)) ? 1 : 0;
        }
        // contains compares by value, so an award found in the copy still matches its continuous
        // entry; such an award is judged by the streak, any other by the days signed this month.
        int done = rules.getAsJsonArray("continuousAwards").contains(award) ? streak(e) : thisMonth;
        // For example, an award with key 7 and 5 days done refuses with 1511, and so does a second
        // claim in the same month.
        if (e.getAsJsonArray("claimed").contains(new JsonPrimitive(got)) || done < award.get("key").getAsInt()) {
            throw new BookServer.ApiError(1511, "暂不可领取");
        }
        e.getAsJsonArray("claimed").add(got);
        // Award coupons are valid for 30 days.
        addCoupon(e, award.get("coupon").getAsInt(), 30);
        return obj("code", 0, "msg", "领取成功", "str", award.get("award"), "cj_url", "");
    }

    /** The new user's sign-in week: reading it signs today (is_sign 0 on that read); day numbers since the first. */
    JsonObject newUserSign(BookServer.Req r) {
        JsonObject e = extra(r.needUser()), rules = s.data.getAsJsonObject("newUserSign");
        JsonArray signed = e.getAsJsonArray("newSigned");
        boolean now = !signed.contains(new JsonPrimitive(today()));
        if (now) {
            signed.add(today());
            addCoupon(e, rules.get("dayCoupon").getAsInt(), 7);
        }
        // The list is never empty here, since today was just added if it was missing; its first
        // entry is the first new-user sign.
        LocalDate first = LocalDate.parse(signed.get(0).getAsString());
        StringBuilder days = new StringBuilder();
        for (JsonElement d : signed) {
            // Days are numbered from the first sign, so signs on the 3rd, 4th and 6th give 1,2,4.
            days.append(days.length() == 0 ? "" : ",").append(first.until(LocalDate.parse(d.getAsString())).getDays() + 1);
        }
        JsonArray awards = new JsonArray();
        for (JsonElement a : rules.getAsJsonArray("awards")) {
            JsonObject award = a.getAsJsonObject();
            // New-user claims are kept as new/ plus the key, apart from the monthly claim keys.
            boolean got = e.getAsJsonArray("claimed").contains(new JsonPrimitive("new/" + award.get("key").getAsString()));
            // An award becomes claimable once the number of signed days, not of days in a row,
            // reaches its key.
            awards.add(obj("key", award.get("key"), "title", award.get("title"), "intro", award.get("intro"),
                    "status", got ? 2 : signed.size() >= award.get("key").getAsInt() ? 1 : 0, "is_highlight", got ? 0 : 1));
        }
        return obj("uid", e.get("userId").getAsString(), "sign_num", signed.size(), "d_num", signed.size(), "d_str", days.toString(),
                "is_sign", now ? 0 : 1, "sign_str", now ? "签到成功，获得" + rules.get("dayCoupon") + "代金券" : "",
                "rules", rules.get("rules"), "award_str", awards);
    }

    /** The new user's sign-in state as the shelf and main screen read it, without signing. */
    JsonObject newUserSignState(BookServer.Req r) {
        // Reads newSigned without signing, so is_sign stays 0 until newUserSign is read today.
        JsonArray signed = extra(r.needUser()).getAsJsonArray("newSigned");
        boolean today = signed.contains(new JsonPrimitive(today()));
        int coupon = s.data.getAsJsonObject("newUserSign").get("dayCoupon").getAsInt();
        return obj("sign_num", signed.size(), "is_sign", today ? 1 : 0, "award", String.valueOf(coupon),
                "str", today ? "今日已签到" : "签到领" + coupon + "代金券");
    }

    JsonObject newUserAward(BookServer.Req r) {
        JsonObject e = extra(r.needUser());
        String key = r.s("type", "");
        JsonObject award = filter(s.data.getAsJsonObject("newUserSign").getAsJsonArray("awards"),
                a -> a.get("key").getAsString().equals(key)).stream().findFirst()
                .orElseThrow(() -> new BookServer.ApiError(404, "奖励不存在"));
        // Refuses with 1511 when the award was already claimed or fewer days are signed than its
        // key.
        if (e.getAsJsonArray("claimed").contains(new JsonPrimitive("new/" + key))
                || e.getAsJsonArray("newSigned").size() < award.get("key").getAsInt()) {
            throw new BookServer.ApiError(1511, "暂不可领取");
        }
        e.getAsJsonArray("claimed").add("new/" + key);
        addCoupon(e, award.get("coupon").getAsInt(), 30);
        return new JsonObject();
    }

    // ---- tasks ----

    JsonObject task(java.util.function.Predicate<JsonObject> which) {
        // Returns the first task in the data that matches the predicate; no match gives 404.
        return filter(s.list("tasks"), which).stream().findFirst().orElseThrow(() -> new BookServer.ApiError(404, "任务不存在"));
    }

    /** Whether the user has done what a task asks, from the user's data. */
    boolean done(JsonObject u, String key) {
        JsonObject e = extra(u);
        JsonArray log = u.has("consumeLog") ? u.getAsJsonArray("consumeLog") : new JsonArray();
        switch (key) {
            // Opening the app and logging in always count as done.
            case "open":
            case "login":
                return true;
            case "sign":
                return e.getAsJsonArray("signed").contains(new JsonPrimitive(today()));
            case "subscribe":
                // Done when the store logged a purchase (an entry without a type) today, in the
                // server's time zone.
                return filter(log, l -> !l.has("type") && LocalDate.now().toString().equals(
                        java.time.Instant.ofEpochMilli(time(l)).atZone(ZoneId.systemDefault()).toLocalDate().toString())).size() > 0;
            case "consume1":
            case "consume5":
                // consume5 needs 500 spent this week, and consume1 needs 1000.
                return spentThisWeek(u) >= (key.equals("consume5") ? 500 : 1000);
            case "mobile":
                return !str(u, "phone").isEmpty();
            case "addshelf":
                // Reads the shelf array without a check, which newUser always creates.
                return u.getAsJsonArray("shelf").size() > 0;
            case "newsign":
                return e.getAsJsonArray("newSigned").size() > 0;
            case "recharge":
                return e.has("rechargeLog") && e.getAsJsonArray("rechargeLog").size() > 0;
            case "readprefe":
                return !str(u, "hobby").isEmpty();
            case "reward":
                // Ids are compared as JSON values, so the gift's userId must be stored the way the
                // user's id is.
                return filter(s.list("snsGifts"), g -> g.get("userId").equals(u.get("id"))).size() > 0;
            case "month":
                // Goes through mine, so an expired membership counts as none.
                return num(mine(u).getAsJsonObject("accountInfo"), "memberType") > 0;
            default:
                // Any other key is never done here, readtime included; claim lets readtime through
                // on its own.
                return false;
        }
    }

    /** The coins the user spent since Monday. */
    static int spentThisWeek(JsonObject u) {
        int sum = 0;
        for (JsonObject l : filter(u.has("consumeLog") ? u.getAsJsonArray("consumeLog") : new JsonArray(), l -> true)) {
            LocalDate d = java.time.Instant.ofEpochMilli(time(l)).atZone(ZoneId.systemDefault()).toLocalDate();
            // Entries before this week's Monday, in the server's time zone, add nothing. Every
            // kind of entry counts, gifts and memberships too.
            sum += d.isBefore(LocalDate.now().with(java.time.DayOfWeek.MONDAY)) ? 0 : l.get("amount").getAsInt();
        }
        return sum;
    }

    /** A claim is kept per day for daily tasks, per week (its Monday) for weekly ones, once for the others. */
    static String claimKey(JsonObject t) {
        String type = t.get("type").getAsString();
        // For example, day task 3 gives task/3/ plus today's date and can be claimed again
        // tomorrow; a week task gets this week's Monday; any other type gives task/3, claimable
        // once.
        return "task/" + t.get("id").getAsString() + (type.equals("day") ? "/" + today()
                : type.equals("week") ? "/" + LocalDate.now().with(java.time.DayOfWeek.MONDAY) : "");
    }

    /** The tasks of a type with their state: "0" to do, "1" done and claimable, "2" claimed. */
    List<JsonObject> taskRows(JsonObject u, String type) {
        JsonObject e = extra(u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : filter(s.list("tasks"), t -> t.get("type").getAsString().equals(type))) {
            // Claimed takes priority over done, so a claimed task shows 2 even while its condition
            // still holds.
            String state = e.getAsJsonArray("claimed").contains(new JsonPrimitive(claimKey(t))) ? "2"
                    : done(u, t.get("key").getAsString()) ? "1" : "0";
            // num is the week's spending for consume tasks and the coupon reward for every other
            // task.
            out.add(obj("id", t.get("id"), "key", t.get("key"), "field", t.get("key"), "title", t.get("title"),
                    "text", t.get("text"), "num", t.get("key").getAsString().startsWith("consume") ? spentThisWeek(u) : t.get("coupon").getAsInt(),
                    "state", state, "url", ""));
        }
        return out;
    }

    BookServer.Raw tasks(BookServer.Req r) {
        // type defaults to day.
        List<JsonObject> rows = taskRows(r.needUser(), r.s("type", "day"));
        JsonObject out = BookServer.status(0, "success");
        out.add("data", array(rows));
        // is_finsh is 1 only when every task is claimed; an empty list also gives 1, since
        // allMatch holds for no elements.
        out.addProperty("is_finsh", rows.stream().allMatch(t -> t.get("state").getAsString().equals("2")) ? 1 : 0);
        return new BookServer.Raw(out);
    }

    /** Claims a done task: its coupon joins the user's and the task reads as claimed. */
    JsonObject claim(BookServer.Req r, JsonObject t) {
        JsonObject u = r.needUser(), e = extra(u);
        // A claim already kept under this period's key refuses with 1512.
        if (e.getAsJsonArray("claimed").contains(new JsonPrimitive(claimKey(t)))) {
            throw new BookServer.ApiError(1512, "奖励已领取");
        }
        // no request reports the reading time, which the app keeps: it offers 阅读30分钟's claim once the day's minutes are read
        if (!done(u, t.get("key").getAsString()) && !t.get("key").getAsString().equals("readtime")) {
            throw new BookServer.ApiError(1513, "任务尚未完成");
        }
        // The claim key is stored before the coupon is added; task coupons are valid for 7 days.
        e.getAsJsonArray("claimed").add(claimKey(t));
        addCoupon(e, t.get("coupon").getAsInt(), 7);
        return obj("action", t.get("key"), "prizes", array(List.of(obj("id", 1, "num", t.get("coupon"), "taskId", t.get("id"), "type", 1))));
    }

    // ---- messages ----

    /** The user's messages (those sent to everyone and to the user), without the deleted ones, the newest first. */
    List<JsonObject> inbox(JsonObject u, int type) {
        JsonObject e = extra(u);
        // A userId of 0 marks a message for everyone and type 0 takes every type; deletedMsgs
        // holds the id elements, which are compared by value.
        List<JsonObject> out = filter(s.list("messages"), m -> (type == 0 || m.get("type").getAsInt() == type)
                && (m.get("userId").getAsLong() == 0 || m.get("userId").equals(u.get("id")))
                && !e.getAsJsonArray("deletedMsgs").contains(m.get("id")));
        out.sort(Comparator.comparingLong((JsonObject m) -> m.get("time").getAsLong()).reversed());
        return out;
    }

    boolean isRead(JsonObject u, JsonObject m) {
        return extra(u).getAsJsonArray("readMsgs").contains(m.get("id"));
    }

    JsonObject unread(BookServer.Req r) {
        JsonObject u = r.needUser();
        // Only types 1 (platform) and 4 (system) are counted, so messages of any other type never
        // raise totalNum.
        long platform = inbox(u, 1).stream().filter(m -> !isRead(u, m)).count();
        long system = inbox(u, 4).stream().filter(m -> !isRead(u, m)).count();
        // The newest unread time covers every type and is repeated for both tabs; it is 0 when
        // nothing is unread.
        long newest = inbox(u, 0).stream().filter(m -> !isRead(u, m)).mapToLong(m -> m.get("time").getAsLong()).max().orElse(0);
        return obj("userId", u.get("id"), "totalNum", platform + system, "msgTotal", String.valueOf(platform + system),
                "platformNum", platform, "systemNum", system, "newTime", newest, "platformNewTime", newest, "systemNewTime", newest);
    }

    JsonObject messages(BookServer.Req r) {
        JsonObject u = r.needUser();
        // The type comes from the path; a type that is not a number throws NumberFormatException.
        int type = Integer.parseInt(r.path("type"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : inbox(u, type)) {
            // isread is -1 for a read message and 0 for an unread one; typeName is 公告 for type 1
            // and 通知 for any other.
            all.add(obj("id", m.get("id"), "user_id", u.get("id"), "type_id", type, "type", type, "title", m.get("title"),
                    "content", m.get("content"), "target", m.get("target"), "create_time", m.get("time"),
                    "typeName", type == 1 ? "公告" : "通知", "isread", isRead(u, m) ? -1 : 0, "status", 1));
        }
        // totalNum counts every message of the type, while num counts only this page.
        JsonArray page = page(all, r, 20);
        // topBanner is the messageBanners entry of this type.
        return obj("lists", page, "totalNum", all.size(), "num", page.size(), "type", type, "userId", u.get("id"),
                "topBanner", s.find("messageBanners", "type", type));
    }

    /** Marks one message read, or all of a type when no message is named. */
    JsonObject markRead(BookServer.Req r, int type, int id) {
        JsonObject u = r.needUser();
        JsonArray read = extra(u).getAsJsonArray("readMsgs");
        for (JsonObject m : inbox(u, type)) {
            // Only messages still in the inbox are marked, so deleted ones are skipped, and an id
            // already read is not added twice.
            if ((id == 0 || m.get("id").getAsInt() == id) && !read.contains(m.get("id"))) {
                read.add(m.get("id"));
            }
        }
        return new JsonObject();
    }

    /** Deletes one of the user's messages (both message tabs ask for it: a second ask finds it gone, and is done). */
    JsonObject deleteMessage(BookServer.Req r) {
        JsonObject u = r.needUser();
        // noticeId is compared with the id as text; an unknown or already deleted id changes
        // nothing and still gets an empty answer.
        inbox(u, 0).stream().filter(o -> o.get("id").getAsString().equals(r.s("noticeId", ""))).findFirst()
                .ifPresent(m -> extra(u).getAsJsonArray("deletedMsgs").add(m.get("id")));
        return new JsonObject();
    }

    // ---- settings ----

    JsonObject youth(JsonObject u) {
        // A missing youthStatus reads as 0, off.
        return obj("id", u.get("id"), "clientType", 1, "status", num(extra(u), "youthStatus"));
    }

    /** Teen mode on with a password (status 1), off only with the same password (status 0). */
    JsonObject setYouth(BookServer.Req r) {
        JsonObject u = r.needUser(), e = extra(u);
        String password = r.s("password", "");
        // Status 1 needs a password of at least 4 characters and replaces any earlier one; any
        // other status must give the stored password.
        if (r.i("status", 0) == 1) {
            if (password.length() < 4) {
                throw new BookServer.ApiError(1514, "请输入4位密码");
            }
            e.addProperty("youthPassword", password);
        } else {
            checkYouthPassword(u, password);
        }
        // The status is stored only after the checks pass, so a refusal leaves the mode as it was.
        e.addProperty("youthStatus", r.i("status", 0));
        return youth(u);
    }

    JsonObject checkYouthPassword(JsonObject u, String password) {
        // Fails with 1515 when the password differs from the stored one.
        if (!password.equals(str(extra(u), "youthPassword"))) {
            throw new BookServer.ApiError(1515, "密码错误");
        }
        return new JsonObject();
    }

    JsonObject resetYouthPassword(BookServer.Req r) {
        JsonObject u = r.needUser();
        // The old password must match before the new one is stored.
        checkYouthPassword(u, r.s("oldPassword", ""));
        extra(u).addProperty("youthPassword", r.s("password", ""));
        return new JsonObject();
    }

    JsonArray pushList(BookServer.Req r) {
        JsonObject u = r.needUser(), e = extra(u);
        JsonArray out = new JsonArray();
        for (JsonObject t : filter(s.list("pushTypes"), t -> true)) {
            // Each push setting is kept on the account as push/ plus the type; a type never set
            // reads as 0.
            String key = "push/" + t.get("type").getAsString();
            // The id is the row's position counting from 1, not a stored id.
            out.add(obj("id", out.size() + 1, "user_id", u.get("id"), "type", t.get("type"), "typeName", t.get("typeName"),
                    "typeDesc", t.get("typeDesc"), "status", e.has(key) ? e.get(key).getAsInt() : 0,
                    "begin_time", 0, "end_time", 86399, "create_time", 0));
        }
        return out;
    }

    JsonObject setPush(BookServer.Req r) {
        JsonObject e = extra(r.needUser());
        // type defaults to book_update; a type not in pushTypes gives 404 and nothing is stored.
        String type = r.s("type", "book_update");
        if (filter(s.list("pushTypes"), t -> t.get("type").getAsString().equals(type)).isEmpty()) {
            throw new BookServer.ApiError(404, "没有这种推送");
        }
        e.addProperty("push/" + type, r.i("status", 0));
        return new JsonObject();
    }

    /** A shelf book's update reminder is on unless the user turned it off. */
    boolean reminded(JsonObject u, long bookId) {
        // A book off the shelf never counts as reminded; a shelf book counts unless its id is in
        // remindOff.
        return s.store.shelfEntry(u, bookId) != null && !extra(u).getAsJsonArray("remindOff").contains(new JsonPrimitive(bookId));
    }

    JsonArray remindBooks(BookServer.Req r) {
        JsonObject u = r.needUser();
        List<JsonObject> out = new ArrayList<>();
        // Walks the shelf in its own order, keeping the books whose reminder is on.
        for (JsonElement entry : s.store.shelfOf(u)) {
            long id = entry.getAsJsonObject().get("bookId").getAsLong();
            if (reminded(u, id)) {
                JsonObject c = s.store.card(s.store.book(id));
                out.add(obj("id", String.valueOf(id), "bookName", c.get("bookName"), "authorPenname", c.get("authorPenName"),
                        "coverImageUrl", c.get("coverImg")));
            }
        }
        return page(out, r, 20);
    }

    /** Turns the update reminders of books (ids joined by "_", as 更新提醒 sends them) on (type 1) or off (type 0). */
    JsonObject setRemind(BookServer.Req r) {
        JsonArray off = extra(r.needUser()).getAsJsonArray("remindOff");
        // Blank parts are skipped; a part that is not a number throws NumberFormatException.
        for (String id : r.s("bookId", "").split("_")) {
            if (!id.trim().isEmpty()) {
                JsonElement b = new JsonPrimitive(Long.parseLong(id.trim()));
                // Removing first keeps each id in remindOff at most once: type 0 adds it back, and
                // any other type leaves it removed.
                off.remove(b);
                if (r.i("type", 0) == 0) {
                    off.add(b);
                }
            }
        }
        return new JsonObject();
    }
}
