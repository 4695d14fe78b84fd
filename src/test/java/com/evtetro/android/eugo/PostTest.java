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
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.me.DraftsFragment;
import com.evtetro.android.eugo.activity.ui.post.ArticlePostFragment;
import com.evtetro.android.eugo.activity.ui.post.ArticlePostNextFragment;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.widget.richeditor.RichEditor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Writing articles: the editor, its uploads, and the drafts. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** The app started, signed in as Mia (token-1001) as the login code stores her. */
    private static HomeActivity startSignedIn() {
        User user = new User();
        user.userId = "1001";
        user.token = "token-1001";
        CacheUtil.setUser(user);
        CacheUtil.setToken(user.token);
        UserInfo.getInstance().setmUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        return StartTest.startApp();
    }

    private static void openFromPostDialog(HomeActivity activity, int entry) {
        activity.findViewById(R.id.addlayout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String post(String method, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("evtetro.api.url") + "api/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer token-1001");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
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
        web.getWebViewClient().onPageFinished(editor, web.getLastLoadedUrl());
        assertEquals("file:///android_asset/editor/editor.html", web.getLastLoadedUrl());

        root.findViewById(R.id.rightBtn).performClick();
        assertEquals(activity.getString(R.string.post_empty_title), ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.article_title_et)).setText("Night market opens");
        root.findViewById(R.id.rightBtn).performClick();
        assertEquals(activity.getString(R.string.post_empty_content), ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.action_typeface).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.typeface_big).performClick();
        assertEquals("RE.setHeading(3);", web.getLastEvaluatedJavascript());

        File picture = File.createTempFile("market", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        root.findViewById(R.id.action_picture).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedPhotoPathList", chosen));
        TestApp.waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("RE.insertImage"));
        Matcher url = Pattern.compile("RE.insertImage\\(\"([^\"]+)\"").matcher(web.getLastEvaluatedJavascript());
        assertTrue(url.find());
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
        post("contentArticleDraftSave", "{\"title\":\"Harbour walk\",\"content\":\"<p>Boats</p>\"}");
        post("contentArticleDraftSave", "{\"title\":\"Rainy week\",\"content\":\"<p>Umbrellas</p>\"}");
        post("contentArticleDraftSave", "{\"title\":\"Kite day\",\"content\":\"<p>Wind</p>\"}");
        HomeActivity activity = startSignedIn();
        openFromPostDialog(activity, R.id.post_draft);
        View root = StartTest.shownTab(activity).requireView();
        assertTrue(StartTest.shownTab(activity) instanceof DraftsFragment);
        TestApp.waitFor(() -> TestApp.texts(root).contains("Kite day") && TestApp.texts(root).contains("Rainy week"));

        RecyclerView list = root.findViewById(R.id.recycler_view);
        find(list, "Rainy week").performClick();
        idle();
        View editor = StartTest.shownTab(activity).requireView();
        TestApp.waitFor(() -> "Rainy week".equals(((EditText) editor.findViewById(R.id.article_title_et)).getText().toString()));
        activity.onBackPressed();
        idle();

        View drafts = StartTest.shownTab(activity).requireView();
        TestApp.waitFor(() -> TestApp.texts(drafts).contains("Rainy week"));
        drafts.findViewById(R.id.rightBtn).performClick();
        idle();
        find(drafts, "Kite day").performClick();
        idle();
        find(drafts, "Rainy week").performClick();
        idle();
        drafts.findViewById(R.id.btn_delete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sure).performClick();
        TestApp.waitFor(() -> TestApp.texts(drafts).contains("Harbour walk"));
        assertTrue(!TestApp.texts(drafts).contains("Kite day") && !TestApp.texts(drafts).contains("Rainy week"));
    }

    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            View v = root;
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
