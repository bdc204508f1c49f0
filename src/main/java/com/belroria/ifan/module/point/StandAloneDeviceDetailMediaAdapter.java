/*
 * Binds each PlayFileInfoDb row into one media list item: a 1-based order number, the file name, a
 * thumbnail and a size or duration line chosen by file type, then attaches a
 * MediaItemClickListener to the item frame. Built with no data; rows are supplied later through
 * the base adapter.
 */
package com.belroria.ifan.module.point;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.standalone.MediaItemClickListener;
import app.core.util.time.TimeFormatter;
import app.util.CommonUtils;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class StandAloneDeviceDetailMediaAdapter extends BaseItemDraggableAdapter
{
	public StandAloneDeviceDetailMediaAdapter()
	{
		super(R.layout.device_detail_media_item_layout, null);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, Object item)
	{
		final PlayFileInfoDb dto;
		dto = (PlayFileInfoDb) item;

		// Example: adapter position 0 shows "1.".
		helper.setText(R.id.tv_media_item_order, String.valueOf(helper.getAdapterPosition() + 1 + "."));
		helper.setText(R.id.tv_media_item_title, dto.getFileName());
		ImageView iv = helper.getView(R.id.iv_media_item_statu);
		byte[] bb = dto.getThumbnail();
		// An empty thumbnail array shows the error image instead of being decoded.
		if(bb.length > 0)
		{
			iv.setImageBitmap(BitmapFactory.decodeByteArray(bb, 0, bb.length));
		}
		else
		{
			iv.setImageResource(R.mipmap.image_load_err);
		}
		// Type 1 hides the video badge and shows only the size; any other type shows the badge
		// plus duration and size separated by two full-width spaces.
		if (dto.getFileType() == 1)
		{
			// 图片
			helper.setVisible(R.id.iv_media_video, false);
			helper.setText(R.id.tv_media_item_time, CommonUtils.formatFileSize(dto.getFileLength()));

		}
		else
		{
			// 视频
			helper.setVisible(R.id.iv_media_video, true);
			helper.setText(R.id.tv_media_item_time, TimeFormatter.formatDuration(dto.getDuration()) + "　　" + CommonUtils.formatFileSize(dto.getFileLength()));

		}
		// setGone with false makes the set icon visible for data type 1.
		if(1 == dto.getDataType())
		{
			helper.setGone(R.id.iv_media_item_set, false);
		}

		// A new listener on each bind, holding this adapter, the holder and the row.
		MediaItemClickListener listener = new MediaItemClickListener(this,helper,dto);

		helper.getView(R.id.frameLyt_media).setOnClickListener(listener);	}
}
