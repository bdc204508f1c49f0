/*
 * Applies the first picker index to the activity's category row, using the label at that position
 * in activity.options; the other indexes and the view are unused.
 */
package app.media.upload;

import android.view.View;

import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;

import app.ui.seekbar.picker.widget.listener.OptionsSelectListener;

public class OptionSelectListener implements OptionsSelectListener {
    public final NetUploadMediaActivity activity;

    public OptionSelectListener(NetUploadMediaActivity activity) {this.activity = activity;}

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // An out-of-range index leaves the row unchanged.
        if (options1 < activity.options.size()) {
            activity.categoryItem.setDataStr(activity.options.get(options1));
        }
    }
}
