/*
 * An RxJava Consumer whose accept takes each emitted value and does nothing with it, so it neither
 * throws nor updates the activity.
 */
package app.groups.handlers;

import com.belroria.ifan.ui.activitys.groups.GroupUploadMediaActivity;

import io.reactivex.functions.Consumer;

/**
 * Receives upload progress values; they are ignored.
 */
public class UploadMediaResultConsumer implements Consumer {

    public UploadMediaResultConsumer(GroupUploadMediaActivity activity) {
    }

    @Override
    public void accept(Object object) throws Exception {
    }
}
