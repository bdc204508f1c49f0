/*
 * Asks the device to act on one media file when its row is clicked. The listener keeps the row's
 * view holder and file entry. It logs the current adapter position, then sends a Media message
 * that holds only the file id.
 */
package app.standalone;

import android.text.TextUtils;
import android.view.View;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.module.point.StandAloneDeviceDetailMediaAdapter;
import com.belroria.imlibrary.protobuf.MediaProto;
import com.belroria.library.common.baseadapter.BaseViewHolder;
import com.google.protobuf.ByteString;

import im.websocket.CommunicationManager;
import app.log.Logger2;

public class MediaItemClickListener implements View.OnClickListener {

    public final BaseViewHolder viewHolder;
    public final PlayFileInfoDb item;

    public MediaItemClickListener(StandAloneDeviceDetailMediaAdapter adapter, BaseViewHolder helper, PlayFileInfoDb item) {
        this.viewHolder = helper;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Logger2.d("BaseQuickAdapter",     "position=" + viewHolder.getAdapterPosition() + ";" + item.toString());
        MediaProto.Media.Builder builder = MediaProto.Media.newBuilder();
        // An empty or null file id is sent as "", so the protobuf builder never receives null.
        builder.setMediaId(TextUtils.isEmpty(item.getFileId()) ? "" : item.getFileId());
        ByteString byteString = builder.build().toByteString();
        // The message goes out as module 300, command 301, carrying the serialized Media bytes.
        CommunicationManager.getInstance().sendBodyMessage(300, 301, byteString);
    }
}
