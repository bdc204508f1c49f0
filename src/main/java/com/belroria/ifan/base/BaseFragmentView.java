/*
 * Base fragment that inflates getLayoutId, calls initView and then creates the presenter, and
 * holds back initEvent and initData until the fragment is both visible and its activity is
 * created. tryLazyLoad is called from onActivityCreated and from setUserVisibleHint, so whichever
 * of the two comes last triggers the load, and dataLoaded limits it to once per view.
 * onDestroyView clears both flags and the presenter's view reference, so a new view loads again.
 */
package com.belroria.ifan.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.base.BaseFragmentPresenter;

import java.lang.ref.WeakReference;

/**
 * 示例代码：
 * xxFragment extends BaseFragmentView<xxFragmentPresenter,xxFragmentView>
 * xxFragmentPresenter extends BaseFragmentPresenter<xxFragmentView>
 * xxFragmentView extends BaseView
 */
public abstract class BaseFragmentView<P extends BaseFragmentPresenter, CONTRACT> extends Fragment {

    public final String tag = getClass().getSimpleName();

    public P presenter;

    public View rootView;
    public Context context;
    public boolean viewCreated;
    public boolean dataLoaded;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        context = getContext();
        initView(rootView);
        // The presenter is created after initView, so initView cannot use it.
        this.presenter = createPresenter();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLazyLoad();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context becomes the host activity here, and the overridden getContext returns this field
        // in place of the platform value.
        this.context=this.getActivity();
    }

    @Override
    public void onDestroyView() {
        //避免内存的泄漏
        if (null != presenter) {
            Log.e("BasePresenter", "unBindView");
            WeakReference viewRef = presenter.viewRef;
            if (viewRef != null) {
                viewRef.clear();
                presenter.viewRef = null;
                System.gc();
            }
        }
        viewCreated = false;
        dataLoaded = false;
        super.onDestroyView();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public Context getContext() {
        return context;
    }
    public abstract int getLayoutId();

    /**
     * 创建 {@link BaseFragmentPresenter}
     */
    public abstract P createPresenter();

    public abstract void initEvent();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView(View view);

    //可见且视图已创建时只加载一次
    public void tryLazyLoad() {
        // initData always gets null here, so saved state is not passed on.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            initEvent();
            initData(null);
            dataLoaded = true;
        }
    }

}
