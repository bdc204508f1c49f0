package app.standalone;

import com.coder.ffmpeg.jni.FFmpegCommand;
import com.belroria.ifan.module.point.StandAloneUploadMediaActivity;

/**
 * Runnable that starts an asynchronous FFmpeg run. activity.selectedMedia is read when run() executes, not
 * when the runner is built.
 */
public class FfmpegCommandRunner  implements Runnable{
    public final StandAloneUploadMediaActivity activity;
    public final String[] commandArgs;
    public final String outputPath;

    public FfmpegCommandRunner(StandAloneUploadMediaActivity activity, String[] commandArgs, String outputPath) {
        this.activity = activity;
        this.commandArgs = commandArgs;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        FFmpegCommand.runAsync(commandArgs, new MediaComposeCallback(activity, activity.selectedMedia, outputPath));
    }
}
