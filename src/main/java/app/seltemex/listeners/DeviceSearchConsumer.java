/*
 * For each device passed in, starts an RxJava Observable built from MediaScanSubscriber and feeds
 * what it emits to MediaCountConsumer.
 */
package app.seltemex.listeners;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Consumer;

public final class DeviceSearchConsumer implements Consumer {
   public final SelteMexLocalMediaFragment fragment;

   public DeviceSearchConsumer(SelteMexLocalMediaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object obj) {
      SelteMexLocalMediaFragment fragment = this.fragment;
      DeviceDb device = (DeviceDb)obj;
      // subscribeOn and observeOn both use the io scheduler, so neither the scan nor the count
      // callback runs on the calling thread, and accept returns without waiting.
      Observable.create(new MediaScanSubscriber(fragment, device)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new MediaCountConsumer(fragment));
   }
}
