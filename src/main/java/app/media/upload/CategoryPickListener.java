/*
 * Copies the title at the first-level picked index from the activity's imagePaths into the
 * category row; the second and third levels are ignored.
 */
package app.media.upload;

import android.view.View;

import app.ui.seekbar.picker.widget.listener.OptionsSelectListener;

import com.belroria.ifan.module.device.upload.DivMediaUploadActivity;

public class CategoryPickListener implements OptionsSelectListener {
    public final DivMediaUploadActivity activity;

    /** 初始化 */
    public CategoryPickListener(DivMediaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        if (options1 < activity.imagePaths.size()) {
            activity.categoryItem.setDataStr(activity.imagePaths.get(options1));
        }
    }
}
