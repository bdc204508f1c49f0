/*
 * Shows the About screen: a toolbar with a back button, the current app version, and rows that
 * open the user agreement, open the privacy policy or run an update check. initView looks up the
 * views and sets up the toolbar, initData fills in the version text, and initEvent routes the
 * three rows' clicks to onClick. The update row sends a version request whose result goes to
 * VersionRequestListener. It then configures the returned download builder with custom dialogs, a
 * notification and a target folder before starting it. createUIData turns a DownInfoBean into the
 * title, download URL and text that an update dialog shows.
 */
package com.belroria.ifan.module.mine;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import app.log.Logger2;
import app.base.BaseViewPresenter;
import app.mine.profile.DownloadingDialogFactory;
import app.mine.profile.VersionDialogFactory;
import app.mine.profile.VersionRequestListener;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DownInfoBean;
import com.belroria.ifan.module.login.UserProtocolActivity;
import com.belroria.library.checkupdate.core.http.HttpParams;
import com.belroria.library.checkupdate.v2.AllenVersionChecker;
import com.belroria.library.checkupdate.v2.builder.DownloadBuilder;
import com.belroria.library.checkupdate.v2.builder.NotificationBuilder;
import com.belroria.library.checkupdate.v2.builder.UIData;
import com.belroria.library.utils.SystemUtil;

import java.io.File;

public class MineAboutActivity extends BaseView implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public CustomItemView phoneItem;
    public TextView versionText;
    public CustomItemView userProtocolItem;
    public CustomItemView privacyPolicyItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_person_about;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // versionText is assigned in initView, so this line relies on initView having already run.
        // The version name is read from the installed package.
        versionText.setText(CommonUtils.getFormattedString(R.string.mine_current_code, SystemUtil.getAppVersionName(this)));

    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);

        setToolbalBackVis(true);
        setToolbalTitle(CommonUtils.getAppResources().getString(R.string.mine_about_tip), 0);
        setOnClickToolbalBack(new View.OnClickListener() {
            // The back button only finishes this activity; no result is returned to the caller.
            public void onClick(View paramAnonymousView) {
                finish();
            }
        });

        phoneItem = findViewById(R.id.item_person_info_phone);

        versionText = findViewById(R.id.tv_mine_about_version);
        userProtocolItem = findViewById(R.id.item_user_protocol);
        privacyPolicyItem = findViewById(R.id.item_screct_policy);

        // The phone row, whose click runs the update check in onClick, starts out hidden (GONE).
        phoneItem.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        // All three rows share this activity's onClick, which tells them apart by view id.
        phoneItem.setOnClickListener(this);
        userProtocolItem.setOnClickListener(this);
        privacyPolicyItem.setOnClickListener(this);
    }

    public Object getContract() {
        return null;
    }


    /**
     * Static helper. The title is the update_title format string filled with the version name; for
     * example, a version name of 2.1 is substituted into that string. The download URL and body
     * text are copied straight from the bean.
     */
    public static UIData createUIData(MineAboutActivity mineAboutActivity, DownInfoBean downInfoBean) {
        Logger2.d("MineAboutActivity", "crateUIData");
        UIData uiData = UIData.create();
        uiData.setTitle(CommonUtils.getFormattedString(R.string.update_title, downInfoBean.getVersionName()));
        uiData.setDownloadUrl(downInfoBean.getUrl());
        uiData.setContent(downInfoBean.getContent());
        return uiData;
    }

    /**
     * Holds the builder from the most recent update check; each tap on the update row replaces it
     * with a new one.
     */
    public DownloadBuilder downloadBuilder;

    public void onClick(View param) {
        switch (param.getId()) {

            case R.id.item_user_protocol: {
                // The user agreement row passes 1, and the privacy row below passes 2, to the same
                // activity.
                UserProtocolActivity.start(this, 1);

                break;
            }
            case R.id.item_screct_policy: {
                UserProtocolActivity.start(this, 2);

                break;
            }
            case R.id.item_person_info_phone: {
                Logger2.info("MineAboutActivity", "initCheckVersion");

                HttpParams httpParams = new HttpParams();


                // Both parameters are sent with the version request.
                httpParams.put("deviceType", "android");
                httpParams.put("type", "1");


                // request() sends the check with a listener that gets this activity, and returns
                // the builder that the following lines configure. Every setting below is applied
                // before executeMission starts the work.
                downloadBuilder = AllenVersionChecker
                        .getInstance()
                        .requestVersion()
                        .setRequestParams(httpParams)
                        .setRequestUrl("https://api.brightwave.example/fan-api/api/pub/version")//设置检查更新的接口地址
                        .request(new VersionRequestListener(this));

                downloadBuilder.setCustomVersionDialogListener(new VersionDialogFactory(this));
//自定义通知的操作
                downloadBuilder.setNotificationBuilder(NotificationBuilder.create()
                        .setRingtone(true)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTicker("custom_ticker")
                        .setContentTitle("Brightwave Update")
                        .setContentText(getString(R.string.custom_content_text)));
//自定义进度条界面的操作
                downloadBuilder.setCustomDownloadingDialogListener(new DownloadingDialogFactory(this));
                // A fresh download is forced even if a file already exists, and both a system
                // notification and the progress dialog are shown while it runs.
                downloadBuilder.setForceRedownload(true);
                downloadBuilder.setShowNotification(true);
                downloadBuilder.setShowDownloadingDialog(true);
                // The APK is saved under an fsp folder at the root of external storage. The
                // trailing separator makes this a directory path rather than a file name.
                downloadBuilder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + File.separator + "fsp" + File.separator);
                downloadBuilder.executeMission(this);
                break;
            }
            default:
                break;
        }
    }
}
