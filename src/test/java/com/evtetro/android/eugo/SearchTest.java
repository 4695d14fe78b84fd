/*
 * Walks the home screen's search flow end to end against the test backend. It opens search from
 * the home bar, types keywords, presses the keyboard's search key, and switches the result pager
 * between its post, video and user pages. It then edits the search history list. A second test
 * checks that, while logged out, tapping a Me tab grid entry or Follow on a search result starts
 * LoginActivity. The search and showTab helpers idle the main looper after acting, so posted work
 * and fragment changes finish before the asserts look at the screen.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.activity.ui.me.MeFragment;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.activity.ui.search.SearchFragment;
import com.evtetro.android.eugo.activity.ui.search.SearchVideoDetailFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Search from the home bar: history, then posts, videos and users. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** Types a keyword and presses the keyboard's search key. */
    private static void search(HomeActivity activity, String keyword) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs the search and the view updates it posted before the caller
        // reads the screen.
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Switches the result pager without animation, so the page is current at once. As the test
     * uses them, page 0 lists posts, 1 videos and 2 users.
     */
    private static void showTab(HomeActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        shadowOf(activity.getMainLooper()).idle();
    }

    private static List<String> history(HomeActivity activity) {
        return TestApp.texts(activity.findViewById(R.id.rv_record_search));
    }

    @Test
    public void searchKeepsItsHistoryAndFindsPostsVideosAndUsers() {
        TestApp.logIn(1006);
        HomeActivity activity = StartTest.startApp();
        View screen = activity.getWindow().getDecorView();
        activity.findViewById(R.id.searchtext).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof SearchFragment);

        // A keyword made of one space is enough to hide the history block and show the results
        // block.
        search(activity, " ");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_record).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_item).getVisibility());

        search(activity, "sofia");
        showTab(activity, 2);
        MeTest.waitForText(screen, "Sofia Rossi");
        // Before the tap no Following label exists, so the wait below proves that the Follow tap
        // changed the button.
        assertTrue(!TestApp.texts(screen).contains("Following"));
        MeTest.viewWithText(screen, "Follow").performClick();
        MeTest.waitForText(screen, "Following");

        search(activity, "market");
        showTab(activity, 0);
        MeTest.waitForText(screen, "Night market returns this weekend");
        showTab(activity, 1);
        // The video tile is found by its count text "310 ", trailing space included. The loop
        // below then climbs from that text to the tile's root view with id item, which is the view
        // that gets the tap.
        MeTest.waitForText(screen, "310 ");
        View tile = MeTest.viewWithText(screen, "310 ");
        while (tile.getId() != R.id.item) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof SearchVideoDetailFragment);
        MeTest.waitForText(screen, "@Ana Souza");
        // Going back from the video detail returns to the search results, not out of the home
        // screen.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof SearchFragment);

        // Seven keywords have been searched since the blank one: sofia, market and x1 to x5. The
        // history read after the clear shows only six, newest first, and sofia is not among them.
        for (String keyword : new String[]{"x1", "x2", "x3", "x4", "x5"}) {
            search(activity, keyword);
        }
        activity.findViewById(R.id.iv_edit_clear).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(List.of("x5", "x4", "x3", "x2", "x1", "market"), history(activity));
        ViewGroup records = activity.findViewById(R.id.rv_record_search);
        // Index 2 in the newest-first list is x3, so deleting it leaves x5, x4, x2, x1 and market.
        records.getChildAt(2).findViewById(R.id.del_img).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(List.of("x5", "x4", "x2", "x1", "market"), history(activity));
        activity.findViewById(R.id.del_all_record).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_record).getVisibility());
    }

    @Test
    public void loggedOutGridEntriesAndFollowsFromSearchLeadToLogin() {
        // Logged out, the Favorites entry and the Follow button are each expected to start
        // LoginActivity instead of acting.
        UserInfo.getInstance().loginOut();
        HomeActivity activity = MeTest.meTab();
        View screen = activity.getWindow().getDecorView();
        ((View) MeTest.viewWithText(screen, "Favorites").getParent()).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StartTest.shownTab(activity) instanceof MeFragment);

        // Returns to the first tab, where the home bar's search text is, before searching.
        activity.switchTab(0);
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.searchtext).performClick();
        shadowOf(activity.getMainLooper()).idle();
        search(activity, "sofia");
        showTab(activity, 2);
        MeTest.waitForText(screen, "Sofia Rossi");
        MeTest.viewWithText(screen, "Follow").performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
