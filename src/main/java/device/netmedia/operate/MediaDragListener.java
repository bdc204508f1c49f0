/*
 * Follows one drag in the media list. Drag start saves fromPosition and dragMediaId on the
 * activity, and drag move only logs. Drag end saves toPosition and, if the position changed, asks
 * a new SortMediaModel to send the dragged id with its new position. Start must run before end,
 * because end reads both saved values.
 */
package device.netmedia.operate;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.ViewHelper;
import app.log.Logger2;
import drag.OnItemDragListener;

import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;

public class MediaDragListener implements OnItemDragListener {

    public final NetMediaOprateActivity activity;

    /** 上下文 */
    public MediaDragListener(NetMediaOprateActivity activity) {
        this.activity = activity;
    }

    /**
     * 拖拽结束：记录目标位置并提交排序
     *
     * @param holder ViewHolder
     * @param pos    目标位置
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder holder, int pos) {
        Logger2.d(activity.TAG,((MediaInfoBean) activity.adapter.mData.get(activity.fromPosition)).getId() + ";" +
                activity.fromPosition + "-->" + activity.toPosition + ";drag end:" +
                "oldPos=" + ";" +
                "newPos=" + pos);
        activity.toPosition = pos;
        // Dropping an item where it started, for example from 2 to 2, sends no request.
        if (activity.fromPosition == pos) {
            Logger2.d(activity.TAG,"move position no change");
            return;
        }
        if (activity.adapter == null) {
            return;
        }
        if (activity.adapter.mData.size() < activity.fromPosition) {
            return;
        }
        SortMediaModel sortMediaModel = new SortMediaModel(activity.getPresenter());
        // The device id is read from the item now at fromPosition; the media id is the one saved
        // at drag start.
        sortMediaModel.sortMedia(
                ((MediaInfoBean) activity.adapter.mData.get(activity.fromPosition)).getDeviceId()
                , activity.dragMediaId, activity.toPosition, activity.deviceType);
    }

    /**
     * 拖拽中
     *
     * @param source         ViewHolder
     * @param fromPos        原位置
     * @param target         ViewHolder
     * @param targetPosition 目标位置
     */
    @Override
    public void onItemDragMove(RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int targetPosition) {
        Logger2.d(activity.TAG,fromPos + ";" + "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition() + ";" + targetPosition);
    }

    /**
     * 拖拽开始：记录起始位置和媒体id
     *
     * @param holder ViewHolder
     * @param pos    当前位置
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder holder, int pos) {
        ViewHelper.logValue("drag start:", pos, activity.TAG);
        activity.fromPosition = pos;
        // The id is read now, while fromPosition still indexes the dragged item.
        activity.dragMediaId = ((MediaInfoBean) activity.adapter.mData.get(activity.fromPosition)).getId();
    }
}
