/*
 * Exercises the Videos tab under Robolectric against the test backend. Each test logs in a seed
 * user, opens tab 1 and reaches the feed fragments through the tab's ViewPager and its
 * FragmentPagerAdapter. The helpers feed, player and pages return a feed fragment, its
 * ListPlayerView and its RecyclerView of one-video pages. The tests drive these with clicks, long
 * clicks and scrolls, then check the results by waiting on texts, counts and the player's current
 * position. The clip length is set through ShadowMediaPlayer before each test: 1 s so that feeds
 * advance on their own, or 600 s in the tests that need one video to stay on screen.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.video.ShortVideoDetailFragment;
import com.evtetro.android.eugo.activity.ui.video.VideoListFragment;
import com.evtetro.android.eugo.activity.ui.video.VideosTabFragment;
import com.evtetro.android.eugo.activity.ui.video.view.ListPlayerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** The Videos tab: channels and their swiped feeds, the actions on a video, its comments, a single video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class VideoTest {

    /**
     * Started once for the class; the seed users and videos the tests expect come from it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** Every served clip plays for a second under the media player's shadow. */
    @Before
    public void clips() {
        // MediaInfo(1000, 0) makes each clip last 1,000 ms with no preparation delay, so a feed's
        // player finishes a clip and moves on within the tests' waits.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The app from its start, signed in as a seed user, on the Videos tab. */
    static HomeActivity videosTab(long userId) {
        // The user is logged in before the app starts, so HomeActivity opens already signed in.
        TestApp.logIn(userId);
        HomeActivity home = StartTest.startApp();
        // Tab 1 is Videos. Idling lets the switch and the creation of its fragment run.
        home.switchTab(1);
        shadowOf(home.getMainLooper()).idle();
        return home;
    }

    /** The feed fragment the Videos tab's pager shows. */
    static VideoListFragment shownFeed(HomeActivity home) {
        ViewPager pager = StartTest.shownTab(home).requireView().findViewById(R.id.view_pager);
        return feed(pager, pager.getCurrentItem());
    }

    /** The feed fragment of the pager's page at the position, shown or kept beside the shown one. */
    static VideoListFragment feed(ViewPager pager, int position) {
        return (VideoListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    static ListPlayerView player(Fragment feed) {
        // requireView throws until the fragment's view exists, so this is only called for a feed
        // that is shown or kept beside the shown one.
        return feed.requireView().findViewById(R.id.list_player_view);
    }

    static RecyclerView pages(Fragment feed) {
        return feed.requireView().findViewById(R.id.list_player_recyclerview);
    }

    @Test
    public void channelFeedsAreSwipedOneVideoAPagePlayedInTurnAndPaged() {
        // Sam Reed follows Kai Moreno.
        HomeActivity home = videosTab(1703);
        // The channel tabs, the first video's title and its author handle appear once the channels
        // and the first page have loaded.
        View screen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Mango sticky rice"));
        assertTrue(TestApp.texts(screen).containsAll(List.of("Following", "Recommend", "Travel", "Food", "@Lina Ortiz")));
        VideoListFragment feed = shownFeed(home);
        RecyclerView pages = pages(feed);
        // The first page of the feed holds 10 videos.
        assertEquals(10, pages.getAdapter().getItemCount());

        // The first clip ends and the next video plays; a swipe moves on a page.
        TestApp.waitFor(() -> player(feed).getmCurrentPosition() == 1);
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Churros at midnight"));
        // After the scroll, the player follows to page 2 and its title shows.
        pages.smoothScrollToPosition(2);
        TestApp.waitFor(() -> player(feed).getmCurrentPosition() == 2 && TestApp.texts(screen).contains("Dumplings in ten folds"));

        // Near the end of the page the next page is asked for: every published video, 19 in all.
        pages.smoothScrollToPosition(6);
        // Scrolling to page 6 of 10 triggers the next load: 10 + 9 = 19.
        TestApp.waitFor(() -> pages.getAdapter().getItemCount() == 19);

        // The follow feed: only the followed author's videos.
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Tab 0 is the follow channel.
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Night market by the harbour"));
        // The follow feed has six pages, and the followed author's handle shows on them.
        assertEquals(6, pages(shownFeed(home)).getAdapter().getItemCount());
        assertTrue(TestApp.texts(screen).contains("@Kai Moreno"));
    }

    @Test
    public void onlyTheShownChannelPlaysAndAChannelOpensOnItsFirstVideo() {
        HomeActivity home = videosTab(1703);
        View screen = StartTest.shownTab(home).requireView();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The adapter is set only once the channels have loaded, so the feed lookups below wait
        // for it.
        TestApp.waitFor(() -> pager.getAdapter() != null);
        VideoListFragment recommend = shownFeed(home);
        // Page 2, Travel, sits next to the shown page 1, and ViewPager keeps adjacent pages alive,
        // so its view already exists.
        VideoListFragment travel = feed(pager, 2);
        // Recommend's clips end one after another; Travel, kept beside it, does not move on.
        TestApp.waitFor(() -> player(recommend).getmCurrentPosition() == 2);
        // Travel's player stays at 0 while Recommend advances to 2.
        assertEquals(0, player(travel).getmCurrentPosition());

        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Once selected, Travel shows its first video and starts from page 0.
        TestApp.waitFor(() -> TestApp.texts(travel.requireView()).contains("Night market by the harbour"));
        assertEquals(0, player(travel).getmCurrentPosition());
        // This is Recommend's position at the moment it was left. It must not change while Travel
        // plays on to 2.
        int left = player(recommend).getmCurrentPosition();
        TestApp.waitFor(() -> player(travel).getmCurrentPosition() == 2);
        assertEquals(left, player(recommend).getmCurrentPosition());
    }

    @Test
    public void onAVideoLikeCollectFollowShareSpeedReportNotInterestedAndTheAuthorsHomepage() {
        // 600,000 ms clips, ten minutes long, keep the first video on screen for the whole test,
        // so page 0 remains the page acted on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        HomeActivity home = videosTab(1704);
        View screen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Mango sticky rice"));
        VideoListFragment feed = shownFeed(home);
        // The holder at position 0 is the first video's page, and its buttons show the counts.
        View page = pages(feed).findViewHolderForAdapterPosition(0).itemView;

        page.findViewById(R.id.video_like).performClick();
        // The like count reads 12 once the backend has answered.
        TestApp.waitFor(() -> text(page, R.id.video_like).equals("12"));
        page.findViewById(R.id.video_collect).performClick();
        TestApp.waitFor(() -> text(page, R.id.video_collect).equals("1"));
        // The follow button shows for an author not yet followed and is hidden once they are
        // followed.
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_follow).getVisibility());
        page.findViewById(R.id.img_follow).performClick();
        TestApp.waitFor(() -> page.findViewById(R.id.img_follow).getVisibility() == View.GONE);

        page.findViewById(R.id.video_share).performClick();
        // Sharing starts a chooser, and the text to share travels in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text ends with 3712, the same id the comment list is queried with later.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("=3712"));

        // A long press on the playing video opens its actions: speed, report, not interested.
        ((ViewGroup) page.findViewById(R.id.root_view)).getChildAt(0).performLongClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(R.id.speed150).performClick();
        // Choosing 1.5x sets the player's speed at once, so no wait is needed.
        assertEquals(1.5f, player(feed).getSpeed(), 0f);
        actions.findViewById(R.id.report).performClick();
        // The report screen replaces the tab.
        shadowOf(home.getMainLooper()).idle();
        View report = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(report).contains("False information"));
        // A reason has to be picked before the report can be submitted.
        NewsFeedTest.tapText(report, "False information");
        report.findViewById(R.id.btn_submit).performClick();
        TestApp.waitFor(() -> "Report submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The report screen closes itself.
        TestApp.waitFor(() -> StartTest.shownTab(home) instanceof VideosTabFragment);

        View feedScreen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(feedScreen).contains("Mango sticky rice"));
        View again = pages(shownFeed(home)).findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) again.findViewById(R.id.root_view)).getChildAt(0).performLongClick();
        // Marks the first video as not interesting.
        ShadowDialog.getLatestDialog().findViewById(R.id.uninterested).performClick();
        TestApp.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The feed leaves it out from then on: the tab opened again loads it anew.
        home.switchTab(0);
        shadowOf(home.getMainLooper()).idle();
        home.switchTab(1);
        shadowOf(home.getMainLooper()).idle();
        View homeScreen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(homeScreen).contains("Churros at midnight"));
        assertFalse(TestApp.texts(homeScreen).contains("Mango sticky rice"));

        // Tapping the author name on the new first page opens that author's homepage.
        pages(shownFeed(home)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_author).performClick();
        shadowOf(home.getMainLooper()).idle();
        View author = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(author).contains("Lina Ortiz"));
    }

    @Test
    public void aVideoIsDownloadedIntoTheAlbum() throws Exception {
        // The download is saved through the media store, so the provider has to be registered to
        // take the insert.
        Robolectric.setupContentProvider(PostTest.MediaProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity home = videosTab(1705);
        View screen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Mango sticky rice"));
        View page = pages(shownFeed(home)).findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) page.findViewById(R.id.root_view)).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.download).performClick();
        TestApp.waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The last row is the one the download inserted. ROWS is cleared here because this class
        // has no @After to do it.
        Map<String, Object> saved = PostTest.MediaProvider.ROWS.get(PostTest.MediaProvider.ROWS.size() - 1);
        PostTest.MediaProvider.ROWS.clear();
        assertEquals("video-3712.mp4", saved.get("_display_name"));
        // The clip is fetched from the backend's media path, based on the evtetro.api.url
        // property, and compared byte for byte with the saved file.
        byte[] clip = new URL(System.getProperty("evtetro.api.url") + "media/video-3712.mp4").openStream().readAllBytes();
        assertArrayEquals(clip, Files.readAllBytes(Paths.get((String) saved.get("_data"))));
    }

    @Test
    public void videoCommentsAreListedWrittenRepliedToLikedAndDeleted() throws Exception {
        HomeActivity home = videosTab(1705);
        View screen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Mango sticky rice"));
        View page = pages(shownFeed(home)).findViewHolderForAdapterPosition(0).itemView;
        // The page counts 3 comments: the 2 top-level ones plus the 1 reply that the expand link
        // offers.
        assertEquals("3", text(page, R.id.video_comment));
        page.findViewById(R.id.video_comment).performClick();
        // The comment sheet is a dialog, and its decor view holds every text in it.
        View comments = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestApp.waitFor(() -> TestApp.texts(comments).contains("Where is this stall?"));
        List<String> texts = TestApp.texts(comments);
        assertTrue(texts.contains("Comments (2)"));
        assertTrue(texts.indexOf("Looks delicious") < texts.indexOf("Where is this stall?"));

        // The reply that came with a comment is shown when expanded.
        NewsFeedTest.tapText(comments, "View 1 replies");
        // A reply is matched by the end of its text only, so anything earlier in the same view
        // does not matter.
        TestApp.waitFor(() -> TestApp.texts(comments).stream().anyMatch(t -> t.endsWith("Soi 38, by the night market")));

        // An empty comment is not sent; a written one comes first.
        comments.findViewById(R.id.comment_input).performClick();
        // This input dialog is kept and reused for every later comment and reply.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("   ");
        input.findViewById(R.id.confirm).performClick();
        shadowOf(home.getMainLooper()).idle();
        // A comment of spaces alone is not sent, and the title stays at 2.
        assertTrue(TestApp.texts(comments).contains("Comments (2)"));
        comments.findViewById(R.id.comment_input).performClick();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("Saving this one");
        input.findViewById(R.id.confirm).performClick();
        // The new comment raises the title to 3, and the next line checks where it is listed.
        TestApp.waitFor(() -> TestApp.texts(comments).contains("Comments (3)"));
        assertTrue(TestApp.texts(comments).indexOf("Saving this one") < TestApp.texts(comments).indexOf("Looks delicious"));

        // row finds the comment's row, and its reply_txt opens the same input dialog for a reply.
        MessagesTest.row(comments, "Looks delicious").findViewById(R.id.reply_txt).performClick();
        ((TextView) input.findViewById(R.id.et_input_message)).setText("Me too");
        input.findViewById(R.id.confirm).performClick();
        TestApp.waitFor(() -> TestApp.texts(comments).stream().anyMatch(t -> t.endsWith("Me too")));

        // A like, and the like taken back.
        MessagesTest.row(comments, "Where is this stall?").findViewById(R.id.like_txt).performClick();
        // The like toggles: one tap takes it from 0 to 1, and a second tap brings it back to 0.
        TestApp.waitFor(() -> text(MessagesTest.row(comments, "Where is this stall?"), R.id.like_txt).equals("1"));
        MessagesTest.row(comments, "Where is this stall?").findViewById(R.id.like_txt).performClick();
        TestApp.waitFor(() -> text(MessagesTest.row(comments, "Where is this stall?"), R.id.like_txt).equals("0"));

        // My own comment is deleted after confirming, with its reply.
        MessagesTest.row(comments, "Saving this one").findViewById(R.id.cl_item).performLongClick();
        // btn_sure confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestApp.waitFor(() -> !TestApp.texts(comments).contains("Saving this one"));
        // The backend's first-level comment list for the video no longer contains the deleted
        // comment.
        assertFalse(PostTest.post("token-1705", "commentVideoFirstList", "{\"videoId\":3712}").contains("Saving this one"));
    }

    @Test
    public void aCollectedVideoOpensAloneFromTheCollectionsAndPlays() {
        // Ten-minute clips keep this video playing until the test leaves it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        HomeActivity home = videosTab(1706);
        View screen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Mango sticky rice"));
        View page = pages(shownFeed(home)).findViewHolderForAdapterPosition(0).itemView;
        page.findViewById(R.id.video_collect).performClick();
        TestApp.waitFor(() -> text(page, R.id.video_collect).equals("1"));

        // Tab 4's grid is where the first cell leads to the collections that list the video.
        home.switchTab(4);
        shadowOf(home.getMainLooper()).idle();
        RecyclerView grid = StartTest.shownTab(home).requireView().findViewById(R.id.grid_rv);
        TestApp.waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        shadowOf(home.getMainLooper()).idle();
        View collections = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(collections).contains("Mango sticky rice"));
        NewsFeedTest.tapText(collections, "Mango sticky rice");

        // Tapping a collected video opens ShortVideoDetailFragment with that one video.
        Fragment detail = StartTest.shownTab(home);
        assertTrue(detail instanceof ShortVideoDetailFragment);
        TestApp.waitFor(() -> TestApp.texts(detail.requireView()).contains("@Lina Ortiz"));
        View shown = pages(detail).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", text(shown, R.id.video_collect));
        View playIcon = detail.requireView().findViewById(R.id.iv_play_icon);
        // The play icon is gone while the video plays.
        assertEquals(View.GONE, playIcon.getVisibility());

        // Following from the single video follows its author.
        shown.findViewById(R.id.img_follow).performClick();
        TestApp.waitFor(() -> shown.findViewById(R.id.img_follow).getVisibility() == View.GONE);

        // Leaving it for the author's homepage pauses it.
        shown.findViewById(R.id.txt_author).performClick();
        // Idling lets the author's homepage replace the single video.
        shadowOf(home.getMainLooper()).idle();
        TestApp.waitFor(() -> TestApp.texts(StartTest.shownTab(home).requireView()).contains("Lina Ortiz"));
        // The play icon, read from the detail view held above, is visible again now that the video
        // is paused.
        assertEquals(View.VISIBLE, playIcon.getVisibility());
    }

    static String text(View root, int id) {
        // The text is trimmed so that counts compare without surrounding spaces; a view that is
        // not a TextView throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }
}
