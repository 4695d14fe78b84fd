/*
 * Tests writing under Robolectric: the article editor and its web page, picture upload, drafts,
 * the next step with cover and publish time, the preview, refused publishes, a video article saved
 * as a draft, and the photo picker with albums and camera. The app talks to the test backend, and
 * post() calls the same backend directly over HTTP with a bearer token to seed or read data.
 * Device media come from MediaProvider, registered under the authority "media" and fed by media();
 * its rows are a static list shared by every provider instance and cleared after each test.
 * Results between activities are handed over by hand with receiveResult, since separately built
 * activities pass none.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.authentication.AuthenticationFragment;
import com.evtetro.android.eugo.activity.ui.gallery.SelectPhotoActivity;
import com.evtetro.android.eugo.activity.ui.me.DraftsFragment;
import com.evtetro.android.eugo.activity.ui.me.MeFragment;
import com.evtetro.android.eugo.activity.ui.post.ArticlePostFragment;
import com.evtetro.android.eugo.activity.ui.post.ArticlePostNextFragment;
import com.evtetro.android.eugo.activity.ui.post.ArticlePreviewFragment;
import com.evtetro.android.eugo.activity.ui.post.VideoArticlePostFragment;
import com.evtetro.android.eugo.media.SelectVideoActivity;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.router.LHRouter;
import com.evtetro.android.widget.richeditor.RichEditor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Writing articles: the editor, its uploads, and the drafts. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /**
     * Runs once before any test, so the backend is up first.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** The app started, signed in as Mia (token-1001) as the login code stores her. */
    private static HomeActivity startSignedIn() {
        return startSignedIn("1001");
    }

    /** The app started, signed in as this seed user (token-<id>). */
    private static HomeActivity startSignedIn(String id) {
        // TestApp.logIn takes the id as a long; the user's token is then token-<id>.
        TestApp.logIn(Long.parseLong(id));
        // Images, video and camera are granted before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        return StartTest.startApp();
    }

    private static void openFromPostDialog(HomeActivity activity, int entry) {
        // Idles after each tap: first the dialog shows, then the chosen entry's screen is shown.
        activity.findViewById(R.id.addlayout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String post(String method, String json) throws Exception {
        // Seed user 1001's token.
        return post("token-1001", method, json);
    }

    static String post(String token, String method, String json) throws Exception {
        // The address is the evtetro.api.url base plus "api/" and the method, e.g. the base
        // followed by "api/contentDraftList".
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evtetro.api.url") + "api/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token);
        // The JSON body is written as UTF-8; closing the stream ends the request body.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException on an HTTP error status, so a failed call fails the
        // test; otherwise the whole reply comes back as a string.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void writeAnArticleWithAHeadingAndAnUploadedPicture() throws Exception {
        HomeActivity activity = startSignedIn();
        openFromPostDialog(activity, R.id.post_article);
        ArticlePostFragment screen = (ArticlePostFragment) StartTest.shownTab(activity);
        View root = screen.requireView();
        RichEditor editor = root.findViewById(R.id.rich_editor);
        ShadowWebView web = shadowOf(editor);
        // Robolectric's WebView loads no page, so the page-finished callback is delivered by hand
        // with the URL the editor asked for.
        web.getWebViewClient().onPageFinished(editor, web.getLastLoadedUrl());
        assertEquals("file:///android_asset/editor/editor.html", web.getLastLoadedUrl());

        root.findViewById(R.id.rightBtn).performClick();
        // An empty title is refused first, then empty content.
        assertEquals(activity.getString(R.string.post_empty_title), ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.article_title_et)).setText("Night market opens");
        root.findViewById(R.id.rightBtn).performClick();
        assertEquals(activity.getString(R.string.post_empty_content), ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.action_typeface).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.typeface_big).performClick();
        // The big typeface becomes a level-3 heading in the page's script.
        assertEquals("RE.setHeading(3);", web.getLastEvaluatedJavascript());

        File picture = File.createTempFile("market", ".jpg");
        // Five bytes that begin with the JPEG start-of-image marker.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        root.findViewById(R.id.action_picture).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>(List.of(picture.getPath()));
        // The result is given back as the photo picker gives it, the paths in
        // selectedPhotoPathList.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedPhotoPathList", chosen));
        // String.valueOf turns a null last script into "null", so the wait cannot throw before any
        // script runs.
        TestApp.waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("RE.insertImage"));
        // Captures the first quoted argument of insertImage, the address the picture was uploaded
        // to.
        Matcher url = Pattern.compile("RE.insertImage\\(\"([^\"]+)\"").matcher(web.getLastEvaluatedJavascript());
        assertTrue(url.find());
        // JSON-escaped slashes are undone; downloading the same bytes as the file proves the
        // upload kept it whole.
        try (InputStream in = new URL(url.group(1).replace("\\/", "/")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        // The page reports what it holds; the next step takes it.
        ((RichEditor.Bridge) web.getJavascriptInterface("RichEditorBridge")).onTextChange("<h3>Stalls</h3><img src=\"" + url.group(1) + "\">");
        idle();
        root.findViewById(R.id.rightBtn).performClick();
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof ArticlePostNextFragment);
    }

    @Test
    public void draftsOpenToGoOnWritingAndSeveralAreDeleted() throws Exception {
        // Three drafts are saved for user 1001 before the app starts.
        post("contentArticleDraftSave", "{\"title\":\"Harbour walk\",\"content\":\"<p>Boats</p>\"}");
        post("contentArticleDraftSave", "{\"title\":\"Rainy week\",\"content\":\"<p>Umbrellas</p>\"}");
        post("contentArticleDraftSave", "{\"title\":\"Kite day\",\"content\":\"<p>Wind</p>\"}");
        HomeActivity activity = startSignedIn();
        openFromPostDialog(activity, R.id.post_draft);
        View root = StartTest.shownTab(activity).requireView();
        assertTrue(StartTest.shownTab(activity) instanceof DraftsFragment);
        TestApp.waitFor(() -> TestApp.texts(root).contains("Kite day") && TestApp.texts(root).contains("Rainy week"));

        RecyclerView list = root.findViewById(R.id.recycler_view);
        // find returns the nearest ancestor with a click listener, here the draft's row.
        find(list, "Rainy week").performClick();
        idle();
        View editor = StartTest.shownTab(activity).requireView();
        // The editor is filled from the draft once its content arrives.
        TestApp.waitFor(() -> "Rainy week".equals(((EditText) editor.findViewById(R.id.article_title_et)).getText().toString()));
        activity.onBackPressed();
        idle();

        View drafts = StartTest.shownTab(activity).requireView();
        TestApp.waitFor(() -> TestApp.texts(drafts).contains("Rainy week"));
        // The title-bar button, then two taps choose the two drafts the delete below removes.
        drafts.findViewById(R.id.rightBtn).performClick();
        idle();
        find(drafts, "Kite day").performClick();
        idle();
        find(drafts, "Rainy week").performClick();
        idle();
        drafts.findViewById(R.id.btn_delete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete runs only after the confirm dialog's sure button.
        confirm.findViewById(R.id.btn_sure).performClick();
        // The list has reloaded once the kept draft shows again.
        TestApp.waitFor(() -> TestApp.texts(drafts).contains("Harbour walk"));
        assertTrue(!TestApp.texts(drafts).contains("Kite day") && !TestApp.texts(drafts).contains("Rainy week"));

        // Deleting the last one leaves no row.
        find(drafts, "Harbour walk").performClick();
        idle();
        drafts.findViewById(R.id.btn_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestApp.waitFor(() -> !TestApp.texts(drafts).contains("Harbour walk"));
    }

    /** Writes an article with this title and a paragraph, and goes on to the next step. */
    private static View writeAndGoOn(HomeActivity activity, String title) {
        openFromPostDialog(activity, R.id.post_article);
        View root = StartTest.shownTab(activity).requireView();
        if ("token-1601".equals(CacheUtil.getToken())) { // approved: wait for the real-name check's answer
            TestApp.waitFor(() -> root.findViewById(R.id.authentication_rl).getVisibility() == View.GONE);
        }
        ((EditText) root.findViewById(R.id.article_title_et)).setText(title);
        RichEditor editor = root.findViewById(R.id.rich_editor);
        ((RichEditor.Bridge) shadowOf(editor).getJavascriptInterface("RichEditorBridge")).onTextChange("<p>" + title + " today</p>");
        idle();
        root.findViewById(R.id.rightBtn).performClick();
        idle();
        return StartTest.shownTab(activity).requireView();
    }

    /** Picks this picture in the photo picker the screen opened. */
    private static void pickPicture(HomeActivity activity, String name) throws Exception {
        // The screen asks where the picture comes from; the gallery entry starts the photo picker.
        EarningTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from gallery");
        File picture = File.createTempFile(name, ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        // The picker's intent is taken off the queue and answered with one new file.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedPhotoPathList", new ArrayList<>(List.of(picture.getPath()))));
    }

    @Test
    public void nextStepPicksACoverAndATimeThenPublishesIntoTheRecommendFeed() throws Exception {
        HomeActivity activity = startSignedIn("1601"); // real-name check approved
        View next = writeAndGoOn(activity, "Noodle street reopens");
        assertTrue(StartTest.shownTab(activity) instanceof ArticlePostNextFragment);
        next.findViewById(R.id.cover_img_three).performClick();
        // The three-picture cover shows three slots and submit stays disabled until they are
        // filled.
        assertTrue(next.findViewById(R.id.cl_three_img).isShown() && !next.findViewById(R.id.btn_submit).isEnabled());
        next.findViewById(R.id.cover_img_single).performClick();
        next.findViewById(R.id.single_img).findViewById(R.id.upload_ll).performClick();
        idle();
        pickPicture(activity, "noodles");
        // Submit is enabled once the single cover is uploaded.
        TestApp.waitFor(() -> next.findViewById(R.id.btn_submit).isEnabled());

        next.findViewById(R.id.scheduled).performClick();
        idle();
        // Confirming the picker unchanged sets its default time.
        EarningTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
        String time = ((TextView) next.findViewById(R.id.scheduled_txt)).getText().toString();
        // The pattern is fixed-width and zero-padded, so comparing as strings orders by time:
        // "09:05:00" sorts before "10:00:00".
        assertTrue(time.compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())) > 0);

        next.findViewById(R.id.btn_submit).performClick();
        assertInRecommendFeed(activity, "Noodle street reopens");
    }

    /** Published: the app went to the Me tab, and the Home tab's Recommend feed shows the title. */
    private static void assertInRecommendFeed(HomeActivity activity, String title) {
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof MeFragment);
        // Tab 0 is Home.
        activity.switchTab(0);
        // endsWith, since a row's text may carry something before the title.
        TestApp.waitFor(() -> TestApp.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(title)));
    }

    @Test
    public void previewShowsTheArticleAndPublishesFromThere() {
        HomeActivity activity = startSignedIn("1601");
        // The next step's right button opens the preview.
        writeAndGoOn(activity, "Lantern parade route").findViewById(R.id.rightBtn).performClick();
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof ArticlePreviewFragment);
        View preview = StartTest.shownTab(activity).requireView();
        assertEquals("Lantern parade route", ((TextView) preview.findViewById(R.id.article_title)).getText().toString());
        // The preview's web view gets the article's HTML through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) preview.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("<p>Lantern parade route today</p>"));
        preview.findViewById(R.id.rightBtn).performClick();
        assertInRecommendFeed(activity, "Lantern parade route");
    }

    @Test
    public void aPublishTimeThatHasPassedIsRefusedAndThePreviewStays() throws Exception {
        HomeActivity activity = startSignedIn("1601");
        View next = writeAndGoOn(activity, "Yesterday's match");
        next.findViewById(R.id.scheduled).performClick();
        idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Day 1 at 00:00 of this month: the picker keeps it at its earliest time, now.
        for (NumberPicker wheel : wheels(picker, new ArrayList<>()).subList(2, 5)) {
            int old = wheel.getValue();
            wheel.setValue(0);
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand with the old and new value.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, 0);
        }
        EarningTest.tap(picker, "Confirm");
        Thread.sleep(1100); // now is past by the time it is sent
        // The next step's right button opens the preview, whose own right button publishes.
        next.findViewById(R.id.rightBtn).performClick();
        idle();
        StartTest.shownTab(activity).requireView().findViewById(R.id.rightBtn).performClick();
        // showedToast looks through every toast shown, so a later toast cannot hide this one.
        TestApp.waitFor(() -> ShadowToast.showedToast("The publish time has passed"));
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof ArticlePreviewFragment);
    }

    @Test
    public void publishingWithoutAnApprovedRealNameCheckOffersToGoToIt() {
        // User 1602 has no approved real-name check.
        HomeActivity activity = startSignedIn("1602");
        writeAndGoOn(activity, "First steps").findViewById(R.id.btn_submit).performClick();
        idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(hint.getWindow().getDecorView()).contains(activity.getString(R.string.post_authentication_first_hint)));
        // The hint's sure button leads to the real-name check screen.
        hint.findViewById(R.id.btn_sure).performClick();
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof AuthenticationFragment);
    }

    private static List<NumberPicker> wheels(View root, List<NumberPicker> found) {
        // A NumberPicker's own children are not searched; matches are added to the passed list,
        // which is returned.
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void videoArticleUploadsItsVideoAndCoverAndIsSavedAsADraft() throws Exception {
        // One video in the Camera folder of video/media.
        File video = media("ferry", ".mp4", "video/media", "Camera");
        HomeActivity activity = startSignedIn("1601");
        openFromPostDialog(activity, R.id.post_video);
        View root = StartTest.shownTab(activity).requireView();
        assertTrue(StartTest.shownTab(activity) instanceof VideoArticlePostFragment);
        root.findViewById(R.id.video_post_cl).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The video picker built from the app's intent lists the one video MediaProvider holds.
        SelectVideoActivity videos = Robolectric.buildActivity(SelectVideoActivity.class, pick).setup().get();
        RecyclerView grid = videos.findViewById(R.id.gallery_media);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // Tapping the video sets the picker's result, handed to the app below.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());

        root.findViewById(R.id.video_cover_cl).performClick();
        idle();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        // An empty file stands as the cover.
        File cover = File.createTempFile("cover", ".jpg");
        shadowOf(activity).receiveResult(photos, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedPhotoPathList", new ArrayList<>(List.of(cover.getPath()))));
        // Saving is disabled while the title is empty.
        assertTrue(!root.findViewById(R.id.btn_save_draft).isEnabled());
        ((EditText) root.findViewById(R.id.article_title_et)).setText("Ferry at dawn");
        root.findViewById(R.id.btn_save_draft).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof MeFragment);

        // Reads the drafts as user 1601 straight from the backend; the first entry of data is
        // checked.
        JsonObject draft = JsonParser.parseString(post("token-1601", "contentDraftList", "{}")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Ferry at dawn", draft.get("title").getAsString());
        assertTrue(draft.has("coverImageUrl1"));
        // The saved video address serves the same bytes as the local file.
        try (InputStream in = new URL(draft.get("videoUrl").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void photoPickerGivesBackAlbumPicksUpToItsMaximumAndACameraShot() throws Exception {
        // Three photos in two folders, added in this order, so bridge is the newest.
        File tree = media("tree", ".jpg", "images/media", "Parks");
        File lamp = media("lamp", ".jpg", "images/media", "Streets");
        File bridge = media("bridge", ".jpg", "images/media", "Streets");
        HomeActivity activity = startSignedIn();
        List<String> chosen = new ArrayList<>();
        // At most two picks, with a camera cell; the callback collects the paths the picker
        // returns.
        LHRouter.builder("launcher", "selectgallery").query("maxSelectCount", 2).query("showCamera", true)
                .startForResult(activity, (code, data) -> chosen.addAll(data.getStringArrayListExtra("selectedPhotoPathList")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_select_photo);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 4); // the camera and three photos

        // Streets holds the camera and two photos; query lists newest first, so position 1 is
        // bridge and position 2 is lamp.
        chooseAlbum(picker, "Streets");
        assertEquals(3, grid.getAdapter().getItemCount());
        // Bridge and lamp are picked, which reaches the maximum of two.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        chooseAlbum(picker, "Parks");
        // Tree, in Parks, is refused with the picker's maximum toast.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick(); // a third is one too many
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        chooseAlbum(picker, "Streets");
        // Lamp is unpicked, leaving bridge and room for one.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick(); // one taken back
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // the camera
        idle();
        ShadowActivity.IntentForResult camera; // the camera app, after the picker itself
        // Takes started activities off the queue until the image capture intent.
        do {
            camera = shadowOf(picker).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        // The shot is written to the capture path in the picker's external cache before the camera
        // result arrives.
        File shot = new File(picker.getExternalCacheDir(), "capture/tempPic.jpg");
        Files.write(shot.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        // The camera answers OK with no data.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Hands the picker's result to the activity, which runs the router callback and fills
        // chosen.
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(List.of(bridge.getPath(), shot.getPath()), chosen);
    }

    private static void chooseAlbum(SelectPhotoActivity picker, String name) {
        picker.findViewById(R.id.btn_select_album).performClick();
        // The album list is the latest popup window's content.
        ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < albums.getCount(); i++) {
            // A fresh row is built for each index to read its album name; every row with that name
            // is clicked.
            View row = albums.getAdapter().getView(i, null, albums);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                albums.performItemClick(row, i, i);
            }
        }
        // Idles so the grid reloads for the chosen album.
        idle();
    }

    /** A file the device's media store lists, in this folder (bucket). */
    private static File media(String name, String suffix, String table, String folder) throws Exception {
        File file = File.createTempFile(name, suffix);
        Files.write(file.toPath(), (name + " bytes").getBytes(StandardCharsets.UTF_8));
        // Registers a provider under the "media" authority on each call; the rows live in the
        // static list, so every instance sees them.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Map<String, Object> row = new HashMap<>();
        // The id and both dates come from the list size, so the first file gets 1 and the second
        // 2, and later files are newer.
        row.put("_id", MediaProvider.ROWS.size() + 1);
        row.put("_data", file.getPath());
        row.put("mime_type", suffix.equals(".mp4") ? "video/mp4" : "image/jpeg");
        row.put("date_added", MediaProvider.ROWS.size() + 1);
        row.put("date_modified", MediaProvider.ROWS.size() + 1);
        // Files in the same folder get the same bucket id.
        row.put("bucket_id", folder.hashCode());
        row.put("bucket_display_name", folder);
        row.put("duration", 5000);
        // The table is no media column; query uses it to pick rows by the URI's path.
        row.put("table", table);
        MediaProvider.ROWS.add(row);
        return file;
    }

    /** The device's media store: the rows media() added, per table (images/media, video/media). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so rows outlast provider instances; forgetMedia clears them after each test.
         */
        static final List<Map<String, Object>> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are exactly the projection asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walked backwards, so the rows added last come first.
            for (int i = ROWS.size() - 1; i >= 0; i--) {
                // A row is kept when the URI's path ends with its table, e.g. a path ending in
                // images/media.
                if (uri.getPath().endsWith((String) ROWS.get(i).get("table"))) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    for (String column : projection) {
                        // A column the row lacks gets null.
                        row.add(ROWS.get(i).get(column));
                    }
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /** A saved file: a row whose _data is a new file, which openFile then gives to write. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Map<String, Object> row = new HashMap<>();
            for (String key : values.keySet()) {
                row.put(key, values.get(key));
            }
            try {
                // Each insert gets a new empty temp file as its _data.
                row.put("_data", File.createTempFile("media", null).getPath());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // The table is the full URI path, which the endsWith in query still matches.
            row.put("table", uri.getPath());
            ROWS.add(row);
            // The returned URI ends with the row's index in the list, which openFile reads back;
            // it differs from the _id that media() assigns.
            return Uri.withAppendedPath(uri, String.valueOf(ROWS.size() - 1));
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last path segment is the row's list index; the mode string is parsed, e.g. "w"
            // opens for writing.
            File file = new File((String) ROWS.get(Integer.parseInt(uri.getLastPathSegment())).get("_data"));
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // No row is ever removed; it reports 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // No row is ever changed; it reports 0 rows.
            return 0;
        }
    }

    @After
    public void forgetMedia() {
        // Empties the shared rows so the next test's media start empty.
        MediaProvider.ROWS.clear();
    }

    private static View find(View root, String text) {
        // The whole text must equal the given text; unlike findText in NewsFeedTest, hidden views
        // are not skipped.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            View v = root;
            // Climbs to the nearest ancestor with a click listener, and stops at the top view if
            // none has one.
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
