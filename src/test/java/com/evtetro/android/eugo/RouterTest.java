/*
 * Drives LHRouter both with full router URL strings and with routes built from parts. Through
 * Robolectric's record of started activities, it checks which screen each route starts and which
 * typed extras the intent carries. The first test starts the route from an activity and the second
 * from the application context. In both, getNextStartedActivity returns the intent the router
 * started.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evtetro.android.eugo.activity.BulletActivity;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.router.LHRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router as NewsApplication sets it up: mpyps://router/launcher/... URLs start their screens. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @Test
    public void routerUrlStartsItsScreenWithTheExtras() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LHRouter.builder("mpyps://router/launcher/commonactivity?KEY_CONTENT_FRAGMENT_CLASS_NAME=a.B"
                + "&KEY_CONTENT_FRAGMENT_TITLE_NAME_STR=Help&routerUrl=http%3A%2F%2Fhost%2Fp%3Fq%3D1&isCrossApp=true").start(caller));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(BulletActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a.B", intent.getStringExtra("KEY_CONTENT_FRAGMENT_CLASS_NAME"));
        assertEquals("Help", intent.getStringExtra("KEY_CONTENT_FRAGMENT_TITLE_NAME_STR"));
        assertEquals("http://host/p?q=1", intent.getStringExtra("routerUrl"));
        assertTrue(intent.getBooleanExtra("isCrossApp", false));
    }

    @Test
    public void builtRouteConvertsTypedParameters() {
        // Routing from the application context rather than from an activity checks that the router
        // can start screens without an activity caller.
        Application app = RuntimeEnvironment.getApplication();
        // query takes typed values. If 3 or false were stored as strings, getIntExtra and
        // getBooleanExtra would return their defaults, -1 and true, and the asserts below would
        // fail.
        LHRouter.builder("launcher", "home").query("changePageIndex", 3).query("isCrossApp", false).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("changePageIndex", -1));
        assertFalse(intent.getBooleanExtra("isCrossApp", true));
    }
}
