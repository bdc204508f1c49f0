package com.belroria.ifan.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belroria.ifan.google.R;
import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;

/**
 * 自定义弹出框
 */
public class TestAlertViewActivity extends Activity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alertview);
    }

    /**
     * Takes a View so it fits the click-handler signature. Builds a pop-up list of five items in
     * the order added.
     */
    public void alertShowExt(View view) {
        PopWindow.a builder = new PopWindow.a(this);
        builder.b = PopWindow.PopWindowStyle.PopUp;
        builder.a(new PopItemAction("选项1"));
        builder.a(new PopItemAction("选项2", PopItemAction.PopItemStyle.Normal));
        // Only this item and 确定 get a callback. The other items show no toast when chosen.
        builder.a(new PopItemAction("选项3", PopItemAction.PopItemStyle.Normal, new PopItemAction.a() {
            @Override
            public void a() {
                Toast.makeText(TestAlertViewActivity.this, "选项3", Toast.LENGTH_SHORT).show();
            }
        }));
        builder.a(new PopItemAction("确定", PopItemAction.PopItemStyle.Warning, new PopItemAction.a() {
            @Override
            public void a() {
                Toast.makeText(TestAlertViewActivity.this, "确定", Toast.LENGTH_SHORT).show();
            }
        }));
        builder.a(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel));
        builder.b().a();

    }

}
