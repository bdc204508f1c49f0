/*
 * Binds rows from layout_media_recommend_item. convert casts each item to DeviceInfoBean, so any
 * other item type throws ClassCastException, and then it calls the onDataChanged hook, which
 * subclasses may override.
 */
package com.belroria.ifan.module.discover;

import androidx.annotation.NonNull;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class MediaRecommendCategoryAdapter extends BaseQuickAdapter {

    public MediaRecommendCategoryAdapter() {
        super(R.layout.layout_media_recommend_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        DeviceInfoBean bean = (DeviceInfoBean) item;

        onDataChanged();
    }

    public void onDataChanged() {

    }

}
