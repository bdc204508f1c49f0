/*
 * Handles a tap on a media list item by marking only the tapped entry as checked. It then opens
 * the media operation activity with the whole list and a second parameter of 1, using the alpha
 * enter animation.
 */
package app.standalone;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneMediaFragment;
import com.belroria.ifan.module.point.StandAloneMediaOprateActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class MediaItemClickListener2 implements BaseQuickAdapter.OnItemClickListener{
    public final StandAloneMediaFragment fragment;

    public MediaItemClickListener2(StandAloneMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag first leaves exactly one entry checked. Because this happens before
        // the intent is built, the list handed over carries the selection.
        for (int i2 = 0; i2 < fragment.adapter.mData.size(); i2++) {
            ((PlayFileInfoDb) fragment.adapter.mData.get(i2)).setChecked(false);
        }
        ((PlayFileInfoDb) fragment.adapter.mData.get(position)).setChecked(true);
        Context activity = fragment.getActivity();
        List<PlayFileInfoDb> fileList = fragment.adapter.mData;
        Intent intent = new Intent(activity, StandAloneMediaOprateActivity.class);
        // The cast requires the list object to be Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) fileList);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", 1);
        activity.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.enteralpha, 0);
    }
}
