/*
 * Presenter bound to the comment detail activity, with no setup of its own because init is empty.
 */
package app.discover.comment;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

public class CommentPresenter extends BaseViewPresenter<DiscoveryCommentDetailedActivity, Object, Object> {
    @Override
    public void init() {
    }
}
