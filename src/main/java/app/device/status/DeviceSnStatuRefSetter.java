/*
 * Consumer for iterating device status records that stores each record whose device serial equals
 * targetSn in the shared AtomicReference. With several matches, the last one visited stays,
 * because each match overwrites the reference.
 */
package app.device.status;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class DeviceSnStatuRefSetter implements Consumer {
	public DeviceSnStatuRefSetter(String str, AtomicReference atomicReference) {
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
