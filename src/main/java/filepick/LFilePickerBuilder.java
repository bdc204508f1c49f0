/*
 * Collects file-picker options in public fields and launches LFilePickerActivity for a result. The
 * caller sets activity or fragment, requestCode and the other fields, then calls start(). start()
 * copies the fields into a ParamEntity along with fixed choices (file-choosing mode, hidden files
 * shown, no start path, no add text), puts it in the intent extras under "param", and starts the
 * activity.
 */
package filepick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.belroria.library.R;
import com.belroria.library.module.filepick.model.ParamEntity;
import com.belroria.library.module.filepick.ui.LFilePickerActivity;

/**
 * @功能描述 构建者类
 */
public class LFilePickerBuilder {

    // 上下文支持
    public Fragment fragment;
    public Activity activity;

    // 为true时为多选模式
    public boolean multiSelect = true;
    // 能够选择的文件类型
    public String[] fileTypes;

    public String emptyTip;

    public int requestCode;

    //最大选择数
    public int maxCount;

    //UI风格
    public int theme = R.style.LFileTheme;

    //标题风格
    public int titleStyle = R.style.LFileToolbarTextStyle;

    public void start() {
        // At least one host is required; if both are set, the activity wins here and again when
        // starting.
        if (activity == null && fragment == null) {
            throw new RuntimeException("You must pass Activity or Fragment "
                    + "by withActivity or withFragment or withSupportFragment method");
        }
        Intent it = null;
        if (activity != null) {
            it = new Intent(activity,LFilePickerActivity.class);
        } else {
            it = new Intent(fragment.getActivity(),LFilePickerActivity.class);
        }

        // 创建配置类
        ParamEntity mParamEntity = new ParamEntity();
        mParamEntity.multiMode = multiSelect;
        mParamEntity.addText = null;
        mParamEntity.iconStyle = 0;
        mParamEntity.fileTypes = fileTypes;
        mParamEntity.notFoundMessage = emptyTip;
        mParamEntity.maxCount = maxCount;
        mParamEntity.chooseFileMode = true;
        mParamEntity.startPath = null;
        mParamEntity.fileSize = 0L;
        mParamEntity.showHidden = true;

        // 通过Bundle传递配置
        Bundle bundle = new Bundle();
        bundle.putSerializable("param",mParamEntity);
        it.putExtras(bundle);
        if(null != activity) {
            Log.e("LFilePicker","start mActivity: "+activity);
            activity.startActivityForResult(it, requestCode);
        } else {
            Log.e("LFilePicker","start mSupportFragment: "+fragment);
            fragment.startActivityForResult(it,requestCode);
        }
    }
}
