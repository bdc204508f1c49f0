/*
 * Rebuilds the fragment's shown media list when the loader reports status 1. The list keeps each
 * file whose trimmed, lowercased name contains the trimmed, lowercased search text.
 */
package app.standalone;

import android.text.TextUtils;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneMediaFragment;

import app.util.CommonUtils;
import app.log.Logger2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MediaSearchConsumer implements Consumer<Object> {

    public final StandAloneMediaFragment fragment;

    public MediaSearchConsumer(StandAloneMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object param) throws Exception {
        int status = (int) param;
        // Any status other than 1 leaves the list and the count unchanged.
        if (status == 1) {
            if (fragment.filteredMedia == null)
                fragment.filteredMedia = new ArrayList<>();
            // filteredMedia is cleared and refilled in place, so earlier matches never stay. For
            // example, the text "Ab" keeps " abc.mp4 ", and empty text keeps every file with a
            // name.
            fragment.filteredMedia.clear();
            for (PlayFileInfoDb playFileInfoDb: fragment.allMedia) {
                // Null entries and entries with an empty name are never shown.
                if (playFileInfoDb == null || TextUtils.isEmpty(playFileInfoDb.getFileName()))
                    continue;
                if (playFileInfoDb.getFileName().trim().toLowerCase().contains(fragment.searchEdit.getText().toString().toLowerCase().trim())) {
                    fragment.filteredMedia.add(playFileInfoDb);
                    Logger2.d(fragment.tag, playFileInfoDb.getFileName());
                }
            }

            fragment.adapter.setNewData(fragment.filteredMedia);
            // The count label uses allMedia.size(), so it shows the total number of files, not the
            // number of matches.
            fragment.mediaNumView.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, fragment.allMedia.size()));
        }
    }
}
