/*
 * Bridges Java and a native sector routine. IFanSectorInit passes a DeviceInfo's fields to native
 * init, and IFanSectorRun starts the run. During the run, native code calls SectorProgress, which
 * forwards progress to the activity of the registered listener. The JSON builders turn WallLayout
 * grid settings into objects for native use. The listener lives in a static field shared by every
 * instance, so setProgressListener must be called before a run, and the latest call replaces any
 * earlier listener.
 */
package com.belroria.ifan.videocutting;

import android.util.Log;

import app.wall.model.DeviceInfo;
import app.wall.model.WallLayout;
import app.wall.model.WallMarker;

import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUploadMediaActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IFanIncise {

    private native boolean SectorInit(int grouping, String scencepath, String soundpath, String other);

    private native void SectorRun();

    public void IFanSectorRun(){
        SectorRun();
    }

    // Called from native code to report progress of the incise run
    private static int SectorProgress(float progress) {
        // The registered listener must be a SectorProgressListener, because this cast requires it.
        // It must also be set before native code reports progress.
        SectorProgressListener listener = (SectorProgressListener) mProgresscb;
        Log.i(listener.activity.TAG, "incise progress = " + progress);
        // Casting truncates the progress; for example, 42.9 becomes 42.
        listener.activity.sectorCallback((int) progress);
        return 0;
    }

    /**
     * Produces {"matrix":[...]} with one object per layout, in list order. An empty list gives an
     * empty array.
     */
    public String MakeMatrixsJsonString(List<WallLayout> layouts) {
        JSONObject root = new JSONObject();
        JSONArray matrixArr = new JSONArray();
        for (WallLayout layout: layouts) {
            matrixArr.put(MakeOneMatrixJsonObj(layout));
        }

        try {
            root.put("matrix", matrixArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("jni", root.toString());

        return root.toString();
    }

    public String MakeOneMatrixJsonString(WallLayout layout) {
        JSONObject obj = MakeOneMatrixJsonObj(layout);

        return obj.toString();
    }

    private JSONObject MakeOneMatrixJsonObj(WallLayout layout) {
        JSONObject obj = new JSONObject();
        try {
            // N and M carry rows and cols. Overlap, smooth and enlarge are the same fixed values
            // for every layout.
            obj.put("N", layout.rows);
            obj.put("M", layout.cols);
            obj.put("reversal", layout.changed);
            obj.put("overlap", 0.1f);
            obj.put("smooth", 0.6f);
            obj.put("enlarge", true);

            JSONArray resolution = new JSONArray();
            // Only the first two resolution entries are written, so the array needs at least two.
            resolution.put(layout.resolution[0]);
            resolution.put(layout.resolution[1]);
            obj.put("resolution", resolution);

            // Seams become a nested array that keeps row order and element order; cells are copied
            // the same way under "enable".
            JSONArray gapArr = new JSONArray();
            for (List<Integer> gaps: layout.seams
                 ) {
                JSONArray row = new JSONArray();
                for (Integer g: gaps) {
                    row.put(g);
                }

                gapArr.put(row);
            }
            obj.put("gap", gapArr);

            JSONArray enableArr = new JSONArray();
            for (List<Integer> enables:
                    layout.cells) {
                JSONArray row = new JSONArray();
                for (Integer g:
                     enables) {
                    row.put(g);
                }

                enableArr.put(row);
            }
            obj.put("enable", enableArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void setProgressListener(WallMarker listener) {
        mProgresscb = listener;
    }

    /**
     * Fields map in order: status to grouping, address to scencepath, name to soundpath and label
     * to other.
     */
    public boolean IFanSectorInit(DeviceInfo devinfo) {
        boolean ret = SectorInit(devinfo.status, devinfo.address, devinfo.name, devinfo.label);
        Log.d("sector", "IFanSectorInit: end.\n");
        return ret;
    }

    /**
     * Static, so a listener set through any instance applies to progress from every run.
     */
    private static WallMarker mProgresscb = null;

    /** The progress listener of an upload screen: progress goes to its sectorCallback. */
    public static class SectorProgressListener implements WallMarker {
        public final SelteMexUploadMediaActivity activity;

        public SectorProgressListener(SelteMexUploadMediaActivity activity) {
            this.activity = activity;
        }
    }
}
