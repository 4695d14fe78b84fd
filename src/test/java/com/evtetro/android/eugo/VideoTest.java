package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.video.VideoListFragment;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** The Videos tab: channels and their swiped feeds, the actions on a video, its comments, a single video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class VideoTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** Every served clip plays for a second under the media player's shadow. */
    @Before
    public void clips() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The app from its start, signed in as Sam Reed (who follows Kai Moreno), on the Videos tab. */
    static HomeActivity videosTab() {
        MeTest.logIn(1703);
        HomeActivity home = StartTest.startApp();
        home.switchTab(1);
        shadowOf(home.getMainLooper()).idle();
        return home;
    }

    /** The feed fragment the Videos tab's pager shows. */
    static VideoListFragment shownFeed(HomeActivity home) {
        ViewPager pager = StartTest.shownTab(home).requireView().findViewById(R.id.view_pager);
        return (VideoListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static ListPlayerView player(Fragment feed) {
        return feed.requireView().findViewById(R.id.list_player_view);
    }

    static RecyclerView pages(Fragment feed) {
        return feed.requireView().findViewById(R.id.list_player_recyclerview);
    }

    @Test
    public void channelFeedsAreSwipedOneVideoAPagePlayedInTurnAndPaged() {
        HomeActivity home = videosTab();
        View screen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Mango sticky rice"));
        assertTrue(TestApp.texts(screen).containsAll(List.of("Following", "Recommend", "Travel", "Food", "@Lina Ortiz")));
        VideoListFragment feed = shownFeed(home);
        RecyclerView pages = pages(feed);
        assertEquals(10, pages.getAdapter().getItemCount());

        // The first clip ends and the next video plays; a swipe moves on a page.
        TestApp.waitFor(() -> player(feed).getmCurrentPosition() == 1);
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Churros at midnight"));
        pages.smoothScrollToPosition(2);
        TestApp.waitFor(() -> player(feed).getmCurrentPosition() == 2 && TestApp.texts(screen).contains("Dumplings in ten folds"));

        // Near the end of the page the next page is asked for: every published video, 19 in all.
        pages.smoothScrollToPosition(6);
        TestApp.waitFor(() -> pages.getAdapter().getItemCount() == 19);

        // The follow feed: only the followed author's videos.
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(0).select();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Night market by the harbour"));
        assertEquals(6, pages(shownFeed(home)).getAdapter().getItemCount());
        assertTrue(TestApp.texts(screen).contains("@Kai Moreno"));
    }
}
