/*
 * Acts on the answer to the long-press confirm dialog for one list row. On the confirm button it
 * sends either an unfavorite request or a delete request for that row's media id, and the
 * activity's list type decides which. The row position is captured when the dialog is built and
 * passed on to the HTTP callback, which removes that row from the adapter once the server accepts
 * the request.
 */
package app.branetro.ui;

import com.belroria.ifan.module.discover.bean.CollectMeidaRequestBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

import java.util.ArrayList;

import app.http.request.HttpRequest2;
import app.util2.GsonUtils;
import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;

public class DeleteMediaConfirmCallback implements ItemCallback {

    public final BraneTroActivity activity;
    public final int position;

    public DeleteMediaConfirmCallback(BraneTroActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemAction(Object action, int which) {
        // Only button index 0 acts, the single entry in the button array built by
        // MediaItemLongClickListener; any other index is ignored.
        if (which == 0) {
            ArrayList<Long> deleteBeans = new ArrayList<>();
            // The row is read from mData now, at confirm time, using the position captured at long
            // press, so that position must still be inside the list.
            deleteBeans.add(((MediaInfoBean) activity.mediaAdapter.mData.get(position)).getId());

            // List type 9 is the list that MediaListLoader fills from the collect endpoint, so its
            // rows are unfavorited rather than deleted.
            if (9 == activity.listType) {
                //取消收藏
                BraneTroPresenter presenter = activity.getPresenter();
                MediaListLoader loader=new MediaListLoader(presenter);
                long mediaId = deleteBeans.get(0);
                CollectMeidaRequestBean requestBean = new CollectMeidaRequestBean(mediaId);
                HttpRequest2 request = new HttpRequest2("/fan-api/api/media/find/UnFavoriteMedia");
                request.body = GsonUtils.toJson(requestBean);
                // The unfavorite branch passes no dialog provider and false flags, while the
                // delete branch below passes a provider and true flags.
                request.execute(new UnfavoriteMediaCallback(loader, null, false, false, position, requestBean));
            } else {
                //删除媒体

                BraneTroPresenter presenter = activity.getPresenter();
                MediaListLoader loader=new MediaListLoader(presenter);
                HttpRequest2 request = new HttpRequest2("/fan-api/api/user/media/del");
                // The delete body is a JSON array literal built by hand from one id, e.g. id 42
                // gives "[42]".
                request.body = "[" + deleteBeans.get(0) + "]";
                request.execute(new DeleteMediaHttpCallback(loader, new ActivityDialogFactory(loader.presenter), true, true, position));
            }
        }
    }
}
