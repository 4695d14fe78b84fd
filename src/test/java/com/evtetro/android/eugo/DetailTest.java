/*
 * Reading an article in a Robolectric HomeActivity against a backend started once per class. open
 * taps a Home column and then a title, waits until NewsDetailFragment is the shown tab, and binds
 * FragmentNewsDetailBinding to its existing view. The tests check the body and paged comments,
 * like, collect and share counts and how they persist into the feed, sending, replying to, liking
 * and deleting comments, edit and delete of one's own article, the popup menu on another's
 * article, following an author, the reading-time log, the video player and a guest's like. The
 * static helpers find, tap, text, waitForCount, rowOf and waitForRows are shared with other tests.
 * After each test the session and its cached token and user are cleared.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ui.ptrlayout.recycler.LHRecyclerViewAdapter;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.detail.NewsDetailFragment;
import com.evtetro.android.eugo.activity.ui.home.HomeFragment;
import com.evtetro.android.eugo.activity.ui.home.NewsFollowFragment;
import com.evtetro.android.eugo.activity.ui.home.ReportFragment;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.activity.ui.post.ArticlePostFragment;
import com.evtetro.android.eugo.databinding.FragmentNewsDetailBinding;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** Reading an article: detail, comments, likes, collect, share, follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class DetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the whole class, before any test opens the app.
        TestApp.startBackend();
    }

    @After
    public void logOut() {
        // Clearing both the in-memory user and the cached token and user keeps a later test that
        // starts as a guest from being signed in from the cache.
        UserInfo.getInstance().loginOut();
        CacheUtil.removeToken();
        CacheUtil.removeUser();
    }

    /** The first shown text view whose text ends with text, or null. */
    static TextView find(View view, String text) {
        // Hidden views are skipped together with their whole subtree, so text on an off-screen
        // pager page or inside a gone view never matches.
        if (!view.isShown()) {
            return null;
        }
        // Matching on endsWith lets a label with a prefix before the wanted text match; any text
        // with the same ending matches too, so the search string must be distinctive.
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(text)) {
            return (TextView) view;
        }
        // The search is depth-first and the first match in child order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the text, then taps it or the nearest view around it that takes taps. */
    static void tap(View screen, String text) {
        TestApp.waitFor(() -> find(screen, text) != null);
        // The view is looked up again because the wait keeps only the boolean result of its check.
        View view = find(screen, text);
        // Text views often have no listener of their own, so the click goes to the nearest
        // ancestor that has one, such as the list row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static NewsDetailFragment detail(HomeActivity activity) {
        // Navigation happens after the tap, so the wait covers the fragment swap.
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof NewsDetailFragment);
        return (NewsDetailFragment) StartTest.shownTab(activity);
    }

    /** Opens an article from a Home column feed, as a reader taps it. */
    static FragmentNewsDetailBinding open(HomeActivity activity, String column, String title) {
        View screen = activity.getWindow().getDecorView();
        // The column tab is tapped first so that its feed, which holds the title, is the one
        // shown.
        tap(screen, column);
        tap(screen, title);
        // bind attaches to the fragment's existing view rather than inflating a new one.
        FragmentNewsDetailBinding page = FragmentNewsDetailBinding.bind(detail(activity).requireView());
        // The article arrives after the fragment is shown, so the wait is for the title among the
        // page's texts.
        TestApp.waitFor(() -> TestApp.texts(page.getRoot()).contains(title));
        return page;
    }

    static int comments(FragmentNewsDetailBinding page) {
        LHRecyclerViewAdapter rows = (LHRecyclerViewAdapter) page.contentRv.getAdapter();
        // The adapter's count includes the header views and one more row, which are subtracted;
        // for example 12 items with 1 header give 10 comments.
        return rows.getItemCount() - rows.getHeaderViews().size() - 1;
    }

    @Test
    public void articleShowsItsBodyAuthorAndCommentsPaged() {
        HomeActivity activity = StartTest.startApp();
        FragmentNewsDetailBinding page = open(activity, "Local", "Council meeting notes");
        // The first page holds 10 of the article's comments.
        TestApp.waitFor(() -> comments(page) == 10);
        assertTrue(TestApp.texts(page.getRoot()).containsAll(java.util.List.of("Leo Park", "Comment number 12")));
        android.webkit.WebView body = page.getRoot().findViewById(R.id.wv_content);
        // The body is loaded as HTML through loadDataWithBaseURL, so the check looks for the raw
        // markup.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("The council met on <b>Tuesday</b>."));
        // Each round of the wait scrolls 2000 px down so the list asks for the next page, until
        // all 12 comments show.
        TestApp.waitFor(() -> {
            page.contentRv.scrollBy(0, 2000);
            return comments(page) == 12;
        });
    }

    static String text(View view) {
        // Trimming drops padding around the numbers, so counts compare as plain digits.
        return ((TextView) view).getText().toString().trim();
    }

    /** Waits until the view shows the number. */
    static void waitForCount(View view, int count) {
        // Compares the view's text with the decimal form of count, so a count of 5 waits for "5".
        TestApp.waitFor(() -> text(view).equals(String.valueOf(count)));
    }

    /** Waits, letting time pass for list rows to be laid out again, until the condition holds. */
    static void waitForRows(java.util.function.BooleanSupplier condition) {
        TestApp.waitFor(() -> {
            // Each check first moves the main looper's clock 500 ms ahead, so delayed layout and
            // posted work run before the condition is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /** A finger pulls the list down from its top and lets go. */
    static void pullToRefresh(View list) {
        // Every event shares the down time t, so the list sees one gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, take y from 160 to 700 in steps of 60, which is a 600 px
            // drag down from y 100.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + 60 * i, 0));
        }
        // The finger lifts at y 700, 20 ms after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    static String likesOf(View list, String comment) {
        // Reads the like count inside the comment's row.
        return text(rowOf(list, comment, R.id.cl_item).findViewById(R.id.like_txt));
    }

    /** Whether a feed row of the article shows the counts (the Hot page beside Recommend shows it too). */
    static boolean rowShows(View view, String title, int likes, int shares) {
        // A news_item row that contains the title decides for itself: it is true only if both
        // counts match, and a false answer still lets the search go on to other rows, so one
        // matching row on either page is enough.
        if (view.getId() == R.id.news_item && find(view, title) != null) {
            return String.valueOf(likes).equals(text(view.findViewById(R.id.likes_txt)))
                    && String.valueOf(shares).equals(text(view.findViewById(R.id.share_txt)));
        }
        // The loop condition also rejects views that are not groups, so leaves end the search with
        // false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (rowShows(((ViewGroup) view).getChildAt(i), title, likes, shares)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void likeCollectAndShareCountAndStay() {
        TestApp.logIn(1004); // neither likes nor follows its author: only the Recommend and Hot rows show it
        HomeActivity activity = StartTest.startApp();
        String title = "Night market returns this weekend";
        FragmentNewsDetailBinding page = open(activity, "Recommend", title);
        // The counts are parsed only after they are shown, since parseInt would throw on empty
        // text.
        TestApp.waitFor(() -> !text(page.bottomBar.txtLike).isEmpty());
        int likes = Integer.parseInt(text(page.bottomBar.txtLike));
        int collects = Integer.parseInt(text(page.bottomBar.txtCollect));
        int shares = Integer.parseInt(text(page.bottomBar.txtShare));
        // Each like and collect is waited for before the next click, so each count rises by
        // exactly one.
        page.bottomBar.txtLike.performClick();
        waitForCount(page.bottomBar.txtLike, likes + 1);
        page.bottomBar.txtCollect.performClick();
        waitForCount(page.bottomBar.txtCollect, collects + 1);
        page.bottomBar.txtShare.performClick();
        // Share starts a chooser for result; handing back RESULT_OK with no data is enough for the
        // share to be counted.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        waitForCount(page.bottomBar.txtShare, shares + 1);

        activity.onBackPressed();
        View screen = activity.getWindow().getDecorView();
        tap(screen, "Recommend");
        // Back in the feed, a row of the article must show the raised like and share counts.
        TestApp.waitFor(() -> rowShows(screen, title, likes + 1, shares + 1));

        // Opening the article again must show all three raised counts, read from the server rather
        // than from the page left before.
        FragmentNewsDetailBinding again = open(activity, "Recommend", title);
        waitForCount(again.bottomBar.txtLike, likes + 1);
        assertEquals(String.valueOf(collects + 1), text(again.bottomBar.txtCollect));
        assertEquals(String.valueOf(shares + 1), text(again.bottomBar.txtShare));
    }

    @Test
    public void sentCommentShowsAtTheTopAndAnEmptyOneIsNotSent() {
        TestApp.logIn(1001);
        HomeActivity activity = StartTest.startApp();
        FragmentNewsDetailBinding page = open(activity, "Recommend", "Night market returns this weekend");
        // The article starts with one comment.
        TestApp.waitFor(() -> comments(page) == 1);
        page.bottomBar.commentInput.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.confirm).performClick();
        // Confirm with an empty field leaves the input dialog open, and nothing is sent.
        assertTrue(input.isShowing());
        // Blanks sent from the keyboard are not sent either.
        TextView field = input.findViewById(R.id.et_input_message);
        field.setText("   ");
        // The keyboard's send action with only spaces is refused in the same way.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(input.isShowing());
        field.setText("See you at the market");
        input.findViewById(R.id.confirm).performClick();
        TestApp.waitFor(() -> comments(page) == 2);
        System.out.println(TestApp.texts(page.getRoot()));
        // In the list's text order the new comment comes before the older one, so it shows at the
        // top.
        assertTrue(TestApp.texts(page.getRoot()).indexOf("See you at the market") < TestApp.texts(page.getRoot()).indexOf("I'll be there on Saturday."));
    }

    /** The row (id) around the text. */
    static View rowOf(View screen, String text, int id) {
        // Climbs from the text to its nearest ancestor with the given id; the text must be
        // present, or find returns null and the climb fails.
        View row = find(screen, text);
        while (row.getId() != id) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void repliesReplyLikeAndDeleteMyComment() {
        TestApp.logIn(1001);
        HomeActivity activity = StartTest.startApp();
        FragmentNewsDetailBinding page = open(activity, "Recommend", "New phone batteries last twice as long");
        View list = page.contentRv;
        // Waiting for the user's own comment means the comment list has loaded.
        TestApp.waitFor(() -> find(list, "Can't wait to try one.") != null);
        // The author's reply shows under the comment.
        View asked = rowOf(list, "Does this work for older phones?", R.id.cl_item);
        // The author's reply shows inside the asking comment's row.
        assertEquals("Only for new models, sadly.", text(asked.findViewById(R.id.author_comment_content)));

        asked.performClick();
        // Tapping a comment opens a dialog of its replies; the dialog is kept because the input
        // opened next becomes the latest dialog.
        Dialog replies = ShadowDialog.getLatestDialog();
        View sheet = replies.getWindow().getDecorView();
        TestApp.waitFor(() -> find(sheet, "Only for new models, sadly.") != null);
        sheet.findViewById(R.id.comment_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("Good to know");
        input.findViewById(R.id.confirm).performClick();
        // The reply appears in the open replies sheet without reopening it.
        TestApp.waitFor(() -> find(sheet, "Good to know") != null);
        replies.dismiss();

        View mine = rowOf(list, "Can't wait to try one.", R.id.cl_item);
        mine.findViewById(R.id.like_txt).performClick();
        waitForRows(() -> likesOf(list, "Can't wait to try one.").equals("1"));
        // The row is looked up again each time because the list can lay its rows out again after
        // the count changes.
        rowOf(list, "Can't wait to try one.", R.id.cl_item).findViewById(R.id.like_txt).performClick();
        // A second tap takes the like back, from 1 to 0.
        waitForRows(() -> likesOf(list, "Can't wait to try one.").equals("0"));

        // A long press on one's own comment opens a confirmation, and btn_sure deletes it.
        rowOf(list, "Can't wait to try one.", R.id.cl_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitForRows(() -> find(list, "Can't wait to try one.") == null);
        // Only the deleted comment goes; the other comment stays.
        assertTrue(find(list, "Does this work for older phones?") != null);
    }

    @Test
    public void repliesPastTheFirstPageLoadWhenScrolledTo() throws Exception {
        // Eleven replies, one more than a page of ten, are added by another user to comment 3016
        // of article 2012 before the app starts.
        for (int i = 1; i <= 11; i++) {
            PostTest.post("token-1002", "commentArticlePublish", "{\"articleId\":2012,\"commentId\":\"3016\",\"content\":\"Reply " + i + "\"}");
        }
        TestApp.logIn(1001);
        HomeActivity activity = StartTest.startApp();
        Bundle args = new Bundle();
        args.putLong("articleId", 2012);
        ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController().navigate(R.id.navigation_news_detail, args);
        // The detail is opened by navigating with the article id directly rather than from a feed.
        FragmentNewsDetailBinding page = FragmentNewsDetailBinding.bind(detail(activity).requireView());
        TestApp.waitFor(() -> find(page.contentRv, "Smart idea.") != null);
        rowOf(page.contentRv, "Smart idea.", R.id.cl_item).performClick();
        com.android.ui.ptrlayout.recycler.LHRecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.content_rv);
        LHRecyclerViewAdapter rows = (LHRecyclerViewAdapter) list.getAdapter();
        // The replies, less the comment's header, the pull-to-refresh header and the footer.
        java.util.function.IntSupplier replies = () -> rows.getItemCount() - rows.getHeaderViews().size() - 2;
        // The replies dialog first shows a page of ten.
        TestApp.waitFor(() -> replies.getAsInt() == 10);
        TestApp.waitFor(() -> {
            // Scrolling the dialog's list loads the eleventh reply.
            list.scrollBy(0, 2000);
            return replies.getAsInt() == 11;
        });
    }

    @Test
    public void myArticleOffersEditAndDelete() {
        TestApp.logIn(1001);
        HomeActivity activity = StartTest.startApp();
        // As the Me tab's list of my articles opens one.
        Bundle args = new Bundle();
        args.putLong("articleId", 2014);
        // With isMine set, the top-right menu offers edit and delete.
        args.putBoolean("isMine", true);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.navigation_news_detail, args);
        FragmentNewsDetailBinding page = FragmentNewsDetailBinding.bind(detail(activity).requireView());
        TestApp.waitFor(() -> TestApp.texts(page.getRoot()).contains("My notes on the new tram line"));
        // For one's own article the menu is a dialog.
        page.topBar.shareImg.performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(R.id.edit_item).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof ArticlePostFragment);
        android.widget.EditText title = StartTest.shownTab(activity).requireView().findViewById(R.id.article_title_et);
        // The post editor comes up filled with the article's title.
        TestApp.waitFor(() -> title.getText().toString().equals("My notes on the new tram line"));
        // Popping the back stack returns to the same detail page.
        host.getNavController().popBackStack();
        shadowOf(activity.getMainLooper()).idle();
        page.topBar.shareImg.performClick();
        actions.findViewById(R.id.delete_item).performClick();
        // Deleting leaves the detail and returns to Home.
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof HomeFragment);
        host.getNavController().navigate(R.id.navigation_news_detail, args);
        // Opening the deleted id again shows a "Not found" toast.
        TestApp.waitFor(() -> "Not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anothersArticleOffersNotInterestedAndReport() {
        TestApp.logIn(1001);
        HomeActivity activity = StartTest.startApp();
        FragmentNewsDetailBinding page = open(activity, "Local", "Council meeting notes");
        page.topBar.shareImg.performClick();
        // For another's article the menu is a PopupWindow rather than a dialog, so it is taken
        // from the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.uninterested).performClick();
        // Marking the article as not interesting reports success in a toast.
        TestApp.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        page.topBar.shareImg.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof ReportFragment);
        // The report screen receives 2013 as its reportId argument.
        assertEquals(2013, StartTest.shownTab(activity).requireArguments().getLong("reportId"));
    }

    @Test
    public void closedArticleRefusesCommentsAndTheKeyboardSendKeySends() {
        TestApp.logIn(1001);
        HomeActivity activity = StartTest.startApp();
        FragmentNewsDetailBinding closed = open(activity, "Local", "Council meeting notes");
        // Comments still load for this closed article; only adding one is refused.
        TestApp.waitFor(() -> comments(closed) > 0);
        closed.bottomBar.commentInput.performClick();
        // The refusal toast is shown right on the click, with no wait.
        assertEquals("Comments are turned off for this article", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        FragmentNewsDetailBinding open = open(activity, "Local", "Street festival this Sunday");
        TestApp.waitFor(() -> comments(open) == 2);
        open.bottomBar.commentInput.performClick();
        TextView input = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message);
        input.setText("Count me in");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The keyboard's send action sends the comment just as the confirm button does.
        waitForRows(() -> find(open.contentRv, "Count me in") != null);
    }

    @Test
    public void followTheAuthorAndTheFollowFeedShowsThem() {
        TestApp.logIn(1002);
        HomeActivity activity = StartTest.startApp();
        FragmentNewsDetailBinding page = open(activity, "Recommend", "Night market returns this weekend");
        View follow = page.getRoot().findViewById(R.id.follow);
        // The follow button appears once the author's details are known.
        TestApp.waitFor(follow::isShown);
        follow.performClick();
        TestApp.waitFor(() -> page.getRoot().findViewById(R.id.following).isShown());
        // After following, the button in the top bar reads "Following".
        assertEquals("Following", text(page.topBar.btnFollow));

        activity.onBackPressed();
        View screen = activity.getWindow().getDecorView();
        tap(screen, "Follow");
        // The Follow feed is found among the Home fragment's children by its type.
        Fragment feed = StartTest.shownTab(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewsFollowFragment).findFirst().get();
        // Pulling to refresh reloads the feed, so it includes the newly followed author's
        // articles.
        pullToRefresh(feed.requireView().findViewById(R.id.recycler_view));
        TestApp.waitFor(() -> find(feed.requireView(), "Five noodle shops worth the queue") != null);
    }

    @Test
    public void readingTimeIsSentOnLeaving() {
        HomeActivity activity = StartTest.startApp();
        open(activity, "Recommend", "City opens new riverside park");
        activity.onBackPressed();
        // The app's HTTP log shows the request body and the stand-in's answer.
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("OkHttp").stream().anyMatch(item ->
                item.msg.startsWith("<-- 200") && item.msg.contains("/api/logContentPreviewSave ")));
        // The logged body must carry the article's mainId, 2001, and a duration field.
        assertTrue(ShadowLog.getLogsForTag("OkHttp").stream().anyMatch(item ->
                item.msg.contains("\"mainId\":2001") && item.msg.contains("\"duration\":")));
    }

    @Test
    public void videoArticleShowsItsPlayer() {
        String video = "http://127.0.0.1:9/video.mp4";
        // Registers the URL with ShadowMediaPlayer, with a duration of 5000 ms and no preparation
        // delay, so the player can prepare it without any network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        HomeActivity activity = StartTest.startApp();
        // As a search result opens it (video articles stay out of the column feeds here).
        Bundle args = new Bundle();
        args.putLong("articleId", 2015);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.navigation_news_detail, args);
        View page = detail(activity).requireView();
        TestApp.waitFor(() -> page.findViewById(R.id.player_cv).isShown());
        // For a video article the player is shown in place of the web body.
        assertFalse(page.findViewById(R.id.wv_content).isShown());
        assertTrue(TestApp.texts(page).contains("Tram line test ride"));
    }

    @Test
    public void aGuestsLikeAsksToLogInAndCountsNothing() {
        HomeActivity activity = StartTest.startApp();
        FragmentNewsDetailBinding page = open(activity, "Recommend", "Bus fares stay the same next year");
        TestApp.waitFor(() -> !text(page.bottomBar.txtLike).isEmpty());
        String likes = text(page.bottomBar.txtLike);
        page.bottomBar.txtLike.performClick();
        // The unconditional wait gives the click's follow-up a chance to run before the checks.
        TestApp.waitFor(() -> true);
        // A guest's like opens the login screen instead of counting.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The like count is the same as before the click.
        assertEquals(likes, text(page.bottomBar.txtLike));
    }
}
