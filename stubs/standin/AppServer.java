/*
 * Stands for the app's own server (https://app.lockvendor.example/lock_v3/): accounts, locks and
 * what is kept for them (passwords, cards, fingerprints, access, logs), friends, messages,
 * addresses, the shop and orders. A plain in-memory stand-in: it answers the paths the app calls
 * with {"code","msg","data"} (code "200" = success, the failure codes the app handles otherwise)
 * from what it was sent before. Every path except sign-up and sign-in needs a known "token" header
 * (else 3001). Locks are known to it once addDevice has named them, as a factory would.
 */
package standin;

import com.elrorel.sunshinelibrary.utils.VersionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvetix.blelibrary.util.CryptoUtil;
import com.renvetix.blelibrary.util.HexUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the app's API calls from memory. handle looks the path up among Endpoint lambdas that
 * the constructor registers in two maps, one needing no sign-in and one needing a session token,
 * and wraps each lambda's return value or Fail code as {"code","msg","data"}. Users, sessions and
 * locks are kept as objects, and every other kept item is a Row tagged with a user id and a lock
 * id string. The public synchronized methods play the parties outside the app: a lock must be
 * named by addDevice before it can be found or bound, and orders change state only through
 * orderPaid.
 */
public class AppServer {
    /** The key placeholder DeviceListBean.setData decrypts encryptedData with. */
    private static final String DEVICE_DATA_KEY = "YOUR_DEVICE_DATA_KEY";

    public static final String OK = "200";

    /**
     * One API path: takes the request parameters and the signed-in user (null on open paths) and
     * returns the data to send, or throws Fail to answer with its code and null data.
     */
    private interface Endpoint {
        Object answer(JsonObject p, User me) throws Fail;
    }

    /**
     * Carries the answer code of a failed request; handle turns it into the reply with no data.
     */
    private static class Fail extends Exception {
        final String code;

        Fail(String code) {
            super(code);
            this.code = code;
        }
    }

    /**
     * An account; id comes from the shared nextId counter, account is the sign-in name, and
     * uStatus is 1 once an id card number is set.
     */
    private static class User {
        int id;
        String account;
        String password;
        String nickName;
        String userName = "";
        String idCard = "";
        String picUrl = "";
        String type = "0";
        int uStatus;
        long loginAt;
    }

    /**
     * owner is null until lock/bind and again after the owner unbinds; shared holds the user ids
     * the owner has lent the lock to; isLock is written only by the gprs paths (0 open, 1 closed).
     */
    private static class Lock {
        int id;
        String barcode;
        String mac;
        String deviceId;
        String lockKey;
        String lockPwd;
        String firmwareVersion;
        int type;
        String name;
        Integer owner;
        Set<Integer> shared = new HashSet<>();
        String electricity = "100";
        int isLock;
        long updateAt;
    }

    /** A kept item (password, card, log, address, ...) with the user and lock it belongs to. */
    private static class Row {
        /**
         * The user the item is kept under; for messages this is the sender.
         */
        final int user;
        /**
         * The lock id as decimal text, or null for items kept per user only (addresses, orders,
         * circles); messages keep the receiver's user id here.
         */
        final String lock;
        /**
         * The JSON sent back to the app; list paths return these objects, so a change to one shows
         * in later answers.
         */
        final JsonObject bean;

        Row(int user, String lock, JsonObject bean) {
            this.user = user;
            this.lock = lock;
            this.bean = bean;
        }
    }

    /**
     * Paths answered without a session, such as sign-up, sign-in and code requests; handle checks
     * these first.
     */
    private final Map<String, Endpoint> open = new HashMap<>();
    /**
     * Paths answered only when the token maps to a session, else 3001.
     */
    private final Map<String, Endpoint> signedIn = new HashMap<>();
    private final Random random = new Random();
    /**
     * One counter for users, locks, kept items, messages and orders, so an id is unique across all
     * of them.
     */
    private int nextId = 1;

    private final List<User> users = new ArrayList<>();
    /**
     * token -> user; signIn keeps at most one token per user.
     */
    private final Map<String, User> sessions = new HashMap<>();
    /**
     * account -> the last verification code sent; a code is removed once it is used.
     */
    private final Map<String, String> codes = new HashMap<>();
    private final List<Lock> locks = new ArrayList<>();
    /** user id -> friend id -> remark */
    private final Map<Integer, Map<Integer, String>> friends = new HashMap<>();
    /** pending friend requests as {from, to} */
    private final List<int[]> friendRequests = new ArrayList<>();
    /**
     * Requests for access to a lock, kept under the requester and the lock; bean status 0 is
     * pending, other values are the owner's answer.
     */
    private final List<Row> authRequests = new ArrayList<>();
    private final List<Row> passwords = new ArrayList<>();
    private final List<Row> cards = new ArrayList<>();
    private final List<Row> fingerprints = new ArrayList<>();
    /** The people a lock keeps fingerprints for, and their fingerprints by place. */
    private final List<Row> members = new ArrayList<>();
    private final List<Row> memberFingerprints = new ArrayList<>();
    private final List<Row> useLogs = new ArrayList<>();
    private final List<Row> shareLogs = new ArrayList<>();
    private final List<Row> warnLogs = new ArrayList<>();
    private final List<Row> messages = new ArrayList<>();
    private final List<Row> circles = new ArrayList<>();
    private final List<Row> addresses = new ArrayList<>();
    private final List<Row> orders = new ArrayList<>();
    /**
     * "userId/commodityId" pairs, e.g. "3/1" for user 3 keeping commodity 1.
     */
    private final Set<String> keeps = new HashSet<>();
    private final List<JsonObject> shopTypes = new ArrayList<>();
    private final List<JsonObject> commodities = new ArrayList<>();
    private final List<JsonObject> announcements = new ArrayList<>();
    /** The newest version of the app, as the vendor published it; null when none is. */
    private JsonObject release;

    /**
     * Prefix for uploaded picture URLs: upImageUrl gives baseUrl + "files/" + key.
     */
    private final String baseUrl;

    private final QiniuServer qiniu;

    AppServer(String baseUrl, QiniuServer qiniu) {
        this.baseUrl = baseUrl;
        this.qiniu = qiniu;
        // Registers the paths before any goods are seeded; the seeded goods get ids 1 and 2 from
        // addCommodity.
        accounts();
        lockPaths();
        friendPaths();
        messagePaths();
        shopPaths();
        shopTypes.add(bean("id", 1, "name", "Locks"));
        shopTypes.add(bean("id", 2, "name", "Accessories"));
        addCommodity(1, "Smart lock", "59900,69900", "Black,Silver", 0, "Fingerprint, card and app lock");
        addCommodity(2, "Door card", "1500", "White", 500, "Card for the lock");
    }

    /**
     * A lock as the factory made it, known by its barcode and mac; it can then be found and bound.
     * Returns its lock id.
     */
    public synchronized int addDevice(String barcode, String mac, String deviceId, int type,
                                      String lockKey, String lockPwd, String firmwareVersion) {
        // The lock draws its id from the shared counter and is named by its barcode until bind or
        // editLockInfo renames it.
        Lock lock = new Lock();
        lock.id = nextId++;
        lock.barcode = barcode;
        lock.mac = mac;
        lock.deviceId = deviceId;
        lock.type = type;
        lock.lockKey = lockKey;
        lock.lockPwd = lockPwd;
        lock.firmwareVersion = firmwareVersion;
        lock.name = barcode;
        locks.add(lock);
        return lock.id;
    }

    /**
     * A lock's own alert report (the pushes 9913 "moved illegally" and 9914 "powered off" tell of
     * them), by its barcode: kept with the lock's name and its owner's account, and listed on the
     * alert tab to the lock's users. A lock nobody has bound reports to nobody.
     */
    public synchronized void alert(String barcode) {
        // Every lock with a matching barcode (case ignored) is handled; a lock with no owner is
        // passed over, so nothing is kept for it.
        for (Lock lock : locks) {
            if (lock.barcode.equalsIgnoreCase(barcode) && lock.owner != null) {
                User owner;
                try {
                    // The owner id came from a bound lock, so user is expected to find it; a Fail
                    // here is rethrown unchecked because this method declares none.
                    owner = user(lock.owner);
                } catch (Fail fail) {
                    throw new IllegalStateException(fail);
                }
                // The row is kept under the owner, but getWarnLog lists it to whoever owns or
                // shares the lock when the list is asked for; createAt is a number here, while use
                // and share logs keep it as text.
                warnLogs.add(new Row(owner.id, String.valueOf(lock.id), bean("name", lock.name,
                        "createAt", System.currentTimeMillis(), "userId", owner.account)));
            }
        }
    }

    /**
     * Goods as the shop's operator lists them under a type: prices in cents, one per colour
     * ("p1,p2" for "c1,c2"). Returns their id.
     */
    public synchronized int addCommodity(int type, String name, String price, String colors, int freight,
                                         String description) {
        // Ids follow list order, so the first commodity is 1, the next 2; commodityId repeats the
        // id for the app's other field name.
        int id = commodities.size() + 1;
        commodities.add(bean("id", id, "commodityId", id, "type", type, "name", name, "price", price,
                "colors", colors, "freight", freight, "keep", 0, "iconUrl", "", "bannerUrl", "",
                "descUrl", "about:blank", "description", description, "createAt", System.currentTimeMillis()));
        return id;
    }

    /**
     * Publishes a new version of the app (must 0: the user may skip it), which checkVersion offers
     * to an older app; null withdraws it.
     */
    public synchronized void release(String version, int must, String desc, String url) {
        // The bean is what checkVersion hands back unchanged as its data.
        release = version == null ? null : bean("version", version, "must", must, "desc", desc, "url", url);
    }

    /** An announcement as the vendor posts it, listed newest first. */
    public synchronized void announce(String imgUrl, String contentUrl) {
        // Arguments are read left to right, so id and aId both take the counter's current value,
        // e.g. 7 and 7, and only then is it raised to 8; index 0 puts the newest first.
        announcements.add(0, bean("id", nextId, "aId", nextId++, "imgUrl", imgUrl, "contentUrl", contentUrl,
                "createAt", System.currentTimeMillis()));
    }

    /**
     * WeChat Pay's notice that the order was paid, and how far the shop has sent it (0 to ship, 1
     * shipped, 2 received). Orders stay unpaid unless a test calls this.
     */
    public synchronized void orderPaid(int orderId, int logistic) {
        // An unknown order id changes nothing; status 2 is what myOrder treats as paid, and
        // logistic picks its tab.
        for (Row r : orders) {
            if (r.bean.get("id").getAsInt() == orderId) {
                r.bean.addProperty("status", 2);
                r.bean.addProperty("logistic", logistic);
            }
        }
    }

    /**
     * The last verification code sent to an account (what the text message or e-mail would carry).
     */
    public synchronized String verificationCode(String account) {
        // Null when no code was asked for or the last one was already used by register or forget.
        return codes.get(account);
    }

    /**
     * All public methods and handle are synchronized on this object, so each request sees and
     * leaves the lists whole.
     */
    synchronized JsonObject handle(String path, JsonObject p, String token) {
        Endpoint endpoint = open.get(path);
        // Sessions are keyed only by the UUID strings signIn makes, so a missing token finds no
        // user.
        User me = sessions.get(token == null ? "" : token);
        if (endpoint == null) {
            endpoint = signedIn.get(path);
            if (endpoint == null) {
                // A path in neither map gives null, not a coded answer; the caller decides how to
                // reply.
                return null;
            }
            if (me == null) {
                // The session is checked only for signed-in paths; open paths run with me null.
                return result("3001", null);
            }
        }
        try {
            return result(OK, endpoint.answer(p, me));
        } catch (Fail fail) {
            return result(fail.code, null);
        }
    }

    private JsonObject result(String code, Object data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", OK.equals(code) ? "success" : "error " + code);
        // JSON from the endpoints goes in as it is; other values such as the upload token string
        // or a List of beans go through Gson; null data becomes JSON null.
        result.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return result;
    }

    // ---- accounts -------------------------------------------------------------------------------

    private void accounts() {
        open.put("user/getCode", (p, me) -> {
            // Six digits, zero-filled, e.g. 42 gives "000042"; asking again replaces the earlier
            // code for that account.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(s(p, "account"), code);
            return null;
        });
        open.put("user/userIsExist", (p, me) -> {
            // Always answers with a failure code: 4004 means the account exists, 4002 that it does
            // not; it never answers 200.
            throw new Fail(userByAccount(s(p, "account")) != null ? "4004" : "4002");
        });
        open.put("user/register", (p, me) -> {
            String account = s(p, "account");
            if (userByAccount(account) != null) throw new Fail("4004");
            // Runs after the duplicate check, so a taken account answers 4004 without using up its
            // code.
            checkCode(account, s(p, "code"));
            User user = new User();
            user.id = nextId++;
            user.account = account;
            user.password = s(p, "password");
            // The nickname starts as the account until user/modify sets one.
            user.nickName = account;
            users.add(user);
            return null;
        });
        open.put("user/forget", (p, me) -> {
            User user = userByAccount(s(p, "account"));
            if (user == null) throw new Fail("4002");
            // A valid code lets the password be reset without the old one; the code is then used
            // up.
            checkCode(user.account, s(p, "code"));
            user.password = s(p, "password");
            return null;
        });
        open.put("user/loginByPassword", (p, me) -> {
            User user = userByAccount(s(p, "account"));
            if (user == null) throw new Fail("4002");
            // Unknown account gives 4002 and a wrong password 8000, so the app can tell them
            // apart.
            if (!user.password.equals(s(p, "password"))) throw new Fail("8000");
            return signIn(user);
        });
        open.put("user/loginByOther", (p, me) -> {
            User user = userByAccount(s(p, "account"));
            // A third-party sign-in creates the account on first use with a random password, so
            // password sign-in cannot match it, and keeps the type sent.
            if (user == null) {
                user = new User();
                user.id = nextId++;
                user.account = s(p, "account");
                user.password = UUID.randomUUID().toString();
                user.type = s(p, "type");
                users.add(user);
            }
            // Nickname and picture are refreshed from the third party on every sign-in, replacing
            // any set with user/modify.
            user.nickName = s(p, "nickname");
            user.picUrl = s(p, "headimgurl");
            return signIn(user);
        });
        // The user read is the one named by userId in the request, not necessarily the signed-in
        // one.
        signedIn.put("user/getInfo", (p, me) -> userBean(user(i(p, "userId"))));
        signedIn.put("user/modify", (p, me) -> {
            User user = user(i(p, "userId"));
            user.nickName = s(p, "nickName");
            user.userName = s(p, "userName");
            user.idCard = s(p, "idCard");
            // An empty or missing idCard sets uStatus back to 0.
            user.uStatus = isEmpty(user.idCard) ? 0 : 1;
            return null;
        });
        // The upload token is made by the qiniu server passed to the constructor, for the key the
        // app will upload under.
        signedIn.put("user/getToken", (p, me) -> qiniu.uploadToken(s(p, "key")));
        signedIn.put("user/upImageUrl", (p, me) -> {
            User user = user(i(p, "userId"));
            // Returns the full URL, which the app shows and which getInfo reports as picUrl.
            user.picUrl = baseUrl + "files/" + s(p, "url");
            return user.picUrl;
        });
        signedIn.put("user/updateCid", (p, me) -> null);
        signedIn.put("user/checkVersion", (p, me) ->
                release != null && VersionUtils.compare(release.get("version").getAsString(), s(p, "version")) > 0 ? release : null);
        signedIn.put("user/findUser", (p, me) -> {
            User user = userByAccount(s(p, "account"));
            if (user == null) throw new Fail("4002");
            // Only the id is returned, which the app then uses as friendId.
            return bean("id", user.id);
        });
        signedIn.put("user/getAddressList", (p, me) -> beans(rowsOf(addresses, i(p, "userId"), null)));
        signedIn.put("user/addAddress", (p, me) -> {
            // A new address starts not default (df 0).
            JsonObject address = bean("id", nextId++, "df", 0);
            fillAddress(address, p);
            addresses.add(new Row(i(p, "userId"), null, address));
            return null;
        });
        signedIn.put("user/updateAddress", (p, me) -> {
            JsonObject address = row(addresses, i(p, "userId"), i(p, "id")).bean;
            fillAddress(address, p);
            // df is set on this address only; the others keep theirs.
            address.addProperty("df", i(p, "df"));
            return null;
        });
        signedIn.put("user/setDefaultAddress", (p, me) -> {
            // Checks first that the address is the user's, answering 5003 before any flag changes.
            row(addresses, i(p, "userId"), i(p, "id"));
            for (Row r : rowsOf(addresses, i(p, "userId"), null)) {
                // Exactly one of the user's addresses ends with df 1, the one named by id.
                r.bean.addProperty("df", r.bean.get("id").getAsInt() == i(p, "id") ? 1 : 0);
            }
            return null;
        });
        signedIn.put("user/deleteAddress", (p, me) -> {
            addresses.remove(row(addresses, i(p, "userId"), i(p, "id")));
            return null;
        });
    }

    private JsonObject signIn(User user) {
        // Drops every earlier token of the user, so a second sign-in makes the first device's
        // calls answer 3001.
        sessions.values().removeIf(u -> u == user);
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        user.loginAt = System.currentTimeMillis();
        // The token goes back to the app, which sends it as the token header on later calls.
        return bean("token", token, "userId", user.id);
    }

    private void checkCode(String account, String code) throws Fail {
        // A missing code or one that differs from the last one sent gives 2001; the code stays
        // usable after a wrong try.
        if (code == null || !code.equals(codes.get(account))) throw new Fail("2001");
        // Removed only on a match, so a right code works once.
        codes.remove(account);
    }

    /**
     * "userId" carries the account text while "id" carries the number; loginAt is sent as text.
     */
    private JsonObject userBean(User user) {
        return bean("id", user.id, "userId", user.account, "nickName", user.nickName, "picUrl", user.picUrl,
                "idCard", user.idCard, "userName", user.userName, "uStatus", user.uStatus, "appCode", "",
                "loginAt", String.valueOf(user.loginAt), "type", user.type, "status", 1);
    }

    private static void fillAddress(JsonObject address, JsonObject p) {
        for (String key : Arrays.asList("userName", "userTel", "country", "city", "address")) {
            address.addProperty(key, s(p, key));
        }
    }

    // ---- locks ----------------------------------------------------------------------------------

    private void lockPaths() {
        // Both lookups ignore case and answer 5007 for a lock that was never added; no access is
        // needed, so the app can read a lock before binding it.
        signedIn.put("lock/getDeviceInfo", (p, me) -> lockBean(device("barcode", s(p, "barcode"))));
        signedIn.put("lock/queryDevice", (p, me) -> lockBean(device("mac", s(p, "mac"))));
        signedIn.put("lock/bind", (p, me) -> {
            Lock lock = device("mac", s(p, "mac"));
            // A lock that already has an owner answers 5001 to anyone else binding it.
            if (lock.owner != null) throw new Fail("5001");
            int userId = i(p, "userId");
            // Checked before the owner is set; the lock is still unowned here, so only the user's
            // other locks can clash (5005).
            checkName(userId, s(p, "name"), lock);
            lock.owner = userId;
            lock.name = s(p, "name");
            lock.updateAt = System.currentTimeMillis();
            return null;
        });
        signedIn.put("lock/unbind", (p, me) -> {
            // lock(p) already requires ownership or a share, else 5003.
            Lock lock = lock(p);
            if (lock.owner != null && lock.owner == i(p, "userId")) {
                // The owner leaving frees the lock for a new bind, takes away every share and
                // drops access requests for it; kept passwords, cards and logs remain.
                lock.owner = null;
                lock.shared.clear();
                authRequests.removeIf(r -> r.lock.equals(String.valueOf(lock.id)));
            } else {
                // Anyone else only gives up their own share.
                lock.shared.remove(i(p, "userId"));
            }
            return null;
        });
        signedIn.put("lock/getLockList", (p, me) -> {
            int userId = i(p, "userId");
            JsonArray list = new JsonArray();
            for (Lock lock : locks) {
                // Lists owned and shared locks; a shared lock always has an owner, because
                // unbinding by the owner clears the shares, so deviceBean finds one.
                if ((lock.owner != null && lock.owner == userId) || lock.shared.contains(userId)) {
                    list.add(deviceBean(lock, userId));
                }
            }
            return list;
        });
        signedIn.put("lock/editLockInfo", (p, me) -> {
            Lock lock = lock(p);
            // Each field changes only when the request carries it; a rename is checked against the
            // user's other locks first.
            if (p.has("name")) {
                checkName(i(p, "userId"), s(p, "name"), lock);
                lock.name = s(p, "name");
            }
            if (p.has("lockPwd")) {
                lock.lockPwd = s(p, "lockPwd");
            }
            // The time is stamped even when neither field was sent.
            lock.updateAt = System.currentTimeMillis();
            return null;
        });
        signedIn.put("lock/resetDevice", (p, me) -> {
            // Clears passwords, cards and fingerprints only; members and their fingerprints stay.
            String lockId = String.valueOf(lock(p).id);
            passwords.removeIf(r -> r.lock.equals(lockId));
            cards.removeIf(r -> r.lock.equals(lockId));
            fingerprints.removeIf(r -> r.lock.equals(lockId));
            return null;
        });
        // Passwords get no clear path (null), only add, list and delete by id.
        keptPerLock("lock/addPassword", "lock/queryPasswordList", "lock/deletePassword", null, passwords, "id",
                "name", "password");
        keptPerLock("lock/addFingerprint", "lock/fingerprintList", "lock/deleteFingerprint", "lock/clearFingerprint",
                fingerprints, "id", "name", "zwId", "lockId");
        // Cards are deleted by doorId, and their niceName is filled from the request's cardName.
        keptPerLock("lock/addDoorCard", "lock/queryDoorCard", "lock/deleteDoorCard", "lock/cleanDoorCard", cards,
                "doorId", "name", "cardNumber", "doorId", "niceName:cardName");
        // Members list under lock/getZW.
        keptPerLock("lock/addMember", "lock/getZW", "lock/deleteMember", "lock/clearMember", members, "id", "name",
                "lockId");
        // The list path registered here is replaced by the lock/queryZw just below, which also
        // filters by member.
        keptPerLock("lock/addZw", "lock/queryZw", "lock/deleteZW", null, memberFingerprints, "id", "zwId", "type",
                "memberId", "lockId");
        signedIn.put("lock/queryZw", (p, me) -> {
            JsonArray list = new JsonArray();
            for (Row r : rowsOf(memberFingerprints, null, String.valueOf(lock(p).id))) {
                // Compared as text, so a memberId stored as the number 5 matches a request's "5".
                if (r.bean.get("memberId").getAsString().equals(s(p, "memberId"))) {
                    list.add(r.bean);
                }
            }
            return list;
        });
        signedIn.put("lock/updateMember", (p, me) -> {
            // The member, fingerprint or card is found by its key within this lock, else 5003.
            row(members, String.valueOf(lock(p).id), "id", s(p, "id")).bean.addProperty("name", s(p, "name"));
            return null;
        });
        signedIn.put("lock/updateAlert", (p, me) -> {
            row(memberFingerprints, String.valueOf(lock(p).id), "id", s(p, "id")).bean.addProperty("alert", i(p, "alert"));
            return null;
        });
        signedIn.put("lock/updateCardInfo", (p, me) -> {
            row(cards, String.valueOf(lock(p).id), "doorId", s(p, "doorId")).bean.addProperty("niceName", s(p, "cardName"));
            return null;
        });
        signedIn.put("lock/upUseLockLog", (p, me) -> {
            Lock lock = lock(p);
            User user = user(i(p, "userId"));
            // Each report overwrites the battery level; firmware only when the report names a
            // non-empty version.
            lock.electricity = s(p, "electricity");
            if (!isEmpty(s(p, "firmwareVersion"))) {
                lock.firmwareVersion = s(p, "firmwareVersion");
            }
            // lat, lon and firmwareVersion are kept as sent, JSON null when missing; createAt is
            // stored as text.
            useLogs.add(new Row(user.id, String.valueOf(lock.id), bean("lat", p.get("lat"), "lon", p.get("lon"),
                    "firmwareVersion", p.get("firmwareVersion"),
                    "status", i(p, "status"), "type", i(p, "type"), "name", lock.name,
                    "createAt", String.valueOf(System.currentTimeMillis()), "nickName", user.nickName,
                    "userId", user.account)));
            return null;
        });
        // The P variants narrow the same lists to one lockId.
        signedIn.put("lock/getUseLockLog", (p, me) -> logs(useLogs, i(p, "userId"), null));
        signedIn.put("lock/useLockLogP", (p, me) -> logs(useLogs, i(p, "userId"), lockId(p)));
        signedIn.put("lock/getShareLockLog", (p, me) -> logs(shareLogs, i(p, "userId"), null));
        signedIn.put("lock/shareLockLogP", (p, me) -> logs(shareLogs, i(p, "userId"), lockId(p)));
        signedIn.put("lock/getWarnLog", (p, me) -> {
            int userId = i(p, "userId");
            JsonArray list = new JsonArray();
            // Walked from the end so the newest alert comes first.
            for (int n = warnLogs.size() - 1; n >= 0; n--) {
                Row r = warnLogs.get(n);
                Lock lock = lockById(Integer.parseInt(r.lock));
                // Access is checked now, not when the alert was kept, so a user who lost a lock
                // stops seeing its alerts.
                boolean hasLock = (lock.owner != null && lock.owner == userId) || lock.shared.contains(userId);
                if (hasLock && (lockId(p) == null || r.lock.equals(lockId(p)))) {
                    list.add(r.bean);
                }
            }
            return list;
        });
        // 0 marks the lock open, 1 closed; the lock is found by barcode and the user must own or
        // share it.
        signedIn.put("lock/gprsOpenLock", (p, me) -> gprs(p, 0));
        signedIn.put("lock/gprsClose", (p, me) -> gprs(p, 1));
        signedIn.put("lock/requestAuth", (p, me) -> {
            // No access check, since the requester has none yet; the lock must exist (5007) and be
            // bound (5003).
            Lock lock = lockById(i(p, "lockId"));
            if (lock.owner == null) throw new Fail("5003");
            boolean pending = authRequests.stream().anyMatch(r -> r.user == me.id
                    && r.lock.equals(String.valueOf(lock.id)) && r.bean.get("status").getAsInt() == 0);
            // Owning, already sharing, or having a request still pending all answer 5002, so each
            // user has at most one pending request per lock.
            if (lock.owner == me.id || lock.shared.contains(me.id) || pending) throw new Fail("5002");
            User owner = user(lock.owner);
            long now = System.currentTimeMillis();
            // account and name describe the owner, and requestAccount and requestName the
            // requester; pid is the owner id that requestAuthList and authHandler match on.
            authRequests.add(new Row(me.id, String.valueOf(lock.id), bean("id", nextId++, "uid", me.id,
                    "account", owner.account, "name", owner.nickName, "picUrl", me.picUrl, "barcode", lock.barcode,
                    "pid", owner.id, "lockId", lock.id, "lockName", lock.name, "createAt", now, "updateAt", now,
                    "status", 0, "requestAccount", me.account, "requestName", me.nickName)));
            return null;
        });
        signedIn.put("lock/requestAuthList", (p, me) -> {
            JsonArray list = new JsonArray();
            for (Row r : authRequests) {
                // Only pending requests addressed to the uid as owner are listed, so answered ones
                // drop out.
                if (r.bean.get("pid").getAsInt() == i(p, "uid") && r.bean.get("status").getAsInt() == 0) {
                    list.add(r.bean);
                }
            }
            return list;
        });
        signedIn.put("lock/authHandler", (p, me) -> {
            // Only the owner the request was sent to can answer it; any other id gives 5003.
            Row request = authRequests.stream().filter(r -> r.bean.get("id").getAsInt() == i(p, "id")
                    && r.bean.get("pid").getAsInt() == me.id).findFirst().orElseThrow(() -> new Fail("5003"));
            request.bean.addProperty("status", i(p, "status"));
            request.bean.addProperty("updateAt", System.currentTimeMillis());
            // Status 1 grants access and logs the lend; any other status only records the answer.
            if (i(p, "status") == 1) {
                share(me, lockById(Integer.parseInt(request.lock)), request.user, true);
            }
            return null;
        });
        signedIn.put("lock/authLock", (p, me) -> authLock(p, true));
        signedIn.put("lock/unAuthLock", (p, me) -> authLock(p, false));
        signedIn.put("lock/getLockAuth", (p, me) -> {
            int userId = i(p, "userId");
            Lock lock = lockById(i(p, "lockId"));
            JsonArray list = new JsonArray();
            // One row per friend of userId in the order they were added, with isAuth 1 when that
            // friend shares the lock.
            for (Map.Entry<Integer, String> friend : friendsOf(userId).entrySet()) {
                User user = user(friend.getKey());
                list.add(bean("id", user.id, "userId", user.account, "nickName", user.nickName, "picUrl", user.picUrl,
                        "remark", friend.getValue(), "isAuth", lock.shared.contains(user.id) ? 1 : 0));
            }
            return list;
        });
        signedIn.put("lock/getAuthLock", (p, me) -> {
            int userId = i(p, "userId");
            int friendId = i(p, "friendId");
            JsonArray list = new JsonArray();
            for (Lock lock : locks) {
                // Only locks userId owns are listed, each marked by whether friendId shares it.
                if (lock.owner != null && lock.owner == userId) {
                    list.add(bean("lockId", lock.id, "name", lock.name, "mac", lock.mac, "barcode", lock.barcode,
                            "isAuth", lock.shared.contains(friendId) ? 1 : 0));
                }
            }
            return list;
        });
    }

    /**
     * add, list, delete (by idKey) and clear of items kept per lock; "key:param" takes the bean's key
     * from another request key.
     */
    private void keptPerLock(String add, String list, String delete, String clear, List<Row> rows,
                             String idKey, String... keys) {
        signedIn.put(add, (p, me) -> {
            Lock lock = lock(p);
            JsonObject item = bean("id", nextId++, "createTime", System.currentTimeMillis());
            for (String key : keys) {
                String[] names = key.split(":");
                item.add(names[0], p.get(names[names.length - 1]));
            }
            rows.add(new Row(i(p, "userId"), String.valueOf(lock.id), item));
            return null;
        });
        signedIn.put(list, (p, me) -> beans(rowsOf(rows, null, String.valueOf(lock(p).id))));
        signedIn.put(delete, (p, me) -> {
            Lock lock = lock(p);
            rows.remove(row(rows, String.valueOf(lock.id), idKey, s(p, idKey)));
            return null;
        });
        if (clear != null) {
            signedIn.put(clear, (p, me) -> {
                String lockId = String.valueOf(lock(p).id);
                rows.removeIf(r -> r.lock.equals(lockId));
                return null;
            });
        }
    }

    private Object gprs(JsonObject p, int isLock) throws Fail {
        Lock lock = device("barcode", s(p, "barcode"));
        checkAccess(lock, i(p, "userId"));
        lock.isLock = isLock;
        return null;
    }

    private Object authLock(JsonObject p, boolean grant) throws Fail {
        User owner = user(i(p, "userId"));
        Lock lock = lockById(i(p, "lockId"));
        // Only the lock's owner, named by userId, may lend or take back access.
        if (lock.owner == null || lock.owner != owner.id) throw new Fail("5003");
        // receiverIds is comma-separated, e.g. "7,9" lends to users 7 and 9 in turn; nothing is
        // undone when a later id fails, so earlier ones keep their change.
        for (String id : s(p, "receiverIds").split(",", -1)) {
            share(owner, lock, Integer.parseInt(id), grant);
        }
        return null;
    }

    private void share(User owner, Lock lock, int userId, boolean grant) throws Fail {
        // An unknown user answers 4002 before any change.
        User user = user(userId);
        if (grant) {
            lock.shared.add(userId);
            // a lend, kept under the friend lent to; listed to them and to the lock's owner
            shareLogs.add(new Row(userId, String.valueOf(lock.id), bean("remark", friendsOf(owner.id).get(userId),
                    "name", lock.name, "createAt", String.valueOf(System.currentTimeMillis()),
                    "nickName", user.nickName, "userId", user.account)));
        } else {
            // Taking access back keeps no log.
            lock.shared.remove(userId);
        }
    }

    private JsonObject lockBean(Lock lock) {
        // The short form used when the app looks up a lock before binding; it carries no keys.
        return bean("id", lock.id, "mac", lock.mac, "barcode", lock.barcode, "name", lock.name, "type", lock.type);
    }

    /**
     * The list row; lockKey, lockPwd and mac travel only inside encryptedData, which
     * DeviceListBean.setData decodes. useLock: who opened the lock last; remakeName: its owner as
     * the user has remarked them (else their nickname).
     */
    private JsonObject deviceBean(Lock lock, int userId) throws Fail {
        // lock.owner must be set; getLockList only passes owned or shared locks.
        User owner = user(lock.owner);
        // The lister's remark for the owner; an owner listing their own lock has no such remark,
        // so their nickname is shown.
        String remark = friendsOf(userId).get(owner.id);
        return bean("id", lock.id, "name", lock.name, "electricity", lock.electricity,
                "isAdmin", lock.owner == userId ? 0 : 1, "isLock", lock.isLock, "barcode", lock.barcode,
                "account", owner.account, "deviceId", lock.deviceId, "firmwareVersion", lock.firmwareVersion,
                "type", lock.type, "update_at", lock.updateAt, "encryptedData", encryptedData(lock),
                "useLock", openedBy(lock), "remakeName", isEmpty(remark) ? owner.nickName : remark);
    }

    /** The nickname of the last open record (status 1) of the lock; null when it was never opened. */
    private String openedBy(Lock lock) {
        // From the newest entry back; a status other than 0 counts as an opening.
        for (int n = useLogs.size() - 1; n >= 0; n--) {
            Row r = useLogs.get(n);
            if (r.lock.equals(String.valueOf(lock.id)) && r.bean.get("status").getAsInt() != 0) {
                return r.bean.get("nickName").getAsString();
            }
        }
        return null;
    }

    /**
     * "lockKey&lockPwd&mac", zero-filled to whole blocks, encrypted with the key placeholder, as hex
     * text in Base64: the reverse of what setData does.
     */
    private static String encryptedData(Lock lock) {
        byte[] plain = (lock.lockKey + "&" + lock.lockPwd + "&" + lock.mac).getBytes(StandardCharsets.UTF_8);
        // Rounds the length up to a multiple of 16 with zero bytes, e.g. 20 bytes become 32, while
        // 32 stays 32.
        plain = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        byte[] encrypted = CryptoUtil.encrypt(plain, HexUtil.hexToBytes(DEVICE_DATA_KEY));
        // The encrypted bytes become hex text, and that text's UTF-8 bytes are then
        // Base64-encoded.
        return Base64.getEncoder().encodeToString(HexUtil.toHexString(encrypted).getBytes(StandardCharsets.UTF_8));
    }

    private Lock device(String key, String value) throws Fail {
        for (Lock lock : locks) {
            // Any key other than "mac" compares barcodes; a null value matches nothing and gives
            // 5007.
            if (value != null && value.equalsIgnoreCase("mac".equals(key) ? lock.mac : lock.barcode)) {
                return lock;
            }
        }
        throw new Fail("5007");
    }

    private Lock lockById(int id) throws Fail {
        for (Lock lock : locks) {
            if (lock.id == id) {
                return lock;
            }
        }
        // Locks are never removed, so 5007 means the id was never added.
        throw new Fail("5007");
    }

    /** The request's lock, which its userId must own or have access to (else 5003). */
    private Lock lock(JsonObject p) throws Fail {
        Lock lock = lockById(i(p, "lockId"));
        checkAccess(lock, i(p, "userId"));
        return lock;
    }

    private static String lockId(JsonObject p) {
        return s(p, "lockId");
    }

    private static void checkAccess(Lock lock, int userId) throws Fail {
        // Passes for the owner or anyone the lock is shared with.
        if ((lock.owner == null || lock.owner != userId) && !lock.shared.contains(userId)) throw new Fail("5003");
    }

    /** Another lock of the user's with that name gives 5005. */
    private void checkName(int userId, String name, Lock named) throws Fail {
        for (Lock lock : locks) {
            // Names are compared with case; the lock being named is skipped, so keeping a lock's
            // own name is allowed.
            if (lock != named && lock.owner != null && lock.owner == userId && lock.name.equals(name)) throw new Fail("5005");
        }
    }

    private JsonArray logs(List<Row> rows, int userId, String lockId) throws Fail {
        JsonArray list = new JsonArray();
        // Newest first; a row is shown to the user it is kept under and to the lock's current
        // owner, optionally narrowed to one lock.
        for (int n = rows.size() - 1; n >= 0; n--) {
            Row r = rows.get(n);
            Lock lock = lockById(Integer.parseInt(r.lock));
            boolean mine = r.user == userId || (lock.owner != null && lock.owner == userId);
            if (mine && (lockId == null || r.lock.equals(lockId))) {
                // A copy, so the per-lister isAuth below never touches the kept row.
                JsonObject bean = r.bean.deepCopy();
                if (rows == shareLogs) {
                    // a lend reads from the lister's side: 1 to the friend lent to, 0 to the owner
                    bean.addProperty("isAuth", r.user == userId ? 1 : 0);
                }
                list.add(bean);
            }
        }
        return list;
    }

    // ---- friends --------------------------------------------------------------------------------

    private void friendPaths() {
        signedIn.put("user/sendFriends", (p, me) -> {
            int userId = i(p, "userId");
            User friend = user(i(p, "friendId"));
            // Already friends answers 4003.
            if (friendsOf(userId).containsKey(friend.id)) throw new Fail("4003");
            // A repeated request replaces the earlier one, so each sender and receiver pair is
            // pending at most once.
            friendRequests.removeIf(r -> r[0] == userId && r[1] == friend.id);
            friendRequests.add(new int[]{userId, friend.id});
            return null;
        });
        signedIn.put("user/getReqFriendList", (p, me) -> {
            JsonArray list = new JsonArray();
            for (int[] r : friendRequests) {
                if (r[1] == i(p, "userId")) {
                    // Lists the senders of requests addressed to userId, with an empty remark.
                    list.add(friendBean(user(r[0]), ""));
                }
            }
            return list;
        });
        signedIn.put("user/addFriend", (p, me) -> {
            int userId = i(p, "userId");
            int friendId = i(p, "friendId");
            // The request from friendId to userId must be pending, else 4002; it is removed
            // whatever the answer.
            if (!friendRequests.removeIf(r -> r[0] == friendId && r[1] == userId)) throw new Fail("4002");
            // Only status "2" accepts, making both friends with empty remarks; any other status
            // declines.
            if ("2".equals(s(p, "status"))) {
                friendsOf(userId).put(friendId, "");
                friendsOf(friendId).put(userId, "");
            }
            return null;
        });
        signedIn.put("user/getFriendList", (p, me) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, String> friend : friendsOf(i(p, "userId")).entrySet()) {
                list.add(friendBean(user(friend.getKey()), friend.getValue()));
            }
            return list;
        });
        signedIn.put("user/deleteFriend", (p, me) -> {
            int userId = i(p, "userId");
            int friendId = i(p, "friendId");
            friendsOf(userId).remove(friendId);
            friendsOf(friendId).remove(userId);
            for (Lock lock : locks) {
                // Lends between the two end both ways: on userId's locks friendId loses access,
                // and on friendId's locks userId does.
                if (lock.owner != null && (lock.owner == userId || lock.owner == friendId)) {
                    lock.shared.remove(lock.owner == userId ? friendId : userId);
                }
            }
            return null;
        });
        signedIn.put("user/editFriendRemark", (p, me) -> {
            Map<Integer, String> mine = friendsOf(i(p, "userId"));
            // Only the asker's own remark for the friend changes; the friend's remark for them
            // stays.
            if (!mine.containsKey(i(p, "friendId"))) throw new Fail("4002");
            mine.put(i(p, "friendId"), s(p, "remark"));
            return null;
        });
    }

    private Map<Integer, String> friendsOf(int userId) {
        // Even a read stores an empty map for the user; LinkedHashMap keeps friends in the order
        // they were added.
        return friends.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private JsonObject friendBean(User user, String remark) {
        return bean("id", user.id, "userId", user.account, "nickName", user.nickName, "remark", remark,
                "picUrl", user.picUrl);
    }

    // ---- messages -------------------------------------------------------------------------------

    private void messagePaths() {
        signedIn.put("message/announcementList", (p, me) -> page(announcements, i(p, "page"), i(p, "limit")));
        signedIn.put("message/requestAuth", (p, me) -> {
            int sid = i(p, "sid");
            int gid = i(p, "gid");
            // The receiver must exist (4002); the message is kept under the sender, with the
            // receiver's id in the lock field.
            user(gid);
            messages.add(new Row(sid, String.valueOf(gid), bean("id", nextId++, "sUid", sid, "gUid", gid,
                    "message", s(p, "content"), "createAt", System.currentTimeMillis(), "type", i(p, "type"))));
            return null;
        });
        signedIn.put("message/messageList", (p, me) -> {
            int uid = i(p, "uid");
            int pid = i(p, "pid");
            List<JsonObject> talk = new ArrayList<>();
            for (Row r : messages) {
                int to = Integer.parseInt(r.lock);
                // Messages in either direction between uid and pid, in the order sent.
                if ((r.user == uid && to == pid) || (r.user == pid && to == uid)) {
                    talk.add(r.bean);
                }
            }
            // page 0 holds the latest messages; each page in the order they were sent, as the chat
            // puts it above the pages after it
            int end = Math.max(0, talk.size() - i(p, "page") * i(p, "limit"));
            // E.g. 25 messages with limit 10: page 0 gives messages 15 to 24, page 1 gives 5 to
            // 14, page 2 gives 0 to 4 and page 3 gives none; page then returns that slice whole.
            return page(talk.subList(Math.max(0, end - i(p, "limit")), end), 0, i(p, "limit"));
        });
        signedIn.put("message/lastMessage", (p, me) -> {
            int uid = i(p, "uid");
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            // From the newest back, so the first message seen with each other user is the latest
            // of that conversation, and conversations list newest first.
            for (int n = messages.size() - 1; n >= 0; n--) {
                Row r = messages.get(n);
                int to = Integer.parseInt(r.lock);
                int other = r.user == uid ? to : r.user;
                // isNew is 1 when that latest message was sent to uid, 0 when uid sent it; rename
                // is uid's remark and may be null.
                if ((r.user == uid || to == uid) && !last.containsKey(other)) {
                    User user = user(other);
                    last.put(other, bean("uid", other, "avatar", user.picUrl, "createAt", r.bean.get("createAt"),
                            "rename", friendsOf(uid).get(other), "message", r.bean.get("message"),
                            "nickname", user.nickName, "username", user.account, "isNew", to == uid ? 1 : 0,
                            "type", r.bean.get("type")));
                }
            }
            int page = 0;
            try {
                // A missing page gives null, which parseInt also rejects, so it is read as the
                // first page as well.
                page = Integer.parseInt(s(p, "page"));
            } catch (NumberFormatException e) {
                // an empty page is the first one
            }
            return page(new ArrayList<>(last.values()), page, i(p, "limit"));
        });
        signedIn.put("message/pushCircle", (p, me) -> {
            // Kept under uid with no lock.
            circles.add(new Row(i(p, "uid"), null, bean("content", s(p, "content"), "url", s(p, "url"))));
            return null;
        });
    }

    // ---- shop and orders ------------------------------------------------------------------------

    private void shopPaths() {
        // A list of beans, which result turns into JSON through Gson.
        signedIn.put("shop/groupType", (p, me) -> shopTypes);
        signedIn.put("shop/bannerList", (p, me) -> {
            JsonArray list = new JsonArray();
            for (JsonObject commodity : commodities) {
                // One banner per commodity, using its banner picture and name.
                list.add(bean("imgUrl", commodity.get("bannerUrl"), "description", commodity.get("name")));
            }
            return list;
        });
        signedIn.put("shop/commodityList", (p, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject commodity : commodities) {
                if (commodity.get("type").getAsInt() == i(p, "type")) {
                    // The keep flag here is for the signed-in user, while commodityInfo and the
                    // keep list use the request's uid.
                    list.add(commodityBean(commodity, me.id));
                }
            }
            return page(list, i(p, "page"), i(p, "limit"));
        });
        signedIn.put("shop/commodityInfo", (p, me) -> commodityBean(commodity(i(p, "commodityId")), i(p, "uid")));
        signedIn.put("shop/commodityKeep", (p, me) -> {
            commodity(i(p, "commodityId"));
            // A set, so keeping the same goods twice adds nothing; the goods must exist (5007),
            // while deleting a keep checks nothing.
            keeps.add(i(p, "uid") + "/" + i(p, "commodityId"));
            return null;
        });
        signedIn.put("shop/deleteCommodityKeep", (p, me) -> {
            keeps.remove(i(p, "uid") + "/" + i(p, "commodityId"));
            return null;
        });
        signedIn.put("shop/commodityKeepList", (p, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject commodity : commodities) {
                JsonObject item = commodityBean(commodity, i(p, "uid"));
                if (item.get("keep").getAsInt() == 1) {
                    list.add(item);
                }
            }
            return page(list, i(p, "page"), i(p, "limit"));
        });
        signedIn.put("order/order", (p, me) -> {
            JsonObject commodity = commodity(i(p, "commodity_id"));
            int id = nextId++;
            // A new order is unpaid (status 1, logistic 0); tradeId joins "T", the time and the
            // id; name, colours and freight are copied from the goods when ordered.
            JsonObject order = bean("id", id, "tradeId", "T" + System.currentTimeMillis() + id, "uid", i(p, "uid"),
                    "status", 1, "logistic", 0, "totalFee", i(p, "totalFee"), "unitPrice", i(p, "unitPrice"),
                    "quantity", i(p, "quantity"), "details", s(p, "details"), "address", s(p, "address"),
                    "commodityId", commodity.get("id"), "name", commodity.get("name"), "iconUrl", commodity.get("iconUrl"),
                    "colors", commodity.get("colors"), "freight", commodity.get("freight"),
                    "description", commodity.get("description"), "payType", 0, "createAt", System.currentTimeMillis());
            orders.add(new Row(i(p, "uid"), null, order));
            return order;
        });
        signedIn.put("order/myOrder", (p, me) -> {
            List<JsonObject> list = new ArrayList<>();
            for (int n = orders.size() - 1; n >= 0; n--) {
                Row r = orders.get(n);
                // tabs: 0 all, 1 unpaid, 2 paid and to ship, 3 shipped and to receive
                int status = r.bean.get("status").getAsInt();
                int logistic = r.bean.get("logistic").getAsInt();
                // && binds tighter than ||, so the uid must match and then: tab 0 shows all, tab 1
                // unpaid orders, and tab t from 2 paid orders with logistic t - 2, e.g. tab 3
                // shows shipped ones.
                if (r.user == i(p, "uid") && (i(p, "status") == 0 || i(p, "status") == 1 && status == 1
                        || status == 2 && logistic == i(p, "status") - 2)) {
                    list.add(r.bean);
                }
            }
            return page(list, i(p, "page"), i(p, "limit"));
        });
        signedIn.put("order/deleteOrder", (p, me) -> {
            // An order not kept under uid answers 5003.
            orders.remove(row(orders, i(p, "uid"), i(p, "id")));
            return null;
        });
        // Payment is a stand-in too: the order stays unpaid, the answer only carries what the
        // WeChat SDK is handed.
        signedIn.put("pay/pay", (p, me) -> {
            // The order must be the userId's (5003); it stays unpaid, and prepayid is built from
            // its id.
            JsonObject order = row(orders, i(p, "userId"), i(p, "orderId")).bean;
            return bean("appid", "standin", "partnerid", "standin", "prepayid", "prepay" + order.get("id"),
                    "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin");
        });
    }

    private JsonObject commodity(int id) throws Fail {
        for (JsonObject commodity : commodities) {
            if (commodity.get("id").getAsInt() == id) {
                return commodity;
            }
        }
        // An unknown commodity answers 5007.
        throw new Fail("5007");
    }

    private JsonObject commodityBean(JsonObject commodity, int userId) {
        // A copy, so each user's keep flag never changes the listed goods.
        JsonObject item = commodity.deepCopy();
        item.addProperty("keep", keeps.contains(userId + "/" + commodity.get("id").getAsInt()) ? 1 : 0);
        return item;
    }

    // ---- helpers --------------------------------------------------------------------------------

    private User userByAccount(String account) {
        for (User user : users) {
            // Exact match with case; null when no account matches, which the paths turn into 4002
            // or use as "not taken".
            if (user.account.equals(account)) {
                return user;
            }
        }
        return null;
    }

    private User user(int id) throws Fail {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        // An unknown user id answers 4002.
        throw new Fail("4002");
    }

    private static List<Row> rowsOf(List<Row> rows, Integer user, String lock) {
        List<Row> result = new ArrayList<>();
        for (Row r : rows) {
            // A null filter lets every row through; lock.equals skips rows kept with no lock
            // whenever a lock is given.
            if ((user == null || r.user == user) && (lock == null || lock.equals(r.lock))) {
                result.add(r);
            }
        }
        return result;
    }

    /**
     * Looks only among the user's own rows, so another user's item id gives 5003 like a missing
     * one.
     */
    private static Row row(List<Row> rows, int user, int id) throws Fail {
        for (Row r : rowsOf(rows, user, null)) {
            if (r.bean.get("id").getAsInt() == id) {
                return r;
            }
        }
        throw new Fail("5003");
    }

    private static Row row(List<Row> rows, String lock, String key, String value) throws Fail {
        for (Row r : rowsOf(rows, null, lock)) {
            // Compares as text, and rows without the key are skipped.
            if (r.bean.has(key) && r.bean.get(key).getAsString().equals(value)) {
                return r;
            }
        }
        throw new Fail("5003");
    }

    private static JsonArray beans(List<Row> rows) {
        JsonArray list = new JsonArray();
        for (Row r : rows) {
            list.add(r.bean);
        }
        return list;
    }

    private static JsonArray page(List<JsonObject> items, int page, int limit) {
        JsonArray list = new JsonArray();
        // Items page * limit up to (page + 1) * limit - 1, e.g. page 2, limit 10 gives items 20 to
        // 29, fewer at the end; a limit of 0 gives none.
        for (int n = page * limit; n < items.size() && n < (page + 1) * limit; n++) {
            list.add(items.get(n));
        }
        return list;
    }

    private static JsonObject bean(Object... keysAndValues) {
        JsonObject bean = new JsonObject();
        for (int n = 0; n < keysAndValues.length; n += 2) {
            Object value = keysAndValues[n + 1];
            // Values go in pairs after their keys: JSON as it is, numbers as JSON numbers, null as
            // JSON null, anything else as its String.valueOf text.
            bean.add((String) keysAndValues[n], value == null ? null : value instanceof JsonElement
                    ? (JsonElement) value : value instanceof Number ? new JsonPrimitive((Number) value)
                    : new JsonPrimitive(String.valueOf(value)));
        }
        return bean;
    }

    private static int i(JsonObject p, String key) {
        // The key must be present; Gson's getAsInt also reads a number sent as text, such as "12".
        return p.get(key).getAsInt();
    }

    private static String s(JsonObject p, String key) {
        JsonElement value = p.get(key);
        // A missing key or JSON null gives null; a number comes back as its text.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
