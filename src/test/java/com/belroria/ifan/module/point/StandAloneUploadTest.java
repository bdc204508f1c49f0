/*
 * Uploads media picked on the phone to the device. pickFromPhone walks the media tab's add sheet
 * to the picture selector and returns a chosen LocalMedia to the screen. The screen then either
 * opens the upload screen or refuses the file, and send builds that upload screen and taps send.
 * The test checks the files arriving under the device's FTP root, the scaling of a wide picture,
 * the refusal of .avi, and the failure when the device rejects the FTP login.
 */
package com.belroria.ifan.module.point;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belroria.ifan.google.R;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 4: a picture or video from the phone uploaded to the device over FTP. */
@RunWith(RobolectricTestRunner.class)
public class StandAloneUploadTest extends PointDeviceAppTest {

    /**
     * A depth-first search that returns the first ListView in child order, or null when none
     * exists.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Media tab, "+" button, "choose from phone", the picker returns this file: the screen that opens next. */
    private static Intent pickFromPhone(StandAloneDeviceActivity screen, LocalMedia picked) {
        StandAloneMediaFragment media = screen.mediaFragment;
        tap(media.scrollTopButton);
        // The add sheet's list is found in the alert's view tree; its first row is the
        // choose-from-phone entry.
        ListView sheet = findList(media.alertView.rootView);
        tap(sheet.getChildAt(0));
        // The selector is started for a result; clearing the started list afterwards means the
        // next read returns only what the result handling starts, or null when the pick is
        // refused.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(screen).clearNextStartedActivities();
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // The result carries the one picked item under the selector's selection extra, as a real
        // pick would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Asserts that the upload screen was chosen, builds it from the intent, taps send, and returns
     * it so the caller can wait for it to finish or read its state.
     */
    private static StandAloneUploadMediaActivity send(Intent next) {
        assertEquals(StandAloneUploadMediaActivity.class.getName(), next.getComponent().getClassName());
        StandAloneUploadMediaActivity upload = Robolectric.buildActivity(StandAloneUploadMediaActivity.class, next).setup().get();
        tap(upload.sendButton);
        return upload;
    }

    @Test
    public void uploadAScaledPictureAndAVideoAndRefuseAvi() throws Exception {
        File dir = Files.createTempDirectory("phone").toFile();
        File photo = new File(dir, "holiday.png");
        // A blank 3000x1200 PNG is wider than 2048, so the scaling path runs.
        ImageIO.write(new BufferedImage(3000, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
        File clip = new File(dir, "clip.mp4");
        // 300 KB of zero bytes stands in as the video contents, since only its bytes are compared.
        Files.write(clip.toPath(), new byte[300 * 1024]);
        StandAloneDeviceActivity screen = openAndUnlock();

        // an iFAN2 device: the 3000x1200 picture is scaled to 2048 wide and sent to /pointPicFile
        StandAloneUploadMediaActivity upload = send(pickFromPhone(screen, media(photo, "image/png", 3000, 1200, 0)));
        assertTrue(await(upload::isFinishing));
        assertEquals(screen.getString(R.string.upload_success), upload.uploadingTip.getText().toString());
        File[] pictures = new File(device.ftpRoot(), "pointPicFile").listFiles((d, n) -> n.endsWith(".png"));
        assertEquals(1, pictures.length);
        BufferedImage arrived = ImageIO.read(pictures[0]);
        // The width must end within (2040, 2048], and the height keeps the ratio: for 2048 wide,
        // 2048*1200/3000 = 819, within 1.
        assertTrue(arrived.getWidth() > 2040 && arrived.getWidth() <= 2048);
        assertEquals(arrived.getWidth() * 1200 / 3000, arrived.getHeight(), 1);
        // After the upload the device lists exactly one media item.
        assertTrue(await(() -> device.media.size() == 1));

        // a video that fits is sent unchanged to /pointFile
        upload = send(pickFromPhone(screen, media(clip, "video/mp4", 1280, 720, 5000)));
        assertTrue(await(upload::isFinishing));
        // The video arrives under pointFile byte for byte unchanged.
        assertArrayEquals(Files.readAllBytes(clip.toPath()),
                Files.readAllBytes(new File(device.ftpRoot(), "pointFile/clip.mp4").toPath()));

        // an .avi is refused before anything opens
        File avi = new File(dir, "old.avi");
        Files.write(avi.toPath(), new byte[10]);
        // A null next activity shows the .avi was refused before the upload screen opened.
        assertNull(pickFromPhone(screen, media(avi, "video/avi", 640, 480, 1000)));
        assertEquals(screen.getString(R.string.device_no_supper_avi_rmvb), ShadowToast.getTextOfLatestToast());

        // with the device refusing the FTP login, the upload fails and says so (a second on: no double tap)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Removing "admin" from the accepted FTP passwords makes the login fail; the finally block
        // adds it back.
        device.ftp().passwords.remove("admin");
        try {
            StandAloneUploadMediaActivity failed = send(pickFromPhone(screen, media(clip, "video/mp4", 1280, 720, 5000)));
            assertTrue(await(() -> screen.getString(R.string.upload_media_fail).equals(ShadowToast.getTextOfLatestToast())));
            // After the failure the upload screen's uploading flag is false again.
            assertFalse(failed.uploading);
        } finally {
            device.ftp().passwords.add("admin");
        }
    }

    private static LocalMedia media(File file, String mimeType, int width, int height, long duration) {
        // Builds the record the picker would return, with the size taken from the file's length.
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), duration, mimeType);
        media.width = width;
        media.height = height;
        media.size = file.length();
        return media;
    }
}
