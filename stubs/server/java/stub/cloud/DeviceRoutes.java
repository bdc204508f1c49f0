// Stands in for the cloud service's device-tab endpoints: single devices (add by SN, list, unbind, rename),
// splice boxes (add by auth code, list, delete, rename) and groups/clusters (list, create, info, members,
// delete, rename).
package stub.cloud;

import static stub.cloud.Call.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void register(CloudServer.Routes r) {
        r.put("device/add", DeviceRoutes::addDevice);
        r.put("device/list", DeviceRoutes::listDevices);
        r.prefix("device/", DeviceRoutes::unbindDevice);              // device/{id}
        r.put("device/edit", DeviceRoutes::renameDevice);
        r.put("device/splice/add", DeviceRoutes::addBox);
        r.put("device/splice/list", DeviceRoutes::listBoxes);
        r.prefix("device/splice/del/", DeviceRoutes::deleteBox);
        r.put("device/splice/edit", DeviceRoutes::renameBox);
        r.put("device/cluster/list", DeviceRoutes::listGroups);
        r.put("device/cluster/add", DeviceRoutes::createGroup);
        r.put("device/cluster/info", DeviceRoutes::groupInfo);
        r.put("device/cluster/add/device", DeviceRoutes::addGroupDevices);
        r.put("device/cluster/add/append", DeviceRoutes::addGroupDevices);
        r.put("device/cluster/del/devices", DeviceRoutes::removeGroupDevices);
        r.prefix("device/cluster/del/", DeviceRoutes::deleteGroup);
        r.put("device/cluster/edit", DeviceRoutes::renameGroup);
    }

    // ---- JSON views (field names as the app's beans read them) ----

    /** MainDeviceInfobean{id,name,snCode,model,modelName,deviceId}. */
    static Map<String, Object> deviceBean(State.Device d) {
        return obj("id", d.id, "name", d.name, "snCode", d.sn, "model", d.model, "modelName", d.modelName,
                "deviceId", d.id);
    }

    /** MainDeviceInfobean of a splice box, with its Rows/Cols. */
    static Map<String, Object> boxBean(State.Box b) {
        return obj("id", b.id, "name", b.name, "snCode", b.authCode, "model", "", "modelName", "",
                "Rows", b.rows, "Cols", b.cols, "deviceId", b.id);
    }

    /** GroupItemBean{id,name,type,devices:[MainDeviceInfobean] (not for type 2),splices:[GroupDeviceItemBean{id,name}]}. */
    static Map<String, Object> groupBean(State state, State.Group g) {
        List<Object> devices = new ArrayList<>();
        for (long id : g.deviceIds) {
            State.Device d = state.deviceById(id);
            if (d != null) {
                devices.add(deviceBean(d));
            }
        }
        // A memory group's members are its boxes: "devices" is left out so readers take "splices".
        return obj("id", g.id, "name", g.name, "type", g.type, "devices", g.type == 2 ? null : devices,
                "splices", spliceItems(state, g));
    }

    static List<Object> spliceItems(State state, State.Group g) {
        List<Object> splices = new ArrayList<>();
        for (long id : g.boxIds) {
            State.Box b = state.boxById(id);
            if (b != null) {
                splices.add(obj("id", b.id, "name", b.name));
            }
        }
        return splices;
    }

    // ---- single devices ----

    /** DeviceSingleAddBean{snCode} -> MainDeviceInfobean; 1203 unknown SN, 1723 already mine, 1201 someone else's. */
    static void addDevice(Call c) {
        State.Device d = c.state.deviceBySn(trim(c.str("snCode", "sn")));
        if (d == null) {
            c.fail(1203, "device does not exist");
        } else if (d.ownerId == c.user.id) {
            c.fail(1723, "device already added");
        } else if (d.ownerId != 0) {
            c.fail(1201, "device is bound to another user");
        } else {
            d.ownerId = c.user.id;
            c.ok(deviceBean(d));
        }
    }

    /** DeviceSingleListBean{page,size,search} -> [MainDeviceInfobean]. */
    static void listDevices(Call c) {
        List<Object> list = new ArrayList<>();
        String search = c.str("search");
        for (State.Device d : c.state.devicesOf(c.user.id)) {
            if (matches(search, d.name, d.sn)) {
                list.add(deviceBean(d));
            }
        }
        c.ok(page(c, list));
    }

    /** device/{id}: unbinds the device and drops it from the user's groups. */
    static void unbindDevice(Call c) {
        State.Device d = c.state.deviceById(c.pathId());
        if (d == null || d.ownerId != c.user.id) {
            c.fail(1203, "device does not exist");
            return;
        }
        d.ownerId = 0;
        d.name = d.sn;
        for (State.Group g : c.state.groupsOf(c.user.id)) {
            g.deviceIds.remove(d.id);
        }
        c.ok(null);
    }

    /** DeviceUpdateNameBean{id,name}. */
    static void renameDevice(Call c) {
        State.Device d = c.state.deviceById(c.lng("id", -1));
        if (d == null || d.ownerId != c.user.id || AccountRoutes.empty(c.str("name"))) {
            c.fail(1203, "device does not exist");
            return;
        }
        d.name = c.str("name");
        c.ok(null);
    }

    // ---- splice boxes ----

    /** MainAddCombinbean{authCode,authPwd} -> String; 1710 bad code or password, 1723 mine, 1201 someone else's. */
    static void addBox(Call c) {
        State.Box b = c.state.boxes.get(trim(c.str("authCode")));
        if (b == null || !b.authPwd.equals(c.str("authPwd"))) {
            c.fail(1710, "bad authorization code or password");
        } else if (b.ownerId == c.user.id) {
            c.fail(1723, "box already added");
        } else if (b.ownerId != 0) {
            c.fail(1201, "box is bound to another user");
        } else {
            b.ownerId = c.user.id;
            c.ok(String.valueOf(b.id));
        }
    }

    static void listBoxes(Call c) {
        List<Object> list = new ArrayList<>();
        String search = c.str("search");
        for (State.Box b : c.state.boxesOf(c.user.id)) {
            if (matches(search, b.name, b.authCode)) {
                list.add(boxBean(b));
            }
        }
        c.ok(page(c, list));
    }

    static void deleteBox(Call c) {
        State.Box b = c.state.boxById(c.pathId());
        if (b == null || b.ownerId != c.user.id) {
            c.fail(1203, "box does not exist");
            return;
        }
        b.ownerId = 0;
        b.name = b.authCode;
        for (State.Group g : c.state.groupsOf(c.user.id)) {
            g.boxIds.remove(b.id);
        }
        c.ok(null);
    }

    static void renameBox(Call c) {
        State.Box b = c.state.boxById(c.lng("id", -1));
        if (b == null || b.ownerId != c.user.id || AccountRoutes.empty(c.str("name"))) {
            c.fail(1203, "box does not exist");
            return;
        }
        b.name = c.str("name");
        c.ok(null);
    }

    // ---- groups ----

    static void listGroups(Call c) {
        List<Object> list = new ArrayList<>();
        String search = c.str("search");
        for (State.Group g : c.state.groupsOf(c.user.id)) {
            if (matches(search, g.name, null)) {
                list.add(groupBean(c.state, g));
            }
        }
        c.ok(page(c, list));
    }

    /** GroupCreateRequestBean{name,type,deviceId:[ids]}: device ids, or for a memory group (type 2) box ids. */
    static void createGroup(Call c) {
        String name = c.str("name");
        if (AccountRoutes.empty(name)) {
            c.fail(500, "name is empty");
            return;
        }
        List<Long> ids = c.longs("deviceId");
        int type = c.integer("type", 1);
        if (type == 2 ? !allMyBoxes(c, ids) : !allMine(c, ids)) {
            return;
        }
        State.Group g = new State.Group();
        g.id = c.state.nextGroupId();
        g.ownerId = c.user.id;
        g.name = name;
        g.type = type;
        (type == 2 ? g.boxIds : g.deviceIds).addAll(ids);
        c.state.groups.put(g.id, g);
        c.ok(null);
    }

    /** ?id -> GroupInfoBean{id,name,type,devices:[GroupDeviceItemBean],splices}. */
    static void groupInfo(Call c) {
        State.Group g = myGroup(c, c.lng("id", -1));
        if (g == null) {
            return;
        }
        List<Object> devices = new ArrayList<>();
        for (long id : g.deviceIds) {
            State.Device d = c.state.deviceById(id);
            if (d != null) {
                devices.add(obj("id", d.id, "deviceId", d.id, "name", d.name, "isHost", 0, "snCode", d.sn,
                        "model", d.model, "modelName", d.modelName));
            }
        }
        c.ok(obj("id", g.id, "name", g.name, "type", g.type, "devices", devices, "splices", spliceItems(c.state, g)));
    }

    /** ClusterAddDeviceBean{clusterId,deviceId:[ids]}: boxes for a memory group (type 2), devices otherwise. */
    static void addGroupDevices(Call c) {
        State.Group g = myGroup(c, c.lng("clusterId", -1));
        List<Long> ids = c.longs("deviceId");
        if (g == null || (g.type == 2 ? !allMyBoxes(c, ids) : !allMine(c, ids))) {
            return;
        }
        List<Long> members = g.type == 2 ? g.boxIds : g.deviceIds;
        for (long id : ids) {
            if (!members.contains(id)) {
                members.add(id);
            }
        }
        c.ok(null);
    }

    /** GroupDeiveceListEditDeleteBean{clusterId,deviceIds,type}. */
    static void removeGroupDevices(Call c) {
        State.Group g = myGroup(c, c.lng("clusterId", -1));
        if (g == null) {
            return;
        }
        g.deviceIds.removeAll(c.longs("deviceIds"));
        c.ok(null);
    }

    static void deleteGroup(Call c) {
        State.Group g = myGroup(c, c.pathId());
        if (g == null) {
            return;
        }
        c.state.groups.remove(g.id);
        c.ok(null);
    }

    static void renameGroup(Call c) {
        State.Group g = myGroup(c, c.lng("id", -1));
        if (g == null) {
            return;
        }
        if (AccountRoutes.empty(c.str("name"))) {
            c.fail(500, "name is empty");
            return;
        }
        g.name = c.str("name");
        c.ok(null);
    }

    // ---- helpers ----

    private static State.Group myGroup(Call c, long id) {
        State.Group g = c.state.groups.get(id);
        if (g == null || g.ownerId != c.user.id) {
            c.fail(1203, "group does not exist");
            return null;
        }
        return g;
    }

    private static boolean allMine(Call c, List<Long> ids) {
        for (long id : ids) {
            State.Device d = c.state.deviceById(id);
            if (d == null || d.ownerId != c.user.id) {
                c.fail(1203, "device " + id + " does not exist");
                return false;
            }
        }
        return true;
    }

    private static boolean allMyBoxes(Call c, List<Long> ids) {
        for (long id : ids) {
            State.Box b = c.state.boxById(id);
            if (b == null || b.ownerId != c.user.id) {
                c.fail(1203, "box " + id + " does not exist");
                return false;
            }
        }
        return true;
    }

    private static boolean matches(String search, String a, String b) {
        if (search == null || search.trim().isEmpty()) {
            return true;
        }
        String s = search.trim().toLowerCase();
        return (a != null && a.toLowerCase().contains(s)) || (b != null && b.toLowerCase().contains(s));
    }

    /** One page of the list: page counts from 1, size defaults to 20. */
    static List<Object> page(Call c, List<Object> all) {
        int page = Math.max(1, c.integer("page", 1));
        int size = c.integer("size", 20);
        if (size <= 0) {
            size = 20;
        }
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
