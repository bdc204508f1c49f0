/*
 * Background action that refreshes local data and ignores its Integer input. It saves the current
 * locale string in shared preferences, then scans the pointFile directory under the storage root,
 * logging file names and deleting subdirectories. Finally it rebuilds the TimeZoneBeanDb table
 * from the timezone.json asset and returns null.
 */
package app.main.listener;

import android.text.TextUtils;

import app.rx.action.holder.ActionHolder;

import app.storage.StorageUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.log.Logger2;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.db.TimeZoneBeanDb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class TimeZoneLoadTask extends ActionHolder<Integer> {

    public final MainActivity activity;

    public TimeZoneLoadTask(MainActivity activity, Integer aFloat) {
        super(aFloat);
        this.activity = activity;
    }

    @Override
    public Object apply2(Integer input) {

        // Locale.toString gives a value such as en_US; apply writes it to preferences
        // asynchronously.
        String language = Locale.getDefault().toString();
        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_LOGIN_LANGUAGE", language).apply();

        String pointDirPath = StorageUtils.getRootPath()
                + File.separator + "pointFile" + File.separator;
        if (!TextUtils.isEmpty(pointDirPath)) {
            File dirFile = new File(pointDirPath);
            if (dirFile.isDirectory()) {
                List<String> pointFileList = new ArrayList<>();
                // Only direct children are examined, and File.delete removes a subdirectory only
                // if it is empty.
                for (File file : dirFile.listFiles()) {
                    if (file.isFile()) {
                        Logger2.d(StorageUtils.TAG, file.getName());
                        pointFileList.add(file.getName());
                    } else {
                        file.delete();
                    }
                }
            }
        }
        MainActivity activity = this.activity;
        int defaultCode = MainActivity.defaultCode;
        Objects.requireNonNull(activity);
        // 重新从 assets 中的 timezone.json 导入时区表
        try {
            // Existing rows are cleared first, so each run replaces the table rather than adding
            // duplicates. If reading or parsing then fails, the table stays empty.
            LitePal.deleteAll(TimeZoneBeanDb.class);
            String json = GsonUtils.readAsset(activity, "timezone.json");
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                TimeZoneBeanDb db = new TimeZoneBeanDb();
                // getString throws JSONException when zone or name is missing, and a non-object
                // entry gives null. Either case ends the import in the catch below, keeping rows
                // already saved.
                JSONObject object = array.optJSONObject(i);
                db.setZone(object.getString("zone"));
                db.setName(object.getString("name"));
                // save() reports whether the row was stored; the result is only logged.
                Logger2.d("MainActivity", db.save() + db.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
