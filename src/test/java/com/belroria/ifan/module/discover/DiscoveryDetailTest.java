/*
 * Checks the media detail screen opened from a category list row: the player's address, comments
 * loaded in pages, and posting, replying to, liking and deleting comments. It also checks a
 * comment's own screen with its replies. Comments are put straight into the stub service, and each
 * test logs in, seeds data, opens the detail through openDetail, then taps views and waits for the
 * adapters and the stub to agree. item() scrolls a list until a row is laid out, so rows beyond
 * the first screen can be tapped. openDetail keeps the list it opened from in the static lastList,
 * which the like test reads to see the list row change.
 */
package com.belroria.ifan.module.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.cloud.State;

/** The media detail screen and the comment detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DiscoveryDetailTest extends DiscoverTestBase {

    /**
     * Adds a comment to the stub under its lock; parent 0 makes it top-level, while a comment's id
     * makes it a reply to that comment.
     */
    static State.Comment comment(State.User by, State.Media on, long parent, String text) {
        synchronized (cloud.state()) {
            State.Comment k = new State.Comment();
            k.id = cloud.state().nextId();
            k.userId = by.id;
            k.mediaId = on.id;
            k.parentId = parent;
            k.content = text;
            cloud.state().comments.put(k.id, k);
            return k;
        }
    }

    /** The laid-out item view of a BaseQuickAdapter list at a data position. */
    static View item(RecyclerView list, int position) {
        // Adapter positions count the header rows, so with one header, data position 0 is adapter
        // position 1.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int at = adapter.getHeaderLayoutCount() + position;
        // A view holder exists only for laid-out rows, so the list is scrolled to the row first
        // and the lookup below is retried until it finds one.
        list.scrollToPosition(at);
        try {
            assertTrue("item " + position, waitFor(() -> list.findViewHolderForAdapterPosition(at) != null));
        } catch (InterruptedException e) {
            // The interruption is rethrown unchecked, so callers, including lambdas, need no
            // throws clause.
            throw new AssertionError(e);
        }
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /**
     * Unlike the row helper in the actions test, this reads the text even when the view is hidden.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list the last detail screen was opened from. */
    static RecyclerViewFragment lastList;

    /** Opens the detail screen of the only video of a new category from its list row. */
    static DiscoveryDetailedActivity openDetail(State.Media media) throws Exception {
        // Each call opens a new main screen; the caller's new category makes the last page hold
        // just this video.
        MainActivity main = openDiscoverTab();
        RecyclerViewFragment list = lastCategoryPage(main);
        assertTrue(waitFor(() -> list.mediaItems.size() == 1 && list.mediaItems.get(0).getId() == media.id));
        lastList = list;
        tap(DiscoveryFeedTest.row(list, 0).findViewById(R.id.tv_command));  // the title: the row, not the player
        // Builds the detail activity from the intent the main screen started last.
        return next(main, DiscoveryDetailedActivity.class);
    }

    /** Job 5: detail plays, comments come in pages, post / reply / like / delete own; the like reaches the list. */
    @Test
    public void detailPlaysAndTakesComments() throws Exception {
        State.User me = login("Critic");
        State.User director = user("Director");
        State.User reader = user("Reader");
        State.Media film = DiscoveryPlayTest.videoWithFile(director, category("Cinema"), "Trailer", new byte[] {1, 2, 3});
        // Twenty-one top-level comments, one more than the first page of 20, so scrolling to the
        // end must load a second page with one comment.
        for (int i = 1; i <= 21; i++) {
            comment(reader, film, 0, "Comment " + i);
        }
        // The player gets the proxy form of the VOD play address; registering media info for that
        // data source lets ShadowMediaPlayer prepare it, with a 10000 ms duration and no
        // preparation delay.
        String proxied = CommonUtils.getVideoProxy(org.robolectric.RuntimeEnvironment.getApplication())
                .getProxyUrl(cloud.baseUrl() + "/vod/play/" + film.url);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(proxied), new ShadowMediaPlayer.MediaInfo(10_000, 0));

        DiscoveryDetailedActivity detail = openDetail(film);
        assertEquals("Director", detail.userNameView.getText().toString());
        assertEquals("Trailer", detail.mediaTitleView.getText().toString());
        assertTrue("play address", waitFor(() -> proxied.equals(readUrl(detail))));
        assertTrue("page 1", waitFor(() -> detail.commandAdapter.mData.size() == 20));
        // The newest comment comes first, so "Comment 21" heads page 1.
        assertEquals("Comment 21", ((MediaCommentResultBean) detail.commandAdapter.mData.get(0)).getContent());
        detail.recyclerView.scrollToPosition(detail.commandAdapter.getItemCount() - 1);  // to the end of the list
        waitFor(() -> true);
        // One second of main-thread time runs the delayed load of the next page.
        pass(1);
        assertTrue("page 2", waitFor(() -> detail.commandAdapter.mData.size() == 21));

        // A comment of mine: the list starts over and shows it first.
        detail.commentEdit.setText("  ");
        // A comment of only spaces is refused with a toast and nothing is posted.
        tap(detail.sendMsgView);
        assertEquals("Please write a comment first.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        detail.commentEdit.setText("Great film");
        tap(detail.sendMsgView);
        // Posting reloads from the first page: the size is back to 20, with my comment on top.
        assertTrue("posted", waitFor(() -> detail.commandAdapter.mData.size() == 20
                && "Great film".equals(((MediaCommentResultBean) detail.commandAdapter.mData.get(0)).getContent())));
        assertEquals("", detail.commentEdit.getText().toString());
        View mine = item(detail.recyclerView, 0);
        // The delete icon shows only on my own comment.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_media_del).getVisibility());
        assertEquals(View.GONE, item(detail.recyclerView, 1).findViewById(R.id.iv_media_del).getVisibility());

        // A reply to the reader's newest comment shows under it.
        tap(item(detail.recyclerView, 1).findViewById(R.id.tv_media_discuss));
        assertEquals("Reply to Reader", detail.commentEdit.getHint().toString());
        detail.commentEdit.setText("Agreed");
        tap(detail.sendMsgView);
        assertTrue("replied", waitFor(() -> "Critic : Agreed".equals(text(item(detail.recyclerView, 1), R.id.tv_command_reply))));
        // The reader's comment id is read from the adapter so the stub can be searched for my
        // reply by its parentId.
        long readerComment = ((MediaCommentResultBean) detail.commandAdapter.mData.get(1)).getId();
        assertTrue(cloud.state().comments.values().stream().anyMatch(k -> k.parentId == readerComment && k.userId == me.id));

        // Like the reader's comment.
        tap(item(detail.recyclerView, 1).findViewById(R.id.iv_media_good));
        assertTrue("comment liked", waitFor(() -> "1".equals(text(item(detail.recyclerView, 1), R.id.tv_media_good))));
        assertTrue(item(detail.recyclerView, 1).findViewById(R.id.iv_media_good).isSelected());
        assertTrue(cloud.state().comments.get(readerComment).likes.contains(me.id));

        // Delete my comment after confirming.
        long myComment = ((MediaCommentResultBean) detail.commandAdapter.mData.get(0)).getId();
        tap(mine.findViewById(R.id.iv_media_del));
        tapAlert(detail, "Yes");
        // Once my comment is gone, the reader's comment is first again.
        assertTrue("deleted", waitFor(() -> ((MediaCommentResultBean) detail.commandAdapter.mData.get(0)).getId() == readerComment));
        assertFalse(cloud.state().comments.containsKey(myComment));

        // Liking the media here updates the list behind (bus event 245).
        tap(detail.goodLayout);
        assertTrue("media liked", waitFor(() -> "1".equals(detail.goodCountView.getText().toString())));
        assertTrue(detail.goodIcon.isSelected());
        assertTrue(cloud.state().likes.get(film.id).contains(me.id));
        // The list row behind the detail must show the like, with isLike 1 and a count of 1.
        assertTrue("list row updated", waitFor(() -> lastList.mediaItems.get(0).getIsLike() == 1
                && lastList.mediaItems.get(0).getLikeCount() == 1));
    }

    /**
     * Wraps urlOf's checked exception as an AssertionError so it can be called inside a waitFor
     * lambda.
     */
    static String readUrl(DiscoveryDetailedActivity detail) {
        try {
            return DiscoveryPlayTest.urlOf(detail.videoView);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Job 5: a comment's own screen: its replies, reply, like the comment and a reply, delete my reply, delete my comment. */
    @Test
    public void commentDetailWithReplies() throws Exception {
        State.User me = login("Talker");
        State.User reader = user("Reader");
        State.Media film = video(user("Maker"), category("Docs"), "Documentary");
        // My top-level comment gets two replies from the reader; the detail list shows the comment
        // once, with the first reply as its preview.
        State.Comment mine = comment(me, film, 0, "My thoughts");
        comment(reader, film, mine.id, "First reply");
        comment(reader, film, mine.id, "Second reply");

        DiscoveryDetailedActivity detail = openDetail(film);
        assertTrue(waitFor(() -> detail.commandAdapter.mData.size() == 1));
        assertEquals("Reader : First reply", text(item(detail.recyclerView, 0), R.id.tv_command_reply));
        // Tapping the comment's block opens that comment's own screen.
        tap(item(detail.recyclerView, 0).findViewById(R.id.rlyt_command));
        DiscoveryCommentDetailedActivity screen = next(detail, DiscoveryCommentDetailedActivity.class);
        assertEquals("My thoughts", screen.contentView.getText().toString());
        // The delete view shows because the comment is mine.
        assertEquals(View.VISIBLE, screen.deleteView.getVisibility());
        assertTrue("replies", waitFor(() -> screen.adapter.mData.size() == 2));

        screen.commentEdit.setText("Thanks");
        tap(screen.sendView);
        // My reply is added at the end, as the third entry.
        assertTrue("replied", waitFor(() -> screen.adapter.mData.size() == 3));
        MediaCommentReplyResultBean myReply = (MediaCommentReplyResultBean) screen.adapter.mData.get(2);
        assertEquals("Thanks", myReply.getContent());
        assertEquals("", screen.commentEdit.getText().toString());

        tap(screen.goodImage);
        assertTrue("comment liked", waitFor(() -> "1".equals(screen.goodCountView.getText().toString())));
        assertTrue(cloud.state().comments.get(mine.id).likes.contains(me.id));
        View first = item(screen.recyclerView, 0);
        tap(first.findViewById(R.id.iv_media_good));
        long firstId = ((MediaCommentReplyResultBean) screen.adapter.mData.get(0)).getId();
        assertTrue("reply liked", waitFor(() -> cloud.state().comments.get(firstId).likes.contains(me.id)));
        assertTrue(waitFor(() -> ((MediaCommentReplyResultBean) screen.adapter.mData.get(0)).getIsLike() == 1));

        // The reader's reply shows no delete icon.
        assertEquals(View.GONE, first.findViewById(R.id.iv_media_del).getVisibility());
        tap(item(screen.recyclerView, 2).findViewById(R.id.iv_media_del));
        tapAlert(screen, "Yes");
        assertTrue("reply deleted", waitFor(() -> screen.adapter.mData.size() == 2));
        assertFalse(cloud.state().comments.containsKey(myReply.getId()));

        // Deleting the comment closes its screen, and its replies go with it from the stub, as the
        // last check shows.
        tap(screen.deleteView);
        tapAlert(screen, "Yes");
        assertTrue("closed", waitFor(screen::isFinishing));
        assertFalse(cloud.state().comments.containsKey(mine.id));
        assertEquals(List.of(), cloud.state().comments.values().stream().filter(k -> k.parentId == mine.id).toList());
    }

    /** My reply to someone's comment: its delete icon shows on the comment's screen and deletes it. */
    @Test
    public void myReplyIsDeletedByItsIcon() throws Exception {
        State.User me = login("Replier");
        State.Media film = video(user("Maker"), category("Shorts"), "Short");
        State.Comment theirs = comment(user("Reader"), film, 0, "Nice");
        // My reply is to the reader's comment, so it appears only on that comment's own screen.
        State.Comment mine = comment(me, film, theirs.id, "Thanks");

        DiscoveryDetailedActivity detail = openDetail(film);
        assertTrue(waitFor(() -> detail.commandAdapter.mData.size() == 1));
        tap(item(detail.recyclerView, 0).findViewById(R.id.rlyt_command));
        DiscoveryCommentDetailedActivity screen = next(detail, DiscoveryCommentDetailedActivity.class);
        assertTrue("replies", waitFor(() -> screen.adapter.mData.size() == 1));
        View delete = item(screen.recyclerView, 0).findViewById(R.id.iv_media_del);
        // isShown is true only when the icon and every ancestor are visible.
        assertTrue("delete icon shown", delete.isShown());
        tap(delete);
        tapAlert(screen, "Yes");
        assertTrue("reply deleted", waitFor(() -> screen.adapter.mData.isEmpty()));
        assertFalse(cloud.state().comments.containsKey(mine.id));
    }
}
