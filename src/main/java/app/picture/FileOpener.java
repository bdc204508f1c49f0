package app.picture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.storage.StorageUtils;

import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opens a local file in another app, and reads the media the picture selector returned.
 */
public class FileOpener {

    private static final String TAG = "FileOpener";

    /** The extra the picture selector puts its result list in. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    public final Activity activity;

    public FileOpener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The media picked in the picture selector, from its result intent; never null. Accepts the
     * list stored as a Parcelable ArrayList or as a Serializable.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainSelectedMedia(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Bundle extras = data.getExtras();
        Object value = extras == null ? null : extras.get(EXTRA_RESULT_SELECTION);
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                if (item instanceof LocalMedia) {
                    result.add((LocalMedia) item);
                }
            }
        }
        return result;
    }

    /**
     * Asks the system for an app that shows the file (ACTION_VIEW with the file's MIME type).
     * Nothing happens for an empty path or when no app can open it.
     */
    public void open(String path) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(toUri(path), getMimeType(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no app opens " + path, e);
        } catch (RuntimeException e) {
            // A file:// URI is refused on Android 7+ when the manifest declares no FileProvider.
            Log.w(TAG, "can't share " + path, e);
        }
    }

    private Uri toUri(String path) {
        if (path.startsWith("content://") || path.startsWith("file://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        String authority = activity.getPackageName() + ".fileprovider";
        try {
            if (activity.getPackageManager().resolveContentProvider(authority, 0) != null) {
                return FileProvider.getUriForFile(activity, authority, file);
            }
        } catch (IllegalArgumentException e) {
            // The provider doesn't cover this folder.
        }
        return Uri.fromFile(file);
    }

    /** The MIME type from the file extension: "video/mp4", else "video/*", "image/*" or any type. */
    public static String getMimeType(String path) {
        String name = StorageUtils.getFileName(path);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        if (StorageUtils.isVideo(path)) {
            return "video/*";
        }
        if (StorageUtils.isImage(path)) {
            return "image/*";
        }
        return "*/*";
    }
}
