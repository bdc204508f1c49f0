/*
 * For each device it receives, sends one wall layout message. The message carries the owning
 * callback's fragment serial code, the label, the device's serial code, the ratio's rows and cols,
 * and the device's x and y.
 */
package app.seltemex.listeners;

import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;

import app.device.status.SelteMexClientManager;

import java.util.function.Consumer;

public final class WallLayoutConsumer implements Consumer {
   public final DeviceNameCallback owner;
   public final String label;
   public final BoxRatioDb ratio;

   public WallLayoutConsumer(DeviceNameCallback owner, String label, BoxRatioDb ratio) {
      this.owner = owner;
      this.label = label;
      this.ratio = ratio;
   }

   @Override
   public final void accept(Object obj) {
      DeviceNameCallback owner = this.owner;
      String label = this.label;
      BoxRatioDb ratio = this.ratio;
      DeviceDb device = (DeviceDb)obj;
      // Across one pass over the devices, the label and ratio stay the same; only the device
      // serial code and position change from message to message.
      SelteMexClientManager.getInstance().sendWallLayout(owner.fragment.snCode, label, device.getSnCode(), ratio.getRows(), ratio.getCols(), device.getX(), device.getY());
   }

}
