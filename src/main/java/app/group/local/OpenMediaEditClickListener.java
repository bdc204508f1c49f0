/*
 * On a long press of a media item, it marks that item as the only checked one. It then opens the
 * media edit screen with the fragment's full media list and its deviceId.
 */
package app.group.local;

import android.content.Context;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalMediaEditActivity;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.io.Serializable;

public class OpenMediaEditClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final GroupLocalMediaFragment fragment;

    public OpenMediaEditClickListener(GroupLocalMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The flag is set on the item objects themselves, so it can also be seen in
        // fragment.mediaList, whose entries the search filter shares by reference.
        for (int i = 0; i < fragment.mediaAdapter.mData.size(); i++) {
            ((PlayFileInfoDb) fragment.mediaAdapter.mData.get(i)).setChecked(false);
        }
        ((PlayFileInfoDb) fragment.mediaAdapter.mData.get(position)).setChecked(true);
        Context context = fragment.getActivity();
        // 跳转到编辑页面时，把这个记录设置为True
        Intent intent= new Intent(context, SelteMexLocalMediaEditActivity.class);
        // This is the full list, not the filtered one, so the editor can find the checked item
        // among all files.
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) fragment.mediaList);
        intent.putExtra("ACTIVITY_START_PARAM_THREE", fragment.deviceId);
        context.startActivity(intent);
        // The fade-in animation is applied right after startActivity so it is used for this
        // transition.
        fragment.getActivity().overridePendingTransition(R.anim.enteralpha, 0);
        // Returns true to report the long press as handled.
        return true;
    }
}
