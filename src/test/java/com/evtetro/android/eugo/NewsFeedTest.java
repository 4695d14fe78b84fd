/*
 * Drives the Home activity under Robolectric against a test backend started once per class, and
 * checks the news feeds through the view tree: a column's paging and refresh, the recommend
 * banner, the follow feed before and after logging in, column editing that survives a restart, row
 * actions, the post dialog, and refused likes and follows. Static helpers find and tap views by
 * their shown text, read the shown pager page and its view model's rows, and push the paused main
 * looper with settle or the pull gesture. Tests log in through TestApp when they need a user, and
 * the After method logs out and resets the selected columns from the bundled column.txt asset.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.activity.BulletActivity;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.MainActivity;
import com.evtetro.android.eugo.activity.ui.detail.NewsDetailFragment;
import com.evtetro.android.eugo.activity.ui.home.NewsColumnEditActivity;
import com.evtetro.android.eugo.activity.ui.home.NewsColumnViewModel;
import com.evtetro.android.eugo.activity.ui.home.adapter.NewsColumnEditAdapter;
import com.evtetro.android.eugo.activity.ui.me.DraftsFragment;
import com.evtetro.android.eugo.activity.ui.post.VideoArticlePostFragment;
import com.evtetro.android.eugo.activity.ui.video.VideoSelectFragment;
import com.evtetro.android.eugo.adapter.home.HomePagerAdapter;
import com.evtetro.android.eugo.data.model.NewsColumnsConfigV2;
import com.evtetro.android.eugo.entity.NewsColumnEntity;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.util.NewsColumnManager;
import com.evtetro.android.utils.IOUtil;
import com.evtetro.android.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Home tab's news: column feeds, recommend and follow feeds, column editing, row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: a few rows show
public class NewsFeedTest {

    /**
     * Runs once before any test of the class, so the backend the app calls is up before the first
     * activity is built.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** The shown text view with exactly this text, or null. */
    static View findText(View root, String text) {
        // A view that is not shown cuts off its whole subtree, so text in hidden layouts or
        // off-screen pages never matches.
        if (!root.isShown()) {
            return null;
        }
        // The whole text must be equal, not a substring: "Follow" does not match a button reading
        // "Following".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Depth-first in child order; the first match wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    static void tapText(View root, String text) {
        // The text must be shown: a null result from findText fails the test at the isClickable
        // call below.
        View view = findText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted, such as a fragment transaction or a feed load, before
        // the caller checks anything.
        settle();
    }

    /** Lets a second pass on the main looper: layout, animations, posted work. */
    static void settle() {
        // Advances the paused main looper's clock by one second, so delayed posts and animation
        // frames due in that second run too, which a plain idle() would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The page of the home pager now shown. */
    static Fragment shownPage(HomeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Goes through the pager's adapter rather than its children, so it returns the page the
        // adapter reports as current.
        return ((HomePagerAdapter) pager.getAdapter()).getCurrentFragment();
    }

    static LHRecyclerView list(Fragment page) {
        // The page's view must already be created; getView() is null before that.
        return page.getView().findViewById(R.id.recycler_view);
    }

    static int rows(LHRecyclerView list) {
        // Example: an adapter count of 12 means 10 article rows.
        return list.getAdapter().getItemCount() - 2; // less the refresh header and the footer
    }

    /** The titles of the rows the shown page holds. */
    static List<String> titles(HomeActivity activity) {
        List<String> titles = new ArrayList<>();
        // The view model comes from a provider keyed on the page fragment, the same owner the page
        // uses, so these are the page's rows including rows scrolled out of view, unlike shows().
        for (NewsColumnEntity row : new ViewModelProvider(shownPage(activity)).get(NewsColumnViewModel.class).getDataList()) {
            titles.add(row.title);
        }
        return titles;
    }

    /** Whether a shown text of the shown page contains the text. */
    static boolean shows(HomeActivity activity, String text) {
        // A substring match over every shown text of the page's view.
        return TestApp.texts(shownPage(activity).getView()).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void columnShowsItsOwnArticlesPagesAndRefreshes() {
        HomeActivity activity = StartTest.startApp();
        View screen = activity.getWindow().getDecorView();
        tapText(screen, "Hot");
        // The Hot column's own list has arrived once its first article is among the rows.
        TestApp.waitFor(() -> titles(activity).contains("Rain expected for the whole weekend"));
        assertTrue(shows(activity, "City opens new riverside park"));
        LHRecyclerView list = list(shownPage(activity));
        // An article that this column's first page does not hold must be absent.
        assertFalse(titles(activity).contains("Local library extends opening hours"));
        // The first page holds ten rows.
        assertEquals(10, rows(list));

        // Scrolling far past the end brings the footer in and loads the next page, which adds two
        // rows, 10 to 12.
        list.scrollBy(0, 100_000);
        TestApp.waitFor(() -> rows(list) == 12);
        assertTrue(titles(activity).contains("Tram line extension gets the green light"));

        // Back at the top, so the downward drag in pull() begins with the first row shown and
        // refreshes.
        list.scrollToPosition(0);
        settle();
        pull(list);
        // The refresh replaces the rows with the first page again: 12 back to 10.
        TestApp.waitFor(() -> rows(list) == 10);
    }

    @Test
    public void recommendBannerOpensItsWebPageOrItsArticle() {
        HomeActivity activity = StartTest.startApp();
        // The banner text shows once the recommend feed has loaded.
        TestApp.waitFor(() -> shows(activity, "Welcome to the news"));
        assertTrue(shows(activity, "City opens new riverside park"));
        ViewPager banner = shownPage(activity).getView().findViewById(R.id.bannerViewPager);

        // The first banner opens a web page in BulletActivity, its routerUrl built from the same
        // evtetro.api.url base that PostTest.post uses.
        shownChild(banner).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BulletActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(System.getProperty("evtetro.api.url") + "pages/welcome.html", web.getStringExtra("routerUrl"));

        banner.setCurrentItem(2, false); // the second banner, an article
        settle();
        shownChild(banner).performClick();
        settle();
        // The article banner opens in-app as a NewsDetailFragment tab carrying its articleId.
        Fragment detail = StartTest.shownTab(activity);
        assertTrue(detail instanceof NewsDetailFragment);
        assertEquals(2001L, detail.requireArguments().getLong("articleId"));
    }

    /** The page a view pager shows. */
    static View shownChild(ViewPager pager) {
        // The shown page is the child whose left edge equals the pager's horizontal scroll offset;
        // during a scroll no child lines up and the AssertionError below fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void followFeedShowsLoginAndAuthorsOrTheFollowedAuthorsArticles() throws Exception {
        HomeActivity activity = StartTest.startApp();
        tapText(activity.getWindow().getDecorView(), "Follow");
        // Logged out, the follow feed shows a login prompt and recommended authors.
        TestApp.waitFor(() -> shows(activity, "Authors you may like"));
        assertTrue(shows(activity, "Log in"));
        RecyclerView authors = shownPage(activity).getView().findViewById(R.id.rv_people);
        // Five authors are recommended.
        assertEquals(5, authors.getAdapter().getItemCount());

        TestApp.logIn(1404); // follows Mia Chen and has opened Omar Haddad's homepage
        // Calls getOtherMemberIntro for member 1407 with this user's bearer token, straight over
        // HTTP and outside the app.
        PostTest.post("token-1404", "getOtherMemberIntro", "{\"id\":1407}");
        // Restarted so the home screen is built with the login in place from its start.
        HomeActivity home = restartApp();
        // The articles and the visited authors arrive by separate calls.
        TestApp.waitFor(() -> titles(home).contains("City opens new riverside park") && shows(home, "Recently visited"));
        List<String> visited = TestApp.texts(rowOf(home, "Recently visited"));
        assertTrue(visited.contains("Omar Haddad") && !visited.contains("Ines Costa"));
        // An article by an author the user does not follow is absent.
        assertFalse(titles(home).contains("Night market returns this weekend"));

        // Follow Ana Souza from her row in the recommend feed: her articles join the follow feed.
        tapText(home.getWindow().getDecorView(), "Recommend");
        TestApp.waitFor(() -> shows(home, "Night market returns this weekend"));
        // Searching inside the row picks that row's Follow button, not the Follow tab of the home
        // bar.
        tapText(rowOf(home, "Night market returns this weekend"), "Follow");
        // The button reads "Following" once the follow is accepted.
        TestApp.waitFor(() -> findText(rowOf(home, "Night market returns this weekend"), "Following") != null);
        tapText(home.getWindow().getDecorView(), "Follow");
        // The follow feed was loaded before the follow, so only a refresh brings the new author's
        // article.
        pull(list(shownPage(home)));
        TestApp.waitFor(() -> titles(home).contains("Night market returns this weekend"));
    }

    @After
    public void logOutAndDefaultColumns() {
        // Logged out and the token removed, so the next test starts signed out.
        UserInfo.getInstance().loginOut();
        CacheUtil.removeToken();
        // The default columns from the assets are put back, since the column editor test saves a
        // different choice.
        List<NewsColumnsConfigV2> columns = JsonUtil.fromJson(IOUtil.readStringFromAssets("column.txt"),
                new TypeToken<List<NewsColumnsConfigV2>>() { }.getType());
        NewsColumnManager.getInstance().setmNewsSelectedColumns(columns);
    }

    /** Starts the app again from its launcher, the privacy terms already agreed to. */
    static HomeActivity restartApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The launcher starts HomeActivity; its intent is taken from the application's started
        // activities and built with that intent.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** The shown row of the shown page that shows the text. */
    static View rowOf(HomeActivity activity, String text) {
        LHRecyclerView list = list(shownPage(activity));
        // Only rows attached to the list are looked at, so a row scrolled away is not found; the
        // first row with a substring match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void editMyColumnsFirstFourLockedHomeTabsFollowAndTheChoiceIsSaved() {
        // A logged-in user, so the column choice is saved on the server.
        TestApp.logIn(1405);
        HomeActivity home = StartTest.startApp();
        NewsColumnEditActivity editor = openColumnEditor(home);
        View screen = editor.getWindow().getDecorView();
        tapText(screen, "Travel"); // added after the four locked columns
        tapText(screen, "Edit");
        tapText(screen, "Sports"); // removed
        tapText(screen, "Hot"); // locked: stays
        NewsColumnEditAdapter columns = (NewsColumnEditAdapter) ((RecyclerView) editor.findViewById(R.id.rv_column)).getAdapter();
        // onMove is called on the adapter directly, as a drag would call it.
        columns.onMove(1, 6); // a drag of a locked column does nothing
        columns.onMove(6, 5); // Technology dragged before Travel
        // Going back ends the editor with its result.
        editor.onBackPressed();
        // Activities built separately by Robolectric do not pass results to each other, so the
        // editor's result code and intent are handed to home by hand, matched to the intent home
        // started.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle();
        // Sports is gone and Technology now stands before Travel.
        List<String> expected = List.of("Follow", "Recommend", "Hot", "Local", "Technology", "Travel");
        assertEquals(expected, TestApp.texts(home.findViewById(R.id.tab_layout)));

        HomeActivity again = restartApp();
        // After a restart the tabs still show the saved choice.
        assertEquals(expected, TestApp.texts(again.findViewById(R.id.tab_layout)));
        // The editor shows the choice the server kept (saveMyChannel, then getChanelList).
        View screen2 = openColumnEditor(again).getWindow().getDecorView();
        List<String> shown = TestApp.texts(screen2);
        // The editor also lists the columns not chosen; the span from "Follow" to "Travel" is the
        // chosen list.
        assertEquals(expected, shown.subList(shown.indexOf("Follow"), shown.indexOf("Travel") + 1));
    }

    /** Taps the columns button of the home bar and starts the editor it asks for, its lists loaded. */
    static NewsColumnEditActivity openColumnEditor(HomeActivity home) {
        home.findViewById(R.id.iv_more).performClick();
        // Peeked, not taken, so the started intent stays queued for the caller, which takes it
        // with getNextStartedActivity when it hands back the result.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        NewsColumnEditActivity editor = Robolectric.buildActivity(NewsColumnEditActivity.class, intent).setup().get();
        TestApp.waitFor(() -> findText(editor.getWindow().getDecorView(), "More columns") != null);
        // Ten rounds of a 30 ms real sleep and an idle give both list responses time to arrive
        // from their threads, and run the rebuild each one posts.
        for (int i = 0; i < 10; i++) { // both lists arrive; each rebuilds the editor
            SystemClock.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    @Test
    public void rowActionsLikeNotInterestedShareAndReport() {
        TestApp.logIn(1406);
        HomeActivity home = StartTest.startApp();
        tapText(home.getWindow().getDecorView(), "Hot");
        String park = "City opens new riverside park", market = "Night market returns this weekend";
        TestApp.waitFor(() -> shows(home, market));

        rowOf(home, park).findViewById(R.id.likes_txt).performClick();
        // The count reads "1" once the like is accepted.
        TestApp.waitFor(() -> likes(home, park).equals("1"));
        pull(list(shownPage(home)));
        // After a refresh, the row reloaded from the server keeps its count of 1.
        TestApp.waitFor(() -> titles(home).contains(park) && likes(home, park).equals("1"));

        rowOf(home, market).findViewById(R.id.bottom_include_action).findViewById(R.id.action_more).performClick();
        // "Not interested" takes the row out of the list at once.
        morePopup().findViewById(R.id.uninterested).performClick();
        TestApp.waitFor(() -> !titles(home).contains(market));
        // After a refresh the row stays out, so the server kept the choice.
        pull(list(shownPage(home)));
        TestApp.waitFor(() -> titles(home).contains(park));
        assertFalse(titles(home).contains(market));

        rowOf(home, park).findViewById(R.id.share_txt).performClick();
        // The share goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the article's id, 2001.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("articleId=2001"));

        rowOf(home, park).findViewById(R.id.bottom_include_action).findViewById(R.id.action_more).performClick();
        // Reporting opens the report screen as a tab.
        morePopup().findViewById(R.id.report).performClick();
        settle();
        View report = StartTest.shownTab(home).getView();
        TestApp.waitFor(() -> findText(report, "False information") != null);
        // Submitting without a reason is refused with a toast.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        tapText(report, "False information");
        ((EditText) report.findViewById(R.id.report_des)).setText("The park opened last year.");
        report.findViewById(R.id.btn_submit).performClick();
        TestApp.waitFor(() -> "Report submitted".equals(ShadowToast.getTextOfLatestToast()));
    }

    static String likes(HomeActivity home, String title) {
        // Trimmed, so spaces around the count do not matter.
        return ((TextView) rowOf(home, title).findViewById(R.id.likes_txt)).getText().toString().trim();
    }

    /** The content of the row's "more" popup now shown. */
    static View morePopup() {
        // Settles first so the popup the tap posted is shown before it is read.
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void postDialogShowsTheDraftCountAndEachChoiceOpensItsScreen() {
        // The returned user gets a nickname and is cached, since the dialog greets the cached user
        // by it.
        User omar = TestApp.logIn(1407); // two drafts
        omar.nickName = "Omar Haddad";
        CacheUtil.setUser(omar);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = StartTest.startApp();
        // Map.of has no fixed order, which does not matter here because each pass opens the dialog
        // afresh and closes the screen it led to.
        Map<Integer, Class<?>> screens = Map.of(R.id.post_draft, DraftsFragment.class,
                R.id.post_video, VideoArticlePostFragment.class, R.id.post_short_video, VideoSelectFragment.class);
        for (Map.Entry<Integer, Class<?>> choice : screens.entrySet()) {
            home.findViewById(R.id.addlayout).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The draft count loads after the dialog shows.
            TestApp.waitFor(() -> TestApp.texts(dialog).contains("Drafts (2)"));
            assertTrue(TestApp.texts(dialog).contains("Hi, Omar Haddad"));
            dialog.findViewById(choice.getKey()).performClick();
            settle();
            assertEquals(choice.getValue(), StartTest.shownTab(home).getClass());
            // Going back closes the chosen screen before the next choice.
            home.onBackPressed();
            settle();
        }
    }

    @Test
    public void likingLoggedOutIsRefusedAndTheCountStays() {
        HomeActivity home = StartTest.startApp();
        String park = "City opens new riverside park";
        TestApp.waitFor(() -> shows(home, park));
        // The count as shown before the tap, compared after the refusal.
        String before = likes(home, park);
        rowOf(home, park).findViewById(R.id.likes_txt).performClick();
        TestApp.waitFor(() -> "Please log in".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, likes(home, park));
    }

    @Test
    public void followingYourselfIsRefusedWithItsMessage() {
        // User 1003 is the author of the article tried below.
        TestApp.logIn(1003);
        HomeActivity home = StartTest.startApp();
        tapText(home.getWindow().getDecorView(), "Recommend");
        String own = "Night market returns this weekend";
        TestApp.waitFor(() -> shows(home, own));
        tapText(rowOf(home, own), "Follow");
        TestApp.waitFor(() -> "You can't follow yourself".equals(ShadowToast.getTextOfLatestToast()));
        // The row's button still reads "Follow" after the refusal.
        assertTrue(findText(rowOf(home, own), "Follow") != null);
    }

    private static void pull(View list) {
        // A 600 px downward drag: down at y 100, ten moves 60 px further each and 10 ms apart, up
        // at y 700 after 120 ms, all events sharing the same down time.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + 60 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 700, 0));
    }
}
