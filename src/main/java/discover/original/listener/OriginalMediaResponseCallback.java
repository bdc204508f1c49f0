/*
 * Parses a media-list reply and, when the activity was opened with ATYPE_PARAM 0 or without it,
 * builds a header of up to three cover images plus a more link and adds it at the top of the
 * activity's list. Each cover shows the matching item's cover image and, on click, opens that item
 * for editing. This class never changes the adapter's item data, and an error only dismisses the
 * dialog.
 */
package discover.original.listener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;

import java.util.List;

public class OriginalMediaResponseCallback extends HttpCallback<String> {
    public final OriginalMediaLoader loader;
    public final MainUserMediaRequestBean request;
    public OriginalMediaResponseCallback(OriginalMediaLoader loader, DialogProvider provider,
                                         boolean showLoading, boolean showError, MainUserMediaRequestBean request) {
        super(provider, showLoading, showError);
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onSuccess(String response) {
        DeviceMediaListBean bean = GsonUtils.fromJson(response, DeviceMediaListBean.class);
        if (bean == null) return;
        // The header is built from whatever data came back, without checking the code for 200.
        loader.presenter.handleErrorCode(bean.getCode());
        DiscoveryMineOriginalActivity activity = loader.presenter.getView();
        int page = request.getPage();
        final ViewGroup recyclerView = activity.recyclerView;
        BaseQuickAdapter adapter = activity.adapter;
        // Glide's ALL strategy caches both the original and the transformed image on disk for each
        // cover.
        DiskCacheStrategy transition = DiskCacheStrategy.ALL;
        // With no items, no header is added at all.
        if (bean.getData() == null || bean.getData().size() == 0) {
            return;
        }
        List<MediaInfoBean> data = bean.getData();
        // A missing extra defaults to 0, the only value that builds the header.
        int intExtra = activity.getIntent().getIntExtra("ATYPE_PARAM", 0);
        if (intExtra == 0) {
            // Inflated with the recycler view's parent for layout params but not attached, since
            // addHeaderView attaches it.
            View head = activity.getLayoutInflater().inflate(R.layout.layout_discovery_original_head, (ViewGroup) recyclerView.getParent(), false);
            TextView more = head.findViewById(R.id.media_recommend_item_more);
            // Example: 4 items show the more link; exactly 3 hide it, because all of them fit in
            // the covers.
            if (data.size() > 3) {
                more.setVisibility(View.VISIBLE);
                more.setOnClickListener(new OriginalMoreClickListener(activity));
            } else {
                more.setVisibility(View.GONE);
            }
            GlideImageView one = head.findViewById(R.id.iv_orginal_one);
            GlideImageView two = head.findViewById(R.id.iv_orginal_two);
            GlideImageView three = head.findViewById(R.id.iv_orginal_three);
            // Each cover is filled only when its index exists. With 2 items the third image keeps
            // its layout state and gets no click listener.
            if (data.size() > 0) {
                one.resetOptions();
                one.setErrorImage(R.mipmap.image_load_err);
                one.getImageLoader().getRequest().diskCacheStrategy(transition);
                one.load(data.get(0).getCover(), R.color.transparent10, 0);
                // All three cover listeners share this one data list and read their own index at
                // click time.
                one.setOnClickListener(new OriginalCoverOneClickListener(activity, data));
            }
            if (data.size() > 1) {
                two.resetOptions();
                two.setErrorImage(R.mipmap.image_load_err);
                two.getImageLoader().getRequest().diskCacheStrategy(transition);
                two.load(data.get(1).getCover(), R.color.transparent10, 0);
                two.setOnClickListener(new OriginalCoverTwoClickListener(activity, data));
            }
            if (data.size() > 2) {
                three.resetOptions();
                three.setErrorImage(R.mipmap.image_load_err);
                three.getImageLoader().getRequest().diskCacheStrategy(transition);
                three.load(data.get(2).getCover(), R.color.transparent10, 0);
                three.setOnClickListener(new OriginalCoverThreeClickListener(activity, data));
            }
            // Index 0 places the header first. Each qualifying reply adds one more header view.
            adapter.addHeaderView(head,0);
        }
    }

    @Override
    public void onError(ApiException e) {
        // Only the loading dialog is dismissed; there is no retry and no change to the list.
        dismissDialog();
    }
}
