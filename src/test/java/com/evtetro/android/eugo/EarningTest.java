package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.earning.TransactionFragment;
import com.evtetro.android.eugo.activity.ui.earning.TransactionListFragment;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.eugo.user.UserInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Earnings: the centre with its balances, the transactions by tab, withdrawal, invitations. */
@RunWith(RobolectricTestRunner.class)
public class EarningTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @After
    public void logOut() {
        UserInfo.getInstance().loginOut();
    }

    /** Signs in as the login code does, starts the app and opens the Me tab. */
    static HomeActivity startOnMe(long id) {
        User user = new User();
        user.userId = String.valueOf(id);
        user.token = "token-" + id;
        CacheUtil.setUser(user);
        CacheUtil.setToken(user.token);
        UserInfo.getInstance().setmUser(user);
        HomeActivity activity = StartTest.startApp();
        activity.switchTab(4);
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Taps the Me grid's item with this text, scrolled into view. */
    static void tapGrid(HomeActivity activity, int position, String text) {
        ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.grid_rv)).scrollToPosition(position);
        shadowOf(activity.getMainLooper()).idle();
        tap(activity, text);
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    static void tap(HomeActivity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(HomeActivity activity) {
        return TestApp.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void earningCentreShowsTheBalancesOfTheUser() {
        HomeActivity activity = startOnMe(1201);
        tapGrid(activity, 3, "Creator Center");
        TestApp.waitFor(() -> texts(activity).contains("11800.0"));
        assertTrue(texts(activity).containsAll(List.of("15800.0", "1500.0", "Yesterday: 1000.0", "Yesterday: 500.0")));
    }

    private static LHRecyclerView list(HomeActivity activity, int tab) {
        TransactionFragment transactions = (TransactionFragment) StartTest.shownTab(activity);
        for (Fragment f : transactions.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == new int[]{-1, 0, 1}[tab] && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no list for tab " + tab);
    }

    private static int rows(LHRecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows += list.getAdapter().getItemViewType(i) < 10000 ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void transactionTabsArePagedByType() {
        HomeActivity activity = startOnMe(1201);
        tapGrid(activity, 3, "Creator Center");
        tap(activity, "Bill");
        assertTrue(StartTest.shownTab(activity) instanceof TransactionFragment);
        LHRecyclerView all = list(activity, 0);
        TestApp.waitFor(() -> rows(all) == 10);
        all.scrollBy(0, 100_000);
        TestApp.waitFor(() -> rows(all) > 10);
        assertEquals(15, rows(all));
        tap(activity, "Withdrawals");
        LHRecyclerView withdrawals = list(activity, 2);
        TestApp.waitFor(() -> rows(withdrawals) == 2);
        assertTrue(TestApp.texts(withdrawals).contains("-2000"));
        assertEquals(10, rows(list(activity, 1)));
    }
}
