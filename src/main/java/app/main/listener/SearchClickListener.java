/*
 * Opens SearchActivity from the main activity on click. The ACTIVITY_START_PARAM extra is set to
 * an explicit null, cast to Serializable so that exactly one putExtra overload applies, so the
 * started screen receives the key with no value.
 */
package app.main.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.module.search.SearchActivity;

import java.io.Serializable;

public class SearchClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SearchClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Context context = this.mainActivity;
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
        context.startActivity(intent);
    }
}
