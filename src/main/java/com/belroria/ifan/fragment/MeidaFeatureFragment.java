/*
 * A fragment that shows a three-column staggered grid above three single-choice tag rows for
 * sorting, price and format, each filled with two fixed entries. initView looks up the views and
 * sets up the grid, and initData then fills the tag rows, so initView must run first or the tag
 * layouts are still null. The fragment has no presenter. Each tag row gets its own adapter and its
 * own click listener, and both are built with this fragment as an argument.
 */
package com.belroria.ifan.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.feature.tagflow.MediaFeatureTagAdapter;
import app.feature.tagflow.TagClickAcceptAll;
import app.feature.tagflow.MediaFeatureTagAdapterB;
import app.feature.tagflow.TagClickAcceptAllAlt;
import app.feature.tagflow.MediaFeatureTagAdapterC;
import app.feature.tagflow.TagClickAcceptAllCopy;
import app.base.BaseFragmentPresenter;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.TagFlowBean;
import com.belroria.library.common.baseadapter.FlowStaggeredGridAdapter;
import com.belroria.library.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MeidaFeatureFragment extends BaseFragmentView {


    public RecyclerView recyclerView;

    public FlowStaggeredGridAdapter flowAdapter;

    public StaggeredGridLayoutManager layoutManager;

    /**
     * These three fields stay null until initView assigns them from the layout.
     */
    public TagFlowLayout tagFlowLayout=null;
    public TagFlowLayout moneyTagFlowLayout=null;
    public TagFlowLayout formatTagFlowLayout=null;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_feature;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // No presenter is created, so this fragment works without presenter logic.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each list numbers its two tags with ids 1 and 2: here "最低价" and "最新", then "免费"/"付费",
        // then "图片"/"视频".
        List<TagFlowBean> tags=new ArrayList<>();
        tags.add(new TagFlowBean(1,"最低价"));
        tags.add(new TagFlowBean(2,"最新"));
        // A maximum selection count of 1 makes each row single-choice.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(new MediaFeatureTagAdapter(this, tags));
        tagFlowLayout.setOnTagClickListener(new TagClickAcceptAll(this));
        List<TagFlowBean> moneys=new ArrayList<>();
        moneys.add(new TagFlowBean(1,"免费"));
        moneys.add(new TagFlowBean(2,"付费"));
        moneyTagFlowLayout.setMaxSelectCount(1);
        moneyTagFlowLayout.setAdapter(new MediaFeatureTagAdapterB(this, moneys));
        moneyTagFlowLayout.setOnTagClickListener(new TagClickAcceptAllAlt(this));
        List<TagFlowBean> formats=new ArrayList<>();
        formats.add(new TagFlowBean(1,"图片"));
        formats.add(new TagFlowBean(2,"视频"));
        formatTagFlowLayout.setMaxSelectCount(1);
        formatTagFlowLayout.setAdapter(new MediaFeatureTagAdapterC(this, formats));
        formatTagFlowLayout.setOnTagClickListener(new TagClickAcceptAllCopy(this));
    }
    @Override
    public void initEvent() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        // Three vertical columns; with GAP_HANDLING_NONE the layout manager does not move items
        // around to close gaps between columns.
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // Setting no item animator turns off the default change and move animations for grid
        // updates.
        recyclerView.setItemAnimator(null);

        // The adapter is attached here without any data; this fragment does not fill it.
        flowAdapter = new FlowStaggeredGridAdapter();
        recyclerView.setAdapter(flowAdapter);


        tagFlowLayout = (TagFlowLayout)view.findViewById(R.id.tag_flow_layout);
        moneyTagFlowLayout = (TagFlowLayout)view.findViewById(R.id.tag_flow_layout_money);
        formatTagFlowLayout = (TagFlowLayout)view.findViewById(R.id.tag_flow_layout_format);

    }

}
