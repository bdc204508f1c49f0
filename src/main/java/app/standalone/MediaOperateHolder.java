/*
 * Holds a reference to a StandAloneMediaOprateActivity and has no behaviour of its own.
 */
package app.standalone;

import com.belroria.ifan.module.point.StandAloneMediaOprateActivity;

public class MediaOperateHolder {

    public final StandAloneMediaOprateActivity activity;

    public MediaOperateHolder(StandAloneMediaOprateActivity activity) {
        this.activity = activity;
    }

}
