/*
 * Handles the reply to registering a finished non-avatar upload as a media entry, and passes the
 * server's code and returned id on to the view.
 */
package app.media.upload;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

/**
 * request parameters to add media callback
 */
public class MediaAddCallback extends HttpCallback<String>  {

	public final MediaUploadController2 controller;
	
	public MediaAddCallback(MediaUploadController2 controller, DialogProvider iProgress, boolean isDismiss, boolean isShowToast) {
    	super(null, isDismiss, isShowToast);
		this.controller = controller;
    }

	@Override
	public void onError(ApiException e) {
		dismissDialog();
		// Unlike the avatar callbacks, a failed request here also reports status 500 to the view.
		new MediaUploadController(controller.presenter.getView()).onUploadStatus(500, null);
	}

	@Override
	public void onSuccess(String data) {
		String json = (String) data;
		ApiResult<Long> res = controller.presenter.parseResponse(json, Long.class);
		if (res == null) {
			new MediaUploadController(controller.presenter.getView()).onUploadStatus(500, null);
		} else {
			// The status comes first with the server's code. onOssUploadResult then gets the
			// parsed Long data and the same code.
			new MediaUploadController(controller.presenter.getView()).onUploadStatus(res.getCode(), null);
			new MediaUploadController(controller.presenter.getView()).onOssUploadResult(res.getData(), res.getCode());
		}
	}
	
}
