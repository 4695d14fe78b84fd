/*
 * Checks the follow and fans lists and another user's homepage through the Home activity and the
 * test backend, leaning on helpers from MeTest, StartTest, TestApp and VideoTest. The first test
 * opens the following list, then the fans list, follows a fan back so the row turns Mutual, and
 * opens that fan's homepage. The second finds a user by search, follows and unfollows on the
 * homepage, shows the works, checks that video actions act on the video swiped to, opens the chat,
 * and ends on the search screen after share and confirm.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.me.FansFragment;
import com.evtetro.android.eugo.activity.ui.me.FollowersFragment;
import com.evtetro.android.eugo.activity.ui.others.OthersHomepageFragment;
import com.evtetro.android.eugo.activity.ui.others.OthersVideoDetailFragment;
import com.evtetro.android.eugo.activity.ui.search.SearchFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Follows, fans and other users' homepages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OthersTest {

    /**
     * Runs once before any test, so the backend is up first.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @Test
    public void followingAndFansListsFollowBackAndOpenAHomepage() {
        TestApp.logIn(1504);
        HomeActivity activity = MeTest.meTab();
        View screen = activity.getWindow().getDecorView();
        MeTest.waitForText(screen, "Omar Haddad");
        activity.findViewById(R.id.followers_txt).performClick();
        // Idles so the fragment transaction the tap posted runs before the shown tab is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof FollowersFragment);
        MeTest.waitForText(screen, "Leo Park");
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        activity.findViewById(R.id.fans_txt).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof FansFragment);
        MeTest.waitForText(screen, "Sofia Rossi");
        // Before the follow back the fan's row shows no "Mutual".
        assertTrue(!TestApp.texts(screen).contains("Mutual"));
        MeTest.tapAround(screen, "Sofia Rossi", R.id.btn_unfollow);
        // The row turns "Mutual" once the follow back is accepted.
        MeTest.waitForText(screen, "Mutual");

        MeTest.tapAround(screen, "Sofia Rossi", R.id.item_cl);
        assertTrue(StartTest.shownTab(activity) instanceof OthersHomepageFragment);
        // The homepage opened is the fan's, user 1505.
        assertEquals(1505, StartTest.shownTab(activity).requireArguments().getLong("userId"));
        MeTest.waitForText(screen, "Photos of the old town");
    }

    @Test
    public void anotherUsersHomepageFollowsMessagesShowsWorksAndBlocks() {
        TestApp.logIn(1005);
        HomeActivity activity = StartTest.startApp();
        View screen = activity.getWindow().getDecorView();
        activity.findViewById(R.id.searchtext).performClick();
        shadowOf(activity.getMainLooper()).idle();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("leo");
        // The keyboard's search action starts the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        MeTest.waitForText(screen, "Leo Park");
        MeTest.tapAround(screen, "Leo Park", R.id.item);
        assertTrue(StartTest.shownTab(activity) instanceof OthersHomepageFragment);
        MeTest.waitForText(screen, "Sports and travel");

        View follow = activity.findViewById(R.id.follow);
        View following = activity.findViewById(R.id.following);
        follow.performClick();
        // Following hides the follow button and shows the following one once accepted.
        TestApp.waitFor(() -> following.getVisibility() == View.VISIBLE && follow.getVisibility() == View.GONE);
        following.performClick();
        // Tapping following unfollows, and the follow button comes back.
        TestApp.waitFor(() -> follow.getVisibility() == View.VISIBLE);

        MeTest.waitForText(screen, "Bread baking for beginners");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        MeTest.waitForText(screen, "400 ");
        MeTest.tapAround(screen, "400 ", R.id.bg_img);
        assertTrue(StartTest.shownTab(activity) instanceof OthersVideoDetailFragment);
        MeTest.waitForText(screen, "Derby highlights");
        // The actions opened on the video swiped to act on that video, not on the one they were first opened on.
        Fragment detail = StartTest.shownTab(activity);
        RecyclerView pages = VideoTest.pages(detail);
        // The page the player is on when the detail opens.
        int first = VideoTest.player(detail).getmCurrentPosition();
        ((ViewGroup) pages.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.root_view)).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().dismiss();
        // With two videos, 0 becomes 1 and 1 becomes 0.
        int other = 1 - first;
        pages.smoothScrollToPosition(other);
        // Waits until the player has moved and the new page's holder is bound, so it can be
        // pressed.
        TestApp.waitFor(() -> VideoTest.player(detail).getmCurrentPosition() == other && pages.findViewHolderForAdapterPosition(other) != null);
        ((ViewGroup) pages.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.root_view)).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The report screen carries the id of the video swiped to.
        assertEquals(3004, StartTest.shownTab(activity).requireArguments().getLong("reportId"));
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        // Two backs: the report screen, then the video detail.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof OthersHomepageFragment);
        MeTest.waitForText(screen, "Sports and travel");

        activity.findViewById(R.id.message).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertTrue(chat.getComponent().getClassName().endsWith("ChatRoomActivity"));

        activity.findViewById(R.id.share_img).performClick();
        MeTest.confirm();
        TestApp.waitFor(() -> {
            // Idles inside the condition, so work posted while waiting runs before each check.
            shadowOf(activity.getMainLooper()).idle();
            return StartTest.shownTab(activity) instanceof SearchFragment;
        });
    }
}
