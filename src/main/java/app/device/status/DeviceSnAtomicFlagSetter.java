/*
 * Consumer for iterating device status records that sets the shared AtomicBoolean to true once any
 * record's device serial equals targetSn; it never clears the flag.
 */
package app.device.status;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class DeviceSnAtomicFlagSetter implements Consumer {
	public DeviceSnAtomicFlagSetter(String str, AtomicBoolean atomicBoolean) {
		targetSn=str;
		flag=atomicBoolean;
	}

	public final void accept(Object obj) {
		String str = this.targetSn;
		AtomicBoolean flag = this.flag;
		DeviceStatuPro.DeviceStatu statu = (DeviceStatuPro.DeviceStatu) obj;

		// Null records and records without a serial are skipped, leaving the flag as it was.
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
