/*
 * Feeds a prepared list of fragments and a parallel array of titles to a ViewPager through
 * FragmentStatePagerAdapter, logging each page as it is created or destroyed. A null fragment list
 * gives zero pages, and a null or empty title array gives empty titles.
 */
package com.belroria.ifan.module.device;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseFragmentView;

import java.util.List;

/**
 * tabs和viewpager的适配器
 */

public class DevicePagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Titles indexed by page position; when the array is non-empty, it must hold a title for every
     * fragment position.
     */
    public String[] titles = null;
    /**
     * Fragments in page order, held by reference as passed in.
     */
    public List<BaseFragmentView> fragments;

    public DevicePagerAdapter(FragmentManager fm, String[] title, List<BaseFragmentView> fragments)
    {
        super(fm);
        this.titles = title;
        this.fragments = fragments;
    }

    /**
     * FragmentStatePagerAdapter saves the fragment's state as it removes the page; getItem
     * supplies the same list instance when the page returns.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        ViewHelper.logValue("destroyItem:", position, "DevicePagerAdapter");
        super.destroyItem(container, position, object);

    }

    @Override
    public int getCount() {
        if(fragments == null)
        {
            return 0;
        }
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        ViewHelper.logValue("instantiateItem:", position, "DevicePagerAdapter");
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position)
    {
        // Returns the stored instance rather than creating one, so each position maps to a single
        // fragment object.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return (titles == null || titles.length == 0) ? "" : titles[position];
    }
}
