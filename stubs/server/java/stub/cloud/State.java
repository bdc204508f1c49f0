// Stands in for the cloud service's database: users, tokens, verification codes, devices, splice boxes,
// groups, media, comments and likes/collects, held in memory. One State is shared by the HTTP and IM stand-ins.
package stub.cloud;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory state of the cloud stand-in. Every public method is synchronized on this object; code that
 * reads several fields together (the IM stand-in, tests) can do the same with {@code synchronized (state)}.
 */
public class State {

    /** SNs of the devices the stand-in knows; a test adds one to a user through the app ({@code device/add}). */
    public static final List<String> KNOWN_SNS = Collections.unmodifiableList(List.of(
            "SN0001", "SN0002", "SN0003", "SN0004", "SN0005", "SN0006", "SN0007", "SN0008", "SN0009"));
    /** Auth codes of the splice boxes the stand-in knows, all with the password {@link #BOX_PASSWORD}. */
    public static final List<String> KNOWN_BOXES = Collections.unmodifiableList(List.of(
            "BOX0001", "BOX0002", "BOX0003"));
    public static final String BOX_PASSWORD = "123456";
    /** Region sent back as areamark / regionId. */
    public static final String REGION = "cn-shanghai";

    public static class User {
        public long id;
        public String phone;        // without the country code
        public String phoneCode;    // country code, e.g. "86"
        public String email;
        public String password;
        public String nickName;
        public String avatar = "";
        public final Set<Long> follows = new LinkedHashSet<>();
        public final Set<Long> fans = new LinkedHashSet<>();
    }

    public static class Device {
        public long id;
        public String sn;
        public String name;
        public String model;
        public String modelName;
        public long ownerId;        // 0 = not bound
    }

    public static class Box {
        public long id;
        public String authCode;
        public String authPwd;
        public String name;
        public int rows = 2;
        public int cols = 2;
        public long ownerId;
    }

    public static class Group {
        public long id;
        public long ownerId;
        public String name;
        public int type;            // 1 hardware (sequential) group, 2 memory (div) group
        public final List<Long> deviceIds = new ArrayList<>();
        public final List<Long> boxIds = new ArrayList<>();
    }

    public static class Media {
        public long id;
        public long ownerId;
        public String title;
        public int type;            // 1 picture, 2 video
        public long mediaTypeId;
        public String cateid;
        public String url;
        public String coverUrl;
        public int status;
        public int pay;             // 0 free, 1 paid
        public boolean original;    // a creation its owner uploaded ("my creations"); status is its review state
        public long createTime = System.currentTimeMillis();
    }

    public static class Comment {
        public long id;
        public long mediaId;
        public long userId;
        public long parentId;       // 0 for a comment, else the comment replied to
        public String content;
        public long createTime = System.currentTimeMillis();
        public final Set<Long> likes = new LinkedHashSet<>();
    }

    /** One request as it reached the stand-in. */
    public static class Request {
        public final String method, path, query, body, token;

        Request(String method, String path, String query, String body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body == null || body.isEmpty() ? "" : " " + body);
        }
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();    // by SN
    public final Map<String, Box> boxes = new LinkedHashMap<>();         // by auth code
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    public final Map<Long, Media> media = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** media id -> ids of the users who liked / collected it. */
    public final Map<Long, Set<Long>> likes = new LinkedHashMap<>();
    public final Map<Long, Set<Long>> collects = new LinkedHashMap<>();
    /** Media categories answered by media/mediatype (maps with id,title,titleen,areamark,cateid,status,subs). */
    public final List<Map<String, Object>> categories = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();

    private final Map<String, String> activeCodes = new LinkedHashMap<>();
    private final Map<String, String> sentCodes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;
    private long nextGroupId = 3001;
    private long nextId = 50001;

    public State() {
        for (int i = 0; i < KNOWN_SNS.size(); i++) {
            addKnownDevice(KNOWN_SNS.get(i), i < 5 ? "iFAN2" : "iFAN");
        }
        for (String code : KNOWN_BOXES) {
            addKnownBox(code, BOX_PASSWORD);
        }
        addCategory(1, "风景", "Scenery", "1001");
        addCategory(2, "节日", "Festival", "1002");
        addCategory(3, "广告", "Advertising", "1003");
    }

    // ---- set-up helpers for tests ----

    /** Makes one more SN known (model "iFAN2" or "iFAN"); its device id follows the last one. */
    public synchronized Device addKnownDevice(String sn, String model) {
        Device d = new Device();
        d.id = 1001 + devices.size();
        d.sn = sn;
        d.name = sn;
        d.model = model;
        d.modelName = model;
        devices.put(sn, d);
        return d;
    }

    public synchronized Box addKnownBox(String authCode, String password) {
        Box b = new Box();
        b.id = 2001 + boxes.size();
        b.authCode = authCode;
        b.authPwd = password;
        b.name = authCode;
        boxes.put(authCode, b);
        return b;
    }

    public synchronized void addCategory(long id, String title, String titleen, String cateid) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("title", title);
        c.put("titleen", titleen);
        c.put("areamark", REGION);
        c.put("cateid", cateid);
        c.put("status", 1);
        c.put("subs", new ArrayList<>());
        categories.add(c);
    }

    /** Registers a user directly. {@code account} is a phone number (country code 86) or an e-mail address. */
    public synchronized User addUser(String account, String password, String nickName) {
        User u = new User();
        u.id = nextUserId++;
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.phone = account;
            u.phoneCode = "86";
        }
        u.password = password;
        u.nickName = nickName;
        users.put(u.id, u);
        return u;
    }

    /** A new token for the user, as login hands out. */
    public synchronized String newToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Binds a known SN to a user without going through the app. */
    public synchronized Device bindDevice(String sn, long userId) {
        Device d = devices.get(sn);
        if (d != null) {
            d.ownerId = userId;
        }
        return d;
    }

    public synchronized long nextId() {
        return nextId++;
    }

    synchronized long nextGroupId() {
        return nextGroupId++;
    }

    // ---- look-ups ----

    /** The user a token belongs to, or null for an empty or unknown token. */
    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The user whose phone (with or without the country code) or e-mail is {@code account}. */
    public synchronized User userByAccount(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (account.equalsIgnoreCase(u.email) || account.equals(u.phone)
                    || (u.phone != null && account.equals(u.phoneCode + u.phone))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Device deviceById(long id) {
        for (Device d : devices.values()) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    public synchronized Device deviceBySn(String sn) {
        return devices.get(sn);
    }

    /** The devices bound to a user, in SN order. */
    public synchronized List<Device> devicesOf(long userId) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.ownerId == userId) {
                list.add(d);
            }
        }
        return list;
    }

    public synchronized Box boxById(long id) {
        for (Box b : boxes.values()) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    public synchronized List<Box> boxesOf(long userId) {
        List<Box> list = new ArrayList<>();
        for (Box b : boxes.values()) {
            if (b.ownerId == userId) {
                list.add(b);
            }
        }
        return list;
    }

    public synchronized List<Group> groupsOf(long userId) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.ownerId == userId) {
                list.add(g);
            }
        }
        return list;
    }

    public synchronized List<Media> mediaOf(long userId) {
        List<Media> list = new ArrayList<>();
        for (Media m : media.values()) {
            if (m.ownerId == userId) {
                list.add(m);
            }
        }
        return list;
    }

    // ---- verification codes ----

    /** Makes a 6-digit code for a phone number or e-mail address, keeps it and prints it on the console. */
    public synchronized String sendCode(String to) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        activeCodes.put(to, code);
        sentCodes.put(to, code);
        System.out.println("verification code for " + to + ": " + code);
        return code;
    }

    /** The last code sent to a phone number or e-mail address (kept after use), or null. */
    public synchronized String lastCode(String to) {
        return sentCodes.get(to);
    }

    /** True when {@code code} is the unused code sent to {@code to}; a matching code is used up. */
    public synchronized boolean useCode(String to, String code) {
        String expected = to == null ? null : activeCodes.get(to);
        if (expected == null || code == null || !sameCode(expected, code.trim())) {
            return false;
        }
        activeCodes.remove(to);
        return true;
    }

    private static boolean sameCode(String expected, String given) {
        if (expected.equals(given)) {
            return true;
        }
        try {
            // The e-mail change screen sends the code as an int.
            return Long.parseLong(expected) == Long.parseLong(given);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- request log ----

    synchronized void record(Request r) {
        requests.add(r);
    }

    /** The last request whose path (without "/fan-api/api/") is {@code path}, or null. */
    public synchronized Request lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    // ---- media on devices, boxes and groups, their schedules, firmware (device/box/group detail screens) ----

    /** One media entry on a device, box or group: a media of the library with its name and play count there. */
    public static class TargetMedia {
        public long mediaId;
        public String name;
        public int count = 1;
    }

    /** A power on/off schedule (no media) or a media play schedule of a device, box or group. */
    public static class Schedule {
        public long id;
        public long targetId;
        public int type;            // list type sent by the app (0 none, 3 group power, 5/8 group media)
        public String mediaIds = "";
        public String startDate, endDate, startTime, endTime, weeks, timeZone;
        public String abroadStartTime, abroadEndTime, abroadWeeks, abroadEndWeeks;
    }

    /** Device, box or group id -> its media in play order (no entry: nothing was ever added). */
    public final Map<Long, List<TargetMedia>> targetMedia = new LinkedHashMap<>();
    public final Map<Long, Schedule> schedules = new LinkedHashMap<>();
    /** Newest firmware offered by device/ctrl/versionVod (the IM stand-in installs the same version). */
    public volatile int firmwareVersion = 300401;
    public volatile String firmwareUrl = "http://127.0.0.1:18080/firmware/ifan-300401.bin";

    /** Adds a media to a user's library ("my library"); type 1 picture, 2 video. */
    public synchronized Media addLibraryMedia(long userId, String title, int type, String url) {
        Media m = new Media();
        m.id = nextId();
        m.ownerId = userId;
        m.title = title;
        m.type = type;
        m.url = url;
        m.coverUrl = url + ".jpg";
        m.status = 1;
        media.put(m.id, m);
        return m;
    }

    /** The media list of a device, box or group, made empty on first use. */
    public synchronized List<TargetMedia> mediaOn(long targetId) {
        return targetMedia.computeIfAbsent(targetId, k -> new ArrayList<>());
    }

    /** Urls of the media the cloud holds for a device, box or group, in play order; null if it never had any. */
    public synchronized List<String> mediaUrlsOf(long targetId) {
        List<TargetMedia> list = targetMedia.get(targetId);
        if (list == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (TargetMedia t : list) {
            Media m = media.get(t.mediaId);
            if (m != null) {
                urls.add(m.url);
            }
        }
        return urls;
    }

    // ---- discover: files uploaded through the VOD stand-in, media descriptions ----

    /** A file the VOD stand-in authorised (find/voucherVod) and, once PUT to its upload address, holds. */
    public static class VodFile {
        public String mediaId;
        public String uploadAuth;
        public long userId;
        public String title;
        public String fileName;
        public String areamark;
        public long cateid;         // VOD category (a category's cateid, or the personal one)
        public int type;            // 1 picture, 2 video
        public byte[] data;         // null until uploaded
        public String contentType;
    }

    /** VOD media id -> the file. */
    public final Map<String, VodFile> vodFiles = new LinkedHashMap<>();
    /** Media id -> the description its creator gave. */
    public final Map<Long, String> mediaInfos = new LinkedHashMap<>();
}
