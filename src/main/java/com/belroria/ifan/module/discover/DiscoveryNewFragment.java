/*
 * Shows the discovery screen as tabs over a ViewPager, one page per media category. initData fills
 * the pager from the category JSON cached under SHAREDPREFE_MEDIA_TYPE, falls back to
 * MediaTypeLoader when that value is empty or unreadable, and always requests mediaPersonal as
 * well. setupViewPager needs the views found by initView, and it stores the locale string that the
 * adapter reads for tab titles. EventBus registration lasts from the first onResume until
 * onDestroy.
 */
package com.belroria.ifan.module.discover;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.log.Logger2;
import app.discover.media.DiscoveryContext;
import app.discover.media.MediaTypeLoader;
import app.discover.media.RegionIdSaver;
import app.http.request.HttpRequest2;
import message.MessageEvent;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现页，按媒体分类分页展示
 */
public class DiscoveryNewFragment extends BaseFragmentView<DiscoveryContext, Object> {
    public DiscoveryNewViewPagerAdapter viewPagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Logger2.d(tag, "initData");
        // A missing key and an empty stored value both lead to MediaTypeLoader.loadMediaTypes.
        final String result=SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_TYPE", "");
        if (TextUtils.isEmpty(result)) {
            new MediaTypeLoader(createPresenter()).loadMediaTypes();
        }else{
            Logger2.d(tag, "initData=" + result);
            // Malformed JSON, or an exception thrown inside setupViewPager, also falls back to
            // loading the types as if nothing were cached.
            try {
                UploadCategorytResultBean mediaTypeBean = GsonUtils.fromJson(result, UploadCategorytResultBean.class);
                setupViewPager(mediaTypeBean);
            }catch (Exception e){
                new MediaTypeLoader(createPresenter()).loadMediaTypes();
            }
        }

        // This request runs on every initData call, whichever branch above was taken.
        MediaTypeLoader mediaTypeLoader = new MediaTypeLoader(createPresenter());
        new HttpRequest2("/fan-api/api/pub/mediaPersonal")
                .execute(new RegionIdSaver(mediaTypeLoader, null, false, false));

    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView(View rootView) {
        Logger2.d(tag, "initView");
        tabLayout=(TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager=(ViewPager)rootView.findViewById(R.id.viewPager);
    }

    /**
     * Each call builds and binds a new DiscoveryContext, so the loaders in initData do not share
     * one.
     */
    @Override
    public DiscoveryContext createPresenter() {
        DiscoveryContext discoveryContext = new DiscoveryContext();
        discoveryContext.bindView(this);
        return discoveryContext;
    }

    /**
     * Builds the tab list with two fixed tabs first, then the server categories whose status is 1,
     * in server order. For example, data with statuses 1, 0, 1 gives four tabs: attention,
     * recommendation, then the first and third items. Null or empty data leaves the pager
     * untouched.
     */
    public final void setupViewPager(UploadCategorytResultBean root) {
        Logger2.d(tag, "initViewPageData=");
        if (root == null || root.getData() == null || root.getData().size() == 0) {
            Logger2.d(tag, "not category datas");
            return;
        }
        // Locale.toString gives forms such as zh_CN or en_US. The value is saved before the
        // adapter is built because getPageTitle reads it on every title request.
        Locale defaultLocal = Locale.getDefault();
        String language = defaultLocal.toString();
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_LOGIN_LANGUAGE", language).apply();
        ArrayList<UploadCategorytBean> categories = new ArrayList<>();
        UploadCategorytBean tagXogoBean = new UploadCategorytBean();
        tagXogoBean.setId(-10002L);
        tagXogoBean.setTitle(CommonUtils.getString2(R.string.discovery_media_attention_title));

        UploadCategorytBean tagRecomBean = new UploadCategorytBean();
        tagRecomBean.setId(-10000L);
        tagRecomBean.setTitle(getString(R.string.discovery_media_recommen_title));

        categories.add(tagXogoBean);//添加关注分类
        categories.add(tagRecomBean);//添加推荐分类
        for (UploadCategorytBean item : root.getData()) {
            //加载在前台启用的分类
            if (item.getStatus() == 1) {
                categories.add(item);
            }
        }
        viewPagerAdapter = new DiscoveryNewViewPagerAdapter(getChildFragmentManager(), categories);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to five pages on each side of the current tab alive, so nearby tabs keep their
        // fragments.
        viewPager.setOffscreenPageLimit(5);//ViewPager的缓存为5页
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape makes AutoSize recompute the global density for the host
        // activity.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensityOfGlobal(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        if (event == null) {
            return;
        }
        switch (event.eventType) {
            case 249:
                if (viewPagerAdapter != null) {
                    int count = viewPagerAdapter.getCount();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and registering twice would make
        // EventBus throw, so the check lets registration happen only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
