/*
 * Wraps one MediaTimeDivActivity in a final field so it can be passed around.
 */
package app.device.mediatime;

import com.belroria.ifan.module.device.mediatime.MediaTimeDivActivity;

public class MediaTimeDivHolder {
    public final MediaTimeDivActivity activity;

    public MediaTimeDivHolder(MediaTimeDivActivity activity){
        this.activity=activity;
    }
}
