/*
 * Consumer that puts each device status record whose serial equals targetSn into the shared
 * AtomicReference. Null records and missing serials are ignored, and a later match replaces an
 * earlier one.
 */
package app.device.status;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class DeviceStatuRefSetter implements Consumer {
	public DeviceStatuRefSetter(String str, AtomicReference atomicReference) {
		targetSn=str;
		ref=atomicReference;
	}

	public final void accept(Object obj) {
		String str = this.targetSn;
		AtomicReference ref = this.ref;
		DeviceStatuPro.DeviceStatu statu = (DeviceStatuPro.DeviceStatu) obj;

		if (statu != null && statu.getDeviceSn() != null) {
			if (statu.getDeviceSn().equals(str)) {
				ref.set(statu);
				return;
			}
		}
	}

	public final AtomicReference ref;
	public final String targetSn;
}
