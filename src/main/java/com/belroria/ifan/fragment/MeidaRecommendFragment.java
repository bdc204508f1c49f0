/*
 * A fragment with an image pager plus a line indicator and a vertical category list below them.
 * initView finds the views and creates the list adapter, and initData, which uses that adapter,
 * fills the pager with the five strings "1" to "5" and the list with twenty identical entries. The
 * item click handler and the touch listener are both empty, so tapping an item currently does
 * nothing.
 */
package com.belroria.ifan.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragmentPresenter;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.discover.ImagePagerAdapter;
import com.belroria.ifan.module.discover.MediaRecommendCategoryAdapter;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;
import com.belroria.library.viewpagerIndicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MeidaRecommendFragment extends BaseFragmentView {

    public ViewPager viewPager;
    public ImagePagerAdapter imagePagerAdapter;
    public LinePageIndicator pageIndicator;
    public RecyclerView recyclerView;
    public MediaRecommendCategoryAdapter categoryAdapter;



    /**
     * This field stays null until initData builds the list.
     */
    public List<DeviceInfoBean> deviceInfos=null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meida_recommend;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> urls=new ArrayList<>();
        urls.add("1");
        urls.add("2");
        urls.add("3");
        urls.add("4");
        urls.add("5");
        // The adapter is set on the pager before pageIndicator.setViewPager binds the indicator to
        // it.
        imagePagerAdapter = new ImagePagerAdapter(urls);
        viewPager.setAdapter(imagePagerAdapter);
        pageIndicator.setViewPager(viewPager);

        deviceInfos=new ArrayList<>();
        // Adds twenty entries that all share the id 1222L and the name "风扇屏".
        for(int i=0;i<20;i++){
            deviceInfos.add(new DeviceInfoBean(1222L,"风扇屏"));
        }
        // setNewData is given the same list object that deviceInfos holds.
        categoryAdapter.setNewData(deviceInfos);

    }

    @Override
    public void initEvent() {
        // The handler body is empty, so clicks are received but nothing happens.
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pageIndicator = (LinePageIndicator) view.findViewById(R.id.indicator);


        recyclerView = view.findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter=new MediaRecommendCategoryAdapter();
        categoryAdapter.openLoadAnimation(3);
        recyclerView.setAdapter(categoryAdapter);

        // A second click path through touch handling; its body is also empty.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

    }



}
