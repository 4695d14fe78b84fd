/*
 * Covers the Me tab's Favorites and History grid entries on a fixed, tall screen against a backend
 * started once per class. Favorites shows liked items on pager page 0 and collected items on page
 * 1. Its tests delete some or all items in manage mode, return from an article opened in the list,
 * and collect an article from its detail. The History test opens a video entry, follows a card's
 * author to a homepage and clears page 1. openGridEntry, which signs in a user and taps a grid
 * tile by its title, is also used by other tests.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.browsing.BrowsingFragment;
import com.evtetro.android.eugo.activity.ui.browsing.BrowsingVideoDetailFragment;
import com.evtetro.android.eugo.activity.ui.collect.CollectFragment;
import com.evtetro.android.eugo.activity.ui.collect.CollectListViewModel;
import com.evtetro.android.eugo.activity.ui.others.OthersHomepageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Collections (liked and collected) and browsing history, from the Me tab's grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CollectTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the whole class, before any test opens the app.
        TestApp.startBackend();
    }

    /** The Me tab of the signed-in seed user, then the grid entry with the given title. */
    static HomeActivity openGridEntry(long user, String title) {
        // Logging in before the tab opens makes the grid and its lists load that user's data.
        TestApp.logIn(user);
        HomeActivity activity = MeTest.meTab();
        ((View) MeTest.viewWithText(activity.getWindow().getDecorView(), title).getParent()).performClick();
        // Idling the looper lets the click's navigation and the new page's first load start before
        // the caller checks the screen.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void collectionsListLikedAndCollectedAndRemoveSomeOrAll() {
        HomeActivity activity = openGridEntry(1001, "Favorites");
        View screen = activity.getWindow().getDecorView();
        // The Favorites tile opens CollectFragment, whose first page lists the user's likes.
        assertTrue(StartTest.shownTab(activity) instanceof CollectFragment);
        MeTest.waitForText(screen, "Night market returns this weekend");
        MeTest.waitForText(screen, "Derby highlights");

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Without a smooth scroll the pager switches at once, and idling lets page 1, the
        // collects, load its list.
        shadowOf(activity.getMainLooper()).idle();
        MeTest.waitForText(screen, "Home team wins the derby 2-1");
        View manage = activity.findViewById(R.id.rightBtn);
        // The right button reads "Manage" until it is pressed.
        assertEquals("Manage", MeTest.viewWithText(screen, "Manage").getText().toString());
        manage.performClick();
        shadowOf(activity.getMainLooper()).idle();
        // In manage mode this marks the row around the given title before Delete is pressed.
        MeTest.tapAround(screen, "New phone batteries last twice as long", R.id.item);
        MeTest.viewWithText(screen, "Delete").performClick();
        MeTest.confirm();
        TestApp.waitFor(() -> MeTest.viewWithText(screen, "New phone batteries last twice as long") == null);
        // Only the marked row is removed and its neighbour stays.
        assertTrue(MeTest.viewWithText(screen, "Home team wins the derby 2-1") != null);

        // Select all followed by Delete empties the collects page entirely.
        MeTest.viewWithText(screen, "Select all").performClick();
        MeTest.viewWithText(screen, "Delete").performClick();
        MeTest.confirm();
        TestApp.waitFor(() -> MeTest.viewWithText(screen, "Home team wins the derby 2-1") == null);
        assertNull(MeTest.viewWithText(screen, "Making night market noodles"));

        // Back from an article opened in the likes, the emptied collects page beside them loads
        // again; its count does not turn off managing the likes shown.
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        shadowOf(activity.getMainLooper()).idle();
        // The collects page is found among the pager's child fragments by its "Type" argument of
        // 2; requireArguments throws for any child without arguments.
        Fragment collects = StartTest.shownTab(activity).getChildFragmentManager().getFragments().stream()
                .filter(page -> page.requireArguments().getInt("Type") == 2).findFirst().get();
        // The page's view model holds the loaded answer as LiveData; its current value, the
        // emptied list, is kept so a new load can be told apart by identity.
        MutableLiveData<?> answer = new ViewModelProvider(collects).get(CollectListViewModel.class).getBaseEntity();
        Object emptied = answer.getValue();
        DetailTest.tap(screen, "Night market returns this weekend");
        DetailTest.detail(activity);
        activity.onBackPressed();
        // A value other than the kept one shows the collects page loaded again after the return
        // from the article.
        TestApp.waitFor(() -> answer.getValue() != emptied);
        activity.findViewById(R.id.rightBtn).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The likes page still enters manage mode, shown by the button turning to "Confirm", even
        // though the page beside it is empty.
        assertEquals("Confirm", ((TextView) activity.findViewById(R.id.rightBtn)).getText().toString());
    }

    @Test
    public void favoritesComeBackWholeFromAnArticleOpenedInThem() {
        HomeActivity activity = openGridEntry(1001, "Favorites");
        View screen = activity.getWindow().getDecorView();
        DetailTest.tap(screen, "Night market returns this weekend");
        DetailTest.detail(activity);
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        assertTrue(StartTest.shownTab(activity) instanceof CollectFragment);
        // Both pages, likes and collects, are still in the pager after the return from the
        // article.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        MeTest.waitForText(screen, "Night market returns this weekend");
    }

    @Test
    public void anArticleCollectedInItsDetailShowsInFavorites() {
        TestApp.logIn(1002);
        HomeActivity home = StartTest.startApp();
        com.evtetro.android.eugo.databinding.FragmentNewsDetailBinding page = DetailTest.open(home, "Recommend", "City opens new riverside park");
        TestApp.waitFor(() -> !DetailTest.text(page.bottomBar.txtCollect).isEmpty());
        // The count is read only after it is shown, since parseInt would throw on the empty text
        // that appears before loading.
        int collects = Integer.parseInt(DetailTest.text(page.bottomBar.txtCollect));
        page.bottomBar.txtCollect.performClick();
        // Expecting one more means the article was not yet collected by this user.
        DetailTest.waitForCount(page.bottomBar.txtCollect, collects + 1);

        // Logs in as the same user again and opens Favorites, where page 1 must now list the
        // article.
        HomeActivity activity = openGridEntry(1002, "Favorites");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(activity.getMainLooper()).idle();
        MeTest.waitForText(activity.getWindow().getDecorView(), "City opens new riverside park");
    }

    @Test
    public void browsingHistoryOfArticlesAndVideosPlaysAVideoAndClears() {
        HomeActivity activity = openGridEntry(1001, "History");
        View screen = activity.getWindow().getDecorView();
        // The History tile opens BrowsingFragment; page 0 lists the articles read.
        assertTrue(StartTest.shownTab(activity) instanceof BrowsingFragment);
        MeTest.waitForText(screen, "Ten quiet beaches to visit");
        MeTest.waitForText(screen, "Night market returns this weekend");

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(activity.getMainLooper()).idle();
        MeTest.waitForText(screen, "Derby highlights");
        View content = MeTest.viewWithText(screen, "Marathon training run");
        // Climbs from the title's text view to the enclosing row with id item, which is the view
        // that takes the click.
        while (content.getId() != R.id.item) {
            content = (View) content.getParent();
        }
        content.performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Tapping a video row opens its player detail in place of the history list.
        assertTrue(StartTest.shownTab(activity) instanceof BrowsingVideoDetailFragment);
        MeTest.waitForText(screen, "@Leo Park");
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        // Back returns to the history list.
        assertTrue(StartTest.shownTab(activity) instanceof BrowsingFragment);

        // A card's author opens that author's homepage.
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(activity.getMainLooper()).idle();
        MeTest.waitForText(screen, "Derby highlights");
        // Taps the author name inside the card around the title rather than the card itself.
        MeTest.tapAround(screen, "Derby highlights", R.id.author_name);
        assertTrue(StartTest.shownTab(activity) instanceof OthersHomepageFragment);
        // The homepage receives the card author's id, 1002, as its userId argument.
        assertEquals(1002, StartTest.shownTab(activity).requireArguments().getLong("userId"));
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(activity.getMainLooper()).idle();
        MeTest.waitForText(screen, "Derby highlights");
        activity.findViewById(R.id.rightBtn).performClick();
        MeTest.confirm();
        // After the confirmation, the entries of page 1 are gone.
        TestApp.waitFor(() -> MeTest.viewWithText(screen, "Derby highlights") == null);
        assertNull(MeTest.viewWithText(screen, "Marathon training run"));
        // Entries on page 0 are not touched by clearing page 1.
        assertTrue(MeTest.viewWithText(screen, "Ten quiet beaches to visit") != null);
    }
}
