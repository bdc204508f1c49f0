/*
 * Binds each MediaInfoBean to a draggable row showing its number, checked state, title, video
 * badge, thumbnail and duration. Thumbnails come from a png named by the item id in the local
 * thumbnail folder when that file exists.
 */
package com.belroria.ifan.module.device.meidaoprate;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.storage.StorageUtils;
import app.core.util.time.TimeFormatter;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.library.common.baseadapter.BaseItemDraggableAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import java.io.File;

public class NetMeidiaOperaAdapter extends BaseItemDraggableAdapter {
	public NetMeidiaOperaAdapter() {
		super(R.layout.media_operate_item_layout_net, null);
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, Object data) {
		MediaInfoBean item = (MediaInfoBean) data;

		helper.setText(R.id.tv_media_item_order,
				String.valueOf(helper.getAdapterPosition() + 1));
		helper.setChecked(R.id.ckb_meida_item_choice, item.isChecked());
		// This overwrites the label set two calls above; position 0 gives 0 + 1 = 1 as an int,
		// then "." is appended, showing "1.".
		helper.setText(R.id.tv_media_item_order,
				String.valueOf(helper.getAdapterPosition() + 1 + "."));
		helper.setText(R.id.tv_media_item_title, item.getTitle());
		GlideImageView glideImageView = (GlideImageView) helper
				.getView(R.id.iv_media_item_statu);

		// The video badge shows only for type 1.
		helper.setVisible(R.id.iv_media_video, item.getType() == 1 ? true : false);
		// For example, id 42 gives the thumbnail folder path followed by "42.png".
		String savePath = StorageUtils.getThumbnailDir() + item.getId()
				+ ".png";
		File file = new File(savePath);
		// Load the remote cover only when no local copy exists
		if (item.getCover() != null && !file.exists()) {
			glideImageView.resetOptions();
			glideImageView.setErrorImage(R.mipmap.image_load_err);
			glideImageView.getImageLoader().getRequest()
					.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
			glideImageView.load(item.getCover(), R.mipmap.image_load_err,
					R.color.transparent10);
		} else {
			// Also reached when cover is null and no local file exists, in which case loading the
			// missing file ends in the error image.
			glideImageView.resetOptions();
			glideImageView.setErrorImage(R.mipmap.image_load_err);
			glideImageView.load(savePath, R.mipmap.image_load_err, 0);
		}

		// A zero or negative time clears the label. The long value is cast to int before
		// formatting.
		if (item.getTime() > 0) {
			helper.setText(R.id.tv_media_item_time, TimeFormatter.formatDuration((int) item.getTime()));
		} else {
			helper.setText(R.id.tv_media_item_time, "");
		}
	}
}
