/*
 * Listens to the player state of RecyclerViewFragment's VideoView. When the state becomes 0, the
 * player view is taken out of its FrameLayout parent, if it has one, and the fragment's playing
 * position is reset. Other states are ignored.
 */
package app.discover.media;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.player.VideoView;
import com.belroria.ifan.module.discover.RecyclerViewFragment;
import com.belroria.library.utils.Utils;

public class VideoStateListener extends VideoView.SimpleOnStateChangeListener {

    public final RecyclerViewFragment fragment;

    public VideoStateListener(RecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStateChanged(int state) {
        // state 0: detach the player view and forget the playing position
        if (state == 0) {
            RecyclerViewFragment fragment = this.fragment;
            View tinyScreenView = fragment.videoView;
            Utils.Companion companion = Utils.Companion;
            if (tinyScreenView != null) {
                ViewParent parent = tinyScreenView.getParent();
                // Removal happens only for a FrameLayout parent; a view with another kind of
                // parent, or none, stays where it is.
                if (parent instanceof FrameLayout) {
                    ((FrameLayout) parent).removeView(tinyScreenView);
                }
            }
            int lastPosition = fragment.playingPosition;
            // -1 marks that no row is playing.
            fragment.playingPosition = -1;
        }
    }
}
