package app.seltemex.listeners;

import android.text.TextUtils;

import app.rx.action.holder.ActionHolder;
import app.log.Logger2;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步过滤媒体文件
 */
public class MediaFilterTask extends ActionHolder<Object> {

    public final SelteMexLocalMediaFragment fragment;

    public final String keyword;

    /** The matching files, put into the shown list on the UI thread by MediaListRefreshTask. */
    public final List<PlayFileInfoDb> matches = new ArrayList<PlayFileInfoDb>();

    public MediaFilterTask(SelteMexLocalMediaFragment fragment, Object source, String keyword) {
        // The source argument is not stored; apply2 reads everything from the fragment.
        super(null);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public Object apply2(Object source) {
        // When the full list is null nothing is filtered and no refresh is posted.
        if(fragment.localFiles != null){
            // The matches are gathered in this task's own list: the list the adapter shows is
            // only changed on the UI thread.
            for (PlayFileInfoDb mediaFile : fragment.localFiles){
                // Entries that are null or have empty names are never shown.
                if(mediaFile != null && !TextUtils.isEmpty(mediaFile.getFileName()) &&
                        mediaFile.getFileName().trim().toLowerCase().contains(keyword)){
                    matches.add(mediaFile);
                    Logger2.d(fragment.tag, mediaFile.getFileName());
                }
            }
            // The adapter is updated on the main thread through the main handler.
            BaseApplication.mainHandler.post(new MediaListRefreshTask(this));
        }
        return null;
    }
}
