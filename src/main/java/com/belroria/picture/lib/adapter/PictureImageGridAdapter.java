/*
 * Shows media items as a grid of cells that are built in code, and marks the ones found in a
 * picked list that the caller owns. setItems copies the items into the adapter's own list.
 * onBindViewHolder loads the thumbnail with Glide, shows a length label for video and audio, and
 * looks up the item's path in the picked list to draw the mark. Marks are worked out only at bind
 * time, so after the caller changes the picked list the affected rows must be rebound before the
 * marks change. Taps go to the listener with the item at the cell's current adapter position.
 */
package com.belroria.picture.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belroria.picture.lib.config.PictureMimeType;
import com.belroria.picture.lib.entity.LocalMedia;
import com.belroria.picture.lib.widget.SquareRelativeLayout;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The selector's grid: a square thumbnail per item, the length of videos and audio, and a check
 * mark (or the pick order number) on picked items. The views are built in code.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<PictureImageGridAdapter.ViewHolder> {

    /** Taps on the grid. */
    public interface OnItemListener {
        void onItemClick(LocalMedia media, int position);

        void onItemLongClick(LocalMedia media, int position);
    }

    private final Context context;
    /**
     * The adapter's own copy of the shown items. getItems returns this live list, so a caller that
     * changes it directly skips the notify that setItems does.
     */
    private final List<LocalMedia> items = new ArrayList<>();
    /**
     * Kept as a reference and not copied, so the caller's later changes are seen on the next bind.
     * The position in this list gives the number shown in checkNumMode.
     */
    private final List<LocalMedia> selected;
    private final boolean checkNumMode;
    private OnItemListener listener;

    /**
     * @param selected the picked items, in pick order; the adapter reads it, the activity changes it
     */
    public PictureImageGridAdapter(Context context, List<LocalMedia> selected, boolean checkNumMode) {
        this.context = context;
        this.selected = selected;
        this.checkNumMode = checkNumMode;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the grid. notifyDataSetChanged rebinds every visible cell, which also
     * refreshes the marks.
     */
    public void setItems(List<LocalMedia> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<LocalMedia> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is 1dp on each side, so two neighbouring cells sit 2dp apart.
        int gap = dp(1);
        SquareRelativeLayout cell = new SquareRelativeLayout(context);
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(gap, gap, gap, gap);
        cell.setLayoutParams(cellParams);
        // This grey shows while a thumbnail loads, and for audio items, which get no image.
        cell.setBackgroundColor(Color.parseColor("#DDDDDD"));

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Children are drawn in the order they are added, so the shade covers the image while the
        // length label and the mark added after it stay above the shade.
        View shade = new View(context);
        shade.setBackgroundColor(Color.parseColor("#66000000"));
        cell.addView(shade, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(12);
        duration.setShadowLayer(2, 0, 0, Color.BLACK);
        RelativeLayout.LayoutParams durationParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        durationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        durationParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        durationParams.setMargins(dp(4), 0, 0, dp(2));
        cell.addView(duration, durationParams);

        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        check.setTextSize(12);
        // The mark is a 22dp square in the top-right corner, and its oval background fills that
        // square.
        int size = dp(22);
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(size, size);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkParams.setMargins(0, dp(4), dp(4), 0);
        cell.addView(check, checkParams);

        return new ViewHolder(cell, image, shade, duration, check);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LocalMedia media = items.get(position);
        // Clearing the Glide request keeps a recycled cell from getting a late thumbnail that a
        // previous item started loading.
        if (PictureMimeType.isAudio(media.mimeType)) {
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        } else {
            Glide.with(context).load(media.path).centerCrop().into(holder.image);
        }

        // When the label is hidden its old text is left in place. This does no harm because GONE
        // hides it.
        boolean timed = PictureMimeType.isVideo(media.mimeType) || PictureMimeType.isAudio(media.mimeType);
        holder.duration.setVisibility(timed ? View.VISIBLE : View.GONE);
        if (timed) {
            holder.duration.setText(formatDuration(media.duration));
        }

        // For example, the third item in the picked list has index 2 and shows "3" in number mode.
        int index = indexOfSelected(media);
        boolean checked = index >= 0;
        holder.shade.setVisibility(checked ? View.VISIBLE : View.GONE);
        // A new drawable is made on each bind because its fill depends on whether this item is
        // picked.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(dp(1), Color.WHITE);
        circle.setColor(checked ? Color.parseColor("#FF4CAF50") : Color.parseColor("#33000000"));
        holder.check.setBackground(circle);
        if (!checked) {
            holder.check.setText("");
        } else if (checkNumMode) {
            holder.check.setText(String.valueOf(index + 1));
        } else {
            holder.check.setText("\u2713");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and not captured at bind. This way a tap after
                // inserts or removals reports the item that is there now, and NO_POSITION during a
                // pending layout change is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(pos), pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemLongClick(items.get(pos), pos);
                    // Returning true consumes the long press so no click follows. With no
                    // listener, false lets the click through.
                    return true;
                }
                return false;
            }
        });
    }

    /** The index of the item in the picked list, matched by path; -1 when not picked. */
    public int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            LocalMedia s = selected.get(i);
            if (s != null && s.path != null && s.path.equals(media.path)) {
                return i;
            }
        }
        return -1;
    }

    /** "m:ss" (or "h:mm:ss") from milliseconds. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%d:%02d", m, s);
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, dp(22) is 60.5 and becomes 61.
     */
    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The child views have no ids, so the holder keeps direct references to them for binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View shade;
        final TextView duration;
        final TextView check;

        ViewHolder(View itemView, ImageView image, View shade, TextView duration, TextView check) {
            super(itemView);
            this.image = image;
            this.shade = shade;
            this.duration = duration;
            this.check = check;
        }
    }
}
