package com.belroria.picture.lib.config;

import com.belroria.picture.lib.R;
import com.belroria.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The selector's settings. There is one shared instance: a screen writes its options into
 * {@link InstanceHolder#INSTANCE} and then starts PictureSelectorActivity, which reads them.
 * The fields start at the same defaults the callers write back before each launch.
 * <p>
 * The selector uses the choice settings (chooseMode, selectionMode, max/minSelectNum, the video
 * length limits, isGif, imageSpanCount, the preview flags, checkNumMode, isSingleDirectReturn,
 * selectionMedias, themeStyleId). The camera, crop and compression settings are kept for the
 * callers that set them; this selector has no camera tile, cropper or compressor.
 */
public final class PictureSelectionConfig {

    /** PictureConfig.TYPE_ALL, TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO. */
    public int chooseMode = PictureConfig.TYPE_IMAGE;
    /** Open the camera at once instead of the gallery. */
    public boolean camera = false;
    public String outputCameraPath = "";
    public String compressSavePath = "";
    public String suffixType = ".JPEG";
    /** The theme of the selector and preview screens. */
    public int themeStyleId = R.style.picture_default_style;
    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int videoQuality = 1;
    public int cropCompressQuality = 90;
    /** Longest video offered, in seconds; 0 means no limit. */
    public int videoMaxSecond = 0;
    /** Shortest video offered, in seconds; 0 means no limit. */
    public int videoMinSecond = 0;
    public int recordVideoSecond = 100;
    /** Images smaller than this many KB are not compressed. */
    public int minimumCompressSize = 100;
    public int compressQuality = 100;
    /** Columns of the grid. */
    public int imageSpanCount = 3;
    public int overrideWidth = 0;
    public int overrideHeight = 0;
    public int aspectRatioX = 0;
    public int aspectRatioY = 0;
    public float sizeMultiplier = 0.5F;
    public int cropWidth = 0;
    public int cropHeight = 0;
    public boolean zoomAnim = true;
    public boolean isCompress = false;
    /** Show a camera tile in the grid. */
    public boolean isCamera = true;
    /** Offer GIF images. */
    public boolean isGif = false;
    /** Long-press shows an image full screen. */
    public boolean enablePreview = true;
    /** Long-press plays a video. */
    public boolean enablePreviewVideo = true;
    /** Long-press plays an audio file. */
    public boolean enablePreviewAudio = true;
    /** Show the pick order number on a checked item instead of a tick. */
    public boolean checkNumMode = false;
    public boolean openClickSound = false;
    public boolean enableCrop = false;
    public boolean freeStyleCropEnabled = false;
    public boolean circleDimmedLayer = false;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean hideBottomControls = true;
    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    public boolean previewEggs = false;
    public boolean synOrAsy = true;
    public boolean isDragFrame = true;
    public boolean isCameraAroundState = false;
    /** With maxSelectNum 1, a tap returns the item at once without the done button. */
    public boolean isSingleDirectReturn = false;
    /** Items shown as already picked when the selector opens (matched by path). */
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private PictureSelectionConfig() {
    }

    /** Holds the one shared config. */
    public static final class InstanceHolder {
        public static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

        private InstanceHolder() {
        }
    }
}
