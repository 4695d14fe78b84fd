/*
 * Drives the real-name verification screen of a Robolectric HomeActivity against a backend started
 * once per class. The ID card and passport forms are filled by typing, by turning picker wheels
 * and by feeding camera or album results back to the activity. The first test submits an ID card,
 * then reopens the form and finds it masked and locked while pending. The second has the operator
 * endpoint reject and later approve a user over plain HTTP. The third sets a passport expiry
 * before its issue date and expects a refusal toast while the form stays shown.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.me.MeFragment;
import com.evtetro.android.eugo.widget.UploadView;
import com.evtetro.android.eugo.user.UserInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Real-name verification: the ID card and passport forms, the pending lock, the operator's review. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    /**
     * JUnit makes a new instance for each test, so this is null at the start of every test; the
     * first openForm call starts the app on the Me tab and later calls in the same test reuse it.
     */
    private HomeActivity activity;

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the whole class, before any test opens the app.
        TestApp.startBackend();
    }

    @After
    public void logOut() {
        // Clears the signed-in user so one test's session does not carry into the next.
        UserInfo.getInstance().loginOut();
    }

    /** Opens the verification screen from the Me tab and waits for its lists and the user's record. */
    private void openForm(long userId) {
        if (activity == null) {
            activity = EarningTest.startOnMe(userId);
        }
        activity.findViewById(R.id.authentication).performClick();
        // Because && binds tighter than ||, the wait ends either when the name field exists and is
        // enabled, which is the editable form, or when a dialog is showing, as for a pending,
        // failed or passed verification whose form opens locked.
        TestApp.waitFor(() -> view(R.id.nrc_name) != null && view(R.id.nrc_name).isEnabled() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private <T extends View> T view(int id) {
        // The generic return lets callers assign to any View subtype without a cast; a wrong type
        // fails with ClassCastException at the caller.
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs the work the click posted, such as showing a picker dialog, before the next
        // step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Turns the picker's wheel (column) to value and confirms. */
    private static void pick(int column, int value, String submit) {
        // The picker is whichever dialog was shown last, so the click that opens it must come just
        // before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // column counts NumberPickers in the depth-first order that wheels collects them; the date
        // fields below use 0 for year, 1 for month and 2 for day.
        NumberPicker wheel = wheels.get(column);
        int old = wheel.getValue();
        // setValue does not notify the change listener, so the listener is called by hand with the
        // old and new values, letting dependent wheels or labels update as they would after a real
        // turn.
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) {
            listener.onValueChange(wheel, old, value);
        }
        // Confirms with the dialog button whose text is submit, which is "OK" or "Confirm" in
        // these tests.
        EarningTest.tap(dialog.getWindow().getDecorView(), submit);
    }

    private static void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker is taken whole and its own children are not searched; other groups are
        // walked depth-first.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static String dialogText() {
        // Joining every text of the latest dialog with "|" lets a wait check for a message with a
        // single contains.
        return String.join("|", TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    private File picture(String name) throws IOException {
        File file = new File(activity.getExternalFilesDir(null), name);
        // name may hold a subfolder, as in "image/...", so the folders are created before the file
        // is written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A tiny 8x8 PNG gives the upload a real image file; PNG is lossless, so the quality
            // of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps an upload tile and takes its picture with the camera or chooses it in the album. */
    private void upload(int tile, boolean camera) throws IOException {
        // Granting camera and media permissions first keeps the tap from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ((UploadView) view(tile)).findViewById(R.id.upload_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EarningTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera ? "Take photo" : "Choose from gallery");
        // The tile's choice must have started an activity for result; its intent is handed back
        // below through receiveResult so the result reaches the same requester.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera branch saves the picture under image/ with the last segment of the
            // EXTRA_OUTPUT Uri as its name, so the file exists before the result is delivered; the
            // result intent stays empty.
            picture("image/" + out.getLastPathSegment());
        } else {
            // The album branch returns the chosen path in the selectedPhotoPathList extra instead,
            // as a list of one.
            result.putStringArrayListExtra("selectedPhotoPathList", new ArrayList<>(List.of(picture("album.png").getPath())));
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in operator's review of the user's pending verification. */
    private static void review(long userId, boolean approve) throws IOException {
        // The base URL from the evtetro.api.url property must end with a slash, because the path
        // is appended directly.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("evtetro.api.url") + "api/operator/authReview").openConnection();
        // With doOutput set, HttpURLConnection sends the request as a POST.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(("{\"userId\":" + userId + ",\"approve\":" + approve + ",\"note\":\"Picture unreadable\"}").getBytes(StandardCharsets.UTF_8));
        // Reading the response sends the request; the review counts as done only when the reply
        // contains "code":0.
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
    }

    @Test
    public void idCardVerificationIsSubmittedThenLockedWhilePending() throws IOException {
        openForm(1202);
        // With nothing filled in, confirm starts disabled.
        assertFalse(view(R.id.btn_confirm).isEnabled());
        type(R.id.nrc_name, "Nora Wu");
        type(R.id.nrc_name_en, "Nora Wu");
        type(R.id.nrc_no, "123456");
        click(R.id.nrc_region);
        pick(0, 1, "OK");
        click(R.id.nrc_township);
        pick(0, 2, "OK");
        click(R.id.nrc_n);
        pick(0, 0, "OK");
        // Picking region 1 and then township 2 must show that township's name in the field.
        assertEquals("Bahan", ((TextView) view(R.id.nrc_township)).getText().toString());
        upload(R.id.upload_front, true);
        upload(R.id.upload_back, false);
        // The front and back pictures alone are not enough: confirm stays disabled until the face
        // picture is added as well.
        assertFalse(view(R.id.btn_confirm).isEnabled());
        upload(R.id.upload_nrc_face, false);
        assertTrue(view(R.id.btn_confirm).isEnabled());
        click(R.id.btn_confirm);
        // A successful submit returns to the Me tab.
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof MeFragment);

        // The second call reuses the activity and opens the same user's form, now pending.
        openForm(1202);
        TestApp.waitFor(() -> dialogText().contains("Your verification is under review"));
        // The number comes back masked: of "123456", the first two digits are kept and the other
        // four become asterisks.
        assertEquals("12****", ((TextView) view(R.id.nrc_no)).getText().toString());
        assertEquals("Bahan", ((TextView) view(R.id.nrc_township)).getText().toString());
        assertFalse(view(R.id.nrc_name).isEnabled());
        assertFalse(view(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void rejectionUnlocksTheFormAndApprovalShowsAsApproved() throws IOException {
        // The rejection is made before the form opens, so it opens with the failure dialog and its
        // fields locked until Confirm is tapped.
        review(1203, false);
        openForm(1203);
        TestApp.waitFor(() -> dialogText().contains("Verification failed. Please submit again."));
        assertFalse(view(R.id.pass_name_et).isEnabled());
        EarningTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        assertTrue(view(R.id.pass_name_et).isEnabled());
        // The country from the earlier passport submission is filled in again, so the form can be
        // resubmitted as it is.
        assertEquals("Thailand", ((TextView) view(R.id.pass_country_txt)).getText().toString());
        click(R.id.btn_confirm);
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof MeFragment);

        review(1203, true);
        openForm(1203);
        TestApp.waitFor(() -> dialogText().contains("Verification passed"));
    }

    @Test
    public void passportExpiringBeforeIssueIsRefusedWithItsMessage() throws IOException {
        openForm(1204);
        click(R.id.change_type_nrc);
        // Switching the type shows the passport form.
        assertEquals(View.VISIBLE, view(R.id.passport_cl).getVisibility());
        type(R.id.pass_name_et, "Ivy Tan");
        type(R.id.pass_no_et, "PA998877");
        click(R.id.pass_country_txt);
        pick(0, 2, "OK");
        upload(R.id.upload_passport, false);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int[] field : new int[][]{{R.id.issue_date_year, 0}, {R.id.issue_date_month, 1}, {R.id.issue_date_day, 2},
                {R.id.expiry_date_year, 0}, {R.id.expiry_date_month, 1}, {R.id.expiry_date_day, 2}}) {
            click(field[0]);
            List<NumberPicker> wheels = new ArrayList<>();
            wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
            // Only the expiry year is changed, to the wheel value this code pairs with the year
            // before the current one (year - 1 - 1900); every other date wheel keeps its current
            // value, so pick just confirms it.
            int value = field[0] == R.id.expiry_date_year ? year - 1 - 1900 : wheels.get(field[1]).getValue();
            pick(field[1], value, "Confirm");
        }
        // Confirm is enabled once every field is filled; the dates are compared only on submit.
        assertTrue(view(R.id.btn_confirm).isEnabled());
        click(R.id.btn_confirm);
        TestApp.waitFor(() -> "The expiry date must be after the issue date".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves no dialog showing, and the user stays on the authentication screen to
        // correct the date.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StartTest.shownTab(activity) instanceof com.evtetro.android.eugo.activity.ui.authentication.AuthenticationFragment);
    }
}
