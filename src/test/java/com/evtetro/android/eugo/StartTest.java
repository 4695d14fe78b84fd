/*
 * Drives the app through Robolectric from its first activity and checks what each path reaches.
 * The backends are started once for the class. startApp repeats the launch sequence for each test,
 * and shownTab reads which fragment the navigation host currently shows. Tests use TestApp.waitFor
 * where content depends on backend replies, and idle the main looper where only queued main-thread
 * work must run.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evtetro.android.eugo.activity.BulletActivity;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.MainActivity;
import com.evtetro.android.eugo.activity.router.LHRouterActivity;
import com.evtetro.android.eugo.activity.ui.home.HomeFragment;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.activity.ui.login.LoginFragment;
import com.evtetro.android.eugo.activity.ui.me.MeFragment;
import com.evtetro.android.eugo.activity.ui.video.VideosTabFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app from its launcher: welcome, consent, the main screen with its tabs, links, web pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before any activity is built; startBackend starts servers only while their properties
     * are unset, so StartApp and every test class in one JVM share them.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** Starts the launcher, agrees to the privacy terms and opens the main screen it starts. */
    static HomeActivity startApp() {
        // Robolectric keeps the main thread's animation clock from the test before. Read once outside a
        // frame, it follows this test's clock again (else frames run on the old time and scrolls stall).
        AnimationUtils.currentAnimationTimeMillis();
        // setup brings MainActivity to resumed, which is when it shows the consent dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.right_btn).performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so the next call sees
        // only later starts.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    static Fragment shownTab(HomeActivity activity) {
        // The NavHostFragment's child manager holds the navigation destinations, and its primary
        // navigation fragment is the one shown.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void appStartsOnHomeWithColumnsAndTheRecommendFeed() {
        HomeActivity activity = startApp();
        View screen = activity.getWindow().getDecorView();
        assertTrue(shownTab(activity) instanceof HomeFragment);
        // A headline from the backend feed proves the recommend feed loaded before the column
        // titles are checked.
        TestApp.waitFor(() -> TestApp.texts(screen).stream().anyMatch(t -> t.contains("City opens new riverside park")));
        assertTrue(TestApp.texts(screen).containsAll(java.util.List.of("Follow", "Recommend", "Hot", "Technology")));
    }

    @Test
    public void switchTabAndTheTabBarChangeTheShownTab() {
        HomeActivity activity = startApp();
        // Index 4 is expected to show MeFragment; the tab bar click below checks the other path to
        // a tab.
        activity.switchTab(4);
        // Navigation is queued on the main looper, so without idling shownTab could still return
        // the previous fragment.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(shownTab(activity) instanceof MeFragment);
        activity.findViewById(R.id.navigation_videos).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(shownTab(activity) instanceof VideosTabFragment);
    }

    @Test
    public void deepLinkOpensTheAppAndThenItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The router receives the link first and starts MainActivity instead of the link's screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mpyps://router/launcher/login"));
        Robolectric.buildActivity(LHRouterActivity.class, link).setup();
        Intent main = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(shownTab(activity) instanceof HomeFragment);
        // The login intent is recorded on HomeActivity, not the application, so the link's target
        // opens only after the main screen is up.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // LoginActivity's own primary navigation fragment is its nav host, whose child manager's
        // primary fragment is the shown destination.
        Fragment host = screen.getSupportFragmentManager().getPrimaryNavigationFragment();
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LoginFragment);
    }

    @Test
    public void webPageOpensThroughBulletActivity() throws Exception {
        HomeActivity home = startApp();
        TestApp.waitFor(() -> TestApp.texts(home.getWindow().getDecorView()).contains("Welcome to the news"));
        // Clicking the banner page shown on the current feed page starts BulletActivity with the
        // page's address.
        NewsFeedTest.shownChild(NewsFeedTest.shownPage(home).requireView().findViewById(R.id.bannerViewPager)).performClick();
        BulletActivity activity = Robolectric.buildActivity(BulletActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Robolectric's WebView only records the URL given to loadUrl and fetches nothing, so the
        // page is read directly below to check the backend serves it.
        String url = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(System.getProperty("evtetro.api.url") + "pages/welcome.html", url);
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes()).contains("<title>Welcome</title>"));
        // The welcome title also appears in the activity's own views, shown around the web view.
        assertTrue(TestApp.texts(activity.getWindow().getDecorView()).contains("Welcome to the news"));
    }
}
