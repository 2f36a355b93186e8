/*
 * Robolectric tests for the recruiter's chat and conversation list, run against the Backend fake
 * server and its chat service. setUp logs in a recruiter and adds a seeker to the store. A
 * separate EMClient logged in as that seeker then sends messages that the app's screens receive.
 * The tests cover sending, paging back through history, unread counts, opening and deleting
 * conversations, and a login elsewhere. They also cover the quick replies that the chat stores in
 * MMKV.
 */
package com.jaldevex.duke.ui.main.message;

import static com.jaldevex.duke.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jaldevex.duke.Backend;
import com.jaldevex.duke.R;
import com.jaldevex.duke.ui.main.MainActivity;
import com.jaldevex.duke.ui.main.message.chat.ChatActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Store store;
    private JsonObject recruiter;
    private JsonObject seeker;

    @Before
    public void setUp() throws Exception {
        store = Backend.server().store;
        recruiter = Backend.login(1);
        recruiter.addProperty("nickName", "王经理");
        recruiter.addProperty("companyName", "渡客科技有限公司");
        // The seeker's number is a fixed prefix plus 1000 plus the current user count; with 5
        // users it gives 13200001005.
        seeker = store.addUser("1320000" + (1000 + store.users.size()), "x", 0);
        seeker.addProperty("nickName", "小张");
    }

    /**
     * Kept so a test can close the chat on purpose before messages arrive.
     */
    private ActivityController<ChatActivity> controller;

    private ChatActivity chat() throws InterruptedException {
        controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", seeker.get("id").getAsString())).setup();
        ChatActivity chat = controller.get();
        // The adapter appears only after the history load, so returning before it is set would
        // make row counts read -1.
        Backend.await(() -> ((ListView) chat.findViewById(R.id.list_view)).getAdapter() != null);
        return chat;
    }

    private static int rows(ListView list) {
        // Returns -1 when there is no adapter yet, so no wait on a real count can pass too early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The job seeker's own device, logged in to the chat server. */
    private EMClient seekerDevice() {
        EMClient device = new EMClient();
        device.login(seeker.get("hxUserName").getAsString(), seeker.get("hxPassword").getAsString(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // Throwing turns a failed seeker login into a test failure instead of messages
                // that never arrive.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return device;
    }

    /** A message from the job seeker's device, with the attributes the app writes. */
    private void seekerSays(EMClient device, String text) {
        // The body is fixed; the screens read the text from the message_content attribute, as the
        // paging test reads it back.
        EMMessage message = EMMessage.createTxtSendMessage("内容", recruiter.get("hxUserName").getAsString());
        message.setAttribute("hx_user", seeker.get("hxUserName").getAsString());
        message.setAttribute("user_id", seeker.get("id").getAsString());
        message.setAttribute("nick_name", "小张");
        message.setAttribute("user_type", "0");
        message.setAttribute("message_content", text);
        message.setAttribute("to_hx_user", recruiter.get("hxUserName").getAsString());
        message.setAttribute("to_user_id", recruiter.get("id").getAsString());
        message.setAttribute("to_nick_name", "王经理");
        device.chatManager().sendMessage(message);
    }

    @Test
    public void chatSendsReceivesAndPagesBack() throws Exception {
        ChatActivity chat = chat();
        assertEquals("小张", ((TextView) chat.findViewById(R.id.topbar_title_tv)).getText().toString());
        ListView list = chat.findViewById(R.id.list_view);
        click(chat, R.id.send_tv);
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.edit_tv)).setText("你好，方便聊聊吗");
        click(chat, R.id.send_tv);
        // The recruiter's own message becomes the first row.
        Backend.await(() -> rows(list) == 1);

        EMClient device = seekerDevice();
        // Twenty-two replies plus the first message make 23 in all, but the list first shows only
        // 20.
        for (int i = 0; i < 22; i++) {
            seekerSays(device, "回复" + i);
        }
        Backend.await(() -> rows(list) == 20);
        SwipeRefreshLayout refresh = chat.findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Backend.await(() -> rows(list) == 23);
        // After paging back all 23 rows are loaded with the oldest first, so index 22 holds the
        // last reply, "回复21".
        EMMessage newest = (EMMessage) list.getAdapter().getItem(22);
        assertEquals("回复21", newest.getStringAttribute("message_content", ""));
    }

    @Test
    public void conversationsListUnreadCountsOpenAndDelete() throws Exception {
        chat();
        // Destroying the chat first means the next two messages arrive with no open chat and stay
        // unread.
        controller.pause().stop().destroy();
        EMClient device = seekerDevice();
        seekerSays(device, "在吗");
        seekerSays(device, "我想应聘");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.list_view);
        Backend.await(() -> rows(list) == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小张", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The row shows the latest message text and a timestamp in the form yyyy-MM-dd HH:mm:ss.
        assertEquals("我想应聘", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home counts both unread messages in its badge.
        assertEquals("2", ((TextView) home.findViewById(R.id.unreadTxt)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.unreadTxt).getVisibility());

        row.findViewById(R.id.item_layout).performClick();
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(seeker.get("hxUserName").getAsString(),
                ((com.jaldevex.duke.model.ImUserModel) open.getSerializableExtra("to_user")).hxUserName);
        // the chat opened from the list keeps the session the list logged in
        ChatActivity opened = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // Both waiting messages load into the chat opened from the row.
        Backend.await(() -> rows(opened.findViewById(R.id.list_view)) == 2);

        row.findViewById(R.id.delete_layout).performClick();
        // Deleting the row removes the conversation from the list.
        Backend.await(() -> rows(list) == 0);
    }

    @Test
    public void loginOnAnotherDeviceClosesTheList() throws Exception {
        chat();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // A second client logging in as the recruiter pushes the app's session off; its errors are
        // ignored here because only the app's reaction is checked.
        new EMClient().login(recruiter.get("hxUserName").getAsString(), recruiter.get("hxPassword").getAsString(), new EMCallBack() {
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
        // The list shows its error layout, finishes, and says so in a toast.
        Backend.await(() -> messages.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertTrue(messages.isFinishing());
        assertEquals("帐号在其他设备登录", ShadowToast.getTextOfLatestToast());
    }

    /** Confirms the quick reply dialog once the click guard has opened again. */
    private static void confirm() {
        // Idling the main looper lets the click guard open before the confirm button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
    }

    @Test
    public void quickRepliesAreAddedEditedAndDeleted() throws Exception {
        ChatActivity chat = chat();
        ListView replies = chat.findViewById(R.id.list_reply);
        click(chat, R.id.quick_reply_tv);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.reply_layout).getVisibility());
        // A new chat starts with six preset replies.
        assertEquals(6, replies.getAdapter().getCount());
        replies.getAdapter().getView(0, null, replies).performClick();
        // Tapping a reply copies its text into the input box.
        assertEquals(replies.getAdapter().getItem(0), ((EditText) chat.findViewById(R.id.edit_tv)).getText().toString());

        click(chat, R.id.add_reply_tv);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_tv)).setText("明天上午十点面试");
        confirm();
        // An added reply goes to the top of the list.
        assertEquals("明天上午十点面试", replies.getAdapter().getItem(0));

        click(chat, R.id.setting_reply_iv);
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.edit_iv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_tv)).setText("明天下午三点面试");
        confirm();
        click(chat, R.id.setting_reply_iv);
        // Index 1 is deleted, which after the add is the first of the presets.
        replies.getAdapter().getView(1, null, replies).findViewById(R.id.delete_iv).performClick();
        // The list is saved as JSON under "bole_reply"; six presets plus one added, less one
        // deleted, leaves six, with the edited reply first.
        List<String> saved = new Gson().fromJson(MMKV.defaultMMKV().decodeString("bole_reply"), new TypeToken<List<String>>() {
        }.getType());
        assertEquals(6, saved.size());
        assertEquals("明天下午三点面试", saved.get(0));
    }
}
