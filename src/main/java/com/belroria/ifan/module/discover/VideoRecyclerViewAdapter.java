/*
 * Binds a list of discovery media items to RecyclerView rows and turns row taps into fragment
 * actions and HTTP requests. A row is a VideoHolder showing the author avatar and name, the post
 * time, the cover image, the caption, and the follow, like, comment and collect widgets; the first
 * row may instead be an empty placeholder. onBindViewHolder reads the DiscoveryMediaItemBean at
 * the row's position and routes each widget through updateChildView, which styles a view according
 * to its id. The click listeners must be set before holders are created, because each VideoHolder
 * wires its click targets only for listeners that are non-null at that moment. Clicks cast those
 * listeners to RecyclerViewFragment and act on the item at the holder's last bound position.
 */
package com.belroria.ifan.module.discover;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import net.calralio.ConnectionListener;
import net.calralio.MessageListener;
import net.calralio.StatusListener;
import app.seltemex.image.net.ProgressCallback;
import app.discover.media.MediaCollectCallback;
import app.discover.media.MediaDeleteConfirmListener;
import app.discover.media.MediaLikeCallback;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util2.StringUtils;

import xyz.doikki.videocontroller.component.PrepareView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.CollectMeidaRequestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import java.util.List;
import java.util.Objects;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts holders itself and must skip
 * placeholder rows before casting to VideoHolder.
 */
public class VideoRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given by the constructor, not copied, so callers and click handlers read and
     * change the same list the adapter displays.
     */
    public List<DiscoveryMediaItemBean> items;
    public ConnectionListener itemClickListener;
    public MessageListener itemChildClickListener;
    public StatusListener childViewClickListener;
    public Context context;
    /**
     * Zero means not loaded yet; onBindViewHolder then fills it from shared preferences, and it
     * decides whether the follow button is shown.
     */
    public long currentUserId = 0L;
    public String createUser = null;
    /**
     * Reused across binds to build the displayed author name, and cleared with setLength(0) before
     * each use.
     */
    public StringBuilder maskedNameBuilder;

    /**
     * Replaces the entry without calling any notify method, so the row redraws only when the
     * caller notifies the adapter or the row is bound again.
     */
    public void setItemAt(DiscoveryMediaItemBean item_fast, int position) {
        Logger2.d("janedoe", "pos:" + position + ";" + item_fast.toString());
        items.set(position, item_fast);
    }

    /**
     * Chooses what to update from the view's id, so one method serves every widget in a row; ids
     * without a case, such as the discuss icon, leave the view unchanged.
     */
    public void updateChildView(View childView, DiscoveryMediaItemBean bean) {
        switch (childView.getId()) {
            case R.id.tv_command:
                if (TextUtils.isEmpty(bean.getTitle())) {
                    childView.setVisibility(View.GONE);
                } else {
                    childView.setVisibility(View.VISIBLE);
                    ((TextView) childView).setText(bean.getTitle());
                }
                break;
            case R.id.tv_interest:
                // The follow button appears only on other users' posts; with currentUserId 42 and
                // a creator id of 42 it is hidden with GONE.
                boolean isOther = currentUserId != bean.getCreateId() ? true : false;
                childView.setVisibility(isOther ? View.VISIBLE : View.GONE);

                childView.setBackground(CommonUtils.getDrawableById(bean.getIsFollow() == 1 ? R.drawable.bg_shape_attent :
                        R.drawable.bg_shape_common_normal));
                ((TextView) childView).setTextColor(CommonUtils.getColor2(bean.getIsFollow() == 1 ? R.color.nine_image_text_background_color :
                        R.color.col_ffffff));
                ((TextView) childView).setText(CommonUtils.getString2(bean.getIsFollow() == 1 ? R.string.attention_already_title :
                        R.string.discovery_media_attention_title));
                break;
            case R.id.tv_media_good:
                // INVISIBLE rather than GONE keeps the count's space, so the icons next to it do
                // not shift when a count drops to zero.
                if (bean.getLikeCount() > 0) {
                    childView.setVisibility(View.VISIBLE);
                    ((TextView) childView).setText(String.valueOf(bean.getLikeCount()));
                } else {
                    childView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_media_discuss:
                if (bean.getCommentCount() > 0) {
                    childView.setVisibility(View.VISIBLE);
                    ((TextView) childView).setText(String.valueOf(bean.getCommentCount()));
                } else {
                    childView.setVisibility(View.INVISIBLE);
                }
                break;
            // The selected state lets the icon's drawable switch between its liked and unliked
            // look; only the value 1 counts as liked.
            case R.id.iv_media_good:
                if (bean.getIsLike() == 1) {
                    ((ImageView) childView).setSelected(true);
                } else {
                    ((ImageView) childView).setSelected(false);
                }
                break;
            case R.id.iv_media_collect:
                if (bean.getIsCollect() == 1) {
                    ((ImageView) childView).setSelected(true);
                } else {
                    ((ImageView) childView).setSelected(false);
                }
                break;
            case R.id.tv_media_collect:
                if (bean.getCollectCount() > 0) {
                    childView.setVisibility(View.VISIBLE);
                    ((TextView) childView).setText(String.valueOf(bean.getCollectCount()));
                } else {
                    // Unlike the like and comment counts, the collect count text is also reset to
                    // 0 when hidden, so a recycled row keeps no stale number.
                    childView.setVisibility(View.INVISIBLE);
                    ((TextView) childView).setText(String.valueOf(0));
                }
                break;
        }
    }

    /**
     * Only position 0 can report a special type, taken from its own bean; for example a first item
     * with adapter type 1000 gets the empty layout, and every other position is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? items.get(0).getAdapterType() : 0;
    }

    public VideoRecyclerViewAdapter(List<DiscoveryMediaItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean's adapter type, not the holder's class, decides whether binding goes on, which
        // matches the type given by getItemViewType for row 0.
        DiscoveryMediaItemBean itemBean = items.get(position);
        //无数据时返回。
        if (itemBean.getAdapterType() == 1000) {
            return;
        }
        // Preferences are read lazily on the first bind; if the stored id is also 0 the lookup
        // repeats on every bind.
        if (currentUserId == 0L) {
            currentUserId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L);
        }
        // Safe to cast here because type-1000 rows, the only ones given an EmptyVideoHolder, have
        // already returned.
        VideoHolder vh = (VideoHolder) holder;
        updateChildView(vh.interestView, itemBean);
        updateChildView(vh.goodCountView, itemBean);
        updateChildView(vh.discussCountView, itemBean);
        updateChildView(vh.collectCountView, itemBean);
        updateChildView(vh.goodIcon, itemBean);
        updateChildView(vh.discussIcon, itemBean);
        updateChildView(vh.collectIcon, itemBean);
        final GlideImageView imageView = vh.avatarView;
        // Options are reset because holders are recycled, so settings from the previous item must
        // not carry over before the new avatar loads with the default head image.
        imageView.resetOptions();
        imageView.setErrorImage(R.mipmap.ic_head);
        imageView.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
        imageView.load(itemBean.getAvatar(), R.mipmap.ic_head, new ProgressCallback() {
            @Override
            public void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes) {

            }
        });
        // Kept in a field only as scratch space for the masking below; each bind overwrites it.
        createUser = itemBean.getCreateUser();
        if (maskedNameBuilder == null) {
            maskedNameBuilder = new StringBuilder();
        }
        maskedNameBuilder.setLength(0);
        // Blank or phone-number style names get characters 3-6 masked
        if (StringUtils.isBlank(createUser) || StringUtils.isPhoneNumber(createUser)) {
            // Masking needs more than 6 characters; a blank name, or a phone-style name of 6
            // characters or fewer, leaves the builder empty and the title blank.
            if (!TextUtils.isEmpty(createUser) && createUser.length() > 6) {
                for (int i = 0; i < createUser.length(); i++) {
                    // Indices 3 to 6 inclusive become stars, so "12345678901" is shown as
                    // "123****8901".
                    if (i >= 3 && i <= 6) {
                        maskedNameBuilder.append('*');
                    } else {
                        maskedNameBuilder.append(createUser.charAt(i));
                    }
                }
            }
        } else {
            // Any other name is shown in full.
            maskedNameBuilder.append(createUser);
        }
        vh.titleView.setText(maskedNameBuilder.toString().trim());
        vh.timeView.setText(itemBean.getCreatedTime());
        // Uses a black placeholder and no fade, so a recycled cover does not flash the previous
        // item's image.
        Glide.with(vh.coverView.getContext())
                .load(itemBean.getCover())
                .placeholder(R.color.col_000000)
                .dontAnimate()
                .into(vh.coverView);
        ((VideoHolder) holder).position = position;
        // The caption is hidden with GONE when the title is empty, so the row shrinks instead of
        // leaving a blank line.
        updateChildView(vh.commandView, itemBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1000 inflates the no-data layout; every other type gets a full video row.
        return viewType != 1000 ? new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_discovery_video, parent, false)) : new EmptyVideoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_no_device, parent, false));
    }

    /**
     * Must be called before holders are created; holders that already exist keep the click wiring
     * they were built with.
     */
    public void setOnItemChildClickListener(MessageListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setOnItemChildViewClickListener(StatusListener itemChildViewClickListener) {
        this.childViewClickListener = itemChildViewClickListener;
    }

    public void setOnItemClickListener(ConnectionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Listens for its own clicks and dispatches them by view id, using the position saved at bind
     * time to find the item.
     */
    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public GlideImageView avatarView;
        public TextView titleView;
        public TextView timeView;
        public TextView interestView;
        public FrameLayout playerContainer;
        public PrepareView prepareView;
        public ImageView coverView;
        public TextView commandView;

        public ImageView goodIcon;
        public TextView goodCountView;
        public LinearLayout goodLayout;

        public ImageView discussIcon;
        public TextView discussCountView;
        public LinearLayout discussLayout;

        public ImageView collectIcon;
        public TextView collectCountView;
        public LinearLayout collectLayout;

        public LinearLayout controlLayout;
        /**
         * Set in onBindViewHolder, so it always refers to the last item bound to this holder, and
         * click handlers read it as an index into items.
         */
        public int position;

        public VideoHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_head);
            titleView = view.findViewById(R.id.tv_title);
            timeView = view.findViewById(R.id.tv_time);
            interestView = view.findViewById(R.id.tv_interest);
            playerContainer = view.findViewById(R.id.player_container);
            // The player fills the screen width minus 20dp at 16:9; for example, 1080px wide at
            // density 3 gives 1080 - 60 = 1020, and a height of 1020 * 9 / 16 + 1 = 574.
            int width = context.getResources().getDisplayMetrics().widthPixels - (int) TypedValue.applyDimension
                    (TypedValue.COMPLEX_UNIT_DIP, 20f, context.getResources().getDisplayMetrics());
            playerContainer.setLayoutParams(new LinearLayout.LayoutParams(width, (width * 9 / 16) + 1));
            prepareView = view.findViewById(R.id.prepare_view);
            coverView = prepareView.findViewById(R.id.thumb);
            commandView = view.findViewById(R.id.tv_command);

            goodIcon = view.findViewById(R.id.iv_media_good);
            goodCountView = view.findViewById(R.id.tv_media_good);

            discussIcon = view.findViewById(R.id.iv_media_discuss);
            discussCountView = view.findViewById(R.id.tv_media_discuss);

            collectIcon = view.findViewById(R.id.iv_media_collect);
            collectCountView = view.findViewById(R.id.tv_media_collect);

            ImageView controlIcon = view.findViewById(R.id.iv_media_control);
            goodLayout = view.findViewById(R.id.llyt_media_good);

            discussLayout = view.findViewById(R.id.llyt_media_discuss);

            collectLayout = view.findViewById(R.id.llyt_media_collect);

            controlLayout = view.findViewById(R.id.llyt_media_control);

            // Each group of click targets is wired only if its listener is already set, which is
            // why the setters must run before the RecyclerView creates holders.
            if (itemChildClickListener != null) {
                playerContainer.setOnClickListener(this);
            }
            if (itemClickListener != null) {
                view.setOnClickListener(this);
            }
            if (childViewClickListener != null) {
                interestView.setOnClickListener(this);
                goodLayout.setOnClickListener(this);
                discussLayout.setOnClickListener(this);
                collectLayout.setOnClickListener(this);
                controlLayout.setOnClickListener(this);
            }
            // Stores the holder as the row view's tag, so code holding only the view can get back
            // to its holder.
            view.setTag(this);
        }

        @Override
        public void onClick(View v) {
            // Player taps, widget taps and any other tap, such as the row itself, go to three
            // different listeners, each of which must be a RecyclerViewFragment or the cast
            // throws.
            switch (v.getId()) {
                case R.id.player_container:
                    if (itemChildClickListener != null) {
                        ((RecyclerViewFragment) itemChildClickListener).onItemChildClick(position);
                    }
                    break;

                case R.id.tv_interest:
                case R.id.llyt_media_good:
                case R.id.llyt_media_discuss:
                case R.id.llyt_media_control:
                case R.id.llyt_media_collect:
                    // Reads the item at the bound position from the adapter list, so that list
                    // must still hold the item there when the tap arrives.
                    DiscoveryMediaItemBean bean = items.get(position);
                    // Throws at once if the listener is null instead of failing later inside the
                    // fragment call.
                    RecyclerViewFragment fragment = (RecyclerViewFragment) childViewClickListener;
                    Objects.requireNonNull(fragment);
                    Logger2.d("RecyclerViewFragment", "onItemChildViewClick=" + position);
                    switch (v.getId()) {
                        case R.id.tv_interest: {
                            // A value of 0 means not following, so following happens right away,
                            // while any other value asks for confirmation before unfollowing.
                            int isFollow = bean.getIsFollow();
                            if (isFollow == 0) {
                                fragment.changeSubscribe(bean, isFollow);
                            } else {
                                // Any dialog the fragment already holds is dismissed and dropped
                                // first, so the fragment keeps at most one confirmation dialog,
                                // built fresh for this bean.
                                if (fragment.alertView != null) {
                                    fragment.alertView.dismiss();
                                    fragment.alertView = null;
                                }
                                if (fragment.alertView == null) {
                                    FspAlertView alertView = new FspAlertView(CommonUtils.getFormattedString(R.string.cancle_collect_tip, ""), null,
                                            CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)}, null,
                                            fragment.getActivity(), FspAlertView.Style.Alert, new MediaDeleteConfirmListener(fragment, bean, isFollow));
                                    // Lets the user close the dialog without confirming; the
                                    // unfollow goes through only from the
                                    // MediaDeleteConfirmListener.
                                    alertView.setCancelable(true);
                                    fragment.alertView = alertView;
                                }
                                fragment.alertView.show();
                            }
                            break;
                        }
                        case R.id.llyt_media_collect: {
                            // The current collect state picks the endpoint, so one tap toggles: a
                            // collected item is un-favorited and any other is collected.
                            String url = bean.getIsCollect() == 1 ? "/fan-api/api/media/find/UnFavoriteMedia"
                                    : "/fan-api/api/media/find/CollectionMedia";
                            HttpRequest2 request = new HttpRequest2(url);
                            // Both the collect and like requests send only the media id,
                            // serialized to JSON; the callback gets the bean and position so it
                            // can update that row.
                            request.body = GsonUtils.toJson(new CollectMeidaRequestBean(bean.getId()));
                            request.execute(new MediaCollectCallback(fragment, null, false, false, bean, position));
                            break;
                        }
                        case R.id.llyt_media_control:
                            // The fragment receives the whole bean for its action sheet, not just
                            // the position.
                            fragment.showActionSheet(bean);
                            break;
                        case R.id.llyt_media_discuss:
                            // Opens the detail screen with the item taken from the fragment's
                            // mediaItems list, not from this adapter's items, at the same
                            // position.
                            DiscoveryDetailedActivity.start(fragment.getActivity(), fragment.mediaItems.get(position));
                            break;
                        case R.id.llyt_media_good: {
                            // As with collect, the current like state picks which endpoint is
                            // called, so the same tap switches between liking and the other
                            // request.
                            String url = bean.getIsLike() == 1 ? "/fan-api/api/media/find/findGreat"
                                    : "/fan-api/api/media/find/findLike";
                            HttpRequest2 request = new HttpRequest2(url);
                            request.body = GsonUtils.toJson(new CollectMeidaRequestBean(bean.getId()));
                            request.execute(new MediaLikeCallback(fragment, null, false, false, bean, position));
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                // Any other id, in practice the row's own view, is reported as a plain item click
                // when that listener is set.
                default:
                    if (itemClickListener != null) {
                        ((RecyclerViewFragment) itemClickListener).onItemClick(position);
                    }
            }
        }
    }

    /**
     * Holder for the no-data layout; it holds no views because onBindViewHolder returns before
     * touching type-1000 rows.
     */
    public class EmptyVideoHolder extends RecyclerView.ViewHolder {

        public EmptyVideoHolder(@NonNull View view) {
            super(view);
        }
    }
}
