package com.belroria.library.common.baseadapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Adapter of a staggered grid of pictures (image URLs or paths): each cell is as wide as its
 * column and as high as its picture, so the cells flow into columns of different heights.
 */
public class FlowStaggeredGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FlowStaggeredGridAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(helper.itemView.getContext()).load(item).into((ImageView) helper.itemView);
    }
}
