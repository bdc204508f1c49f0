// Stands in for the cloud service's media lists behind the older discover home (its hot / recommend / other
// originals sections and their lists, the cloud media library) and behind the Mine tab (my creations with
// their review state, my collection).
package stub.cloud;

import static stub.cloud.Call.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ListRoutes {
    /** Media per section of the older discover home (it shows a two-by-two grid). */
    static final int SECTION = 4;

    private ListRoutes() {
    }

    static void register(CloudServer.Routes r) {
        r.put("find/media", ListRoutes::home);
        r.put("find/hot", c -> c.ok(DeviceRoutes.page(c, beans(c, published(c, m -> true), c.integer("recommend", 0) == 1))));
        r.put("find/cloud/media", c -> c.ok(DeviceRoutes.page(c, beans(c, published(c, m -> true), false))));
        r.put("find/otherMedia", c -> c.ok(DeviceRoutes.page(c, beans(c, published(c, ListRoutes.others(c)), false))));
        r.put("media/otherMedia", ListRoutes::creations);
        r.put("user/media/review", ListRoutes::creations);
        r.put("media/collect", ListRoutes::collection);
    }

    /** MediaInfoBean of a list: the library view with the creator, the counts and the viewer's marks of the feed. */
    static Map<String, Object> infoBean(State state, State.Media m, State.User viewer) {
        Map<String, Object> bean = DetailRoutes.mediaBean(m);
        Map<String, Object> feed = DiscoverRoutes.mediaBean(state, m, viewer);
        for (String k : List.of("createUser", "avatar", "createdTime", "likeCount", "isLike", "collectCount",
                "isCollect", "commentCount", "isFollow")) {
            bean.put(k, feed.get(k));
        }
        return bean;
    }

    /**
     * The media matching the filters of MainUserMediaRequestBean{mediaTypeId,type,status,search} (0 or none: any),
     * newest first.
     */
    static List<State.Media> matching(Call c, Predicate<State.Media> which) {
        long category = c.lng("mediaTypeId", 0);
        int type = c.integer("type", 0);
        int status = c.integer("status", 0);
        String search = c.str("search");
        List<State.Media> list = new ArrayList<>();
        for (State.Media m : c.state.media.values()) {
            if (which.test(m) && (category <= 0 || m.mediaTypeId == category) && (type <= 0 || m.type == type)
                    && (status <= 0 || m.status == status) && (search == null || search.trim().isEmpty()
                    || (m.title != null && m.title.toLowerCase().contains(search.trim().toLowerCase())))) {
                list.add(0, m);
            }
        }
        return list;
    }

    static List<State.Media> published(Call c, Predicate<State.Media> which) {
        return matching(c, m -> m.status == DiscoverRoutes.PUBLISHED && which.test(m));
    }

    /** Originals of the users other than the caller. */
    static Predicate<State.Media> others(Call c) {
        return m -> m.original && (c.user == null || m.ownerId != c.user.id);
    }

    /** The beans, most liked first when {@code hot} (newest first among equals). */
    static List<Object> beans(Call c, List<State.Media> media, boolean hot) {
        if (hot) {
            media.sort(Comparator.comparingInt((State.Media m) -> -DiscoverRoutes.count(c.state.likes, m.id)));
        }
        List<Object> list = new ArrayList<>();
        for (State.Media m : media) {
            list.add(infoBean(c.state, m, c.user));
        }
        return list;
    }

    /** -> DiscoveryResultBean{hot,recommend,otherMedia}: the first media of the hot, newest and other originals lists. */
    static void home(Call c) {
        List<Object> hot = beans(c, published(c, m -> true), true);
        List<Object> recommend = beans(c, published(c, m -> true), false);
        List<Object> other = beans(c, published(c, others(c)), false);
        c.ok(obj("hot", hot.subList(0, Math.min(SECTION, hot.size())),
                "recommend", recommend.subList(0, Math.min(SECTION, recommend.size())),
                "otherMedia", other.subList(0, Math.min(SECTION, other.size()))));
    }

    /** MainUserMediaRequestNewBean{areamark,mediaTypeId,status,search,page,size} -> the caller's creations with their review state. */
    static void creations(Call c) {
        c.ok(DeviceRoutes.page(c, beans(c, matching(c, m -> m.original && m.ownerId == c.user.id), false)));
    }

    /** MainCollectRequestBean{requestId,page,size} -> the media the caller collected, newest first. */
    static void collection(Call c) {
        c.ok(DeviceRoutes.page(c, beans(c, matching(c, m -> DiscoverRoutes.has(c.state.collects, m.id, c.user) == 1), false)));
    }
}
