// Stands in for FFmpegCommand (com.github.AnJoiner:FFmpegCommand): builders of ffmpeg command
// lines. Each argument is its own array element, so paths may hold spaces.
package com.coder.ffmpeg.utils;

/**
 * Command lines for the jobs the app runs. The output file is always the last argument.
 */
public class FFmpegUtils {

    private FFmpegUtils() {
    }

    /**
     * Scales a video to width x height.
     */
    public static String[] videoScale(String srcFile, String targetFile, int width, int height) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, "-vf", "scale=" + width + ":" + height,
                "-acodec", "aac", "-vcodec", "libx264", targetFile};
    }

    /**
     * Puts a video in the middle of a background image.
     */
    public static String[] makeVideoToShow(String videoFile, String imageFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", videoFile, "-i", imageFile, "-filter_complex",
                "[1:v][0:v]overlay=(W-w)/2:(H-h)/2", "-acodec", "copy", targetFile};
    }
}
