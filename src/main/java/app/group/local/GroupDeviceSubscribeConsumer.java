/*
 * Starts a background media check for each LAN cluster device it receives, and sends the integer
 * results to a consumer bound to the same media fragment.
 */
package app.group.local;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Consumer;

public final class GroupDeviceSubscribeConsumer implements Consumer {
    public final GroupLocalMediaFragment fragment;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        GroupLocalMediaFragment groupLocalMediaFragment = this.fragment;
        LanClusterDeviceDb lanClusterDeviceDb = (LanClusterDeviceDb) obj;
        // Both subscribeOn and observeOn use the IO scheduler, so the detection and
        // IntegerResultConsumer both run off the main thread. Any UI work in the result path has
        // to switch threads itself.
        Observable.create(new MediaDetectSubscriber(groupLocalMediaFragment, lanClusterDeviceDb)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new IntegerResultConsumer(groupLocalMediaFragment));
    }

    public GroupDeviceSubscribeConsumer(GroupLocalMediaFragment groupLocalMediaFragment) {
        this.fragment = groupLocalMediaFragment;
    }
}
