/*
 * Walks login, registration, password reset and third-party sign-in through the real screens of a
 * started app. Each test starts from MainActivity, accepts its dialog, builds HomeActivity from
 * the intent that starts, opens tab 4 and taps login to build LoginActivity from home's next
 * intent. The current login screen is the primary navigation fragment of the login
 * NavHostFragment; the view helpers act on that fragment's views and idle the main looper after
 * clicks. Verification codes and user records are read from the backend's HTTP API at the
 * evtetro.api.url system property. Facebook and Google answers are built locally and handed to
 * LoginActivity as activity results.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.MainActivity;
import com.evtetro.android.eugo.activity.ui.login.ForgetPswFragment;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.activity.ui.login.LoginFragment;
import com.evtetro.android.eugo.activity.ui.login.ProvideInfoFragment;
import com.evtetro.android.eugo.activity.ui.login.RegisterFragment;
import com.evtetro.android.eugo.activity.ui.login.ResetPasswordFragment;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Profile;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonElement;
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
import org.robolectric.shadows.ShadowActivity;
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

    /**
     * Kept as a controller so tests can pause and resume home, which makes the Me tab show the
     * newly signed-in user.
     */
    private ActivityController<HomeActivity> home;
    private LoginActivity login;

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @Before
    public void startLoggedOut() {
        // Logs out first so every start is signed out; this also lets a test call startLoggedOut
        // again part way through.
        UserInfo.getInstance().loginOut();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Accepting MainActivity's latest dialog starts HomeActivity, whose intent is then taken
        // from the application's shadow.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        home.get().switchTab(4);
        idle();
        home.get().findViewById(R.id.login).performClick();
        // Tapping login only records the start of LoginActivity; the activity is built here from
        // that recorded intent.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Waits for the default +95 country code to load, so each test begins with the login
        // screen ready.
        TestApp.waitFor(() -> text(R.id.country_sel_account).equals("+95"));
    }

    @Test
    public void phoneNumberWithPickedCountryAndPasswordLogsInAndMeShowsTheUser() {
        click(R.id.country_sel_account);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        clickText(picker.getWindow().getDecorView(), "OK");
        assertEquals("+1", text(R.id.country_sel_account));
        type(R.id.login_account, "5550004");
        type(R.id.login_pwd, "ava12345");
        click(R.id.login_confirm);
        // LoginActivity finishing marks a successful login; the token and user are then read back
        // from CacheUtil.
        TestApp.waitFor(login::isFinishing);
        assertEquals("token-1004", CacheUtil.getToken());
        assertEquals("Ava Lin", CacheUtil.getUser().nickName);
        home.pause().resume();
        TestApp.waitFor(() -> TestApp.texts(home.get().getWindow().getDecorView()).contains("Ava Lin"));
    }

    @Test
    public void emptyAccountOrPasswordAndAWrongPasswordGiveTheirMessages() {
        // The account is checked before the password: with only a password typed, the phone-number
        // message appears. The toasts are shown synchronously, so no wait is needed.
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
        // After a wrong password, no token is set and LoginActivity stays open.
        assertTrue(UserInfo.getInstance().getmUser().token == null && !login.isFinishing());
    }

    @Test
    public void codeRegistrationSetsAPasswordAnswersTheProfileQuestionsAndLogsIn() throws Exception {
        click(R.id.login_new);
        TestApp.waitFor(() -> shownLoginScreen() instanceof RegisterFragment && "+95".equals(text(R.id.country_sel)));
        type(R.id.reg_phone, "5550100");
        click(R.id.agree_check);
        click(R.id.send_ver);
        TestApp.waitFor(() -> "Verification code sent".equals(ShadowToast.getTextOfLatestToast()));
        // The address is the area code digits followed by the phone number, as the areaCode+phone
        // assertion below confirms. Type 2 is what the registration flows use; the reset flow uses
        // 1.
        type(R.id.reg_ver, issuedCode("955550100", 2));
        type(R.id.invite_code, "MIA1001");
        click(R.id.register_confirm);
        TestApp.waitFor(() -> shownLoginScreen() instanceof ResetPasswordFragment);
        type(R.id.password_one_edit, "first-pass");
        type(R.id.password_two_edit, "first-pass");
        click(R.id.confirm_btn);
        // Waits for six label items to be bound, so that clickItem can find their view holders.
        TestApp.waitFor(() -> shownLoginScreen() instanceof ProvideInfoFragment && ((RecyclerView) view(R.id.rv_like)).getChildCount() == 6);
        click(R.id.male_ll);
        clickItem(R.id.rv_age, 1);
        clickItem(R.id.rv_like, 0);
        clickItem(R.id.rv_like, 3);
        // Tapping label 0 a second time clears it, leaving only position 3 chosen, which the
        // record reports as labelIds [4].
        clickItem(R.id.rv_like, 0);
        click(R.id.btn_submit);
        TestApp.waitFor(login::isFinishing);
        // Reads the new user's record from the backend with the cached token, to confirm that each
        // profile answer was stored.
        JsonObject me = standIn("getUserinfo", CacheUtil.getToken()).getAsJsonObject();
        assertEquals("955550100", me.get("areaCode").getAsString() + me.get("phone").getAsString());
        assertEquals(2, me.get("isSettingPwd").getAsInt());
        assertEquals(1, me.get("sex").getAsInt());
        assertEquals(1, me.get("ageRange").getAsInt());
        assertEquals("[4]", me.get("labelIds").toString());
        assertEquals(2, me.get("canBindInviteCode").getAsInt());
        home.pause().resume();
        TestApp.waitFor(() -> TestApp.texts(home.get().getWindow().getDecorView()).contains(me.get("nickName").getAsString()));
    }

    @Test
    public void anAccountWithAPasswordLogsInWithACodeStraightAway() throws Exception {
        click(R.id.login_new);
        TestApp.waitFor(() -> shownLoginScreen() instanceof RegisterFragment && "+95".equals(text(R.id.country_sel)));
        type(R.id.reg_phone, "5550005");
        click(R.id.agree_check);
        click(R.id.send_ver);
        TestApp.waitFor(() -> "Verification code sent".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.reg_ver, issuedCode("955550005", 2));
        click(R.id.register_confirm);
        // This number's account goes straight from the code to login without the password screen.
        // The token it gets, token-1005, is also the one the email reset test ends with.
        TestApp.waitFor(login::isFinishing);
        assertEquals("token-1005", CacheUtil.getToken());
    }

    @Test
    public void codesNeedTheAgreementAndOnlyTheIssuedCodeLogsIn() throws Exception {
        click(R.id.login_new);
        TestApp.waitFor(() -> shownLoginScreen() instanceof RegisterFragment && "+95".equals(text(R.id.country_sel)));
        type(R.id.reg_phone, "5550101");
        click(R.id.send_ver);
        // Without the agreement box, sending a code only shows this toast, so the next send is the
        // first real request.
        assertEquals("Please agree to the User Agreement and Privacy Policy", ShadowToast.getTextOfLatestToast());
        click(R.id.agree_check);
        click(R.id.send_ver);
        TestApp.waitFor(() -> "Verification code sent".equals(ShadowToast.getTextOfLatestToast()));
        // Appending "1" gives a code that differs from the issued one, which must be refused.
        type(R.id.reg_ver, issuedCode("955550101", 2) + "1");
        click(R.id.register_confirm);
        TestApp.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the register screen in place and stores no token.
        assertTrue(shownLoginScreen() instanceof RegisterFragment && CacheUtil.getToken().isEmpty());
    }

    @Test
    public void forgottenPasswordIsResetWithAnEmailCodeAndOnlyTheNewOneLogsIn() throws Exception {
        click(R.id.forgetpsw);
        TestApp.waitFor(() -> shownLoginScreen() instanceof ForgetPswFragment);
        type(R.id.forget_email, "noah@example.com");
        click(R.id.send_ver);
        TestApp.waitFor(() -> "Verification code sent".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.forget_ver, issuedCode("noah@example.com", 1));
        click(R.id.confirm_btn);
        TestApp.waitFor(() -> shownLoginScreen() instanceof ResetPasswordFragment);
        type(R.id.password_one_edit, "noah5678");
        type(R.id.password_two_edit, "noah5679");
        click(R.id.confirm_btn);
        // The mismatch is caught before any request is sent, so the toast can be checked at once.
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());
        type(R.id.password_two_edit, "noah5678");
        click(R.id.confirm_btn);
        TestApp.waitFor(() -> shownLoginScreen() instanceof LoginFragment);
        click(R.id.switch_email);
        type(R.id.login_account, "noah@example.com");
        type(R.id.login_pwd, "noah1234");
        click(R.id.login_confirm);
        // The old password is refused after the reset; only the new one logs in.
        TestApp.waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.login_pwd, "noah5678");
        click(R.id.login_confirm);
        TestApp.waitFor(login::isFinishing);
        assertEquals("token-1005", CacheUtil.getToken());
    }

    @Test
    public void facebookSignInIsRequestedAndItsResultLogsInThroughThirdLogin() {
        click(R.id.facebook_btn);
        // The Facebook button starts FacebookActivity for a result; the start is captured but the
        // activity never runs.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", request.intent.getComponent().getClassName());
        // Facebook's servers can't be reached: hand back what FacebookActivity returns on success.
        LoginClient.Request fbRequest = request.intent.getBundleExtra(com.facebook.login.LoginFragment.REQUEST_KEY)
                .getParcelable(com.facebook.login.LoginFragment.EXTRA_REQUEST);
        // Built from the captured request's application id and permissions, so the token matches
        // the request it answers. Its user id fb-4242 is the same as the profile's.
        AccessToken token = new AccessToken("fb-token", fbRequest.getApplicationId(), "fb-4242", fbRequest.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Sets the current profile whose name, Sam Lee, the assertions below expect as the
        // nickname.
        Profile.setCurrentProfile(new Profile("fb-4242", "Sam", null, "Lee", "Sam Lee", Uri.parse("https://facebook.example/sam")));
        Intent result = new Intent().putExtra(com.facebook.login.LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(fbRequest, token));
        // Delivers RESULT_OK with the token result to LoginActivity as if FacebookActivity had
        // returned.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        TestApp.waitFor(login::isFinishing);
        assertEquals("Sam Lee", CacheUtil.getUser().nickName);
        // The cached user's token and the stored session token must be the same value.
        assertEquals(CacheUtil.getUser().token, CacheUtil.getToken());
        assertEquals("Sam Lee", UserInfo.getInstance().getmUser().nickName);
    }

    @Test
    public void googleSignInIsRequestedAndItsAccountLogsInThroughThirdLogin() throws Exception {
        // Despite its id, this button starts Google's SignInHubActivity, as the next assertion
        // checks.
        click(R.id.wechat_btn);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.intent.getComponent().getClassName());
        // A cancelled sign-in leaves LoginActivity open on the login screen.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(shownLoginScreen() instanceof LoginFragment && !login.isFinishing());

        String userId = signInWithGoogle();
        assertEquals("https://google.example/mia.png", CacheUtil.getUser().avatarUrl);
        home.pause().resume();
        TestApp.waitFor(() -> TestApp.texts(home.get().getWindow().getDecorView()).contains("Mia Park"));

        // Signed out, the same Google account signs in to the same app user.
        startLoggedOut();
        // Signing in again after logging out must return the same user id, so the Google id maps
        // to one app user.
        assertEquals(userId, signInWithGoogle());
    }

    /**
     * Google's servers can't be reached: hands back what SignInHubActivity returns for a signed-in
     * account, built by GoogleSignInAccount's JSON reader (zab in the served build).
     */
    private String signInWithGoogle() throws Exception {
        click(R.id.wechat_btn);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\": \"g-117\", \"tokenId\": \"g-id-token\", \"email\": \"mia@example.com\","
                + " \"displayName\": \"Mia Park\", \"photoUrl\": \"https://google.example/mia.png\", \"expirationTime\": \"9999999999\","
                + " \"obfuscatedIdentifier\": \"g-117\", \"grantedScopes\": []}");
        // The account and the success status go in under the extra keys that the Google sign-in
        // result is read from.
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        TestApp.waitFor(login::isFinishing);
        assertEquals("Mia Park", CacheUtil.getUser().nickName);
        assertEquals(CacheUtil.getUser().token, CacheUtil.getToken());
        // Returns the user id so the caller can compare the first and second sign-ins.
        return CacheUtil.getUser().userId;
    }

    /** No screen of the app opens it: it is declared in the login graph and reached here by its id. */
    @Test
    public void emailVerifyScreenInTheGraphRegistersWithTheEmailedCode() throws Exception {
        // Asks the backend for an email code first, so that issuedCode has one to return below.
        standIn("getValidateCode?address=zoe@example.com&type=2", "");
        Bundle args = new Bundle();
        args.putString("email", "zoe@example.com");
        args.putString("password", "zoe12345");
        // Navigates straight to the destination with the email and password arguments the screen
        // reads.
        NavHostFragment.findNavController(shownLoginScreen()).navigate(R.id.emailVerifyFragment, args);
        idle();
        assertEquals("A verification code has been sent to zoe@example.com", text(R.id.email_txt));
        type(R.id.reg_verify, issuedCode("zoe@example.com", 2));
        click(R.id.ver_confirm);
        TestApp.waitFor(login::isFinishing);
        assertEquals("zoe@example.com", CacheUtil.getUser().email);
        // The record reports isSettingPwd 2, the same value the code registration test sees after
        // its password step.
        assertEquals(2, standIn("getUserinfo", CacheUtil.getToken()).getAsJsonObject().get("isSettingPwd").getAsInt());
    }

    /** The code the stand-in issued for the address and type (a real backend would send it). */
    static String issuedCode(String address, int type) throws Exception {
        // URL-encodes the address so that characters such as the @ in an email survive in the
        // query.
        return standIn("test/captcha?address=" + URLEncoder.encode(address, "UTF-8") + "&type=" + type, "").getAsString();
    }

    /** Calls the stand-in directly as the given token's user; returns the reply's data. */
    static JsonElement standIn(String call, String token) throws Exception {
        // The property value must end with a slash, because "api/" is appended to it directly.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("evtetro.api.url") + "api/" + call).openConnection();
        connection.setRequestMethod("POST");
        // Sends the token as a Bearer header; the code lookups pass an empty token.
        connection.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // Returns only the reply's "data" member, or null if the reply has none.
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        }
    }

    private Fragment shownLoginScreen() {
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_nav_host_fragment);
        // The primary navigation fragment is the login graph's current screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View view(int id) {
        // requireView throws if the current screen has no view yet.
        return shownLoginScreen().requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void clickItem(int list, int position) {
        ((RecyclerView) view(list)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.report_reason).performClick();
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
        // A null text matches the first view of the type in depth-first order.
        return find(root, type, null);
    }

    /** The first view of the given type under root, or the view whose text is the given one. */
    static View find(View root, Class<?> type, String text) {
        // Unlike EarningTest's search, this one ignores visibility. With a text given, the type
        // must be TextView or a subclass, or the cast fails.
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
