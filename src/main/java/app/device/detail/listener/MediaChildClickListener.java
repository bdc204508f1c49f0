/*
 * Handles taps on child views of a media row, and only the frameLyt_media view acts. For a valid
 * row it builds a MediaProto.Media whose media id is the row's URL. It sends that as a 300/301
 * message body to the fragment's device, with the last argument chosen by source value. Unless the
 * source value is 4, rows whose download progress is not 100 are skipped.
 */
package app.device.detail.listener;

import android.text.TextUtils;
import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.imlibrary.protobuf.MediaProto;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.helper.ViewHelper;
import app.log.Logger2;
import im.netty.NettyImManager;

import java.util.List;

public class MediaChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final DeviceMediaFragment fragment;

    public MediaChildClickListener(DeviceMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.d(fragment.tag, view.toString());
        switch (view.getId()) {
            case R.id.frameLyt_media:
                // position indexes fragment.adapter.mData rather than the adapter passed in.
                List<MediaInfoBean> _list = fragment.adapter.mData;
                if (_list == null) {
                    return;
                }
                // Positions at or past the end are ignored, so position 5 on a 5-item list returns
                // here.
                if (position >= _list.size()) {
                    return;
                }
                Logger2.d(fragment.tag, ViewHelper.concat("position=", position, ";").append(fragment.adapter.mData.get(position)).toString());
                // For source 4 any progress is accepted. For any other source a row at 99 returns
                // here, and only a row at 100 is sent.
                if (fragment.deviceInfo.getSourceFrom() != 4 && ((MediaInfoBean) fragment.adapter.mData.get(position)).getDownloadProcess() != 100) {
                    return;
                }
                MediaProto.Media.Builder builder = MediaProto.Media.newBuilder();
                // A null or empty URL becomes an empty media id, because protobuf setters reject
                // null.
                builder.setMediaId(TextUtils.isEmpty(((MediaInfoBean) fragment.adapter.mData.get(position)).getUrl()) ? "" : ((MediaInfoBean) fragment.adapter.mData.get(position)).getUrl());
                Logger2.d(fragment.tag, ViewHelper.newBuilder("Media=").append(builder.toString()).toString());
                // The last argument is 5 for source 3, 6 for source 4 and 1 for any other source.
                // The body, device id and -1 are identical in all three sends.
                switch (fragment.deviceInfo.getSourceFrom()) {
                    case 3:
                        NettyImManager.getInstance().sendMessageWithBody(300, 301, builder.build().toByteString(), fragment.deviceInfo.getDeviceId(), -1, 5);
                        break;
                    case 4:
                        NettyImManager.getInstance().sendMessageWithBody(300, 301, builder.build().toByteString(), fragment.deviceInfo.getDeviceId(), -1, 6);
                        break;
                    default:
                        NettyImManager.getInstance().sendMessageWithBody(300, 301, builder.build().toByteString(), fragment.deviceInfo.getDeviceId(), -1, 1);
                }
                break;
            default:
        }
    }
}
