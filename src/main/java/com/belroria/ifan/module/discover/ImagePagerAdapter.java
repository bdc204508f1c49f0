/*
 * Backs a ViewPager with one ImageView page per entry in imageUrls. Each page is inflated from
 * layout_viewpager_imageview and shows the ic_demo mipmap.
 */
package com.belroria.ifan.module.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belroria.ifan.google.R;

import java.util.List;

/**
 * 图片翻页View
 */

public class ImagePagerAdapter extends PagerAdapter {
    public List<String> imageUrls = null;

    public ImagePagerAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // imageUrls must not be null, since the page count is its size.
        return this.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = (ImageView) View.inflate(container.getContext(), R.layout.layout_viewpager_imageview, null);
        imageView.setImageResource(R.mipmap.ic_demo);
        container.addView(imageView);
        return imageView;
    }

    /**
     * The page view itself is the key returned by instantiateItem, which lets destroyItem cast the
     * object back to View.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-create all pages.
        return POSITION_NONE;
    }

}
