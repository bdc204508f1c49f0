/*
 * For each visited PlayFileInfoDb, drops the entry whose name matches that record's file name from
 * SelteMexLocalMediaEditActivity.mediaFiles.
 */
package app.ui.fanwalls.listeners;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalMediaEditActivity;

import java.util.function.Consumer;
import app.util.CommonUtils;

public final class SecondaryPlayFileRemoveConsumer  implements Consumer {
    public final SelteMexLocalMediaEditActivity parent;
    public SecondaryPlayFileRemoveConsumer(SelteMexLocalMediaEditActivity parent) {
        this.parent = parent;
    }
    @Override
    public final void accept(Object value) {
        PlayFileInfoDb db = (PlayFileInfoDb) value;
        // The removal runs only when the name lookup finds an entry; unmatched names leave the
        // list unchanged.
        if (CommonUtils.findByName(parent.mediaFiles, db.getFileName()) != null) {
            CommonUtils.removeByName(parent.mediaFiles, db.getFileName());
        }
    }
}
