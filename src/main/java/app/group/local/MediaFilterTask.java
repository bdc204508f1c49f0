package app.group.local;

import android.text.TextUtils;

import app.log.Logger2;
import app.rx.action.holder.ActionHolder;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaFilterTask extends ActionHolder<Object> {
    public final GroupLocalMediaFragment fragment;
    public final String keyword;
    /** The matching files, put into the shown list on the UI thread by FilterResultRunnable. */
    public final List<PlayFileInfoDb> matches = new ArrayList<>();

    public MediaFilterTask(GroupLocalMediaFragment fragment, Object o, String keyword) {
        // The Object argument is not used, and the superclass always gets null.
        super(null);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public Object apply2(Object action) {
        // If mediaList is null, nothing is posted and the adapter keeps what it showed.
        if (this.fragment.mediaList != null) {
            // The matches are gathered in this task's own list: the list the adapter shows is
            // only changed on the UI thread.
            for (PlayFileInfoDb info : this.fragment.mediaList) {
                // Entries with a null or empty name never match, even when the keyword is empty.
                if (info != null && !TextUtils.isEmpty(info.getFileName()) &&
                        info.getFileName().trim().toLowerCase().contains(keyword)) {
                    matches.add(info);
                    Logger2.d(this.fragment.tag, info.getFileName());
                }
            }
            // The adapter update goes to the main thread, and this method always returns null.
            BaseApplication.mainHandler.post(new FilterResultRunnable(this));
        }
        return null;
    }
}
