/*
 * Consumer for iterating device status records that sets the caller's AtomicBoolean to true when a
 * record's serial matches targetSn. After the loop, the flag tells whether that serial was seen.
 */
package app.device.status;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class DeviceSnFlagSetter implements Consumer {
	public DeviceSnFlagSetter(String str, AtomicBoolean atomicBoolean) {
		targetSn=str;
		flag=atomicBoolean;
	}

	public final void accept(Object obj) {
		String str = this.targetSn;
		AtomicBoolean flag = this.flag;
		DeviceStatuPro.DeviceStatu statu = (DeviceStatuPro.DeviceStatu) obj;

		// A null record or null serial is passed over and the flag is left untouched.
		if (statu != null && statu.getDeviceSn() != null) {
			if (statu.getDeviceSn().equals(str)) {
				flag.set(true);
				return;
			}
		}

	}
	public final AtomicBoolean flag;
	public final String targetSn;
}
