/*
 * Reacts to a choice in an item menu on the user's media list. When the first option is picked, it
 * sends a delete request for the media at the stored list position. The reply goes to
 * MediaDeleteCallback, which removes that row.
 */
package mine.usermedia;

import app.seltemex.alert.ItemCallback;
import app.base.ActivityDialogFactory;
import app.http.request.HttpRequest2;

import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;

import java.util.ArrayList;

public class MediaDeleteAction implements ItemCallback {
    
    public final MineUserMediaActivity activity;
    public final int position;

    public MediaDeleteAction(MineUserMediaActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * The position parameter is the chosen menu option, while this.position is the list row; only
     * option 0 deletes.
     */
    @Override public void onItemAction(Object v, int position) {
        if (position == 0) {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(activity.mediaAdapter.mData.get(this.position).getId());
            MediaPresenter presenter = activity.getPresenter();
            MediaListLoader loader = new MediaListLoader(presenter);
            int itemPosition = this.position;
            HttpRequest2 request = new HttpRequest2("/fan-api/api/user/media/del");
            // The body is a JSON array with one id; for id 42 it reads "[42]".
            request.body = "[" + ids.get(0) + "]";
            request.execute(new MediaDeleteCallback(loader, new ActivityDialogFactory(presenter), true, true, itemPosition));
        }
    }
}
