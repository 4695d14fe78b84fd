/*
 * Robolectric tests drive the home activity to tab index 4, the Me tab, against a backend started
 * once for the class, then tap views, type into fields and wait for shown texts. Recursive helpers
 * find a shown text view, climb from it to an ancestor holding a given id, and click that. Picker
 * dialogs are driven by setting wheel values and calling the change listener by hand. Each test
 * logs in a seed user through TestApp.logIn and opens the tab again with meTab. The main looper is
 * idled after taps so posted work runs before the next assertion.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.detail.NewsDetailFragment;
import com.evtetro.android.eugo.activity.ui.earning.BountyFragment;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.activity.ui.me.MeFragment;
import com.evtetro.android.eugo.activity.ui.me.MyVideoListFragment;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The Me tab and what it leads to: profile, invite code, my articles and videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MeTest {

    /**
     * JUnit runs this once before the first test, so all tests in the class use the one backend it
     * starts.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** The app from its start, on the Me tab. */
    static HomeActivity meTab() {
        HomeActivity activity = StartTest.startApp();
        // The idle lets the posted fragment switch run, so callers can find the tab's views as
        // soon as this returns.
        activity.switchTab(4);
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Leaves the Me tab for Home and comes back, as a user reopening it. */
    static void reopenMe(HomeActivity activity) {
        // Each switch is idled before the next one so the two fragment changes do not overlap.
        activity.switchTab(0);
        shadowOf(activity.getMainLooper()).idle();
        activity.switchTab(4);
        shadowOf(activity.getMainLooper()).idle();
    }

    /** The shown text view under root whose text is the given one, or null. */
    static TextView viewWithText(View root, String text) {
        // isShown also needs every ancestor to be visible, so a hidden branch ends the search
        // there and none of its children can match.
        if (!root.isShown()) {
            return null;
        }
        // Only a TextView (or a subclass such as Button) gets a non-null text here, so other views
        // are never returned but are still searched below.
        String shown = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        // A title may start with a sign (an image span and a space).
        if (shown != null && (shown.equals(text) || shown.endsWith(" " + text))) {
            // Example: for "Drafts", a view reading "Drafts" or ending in " Drafts" matches, but
            // one reading "MyDrafts" does not.
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins, so if two shown
            // views hold the same text the one earlier in the tree is used.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with the given id that holds the shown text. */
    static void tapAround(View root, String text, int id) {
        // If the text is not shown, view is null and the loop throws, which ends the test.
        View view = viewWithText(root, text);
        // findViewById also checks the view itself and then its descendants. Climbing one parent
        // at a time therefore stops at the nearest ancestor with a shown view of that id, the row
        // that holds the text, and not a matching button in another row.
        while (view.findViewById(id) == null || !view.findViewById(id).isShown()) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Confirms the hint dialog on top. */
    static void confirm() {
        // The dialog must be the one most recently shown, so call this right after the action that
        // opens it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
    }

    static void waitForText(View root, String text) {
        // This matches by substring, unlike viewWithText: "8 " also matches a text such as "18 ".
        try {
            TestApp.waitFor(() -> TestApp.texts(root).stream().anyMatch(t -> t.contains(text)));
        } catch (AssertionError e) {
            // The timeout error is replaced by one that lists every text on screen, so a failure
            // shows what was shown instead.
            throw new AssertionError(text + " not in " + TestApp.texts(root));
        }
    }

    @Test
    public void meTabLeadsToLoginWhenLoggedOutAndShowsTheUserWhenLoggedIn() {
        UserInfo.getInstance().loginOut();
        HomeActivity activity = meTab();
        // Logged out, the login view starts LoginActivity. Only the started intent is checked; no
        // login screen runs.
        activity.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestApp.logIn(1001);
        // The app is started again after logIn so the tab is built for the logged-in user.
        activity = meTab();
        View screen = activity.getWindow().getDecorView();
        waitForText(screen, "Profile 28% complete");
        waitForText(screen, "Five salads that fill you up");
        // texts returns a single snapshot, so it is read only after both waits show that the
        // profile and the article list have loaded.
        List<String> texts = TestApp.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("Mia Chen", "Editor of city news", "1  Following", "2  Fans",
                "Favorites", "History", "Drafts", "Customer service", "Earnings", "Articles", "Videos", "120 ")));
        assertTrue(texts.contains("Bind an invite code"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ((View) viewWithText(screen, "Customer service").getParent()).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("tel:09990000000", String.valueOf(shadowOf(activity).getNextStartedActivity().getData()));
        ((View) viewWithText(screen, "Earnings").getParent()).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The Earnings row changes the shown tab to BountyFragment inside the same activity; no
        // new activity starts.
        assertTrue(StartTest.shownTab(activity) instanceof BountyFragment);
    }

    @Test
    public void inviteCodeIsBoundOnceAndAnEmptyCodeGivesItsMessage() {
        TestApp.logIn(1003);
        HomeActivity activity = meTab();
        waitForText(activity.getWindow().getDecorView(), "Ana Souza");
        activity.findViewById(R.id.invite_code).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty field gives a toast and no request, so the dialog stays open
        // and can be used again below.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("Please enter content", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.invite_code)).setText("EV1002");
        dialog.findViewById(R.id.confirm).performClick();
        // The bind request finishes in the background, so the toast is polled rather than read at
        // once.
        TestApp.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));

        reopenMe(activity);
        View invite = activity.findViewById(R.id.invite_code);
        // The view is looked up once, after reopening the tab. The poll needs it both attached and
        // GONE, so a bound code hides the row on the next visit.
        TestApp.waitFor(() -> invite.isAttachedToWindow() && invite.getVisibility() == View.GONE);
    }

    /** Types into a field of an edit screen (nickname, bio, career) and confirms it. */
    private static void editText(HomeActivity activity, int row, int field, String text) {
        // The row must be on screen, so the profile edit screen has to be open already. Once the
        // field is gone from the activity the edit screen has closed; a save that never leaves the
        // screen makes the wait fail.
        activity.findViewById(row).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.rightBtn).performClick();
        TestApp.waitFor(() -> activity.findViewById(field) == null);
    }

    /** Turns the picker dialog's wheels to the given indexes, as a user scrolling them, and submits. */
    private static void pick(int... indexes) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> bar = new ArrayList<>();
        // Wheels are collected in tree order, so indexes[0] sets the first wheel, indexes[1] the
        // second, and so on.
        find(picker.getWindow().getDecorView(), wheels, bar);
        for (int i = 0; i < indexes.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // NumberPicker.setValue does not notify the change listener, so the listener is called
            // by hand with the old and new values, as a scroll would do.
            wheel.setValue(indexes[i]);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, indexes[i]);
            }
        }
        // The last text view collected in the dialog's button row is tapped as the submit button.
        bar.get(bar.size() - 1).performClick();
    }

    private static void find(View view, List<NumberPicker> wheels, List<TextView> bar) {
        // NumberPicker is tested first, so its inner children are never walked. A text view whose
        // parent has exactly three children is collected as a bar button and is not searched
        // further.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView && view.getParent() instanceof ViewGroup && ((ViewGroup) view.getParent()).getChildCount() == 3) {
            bar.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), wheels, bar);
            }
        }
    }

    @Test
    public void profileEditsAreSavedAndShowAgainAfterReopening() throws Exception {
        TestApp.logIn(1006);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity activity = meTab();
        View screen = activity.getWindow().getDecorView();
        waitForText(screen, "Kai Tanaka");
        activity.findViewById(R.id.user_name).performClick();
        shadowOf(activity.getMainLooper()).idle();

        activity.findViewById(R.id.nickname).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edit_nick)).setText("");
        activity.findViewById(R.id.rightBtn).performClick();
        assertEquals("This field cannot be empty", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        // Blanks pass the screen's check; the server's refusal ends the wait and goes back.
        editText(activity, R.id.nickname, R.id.edit_nick, "   ");
        assertEquals("The nickname cannot be empty", ShadowToast.getTextOfLatestToast());
        // The brief and career screens share the edit_memo field, and editText waits until it is
        // gone after each one.
        editText(activity, R.id.nickname, R.id.edit_nick, "Kai T.");
        editText(activity, R.id.brief, R.id.edit_memo, "Filming the river");
        editText(activity, R.id.career, R.id.edit_memo, "Student");
        activity.findViewById(R.id.sex).performClick();
        pick(1);
        activity.findViewById(R.id.birth).performClick();
        // Each of the three wheels (first, second, third) takes one index. The wait below checks
        // the date they produce before the location picker opens.
        pick(15, 4, 2);
        waitForText(screen, "1990-05-03");
        activity.findViewById(R.id.location).performClick();
        pick(1);

        File photo = new File(activity.getCacheDir(), "me.jpg");
        // Five bytes are written here; the last assertion compares their count with what the
        // upload URL serves.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        activity.findViewById(R.id.top_cl).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildAt(1).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedPhotoPathList", chosen));
        // The upload runs in the background; the cached user's avatar URL changes to one holding
        // "/upload/" once it is done.
        TestApp.waitFor(() -> CacheUtil.getUser().avatarUrl != null && CacheUtil.getUser().avatarUrl.contains("/upload/"));
        waitForText(screen, "Profile 100% complete");

        reopenMe(activity);
        waitForText(screen, "Kai T.");
        activity.findViewById(R.id.user_name).performClick();
        shadowOf(activity.getMainLooper()).idle();
        waitForText(screen, "Profile 100% complete");
        assertTrue(TestApp.texts(screen).containsAll(List.of("Kai T.", "Filming the river", "Student", "Female", "1990-05-03", "Yangon")));
        // Reading the uploaded avatar back gives the five bytes written above, so the upload
        // stored them at that length.
        java.net.URLConnection avatar = new java.net.URL(CacheUtil.getUser().avatarUrl).openConnection();
        assertEquals(5, avatar.getInputStream().readAllBytes().length);
    }

    @Test
    public void myArticlesAndVideosOpenChangeAndDelete() {
        TestApp.logIn(1006);
        HomeActivity activity = meTab();
        View screen = activity.getWindow().getDecorView();
        waitForText(screen, "A draft about bridges");
        // The article row's item view is clicked. The detail screen gets the article id and an
        // isMine flag set to true.
        tapAround(screen, "Notes from the river walk", R.id.item);
        assertTrue(StartTest.shownTab(activity) instanceof NewsDetailFragment);
        assertEquals(2951, StartTest.shownTab(activity).requireArguments().getLong("articleId"));
        assertTrue(StartTest.shownTab(activity).requireArguments().getBoolean("isMine"));
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        waitForText(screen, "A draft about bridges");
        // The delete button in the draft's own row is tapped, then its confirm dialog is
        // confirmed.
        tapAround(screen, "A draft about bridges", R.id.btn_delete);
        confirm();
        TestApp.waitFor(() -> viewWithText(screen, "A draft about bridges") == null);
        // Only the draft goes; the published article stays in the list.
        assertTrue(TestApp.texts(screen).contains("Notes from the river walk"));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        waitForText(screen, "8 ");
        tapAround(screen, "8 ", R.id.item_cl);
        assertTrue(StartTest.shownTab(activity) instanceof MyVideoListFragment);
        waitForText(screen, "Rain on the window");
        // The action button opens a menu dialog. Its permission item opens a second dialog, which
        // becomes the latest one.
        activity.findViewById(R.id.video_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_item).performClick();
        Dialog permissions = ShadowDialog.getLatestDialog();
        permissions.findViewById(R.id.private_item).performClick();
        TestApp.waitFor(() -> permissions.findViewById(R.id.private_img).getVisibility() == View.VISIBLE);
        ((android.widget.CompoundButton) permissions.findViewById(R.id.download_switch)).setChecked(false);
        // Kept by the stand-in: private, and no longer downloadable.
        TestApp.waitFor(() -> com.google.gson.JsonParser.parseString(VideoPostTest.api("token-1006", "myVideoList")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").asList().stream().map(e -> e.getAsJsonObject())
                .anyMatch(v -> v.get("id").getAsLong() == 3007 && v.get("visible").getAsInt() == 0 && v.get("isDownload").getAsInt() == 0));
        // The permission dialog is closed before the action menu is opened again for the delete.
        permissions.dismiss();

        activity.findViewById(R.id.video_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_item).performClick();
        confirm();
        TestApp.waitFor(() -> {
            // idleFor moves the paused looper's clock forward 200 ms on each poll, so delayed
            // posts, such as going back after the delete, can run.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));
            return StartTest.shownTab(activity) instanceof MeFragment;
        });
        // The video count goes from 8 to 7. The exact-match check below confirms no shown text is
        // "8 " or ends in " 8 ".
        waitForText(screen, "7 ");
        assertTrue(viewWithText(screen, "8 ") == null);
    }
}
