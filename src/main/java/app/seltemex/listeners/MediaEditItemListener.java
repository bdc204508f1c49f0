/*
 * Handles a long press on a local media item. Every item in the adapter's data is unchecked and
 * the pressed one is checked. SelteMexLocalMediaEditActivity is then started with the fragment's
 * localFiles list and its mDeviceId. The method returns true, so the press is consumed.
 */
package app.seltemex.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalMediaEditActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 监听编辑媒体
 */
public class MediaEditItemListener implements BaseQuickAdapter.OnItemLongClickListener {

    /**
     * 引用的Fragment
     */
    public final SelteMexLocalMediaFragment fragment;

    public MediaEditItemListener(SelteMexLocalMediaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        for(int i = 0 ; i < fragment.mAdapter.mData.size() ; i++){
            ((PlayFileInfoDb) fragment.mAdapter.mData.get(i)).setChecked(false);
        }
        // position indexes adapter.mData directly; a position outside the list throws.
        ((PlayFileInfoDb) fragment.mAdapter.mData.get(position)).setChecked(true);
        Context activity = fragment.getActivity();
        // localFiles is the list the filter task scans, not the filtered list the adapter may be
        // showing. The edit screen therefore gets every local file even while a search is active.
        List<PlayFileInfoDb> mediaFiles = fragment.localFiles;
        String deviceId = fragment.mDeviceId;
        Intent intent = new Intent(activity, SelteMexLocalMediaEditActivity.class);
        // The cast needs the list's runtime class to implement Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) mediaFiles);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", deviceId);
        activity.startActivity(intent);
        // enteralpha replaces the enter transition for the activity just started. The exit
        // animation 0 means none.
        fragment.getActivity().overridePendingTransition(R.anim.enteralpha, 0);
        return true;
    }

}
