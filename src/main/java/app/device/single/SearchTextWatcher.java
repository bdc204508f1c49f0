/*
 * Re-runs the device list query after every edit of the search text. It trims the text and sets
 * the fragment's listBean to page 1, size 20 and that search term, creating the bean first if
 * there is none. It then calls DeviceSingleListLoader. Nothing happens while the fragment has no
 * adapter.
 */
package app.device.single;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.device.devicesingle.SingleFragment;

import app.log.Logger2;

public class SearchTextWatcher implements TextWatcher {
    public final SingleFragment fragment;
    public SearchTextWatcher(SingleFragment singleFragment) {
        this.fragment = singleFragment;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable==null) return;
        SingleFragment fragment = this.fragment;
        String editableStr=editable.toString().trim();
        synchronized (fragment) {
            Logger2.d(fragment.tag, "editableStr=" + editableStr);
            if (fragment.adapter != null) {
                if (fragment.listBean == null) {
                    fragment.listBean = new DeviceSingleListBean();
                }
                // Page 1 makes the loader replace the adapter list instead of appending to it.
                fragment.listBean.setPage(1);
                fragment.listBean.setSearch(editableStr.toString().trim());
                fragment.listBean.setSize(20);
                DeviceSingleListLoader loader=new DeviceSingleListLoader( fragment.createPresenter());
                loader.loadList(fragment.listBean);
            }
        }
    }
}
