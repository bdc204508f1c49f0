/*
 * A consumer that receives device records one at a time and stores into the shared AtomicReference
 * any device whose grid x and y equal the target point.
 */
package app.seltemex.listeners;

import com.belroria.ifan.base.db.DeviceDb;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class DeviceAtPointMatcher implements Consumer {
   public final int x;
   public final int y;
   public final AtomicReference result;

   public DeviceAtPointMatcher(int x, int y, AtomicReference result) {
      this.x = x;
      this.y = y;
      this.result = result;
   }

   @Override
   public final void accept(Object obj) {
      int x = this.x;
      int y = this.y;
      AtomicReference result = this.result;
      DeviceDb device = (DeviceDb)obj;
      // A later match overwrites an earlier one, so after a full pass the reference holds the last
      // matching device, or is left unchanged if nothing matches.
      if (device.getX() == x && device.getY() == y) {
         result.set(device);
      }
   }

}
