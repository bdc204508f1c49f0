/*
 * Supplies one RecyclerViewFragment per category to a FragmentStatePagerAdapter and picks each tab
 * title by the language stored in SHAREDPREFE_LOGIN_LANGUAGE. Fragments are kept per position in
 * fragmentCache, so getItem returns the same instance for a position.
 */
package com.belroria.ifan.module.discover;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.log.Logger2;
import app.util2.SpUtils;

import com.belroria.ifan.module.device.upload.UploadCategorytBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页ViewPager适配器
 */
public class DiscoveryNewViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<UploadCategorytBean> categories = new ArrayList<>();

    public SparseArrayCompat<Fragment> fragmentCache = new SparseArrayCompat<>();

    public DiscoveryNewViewPagerAdapter(@NonNull FragmentManager fm, List<UploadCategorytBean> list) {
        // Only the visible page is resumed, and off-screen pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Logger2.d("DiscoveryNewViewPagerAdapter", "DiscoveryNewViewPagerAdapter");
        // Keeps the caller's list itself, so getCount and the titles follow that list.
        this.categories = list;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = fragmentCache.get(position);
        if (fragment != null) {
            return fragment;
        }
        fragment = new RecyclerViewFragment(categories.get(position), position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String language = SpUtils.getInstance().prefs.getString("SHAREDPREFE_LOGIN_LANGUAGE", "");
        // Chinese locales such as zh_CN show title. Other locales prefer titleen and fall back to
        // title when it is empty, so en_US with no titleen shows title. An unset language is empty
        // and takes the non-Chinese path.
        if (language.contains("zh_")){
            return categories.get(position).getTitle();
        }else
        {
            if (TextUtils.isEmpty(categories.get(position).getTitleen())){
                return categories.get(position).getTitle();
            }
            return categories.get(position).getTitleen();
        }

    }
}
