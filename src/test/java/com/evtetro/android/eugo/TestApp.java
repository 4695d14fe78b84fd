package com.evtetro.android.eugo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;

import com.evtetro.backend.BackendStandIn;
import com.garrinia.standin.CardServerStandIn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in the app is pointed at, and waiting for replies. */
public final class TestApp {

    private TestApp() {
    }

    /**
     * Starts the backend and card server stand-ins once per JVM and points the app at them, with
     * the card server's signing key; must run before the app is created (@BeforeClass).
     */
    public static synchronized void startBackend() throws IOException {
        if (System.getProperty("evtetro.api.url") == null) {
            System.setProperty("evtetro.api.url", BackendStandIn.start(0).url());
        }
        if (System.getProperty("mom.base.url") == null) {
            CardServerStandIn card = CardServerStandIn.start(0);
            System.setProperty("mom.sm2.key", card.privateKeyHex());
            System.setProperty("mom.base.url", card.url());
        }
    }

    /** Signs a seed user in as the login code does: token and user in CacheUtil and UserInfo. */
    static User logIn(long id) {
        User user = new User();
        user.userId = String.valueOf(id);
        user.token = "token-" + id;
        CacheUtil.setUser(user);
        CacheUtil.setToken(user.token);
        UserInfo.getInstance().setmUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
