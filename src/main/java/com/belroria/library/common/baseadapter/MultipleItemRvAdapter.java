package com.belroria.library.common.baseadapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.ui.adapter.listener.ItemClickListener;
import app.ui.adapter.listener.ItemLongClickListener;

/**
 * BaseQuickAdapter whose view types are each served by an {@link ItemProvider}: the provider names
 * the row layout, binds the row and handles its clicks. Subclasses register their providers in
 * registerItemProvider and map an item to its type in getViewType; call finishInitialize once
 * from the constructor.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    public final SparseArray<ItemProvider<T>> itemProviders = new SparseArray<>();

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        registerItemProvider();
    }

    protected abstract int getViewType(T item);

    public abstract void registerItemProvider();

    protected void registerProvider(ItemProvider<T> provider) {
        itemProviders.put(provider.viewType(), provider);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, itemProviders.get(viewType).layout());
    }

    @Override
    protected void convert(@NonNull V helper, T item) {
        ItemProvider<T> provider = itemProviders.get(helper.getItemViewType());
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        // the adapter's own item listeners, when set, take the row clicks instead
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(new ItemClickListener(this, helper));
        }
        if (getOnItemLongClickListener() == null) {
            helper.itemView.setOnLongClickListener(new ItemLongClickListener(this, helper));
        }
    }

    /**
     * One view type of a MultipleItemRvAdapter.
     */
    public abstract static class ItemProvider<T> {

        public abstract int viewType();

        @LayoutRes
        public abstract int layout();

        public abstract void convert(BaseViewHolder helper, T data, int position);

        public void onClick(BaseViewHolder helper, T data, int position) {
        }

        public boolean onLongClick(BaseViewHolder helper, T data, int position) {
            return false;
        }
    }
}
