/*
 * Activity that, on a tap routed to alertShowExt, builds and shows a pop-up list of five actions.
 * Two of the actions show a toast with their label when picked. The layout is inflated in onCreate
 * before any tap can reach the handler.
 */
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
     * The single View parameter matches the signature Android uses for XML onClick handlers; the
     * view itself is not used.
     */
    public void alertShowExt(View view) {
        PopWindow.Builder builder = new PopWindow.Builder(this);
        builder.style = PopWindow.PopWindowStyle.PopUp;
        // Items appear in the order added; the first three use default or Normal style, "确定" uses
        // Warning and "取消" uses Cancel.
        builder.addItem(new PopItemAction("选项1"));
        builder.addItem(new PopItemAction("选项2", PopItemAction.PopItemStyle.Normal));
        // Only items given an ActionListener react beyond the pop-up itself; here that is "选项3"
        // and "确定", each toasting its own label.
        builder.addItem(new PopItemAction("选项3", PopItemAction.PopItemStyle.Normal, new PopItemAction.ActionListener() {
            @Override
            public void onItemClick() {
                Toast.makeText(TestAlertViewActivity.this, "选项3", Toast.LENGTH_SHORT).show();
            }
        }));
        builder.addItem(new PopItemAction("确定", PopItemAction.PopItemStyle.Warning, new PopItemAction.ActionListener() {
            @Override
            public void onItemClick() {
                Toast.makeText(TestAlertViewActivity.this, "确定", Toast.LENGTH_SHORT).show();
            }
        }));
        builder.addItem(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel));
        // The window is taken from the builder only after every item is added, so all five are
        // included.
        builder.getWindow().show();

    }

}
