package com.evtetro.android.eugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.chat.ChatRoomActivity;
import com.evtetro.android.eugo.activity.ui.home.HomeFragment;
import com.evtetro.android.eugo.activity.ui.login.LoginActivity;
import com.evtetro.android.eugo.activity.ui.me.FansFragment;
import com.evtetro.android.eugo.activity.ui.message.ConversationListFragment;
import com.evtetro.android.eugo.activity.ui.message.MessageCommentFragment;
import com.evtetro.android.eugo.activity.ui.message.MessageLikeFragment;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.router.LHRouter;
import com.evtetro.backend.BackendStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The Messages tab and chat: conversation list, header entries, chat room, inboxes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** The chat client outlives a test; each test starts logged out of it, as after a logout. */
    @Before
    public void logOutOfChat() {
        chatLogout();
    }

    static void chatLogout() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Signs in as a seed user as the login code does (token, cached user, UserInfo); leaves the chat. */
    static User signIn(long id) {
        chatLogout();
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement row : seed.getAsJsonArray("users")) {
            if (row.getAsJsonObject().get("id").getAsLong() == id) {
                User user = new Gson().fromJson(row, User.class);
                user.userId = String.valueOf(id);
                CacheUtil.setToken(user.getToken());
                CacheUtil.setUser(user);
                UserInfo.getInstance().setmUser(user);
                return user;
            }
        }
        throw new AssertionError("no user " + id);
    }

    /** Opens the chat with an IM user by the route a homepage uses, once the chat login is done. */
    static ChatRoomActivity openChat(Activity from, String imUsername) {
        LHRouter.builder("launcher", "chatroomactivity").query("conversationId", imUsername)
                .query("isCrossApp", true).query("chatType", 1).start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        TestApp.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("chat") != null);
        shadowOf(chat.getMainLooper()).idle();
        return chat;
    }

    static void send(Activity chat, String text) {
        ((TextView) find(chat.getWindow().getDecorView(), View::isShown, v -> v instanceof android.widget.EditText)).setText(text);
        find(chat.getWindow().getDecorView(), View::isShown, v -> v instanceof TextView && "Send".contentEquals(((TextView) v).getText())).performClick();
        shadowOf(chat.getMainLooper()).idle();
    }

    static View find(View root, java.util.function.Predicate<View> shown, java.util.function.Predicate<View> match) {
        if (match.test(root) && shown.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), shown, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messagesTabLoggedOutLeadsToLoginAndBackToHome() {
        CacheUtil.removeUser();
        CacheUtil.removeToken();
        UserInfo.getInstance().loginOut();
        HomeActivity home = StartTest.startApp();
        home.switchTab(3);
        shadowOf(home.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(home) instanceof ConversationListFragment);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(home.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(home) instanceof HomeFragment);
    }

    @Test
    public void messagesTabListsConversationsAfterTheChatLoginNewestFirstWithUnreadCounts() {
        HomeActivity home = StartTest.startApp();
        signIn(1002);
        send(openChat(home, "eugo1001"), "Hi Mia, Leo here");
        signIn(1003);
        ChatRoomActivity ana = openChat(home, "eugo1001");
        send(ana, "Lunch today?");
        send(ana, "At noon");

        signIn(1001);
        home.switchTab(3);
        View screen = home.getWindow().getDecorView();
        try {
            TestApp.waitFor(() -> TestApp.texts(screen).contains("At noon"));
        } catch (AssertionError e) {
            throw new AssertionError(TestApp.texts(screen).toString());
        }
        List<String> texts = TestApp.texts(screen);
        assertTrue(texts.containsAll(List.of("Messages", "Comments", "Fans", "Likes")));
        int ana1 = texts.indexOf("eugo1003");
        int leo = texts.indexOf("eugo1002");
        assertTrue(texts.toString(), ana1 >= 0 && leo > ana1);
        assertEquals("At noon", texts.get(ana1 + 1));
        assertEquals("2", texts.get(ana1 + 3));
        assertEquals("Hi Mia, Leo here", texts.get(leo + 1));
        assertEquals("1", texts.get(leo + 3));
        assertEquals("eugo1001", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void headerEntriesOpenCommentsLikesAndFans() {
        signIn(1001);
        HomeActivity home = StartTest.startApp();
        home.switchTab(3);
        shadowOf(home.getMainLooper()).idle();
        int[] entries = {R.id.comments, R.id.likes, R.id.fans};
        Class<?>[] screens = {MessageCommentFragment.class, MessageLikeFragment.class, FansFragment.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            shadowOf(home.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(StartTest.shownTab(home)));
            home.onBackPressed();
            shadowOf(home.getMainLooper()).idle();
            assertTrue(StartTest.shownTab(home) instanceof ConversationListFragment);
        }
    }
}
