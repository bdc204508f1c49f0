package com.belroria.picture.lib.config;

/**
 * Intent extra keys, request codes and mode values of the picture selector.
 */
public final class PictureConfig {

    /** Result extra of PictureSelectorActivity: an ArrayList of LocalMedia (Parcelable). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /** Extra of PictureExternalPreviewActivity: the ArrayList of LocalMedia to show. */
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    /** Extra of PictureExternalPreviewActivity: the index shown first. */
    public static final String EXTRA_POSITION = "position";

    /** chooseMode values. */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** selectionMode values: one tap returns at once, or several items and a done button. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The request code the app starts the selector with. */
    public static final int CHOOSE_REQUEST = 188;

    /** Request code of the storage permission asked for by the selector. */
    public static final int READ_EXTERNAL_STORAGE = 0x01;

    private PictureConfig() {
    }
}
