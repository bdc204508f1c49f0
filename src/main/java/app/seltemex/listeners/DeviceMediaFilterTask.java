package app.seltemex.listeners;

import android.text.TextUtils;

import app.rx.action.holder.ActionHolder;
import app.log.Logger2;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceMediaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步过滤媒体文件
 */
public class DeviceMediaFilterTask extends ActionHolder<Object> {

    /**
     * 引用的Fragment
     */
    public final SelteMexLocalDeviceMediaFragment fragment;

    /**
     * 要搜索的关键字
     */
    public final String keyword;

    /**
     * The matching files, put into the shown list on the UI thread by DeviceMediaRefreshTask.
     */
    public final List<PlayFileInfoDb> matches = new ArrayList<PlayFileInfoDb>();

    public DeviceMediaFilterTask(SelteMexLocalDeviceMediaFragment fragment, Object source, String keyword) {
        super(null);
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public Object apply2(Object source) {
        // When the full list is null nothing is filtered and no refresh is posted.
        if(fragment.mediaFiles != null){
            // The matches are gathered in this task's own list: the list the adapter shows is
            // only changed on the UI thread.
            for (PlayFileInfoDb mediaFile : fragment.mediaFiles){
                // Entries that are null or have empty names are skipped.
                if(mediaFile != null && !TextUtils.isEmpty(mediaFile.getFileName()) &&
                        mediaFile.getFileName().trim().toLowerCase().contains(keyword)){
                    matches.add(mediaFile);
                    Logger2.d(fragment.tag, mediaFile.getFileName());
                }
            }
            // The refresh is posted to the main handler so the adapter changes on the UI thread.
            BaseApplication.mainHandler.post(new DeviceMediaRefreshTask(this));
        }
        return null;
    }
}
