/*
 * Robolectric tests cover the profile screen: the nickname, switching user, logging out and the
 * avatar. signIn stores a new server token in the preferences and puts it on the request headers.
 * openProfile then builds the screen with a UserInfoBean holding the user's nickname and phone, as
 * the Mine tab passes it. nextLogin checks that the next started screen is the login screen with
 * START_TYPE_FORCED and returns its intent so a test can build it.
 */
package com.belroria.ifan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.platform.http.client.HttpManager;
import app.util2.SpUtils;

import com.belroria.ifan.AppTest;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.login.LoginViewActivity;
import com.belroria.picture.lib.config.PictureConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.cloud.State;

/** The profile screen: the nickname, logging out and switching user. */
@RunWith(RobolectricTestRunner.class)
public class MinePersonInfoActivityTest extends AppTest {

    /** Signs the user in and opens the profile as the Mine tab's head does, with user/info's answer. */
    static MinePersonInfoActivity openProfile(State.User user) {
        signIn(user);
        // Only the nickname and the phone are given to the profile, which is what the tests read
        // back.
        UserInfoBean info = app.util2.GsonUtils.fromJson("{\"nickName\":\"" + user.nickName
                + "\",\"phone\":\"" + user.phone + "\"}", UserInfoBean.class);
        Intent intent = new Intent().putExtra("ACTIVITY_START_PARAM", info);
        return Robolectric.buildActivity(MinePersonInfoActivity.class, intent).setup().get();
    }

    /** Stores a token of the user as LoginPhoneCallback does and puts it on the requests. */
    static void signIn(State.User user) {
        // The token is stored before addTokenHeader runs, which puts the token on the HTTP
        // client's common headers that the logout test reads back.
        SpUtils.getInstance().putString("SHAREDPREFE_TOKEN", cloud.state().newToken(user.id));
        BaseApplication.getInstance().addTokenHeader();
    }

    private static Intent nextLogin(MinePersonInfoActivity profile) {
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginViewActivity.START_TYPE_FORCED, next.getIntExtra("ACTIVITY_START_PARAM", 0));
        return next;
    }

    @Test
    public void editTheNickname() throws Exception {
        State.User user = cloud.state().addUser("13812370001", "abc123", "Ned");
        MinePersonInfoActivity profile = openProfile(user);
        // The name item shows the nickname from the start intent.
        assertEquals("Ned", profile.nameItem.getDataStr());

        tap(profile.nameItem);
        assertTrue(profile.alertView.isShowing());
        EditText name = profile.alertView.contentContainer.findViewById(R.id.etName);
        // A blank name is refused locally with nick_not_null, so the toast is read without
        // waiting.
        name.setText("  ");
        tap(textView(profile, profile.getString(R.string.sure_text)));
        assertEquals(profile.getString(R.string.nick_not_null), ShadowToast.getTextOfLatestToast());

        tap(profile.nameItem);
        // The edit field is looked up again after the dialog is reopened.
        name = profile.alertView.contentContainer.findViewById(R.id.etName);
        // The surrounding spaces are trimmed: both the item and the server end up with Nora.
        name.setText(" Nora ");
        tap(textView(profile, profile.getString(R.string.sure_text)));
        assertTrue(waitFor(() -> profile.getString(R.string.mine_update_nick_success)
                .equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Nora", profile.nameItem.getDataStr());
        assertEquals("Nora", cloud.state().users.get(user.id).nickName);
    }

    @Test
    public void switchUserKeepsTheTokenAndLogoutDropsIt() throws Exception {
        State.User user = cloud.state().addUser("13812370002", "abc123", "Lou");
        MinePersonInfoActivity profile = openProfile(user);
        // The token is taken before the taps, so the test can tell switching user from logging
        // out.
        String token = SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", "");

        tap(profile.switchUserButton);
        nextLogin(profile);
        // Switching user opens the forced login but keeps the stored token.
        assertEquals(token, SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", ""));

        tap(profile.logoutButton);
        Intent login = nextLogin(profile);
        assertEquals("", SpUtils.getInstance().prefs.getString("SHAREDPREFE_TOKEN", ""));
        // Logging out empties the stored token and the token header.
        assertEquals("", HttpManager.getInstance().commonHeaders.headersMap.get("token"));
        // The login screen closes the signed-in screens beneath it.
        Robolectric.buildActivity(LoginViewActivity.class, login).setup();
        assertTrue(profile.isFinishing());
    }

    /** The head: a picture is picked, uploaded and becomes the avatar shown. */
    @Test
    public void changeTheAvatar() throws Exception {
        State.User user = cloud.state().addUser("13812370003", "abc123", "Pia");
        MinePersonInfoActivity profile = openProfile(user);
        tap(profile.headItem);
        // The head item starts the picture picker for a result, with request code 188.
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(188, picker.requestCode);
        File face = new File(profile.getCacheDir(), "face.png");
        // A small file in the cache directory gives the picked LocalMedia a real path to upload.
        Files.write(face.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(face.getAbsolutePath(), 0, "image/png"));
        // The selection is returned through the picker's own intent, so it reaches the profile as
        // that request's result.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // With a picture chosen, the profile next starts the upload screen.
        NetUploadMediaActivity upload = Robolectric.buildActivity(NetUploadMediaActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        tap(upload.sendButton);
        // After sending, the server's avatar for the user becomes a URL containing /vod/play/.
        assertTrue("avatar set", waitFor(() -> cloud.state().users.get(user.id).avatar.contains("/vod/play/")));
        String avatar = cloud.state().users.get(user.id).avatar;
        // The profile's head icon must load exactly the URL the server stored.
        assertTrue("shown", waitFor(() -> avatar.equals(profile.headItem.personIcon.getImageLoader().imageUrl)));
        // The upload screen closes once the avatar is set.
        assertTrue(upload.isFinishing());
    }
}
