/*
 * Drives the earnings screens of the started app under Robolectric, signed in as user 1201 in
 * every test, against a backend that TestApp starts once for the class. The helpers open the Me
 * tab, scroll its grid and tap views found by their shown text, idling the main looper after each
 * action so that posted work runs before the next check. Paged lists are checked by counting
 * adapter rows, then scrolling far down so that a further page loads. Each test ends by logging
 * out, so no session carries over to the next test.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.ptrlayout.recycler.LHRecyclerView;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.earning.AddAccountFragment;
import com.evtetro.android.eugo.activity.ui.earning.BountyFragment;
import com.evtetro.android.eugo.activity.ui.earning.TransactionFragment;
import com.evtetro.android.eugo.activity.ui.earning.WithdrawalFragment;
import com.evtetro.android.eugo.activity.ui.earning.TransactionListFragment;
import com.evtetro.android.eugo.user.UserInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        // Runs after every test, even a failed one. Because startOnMe signs in again each time,
        // the tests do not depend on the order they run in.
        UserInfo.getInstance().loginOut();
    }

    /** Signs in as the login code does, starts the app and opens the Me tab. */
    static HomeActivity startOnMe(long id) {
        TestApp.logIn(id);
        HomeActivity activity = StartTest.startApp();
        // Tab index 4 is the one the helper's comment calls Me. The idle that follows lets that
        // tab's fragment attach and lay out before any lookup.
        activity.switchTab(4);
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Taps the Me grid's item with this text, scrolled into view. */
    static void tapGrid(HomeActivity activity, int position, String text) {
        ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.grid_rv)).scrollToPosition(position);
        // The idle lets RecyclerView bind the item at the given position. This matters because
        // find skips views that are not shown, so an unbound item's text cannot be matched.
        shadowOf(activity.getMainLooper()).idle();
        tap(activity, text);
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    static void tap(HomeActivity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matched text view to its first clickable ancestor. If no shown view has
        // the text, find returns null and the test fails here with a NullPointerException.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles the global main looper, so work that the click handler posted has run before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // This is a depth-first search in child order that skips any subtree that is not shown.
        // With duplicate texts, the earliest view in that order wins.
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
        // The balances arrive asynchronously, so the test waits for one of them before asserting
        // the rest. The figures are the ones the backend holds for user 1201.
        TestApp.waitFor(() -> texts(activity).contains("11800.0"));
        assertTrue(texts(activity).containsAll(List.of("15800.0", "1500.0", "Yesterday: 1000.0", "Yesterday: 500.0")));
    }

    private static LHRecyclerView list(HomeActivity activity, int tab) {
        TransactionFragment transactions = (TransactionFragment) StartTest.shownTab(activity);
        for (Fragment f : transactions.getChildFragmentManager().getFragments()) {
            // Maps the tab index to each child list fragment's "type" argument: tab 0 → -1, tab 1
            // → 0, tab 2 → 1. Fragments without a view are skipped. If no created list matches,
            // the loop ends in the AssertionError below.
            if (f.getArguments().getInt("type") == new int[]{-1, 0, 1}[tab] && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no list for tab " + tab);
    }

    private static int rows(LHRecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only view types below 10000 are counted. For example, ten items of a lower type plus
            // one item of type 10000 or above count as 10.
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
        // Scrolling by 100000 pixels reaches the end of the list, which loads the next page. The
        // 15 asserted below is the first page of 10 plus 5 more rows.
        all.scrollBy(0, 100_000);
        TestApp.waitFor(() -> rows(all) > 10);
        assertEquals(15, rows(all));
        tap(activity, "Withdrawals");
        LHRecyclerView withdrawals = list(activity, 2);
        // Tab 2 maps to type 1. Its list holds two rows, one of which shows the amount -2000.
        TestApp.waitFor(() -> rows(withdrawals) == 2);
        assertTrue(TestApp.texts(withdrawals).contains("-2000"));
        // The tab 1 list is counted without a wait, so this relies on its first page of 10 already
        // being bound once the earlier waits have passed.
        assertEquals(10, rows(list(activity, 1)));
    }

    @Test
    public void withdrawalAsksForAnAmountAndLeadsToAddingAnAccount() {
        HomeActivity activity = startOnMe(1201);
        tapGrid(activity, 3, "Creator Center");
        activity.findViewById(R.id.btn_withdraw).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof WithdrawalFragment);
        RecyclerView accounts = activity.findViewById(R.id.account_rv);
        // Tapping the second account row checks its box and clears the first row's box, so only
        // one account is selected at a time.
        accounts.getChildAt(1).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(((CheckBox) accounts.getChildAt(1).findViewById(R.id.checkbox_item)).isChecked());
        assertFalse(((CheckBox) accounts.getChildAt(0).findViewById(R.id.checkbox_item)).isChecked());
        activity.findViewById(R.id.btn_withdraw).performClick();
        // With the amount field empty, the withdraw button only raises this toast. After 500 is
        // typed, the same button reports Success.
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.amount_num)).setText("500");
        activity.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_add_account).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(activity) instanceof AddAccountFragment);
    }

    @Test
    public void bountyShowsTheCodeCopiesItAndPagesTheInvitedUsers() {
        HomeActivity activity = startOnMe(1201);
        // Grid position 5 holds the Earnings item, which opens BountyFragment rather than the
        // creator centre.
        tapGrid(activity, 5, "Earnings");
        assertTrue(StartTest.shownTab(activity) instanceof BountyFragment);
        TestApp.waitFor(() -> texts(activity).contains("LEO2024"));
        assertTrue(texts(activity).containsAll(List.of("12", "1200")));
        activity.findViewById(R.id.code_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button places the code shown on screen as the first item of the primary clip.
        assertEquals("LEO2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        LHRecyclerView invited = activity.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> rows(invited) == 10);
        invited.scrollBy(0, 100_000);
        TestApp.waitFor(() -> rows(invited) > 10);
        // The 12 rows match the "12" count shown above: a first page of 10, then 2 more after the
        // scroll.
        assertEquals(12, rows(invited));
    }
}
