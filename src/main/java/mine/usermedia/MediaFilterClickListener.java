/*
 * Applies a filter picked from the media list popup. It closes the popup and writes the picked
 * title into the matching label and field of the activity's shared request bean. It then resets
 * paging and reloads the list from page 1.
 */
package mine.usermedia;

import android.view.View;
import android.widget.TextView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;

public class MediaFilterClickListener implements View.OnClickListener {

    public final MineUserMediaActivity activity;
    /**
     * view is the filter bar entry that opened the popup, and its id picks the filter; v is the
     * clicked TextView that supplies the title.
     */
    public final View view;

    public MediaFilterClickListener(MineUserMediaActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override public void onClick(View v) {
        if (null != activity.filterPopup && activity.filterPopup.isShowing()) activity.filterPopup.dismiss();
        String filterTitle = ((TextView) v).getText().toString();
        switch (view.getId()) {
            case R.id.llyt_media_check://按状态筛选
                activity.wayIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.checkText.setText(filterTitle);
                // A status code of 0 becomes null, which clears the status filter;
                // reviewStatusCode is evaluated twice.
                activity.requestBean.setStatus(MineUserMediaActivity.reviewStatusCode(activity, filterTitle) != 0 ? MineUserMediaActivity.reviewStatusCode(activity, filterTitle) : null);
                break;
            case R.id.llyt_media_classify://按分类筛选
                activity.classifyIcon.setImageResource(R.mipmap.ic_drop_down);
                activity.classifyText.setText(filterTitle);
                activity.requestBean.setMediaTypeId(MineUserMediaActivity.categoryIdByTitle(activity, filterTitle) != 0 ? MineUserMediaActivity.categoryIdByTitle(activity, filterTitle) : null);
                break;
        }

        // Paging goes back to page 1, size 20 and an empty search, so MediaListLoader replaces the
        // list instead of appending to it.
        activity.requestBean.setPage(1);
        activity.requestBean.setSearch("");
        activity.requestBean.setSize(20);
        MediaPresenter presenter = activity.getPresenter();
        new MediaListLoader(presenter).loadMedia(activity.requestBean);
    }
}
