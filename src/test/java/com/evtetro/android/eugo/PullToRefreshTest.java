/*
 * Checks that the pull-to-refresh layout inflated from the Me tab's binding calls its refresh
 * handler once for a long downward drag and not at all for a short one. Each test first calls
 * setUp itself. setUp builds a bare activity, installs a handler that counts calls in refreshes,
 * and lays the layout out at 480 by 800 pixels. pull then sends one synthetic gesture through
 * dispatchTouchEvent: a down, ten moves and an up.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.ui.ptrlayout.DefaultRefreshHandler;
import com.android.ui.ptrlayout.LHRefreshLayout;
import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.evtetro.android.eugo.databinding.FragmentMeBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pull-to-refresh layout: a pull past its header calls the refresh handler. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * Counts onRefreshBegin calls. JUnit makes a new instance for each test, so every test starts
     * at zero.
     */
    private int refreshes;
    private LHRefreshLayout layout;

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    private void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Me tab's layout, whose root is the pull-to-refresh layout around the page.
        layout = FragmentMeBinding.inflate(activity.getLayoutInflater()).ptrFrameLayout;
        // The handler overrides only onRefreshBegin to count. Nothing calls refreshComplete until
        // the test does, so the layout stays refreshing after a pull.
        layout.setRefreshHandler(new DefaultRefreshHandler() {
            @Override
            public void onRefreshBegin(LHFrameLayout frame) {
                refreshes++;
            }
        });
        activity.setContentView(layout);
        // Under Robolectric no frame runs, so the explicit measure and layout give the view the
        // 480 by 800 size that its pull distances are judged against.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The moves come in ten equal steps, 10 ms apart. For distance 600, y goes 160, 220, and
        // so on up to 700, so the layout sees a gradual drag rather than one jump.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + distance * i / 10, 0));
        }
        // The up event comes at 120 ms, at the last move's point, and releases the pull where it
        // ended.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void pullPastTheHeaderRefreshesOnce() {
        setUp();
        // A 600-pixel drag is three quarters of the layout's height. It is expected to reach the
        // refresh point and start exactly one refresh.
        pull(600);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        // refreshComplete ends the refreshing state that the counting handler left on.
        layout.refreshComplete();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void shortPullDoesNotRefresh() {
        setUp();
        // A 10-pixel drag stays short of the refresh point, so the handler is never called.
        pull(10);
        assertEquals(0, refreshes);
    }
}
