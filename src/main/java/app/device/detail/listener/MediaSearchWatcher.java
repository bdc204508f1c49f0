/*
 * Reloads the media list whenever the search box changes. After each edit it resets the fragment's
 * shared request bean to page 1 with the trimmed text and page size, then loads through a new
 * presenter. Only afterTextChanged does any work.
 */
package app.device.detail.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.belroria.ifan.module.bean.DeviceMediaListRequestBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;

import app.log.Logger2;

public class MediaSearchWatcher implements TextWatcher {

    public final DeviceMediaFragment fragment ;

    public MediaSearchWatcher(DeviceMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s == null){
            return ;
        }
        final String editableStr = s.toString().trim() ;
        // Holds the fragment's lock while the shared requestBean is rewritten and the load starts.
        synchronized (fragment){
            Logger2.d(fragment.tag,"editableStr="+editableStr);
            // Without an adapter the list is not ready yet, so an edit made before then loads
            // nothing.
            if(fragment.adapter == null){
                return ;
            }

            // Creating the bean here lets a search run before any refresh has created it.
            if(fragment.requestBean == null){
                fragment.requestBean = new DeviceMediaListRequestBean() ;
            }
            if(fragment.deviceInfo != null) {
                fragment.requestBean.setDeviceId(fragment.deviceInfo.getDeviceId());
            }
            // Each edit starts again from page 1 and sends one request, with no delay that groups
            // several keystrokes.
            fragment.requestBean.setPage(1);
            fragment.requestBean.setSearch(editableStr.toString().trim());
            fragment.requestBean.setSize(fragment.pageSize);
            MediaPresenter presenter = fragment.createPresenter();
            new MediaListLoader(presenter).loadMedia(fragment.requestBean,fragment.deviceInfo.getSourceFrom(),true) ;

        }
    }
}
