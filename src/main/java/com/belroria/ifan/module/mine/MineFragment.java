/*
 * Builds the profile tab as a pull-to-refresh list whose fixed content is a header view with the
 * user's avatar, name and shortcut rows. initView sets up the RecyclerView and refresh spinner.
 * initData attaches a DeviceSingleAdapter, inflates and wires the header, subscribes to the
 * login-result stream and requests the media type list. User-center and user-info loads go through
 * UserDataLoader on every resume, on each pull-to-refresh, and when an EventBus message of one
 * specific type arrives. Each tap in the header opens a different screen, several of them with a
 * numeric mode.
 */
package com.belroria.ifan.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import message.MessageEvent;
import app.log.Logger2;
import app.base.PresenterDialogFactory;
import app.mine.profile.LoginResultSource;
import app.mine.profile.MineFragmentPresenter;
import app.mine.profile.UploadCategoryCallback;
import app.mine.profile.UserDataLoader;
import app.mine.profile.UserInfoConsumer;
import app.http.request.HttpRequest;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleAdapter;
import com.belroria.ifan.module.discover.follower.MineFollowActivity;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;
import com.belroria.ifan.ui.activitys.my.SelteMexSizeActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment
        extends BaseFragmentView<MineFragmentPresenter, Object>
        implements View.OnClickListener {
    public RelativeLayout headLayout;
    public TextView freeText;
    public TextView originalText;

    public GlideImageView headImage;
    public TextView nameText;

    public LinearLayout mediaLayout;
    public LinearLayout createLayout;
    public LinearLayout collectLayout;
    public LinearLayout toolsLayout;
    public LinearLayout aboutLayout;


    /**
     * Sent as-is to the profile-info screen when the header is tapped; it stays null until it is
     * assigned.
     */
    public UserInfoBean userInfo;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    public DeviceSingleAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public MineFragmentPresenter createPresenter() {
        // Each call builds a new presenter bound to this fragment. The loaders below call this
        // every time, so each load runs through its own presenter instance.
        MineFragmentPresenter mineFragmentPresenter = new MineFragmentPresenter();
        mineFragmentPresenter.bindView(this);
        return mineFragmentPresenter;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout = rootView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from view creation until initData has attached the header and clears
        // it.
        swipeLayout.setRefreshing(true);
        swipeLayout.setSize(SwipeRefreshLayout.LARGE);


    }

    @Override
    public void initData(Bundle savedInstanceState) {

        adapter = new DeviceSingleAdapter();
        // isFirstOnly(true) limits the row animation to each item's first appearance, and
        // load-more is switched off for this list.
        adapter.openLoadAnimation(3);

        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(true);
        adapter.setEnableLoadMore(false);

        new ArrayList<>();
        // Inflating with the RecyclerView's parent and attach set to false gives the header proper
        // layout params without adding it to that parent. The view is then added to the adapter,
        // so it scrolls with the list.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_mine, (ViewGroup) recyclerView.getParent(), false);
        headLayout = rootView.findViewById(R.id.rlyt_mine_head);
        freeText = rootView.findViewById(R.id.tv_mine_free);
        originalText = rootView.findViewById(R.id.tv_mine_original);
        headImage = rootView.findViewById(R.id.iv_mine_head);
        nameText = rootView.findViewById(R.id.tv_mine_name);
        mediaLayout = rootView.findViewById(R.id.llyt_my_media);
        createLayout = rootView.findViewById(R.id.llyt_my_mine_create);
        collectLayout = rootView.findViewById(R.id.llyt_my_collect);
        toolsLayout = rootView.findViewById(R.id.llyt_my_gongju);
        aboutLayout = rootView.findViewById(R.id.llyt_my_about);


        headLayout.setOnClickListener(this);
        freeText.setOnClickListener(this);
        originalText.setOnClickListener(this);

        mediaLayout.setOnClickListener(this);
        createLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        toolsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);


        // Index 0 places this view first among the adapter's headers. Its lookups and listeners
        // are all set up above, because the views are reached only through these fields.
        adapter.addHeaderView(rootView, 0);


        // Initial loading is treated as finished once the header is in place; after this, the
        // spinner reflects pull gestures only.
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {


                adapter.setEnableLoadMore(false);
                // The reload runs 300 ms after the pull. The spinner is cleared right after both
                // loads are issued, not when their results arrive.
                swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.d(tag, "swipeLayout.onRefresh.postDelayed");
                        new UserDataLoader(createPresenter()).loadUserCenter();
                        new UserDataLoader(createPresenter()).loadUserInfo();
                        swipeLayout.setRefreshing(false);
                    }
                }, 300);


            }
        });


        // The work of LoginResultSource runs on an io thread, because subscribeOn affects the
        // upstream wherever it is placed in the chain. UserInfoConsumer receives the results on
        // the main thread.
        Observable
                .create(new LoginResultSource(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new UserInfoConsumer(this));

        // Request the media type list
        UserDataLoader userDataLoader = new UserDataLoader(createPresenter());
        HttpRequest httpRequest = new HttpRequest("/fan-api/api/media/mediatype");
        // The dialog factory wraps the same presenter as the loader, so the category callback and
        // any dialog it shows share one presenter.
        PresenterDialogFactory presenterDialogFactory = new PresenterDialogFactory(userDataLoader.presenter);
        httpRequest.execute(new UploadCategoryCallback(userDataLoader, presenterDialogFactory, true, true));


    }


    @Override
    public void initEvent() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        // Null events are ignored, and only the single type value checked below triggers a reload;
        // all other messages are dropped.
        if (messageEvent == null)
            return;
        int type = messageEvent.eventType;
        // Reload the user data for this event type
        if (type == 247) {

            new UserDataLoader(createPresenter()).loadUserCenter();
            new UserDataLoader(createPresenter()).loadUserInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        Logger2.d(tag, "onResume");
        // EventBus throws if the same subscriber registers twice, so this check lets onResume run
        // repeatedly. Registration lasts through pause and stop and ends only in onDestroy, so
        // events still arrive on the main thread while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both loads repeat on every resume, so coming back from a screen opened here refreshes
        // the header data.
        new UserDataLoader(createPresenter()).loadUserCenter();

        new UserDataLoader(createPresenter()).loadUserInfo();

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d(tag, "onPause");

    }


    @Override
    public void onStop() {
        super.onStop();
        Logger2.d(tag, "onStop");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_free: {

                // The follow screen opens with mode 10 here and 11 for the original row. The media
                // and collect rows open BraneTroActivity with 12 and 9.
                MineFollowActivity.start(getActivity(), false, 10);

                break;
            }
            case R.id.tv_mine_original: {


                MineFollowActivity.start(getActivity(), false, 11);
                break;
            }
            case R.id.rlyt_mine_head: {
                // These branches call startActivity on getActivity(), which returns null once the
                // fragment is detached, so a tap assumes the fragment is attached.
                Context activity = getActivity();
                Intent intent = new Intent(activity, MinePersonInfoActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", userInfo);
                activity.startActivity(intent);
                break;
            }
            case R.id.llyt_my_media: {

                BraneTroActivity.start(getActivity(), false, 12);
                break;
            }
            case R.id.llyt_my_collect: {


                BraneTroActivity.start(getActivity(), false, 9);


                break;
            }
            case R.id.llyt_my_gongju: {
                Context activity = getActivity();
                activity.startActivity(new Intent(activity, SelteMexSizeActivity.class));
                break;
            }
            case R.id.llyt_my_about: {
                Context activity = getActivity();
                Intent intent = new Intent(activity, MineAboutActivity.class);
                // The explicit cast selects the Serializable putExtra overload, so null can be
                // passed under the shared ACTIVITY_START_PARAM key.
                intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
                activity.startActivity(intent);
                break;
            }
            case R.id.llyt_my_mine_create: {
                Context activity = getActivity();
                Intent intent = new Intent(activity, MineUserMediaActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
                activity.startActivity(intent);
                break;
            }

            default:
                break;
        }
    }


}
