package app.seltemex.image.net;

/**
 * @Description: 图片加载的进度
 */
public interface ProgressCallback {
    /**
     * Callback for progress updates
     *
     * @param done  是否完成
     * @param percentage 进度百分比
     * @param bytesRead 已经读取的长度
     * @param expected 总共需要读取的长度
     */
    void onProgress(boolean done, int percentage, long bytesRead, long expected);
}
