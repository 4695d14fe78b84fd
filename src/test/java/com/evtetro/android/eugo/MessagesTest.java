/*
 * Robolectric tests cover the Messages tab, tab index 3: its login guard, conversation list,
 * header entries, the ChatRoomActivity screen and the comments and likes inboxes. One test plays
 * several users: signIn closes the chat screens this class opened and logs the EMClient chat
 * client out, then writes a seed user's token and data into CacheUtil and UserInfo. openChatScreen
 * takes the chat intent the router started, builds the activity with Robolectric, and records its
 * controller so closeChats can destroy it. Messages are sent through the chat UI as one user and
 * checked as another after a new sign-in. A predicate-based find locates the shown views to type
 * into or tap.
 */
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

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The Messages tab and chat: conversation list, header entries, chat room, inboxes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The backend is started once for the class, before the first test.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** The chat client outlives a test; each test starts logged out of it, as after a logout. */
    /** Chat screens opened by a test; closed after it, as a user leaves them. */
    private static final List<ActivityController<ChatRoomActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void logOutOfChat() {
        // Each test starts with no chat session, whatever the test before it left.
        chatLogout();
    }

    @After
    public void leaveChats() {
        closeChats();
    }

    static void closeChats() {
        for (ActivityController<ChatRoomActivity> chat : opened) {
            // Screens a test already destroyed itself, as the draft check does, are skipped, so
            // none is destroyed twice.
            if (!chat.get().isDestroyed()) {
                chat.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    static void chatLogout() {
        // The callback ignores the result. The idle below runs whatever the logout posts to the
        // main thread before the caller goes on.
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

    /** Signs in as a seed user as the login code does (token, cached user, UserInfo), after leaving the chat. */
    static User signIn(long id) {
        // Chat screens are closed and the chat client logged out before the cached user changes,
        // so nothing from the previous user's session is left open.
        closeChats();
        chatLogout();
        // The users array comes from the seed.json resource in the backend class's package; each
        // row is matched on its numeric id.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                BackendStandIn.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement row : seed.getAsJsonArray("users")) {
            if (row.getAsJsonObject().get("id").getAsLong() == id) {
                User user = new Gson().fromJson(row, User.class);
                // userId is set from the id as a string, replacing whatever value Gson read from
                // the row.
                user.userId = String.valueOf(id);
                CacheUtil.setToken(user.getToken());
                CacheUtil.setUser(user);
                // The token is cached first, then the user, then UserInfo, the same three places
                // login fills.
                UserInfo.getInstance().setmUser(user);
                return user;
            }
        }
        // An id with no seed row fails the test here instead of going on with no one signed in.
        throw new AssertionError("no user " + id);
    }

    /** Opens the chat with an IM user by the route a homepage uses, once the chat login is done. */
    static ChatRoomActivity openChat(Activity from, String imUsername) {
        // The activity is also recorded in opened, so it is torn down after the test or at the
        // next signIn.
        return openChatScreen(from, imUsername).get();
    }

    static ActivityController<ChatRoomActivity> openChatScreen(Activity from, String imUsername) {
        // The router only starts an intent, and Robolectric does not launch it. The intent is
        // taken from the shadow and built into a controller; setup takes it through create, start
        // and resume.
        LHRouter.builder("launcher", "chatroomactivity").query("conversationId", imUsername)
                .query("isCrossApp", true).query("chatType", 1).start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        opened.add(controller);
        // The chat fragment is added asynchronously, so the fragment tagged "chat" is polled
        // before the looper is idled and the screen used.
        TestApp.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("chat") != null);
        shadowOf(controller.get().getMainLooper()).idle();
        return controller;
    }

    static void send(Activity chat, String text) {
        ((TextView) find(chat.getWindow().getDecorView(), View::isShown, v -> v instanceof android.widget.EditText)).setText(text);
        find(chat.getWindow().getDecorView(), View::isShown, v -> v instanceof TextView && "Send".contentEquals(((TextView) v).getText())).performClick();
        shadowOf(chat.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        find(activity.getWindow().getDecorView(), View::isShown, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    static String input(Activity chat) {
        return ((TextView) find(chat.getWindow().getDecorView(), View::isShown, v -> v instanceof android.widget.EditText)).getText().toString();
    }

    static View find(View root, java.util.function.Predicate<View> shown, java.util.function.Predicate<View> match) {
        // A root must pass both tests. If it fails, its children are still searched, but in a
        // hidden group none of them pass isShown either.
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
        // The cached user, the token and UserInfo are all cleared so the tab sees no login at all.
        CacheUtil.removeUser();
        CacheUtil.removeToken();
        UserInfo.getInstance().loginOut();
        HomeActivity home = StartTest.startApp();
        home.switchTab(3);
        shadowOf(home.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(home) instanceof ConversationListFragment);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled login result makes the app leave the Messages tab for HomeFragment.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(home.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(home) instanceof HomeFragment);
    }

    @Test
    public void messagesTabListsConversationsAfterTheChatLoginNewestFirstWithUnreadCounts() {
        HomeActivity home = StartTest.startApp();
        signIn(1002);
        // Two other users write to IM user eugo1001: seed user 1002 sends one message, then 1003
        // sends two, so 1003's conversation is the newer.
        send(openChat(home, "eugo1001"), "Hi Mia, Leo here");
        signIn(1003);
        ChatRoomActivity ana = openChat(home, "eugo1001");
        send(ana, "Lunch today?");
        send(ana, "At noon");

        signIn(1001);
        home.switchTab(3);
        View screen = home.getWindow().getDecorView();
        try {
            // The error is replaced by the full list of shown texts so a failure shows what the
            // list held.
            TestApp.waitFor(() -> TestApp.texts(screen).contains("At noon"));
        } catch (AssertionError e) {
            throw new AssertionError(TestApp.texts(screen).toString());
        }
        List<String> texts = TestApp.texts(screen);
        assertTrue(texts.containsAll(List.of("Messages", "Comments", "Fans", "Likes")));
        // In the tests, IM names pair with seed ids, e.g. 1001 with eugo1001. Each row reads name,
        // last message, one more text, then the unread count three texts after the name: "2" for
        // the two-message conversation listed first, "1" for the older one below it.
        int ana1 = texts.indexOf("eugo1003");
        int leo = texts.indexOf("eugo1002");
        assertTrue(texts.toString(), ana1 >= 0 && leo > ana1);
        assertEquals("At noon", texts.get(ana1 + 1));
        assertEquals("2", texts.get(ana1 + 3));
        assertEquals("Hi Mia, Leo here", texts.get(leo + 1));
        assertEquals("1", texts.get(leo + 3));
        // Opening the tab as seed user 1001 logs the chat client in as eugo1001.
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
        // entries and screens are parallel arrays. Each tap must show the matching screen, and
        // back must return to the conversation list before the next entry.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            shadowOf(home.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(StartTest.shownTab(home)));
            home.onBackPressed();
            shadowOf(home.getMainLooper()).idle();
            assertTrue(StartTest.shownTab(home) instanceof ConversationListFragment);
        }
    }

    @Test
    public void chatRoomSendsTextPictureAndVideoRecallsAndKeepsADraftAndTheOtherUserSeesThem() throws Exception {
        HomeActivity home = StartTest.startApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        signIn(1001);
        ActivityController<ChatRoomActivity> screen = openChatScreen(home, "eugo1002");
        ChatRoomActivity chat = screen.get();
        View root = chat.getWindow().getDecorView();

        // A blank message is not sent, so no conversation with eugo1002 exists yet and
        // getConversation returns null.
        send(chat, "   ");
        assertEquals(null, EMClient.getInstance().chatManager().getConversation("eugo1002"));
        send(chat, "Hello Leo");
        send(chat, "Oops, wrong chat");
        assertTrue(TestApp.texts(root).containsAll(List.of("Hello Leo", "Oops, wrong chat")));

        java.io.File picture = new java.io.File(chat.getCacheDir(), "p.png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // "+" opens the extension panel. "Picture" then starts an ACTION_GET_CONTENT request,
        // answered with the three-byte file's URI.
        tap(chat, "+");
        tap(chat, "Picture");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        java.io.File video = new java.io.File(chat.getCacheDir(), "v.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{4, 5, 6});
        tap(chat, "Video");
        List<ShadowActivity.IntentForResult> pickers = new java.util.ArrayList<>();
        for (ShadowActivity.IntentForResult started; (started = shadowOf(chat).getNextStartedActivityForResult()) != null; ) {
            if ("video/*".equals(started.intent.getType())) {
                pickers.add(started);
            }
        }
        assertEquals(1, pickers.size());
        pick = pickers.get(0);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        shadowOf(chat.getMainLooper()).idle();
        assertTrue(TestApp.texts(root).contains("[Video]"));

        ((View) find(root, View::isShown, v -> v instanceof TextView && "Oops, wrong chat".contentEquals(((TextView) v).getText()))
                .getParent()).performLongClick();
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem recall = menu.getMenu().findItem(R.id.action_chat_recall);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(recall);
        shadowOf(chat.getMainLooper()).idle();
        assertFalse(TestApp.texts(root).contains("Oops, wrong chat"));

        ((TextView) find(root, View::isShown, v -> v instanceof android.widget.EditText)).setText("See you at six");
        chat.onBackPressed();
        screen.pause().stop().destroy();
        assertEquals("See you at six", input(openChat(home, "eugo1002")));

        signIn(1002);
        ChatRoomActivity leo = openChat(home, "eugo1001");
        List<String> seen = TestApp.texts(leo.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Hello Leo", "[Video]")));
        assertFalse(seen.contains("Oops, wrong chat"));
        // As the other user, the conversation holds three messages, text, image and video, in
        // order; the recalled text is gone. The first is a received message.
        List<com.hyphenate.chat.EMMessage> messages = EMClient.getInstance().chatManager().getConversation("eugo1001").getAllMessages();
        assertEquals(List.of(com.hyphenate.chat.EMMessage.Type.TXT, com.hyphenate.chat.EMMessage.Type.IMAGE,
                com.hyphenate.chat.EMMessage.Type.VIDEO), messages.stream().map(com.hyphenate.chat.EMMessage::getType).collect(java.util.stream.Collectors.toList()));
        assertEquals(com.hyphenate.chat.EMMessage.Direct.RECEIVE, messages.get(0).direct());
    }

    /** Opens the Messages tab's comments or likes inbox and waits for a row with the text. */
    static View inbox(HomeActivity home, int entry, String text) {
        // Works from any tab: switch to Messages, tap the header entry, and wait on the view of
        // the fragment then shown.
        home.switchTab(3);
        shadowOf(home.getMainLooper()).idle();
        home.findViewById(entry).performClick();
        shadowOf(home.getMainLooper()).idle();
        View screen = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains(text));
        return screen;
    }

    /** The list row showing the text. */
    static View row(View screen, String text) {
        View view = find(screen, View::isShown, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        // Climbs to the view whose parent is the RecyclerView, the list item itself. The text must
        // be shown and inside a RecyclerView, or this throws.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void commentsInboxListsCommentsOnMyContentAndLikesAndRepliesReachTheCommenters() throws Exception {
        // Seed user 1002 comments on article 2001 through the API before seed user 1001 signs in,
        // so the inbox lists this newer comment above the older one.
        PostTest.post("token-1002", "commentArticlePublish", "{\"articleId\":2001,\"content\":\"Is the park open at night?\"}");
        signIn(1001);
        HomeActivity home = StartTest.startApp();
        View comments = inbox(home, R.id.comments, "Where was this filmed?");
        View screen = comments;
        List<String> texts = TestApp.texts(screen);
        assertTrue(texts.contains("Is the park open at night?") && texts.indexOf("Is the park open at night?") < texts.indexOf("Where was this filmed?"));
        assertTrue(texts.containsAll(List.of("Ana Souza", "Leo Park")));

        row(screen, "Where was this filmed?").findViewById(R.id.zan_img).performClick();
        // The row is found again on each poll, since the list may rebind it after the like; the
        // heart's drawable turns red once the like is saved.
        TestApp.waitFor(() -> shadowOf(((android.widget.ImageView) row(comments, "Where was this filmed?").findViewById(R.id.zan_img))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_msg_heart_red);

        row(screen, "Is the park open at night?").findViewById(R.id.reply_btn).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input_message)).setText("Until ten");
        dialog.findViewById(R.id.confirm).performClick();
        TestApp.waitFor(() -> "Success".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The toast is reset so the wait after the second reply is not passed by this reply's
        // "Success".
        org.robolectric.shadows.ShadowToast.reset();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row(screen, "Is the park open at night?").getParent();
        // Scrolling to the last item makes the list bind the bottom row, which may not be on
        // screen yet.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> TestApp.texts(comments).contains("Lovely light on the water"));
        row(screen, "Lovely light on the water").findViewById(R.id.reply_btn).performClick();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input_message)).setText("At the harbour at dawn");
        dialog.findViewById(R.id.confirm).performClick();
        TestApp.waitFor(() -> "Success".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The second reply answers the video comment tapped, not the article comment replied to first.
        assertTrue(PostTest.post("token-1001", "commentVideoSecondList", "{\"videoId\":3001,\"commentId\":1,\"pageIndex\":1,\"pageSize\":10}")
                .contains("At the harbour at dawn"));
        home.onBackPressed();

        signIn(1002);
        // Seed user 1002 now sees both replies to its comments, with the replier named.
        screen = inbox(home, R.id.comments, "At the harbour at dawn");
        assertTrue(TestApp.texts(screen).contains("Until ten"));
        assertTrue(TestApp.texts(screen).contains("Mia Chen"));
        home.onBackPressed();
        signIn(1003);
        // Seed user 1003 sees the like given above in its likes inbox.
        screen = inbox(home, R.id.likes, "Mia Chen");
        assertTrue(TestApp.texts(screen).contains("liked your video"));
    }

    @Test
    public void likesInboxListsLikesOnMyContentAndATapOpensTheArticleOrTheVideo() {
        signIn(1001);
        HomeActivity home = StartTest.startApp();
        View screen = inbox(home, R.id.likes, "and 1 others liked your article");
        List<String> texts = TestApp.texts(screen);
        // The text after the liker's name says what was liked, here a video.
        assertEquals(List.of("Ana Souza", "liked your video"), texts.subList(texts.indexOf("Ana Souza"), texts.indexOf("Ana Souza") + 2));

        // The row that sums up several likes opens the article's detail screen with its id, 2001.
        row(screen, "and 1 others liked your article").performClick();
        shadowOf(home.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(home) instanceof com.evtetro.android.eugo.activity.ui.detail.NewsDetailFragment);
        assertEquals(2001L, StartTest.shownTab(home).requireArguments().getLong("articleId"));
        home.onBackPressed();
        shadowOf(home.getMainLooper()).idle();
        // The shown likes screen is looked up again after back, instead of reusing the view read
        // before the article opened.
        View likes = StartTest.shownTab(home).requireView();
        TestApp.waitFor(() -> TestApp.texts(likes).contains("liked your video"));
        row(likes, "liked your video").performClick();
        shadowOf(home.getMainLooper()).idle();
        assertTrue(StartTest.shownTab(home) instanceof com.evtetro.android.eugo.activity.ui.video.ShortVideoDetailFragment);
        assertEquals("3001", StartTest.shownTab(home).requireArguments().getString("videoId"));
    }

    @Test
    public void tappingAConversationOpensItsChatAndClearsItsUnreadMark() {
        HomeActivity home = StartTest.startApp();
        signIn(1002);
        send(openChat(home, "eugo1003"), "Ping from Leo");
        signIn(1003);
        home.switchTab(3);
        View screen = home.getWindow().getDecorView();
        TestApp.waitFor(() -> TestApp.texts(screen).contains("Ping from Leo"));
        // The conversation's row shows an unread count of 1 before the tap and none after it.
        assertTrue(TestApp.texts(row(screen, "Ping from Leo")).contains("1"));
        row(screen, "Ping from Leo").performClick();
        shadowOf(home.getMainLooper()).idle();
        assertFalse(TestApp.texts(row(screen, "Ping from Leo")).contains("1"));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is started with the other user's IM name as conversationId.
        assertEquals("eugo1002", chat.getStringExtra("conversationId"));
    }

    @Test
    public void recallIsOfferedOnlyForMyOwnMessagesOfTheLastTwoMinutes() {
        HomeActivity home = StartTest.startApp();
        signIn(1003);
        // The message from 1003 arrives in 1001's chat as a received one, so it is never offered
        // for recall.
        send(openChat(home, "eugo1001"), "Recall me not");
        signIn(1001);
        ChatRoomActivity chat = openChat(home, "eugo1003");
        send(chat, "Old news");
        EMClient.getInstance().chatManager().getConversation("eugo1003").getLastMessage()
                .setMsgTime(System.currentTimeMillis() - 121_000);
        send(chat, "Fresh news");
        View root = chat.getWindow().getDecorView();
        for (String text : List.of("Recall me not", "Old news", "Fresh news")) {
            ((View) find(root, View::isShown, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).getParent())
                    .performLongClick();
            boolean offered = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_chat_recall) != null;
            // The message text is the assertion's message. Recall must be offered only for the
            // fresh message that 1001 sent.
            assertEquals(text, text.equals("Fresh news"), offered);
        }
    }
}
