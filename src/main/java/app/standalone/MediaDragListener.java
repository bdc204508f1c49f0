package app.standalone;

import androidx.recyclerview.widget.RecyclerView;

import com.belroria.ifan.module.point.StandAloneMediaOprateActivity;
import com.belroria.imlibrary.protobuf.MediaProto;

import drag.OnItemDragListener;
import im.websocket.CommunicationManager;

/**
 * Reports a reordering to the device, sending module 300, command 309.
 */
public class MediaDragListener implements OnItemDragListener {

    public final StandAloneMediaOprateActivity activity;

    public MediaDragListener(StandAloneMediaOprateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // firstIndex is the position where this drag starts.
        activity.firstIndex = pos;
    }

    @Override
    public void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // lastIndex is the position where the drag ends. When the two positions match, nothing
        // is sent.
        activity.lastIndex = pos;
        if (activity.firstIndex == pos)
            return;
        switch (activity.mode) {
            case 1:
                MediaProto.Media.Builder builder = MediaProto.Media.newBuilder();
                builder.setOldPos(activity.firstIndex);
                builder.setNewPos(activity.lastIndex);
                CommunicationManager.getInstance().sendBodyMessage(300, 309, builder.build().toByteString());
                break;
            default:
                // other modes are not supported here
                throw new NullPointerException();
        }
    }

}
