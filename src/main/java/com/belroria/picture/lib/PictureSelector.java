package com.belroria.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the picture selector: {@code create(activity)} starts a settings chain, and
 * {@link #obtainMultipleResult(Intent)} reads the items PictureSelectorActivity returned.
 */
public final class PictureSelector {

    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Chains a screen theme onto the shared config. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this).themeStyle(themeStyleId);
    }

    /**
     * The items picked in PictureSelectorActivity, from its result intent; an empty list when
     * there are none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<LocalMedia> list = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (list != null) {
            for (LocalMedia media : list) {
                if (media != null) {
                    result.add(media);
                }
            }
        }
        return result;
    }

    Activity getActivity() {
        return activity.get();
    }
}
