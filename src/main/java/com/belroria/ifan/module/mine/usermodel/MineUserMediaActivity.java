/*
 * Lists the current user's own media in a swipe-to-refresh RecyclerView that pages in 20 items at
 * a time. One request bean is created in initData and changed in place by the first load, by
 * refresh and by load-more. Each load goes through a MediaListLoader built on a new presenter.
 * Three filter bars open a shared popup type, while tapping an item opens an edit or detail screen
 * and a long press asks to delete it. Two static helpers turn a shown review label or category
 * title back into the numeric code a query uses.
 */
package com.belroria.ifan.module.mine.usermodel;

import android.graphics.Color;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.Logger2;
import app.base.BaseViewPresenter;
import popup.line.MediaStatusPopup;
import mine.usermedia.MediaActivityHolder;
import mine.usermedia.MediaDeleteAction;
import mine.usermedia.MediaFilterClickListener;
import mine.usermedia.MediaListLoader;
import mine.usermedia.MediaPopupDismissListener;
import mine.usermedia.MediaPresenter;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.helper.ViewHelper;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineUserMediaActivity extends BaseView<MediaPresenter, Object>
        implements View.OnClickListener {

    /**
     * Passed as the flag argument when setting the toolbar title.
     */
    public static final int DEFAULT_FLAG = 0;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DeviceUserMediaAdapter mediaAdapter;


    public MediaStatusPopup filterPopup;

    public LinearLayout classifyLayout;
    public TextView classifyText;
    public ImageView classifyIcon;
    public LinearLayout modelLayout;
    public ImageView modelIcon;
    public LinearLayout checkLayout;
    public TextView checkText;
    public ImageView wayIcon;

    /**
     * Starts as an empty list given to the adapter before the first response arrives.
     */
    public List<MediaInfoBean> mediaList = null;
    /**
     * One instance shared by the first load, refresh and load-more. Load-more adds one to its
     * page, so its state carries over between requests.
     */
    public MainUserMediaRequestNewBean requestBean;
    /**
     * Holds at most one delete dialog. Each long press replaces it.
     */
    public FspAlertView alertView;

    /**
     * Compares the label with the same three strings the adapter shows, so the match depends on
     * the current locale. Pending gives 1, passed 2 and failed 3. Null, empty or any other text
     * gives 0, which the request beans treat as no status filter.
     */
    public static int reviewStatusCode(MineUserMediaActivity mineUserMediaActivity, String reviewStr) {
        int reviewCode = 0;

        if (!TextUtils.isEmpty(reviewStr)) {
            if (reviewStr.equals(CommonUtils.getString2(R.string.media_review_tip))) {
                reviewCode = 1;
            } else if (reviewStr.equals(CommonUtils.getString2(R.string.media_review_fail))) {
                reviewCode = 3;
            } else if (reviewStr.equals(CommonUtils.getString2(R.string.media_review_through))) {
                reviewCode = 2;
            }
        }
        return reviewCode;
    }

    /**
     * Looks up a category id from the category list cached as JSON in SharedPreferences. It
     * returns 0 when there is no cache, the JSON parses to null, the data list is null or no title
     * matches. The title must not be null, since trim is called on it.
     */
    public static long categoryIdByTitle(MineUserMediaActivity mineUserMediaActivity, String title) {
        long categoryId = 0;
        String category = SpUtils.getInstance().prefs.getString("SHAREDPREFE_MEDIA_CATEGORY", "");
        if (!TextUtils.isEmpty(category)) {

            UploadCategorytResultBean bean = GsonUtils.fromJson(category, UploadCategorytResultBean.class);
            if (bean != null) {
                int resCode = bean.getCode();
                // Result codes 401, 1004 and 1005 post events 242, 204 and 243 on the default
                // EventBus. The title search below still runs in each case.
                if (resCode == 401) {
                    ViewHelper.postEvent(242, EventBus.getDefault());
                } else if (resCode == 1004) {
                    ViewHelper.postEvent(204, EventBus.getDefault());
                } else if (resCode == 1005) {
                    ViewHelper.postEvent(243, EventBus.getDefault());
                }
                List<UploadCategorytBean> uploadCategorytBeans = bean.getData();
                if (uploadCategorytBeans != null) {
                    UploadCategorytBean uploadCategorytBean;
                    for (int i = 0; i < uploadCategorytBeans.size(); i++) {
                        uploadCategorytBean = uploadCategorytBeans.get(i);
                        // Only the given title is trimmed, not the stored titles. With duplicate
                        // titles the first match wins. The filter popup shows the English title
                        // outside Chinese.
                        if (title.trim().equals(uploadCategorytBean.getTitle()) || title.trim().equals(uploadCategorytBean.getTitleen())) {
                            categoryId = uploadCategorytBean.getId();
                            break;
                        }
                    }
                }
            }
        }

        return categoryId;
    }

    /*
     * ********************************************************************************************
     * Implements functions of BaseView.
     * ********************************************************************************************
     */
    @Override
    public MediaPresenter getPresenter() {
        // A new presenter is created and bound on every call. The first load, each refresh and
        // each load-more therefore each get their own.
        BaseViewPresenter<MineUserMediaActivity, Object, Object> presenter = new MediaPresenter();
        presenter.bindView(this);
        return (MediaPresenter) presenter;
    }

    @Override
    public Object getContract() {
        return new MediaActivityHolder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_media;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Load-more is turned off when the refresh starts. The reload itself runs 800 ms later on
        // the refresh layout's handler.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mediaAdapter.setEnableLoadMore(false);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.d(TAG, "swipeLayout.onRefresh.postDelayed");
                       // Refresh goes back to page 1 with 20 items but keeps the current search
                       // text, unlike load-more, which clears it.
                       requestBean.setPage(1);
                       requestBean.setSize(20);
                        // The spinner is stopped before the request is issued, not when its result
                        // arrives.
                        swipeRefreshLayout.setRefreshing(false);
                        new MediaListLoader(getPresenter()).loadMedia(requestBean);
                    }
                }, 800);

            }
        });
        mediaAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.d(TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                        // The page goes up before the request is sent. After the first page, the
                        // first load-more asks for page 2, the next for page 3, and so on.
                        requestBean.setPage(requestBean.getPage()+1);
                        requestBean.setSearch("");
                        requestBean.setSize(20);
                        new MediaListLoader(getPresenter()).loadMedia(requestBean);
                    }
                }, 300);

            }
        },recyclerView);
        // The adapter gets an empty list before any data, so the empty view set in initView can
        // show until results arrive.
        mediaList = new ArrayList<>();
        mediaAdapter.setNewData(mediaList);
        // Turns off the spinner that initView switched on.
        swipeRefreshLayout.setRefreshing(false);
        // The listeners above use requestBean only when they fire, which is after it is assigned
        // here.
        requestBean = new MainUserMediaRequestNewBean();
        // The region mark comes from preferences, or is "" when none is stored.
        requestBean.setAreamark(SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", ""));
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);
        // The first load asks for page 1 with 20 items and an empty search.
        new MediaListLoader(getPresenter()).loadMedia(requestBean);

    }

    @Override
    public void initEvent() {
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Positions at or past the end of the data list are ignored, so the cast below
                // only sees real items.
                if (i >= mediaAdapter.mData.size())
                    return;

                MediaInfoBean mediaInfoBean = (MediaInfoBean) baseQuickAdapter.mData.get(i);
                // Type 1 items, the ones the adapter shows without a video marker, open the edit
                // screen with source 5 set on the bean. All other types are copied into a
                // DiscoveryMediaItemBean and open the detail screen.
                if(mediaInfoBean.getType() == 1){
                    mediaInfoBean.setSourceFrom(5);
                    ModifyMediaActivity.start(MineUserMediaActivity.this,mediaInfoBean);
                }else{
                    DiscoveryMediaItemBean discoveryMediaItemBean = new DiscoveryMediaItemBean(0);
                    discoveryMediaItemBean.fullDataByMediaInfo(mediaInfoBean);
                    DiscoveryDetailedActivity.start(MineUserMediaActivity.this,discoveryMediaItemBean);
                }

            }
        });
        mediaAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Any earlier dialog is dismissed and dropped, so the check below always builds a
                // new one bound to this press's position i.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }

                if (alertView == null) {
                    // The dialog has one confirm button and a "no" cancel. The MediaDeleteAction
                    // is given this activity and the pressed position.
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.sure_del_video_tip), null, CommonUtils.getString2(R.string.no)
                            , new String[]{CommonUtils.getString2(R.string.sure)}, null, MineUserMediaActivity.this, FspAlertView.Style.Alert, new MediaDeleteAction(MineUserMediaActivity.this,i));
                    alertView.setCancelable(true);
                }

                alertView.show();
                // Returning true marks the long press as handled.
                return true;
            }
        });



        // All three filter bars go to this activity's onClick, which tells them apart by view id.
        classifyLayout.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.mine_user_mine_title), DEFAULT_FLAG);
        setToolbalMenu(null, -1);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.rlyt_search).setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeRefreshLayout =findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from the start and is switched off in initData.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);


        mediaAdapter = new DeviceUserMediaAdapter();
        mediaAdapter.openLoadAnimation(3);
        // The empty-state layout is inflated into the RecyclerView's parent.
        mediaAdapter.setEmptyView(R.layout.layout_no_device,(ViewGroup) recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(mediaAdapter);

        //选项
        classifyLayout = findViewById(R.id.llyt_media_classify);
        classifyText = findViewById(R.id.tv_media_classify);
        classifyIcon = findViewById(R.id.iv_media_classify);
        modelLayout = findViewById(R.id.llyt_media_model);
        TextView modelText = findViewById(R.id.tv_media_model);
        modelIcon = findViewById(R.id.iv_media_model);
        checkLayout = findViewById(R.id.llyt_media_check);
        checkText = findViewById(R.id.tv_media_check);
        wayIcon = findViewById(R.id.iv_media_way);

    }

    /*
     * ********************************************************************************************
     * Implements functions of View.OnClickListener.
     * ********************************************************************************************
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llyt_media_classify:
            case R.id.llyt_media_model:
            case R.id.llyt_media_check:

                // A popup that is still showing is dismissed first. Each tap then builds a new
                // popup, so settings from an earlier tap do not carry over.
                if (null != filterPopup && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                filterPopup = null;
                filterPopup = new MediaStatusPopup(this);
                filterPopup.setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                // The tapped bar's arrow changes to the drop-down icon. Its popup is set up with 3
                // for classify, 2 for model or 4 for check.
                switch (v.getId()) {
                    case R.id.llyt_media_classify:
                        classifyIcon.setImageResource(R.mipmap.ic_drop_down);
                        filterPopup.updateCategoryUi(3);
                        break;
                    case R.id.llyt_media_model:
                        modelIcon.setImageResource(R.mipmap.ic_drop_down);
                        filterPopup.updateCategoryUi(2);
                        break;
                    case R.id.llyt_media_check:
                        wayIcon.setImageResource(R.mipmap.ic_drop_down);
                        filterPopup.updateCategoryUi(4);
                        break;
                }
                // The click listener gets the tapped bar, so it knows which filter the choice
                // applies to. The dismiss listener is attached through the popup's helper before
                // showing.
                filterPopup.setOnClickListener(new MediaFilterClickListener(this,v));
                filterPopup.popupHelper.onDismissListener = new MediaPopupDismissListener(this);
                filterPopup.showPopupWindow(v);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A popup that is still open is closed when the activity pauses, so it does not stay on
        // screen while the activity is in the background.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }
}
