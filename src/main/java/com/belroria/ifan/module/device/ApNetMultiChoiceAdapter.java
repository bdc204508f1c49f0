/*
 * Binds the choice screen's grid items, group headers as view type 0 and device cells as view type
 * 2, each to its own layout. A header shows the group title and an arrow icon that follows its
 * expanded flag, and toggles through ExpandCollapseClickListener. A device cell shows a checkbox
 * set from the row's check flag and the device serial number.
 */
package com.belroria.ifan.module.device;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import app.model.tree.TreeNodeItem;
import app.ui.device.setup.ExpandCollapseClickListener;
import expandable.MultiItem;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.ApMulSearchItemDeviceDb;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseMultiItemQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import java.util.List;

public class ApNetMultiChoiceAdapter extends BaseMultiItemQuickAdapter {

    public ApNetMultiChoiceAdapter(List data) {
        super(data);
        // The type-to-layout map is created here when the base class has not supplied one; types 0
        // and 2 are the only ones registered.
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(0, R.layout.device_combin_route_item);
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(2, R.layout.device_combin_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object itemObj) {
        MultiItem item = (MultiItem) itemObj;
        // The view type decides the cast, so type 0 items must be TreeNodeItem and type 2 items
        // ApMulSearchItemDeviceDb.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                TreeNodeItem treeNodeItem = (TreeNodeItem) item;
                CustomItemView nameView = (CustomItemView) helper.getView(R.id.item_media);
                nameView.setInfoStr(treeNodeItem.title);
                helper.setImageResource(R.id.iv_nextpage, treeNodeItem.expanded ? R.mipmap.ic_down : R.mipmap.ic_nextpage);
                // A new listener is set on every bind, so it always refers to the node currently
                // shown in this holder.
                helper.itemView.setOnClickListener(new ExpandCollapseClickListener(this, helper, treeNodeItem));
                break;
            case 2:
                ApMulSearchItemDeviceDb device = (ApMulSearchItemDeviceDb) item;
                helper.setImageResource(R.id.iv_combin_item, R.mipmap.ic_combin_item);
                helper.setVisible(R.id.ckb_combin_item, true);
                helper.setChecked(R.id.ckb_combin_item, device.isCheck());
                helper.setVisible(R.id.tv_combin_item_name, true);
                helper.setTextColor(R.id.tv_combin_item_name, BaseApplication.getInstance().getResources().getColor(R.color.col_333333));
                helper.setText(R.id.tv_combin_item_name, device.getDeviceSn());
                break;
        }
    }
}
