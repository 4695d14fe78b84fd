/*
 * Robolectric tests drive the app's card-account tab against a backend started once for the class.
 * Each test signs in as a numbered user, starts HomeActivity on tab 2 and asserts on the text
 * visible in the window. Shared helpers idle the main looper after each click so posted work runs
 * before assertions, and TestApp.waitFor polls for results that arrive from the backend. The user
 * is signed out after each test, so the next one starts signed out. The NFC test replaces IsoDep's
 * shadow with one that passes each command to a card object held in a static field.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.provider.Settings;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.bus.BusHomeFragment;
import com.evtetro.android.eugo.activity.ui.bus.BusLineDetailFragment;
import com.evtetro.android.eugo.activity.ui.bus.BusStopLinesFragment;
import com.evtetro.android.eugo.activity.ui.home.HomeFragment;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.activity.ui.mom.MOMBalanceFragment;
import com.evtetro.android.eugo.activity.ui.mom.MOMICCardDetailFragment;
import com.evtetro.android.eugo.activity.ui.mom.MOMNFCActivity;
import com.evtetro.android.eugo.activity.ui.mom.MOMNFCCardDetailActivity;
import com.evtetro.android.eugo.activity.ui.mom.MOMRechargeFragment;
import com.evtetro.android.eugo.activity.ui.mom.refresh.RefreshRecyclerView;
import com.evtetro.android.eugo.user.UserInfo;
import com.garrinia.standin.TransitCardStandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The MOM tab: card account, payment QR code, balance, recharge, IC card, NFC; bus lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MomTest {

    /**
     * Runs once, before the first test, so every test in the class talks to the same backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    @After
    public void logOut() {
        // Signing out after each test matters because startOnMom(0) needs nobody to be signed in
        // when it starts.
        UserInfo.getInstance().loginOut();
    }

    /** Signs in as the login code does (id 0: stays signed out), starts the app, opens tab 2. */
    static HomeActivity startOnMom(long id) {
        // An id of 0 skips the sign-in, so the tab sees no user; the signed-out test relies on
        // this to reach the login screen.
        if (id != 0) {
            TestApp.logIn(id);
        }
        HomeActivity activity = StartTest.startApp();
        // Tab index 2 is the card-account tab; idling afterwards lets the fragment transaction and
        // any posted UI work run before the caller looks at views.
        activity.switchTab(2);
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task already due on the paused main looper without moving its clock; delayed
        // work, such as a countdown tick, needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(Activity activity) {
        // Collects the text from the activity's decor view; the dialog test reads its texts from
        // the dialog's own view instead.
        return TestApp.texts(activity.getWindow().getDecorView());
    }

    static void waitForText(Activity activity, String text) {
        // Matches substrings, not whole texts, because some views join several labels, as the IC
        // card detail's number and balance line shows.
        TestApp.waitFor(() -> texts(activity).stream().anyMatch(t -> t.contains(text)));
    }

    static void click(Activity activity, int id) {
        // performClick runs the listener at once and the idle then runs what it posted; results
        // that need the backend still need a waitFor after this.
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void signedOutTheTabLeadsToLoginAndBackHomeWithoutIt() {
        HomeActivity activity = startOnMom(0);
        // With no user, opening the tab starts login for a result instead of showing the tab;
        // answering RESULT_CANCELED must bring the home tab back.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof HomeFragment);
    }

    @Test
    public void openingAnAccountShowsItAndAsksToTopUp() {
        HomeActivity activity = startOnMom(1301);
        // User 1301 has no account yet, so the open-account button appears once the backend has
        // replied.
        TestApp.waitFor(() -> activity.findViewById(R.id.mom_pay_open_yk).isShown());
        click(activity, R.id.mom_pay_open_yk);
        // The dialog is found by its tag; its fields show the user's name, identity number and
        // phone, to be confirmed before opening.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MOM_PAY_OPEN_YK_DIALOG");
        assertTrue(TestApp.texts(dialog.requireView()).containsAll(List.of("Aung Min", "12/BAHANA(N)654321", "5551301")));
        dialog.requireView().findViewById(R.id.mom_pay_open_yk_tv).performClick();
        waitForText(activity, "Account name：Aung Min");
        // A new account holds nothing: the payment code is refused with Q024.
        TestApp.waitFor(() -> activity.findViewById(R.id.mom_pay_go_up_pls).isShown());
        assertTrue(texts(activity).contains("Your balance is too low. Please top up."));
        // Once the account shows, the dialog is either being removed or already gone.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        // The account is its own: a number of its own, and nothing in it but its opening.
        waitForText(activity, "Account number：6201000000");
        assertFalse(texts(activity).contains("Account number：6201000000100001"));
        click(activity, R.id.wallet_balance);
        waitForText(activity, "Wallet(0.00)");
        RefreshRecyclerView rows = activity.findViewById(R.id.transaction_rv);
        TestApp.waitFor(() -> rows.getData() != null && rows.getData().size() == 1);
        assertTrue(texts(activity).containsAll(List.of("Type：Account opening", "+0.00")));
    }

    @Test
    public void thePaymentCodeIsRenewedEverySixtySeconds() {
        HomeActivity activity = startOnMom(1302);
        ImageView code = activity.findViewById(R.id.mom_pay_code);
        TestApp.waitFor(() -> code.isShown() && code.getDrawable() != null);
        waitForText(activity, "QR code expires in");
        // Kept by reference: a renewed code is detected as a different Bitmap object, not by
        // comparing pixels.
        Object first = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // idleFor moves the paused looper's clock by 30 s and runs the ticks falling due, so the
        // countdown reads 30 s halfway through a 60 s period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(texts(activity).contains("QR code expires in 30 s"));
        // Another 30 s reaches the end of the period, when a new code is fetched and the count
        // starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestApp.waitFor(() -> ((BitmapDrawable) code.getDrawable()).getBitmap() != first);
        // Either 60 or 59 s is accepted, since whether one tick has run after the reset depends on
        // when the new code lands within the idled time.
        assertTrue(texts(activity).stream().anyMatch(t -> t.matches("QR code expires in 60 s|QR code expires in 59 s")));
        assertTrue(texts(activity).contains("Account name：Su Su"));
    }

    @Test
    public void theBalanceAndTheTransactionsArePaged() {
        HomeActivity activity = startOnMom(1302);
        waitForText(activity, "Account number：6201000000100001");
        // A long press on the account number copies that number.
        activity.findViewById(R.id.account_number).performLongClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The copied text is the bare number, without the label shown beside it.
        assertEquals("6201000000100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity, R.id.wallet_balance);
        assertTrue(StartTest.shownTab(activity) instanceof MOMBalanceFragment);
        waitForText(activity, "Wallet(57.00)");
        RefreshRecyclerView rows = activity.findViewById(R.id.transaction_rv);
        // The first page holds 10 rows.
        TestApp.waitFor(() -> rows.getData() != null && rows.getData().size() == 10);
        assertTrue(texts(activity).containsAll(List.of("-3.00", "Type：Top-up cancelled", "Time：2024-05-10 17:00:00")));
        // Scrolling to the end loads the next page.
        RecyclerView recycler = rows.findViewById(R.id.recycler);
        // Scrolling to the last of the 10 rows triggers the next load, which adds 2 rows for 12 in
        // all.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> rows.getData().size() == 12);
        // Position 11 is the last of the 12 rows; scrolling to it lays out the opening row so its
        // text can be found.
        recycler.scrollToPosition(11);
        waitForText(activity, "Type：Account opening");
        // Coming back to the wallet reads it again from its first page, not the second page twice.
        Fragment wallet = StartTest.shownTab(activity);
        // Capping the fragment at STARTED pauses it and raising it to RESUMED resumes it, as
        // leaving and returning would; commitNow applies each step at once.
        wallet.getParentFragmentManager().beginTransaction().setMaxLifecycle(wallet, Lifecycle.State.STARTED).commitNow();
        wallet.getParentFragmentManager().beginTransaction().setMaxLifecycle(wallet, Lifecycle.State.RESUMED).commitNow();
        // Going back to 10 rows shows that the list was replaced by page one, not added to the 12
        // already held.
        TestApp.waitFor(() -> rows.getData().size() == 10);
    }

    @Test
    public void theRechargeCodeAndClaimingTheBounty() {
        HomeActivity activity = startOnMom(1302);
        waitForText(activity, "Account name：Su Su");
        click(activity, R.id.recharge);
        assertTrue(StartTest.shownTab(activity) instanceof MOMRechargeFragment);
        ImageView code = activity.findViewById(R.id.mom_recharge_code);
        TestApp.waitFor(() -> code.getDrawable() != null);
        // User 1302 starts with 1500 to claim; claiming it brings that to 0 and shows a success
        // toast.
        waitForText(activity, "Available balance: 1500");
        click(activity, R.id.bounty_btn);
        waitForText(activity, "Available balance: 0");
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.bounty_btn);
        // The second claim's reply is asynchronous, so the toast is polled; until it arrives, the
        // earlier Success toast is still the latest.
        TestApp.waitFor(() -> "No bounty to claim".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anIcCardIsLookedUpByNumberWithItsRecordsPaged() {
        HomeActivity activity = startOnMom(1302);
        click(activity, R.id.ic_card);
        click(activity, R.id.mom_pay_search);
        // An empty field is refused before any request, so the toast can be read at once; it uses
        // the same code - message form as backend errors, with an empty code.
        assertEquals(" - Please enter the card number", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.mom_pay_ic_card_et)).setText("3101000012345678");
        click(activity, R.id.mom_pay_search);
        assertTrue(StartTest.shownTab(activity) instanceof MOMICCardDetailFragment);
        // The card number and the balance share one text view, split by a line break.
        waitForText(activity, "Card number：3101000012345678\nBalance：65.00");
        RefreshRecyclerView rows = activity.findViewById(R.id.refresh_view);
        TestApp.waitFor(() -> rows.getData() != null && rows.getData().size() == 10);
        assertTrue(texts(activity).containsAll(List.of("Type：Card payment", "-2.50", "Time：2024-04-13 07:22:30")));
        RecyclerView recycler = rows.findViewById(R.id.recycler);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // A page of 10 and then 3 more, so 13 records in all.
        TestApp.waitFor(() -> rows.getData().size() == 13);
        // Brings the last of the 13 records into view so that its time can be read.
        recycler.scrollToPosition(12);
        waitForText(activity, "Time：2024-04-01 08:00:00");
    }

    @Test
    public void anUnknownIcCardIsRefused() {
        HomeActivity activity = startOnMom(1302);
        click(activity, R.id.ic_card);
        ((EditText) activity.findViewById(R.id.mom_pay_ic_card_et)).setText("3101000000000000");
        click(activity, R.id.mom_pay_search);
        // The backend's refusal shows as its code and message joined by a dash.
        TestApp.waitFor(() -> "C0001 - No such card".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The phone's reader: each command goes to the card held to it. */
    @Implements(IsoDep.class)
    public static class CardOnReader extends ShadowIsoDep {
        /**
         * Static so the test can set the card after Robolectric has created the shadow; it must be
         * set before a tag is delivered, and no test clears it.
         */
        static TransitCardStandIn card;

        @Override
        @Implementation
        protected byte[] transceive(byte[] data) {
            // Each command the app sends goes to the card object, and its reply comes back
            // unchanged, so what is read depends only on how the card was built.
            return card.transceive(data);
        }
    }

    @Test
    @Config(shadows = CardOnReader.class)
    public void aCardIsReadByNfc() {
        // Both the adapter's hardware flag and the package manager's NFC feature are set, so the
        // app's checks see a reader.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        HomeActivity activity = startOnMom(1302);
        click(activity, R.id.ic_card);
        click(activity, R.id.rightBtn);
        // Robolectric does not start the reader screen; its intent is captured here and the
        // activity is built from it below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // Starting with the adapter disabled shows the not-turned-on screen first.
        shadowOf(adapter).setEnabled(false);
        ActivityController<MOMNFCActivity> nfc = Robolectric.buildActivity(MOMNFCActivity.class, started).setup();
        assertTrue(texts(nfc.get()).containsAll(List.of("NFC is not turned on", "Open NFC settings")));
        nfc.get().findViewById(R.id.to_setting).performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(nfc.get()).getNextStartedActivity().getAction());
        shadowOf(adapter).setEnabled(true);
        // Coming back from settings with NFC enabled must update the same activity to the ready
        // text.
        shadowOf(nfc.get()).receiveResult(new Intent(Settings.ACTION_NFC_SETTINGS), Activity.RESULT_OK, null);
        assertTrue(texts(nfc.get()).contains("NFC is ready. Hold the card to the back of the phone."));

        // Amounts are in hundredths: 5000 shows as +50.00 and 250 as -2.50, and the balance shown,
        // 47.50, is their difference.
        CardOnReader.card = new TransitCardStandIn("31010000000012345678", "20230101", "20281231")
                .book(true, 5000, "000000000001", "20240601", "081500")
                .book(false, 250, "000000000021", "20240602", "074010");
        // A mock tag that offers only ISO-DEP, so the app opens it as IsoDep and the shadow above
        // answers its commands.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0);
        // The tag arrives as a new intent to the running reader screen, which then starts the
        // detail activity captured next.
        nfc.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        Intent detail = shadowOf(nfc.get()).getNextStartedActivity();
        Activity card = Robolectric.buildActivity(MOMNFCCardDetailActivity.class, detail).setup().get();
        TestApp.waitFor(() -> texts(card).size() > 3);
        // The text list is passed as the message so that a failure shows what was on screen.
        assertTrue(texts(card).toString(), texts(card).containsAll(List.of("2", "2024-06-02 07:40:10", "-2.50", "+50.00")));
        assertTrue(texts(card).stream().anyMatch(t -> t.contains("Card number：31010000000012345678")
                && t.contains("Card balance：47.50") && t.contains("Valid until：2028-12-31")));
    }

    @Test
    public void withoutNfcTheReaderSaysSo() {
        // Set before the app starts, so the reader screen finds no NFC hardware.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        HomeActivity activity = startOnMom(1302);
        click(activity, R.id.ic_card);
        click(activity, R.id.rightBtn);
        Activity nfc = Robolectric.buildActivity(MOMNFCActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(texts(nfc).contains("This device does not support NFC"));
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyAndBindAPhone() {
        // User 1303 has not verified identity or bound a phone, so the prompt shows in place of
        // the open-account button.
        HomeActivity activity = startOnMom(1303);
        waitForText(activity, "Verify your identity and bind your phone number to open a card account");
        assertTrue(texts(activity).containsAll(List.of("Verify identity", "Bind phone number")));
        assertTrue(!activity.findViewById(R.id.mom_pay_open_yk).isShown());
    }

    @Test
    public void busLinesByNameTheirStopsBothWaysAndTheLinesAtAStop() {
        HomeActivity activity = startOnMom(1302);
        click(activity, R.id.bus_list);
        assertTrue(StartTest.shownTab(activity) instanceof BusHomeFragment);
        waitForText(activity, "YBS 61");
        EditText search = activity.findViewById(R.id.et_search);
        // The rows that showed YBS 1's QR icon show YBS 61, which has none.
        search.setText("61");
        // Sending the search action runs the query as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // YBS 1 vanishing from the screen shows that the filtered list has arrived.
        TestApp.waitFor(() -> !texts(activity).contains("YBS 1"));
        // Index 2 of getCompoundDrawables is the right-hand drawable; null means no icon is left
        // over from the reused row.
        assertEquals(null, ((android.widget.TextView) find(activity.getWindow().getDecorView(), "YBS 61")).getCompoundDrawables()[2]);
        search.setText("36");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitFor(() -> !texts(activity).contains("YBS 61"));
        assertTrue(texts(activity).containsAll(List.of("YBS 36", "Sule - Airport, 6:00-20:00", "Airport - Sule, 6:00-20:00")));
        tapText(activity, "Sule - Airport, 6:00-20:00");
        assertTrue(StartTest.shownTab(activity) instanceof BusLineDetailFragment);
        waitForText(activity, "Myaynigone");
        // The line's two ends, then its stops in order.
        List<String> stops = List.of("Sule Pagoda", "Airport", "Sule Pagoda", "Myaynigone", "Junction Square", "Hledan", "Airport");
        assertEquals(stops, shownOf(activity, stops));
        // Swapping the direction reverses both the two ends and the order of the stops.
        click(activity, R.id.exchange_img);
        TestApp.waitFor(() -> shownOf(activity, stops).get(0).equals("Airport"));
        assertEquals(List.of("Airport", "Sule Pagoda", "Airport", "Hledan", "Junction Square", "Myaynigone", "Sule Pagoda"), shownOf(activity, stops));
        tapText(activity, "Hledan");
        assertTrue(StartTest.shownTab(activity) instanceof BusStopLinesFragment);
        waitForText(activity, "Insein Market - Sule, 5:30-21:00");
        // The stop's lines include both directions of YBS 36 and another line, but YBS 61 must not
        // be among them.
        assertTrue(texts(activity).containsAll(List.of("Hledan", "Sule - Insein Market, 5:30-21:00", "Sule - Airport, 6:00-20:00", "Airport - Sule, 6:00-20:00")));
        assertTrue(!texts(activity).contains("YBS 61"));
    }

    @Test
    public void busStopsByNameAndByStreet() {
        HomeActivity activity = startOnMom(1302);
        click(activity, R.id.bus_list);
        click(activity, R.id.btn_bus_stop);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("market");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(activity, "Insein Market");
        assertTrue(texts(activity).containsAll(List.of("Bogyoke Market", "Bogyoke Aung San Road", "Pabedan")));
        // A street search matches stops by the road they are on; only three of the listed names
        // appear, in this order.
        click(activity, R.id.btn_street);
        search.setText("Pyay");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(activity, "Myaynigone");
        List<String> names = List.of("Junction Square", "Myaynigone", "Airport", "Insein Market", "Bogyoke Market");
        assertEquals(List.of("Junction Square", "Myaynigone", "Airport"), shownOf(activity, names));
    }

    static List<String> shownOf(Activity activity, List<String> among) {
        // Keeps the shown texts found in the list, in screen order and with repeats, so a stop
        // shown twice counts twice; that is how a line's ends and stops form one list.
        return texts(activity).stream().filter(among::contains).toList();
    }

    /** Taps the shown text's nearest clickable parent. */
    static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the first clickable ancestor, since the click may be set on
        // a row rather than on its label; if the text is not found, find returns null and this
        // loop throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // A view that is not shown is skipped along with its children, so only text on screen can
        // match.
        if (!view.isShown()) {
            return null;
        }
        // The whole text must equal the given string; a substring does not match.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth-first, and the first match in child order wins.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aRequestSignedWithAnotherKeyIsRefused() {
        // The current value is saved so the finally block can restore it; with the other key set,
        // the backend refuses the signature on the first request from the tab.
        String key = System.getProperty("mom.sm2.key");
        System.setProperty("mom.sm2.key", "1234567890abcdef1234567890abcdef1234567890abcdef1234567890abcdef");
        try {
            startOnMom(1302);
            TestApp.waitFor(() -> "S001 - Signature verification failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("mom.sm2.key", key);
        }
    }
}
