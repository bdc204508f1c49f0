/*
 * Holds one final reference to the comment detail activity, set once in the constructor and never
 * reassigned.
 */
package app.discover.comment;

import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

public class CommentActivityHolder {
    public final DiscoveryCommentDetailedActivity activity;

    public CommentActivityHolder(DiscoveryCommentDetailedActivity activity) {
        this.activity = activity;
    }
}
