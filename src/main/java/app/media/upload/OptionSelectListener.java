package app.media.upload;

import android.view.View;

import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;

import b.h.e.h.e.a.c.c_2;

public class OptionSelectListener implements c_2 {
    public final NetUploadMediaActivity activity;

    public OptionSelectListener(NetUploadMediaActivity activity) {this.activity = activity;}

    @Override
    public void a(int options1, int option2, int options3, View v) {
        if (options1 < activity.options.size()) {
            activity.categoryItem.setDataStr(activity.options.get(options1));
        }
    }
}
