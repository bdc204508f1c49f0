package app.standalone;

import android.content.Context;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneMediaFragment;
import com.belroria.ifan.module.point.StandAloneMediaOprateActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.io.Serializable;

/**
 * Opens the media operation screen in selection mode from a long press on a media row. All rows
 * are unchecked first, and then only the pressed row is checked, so the new screen starts with
 * exactly one selected item.
 */
public class MediaItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final StandAloneMediaFragment fragment;

    public MediaItemLongClickListener(StandAloneMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter helper, View view, int position) {
        // The position indexes the adapter's current data, which can be a filtered list, not
        // fragment.allMedia.
        for (int i = 0; i < fragment.adapter.mData.size(); i++) {
            ((PlayFileInfoDb) fragment.adapter.mData.get(i)).setChecked(false);
        }
        ((PlayFileInfoDb) fragment.adapter.mData.get(position)).setChecked(true);
        Context activity = fragment.getActivity();
        Intent intent = new Intent(activity, StandAloneMediaOprateActivity.class);
        // The full allMedia list is sent, cast to Serializable, together with the second parameter
        // 1.
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) fragment.allMedia);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", 1);
        activity.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.enteralpha, 0);
        // Returning true reports the long press as handled.
        return true;
    }
}
