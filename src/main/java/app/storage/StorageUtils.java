package app.storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.belroria.ifan.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File names, sizes and types, content URIs turned into file paths, and the folders the app keeps
 * its own files in. Folders live under the app's external files dir (the internal files dir when
 * no external storage is mounted) or its cache dir; each getter creates its folder when missing.
 */
public class StorageUtils {

    public static final String TAG = "StorageUtils";

    private static final String[] VIDEO_EXTENSIONS = {
            "mp4", "m4v", "3gp", "3gpp", "avi", "mkv", "mov", "wmv", "flv", "webm", "ts", "mpg", "mpeg", "rmvb", "rm", "asf", "vob"
    };
    private static final String[] IMAGE_EXTENSIONS = {
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "wbmp"
    };

    // ---------------------------------------------------------------- names, sizes and types

    /**
     * The last path segment, e.g. "/a/b/clip.mp4" gives "clip.mp4". Null stays null.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * Size in bytes, or 0 when the file does not exist or is a folder.
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static boolean isVideo(String path) {
        return hasExtension(path, VIDEO_EXTENSIONS);
    }

    public static boolean isImage(String path) {
        return hasExtension(path, IMAGE_EXTENSIONS);
    }

    private static boolean hasExtension(String path, String[] extensions) {
        String name = getFileName(path);
        if (name == null) {
            return false;
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String candidate : extensions) {
            if (candidate.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- Uri to path

    /**
     * The file path behind a file, document or content URI. The media store's data column is read
     * first; when the provider has none (scoped storage, other apps' providers), the content is
     * copied into the cache and that copy's path is returned. Null when nothing can be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String path = getDocumentPath(context, uri);
            if (path != null) {
                return path;
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = queryDataColumn(context, uri, null, null);
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return path;
            }
            String copy = copyToCache(context, uri);
            return copy != null ? copy : path;
        }
        return null;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String documentId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = documentId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + File.separator + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            if (documentId.startsWith("raw:")) {
                return documentId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = documentId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Files.getContentUri("external");
            }
            return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // A provider without the data column, or without read access, has no path to give.
        }
        return null;
    }

    private static String queryDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Falls back to the last path segment.
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = makeDir(new File(cacheRoot(), "picked"));
        File target = new File(dir, getFileName(name));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            target.delete();
            return null;
        }
    }

    // ---------------------------------------------------------------- the app's folders

    /**
     * The app's files root: the external files dir, or the internal files dir when no external
     * storage is mounted. No trailing separator.
     */
    public static String getRootPath() {
        Context context = BaseApplication.getInstance();
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        return makeDir(root).getAbsolutePath();
    }

    /**
     * Processed copies (scaled videos, re-encoded pictures) sent to the stand-alone device:
     * {@code <root>/pointFile/}, ending with a separator. Sub-folders are cleared at start-up.
     */
    public static String getDirectoryPath() {
        return dirUnderRoot("pointFile") + File.separator;
    }

    /**
     * Processed copies (compressed videos, re-encoded pictures) uploaded to the cloud:
     * {@code <root>/upload/}, ending with a separator.
     */
    public static String getSaveDir() {
        return dirUnderRoot("upload") + File.separator;
    }

    /**
     * Cover pictures of cloud media, each stored as {@code <id>.png}: {@code <cache>/thumbnail/},
     * ending with a separator.
     */
    public static String getThumbnailDir() {
        return makeDir(new File(cacheRoot(), "thumbnail")).getAbsolutePath() + File.separator;
    }

    /** Local media picked for upload by the test screen: {@code <root>/media}, no trailing separator. */
    public static String getMediaDir() {
        return dirUnderRoot("media");
    }

    /** Downloaded media: {@code <root>/download}, no trailing separator. */
    public static String getDownloadDir() {
        return dirUnderRoot("download");
    }

    /** The app's private (internal) files dir, no trailing separator. */
    public static String getPrivateDirectory() {
        return makeDir(BaseApplication.getInstance().getFilesDir()).getAbsolutePath();
    }

    /** The players' media cache: {@code <cache>/video}, no trailing separator. */
    public static String getCacheDir() {
        return makeDir(new File(cacheRoot(), "video")).getAbsolutePath();
    }

    private static String dirUnderRoot(String name) {
        return makeDir(new File(getRootPath(), name)).getAbsolutePath();
    }

    private static File cacheRoot() {
        Context context = BaseApplication.getInstance();
        File cache = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cache = context.getExternalCacheDir();
        }
        return cache != null ? cache : context.getCacheDir();
    }

    private static File makeDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
