/*
 * Logs Aliyun media downloader failures under the TestAliYunActivity tag, joining the error's
 * message, extra data and code with semicolons after an ErrorInfo= prefix; the downloader itself
 * is not touched.
 */
package app.aliyun.listeners;

import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.helper.ViewHelper;
import app.log.Logger2;

public class MediaErrorListener implements AliMediaDownloader.OnErrorListener{
    public MediaErrorListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger2.d("TestAliYunActivity",
                ViewHelper.newBuilder("ErrorInfo=").append(errorInfo.getMsg()).append(";").append(errorInfo.getExtra()).append(";")
                .append(errorInfo.getCode()).toString());
    }
}
