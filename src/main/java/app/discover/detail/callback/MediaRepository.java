/*
 * Sends the detail screen's network requests (the comment page, media upload and follow toggle)
 * and applies each response to the activity it gets from the presenter when the response arrives.
 * It holds only the presenter, so callers create one per request. Every callback calls
 * Objects.requireNonNull on the view, so a response that arrives after the presenter has lost its
 * view throws instead of touching the screen.
 */
package app.discover.detail.callback;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;
import com.belroria.ifan.module.discover.bean.AttentionPersionRequestBean;
import com.belroria.ifan.module.discover.bean.CommentResultBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.bean.MediaCommentRequestBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.Objects;

import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;
import app.helper.ViewHelper;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

public class MediaRepository {

    public final DetailedPresenter presenter;

    public MediaRepository(DetailedPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts the shared request bean to the list endpoint. On code 200, page 1 replaces the rows
     * and any other page appends them. A page of 20 or more rows keeps load-more enabled, and a
     * shorter page ends it; for example, page 3 returning 7 rows is appended and then loadMoreEnd
     * is called. Code 500 marks the load as failed, and other codes only complete the load-more
     * with the data unchanged.
     */
    public void loadComments(MediaCommentRequestBean requestBean) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/media/list");
        request.body = GsonUtils.toJson(requestBean);
        // Load-more raises the shared bean's page, so the page is taken when it is sent.
        final int requestPage = requestBean.getPage();
        request.execute(new HttpCallback<String>(null, false,false) {
            @Override
            public void onSuccess(String response) {
                CommentResultBean result = GsonUtils.fromJson(response, CommentResultBean.class);
                // A null result leaves every view untouched.
                if (result != null) {
                    DiscoveryDetailedActivity activity = presenter.getView();
                    Objects.requireNonNull(activity);
                    int code = result.getCode();
                    int pageNo = requestPage;
                    if (code != 500) {
                        // Any response stops the pull-to-refresh spinner.
                        activity.refreshLayout.setRefreshing(false);
                        if (result.getCode() != 200) {
                            activity.commandAdapter.loadMoreComplete();
                        } else {
                            BaseQuickAdapter adapter = activity.commandAdapter;
                            if (adapter != null) {
                                // The page sent, not the bean's current page, decides between
                                // replacing and appending.
                                if (pageNo == 1) {
                                    adapter.replaceData(result.getData());
                                } else {
                                    adapter.addData(result.getData());
                                }

                                if (result.getData() != null && result.getData().size() >= 20) {
                                    if (result.getData() != null || result.getData().size() == 20) {
                                        activity.commandAdapter.loadMoreComplete();
                                        activity.commandAdapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    // Fewer than 20 rows, or null data, ends load-more: 20 rows
                                    // continue, 19 end.
                                    activity.commandAdapter.loadMoreEnd(false);
                                }
                            }
                        }
                    } else {
                        activity.refreshLayout.setRefreshing(false);
                        activity.commandAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {
                dismissDialog();
                DiscoveryDetailedActivity view = presenter.getView();
                Objects.requireNonNull(view);
                view.refreshLayout.setRefreshing(false);
                // The page is stepped back only when this was a later page and the bean still
                // holds the page that was sent. This way a refresh that reset it to 1, or a newer
                // load-more, is not undone. For example, a failed page 3 sets the bean to 2, so
                // the next load-more asks for 3 again.
                if (requestPage > 1 && requestBean.getPage() == requestPage) {
                    requestBean.setPage(requestPage - 1);
                }
                if (view.commandAdapter != null) {
                    view.commandAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Posts the upload request and reports the outcome only by toast. A null result, code 500 or a
     * transport error shows the failure text, and 1501 shows the already-added text. Any other
     * code, including codes other than 200, shows the success text.
     */
    public void uploadMedia(PushMediaToServiceRequestBean bean) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/media/add/medias");
        request.body = GsonUtils.toJson(bean);
        request.execute(new HttpCallback<String>(null, false,false) {
            @Override
            public void onSuccess(String response) {
                ApiResult<Long> result = presenter.parseResponse(response, Long.class);
                if (result == null) {
                    DiscoveryDetailedActivity activity = presenter.getView();
                    Objects.requireNonNull(activity);
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_media_fail));
                } else {
                    DiscoveryDetailedActivity activity = presenter.getView();
                    Objects.requireNonNull(activity);
                    int code = result.getCode();
                    if (code == 500) {
                        ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_media_fail));
                    } else if (code == 1501) {
                        ToastUtils.show(activity, CommonUtils.getString2(R.string.media_already_add));
                    } else {
                        ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_media_sucess));
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {
                dismissDialog();
                DiscoveryDetailedActivity activity = presenter.getView();
                Objects.requireNonNull(activity);
                ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_media_fail));
            }
        });
    }

    /**
     * Unfollows when the item is already followed and follows otherwise, chosen from isFollow at
     * send time. Only the creator id is sent.
     */
    public void toggleFollow(DiscoveryMediaItemBean item) {
        String url = item.getIsFollow() == 1 ? "/fan-api/api/user/unsubscribe" : "/fan-api/api/user/subscribeuser";
        HttpRequest2 request = new HttpRequest2(url);
        request.body = GsonUtils.toJson(new AttentionPersionRequestBean(item.getCreateId()));
        request.execute(new HttpCallback<String>(null, false,false) {
            @Override
            public void onSuccess(String response) {
                ApiResult result = GsonUtils.fromJson(response, ApiResult.class);
                if (result != null && result.getCode() == 200) {
                    DiscoveryMediaItemBean item1 = item;
                    // isFollow is flipped only after code 200, so a failed request leaves the
                    // button matching the old state.
                    item1.setIsFollow(item1.getIsFollow() == 1 ? 0 : 1);
                    DiscoveryDetailedActivity activity = presenter.getView();
                    Objects.requireNonNull(activity);
                    DiscoveryMediaItemBean bean = item;
                    int code = result.getCode();
                    if (code != 500) {
                        // The button's background and label both follow the new isFollow. Event
                        // 245 carries the bean, and event 247 is posted through ViewHelper.
                        activity.interestView.setBackground(CommonUtils.getDrawableById(bean.getIsFollow() == 1 ? R.drawable.bg_shape_common_press : R.drawable.bg_shape_common_normal));
                        activity.interestView.setText(CommonUtils.getString2(bean.getIsFollow() == 1 ? R.string.attention_already_title : R.string.discovery_media_attention_title));
                        EventBus.getDefault().post(new MessageEvent<>(245, bean));
                        ViewHelper.postEvent(247, EventBus.getDefault());
                    }
                }

            }

            @Override
            public void onError(ApiException exception) {
                dismissDialog();
                DiscoveryDetailedActivity view = presenter.getView();
                Objects.requireNonNull(view);
            }
        });
    }
}
