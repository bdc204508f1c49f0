// Stands in for the cloud service's discover endpoints: the community feed (follow / recommend / category
// lists), likes and collects, following users, comments and replies, adding a media item to "my media" or
// to a device, and the Aliyun VOD service the app uploads to and plays from (upload auth, an http upload
// address that takes the file by PUT, play info, the address of an uploaded image and a play address that
// serves the kept file).
package stub.cloud;

import static stub.cloud.Call.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DiscoverRoutes {
    /** Media in the community feed have this status; "my media" entries keep their own. */
    static final int PUBLISHED = 2;
    /** VOD category of media a user uploads without a category (answered by pub/mediaPersonal). */
    static final long PERSONAL_CATE = 1000;
    static final String UPLOAD_PATH = "/vod/upload/";
    static final String PLAY_PATH = "/vod/play/";

    private static String base = "http://127.0.0.1";

    private DiscoverRoutes() {
    }

    static void register(CloudServer.Routes r, HttpServer server, State state) {
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/vod/", ex -> vod(ex, state));

        r.put("pub/mediaPersonal", c -> c.ok(obj("regionId", State.REGION, "personalID", PERSONAL_CATE)));
        r.put("media/recommend", c -> c.ok(feed(c, m -> true)));
        r.put("media/attention/media/list", c -> c.ok(feed(c, m -> c.user.follows.contains(m.ownerId))));
        r.put("media/cloud/media/list", DiscoverRoutes::categoryList);
        r.put("device/ctrl/voucherVod/downloadUrl", DiscoverRoutes::playInfo);
        r.put("find/voucherVod", DiscoverRoutes::uploadAuth);
        r.put("media/add/medias", DiscoverRoutes::addMedia);
        r.put("pub/mediaVod", DiscoverRoutes::imageInfo);
        r.put("find/add/mediaVod", DiscoverRoutes::addUploaded);

        r.put("media/find/findLike", c -> mark(c, c.state.likes, true));
        r.put("media/find/findGreat", c -> mark(c, c.state.likes, false));
        r.put("media/find/CollectionMedia", c -> mark(c, c.state.collects, true));
        r.put("media/find/UnFavoriteMedia", c -> mark(c, c.state.collects, false));

        r.put("user/subscribeuser", c -> follow(c, true));
        r.put("user/unsubscribe", c -> follow(c, false));
        r.put("user/follow", c -> users(c, c.user.follows));
        r.put("user/fan", c -> users(c, c.user.fans));

        r.put("media/list", DiscoverRoutes::comments);
        r.put("media/comment/reply/list", DiscoverRoutes::replies);
        r.put("media/find/findAddComment", DiscoverRoutes::addComment);
        r.put("media/find/findAddCommentReply", DiscoverRoutes::addReply);
        r.put("media/find/findCommentLike", c -> likeComment(c, true));
        r.put("media/find/findCommentUnLike", c -> likeComment(c, false));
        r.put("media/find/findRemoveComment", c -> removeComment(c, c.lng("commentId", -1), 0));
        r.put("media/find/findRemoveCommentReply", c -> removeComment(c, c.lng("answerId", -1), c.lng("commentId", -1)));
    }

    /** A published media item in the feed, as a test or another user would have put it there. */
    public static State.Media publish(State state, long ownerId, String title, int type, long mediaTypeId, String vodId) {
        synchronized (state) {
            State.Media m = new State.Media();
            m.id = state.nextId();
            m.ownerId = ownerId;
            m.title = title;
            m.type = type;
            m.mediaTypeId = mediaTypeId;
            m.url = vodId;
            m.coverUrl = base + PLAY_PATH + vodId + ".jpg";
            m.status = PUBLISHED;
            m.original = true;
            state.media.put(m.id, m);
            return m;
        }
    }

    // ---- JSON views ----

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static State.User userOf(State state, long id) {
        State.User u = state.users.get(id);
        if (u == null) {
            u = new State.User();
            u.id = id;
            u.nickName = "";
        }
        return u;
    }

    static int count(Map<Long, Set<Long>> marks, long mediaId) {
        Set<Long> s = marks.get(mediaId);
        return s == null ? 0 : s.size();
    }

    static int has(Map<Long, Set<Long>> marks, long mediaId, State.User user) {
        Set<Long> s = marks.get(mediaId);
        return s != null && user != null && s.contains(user.id) ? 1 : 0;
    }

    /** DiscoveryMediaItemBean as the viewer sees it. */
    static Map<String, Object> mediaBean(State state, State.Media m, State.User viewer) {
        State.User owner = userOf(state, m.ownerId);
        int comments = 0;
        for (State.Comment k : state.comments.values()) {
            if (k.mediaId == m.id && k.parentId == 0) {
                comments++;
            }
        }
        return obj("id", m.id, "title", m.title, "type", m.type, "fileType", m.type, "url", m.url,
                "cover", m.coverUrl, "areamark", State.REGION, "status", m.status,
                "createId", m.ownerId, "createUser", owner.nickName, "avatar", owner.avatar,
                "createdTime", time(m.createTime), "time", m.createTime,
                "mediaInfo", state.mediaInfos.getOrDefault(m.id, ""),
                "likeCount", count(state.likes, m.id), "isLike", has(state.likes, m.id, viewer),
                "collectCount", count(state.collects, m.id), "isCollect", has(state.collects, m.id, viewer),
                "commentCount", comments,
                "isFollow", viewer != null && viewer.follows.contains(m.ownerId) ? 1 : 0);
    }

    /** Published media, newest first, matching the filter and the search text, one page. */
    static List<Object> feed(Call c, java.util.function.Predicate<State.Media> filter) {
        String search = c.str("search");
        List<State.Media> all = new ArrayList<>();
        for (State.Media m : c.state.media.values()) {
            if (m.status == PUBLISHED && filter.test(m)
                    && (search == null || search.isEmpty() || (m.title != null && m.title.contains(search)))) {
                all.add(m);
            }
        }
        Collections.reverse(all);
        List<Object> beans = new ArrayList<>();
        for (State.Media m : all) {
            beans.add(mediaBean(c.state, m, c.user));
        }
        return DeviceRoutes.page(c, beans);
    }

    /** DiscoveryMediaListRequestBean{areamark,mediaTypeId,type,status,page,size,search}; without a
     *  mediaTypeId (SearchRequestBean of the search screen) every category is searched. */
    static void categoryList(Call c) {
        long category = c.lng("mediaTypeId", -1);
        int type = c.integer("type", 0);
        c.ok(feed(c, m -> (category < 0 || m.mediaTypeId == category) && (type == 0 || m.type == type)));
    }

    // ---- VOD ----

    /** UploadAuthRequestBean{cateid,title,type,areamark,mediaInfo,fileName} -> UploadAuthResultBean. */
    static void uploadAuth(Call c) {
        if (c.user == null) {
            c.fail(401, "not logged in");
            return;
        }
        String fileName = c.str("fileName");
        int type = c.integer("type", 0);
        if (AccountRoutes.empty(fileName) || (type != 1 && type != 2)) {
            c.fail(500, "file name or type missing");
            return;
        }
        State.VodFile f = new State.VodFile();
        f.mediaId = UUID.randomUUID().toString().replace("-", "");
        f.uploadAuth = UUID.randomUUID().toString().replace("-", "");
        f.userId = c.user.id;
        f.title = c.str("title");
        f.fileName = fileName;
        f.areamark = AccountRoutes.empty(c.str("areamark")) ? State.REGION : c.str("areamark");
        f.cateid = c.lng("cateid", PERSONAL_CATE);
        f.type = type;
        c.state.vodFiles.put(f.mediaId, f);
        // The upload address here is a plain http URL on this server, and the upload auth is a
        // random hex token. The file is sent to it by PUT with that token in an "UploadAuth"
        // header. Aliyun VOD instead returns the upload address and upload auth as Base64-encoded
        // credentials that its upload SDK uses to write the file to OSS.
        c.ok(obj("mediaId", f.mediaId, "uploadAuth", f.uploadAuth, "uploadAddress", base + UPLOAD_PATH + f.mediaId,
                "areamark", f.areamark, "requestId", UUID.randomUUID().toString()));
    }

    /** {cateid,mediaId,regionId,type} -> DiscoveryMediaInfoResultBean{type,video{playInfoList},image}. */
    static void playInfo(Call c) {
        String mediaId = c.str("mediaId");
        if (AccountRoutes.empty(mediaId)) {
            c.fail(500, "no media id");
            return;
        }
        String url = base + PLAY_PATH + mediaId;
        int type = c.integer("type", 2);
        if (type == 1) {
            c.ok(obj("type", 1, "image", obj("requestId", UUID.randomUUID().toString(),
                    "imageInfo", obj("url", url))));
            return;
        }
        // Every video gets the same fixed play entry: 1280x720, duration "10.0", definition "OD",
        // unencrypted mp4, whatever file was uploaded. Aliyun VOD's play info instead reports each
        // stream's real width, height, duration and format. The address is this server's play
        // path, which serves the kept bytes as they were uploaded.
        c.ok(obj("type", 2, "video", obj("playInfoList", List.of(obj("playURL", url, "format", "mp4",
                "width", 1280, "height", 720, "definition", "OD", "duration", "10.0", "encrypt", 0,
                "coverURL", url + ".jpg", "title", mediaId)))));
    }

    /** ?areamark&mediaId&type -> MediaDownAuthImageBean{requestId,imageInfo{url,title}}: where an uploaded file is served. */
    static void imageInfo(Call c) {
        State.VodFile f = c.state.vodFiles.get(c.str("mediaId"));
        if (f == null || f.data == null) {
            c.fail(500, "media does not exist");
            return;
        }
        c.ok(obj("requestId", UUID.randomUUID().toString(),
                "imageInfo", obj("url", base + PLAY_PATH + f.mediaId, "title", f.title)));
    }

    /** PUT {UPLOAD_PATH}{mediaId} with the "UploadAuth" header keeps the file; GET {PLAY_PATH}{mediaId} serves it. */
    static void vod(HttpExchange ex, State state) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status;
        byte[] reply = new byte[0];
        String type = "text/plain";
        synchronized (state) {
            state.record(new State.Request(ex.getRequestMethod(), path.substring(1), null,
                    body.length + " bytes", ex.getRequestHeaders().getFirst("UploadAuth")));
            if (path.startsWith(UPLOAD_PATH) && "PUT".equals(ex.getRequestMethod())) {
                State.VodFile f = state.vodFiles.get(path.substring(UPLOAD_PATH.length()));
                if (f == null) {
                    status = 404;
                } else if (!f.uploadAuth.equals(ex.getRequestHeaders().getFirst("UploadAuth"))) {
                    status = 403;
                } else {
                    f.data = body;
                    f.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                    status = 200;
                }
            } else if (path.startsWith(PLAY_PATH) && "GET".equals(ex.getRequestMethod())) {
                State.VodFile f = state.vodFiles.get(path.substring(PLAY_PATH.length()));
                if (f == null || f.data == null) {
                    status = 404;
                } else {
                    status = 200;
                    reply = f.data;
                    type = f.contentType == null ? "application/octet-stream" : f.contentType;
                }
            } else {
                status = 404;
            }
        }
        if (status != 200) {
            reply = ("status " + status).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    // ---- adding media ----

    /**
     * PushMediaToServiceRequestBean{areaMark,deviceId,deviceType,mediaCategory,mediaInfo,mediaType,title,url}
     * -> the media id. mediaCategory 1 publishes an uploaded file to the feed; deviceId 0 adds to "my media";
     * a device (type 1), box (2) or group (3) of the user gets the media on its list. 1501: already there.
     */
    static void addMedia(Call c) {
        String url = c.str("url");
        long deviceId = c.lng("deviceId", 0);
        int deviceType = c.integer("deviceType", 0);
        int mediaType = c.integer("mediaType", 0);
        String title = c.str("title");
        if (AccountRoutes.empty(url) || (mediaType != 1 && mediaType != 2)) {
            c.fail(500, "url or media type missing");
            return;
        }
        State.VodFile f = c.state.vodFiles.get(url);
        if (f != null && f.data == null) {
            c.fail(500, "the file was not uploaded");
            return;
        }
        if (c.integer("mediaCategory", 0) == 1) {
            if (f == null || f.userId != c.user.id) {
                c.fail(500, "not an upload of this user");
                return;
            }
            long category = 0;
            for (Map<String, Object> cat : c.state.categories) {
                if (String.valueOf(f.cateid).equals(String.valueOf(cat.get("cateid")))) {
                    category = ((Number) cat.get("id")).longValue();
                }
            }
            State.Media m = publish(c.state, c.user.id, title, mediaType, category, url);
            c.state.mediaInfos.put(m.id, c.str("mediaInfo") == null ? "" : c.str("mediaInfo"));
            c.ok(m.id);
            return;
        }
        if (deviceId == 0) {
            for (State.Media m : c.state.mediaOf(c.user.id)) {
                if (m.status != PUBLISHED && url.equals(m.url)) {
                    c.fail(1501, "media already added");
                    return;
                }
            }
            c.ok(c.state.addLibraryMedia(c.user.id, title, mediaType, url).id);
            return;
        }
        boolean mine = deviceType == 1 ? c.state.deviceById(deviceId) != null && c.state.deviceById(deviceId).ownerId == c.user.id
                : deviceType == 2 ? c.state.boxById(deviceId) != null && c.state.boxById(deviceId).ownerId == c.user.id
                : deviceType == 3 && c.state.groups.containsKey(deviceId) && c.state.groups.get(deviceId).ownerId == c.user.id;
        if (!mine) {
            c.fail(500, "not a device of this user");
            return;
        }
        List<State.TargetMedia> on = c.state.mediaOn(deviceId);
        for (State.TargetMedia t : on) {
            State.Media m = c.state.media.get(t.mediaId);
            if (m != null && url.equals(m.url)) {
                c.fail(1501, "media already on the device");
                return;
            }
        }
        State.Media m = c.state.addLibraryMedia(c.user.id, title, mediaType, url);
        State.TargetMedia t = new State.TargetMedia();
        t.mediaId = m.id;
        t.name = title;
        on.add(t);
        c.ok(m.id);
    }

    /** PushMediaToServiceRequestBean{title,url,areaMark}: the user's uploaded file becomes a media of the library -> its id. */
    static void addUploaded(Call c) {
        State.VodFile f = c.state.vodFiles.get(c.str("url"));
        if (c.user == null) {
            c.fail(401, "not logged in");
        } else if (f == null || f.data == null || f.userId != c.user.id) {
            c.fail(500, "not an upload of this user");
        } else {
            String title = c.str("title");
            c.ok(c.state.addLibraryMedia(c.user.id, AccountRoutes.empty(title) ? f.fileName : title, f.type, f.mediaId).id);
        }
    }

    // ---- likes, collects, follows ----

    /** CollectMeidaRequestBean{id}: adds or removes the user's like / collect of a feed item. */
    static void mark(Call c, Map<Long, Set<Long>> marks, boolean on) {
        State.Media m = c.state.media.get(c.lng("id", -1));
        if (m == null || m.status != PUBLISHED) {
            c.fail(500, "media does not exist");
            return;
        }
        Set<Long> s = marks.computeIfAbsent(m.id, k -> new LinkedHashSet<>());
        if (on) {
            s.add(c.user.id);
        } else {
            s.remove(c.user.id);
        }
        c.ok(null);
    }

    /** AttentionPersionRequestBean{followUserId}. */
    static void follow(Call c, boolean on) {
        State.User other = c.state.users.get(c.lng("followUserId", -1));
        if (other == null || other.id == c.user.id) {
            c.fail(500, "cannot follow this user");
            return;
        }
        if (on) {
            c.user.follows.add(other.id);
            other.fans.add(c.user.id);
        } else {
            c.user.follows.remove(other.id);
            other.fans.remove(c.user.id);
        }
        c.ok(null);
    }

    /** MineFollowRequestBean{page,size} -> [MineFollowItemBean{userId,nickName,avatar,attention,isFollow}]. */
    static void users(Call c, Set<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (long id : ids) {
            State.User u = userOf(c.state, id);
            // Follows list: 1 when the user follows back; fans list: 1 when I follow back.
            boolean mutual = c.user.follows.contains(id) && c.user.fans.contains(id);
            list.add(obj("userId", u.id, "nickName", u.nickName, "avatar", u.avatar,
                    "attention", u.follows.size(), "isFollow", mutual ? 1 : 0));
        }
        c.ok(DeviceRoutes.page(c, list));
    }

    // ---- comments ----

    static Map<String, Object> replyBean(State state, State.Comment r, State.User viewer) {
        State.User u = userOf(state, r.userId);
        return obj("id", r.id, "commentId", r.parentId, "fileId", r.mediaId, "content", r.content,
                "userId", r.userId, "superUserId", r.userId, "toUserId", r.userId, "nickname", u.nickName,
                "avatar", u.avatar,
                "createdTime", time(r.createTime), "updateTime", time(r.createTime), "status", 1,
                "likeCount", r.likes.size(), "isLike", viewer != null && r.likes.contains(viewer.id) ? 1 : 0);
    }

    static List<State.Comment> repliesOf(State state, long commentId) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment k : state.comments.values()) {
            if (k.parentId == commentId) {
                list.add(k);
            }
        }
        return list;
    }

    static Map<String, Object> commentBean(State state, State.Comment k, State.User viewer) {
        State.User u = userOf(state, k.userId);
        List<Object> replies = new ArrayList<>();
        for (State.Comment r : repliesOf(state, k.id)) {
            replies.add(replyBean(state, r, viewer));
        }
        return obj("id", k.id, "fileId", k.mediaId, "content", k.content, "userId", k.userId,
                "nickname", u.nickName, "avatar", u.avatar, "createdTime", time(k.createTime),
                "updateTime", time(k.createTime), "status", 1, "likeCount", k.likes.size(),
                "isLike", viewer != null && k.likes.contains(viewer.id) ? 1 : 0, "commentReply", replies);
    }

    /** MediaCommentRequestBean{fileId,page,search,size} -> the media's comments, newest first. */
    static void comments(Call c) {
        long mediaId = c.lng("fileId", -1);
        List<Object> list = new ArrayList<>();
        for (State.Comment k : c.state.comments.values()) {
            if (k.mediaId == mediaId && k.parentId == 0) {
                list.add(0, commentBean(c.state, k, c.user));
            }
        }
        c.ok(DeviceRoutes.page(c, list));
    }

    /** MediaCommentReplyRequestBean{commentId,page,search,size} -> the comment's replies, oldest first. */
    static void replies(Call c) {
        List<Object> list = new ArrayList<>();
        for (State.Comment r : repliesOf(c.state, c.lng("commentId", -1))) {
            list.add(replyBean(c.state, r, c.user));
        }
        c.ok(DeviceRoutes.page(c, list));
    }

    static State.Comment newComment(Call c, long mediaId, long parentId) {
        State.Comment k = new State.Comment();
        k.id = c.state.nextId();
        k.mediaId = mediaId;
        k.parentId = parentId;
        k.userId = c.user.id;
        k.content = c.str("content").trim();
        c.state.comments.put(k.id, k);
        return k;
    }

    /** MediaCommendAddRequestBean{fileId,content} -> the comment. */
    static void addComment(Call c) {
        State.Media m = c.state.media.get(c.lng("fileId", -1));
        if (m == null || AccountRoutes.empty(c.str("content")) || c.str("content").trim().isEmpty()) {
            c.fail(500, "media does not exist or comment is empty");
            return;
        }
        c.ok(commentBean(c.state, newComment(c, m.id, 0), c.user));
    }

    /** MediaCommendAddReplyRequestBean{commentId,fileId,content,replyId,replyType,superUserId} -> the reply. */
    static void addReply(Call c) {
        State.Comment k = c.state.comments.get(c.lng("commentId", -1));
        if (k == null || k.parentId != 0 || AccountRoutes.empty(c.str("content")) || c.str("content").trim().isEmpty()) {
            c.fail(500, "comment does not exist or reply is empty");
            return;
        }
        c.ok(replyBean(c.state, newComment(c, k.mediaId, k.id), c.user));
    }

    /** MediaFindCommentLikeBean{commentId,mediaId,type}: type 1 a comment, 2 a reply (commentId = its id). */
    static void likeComment(Call c, boolean on) {
        State.Comment k = c.state.comments.get(c.lng("commentId", -1));
        int type = c.integer("type", 1);
        if (k == null || (type == 1) != (k.parentId == 0)) {
            c.fail(500, "comment does not exist");
            return;
        }
        if (on) {
            k.likes.add(c.user.id);
        } else {
            k.likes.remove(c.user.id);
        }
        c.ok(null);
    }

    /** Deletes the user's own comment (with its replies) or reply. */
    static void removeComment(Call c, long id, long parentId) {
        State.Comment k = c.state.comments.get(id);
        if (k == null || k.parentId != parentId) {
            c.fail(500, "comment does not exist");
            return;
        }
        if (k.userId != c.user.id) {
            c.fail(500, "not your comment");
            return;
        }
        for (State.Comment r : repliesOf(c.state, k.id)) {
            c.state.comments.remove(r.id);
        }
        c.state.comments.remove(k.id);
        c.ok(null);
    }
}
