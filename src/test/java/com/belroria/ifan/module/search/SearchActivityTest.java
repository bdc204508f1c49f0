/*
 * Robolectric test of the search screen. It publishes four videos for one user in the cloud's
 * state, opens the signed-in main screen and goes from the discover tab's search box to the
 * started SearchActivity. It then types two queries and checks the listed titles and the body of
 * the last list request. Finally it taps the first row and expects the detail screen to open.
 */
package com.belroria.ifan.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.activity.MainScreenTest;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.cloud.DiscoverRoutes;
import stub.cloud.State;

/** Searching the published videos from the main screen's search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    /**
     * Joins the adapter's item titles in list order, each followed by ';', so one string
     * comparison checks both which items are shown and their order; an empty list gives "". Every
     * item is cast to MediaInfoBean.
     */
    private static String titles(SearchActivity search) {
        StringBuilder out = new StringBuilder();
        for (Object item : search.adapter.getData()) {
            out.append(((MediaInfoBean) item).getTitle()).append(';');
        }
        return out.toString();
    }

    @Test
    public void typingFiltersTheVideosAndATapOpensOne() throws Exception {
        State.User user = cloud.state().addUser("13812390001", "abc123", "Sam");
        // "Harbour photo" differs from the two expected hits only in its first number argument (1,
        // not 2), and "Quay at night" lacks the word, so both must stay out of the results below.
        DiscoverRoutes.publish(cloud.state(), user.id, "Harbour sunset", 2, 1, "vodA");
        DiscoverRoutes.publish(cloud.state(), user.id, "Harbour lights", 2, 2, "vodB");
        DiscoverRoutes.publish(cloud.state(), user.id, "Harbour photo", 1, 1, "vodC");
        DiscoverRoutes.publish(cloud.state(), user.id, "Quay at night", 2, 1, "vodD");
        MainActivity main = MainScreenTest.openSignedIn(user);
        tap(main.findViewById(R.id.rb_media));  // the search box is on the discover tab's bar
        tap(main.findViewById(R.id.et_main_search));
        // getNextStartedActivity hands out started intents one at a time in start order; the loop
        // skips those without a component until it reaches the explicit intent that names the
        // search screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        // Building from the captured intent passes its extras to SearchActivity; setup drives it
        // through create, start and resume.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Replies may come back in any order: the unfiltered first page is in before anything is typed.
        assertTrue(waitFor(() -> !search.refreshLayout.isRefreshing()));

        search.searchEdit.setText("Harbour");
        // The expected order is the reverse of the publishing order, and "Harbour photo" must not
        // appear.
        assertTrue(waitFor(() -> titles(search).equals("Harbour lights;Harbour sunset;")));
        search.searchEdit.setText("sunset");
        assertTrue(waitFor(() -> titles(search).equals("Harbour sunset;")));
        // The request body is checked as well, so the query text and "type":2 are shown to reach
        // the server rather than being filtered only on the device.
        State.Request sent = cloud.state().lastRequest("media/cloud/media/list");
        assertTrue(sent.body, sent.body.contains("\"search\":\"sunset\"") && sent.body.contains("\"type\":2"));

        RecyclerView list = search.recyclerView;
        // Header views come first in the adapter, so the header count is the adapter position of
        // the first result, here "Harbour sunset".
        int row = search.adapter.getHeaderLayoutCount();
        // The row's view holder exists only once the list has laid it out, so the tap waits for
        // it.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(row) != null));
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DiscoveryDetailedActivity.class.getName(), detail.getComponent().getClassName());
    }
}
