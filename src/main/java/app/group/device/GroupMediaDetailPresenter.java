/*
 * Presenter for GroupMediaDetailActivity with an empty init. The media detail callbacks reach it
 * through GroupMediaDetailHolder.
 */
package app.group.device;

import app.base.BaseViewPresenter;
import com.belroria.ifan.ui.activitys.groups.GroupMediaDetailActivity;

public class GroupMediaDetailPresenter extends BaseViewPresenter<GroupMediaDetailActivity, Object, Object> {

    @Override
    public void init() {
    }
}
