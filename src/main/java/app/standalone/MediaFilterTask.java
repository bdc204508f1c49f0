package app.standalone;

import android.text.TextUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.module.point.StandAloneMediaFragment;

import app.rx.action.holder.ActionHolder;
import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters allMedia by a keyword that must already be trimmed and lowercased.
 */
public class MediaFilterTask extends ActionHolder<Object> {

    public final StandAloneMediaFragment fragment;
    public final String keyword;
    /** The matching files, put into the shown list on the UI thread by MediaFilterRunnable. */
    public final List<PlayFileInfoDb> matches = new ArrayList<>();

    /**
     * param is ignored; the superclass gets null.
     */
    public MediaFilterTask(StandAloneMediaFragment fragment, Object param, String keyword) {
        super(null);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public Object apply2(Object param) {
        // If allMedia is null nothing is filtered and no UI update is posted.
        if (fragment.allMedia != null) {
            // The matches are gathered in this task's own list: the list the adapter shows is
            // only changed on the UI thread.
            for (PlayFileInfoDb playFileInfoDb: fragment.allMedia) {
                if (playFileInfoDb == null || TextUtils.isEmpty(playFileInfoDb.getFileName()))
                    continue;
                if (playFileInfoDb.getFileName().trim().toLowerCase().contains(keyword)) {
                    matches.add(playFileInfoDb);
                    Logger2.d(fragment.tag, playFileInfoDb.getFileName());
                }
            }

            // The adapter is changed only on the main thread.
            BaseApplication.mainHandler.post(new MediaFilterRunnable(this));
        }
        // Always returns null.
        return null;
    }

}
