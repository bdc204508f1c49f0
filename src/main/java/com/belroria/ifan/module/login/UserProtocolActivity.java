/*
 * Shows a protocol text read from the app's assets: the user agreement when the
 * ACTIVITY_START_PARAM extra is 1 (the default), the privacy policy otherwise. The title is set on
 * the calling thread. Locale detection and the asset read run inside subscribeAsync, which fills
 * content and then posts ProtocolTextUpdater to the UI thread. Locales zh-CN, zh-HK and zh-TW get
 * the assets without the -en suffix, and all other locales get the -en files.
 */
package com.belroria.ifan.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.CommonUtils;
import app.log.Logger2;
import app.base.BaseViewPresenter;
import app.login.handler.ProtocolTextUpdater;
import app.rx.action.holder.ActionHolder;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class UserProtocolActivity extends BaseView {
   public static  final  int  defaultParam ;
    public TextView protocolText ;
    public Locale locale ;
    /**
     * 1 selects the user agreement and any other value the privacy policy. initData sets it from
     * the intent.
     */
    public  int  startParam  = -1;
    public String  assetName = null ;
    /**
     * Filled on the background thread before the UI update is posted.
     */
    public StringBuilder content = null ;

    static {
        defaultParam = 0;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocal;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        protocolText = findViewById(R.id.tv_user_protocal);
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing extra counts as 1, the user agreement.
        startParam = getIntent().getIntExtra("ACTIVITY_START_PARAM", 1);
        if (startParam == 1)
            setToolbalTitle(CommonUtils.getAppResources().getString(R.string.user_protocol_title), 0);
        else
            setToolbalTitle(CommonUtils.getAppResources().getString(R.string.screct_policy_title), 0);

        CommonUtils.subscribeAsync(new ActionHolder<Object>(null) {
            @Override
            public Object apply2(Object o) {
                // Only the first locale in the user's list is used. The tag is language-country,
                // so language "zh" with country "TW" gives "zh-TW".
                locale = LocaleList.getDefault().get(0);
                String localeInfo = locale.getLanguage() + "-" + locale.getCountry();
                if (startParam == 1)
                    assetName = "protocal-en.txt";
                else
                    assetName = "secret-en.txt";
                if (!TextUtils.isEmpty(localeInfo) && (localeInfo.equals("zh-CN") || localeInfo.equals("zh-HK") || localeInfo.equals("zh-TW"))) {
                    if (startParam == 1)
                        assetName = "protocal.txt";
                    else
                        assetName = "secret.txt";

                }
                try {
                    InputStream open = getAssets().open(assetName);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(open, "UTF-8"));
                    content = readContent(UserProtocolActivity.this, reader);
                    reader.close();
                    // Posted only after content is set, so the updater sees the full text.
                    runOnUiThread(new ProtocolTextUpdater(new ProtocolTextOwner(UserProtocolActivity.this)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        });

    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void initEvent() {

    }

    /**
     * The value passed as resultCode becomes ACTIVITY_START_PARAM. Passing 1 shows the user
     * agreement.
     */
    public static void start(Activity activity,int resultCode){
        Intent intent = new Intent(activity, UserProtocolActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM",resultCode);
        activity.startActivity(intent);
    }

    /**
     * Non-empty lines are appended with no separator, and each empty line becomes a single
     * newline. For example, lines "a", "b", "", "c" give "ab\nc". Each non-empty line is also
     * logged.
     */
    public static StringBuilder readContent(UserProtocolActivity activity, BufferedReader bufreader) throws Exception {
        StringBuilder content = new StringBuilder();
        String mimeTypeLine = null;

        while ((mimeTypeLine = bufreader.readLine()) != null) {
            if (!TextUtils.isEmpty(mimeTypeLine)) {
                Logger2.d(activity.TAG,"line="+mimeTypeLine);
                content.append(mimeTypeLine);
            }else{
                content.append("\n");
            }
        }
        return content;
    }

    /**
     * Hands the screen to ProtocolTextUpdater, which shows the text read from the asset.
     */
    public static class ProtocolTextOwner {
        public final UserProtocolActivity activity;

        public ProtocolTextOwner(UserProtocolActivity activity) {
            this.activity = activity;
        }
    }

}
