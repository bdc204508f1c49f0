/*
 * Click listener for one ViewHolder of a multi-type adapter: it turns the holder's adapter
 * position into a data index and passes the holder, item and index to the ItemProvider registered
 * for the holder's view type.
 */
package app.ui.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belroria.library.common.baseadapter.BaseViewHolder;
import com.belroria.library.common.baseadapter.MultipleItemRvAdapter;

public class ItemClickListener implements View.OnClickListener {
    public final MultipleItemRvAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickListener(MultipleItemRvAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A holder with NO_POSITION has no item to act on, so the click is ignored.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Headers occupy the first positions: with 1 header, adapter position 3 maps to mData
            // index 2.
            int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
            MultipleItemRvAdapter.ItemProvider provider = (MultipleItemRvAdapter.ItemProvider)
                    adapter.itemProviders.get(holder.getItemViewType());
            provider.onClick(holder, adapter.mData.get(position), position);
        }
    }
}
