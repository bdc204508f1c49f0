package com.belroria.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings chain started by {@link PictureSelector#create(Activity)}; it writes into the shared
 * {@link PictureSelectionConfig} and starts the screens.
 */
public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
        this.config = PictureSelectionConfig.InstanceHolder.INSTANCE;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    /** Shows the given media full screen in PictureExternalPreviewActivity, from index position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST,
                medias == null ? new ArrayList<LocalMedia>() : new ArrayList<>(medias));
        intent.putExtra(PictureConfig.EXTRA_POSITION, position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.picture_anim_enter, 0);
    }
}
