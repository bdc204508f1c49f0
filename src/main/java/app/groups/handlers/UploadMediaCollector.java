/*
 * A Consumer over SelteMexUploadMediaEntity records that appends to the shared list each record
 * whose fanId equals activity.groupId, keeping iteration order.
 */
package app.groups.handlers;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;
import com.belroria.ifan.ui.activitys.groups.GroupUploadMediaActivity;

import java.util.List;
import java.util.function.Consumer;

/**
 * Collects the upload records that belong to the activity's group.
 */
public final class UploadMediaCollector implements Consumer {
    public final GroupUploadMediaActivity activity;
    public final List list;


    @Override
    public final void accept(Object objectRecord) {
        GroupUploadMediaActivity activity = this.activity;
        List list = this.list;
        SelteMexUploadMediaEntity record = (SelteMexUploadMediaEntity) objectRecord;
        // fanId is dereferenced, so a record with a null fanId throws; a null groupId simply
        // matches nothing.
        if (record.fanId.equals(activity.groupId)) {
            list.add(record);
        }
    }

    public UploadMediaCollector(GroupUploadMediaActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }
}
