/*
 * Queries the MediaStore Files collection for the media kinds the config asks for and turns each
 * row into a LocalMedia. buildSelection writes the WHERE clause and fills the argument list in
 * placeholder order. loadAll then walks the cursor, filling in a content URI when the path is
 * empty and a wildcard MIME type when none is stored. It drops videos outside the length limits
 * and reads missing image sizes from the file. The config is read on every call, so changes to it
 * apply to the next load. A failed query is logged and returns the items read so far, which may be
 * none.
 */
package com.belroria.picture.lib.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.config.PictureMimeType;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images, videos or audio files from MediaStore, newest first, filtered by the
 * selector config (media kind, GIFs, video length).
 */
public class LocalMediaLoader {

    private static final String TAG = "LocalMediaLoader";

    /** The duration column; the constant is only public on API 29+, the column is older. */
    private static final String COLUMN_DURATION = "duration";

    /**
     * Column indexes are looked up by name, so this order does not matter. A column the provider
     * lacks makes getColumnIndexOrThrow throw, and the catch below turns that into an empty
     * result.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            COLUMN_DURATION,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
    };

    private final Context context;
    private final PictureSelectionConfig config;

    public LocalMediaLoader(Context context, PictureSelectionConfig config) {
        // The application context is kept so a loader that outlives a screen does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    /** Runs the query on the calling thread; call it off the main thread. Never null. */
    public List<LocalMedia> loadAll() {
        List<LocalMedia> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        List<String> args = new ArrayList<>();
        String selection = buildSelection(args);
        String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        // try-with-resources closes the cursor on the early return and on an exception too.
        try (Cursor cursor = resolver.query(uri, PROJECTION, selection,
                args.toArray(new String[0]), sortOrder)) {
            if (cursor == null) {
                return result;
            }
            int idCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            int dataCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int mimeCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE);
            int widthCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH);
            int heightCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT);
            int durationCol = cursor.getColumnIndexOrThrow(COLUMN_DURATION);
            int sizeCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
            int typeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
            // If a row throws partway through, the items already added are still returned after
            // the catch.
            while (cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.id = cursor.getLong(idCol);
                media.mimeType = cursor.getString(mimeCol);
                media.width = cursor.getInt(widthCol);
                media.height = cursor.getInt(heightCol);
                media.duration = cursor.getLong(durationCol);
                media.size = cursor.getLong(sizeCol);
                int mediaType = cursor.getInt(typeCol);
                String data = cursor.getString(dataCol);
                if (!TextUtils.isEmpty(data)) {
                    media.path = data;
                } else {
                    media.path = ContentUris.withAppendedId(contentUriOf(mediaType), media.id).toString();
                }
                // This must run before acceptDuration, which tells videos apart by the MIME type.
                if (TextUtils.isEmpty(media.mimeType)) {
                    media.mimeType = fallbackMimeType(mediaType);
                }
                if (!acceptDuration(media)) {
                    continue;
                }
                // Only images get a size from the file. Videos and audio keep whatever MediaStore
                // gave.
                if (media.width <= 0 && mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                    readImageSize(media);
                }
                result.add(media);
            }
        } catch (RuntimeException e) {
            // A missing permission or a provider without one of the columns.
            Log.w(TAG, "media query failed", e);
        }
        return result;
    }

    /**
     * Each "?" gets its argument in the same order. For example, TYPE_ALL with isGif off gives
     * "(media_type=? OR media_type=?) AND _size>0 AND mime_type!=?" with arguments 1, 3 and
     * "image/gif". The default branch covers TYPE_ALL and any unknown value, so audio is returned
     * only for TYPE_AUDIO.
     */
    private String buildSelection(List<String> args) {
        String typeColumn = MediaStore.Files.FileColumns.MEDIA_TYPE;
        StringBuilder sb = new StringBuilder();
        switch (config.chooseMode) {
            case PictureConfig.TYPE_IMAGE:
                sb.append(typeColumn).append("=?");
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
                break;
            case PictureConfig.TYPE_VIDEO:
                sb.append(typeColumn).append("=?");
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
                break;
            case PictureConfig.TYPE_AUDIO:
                sb.append(typeColumn).append("=?");
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO));
                break;
            default:
                sb.append("(").append(typeColumn).append("=? OR ").append(typeColumn).append("=?)");
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
                break;
        }
        // Rows with a zero or NULL size are not returned.
        sb.append(" AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        if (!config.isGif) {
            // In SQL a NULL mime_type fails this test as well, so with isGif off those rows are
            // not returned either.
            sb.append(" AND ").append(MediaStore.MediaColumns.MIME_TYPE).append("!=?");
            args.add("image/gif");
        }
        return sb.toString();
    }

    /** Videos outside videoMinSecond..videoMaxSecond (when set) are left out. */
    private boolean acceptDuration(LocalMedia media) {
        // Images and audio pass whatever their length.
        if (!PictureMimeType.isVideo(media.mimeType)) {
            return true;
        }
        // With videoMaxSecond 15, a 15,000 ms video is kept and a 15,001 ms one is dropped. The
        // 1000L keeps the multiplication in long arithmetic.
        if (config.videoMaxSecond > 0 && media.duration > config.videoMaxSecond * 1000L) {
            return false;
        }
        return config.videoMinSecond <= 0 || media.duration >= config.videoMinSecond * 1000L;
    }

    /** Reads the size from the file header when MediaStore has none. */
    private static void readImageSize(LocalMedia media) {
        // Content URIs and paths with no file on disk are skipped, and the width stays at
        // MediaStore's value.
        if (media.path == null || media.path.startsWith("content://") || !new File(media.path).exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated. A failed decode leaves
        // outWidth at -1, and then the old values are kept.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(media.path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            media.width = options.outWidth;
            media.height = options.outHeight;
        }
    }

    /**
     * Types other than video and audio, including unknown ones, fall back to the images
     * collection.
     */
    private static Uri contentUriOf(int mediaType) {
        switch (mediaType) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            default:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
    }

    /**
     * The wildcard types still start with "video" or "audio", so PictureMimeType.isVideo and
     * isAudio classify the row correctly.
     */
    private static String fallbackMimeType(int mediaType) {
        switch (mediaType) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                return "video/*";
            case MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO:
                return "audio/*";
            default:
                return "image/*";
        }
    }
}
