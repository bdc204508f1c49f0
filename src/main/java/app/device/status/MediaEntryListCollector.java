/*
 * Consumer that turns each PlayFileInfoDb into a LAN.MediaEntry builder with the parsed id and the
 * file name, then appends the builder, not a built entry, to the shared list.
 */
package app.device.status;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.imlibrary.protobuf.LAN;

import java.util.List;
import java.util.function.Consumer;

public final class MediaEntryListCollector implements Consumer {
	public MediaEntryListCollector(List list) {
		list1=list;
	}
	public final void accept(Object obj) {
		List list = this.list1;
		PlayFileInfoDb db = (PlayFileInfoDb) obj;
		LAN.MediaEntry.Builder newBuilder = LAN.MediaEntry.newBuilder();
		// A file id that is not a decimal int makes parseInt throw NumberFormatException.
		newBuilder.setId(Integer.parseInt(db.getFileId()));
		newBuilder.setName(db.getFileName());
		list.add(newBuilder);
	}

	public final List list1;
}
