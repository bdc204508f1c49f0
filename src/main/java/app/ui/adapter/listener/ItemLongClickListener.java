/*
 * Long-click listener for one ViewHolder of a multi-type adapter: it maps the adapter position to
 * a data index and lets the ItemProvider for the holder's view type handle the long press and
 * decide whether it is consumed.
 */
package app.ui.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belroria.library.common.baseadapter.BaseViewHolder;
import com.belroria.library.common.baseadapter.MultipleItemRvAdapter;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final MultipleItemRvAdapter adapter;
    public final BaseViewHolder holder;

    public ItemLongClickListener(MultipleItemRvAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Subtracting the header count gives the data index: with 2 headers, adapter position
            // 2 is mData index 0.
            int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
            MultipleItemRvAdapter.ItemProvider provider = (MultipleItemRvAdapter.ItemProvider)
                    adapter.itemProviders.get(holder.getItemViewType());
            return provider.onLongClick(holder, adapter.mData.get(position), position);
        }
        // A holder with NO_POSITION leaves the long press unconsumed.
        return false;
    }
}
