/*
 * Drives the device media screens under Robolectric and checks both what the screens show and what
 * cloud.state() records afterwards. The first test opens one entry from the device detail list,
 * renames it, and tries play counts that must each be refused without a new request. It then
 * accepts 255 and plays, then pauses, the preview. The second test long-presses into the operation
 * screen, reorders by calling the drag callback directly, deletes the checked entry, and follows
 * the list behind as it reloads. Reads of cloud.state() that must agree with each other are taken
 * inside synchronized blocks on that object, as deviceMedia also does.
 */
package com.belroria.ifan.module.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;
import com.belroria.library.common.baseadapter.callback.ItemDragAndSwipeCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** Editing, reordering and deleting the media on a device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMediaEditTest extends DetailTestBase {

    /** Job 3: name and play count of one entry (0, 256 and a number past int refused), and its preview. */
    @Test
    public void oneEntryIsRenamedGivenAPlayCountAndPreviewed() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        State.Media clip = mediaOn(user, d.id, "Clip", 2);
        DeviceSingleDetailActivity detail = openFromDeviceTab(0, d.name, DeviceSingleDetailActivity.class);
        DeviceMediaFragment media = detail.mediaFragment;
        // The list loads asynchronously, so row 0 is only tapped once the adapter holds the one
        // entry.
        assertTrue(await(() -> media.adapter.mData.size() == 1));
        tap(row(media.recyclerView, 0));
        ModifyMediaActivity edit = next(detail, ModifyMediaActivity.class);

        // The name row opens an alert whose etName field takes the new value; the sure text
        // confirms it.
        tap(edit.nameItem);
        ((EditText) edit.alertView.contentContainer.findViewById(R.id.etName)).setText("Intro");
        tap(textView(edit, edit.getString(R.string.sure_text)));
        assertTrue(await(() -> "Intro".equals(edit.nameItem.getDataStr())));
        // Besides the shown value, the body sent to device/media/edit must carry the new name as a
        // JSON field.
        assertTrue(cloud.state().lastRequest("device/media/edit").body.contains("\"name\":\"Intro\""));
        // The list behind is told (event 209) and reloads the new name.
        assertTrue(await(() -> "Intro".equals(((MediaInfoBean) media.adapter.mData.get(0)).getTitle())));

        // Each value must end in the same toast: zero, 256 (one past the accepted 255), an empty
        // field, and a number too large for an int.
        for (String refused : new String[]{"0", "256", "", "99999999999"}) {
            tap(edit.playNumItem);
            ((EditText) edit.alertView.contentContainer.findViewById(R.id.etName)).setText(refused);
            // The request count is taken before confirming, so the equality below proves that a
            // refused value sends nothing to the cloud.
            int before = cloud.state().requests.size();
            tap(textView(edit, edit.getString(R.string.sure_text)));
            assertEquals(edit.getString(R.string.modify_media_num_not_small_one), ShadowToast.getTextOfLatestToast());
            assertEquals(before, cloud.state().requests.size());
        }
        // 255 is one below the refused 256 and is accepted; it must reach both the row and the
        // cloud entry.
        tap(edit.playNumItem);
        ((EditText) edit.alertView.contentContainer.findViewById(R.id.etName)).setText("255");
        tap(textView(edit, edit.getString(R.string.sure_text)));
        assertTrue(await(() -> "255".equals(edit.playNumItem.getDataStr())));
        // Count and name are read under the state's lock, so they come from one consistent
        // snapshot.
        synchronized (cloud.state()) {
            assertEquals(255, cloud.state().mediaOn(d.id).get(0).count);
            assertEquals("Intro", cloud.state().mediaOn(d.id).get(0).name);
        }

        // Preview: the play voucher fetched on opening plays the video; a second tap pauses it.
        assertTrue(await(() -> edit.vidAuth != null));
        assertEquals("vid-" + clip.id, edit.vidAuth.getVid());
        tap(edit.videoImage);
        assertTrue(await(() -> edit.playerState == 3));
        tap(edit.videoImage);
        assertTrue(await(() -> edit.playerState == 4));
    }

    /** Job 3: long press opens the operation screen; a drag reorders, a delete removes from cloud and device. */
    @Test
    public void mediaAreReorderedAndDeleted() throws Exception {
        State.User user = login();
        State.Device d = device(user, "iFAN2");
        State.Media a = mediaOn(user, d.id, "A", 1);
        State.Media b = mediaOn(user, d.id, "B", 1);
        State.Media c = mediaOn(user, d.id, "C", 1);
        DeviceSingleDetailActivity detail = openFromDeviceTab(0, d.name, DeviceSingleDetailActivity.class);
        DeviceMediaFragment media = detail.mediaFragment;
        // Before any edit, the device's own media must match the cloud's URL list, so the later
        // comparisons start from agreement.
        assertTrue(await(() -> media.adapter.mData.size() == 3));
        assertTrue(await(() -> cloud.state().mediaUrlsOf(d.id).equals(deviceMedia(d.id))));
        // The long-pressed row arrives pre-checked on the operation screen; the delete at the end
        // relies on that.
        longPress(row(media.recyclerView, 0));
        NetMediaOprateActivity operate = next(detail, NetMediaOprateActivity.class);
        assertTrue(((MediaInfoBean) operate.adapter.mData.get(0)).isChecked());

        // Drag A below C, as the touch helper reports it; the rows' handles are there for a finger (StandAloneMediaTest
        // drags one by touch).
        View handle = row(operate.recyclerView, 0).findViewById(R.id.iv_media_item_set);
        // Converts the FINGER_DP minimum into pixels: at density 2.0 the handle needs at least 2 ×
        // FINGER_DP px in each direction.
        float dp = handle.getResources().getDisplayMetrics().density;
        assertTrue(handle.isShown() && handle.getWidth() >= FINGER_DP * dp && handle.getHeight() >= FINGER_DP * dp);
        // A new callback over the same adapter replays what ItemTouchHelper does during a drag:
        // select for drag, move from position 0 to 2, then clear.
        ItemDragAndSwipeCallback drag = new ItemDragAndSwipeCallback(operate.adapter);
        RecyclerView.ViewHolder last = operate.recyclerView.getChildViewHolder(row(operate.recyclerView, 2));
        RecyclerView.ViewHolder first = operate.recyclerView.getChildViewHolder(row(operate.recyclerView, 0));
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(operate.recyclerView, first, 0, last, 2, 0, 0);
        drag.clearView(operate.recyclerView, first);
        // The sort request is sent asynchronously, so it is awaited. A, moved from first to third,
        // must carry sort 2, its new position index.
        assertTrue(await(() -> cloud.state().lastRequest("device/media/sort") != null));
        assertTrue(cloud.state().lastRequest("device/media/sort").body.contains("\"mediaId\":" + a.id + ",\"sort\":2"));
        // After A moves below C, the cloud order is B, C, A.
        assertEquals(List.of(b.url, c.url, a.url), cloud.state().mediaUrlsOf(d.id));
        // The list behind reloads in the new order (event 228).
        assertTrue(await(() -> "A".equals(((MediaInfoBean) media.adapter.mData.get(2)).getTitle())));

        // A is still checked: delete it.
        tap(operate.deleteView);
        // This confirms the delete in the dialog that the delete view opens; the operation screen
        // then finishes.
        tap(lastTextView(operate, operate.getString(R.string.delete)));
        assertTrue(await(operate::isFinishing));
        // The delete body lists the removed ids as a JSON array, here holding just A's id.
        assertTrue(cloud.state().lastRequest("device/media/del").body.contains("[" + a.id + "]"));
        assertEquals(List.of(b.url, c.url), cloud.state().mediaUrlsOf(d.id));
        // The device's own media set changes after the cloud's, so it is awaited rather than read
        // once.
        assertTrue(await(() -> deviceMedia(d.id).equals(List.of(b.url, c.url))));
        // 800 ms later the list behind gets the rest (event 3).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(await(() -> media.adapter.mData.size() == 2));
    }

    /**
     * Copies the device's media keys (its URLs) under the state lock, so callers compare a
     * snapshot that cannot change while the comparison runs.
     */
    private static List<String> deviceMedia(long id) {
        synchronized (cloud.state()) {
            return new ArrayList<>(im.deviceState(id).media.keySet());
        }
    }
}
