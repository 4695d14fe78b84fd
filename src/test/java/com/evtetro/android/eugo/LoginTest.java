package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.MainActivity;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Login, registration and password recovery, from the Me tab of the started app. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ActivityController<HomeActivity> home;
    private LoginActivity login;

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @Before
    public void startLoggedOut() {
        UserInfo.getInstance().loginOut();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        home.get().switchTab(4);
        idle();
        home.get().findViewById(R.id.login).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TestApp.waitFor(() -> ((TextView) view(R.id.country_sel_account)).getText().toString().equals("+95"));
    }

    @Test
    public void phoneNumberWithPickedCountryAndPasswordLogsInAndMeShowsTheUser() {
        click(R.id.country_sel_account);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        clickText(picker.getWindow().getDecorView(), "OK");
        assertEquals("+1", ((TextView) view(R.id.country_sel_account)).getText().toString());
        type(R.id.login_account, "5550004");
        type(R.id.login_pwd, "ava12345");
        click(R.id.login_confirm);
        TestApp.waitFor(login::isFinishing);
        assertEquals("token-1004", CacheUtil.getToken());
        assertEquals("Ava Lin", CacheUtil.getUser().nickName);
        home.pause().resume();
        TestApp.waitFor(() -> TestApp.texts(home.get().getWindow().getDecorView()).contains("Ava Lin"));
    }

    @Test
    public void emptyAccountOrPasswordAndAWrongPasswordGiveTheirMessages() {
        type(R.id.login_pwd, "ava12345");
        click(R.id.login_confirm);
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        type(R.id.login_account, "5550004");
        type(R.id.login_pwd, "");
        click(R.id.login_confirm);
        assertEquals("Please enter a valid password", ShadowToast.getTextOfLatestToast());
        click(R.id.switch_email);
        type(R.id.login_account, "ava@example.com");
        type(R.id.login_pwd, "wrong-one");
        click(R.id.login_confirm);
        TestApp.waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserInfo.getInstance().getmUser().token == null && !login.isFinishing());
    }

    /** The code the stand-in issued for the address and type (a real backend would send it). */
    static String issuedCode(String address, int type) throws Exception {
        URL url = new URL(System.getProperty("evtetro.api.url") + "api/test/captcha?address="
                + URLEncoder.encode(address, "UTF-8") + "&type=" + type);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            return reply.get("data").getAsString();
        }
    }

    private Fragment shownLoginScreen() {
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View view(int id) {
        return shownLoginScreen().requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String text) {
        View match = find(root, TextView.class, text);
        match.performClick();
        idle();
    }

    private static View find(View root, Class<?> type) {
        return find(root, type, null);
    }

    private static View find(View root, Class<?> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
