/*
 * Shows the user's chat conversations, newest first, and opens a chat screen for a tapped entry.
 * On each resume and each pull-to-refresh, it logs in to the chat SDK with credentials cached in
 * AppApplication, or asks the presenter for them. A successful login reaches getImUser and then
 * initData through the handler. SDK connection and message events arrive on listeners and are also
 * routed through the handler, which toggles the error banner or rebuilds the list. The listeners
 * are added once, when the adapter is first created, and removed in onDestroy.
 */
package com.jaldevex.duke.ui.main.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.jaldevex.duke.R;
import com.jaldevex.duke.adapter.MessageAdapter;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.ImUserModel;
import com.jaldevex.duke.ui.main.message.chat.ChatActivity;
import com.jaldevex.duke.utils.ActivityManagerUtils;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MessageActivity extends BaseActivity implements MessageContract.View {
    @Inject
    MessagePresenter mPresenter;

    @BindView(R.id.error_layout)
    LinearLayoutCompat errorLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    private MessageAdapter mAdapter;
    /**
     * Set in getImUser before any initData call; the adapter and both row handlers compare message
     * attributes against it.
     */
    private String mHxName;
    /**
     * The same list object is handed to the adapter once and then refilled in place, so the
     * adapter always sees current data.
     */
    private List<EMConversation> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Injection must come before initView and onResume, because initLogin may call mPresenter.
        initComponent();
        initTitle();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login check runs on every resume, so returning to the screen reloads conversations.
        initLogin();
    }

    private void initComponent() {
        DaggerMessageComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    private void initTitle() {
        new TitleBarManager(this)
                .setTopbarTitle("消息")
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        finish();
                    }
                });
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light
        );
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initLogin();
            }
        });
    }

    private void initLogin() {
        // Cached credentials skip the presenter round trip; both values must be non-empty,
        // otherwise the presenter is asked to load the user.
        if (StringUtils.isNotEmpty(AppApplication.hxAccount) && StringUtils.isNotEmpty(AppApplication.hxPassword)) {
            getImUser(AppApplication.hxAccount, AppApplication.hxPassword);
        } else {
            mPresenter.loadImUser();
        }
    }

    private void initData() {
        refreshLayout.setRefreshing(true);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        list.addAll(loadConversationList());
        // Listeners are registered only when the adapter is first created, so later refreshes
        // don't add them a second time.
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(this, mHxName, list, new MessageAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    // Both sides of the chat are read from custom attributes on the conversation's
                    // last message.
                    EMMessage lastMessage = list.get(position).getLastMessage();
                    ImUserModel fromUser = new ImUserModel();
                    ImUserModel toUser = new ImUserModel();
                    String hx_user = lastMessage.getStringAttribute("hx_user", "");
                    String user_id = lastMessage.getStringAttribute("user_id", "");
                    String avatar = lastMessage.getStringAttribute("avatar", "");
                    String nick_name = lastMessage.getStringAttribute("nick_name", "");
                    String user_info = lastMessage.getStringAttribute("user_info", "");
                    String to_hx_user = lastMessage.getStringAttribute("to_hx_user", "");
                    String to_user_id = lastMessage.getStringAttribute("to_user_id", "");
                    String to_avatar = lastMessage.getStringAttribute("to_avatar", "");
                    String to_nick_name = lastMessage.getStringAttribute("to_nick_name", "");
                    String to_info = lastMessage.getStringAttribute("to_info", "");
                    // fromUser always ends up as the local account. Example: mHxName "a", last
                    // message hx_user "b" and to_hx_user "a" means the local user did not send it,
                    // so the else branch fills fromUser from the to_ fields and toUser from b.
                    if (mHxName.equals(hx_user)) {
                        fromUser.hxUserName = hx_user;
                        fromUser.userId = user_id;
                        fromUser.nickName = nick_name;
                        fromUser.imageUrl = avatar;
                        // A user type of 0 puts the info text in postName on the local side and in
                        // companyName on the peer; any other type swaps the two.
                        if (UserManager.getInstance().getUser().type == 0) {
                            fromUser.postName = user_info;
                            fromUser.userType = "0";
                            toUser.companyName = to_info;
                        } else {
                            fromUser.companyName = user_info;
                            fromUser.userType = "1";
                            toUser.postName = to_info;
                        }
                        toUser.hxUserName = to_hx_user;
                        toUser.userId = to_user_id;
                        toUser.nickName = to_nick_name;
                        toUser.imageUrl = to_avatar;
                    } else {
                        fromUser.hxUserName = to_hx_user;
                        fromUser.userId = to_user_id;
                        fromUser.nickName = to_nick_name;
                        fromUser.imageUrl = to_avatar;
                        if (UserManager.getInstance().getUser().type == 0) {
                            fromUser.postName = to_info;
                            fromUser.userType = "0";
                            toUser.companyName = user_info;
                        } else {
                            fromUser.companyName = to_info;
                            fromUser.userType = "1";
                            toUser.postName = user_info;
                        }
                        toUser.hxUserName = hx_user;
                        toUser.userId = user_id;
                        toUser.nickName = nick_name;
                        toUser.imageUrl = avatar;
                    }
                    Intent intent = new Intent(MessageActivity.this, ChatActivity.class);
                    intent.putExtra("chat_type", 1);
                    intent.putExtra("from_user", fromUser);
                    intent.putExtra("to_user", toUser);
                    startActivity(intent);
                }

                @Override
                public void onDelete(int position) {
                    EMMessage lastMessage = list.get(position).getLastMessage();
                    String hx_user = lastMessage.getStringAttribute("hx_user", "");
                    String to_hx_user = lastMessage.getStringAttribute("to_hx_user", "");
                    // The conversation is keyed by the peer's account, which is whichever side of
                    // the last message isn't the local user.
                    if (mHxName.equals(hx_user)) {
                        EMClient.getInstance().chatManager().deleteConversation(to_hx_user, true);
                    } else {
                        EMClient.getInstance().chatManager().deleteConversation(hx_user, true);
                    }

                    // Rebuilds the list right away so the deleted row disappears.
                    initData();
                }
            });
            listView.setAdapter(mAdapter);
            EMClient.getInstance().addConnectionListener(connectionListener);
            EMClient.getInstance().chatManager().addMessageListener(msgListener);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        refreshLayout.setRefreshing(false);
    }

    private List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList();
        // The SDK's map is iterated while holding its lock; conversations with no messages are
        // skipped because they have no last message time to sort by.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the stack trace is printed and the pairs are returned in their
        // current order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Newest first: times 100 and 200 give 1 when con1 holds 100, so the 200 entry
                // sorts ahead of it.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    private EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(final int error) {
            // The SDK callback may arrive off the main thread, so the toasts and finish calls are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Account removal and a login on another device both close any open chat
                    // screen and then this one; other errors only show a toast that depends on
                    // whether a network is present.
                    if (error == EMError.USER_REMOVED) {
                        ActivityManagerUtils.getInstance().finishActivity(ChatActivity.class);
                        ToastUtils.showShort("帐号已经被移除");
                        finish();
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        ActivityManagerUtils.getInstance().finishActivity(ChatActivity.class);
                        ToastUtils.showShort("帐号在其他设备登录");
                        finish();
                    } else if (NetUtils.hasNetwork(MessageActivity.this)) {
                        ToastUtils.showShort("当前网络不稳定，请重新连接");
                    } else {
                        ToastUtils.showShort("当前网络不可用，请检查网络设置");
                    }
                }
            });
            // Sent for every disconnect reason, so the error banner is shown even when the screen
            // is about to finish.
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * MessageListener
     */
    private EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // New messages only trigger a full reload; the received list itself is not read.
            handler.sendEmptyMessage(3);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }
    };

    private void onConnectionDisconnected() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void onConnectionConnected() {
        errorLayout.setVisibility(View.GONE);
    }

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // a login that answers after the screen is gone registers no listeners
            if (isDestroyed()) {
                return;
            }
            // Codes: 0 shows the error banner, 1 hides it, 2 follows a login and 3 follows new
            // messages; both 2 and 3 rebuild the list.
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case 2:
                    initData();
                    break;
                case 3:
                    initData();
                    break;
            }
        }
    };

    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getImUser(String hxUserName, String hxPassword) {
        // Credentials are stored in statics, so later resumes log in directly without going
        // through the presenter.
        AppApplication.hxAccount = hxUserName;
        AppApplication.hxPassword = hxPassword;
        // Must be set before initData runs, because the adapter and both row handlers match
        // attributes against it.
        mHxName = hxUserName;
        // a session already logged in to this account is used as it is
        if (hxUserName.equals(EMClient.getInstance().getCurrentUser())) {
            handler.sendEmptyMessage(2);
            return;
        }
        //登陆环信通信
        EMClient.getInstance().login(hxUserName, hxPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Goes through the handler so initData runs on the main thread.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(final int code, String error) {
                // On failure the spinner is stopped on the UI thread; the list keeps whatever it
                // showed before.
                ToastUtils.showShort(error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void getDataFail(String status, String message) {
        handleStatus(status, message);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is detached and both SDK listeners are removed before super.onDestroy,
            // so no further events reach this screen.
            mPresenter.detachView();
        }
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
    }
}
