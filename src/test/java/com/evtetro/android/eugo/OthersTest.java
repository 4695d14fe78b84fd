package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.me.FansFragment;
import com.evtetro.android.eugo.activity.ui.me.FollowersFragment;
import com.evtetro.android.eugo.activity.ui.others.OthersHomepageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Follows, fans and other users' homepages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OthersTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @Test
    public void followingAndFansListsFollowBackAndOpenAHomepage() {
        MeTest.logIn(1504);
        HomeActivity activity = MeTest.meTab();
        View screen = activity.getWindow().getDecorView();
        MeTest.waitForText(screen, "Omar Haddad");
        activity.findViewById(R.id.followers_txt).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof FollowersFragment);
        MeTest.waitForText(screen, "Leo Park");
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        activity.findViewById(R.id.fans_txt).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof FansFragment);
        MeTest.waitForText(screen, "Sofia Rossi");
        assertTrue(!TestApp.texts(screen).contains("Mutual"));
        MeTest.tapAround(screen, "Sofia Rossi", R.id.btn_unfollow);
        MeTest.waitForText(screen, "Mutual");

        MeTest.tapAround(screen, "Sofia Rossi", R.id.item_cl);
        assertTrue(StartTest.shownTab(activity) instanceof OthersHomepageFragment);
        assertEquals(1505, StartTest.shownTab(activity).requireArguments().getLong("userId"));
        MeTest.waitForText(screen, "Photos of the old town");
    }
}
