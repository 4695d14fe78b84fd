/*
 * Exercises the settings area reached from the Me tab against the test backend: clearing the
 * cache, logging out, the login and pay passwords, notification switches, changing the email,
 * deleting the account, the about and feedback pages, and feed autoplay. Each test signs in a seed
 * user with startSignedIn, opens settings with openSettings or reaches a screen directly, and then
 * walks rows with open, which taps one row id on whatever screen is shown and idles the looper
 * after each tap. Outcomes are checked on screen and also by calling RetrofitService directly
 * through loginCode, payPasswordCheck or noticeInfo, so a test proves that backend state changed,
 * not only the UI. Codes the backend sent are read back through SettingCalls or LoginTest.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.activity.BulletActivity;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.me.MeFragment;
import com.evtetro.android.eugo.activity.ui.setting.AccountSecurityFragment;
import com.evtetro.android.eugo.activity.ui.setting.BindFragment;
import com.evtetro.android.eugo.activity.ui.setting.FeedbackFragment;
import com.evtetro.android.eugo.activity.ui.setting.ModifyLoginPswFragment;
import com.evtetro.android.eugo.activity.ui.setting.ModifyPayPswFragment;
import com.evtetro.android.eugo.activity.ui.setting.PswVerifyCodeFragment;
import com.evtetro.android.eugo.activity.ui.setting.SettingFragment;
import com.evtetro.android.eugo.activity.ui.setting.VerifyFragment;
import com.evtetro.android.eugo.data.model.SettingModel;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.sdk.api.RetrofitService;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.UriUtils;
import com.evtetro.android.videoplayer.player.VideoView;
import com.evtetro.android.utils.MD5;
import com.evtetro.backend.SettingCalls;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Settings from the Me tab: cache, logout, passwords, notifications, account, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** Signs in a seed user of seed-setting.json as the login code does, and starts the app. */
    private static HomeActivity startSignedIn(String id, String phone, String email) {
        User user = new User();
        user.userId = id;
        user.token = "token-" + id;
        user.nickName = "User " + id;
        user.phone = phone;
        user.email = email;
        // The token, the cached user and UserInfo's in-memory user are all set. Both the stored
        // and the live login checks then see a signed-in user before the app starts.
        CacheUtil.setToken(user.token);
        CacheUtil.setUser(user);
        UserInfo.getInstance().setmUser(user);
        return StartTest.startApp();
    }

    /** From the Me tab, the gear opens the settings screen. */
    private static SettingFragment openSettings(HomeActivity activity) {
        // Tab 4 is the Me tab. Idling lets the switch finish before the gear icon is looked up.
        activity.switchTab(4);
        idle();
        activity.findViewById(R.id.settingicon).performClick();
        idle();
        // The type is asserted before the cast, so reaching the wrong screen fails as an assertion
        // rather than as a ClassCastException.
        Fragment shown = StartTest.shownTab(activity);
        assertTrue(shown instanceof SettingFragment);
        return (SettingFragment) shown;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps OK on the confirmation dialog last shown. */
    private static void confirm() {
        // Uses the most recent dialog, so confirm must be called right after the tap that opened
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        idle();
    }

    private static List<String> texts(View view) {
        return TestApp.texts(view);
    }

    @Test
    public void clearingTheCacheAfterConfirmingShowsItsSizeThenZero() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // A 50,000-byte file under the cache directory gives the cache a nonzero size to show. The
        // zero text is built with Formatter, so it matches the device's own units and locale.
        File cached = new File(app.getCacheDir(), "pictures/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[50_000]);
        }
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        SettingFragment settings = openSettings(activity);
        View clear = settings.getView().findViewById(R.id.clear_txt);
        String zero = Formatter.formatFileSize(app, 0);
        // The row's second text is the size shown beside its label. It must differ from the zero
        // text while the file exists.
        assertNotEquals(zero, texts(clear).get(1));

        clear.performClick();
        idle();
        confirm();
        assertEquals(zero, texts(clear).get(1));
        // The file itself must be gone, not only the label reset.
        assertFalse(cached.exists());
    }

    @Test
    public void loggingOutAfterConfirmingLeavesTheMeTabLoggedOut() {
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        SettingFragment settings = openSettings(activity);
        settings.getView().findViewById(R.id.logout).performClick();
        idle();
        confirm();
        // Logout must undo all three places that startSignedIn wrote: the token, the cached user
        // and UserInfo. The Me tab must also show its login prompt instead of the user card.
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof MeFragment);
        assertEquals("", CacheUtil.getToken());
        assertNull(CacheUtil.getUser());
        assertFalse(UserInfo.getInstance().isLogin());
        View me = StartTest.shownTab(activity).getView();
        assertTrue(me.findViewById(R.id.user_login_ll).isShown());
        assertFalse(me.findViewById(R.id.user_info_cl).isShown());
    }

    /** The code a password login with this account gets from the backend: 0 when it logs in. */
    private static int loginCode(String address, String password) {
        Map<String, Object> login = new HashMap<>();
        login.put("address", address);
        // The password goes out as its MD5 hash. blockingFirst waits for the single reply and
        // returns it.
        login.put("password", MD5.toMD5(password));
        return RetrofitService.getInstance().loginWithPassword(login).blockingFirst().getCode();
    }

    /** Opens a row of the settings screen, then a row of the screen it opened. */
    private static Fragment open(HomeActivity activity, int... rows) {
        // Each id is tapped on whatever screen is shown at that moment, so ids must come in
        // navigation order. For example, account_txt then login_pwd_txt reaches the login password
        // screen.
        for (int row : rows) {
            StartTest.shownTab(activity).getView().findViewById(row).performClick();
            idle();
        }
        return StartTest.shownTab(activity);
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void changingTheLoginPasswordLetsOnlyTheNewOneLogIn() {
        HomeActivity activity = startSignedIn("1101", "95912341101", "sam@example.com");
        openSettings(activity);
        Fragment modify = open(activity, R.id.account_txt, R.id.login_pwd_txt);
        assertTrue(modify instanceof ModifyLoginPswFragment);
        View screen = modify.getView();
        type(screen, R.id.password_old, "oldpass1");
        type(screen, R.id.password_new, "newpass2");
        // A repeat that differs from the new password must be refused with a toast.
        type(screen, R.id.password_new_again, "newpass3");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.password_new_again, "newpass2");
        screen.findViewById(R.id.btn_confirm).performClick();
        // On success the screen returns to account security. The backend is then asked directly to
        // confirm that the old password fails and the new one logs in; any nonzero code counts as
        // a failed login.
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof AccountSecurityFragment);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertNotEquals(0, loginCode("95912341101", "oldpass1"));
        assertEquals(0, loginCode("95912341101", "newpass2"));
    }

    private static boolean switchOn(View screen, int row) {
        // Each notification row holds its own but_switch, so the row id picks which switch is
        // read.
        return ((Switch) screen.findViewById(row).findViewById(R.id.but_switch)).isChecked();
    }

    @Test
    public void notificationSwitchesLoadFromTheBackendAndEachChangeIsSaved() {
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        openSettings(activity);
        View screen = open(activity, R.id.msg_txt).getView();
        // Switch states come from the backend after the screen opens, so the like switch is
        // awaited before the others are read.
        TestApp.waitFor(() -> switchOn(screen, R.id.receive_like));
        assertFalse(switchOn(screen, R.id.comment));
        // The absence of a toast shows that applying the loaded states to the switches did not
        // trigger a save.
        assertNull("loading saves nothing", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.receive_like).findViewById(R.id.but_switch).performClick();
        TestApp.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // After one tap the stored notice settings are read straight from the backend to see what
        // the save sent.
        SettingModel saved = RetrofitService.getInstance().noticeInfo().blockingFirst().getData();
        assertEquals(1, saved.isLikeNotice);
        assertEquals(1, saved.isCommentNotice);
        assertEquals(0, saved.isMessageNotice);
    }

    /**
     * Six boxes, one per digit of the six-digit codes typed below.
     */
    private static final int[] CODE_BOXES = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6};

    /** Types a code one digit per box, as on the verify and pay password screens. */
    private static void typeCode(View screen, String code) {
        // code must have at least six characters, or substring throws.
        for (int i = 0; i < 6; i++) {
            type(screen, CODE_BOXES[i], code.substring(i, i + 1));
        }
    }

    /** The code the login area sent to the address, or null. */
    private static String sentCode(String address, int type) {
        // Any exception becomes null, so callers can poll with waitFor until a code comes back.
        try {
            return LoginTest.issuedCode(address, type);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void changingTheEmailVerifiesTheCurrentOneThenBindsTheNewOneByCode() {
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        openSettings(activity);
        View security = open(activity, R.id.account_txt).getView();
        // The phone is shown masked, keeping the first three and last four digits: 95912341103
        // becomes 959****1103.
        assertEquals("959****1103", texts(security.findViewById(R.id.phone_txt)).get(1));
        assertEquals("ravi@example.com", texts(security.findViewById(R.id.email_txt)).get(1));

        View verify = open(activity, R.id.email_txt).getView();
        assertTrue(texts(verify).contains("ravi@example.com"));
        verify.findViewById(R.id.confirm_btn).performClick();
        // The code boxes are awaited before typing. They are then filled with the last code the
        // backend recorded for the current email.
        TestApp.waitFor(() -> verify.findViewById(R.id.code_cl).isShown());
        typeCode(verify, SettingCalls.lastCode("ravi@example.com"));
        verify.findViewById(R.id.code_confirm).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof BindFragment);

        View bind = StartTest.shownTab(activity).getView();
        assertTrue(texts(bind).contains("Bind email"));
        type(bind, R.id.account_et, "ravi.new@example.com");
        bind.findViewById(R.id.btn_send).performClick();
        // The code type is read from the bind screen's own arguments, with 0 if it is absent, so
        // the lookup matches the kind of code that screen asked for.
        int type = StartTest.shownTab(activity).requireArguments().getInt("type", 0);
        TestApp.waitFor(() -> sentCode("ravi.new@example.com", type) != null);
        type(bind, R.id.code_et, sentCode("ravi.new@example.com", type));
        bind.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof VerifyFragment);
        // Logging in with the new email and the account's password proves that the binding reached
        // the backend.
        assertEquals(0, loginCode("ravi.new@example.com", "oldpass1"));
    }

    private static int payPasswordCheck(String password) {
        Map<String, Object> check = new HashMap<>();
        check.put("password", password);
        // Unlike loginCode, this check sends the pay password as plain digits, not hashed.
        return RetrofitService.getInstance().settingPayPsdCheck(check).blockingFirst().getCode();
    }

    @Test
    public void payPasswordIsSetThenChangedAfterTheOldOneThenResetByCode() {
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        openSettings(activity);
        // Four taps in sequence end on the set screen. Typing six digits there sets 111111 and
        // returns to the pay password screen.
        typeCode(open(activity, R.id.account_txt, R.id.pay_pwd_txt, R.id.set).getView(), "111111");
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof ModifyPayPswFragment);

        View change = open(activity, R.id.change).getView();
        typeCode(change, "111111");
        // Change first takes the old code. The test waits for the boxes to empty as its cue to
        // type the new code.
        TestApp.waitFor(() -> ((EditText) change.findViewById(R.id.edit1)).length() == 0);
        typeCode(change, "222222");
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof ModifyPayPswFragment);
        assertEquals(0, payPasswordCheck("222222"));

        // Forgot goes through the verify screen with a code sent to the phone. A fresh code then
        // replaces 222222, so the old pay password must fail afterwards.
        View verify = open(activity, R.id.forgot).getView();
        verify.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> verify.findViewById(R.id.code_cl).isShown());
        typeCode(verify, SettingCalls.lastCode("95912341103"));
        verify.findViewById(R.id.code_confirm).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof PswVerifyCodeFragment);
        typeCode(StartTest.shownTab(activity).getView(), "333333");
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof VerifyFragment);
        assertNotEquals(0, payPasswordCheck("222222"));
        assertEquals(0, payPasswordCheck("333333"));
    }

    @Test
    public void deletingTheAccountByCodeAfterConfirmingEndsItsLogin() {
        HomeActivity activity = startSignedIn("1102", "95912341102", "kim@example.com");
        openSettings(activity);
        // The four taps end on the code entry screen, which names the last four digits of the
        // account's phone.
        View screen = open(activity, R.id.account_txt, R.id.unsubscribe_txt, R.id.btn_aware, R.id.send_ver).getView();
        assertTrue(texts(screen).contains("Enter the code sent to the number ending in 1102"));
        TestApp.waitFor(() -> SettingCalls.lastCode("95912341102") != null);
        type(screen, R.id.ver_code, SettingCalls.lastCode("95912341102"));
        screen.findViewById(R.id.btn_confirm).performClick();
        // Once deletion succeeds the token is already cleared and UserInfo logged out, before the
        // success screen is dismissed.
        TestApp.waitFor(() -> screen.findViewById(R.id.unsubscribe_success).isShown());
        assertEquals("", CacheUtil.getToken());
        assertFalse(UserInfo.getInstance().isLogin());

        screen.findViewById(R.id.btn_sure).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof MeFragment);
        // The deleted account can no longer log in with its password.
        assertNotEquals(0, loginCode("95912341102", "oldpass1"));
    }

    /** Taps a row that opens a web page and starts the web page screen it asks for. */
    private static BulletActivity openPage(HomeActivity activity, View row) {
        row.performClick();
        // Robolectric only records the started intent. The test builds that BulletActivity itself
        // from the same intent so it can inspect the page.
        Intent page = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(BulletActivity.class, page).setup().get();
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheAgreementAndPrivacyPages() {
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        openSettings(activity);
        View about = open(activity, R.id.about_txt).getView();
        assertTrue(texts(about).contains("Version 1.0.0"));

        BulletActivity agreement = openPage(activity, about.findViewById(R.id.agreement_txt));
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("User Agreement"));
        // getRemotePrivacyUrl(0) is paired with the agreement and getRemotePrivacyUrl(1) with the
        // privacy page, as these asserts show.
        assertEquals(UriUtils.getRemotePrivacyUrl(0), shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        BulletActivity privacy = openPage(activity, about.findViewById(R.id.privacy_txt));
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("Privacy Policy"));
        assertEquals(UriUtils.getRemotePrivacyUrl(1), shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Seeding Random with the size makes each file's bytes repeatable and different for each size,
     * so uploads can be compared byte by byte.
     */
    private static File file(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] bytes = new byte[size];
            new java.util.Random(size).nextBytes(bytes);
            out.write(bytes);
        }
        return file;
    }

    /** Opens the feedback screen, which no button of the app reaches, through the main graph. */
    private static View openFeedback(HomeActivity activity) {
        // The media read permissions are granted before navigating, so the feedback screen's
        // pickers are not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_feedback);
        idle();
        return StartTest.shownTab(activity).getView();
    }

    /** Answers the picker the last tap started with the given result. */
    private static void pick(HomeActivity activity, Intent result) {
        idle();
        // Takes the intent the last tap started for a result and answers it with RESULT_OK and the
        // given data, in place of a real picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        idle();
    }

    private static byte[] served(String url) throws IOException {
        // Downloads what the backend serves at an uploaded file's URL, for comparison with the
        // bytes that were picked.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void feedbackWithThreePicturesAndAVideoIsSent() throws IOException {
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        View screen = openFeedback(activity);
        screen.findViewById(R.id.confirm_btn).performClick();
        // Submitting with every field empty is refused with a toast.
        assertEquals("Please complete all the fields", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.type_view).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) LoginTest.find(picker, NumberPicker.class, null)).setValue(1);
        LoginTest.find(picker, TextView.class, "OK").performClick();
        assertTrue(texts(screen).contains("Feature suggestion"));
        type(screen, R.id.reason_edit, "Let me pick the text size");
        type(screen, R.id.contact_edit, "ravi@example.com");

        List<File> pictures = List.of(file("a.jpg", 1000), file("b.jpg", 2000), file("c.jpg", 3000));
        ViewGroup row = screen.findViewById(R.id.img_lt);
        for (File picture : pictures) {
            // Each picture is added through the row's first child. After three pictures the row
            // has three children and no place for a fourth.
            row.getChildAt(0).performClick();
            pick(activity, new Intent().putStringArrayListExtra("selectedPhotoPathList", new ArrayList<>(List.of(picture.getPath()))));
            // uploaded is 1, 2 and 3 in turn, matching the counter text "Upload pictures (n/3)".
            int uploaded = pictures.indexOf(picture) + 1;
            TestApp.waitFor(() -> texts(screen).contains("Upload pictures (" + uploaded + "/3)"));
        }
        assertEquals("no more pictures", 3, row.getChildCount());
        File video = file("clip.mp4", 5000);
        screen.findViewById(R.id.video_img).performClick();
        pick(activity, new Intent().setData(Uri.fromFile(video)));

        screen.findViewById(R.id.confirm_btn).performClick();
        TestApp.waitFor(() -> !(StartTest.shownTab(activity) instanceof FeedbackFragment));
        // The last recorded feedback body is the one this submit sent.
        JsonObject sent = SettingCalls.feedback().get(SettingCalls.feedback().size() - 1);
        assertEquals("Let me pick the text size", sent.get("question").getAsString());
        assertEquals("Feature suggestion", sent.get("questionType").getAsString());
        assertEquals("ravi@example.com", sent.get("askerContact").getAsString());
        // imageUrl is a single comma-separated string, in the order the pictures were picked.
        String[] urls = sent.get("imageUrl").getAsString().split(",");
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(Files.readAllBytes(pictures.get(i).toPath()), served(urls[i]));
        }
        assertArrayEquals(Files.readAllBytes(video.toPath()), served(sent.get("videoUrl").getAsString()));
    }

    /** Picks a playback setting on its screen, reached from the Me tab's settings. */
    private static void choosePlayback(HomeActivity activity, int row) {
        openSettings(activity);
        open(activity, R.id.playback_txt, row);
        activity.switchTab(0);
        idle();
    }

    private static View titled(View root, String part) {
        // Depth-first search that returns the first TextView whose text contains part, or null if
        // there is none.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = titled(((ViewGroup) root).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the Home tab's feed to its video and tells whether the video starts playing. */
    private static boolean feedVideoPlays(HomeActivity activity) {
        DetailTest.tap(activity.getWindow().getDecorView(), "Recommend");
        TestApp.waitFor(() -> titled(NewsFeedTest.shownPage(activity).requireView(), "City opens new riverside park") != null);
        RecyclerView feed = NewsFeedTest.list(NewsFeedTest.shownPage(activity));
        TestApp.waitFor(() -> {
            // Each poll scrolls far down so the feed binds later rows, until the Harbour lights
            // item exists.
            feed.scrollBy(0, 100_000);
            return titled(feed, "Harbour lights") != null;
        });
        View video = titled(feed, "Harbour lights");
        // Climbs to the feed's direct child so its adapter position can be read.
        while (video.getParent() != feed) {
            video = (View) video.getParent();
        }
        int position = feed.getChildAdapterPosition(video);
        // Jumping to the top and smooth-scrolling back makes the feed's scroll handling run on
        // arrival at the video. Two seconds of looper time lets the scroll finish.
        feed.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        feed.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View player = LoginTest.find(feed, VideoView.class, null);
        // The video counts as playing when a VideoView sits inside the player_container view.
        return player != null && ((View) player.getParent()).getId() == R.id.player_container;
    }

    @Test
    public void feedVideosAutoplayAsThePlaybackSettingSays() {
        // Gives Robolectric's media player a 60-second duration for the feed video's URL, so
        // preparing that source works in the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.app.example/harbour-lights.mp4"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        HomeActivity activity = startSignedIn("1103", "95912341103", "ravi@example.com");
        // With the ll_none choice the video must not start, and with ll_double it must.
        choosePlayback(activity, R.id.ll_none);
        assertFalse(feedVideoPlays(activity));
        choosePlayback(activity, R.id.ll_double);
        assertTrue(feedVideoPlays(activity));
    }

    @Test
    public void anInvalidContactGetsThePhoneOrTheEmailMessage() {
        View screen = openFeedback(startSignedIn("1103", "95912341103", "ravi@example.com"));
        screen.findViewById(R.id.type_view).performClick();
        // Tapping OK without moving the picker keeps its default type.
        LoginTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "OK").performClick();
        type(screen, R.id.reason_edit, "The app is slow");
        // "ravi@example" must get the email message and "95-1234" the phone message.
        type(screen, R.id.contact_edit, "ravi@example");
        screen.findViewById(R.id.confirm_btn).performClick();
        assertEquals("The email address is not valid", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.contact_edit, "95-1234");
        screen.findViewById(R.id.confirm_btn).performClick();
        assertEquals("The phone number is not valid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeDeletesNoAccount() {
        HomeActivity activity = startSignedIn("1101", "95912341101", "sam@example.com");
        openSettings(activity);
        View screen = open(activity, R.id.account_txt, R.id.unsubscribe_txt, R.id.btn_aware, R.id.send_ver).getView();
        // The sending's reply lands first: its "Success" toast could otherwise follow the wrong code's.
        TestApp.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a six-digit code that differs from the one actually sent.
        String wrong = SettingCalls.lastCode("95912341101").equals("000000") ? "111111" : "000000";
        type(screen, R.id.ver_code, wrong);
        screen.findViewById(R.id.btn_confirm).performClick();
        TestApp.waitFor(() -> "The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.unsubscribe_success).isShown());
        // The unchanged token, and a notice request that still answers 0, show that the account is
        // still usable after the wrong code.
        assertEquals("token-1101", CacheUtil.getToken());
        assertEquals(0, RetrofitService.getInstance().noticeInfo().blockingFirst().getCode());
    }
}
