// Stands in for the cloud service's endpoints behind the device, box and group detail screens: the media
// on a device/box/group (list, add from the library, edit, sort, delete), power and media play schedules,
// the firmware offered to a device, the play voucher of a media, and the user's own library (list, delete).
package stub.cloud;

import static stub.cloud.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DetailRoutes {
    private DetailRoutes() {
    }

    /** The three path prefixes of a target kind: single device, splice box, group. */
    private static final String[] PREFIXES = {"device/", "device/splice/", "device/cluster/"};

    static void register(CloudServer.Routes r) {
        for (String p : PREFIXES) {
            r.put(p + "media", DetailRoutes::listMedia);
            r.put(p + "media/edit", DetailRoutes::editMedia);
            r.put(p + "media/sort", DetailRoutes::sortMedia);
            r.put(p + "media/del", DetailRoutes::deleteMedia);
            r.put(p + "media/time", DetailRoutes::listSchedules);
            r.put(p + "media/time/add", DetailRoutes::addSchedule);
            r.prefix(p + "media/time/del/", DetailRoutes::deleteSchedule);
        }
        r.put("device/media/add", DetailRoutes::addMedia);
        r.put("device/splice/media/add", DetailRoutes::addMedia);
        r.put("device/cluster/add/medias", DetailRoutes::addMedia);
        r.put("device/cluster/device/media/list", DetailRoutes::groupDeviceMedia);
        r.put("device/cluster/media/device/list", DetailRoutes::groupMediaDevices);
        r.put("device/ctrl/versionVod", DetailRoutes::versionVod);
        r.put("find/voucherVod/download", DetailRoutes::voucherDownload);
        r.put("user/media/del", DetailRoutes::deleteLibraryMedia);
        if (!r.exact.containsKey("user/media")) {
            r.put("user/media", DetailRoutes::libraryMedia);
        }
    }

    // ---- JSON views ----

    /** MediaInfoBean of a library media. */
    static Map<String, Object> mediaBean(State.Media m) {
        return obj("id", m.id, "title", m.title, "url", m.url, "cover", m.coverUrl, "type", m.type,
                "time", m.type == 2 ? 15 : 0, "size", 1024 * 1024, "playCount", 1, "areamark", State.REGION,
                "createId", m.ownerId, "status", m.status, "downloadProcess", 0);
    }

    /** MediaInfoBean of a media on a target: its name there, play count and place (sortBy, from 1). */
    static Map<String, Object> targetMediaBean(State state, long targetId, State.TargetMedia t, int index) {
        State.Media m = state.media.get(t.mediaId);
        Map<String, Object> bean = mediaBean(m);
        bean.put("title", t.name);
        bean.put("playCount", t.count);
        bean.put("sortBy", index + 1);
        bean.put("deviceId", targetId);
        return bean;
    }

    // ---- media on a device, box or group ----

    /** DeviceMediaListRequestBean{deviceId,page,search,size} -> [MediaInfoBean]. */
    static void listMedia(Call c) {
        long id = c.lng("deviceId", -1);
        if (!mine(c, id)) {
            return;
        }
        List<Object> list = new ArrayList<>();
        List<State.TargetMedia> on = c.state.targetMedia.getOrDefault(id, new ArrayList<>());
        String search = c.str("search");
        for (int i = 0; i < on.size(); i++) {
            State.TargetMedia t = on.get(i);
            if (c.state.media.containsKey(t.mediaId) && (search == null || search.trim().isEmpty()
                    || t.name.toLowerCase().contains(search.trim().toLowerCase()))) {
                list.add(targetMediaBean(c.state, id, t, i));
            }
        }
        c.ok(DeviceRoutes.page(c, list));
    }

    /** UploadAddMediaBean{id,mediaIds} from the user's library; 1501 when one is already there. */
    static void addMedia(Call c) {
        long id = c.lng("id", -1);
        if (!mine(c, id)) {
            return;
        }
        List<Long> ids = c.longs("mediaIds");
        List<State.TargetMedia> on = c.state.mediaOn(id);
        for (long mediaId : ids) {
            State.Media m = c.state.media.get(mediaId);
            if (m == null || m.ownerId != c.user.id) {
                c.fail(500, "media " + mediaId + " does not exist");
                return;
            }
            for (State.TargetMedia t : on) {
                if (t.mediaId == mediaId) {
                    c.fail(1501, "media already added");
                    return;
                }
            }
        }
        for (long mediaId : ids) {
            State.TargetMedia t = new State.TargetMedia();
            t.mediaId = mediaId;
            t.name = c.state.media.get(mediaId).title;
            on.add(t);
        }
        c.ok(null);
    }

    /** EditDeviceMediaForm{deviceId,mediaId,sortBy,name,count}; the play count must be 1..255. */
    static void editMedia(Call c) {
        State.TargetMedia t = entry(c, c.lng("deviceId", -1), c.lng("mediaId", -1));
        if (t == null) {
            return;
        }
        int count = c.integer("count", t.count);
        String name = c.str("name");
        if (count < 1 || count > 255 || AccountRoutes.empty(name)) {
            c.fail(500, "bad name or play count");
            return;
        }
        t.name = name.trim();
        t.count = count;
        c.ok(null);
    }

    /** DeviceSortBean{deviceId,mediaId,sort}: moves the media to place {@code sort} (from 0). */
    static void sortMedia(Call c) {
        long id = c.lng("deviceId", -1);
        State.TargetMedia t = entry(c, id, c.lng("mediaId", -1));
        if (t == null) {
            return;
        }
        List<State.TargetMedia> on = c.state.mediaOn(id);
        on.remove(t);
        on.add(Math.max(0, Math.min(on.size(), c.integer("sort", on.size()))), t);
        c.ok(null);
    }

    /** UploadDelMediaBean{id,mediaIds}. */
    static void deleteMedia(Call c) {
        long id = c.lng("id", -1);
        if (!mine(c, id)) {
            return;
        }
        List<Long> ids = c.longs("mediaIds");
        c.state.targetMedia.getOrDefault(id, new ArrayList<>()).removeIf(t -> ids.contains(t.mediaId));
        c.ok(null);
    }

    /** GroupDeviceDetailMediasRequestBean{clusterId,deviceId,page,size} -> {records:[MediaInfoBean],total}: the
     * group's media on a member. */
    static void groupDeviceMedia(Call c) {
        long groupId = c.lng("clusterId", -1);
        long deviceId = c.lng("deviceId", -1);
        State.Group g = mine(c, groupId) ? c.state.groups.get(groupId) : null;
        if (g == null) {
            c.fail(1203, "group does not exist");
            return;
        }
        List<Object> all = new ArrayList<>();
        if (g.deviceIds.contains(deviceId) || g.boxIds.contains(deviceId)) {
            List<State.TargetMedia> on = c.state.targetMedia.getOrDefault(groupId, new ArrayList<>());
            for (int i = 0; i < on.size(); i++) {
                if (c.state.media.containsKey(on.get(i).mediaId)) {
                    all.add(targetMediaBean(c.state, deviceId, on.get(i), i));
                }
            }
        }
        c.ok(obj("records", DeviceRoutes.page(c, all), "total", all.size()));
    }

    /** GroupMediaDetailDevicesRequestBean{clusterId,mediaId,page,size} -> {records:[MainDeviceInfobean],total}: the
     * members playing it. */
    static void groupMediaDevices(Call c) {
        long groupId = c.lng("clusterId", -1);
        State.Group g = mine(c, groupId) ? c.state.groups.get(groupId) : null;
        if (g == null) {
            c.fail(1203, "group does not exist");
            return;
        }
        long mediaId = c.lng("mediaId", -1);
        List<Object> all = new ArrayList<>();
        if (c.state.targetMedia.getOrDefault(groupId, new ArrayList<>()).stream().anyMatch(t -> t.mediaId == mediaId)) {
            for (long id : g.deviceIds) {
                State.Device d = c.state.deviceById(id);
                if (d != null) {
                    all.add(DeviceRoutes.deviceBean(d));
                }
            }
        }
        c.ok(obj("records", DeviceRoutes.page(c, all), "total", all.size()));
    }

    // ---- schedules ----

    /** PowerTimeListRequestBean / MediaTimeListRequestBean{deviceId,type,page,size} -> [PowerTimeBean/MediaTimeBean]. */
    static void listSchedules(Call c) {
        long id = c.lng("deviceId", -1);
        if (!mine(c, id)) {
            return;
        }
        int type = c.integer("type", -1);
        List<Object> list = new ArrayList<>();
        for (State.Schedule s : c.state.schedules.values()) {
            if (s.targetId == id && (type <= 0 || s.type == type)) {
                list.add(obj("id", s.id, "deviceId", s.targetId, "mediaIds", s.mediaIds, "startDate", s.startDate,
                        "endDate", s.endDate, "startTime", s.startTime, "endTime", s.endTime, "weeks", s.weeks,
                        "timeZone", s.timeZone, "abroadStartTime", s.abroadStartTime, "abroadEndTime", s.abroadEndTime,
                        "abroadWeeks", s.abroadWeeks, "abroadEndWeeks", s.abroadEndWeeks));
            }
        }
        c.ok(DeviceRoutes.page(c, list));
    }

    /** PowerTimeDivRequestBean / MediaTimeDivRequestBean: times "HH:mm", start before end, at least one weekday. */
    static void addSchedule(Call c) {
        long id = c.lng("deviceId", -1);
        if (!mine(c, id)) {
            return;
        }
        String start = c.str("abroadStartTime", "startTime");
        String end = c.str("abroadEndTime", "endTime");
        if (start == null || end == null || !start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d")
                || start.compareTo(end) >= 0 || AccountRoutes.empty(c.str("week"))) {
            c.fail(500, "bad times or weekdays");
            return;
        }
        String mediaIds = c.str("mediaIds");
        if (mediaIds != null) {
            for (long mediaId : c.longs("mediaIds")) {
                if (entry(c, id, mediaId) == null) {
                    return;
                }
            }
        }
        State.Schedule s = new State.Schedule();
        s.id = c.state.nextId();
        s.targetId = id;
        s.type = c.integer("type", 0);
        s.mediaIds = mediaIds == null ? "" : mediaIds;
        s.startDate = c.str("startDate");
        s.endDate = c.str("endDate");
        s.startTime = c.str("startTime");
        s.endTime = c.str("endTime");
        s.weeks = c.str("week");
        s.timeZone = c.str("timeZone");
        s.abroadStartTime = c.str("abroadStartTime");
        s.abroadEndTime = c.str("abroadEndTime");
        s.abroadWeeks = c.str("abroadWeeks");
        s.abroadEndWeeks = c.str("abroadEndWeeks");
        c.state.schedules.put(s.id, s);
        c.ok(s.id);
    }

    /** .../media/time/del/{id}. */
    static void deleteSchedule(Call c) {
        State.Schedule s = c.state.schedules.get(c.pathId());
        if (s == null || !mine(c, s.targetId)) {
            if (s == null) {
                c.fail(500, "schedule does not exist");
            }
            return;
        }
        c.state.schedules.remove(s.id);
        c.ok(null);
    }

    // ---- firmware, play voucher, library ----

    /** ?currentCode&model&regionId&sn -> DeviceVersionBean, or no data when the device is up to date. */
    static void versionVod(Call c) {
        State.Device d = c.state.deviceBySn(c.str("sn"));
        if (d == null || d.ownerId != c.user.id) {
            c.fail(1203, "device does not exist");
            return;
        }
        if (c.lng("currentCode", 0) >= c.state.firmwareVersion) {
            c.ok(null);
            return;
        }
        c.ok(obj("id", 1, "url", c.state.firmwareUrl, "versionCode", String.valueOf(c.state.firmwareVersion),
                "versionName", "V", "currentCode", c.state.firmwareVersion, "createdTime", "2024-01-01 00:00:00",
                "remark", "Stability fixes", "isAdb", 0));
    }

    /** ?mediaId(url)&type&areamark -> MediaDownAuthResultBean{type,image,video{requestId,playAuth,videoMeta{videoId}}}. */
    static void voucherDownload(Call c) {
        String url = c.str("mediaId");
        State.Media found = null;
        for (State.Media m : c.state.media.values()) {
            if (m.url != null && m.url.equals(url)) {
                found = m;
            }
        }
        if (found == null) {
            c.fail(500, "media does not exist");
            return;
        }
        Object video = found.type == 2 ? obj("requestId", "req-" + found.id, "playAuth", "auth-" + found.id,
                "videoMeta", obj("videoId", "vid-" + found.id, "coverURL", found.coverUrl, "title", found.title)) : null;
        c.ok(obj("type", found.type, "image", found.type == 1 ? obj("url", found.url) : null, "video", video));
    }

    /** MainUserMediaRequestBean{page,size,search,type} -> [MediaInfoBean] of the user's library, newest first. */
    static void libraryMedia(Call c) {
        int type = c.integer("type", 0);
        String search = c.str("search");
        List<Object> list = new ArrayList<>();
        List<State.Media> mine = c.state.mediaOf(c.user.id);
        for (int i = mine.size() - 1; i >= 0; i--) {
            State.Media m = mine.get(i);
            if ((type <= 0 || m.type == type) && (search == null || search.trim().isEmpty()
                    || m.title.toLowerCase().contains(search.trim().toLowerCase()))) {
                list.add(mediaBean(m));
            }
        }
        c.ok(DeviceRoutes.page(c, list));
    }

    /** [ids]: deletes media of the user's own (library entries or creations), with the likes and collects they had. */
    static void deleteLibraryMedia(Call c) {
        List<Long> ids = new ArrayList<>();
        if (c.arrayBody != null) {
            c.arrayBody.forEach(e -> ids.add(e.getAsLong()));
        }
        for (long id : ids) {
            State.Media m = c.state.media.get(id);
            if (m == null || m.ownerId != c.user.id) {
                c.fail(500, "media " + id + " does not exist");
                return;
            }
        }
        for (long id : ids) {
            c.state.media.remove(id);
            c.state.likes.remove(id);
            c.state.collects.remove(id);
            c.state.mediaInfos.remove(id);
        }
        c.ok(null);
    }

    // ---- helpers ----

    /** True when the id is a device, box or group of the caller; else answers 1203. */
    private static boolean mine(Call c, long id) {
        State.Device d = c.state.deviceById(id);
        State.Box b = d == null ? c.state.boxById(id) : null;
        State.Group g = d == null && b == null ? c.state.groups.get(id) : null;
        long owner = d != null ? d.ownerId : b != null ? b.ownerId : g != null ? g.ownerId : -1;
        if (owner != c.user.id) {
            c.fail(1203, "device does not exist");
            return false;
        }
        return true;
    }

    /** The media entry on a target of the caller; else answers 1203 / 500. */
    private static State.TargetMedia entry(Call c, long targetId, long mediaId) {
        if (!mine(c, targetId)) {
            return null;
        }
        for (State.TargetMedia t : c.state.targetMedia.getOrDefault(targetId, new ArrayList<>())) {
            if (t.mediaId == mediaId) {
                return t;
            }
        }
        c.fail(500, "media is not on the device");
        return null;
    }
}
