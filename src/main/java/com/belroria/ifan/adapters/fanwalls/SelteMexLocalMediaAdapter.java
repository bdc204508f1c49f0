/*
 * Binds PlayFileInfoDb records to the draggable media row layout. Each row shows a 1-based order
 * number, the file name, a thumbnail and a time/size line. The thumbnail is decoded from the
 * stored bytes, or an error image is used when there are none. The time/size text depends on the
 * file type and on whether a duration is known. Every branch sets each view to a value, because a
 * recycled row could otherwise keep what it showed for an earlier item.
 */
package com.belroria.ifan.adapters.fanwalls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.log.Logger2;
import app.core.util.time.TimeFormatter;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 媒体文件列表适配器
 */
public class SelteMexLocalMediaAdapter extends BaseItemDraggableAdapter {
    public SelteMexLocalMediaAdapter() {
        super(R.layout.device_detail_media_item_layout, null);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, Object value) {

        // The cast assumes every item in the adapter's data is a PlayFileInfoDb; any other type
        // throws ClassCastException here.
        PlayFileInfoDb item = (PlayFileInfoDb) value;

        // Java evaluates the int sum before concatenating, so adapter position 4 becomes 4+1 = 5
        // and then "5.". The first row reads "1.".
        helper.setText(R.id.tv_media_item_order,String.valueOf(helper.getAdapterPosition()+1+"."));
        helper.setText(R.id.tv_media_item_title,item.getFileName());


        ImageView ivImage =(ImageView)helper.getView(R.id.iv_media_item_statu);
        Logger2.d("BaseQuickAdapter", "SelteMexLocalMediaAdapter sn=" + item.getSn() + " item.getId()=" + item.getId() + ",item.getFileName()=" + item.getFileName());
        byte[] thumbnailBuffer=item.getThumbnail();
        // A null array and an empty array both get the error image, so decoding is only attempted
        // when there are bytes to read.
        if (thumbnailBuffer!=null && thumbnailBuffer.length>0){
            Bitmap bitmap= BitmapFactory.decodeByteArray(thumbnailBuffer,0,thumbnailBuffer.length);
            ivImage.setImageBitmap(bitmap);
        }else{
            ivImage.setImageResource(R.mipmap.image_load_err);
        }


        // File type 1 hides the video marker and shows only the formatted file size. Any other
        // type shows the marker and may add a duration.
        if (item.getFileType()== 1){
            helper.setVisible(R.id.iv_media_video,false);
            helper.setText(R.id.tv_media_item_time, CommonUtils.formatFileSize(item.getFileLength()));
        }else{
            helper.setVisible(R.id.iv_media_video,true);
            // A positive duration is formatted and put before the size, separated by two
            // full-width spaces. A zero or negative duration falls back to size only, the same
            // text as type 1.
            if(item.getDuration()>0){
                helper.setText(R.id.tv_media_item_time,TimeFormatter.formatDuration(item.getDuration())+"　　"+CommonUtils.formatFileSize(item.getFileLength()));
            }else{
                helper.setText(R.id.tv_media_item_time, CommonUtils.formatFileSize(item.getFileLength()));
            }
        }

        // Data type 1 hides iv_media_item_set; other types show it again, since a recycled row
        // may have hidden it.
        if(1==item.getDataType()){
            helper.setGone(R.id.iv_media_item_set,false);
        }else{
            helper.setGone(R.id.iv_media_item_set,true);
        }


    }

}
