/*
 * BiConsumer over string pairs that stores the first string in the shared reference when the
 * second equals targetSn. With several matching pairs, the last one visited wins.
 */
package app.device.status;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

public final class MatchingStringRefSetter implements BiConsumer {
	public MatchingStringRefSetter(String str,AtomicReference atomicReference) {
		targetSn=str;
		ref=atomicReference;
	}

	public final void accept(Object obj, Object obj2) {
		String str = this.targetSn;
		AtomicReference ref = this.ref;
		obj = (String) obj;

		obj2 = (String) obj2;
		if (obj2.equals(str)) {
			ref.set(obj);
		}
	}

	public final AtomicReference ref;
	public final String targetSn;
}
