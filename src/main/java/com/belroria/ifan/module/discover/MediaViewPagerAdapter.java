/*
 * Pages a set of titled media tabs, with a MeidaRecommendFragment at position 0 and
 * MeidaFeatureFragment pages after it. Fragments live in the static FragmentRegistry.fragments,
 * keyed by position. The constructor empties it, getItem fills it, and destroyItem drops entries,
 * so a destroyed page gets a new fragment the next time it is needed.
 */
package com.belroria.ifan.module.discover;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.discover.media.FragmentRegistry;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.fragment.MeidaFeatureFragment;
import com.belroria.ifan.fragment.MeidaRecommendFragment;

/**
 * 媒体分类ViewPager适配器
 */
public class MediaViewPagerAdapter extends FragmentStatePagerAdapter {
    public String[] titles = new String[0];

    public MediaViewPagerAdapter(@NonNull FragmentManager fm, String[] list) {
        super(fm);
        this.titles = list;
        // Fragments cached for an earlier FragmentManager cannot be reused by this one.
        FragmentRegistry.fragments.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super runs first, so the page's state is saved and its fragment removed before the
        // registry forgets it.
        super.destroyItem(container, position, object);
        FragmentRegistry.fragments.remove(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A registered fragment is returned as it is, so a position keeps its instance until
        // destroyItem or a new adapter clears it.
        BaseFragmentView baseFragmentView = FragmentRegistry.fragments.get(position);
        if (baseFragmentView != null) {
           return baseFragmentView;
        }

        // Position 0 gets a MeidaRecommendFragment, and positions 1 through 10 each get a new
        // MeidaFeatureFragment.
        switch (position) {
            case 0:
                baseFragmentView = new MeidaRecommendFragment();
                break;
            case 1:
                baseFragmentView = new MeidaFeatureFragment();
                break;
            case 2:
                baseFragmentView= new MeidaFeatureFragment();
                break;
                case 3:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;
                case 4:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;
                case 5:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;
                case 6:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;
                case 7:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;
                case 8:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;
                case 9:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;
                case 10:
                    baseFragmentView= new MeidaFeatureFragment();
                    break;

            default:
                break;
        }
        FragmentRegistry.fragments.put(position,baseFragmentView);
        return FragmentRegistry.fragments.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps the position into the array: with 4 titles, position 6 shows titles[2].
        int realPosition = position % titles.length;
        return titles[realPosition];
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys all pages, which also
        // clears their registry entries, and then rebuilds them.
        return POSITION_NONE;
    }
}
