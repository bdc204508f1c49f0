/*
 * A plain RecyclerView adapter whose every row inflates layout_discovery_media_item into a
 * VideoHolder with a player container and a cover image view. Each holder forwards clicks to two
 * listeners stored on the adapter: a child listener for the player container and an item listener
 * for the whole row. Which of these a holder wires up is fixed when the holder is built.
 */
package com.belroria.ifan.module.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.calralio.ConnectionListener;
import net.calralio.MessageListener;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;

public class DiscoveryMediaItemAdapter extends RecyclerView.Adapter {

    @NonNull
    public VideoHolder createVideoHolder(@NonNull final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_discovery_media_item, parent, false);
        return new VideoHolder(view);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row gets the same holder type.
        return createVideoHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoHolder viewHolder = (VideoHolder) holder;
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    /**
     * Read by each VideoHolder both when it is built and when it is clicked, so these are shared
     * by all holders of this adapter.
     */
    public MessageListener childClickListener;
    public ConnectionListener clickListener;


    public void setOnItemChildClickListener(MessageListener listener) {
        childClickListener = listener;
    }

    public void setOnItemClickListener(ConnectionListener listener) {
        clickListener = listener;
    }

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FrameLayout playerContainer;
        public GlideImageView prepareView;

        public VideoHolder(View view) {
            super(view);
            playerContainer = view.findViewById(R.id.player_container);
            prepareView = view.findViewById(R.id.prepare_view);

            // Checked only here: a holder built while a listener is still null never gets that
            // click wired, even if the listener is set later, so set both listeners before the
            // first holder is created.
            if(childClickListener != null){
                playerContainer.setOnClickListener(this);
            }
            if(clickListener != null){
                view.setOnClickListener(this);
            }
            // The holder is stored as the view's tag, so code holding only the view can get back
            // to its holder.
            view.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // A click on the player container goes to the child listener; any other click goes to
            // the item listener. Both pass the holder's adapter position, and each listener must be a RecyclerViewFragment or
            // the cast throws.
            if (v.getId() == R.id.player_container) {
                if(childClickListener != null){
                    ((RecyclerViewFragment) childClickListener).onItemChildClick(getAdapterPosition());
                }
            } else {
                if (clickListener != null) {
                    ((RecyclerViewFragment) clickListener).onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
