/*
 * Handles a long press on a device media item by marking only that item as checked and opening
 * SelteMexLocalDeviceMediaEditActivity with the fragment's full mediaFiles list. The device goes
 * along either as a DeviceDb under ACTIVITY_START_PARAM_TWO or, when no DeviceDb is set, as a
 * LanClusterDeviceDb under ACTIVITY_START_PARAM_THREE. DeviceDb wins when both are set. When
 * neither is set, no activity starts, yet the transition is still overridden and the press is
 * consumed.
 */
package app.seltemex.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDeviceMediaEditActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceMediaFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 监听编辑媒体
 */
public class DeviceMediaEditItemListener implements BaseQuickAdapter.OnItemLongClickListener {

    /**
     * 引用的Fragment
     */
    public final SelteMexLocalDeviceMediaFragment fragment;

    public DeviceMediaEditItemListener(SelteMexLocalDeviceMediaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item in the adapter's data is unchecked before the pressed one is checked, so
        // exactly one item ends up checked. position must be a valid index into mData.
        for(int i = 0 ; i < fragment.adapter.mData.size() ; i++){
            ((PlayFileInfoDb) fragment.adapter.mData.get(i)).setChecked(false);
        }
        ((PlayFileInfoDb) fragment.adapter.mData.get(position)).setChecked(true);
        if(fragment.deviceDb != null){
            Context activity = fragment.getActivity();
            List<PlayFileInfoDb> mediaFiles = fragment.mediaFiles;
            DeviceDb deviceDb = fragment.deviceDb;
            Intent intent = new Intent(activity, SelteMexLocalDeviceMediaEditActivity.class);
            // The cast needs the list's runtime class to implement Serializable; otherwise it
            // throws ClassCastException.
            intent.putExtra("ACTIVITY_START_PARAM", (Serializable) mediaFiles);
            intent.putExtra("ACTIVITY_START_PARAM_TWO", deviceDb);
            activity.startActivity(intent);
        } else if(fragment.lanClusterDeviceDb != null){
            Context activity = fragment.getActivity();
            List<PlayFileInfoDb> mediaFiles = fragment.mediaFiles;
            LanClusterDeviceDb lanClusterDeviceDb = fragment.lanClusterDeviceDb;
            Intent intent = new Intent(activity, SelteMexLocalDeviceMediaEditActivity.class);
            intent.putExtra("ACTIVITY_START_PARAM", (Serializable) mediaFiles);
            intent.putExtra("ACTIVITY_START_PARAM_THREE", lanClusterDeviceDb);
            activity.startActivity(intent);
        }
        // Sets enteralpha as the enter animation for the activity start just made. The exit
        // animation 0 means none.
        fragment.getActivity().overridePendingTransition(R.anim.enteralpha, 0);
        // Returning true consumes the long press, whichever branch ran.
        return true;
    }

}
