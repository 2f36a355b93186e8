/*
 * Runs a text chat screen on the Hyphenate (EMClient) SDK, with a panel of saved quick replies
 * that the user can insert, add, edit and delete. onCreate injects the presenter, builds the reply
 * list, then reads both participants from the intent or asks the presenter for them. initConnected
 * then calls getImUser directly when credentials are cached, or asks the presenter otherwise.
 * Login success, incoming messages and a 200 ms timer after each send all post to the main-thread
 * handler, which calls loadHistory to fill the shared message list behind ChatAdapter. Connection
 * and message listeners are added on the first history load and removed in onDestroy.
 */
package com.jaldevex.duke.ui.main.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.tencent.mmkv.MMKV;
import com.jaldevex.duke.R;
import com.jaldevex.duke.activity.OneWebActivity;
import com.jaldevex.duke.adapter.ChatAdapter;
import com.jaldevex.duke.adapter.QuickReplyAdapter;
import com.jaldevex.duke.base.BaseActivity;
import com.jaldevex.duke.dialog.AddQuickReplyDialog;
import com.jaldevex.duke.global.AppApplication;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.model.ImUserModel;
import com.jaldevex.duke.utils.CheckNull;
import com.jaldevex.duke.utils.NoDoubleClickListener;
import com.jaldevex.duke.utils.StringUtils;
import com.jaldevex.duke.utils.TitleBarManager;
import com.jaldevex.duke.utils.ToastUtils;
import com.jaldevex.duke.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ChatActivity extends BaseActivity implements ChatContract.View {
    /**
     * 发送人环信id
     */
    public static final String HX_USER = "hx_user";
    /**
     * 账户id
     */
    public static final String USER_ID = "user_id";
    /**
     * 头像
     */
    public static final String AVATAR = "avatar";
    /**
     * 昵称
     */
    public static final String NICK_NAME = "nick_name";
    /**
     * 用户类型
     */
    public static final String USER_TYPE = "user_type";
    /**
     * 接收人环信id
     */
    public static final String TO_HX_USER = "to_hx_user";
    /**
     * 接收人账户id
     */
    public static final String TO_USER_ID = "to_user_id";
    /**
     * 接收人头像
     */
    public static final String TO_AVATAR = "to_avatar";
    /**
     * 接收人昵称
     */
    public static final String TO_NICK_NAME = "to_nick_name";
    /**
     * 用户信息，0是岗位名称，1是子公司名称
     */
    public static final String USER_INFO = "user_info";
    /**
     * 接收人信息，对应userInfo
     */
    public static final String TO_INFO = "to_info";
    /**
     * 消息内容
     */
    public static final String MESSAGE_CONTENT = "message_content";
    /**
     * 聊天类型
     */
    public static final String CHAT_TYPE = "chat_type";
    /**
     * 发送人信息
     */
    public static final String FROM_USER = "from_user";
    /**
     * 接收人信息
     */
    public static final String TO_USER = "to_user";
    /**
     * Kept as a field so the title can be set later, once the other participant is known in
     * initData or getData.
     */
    private TitleBarManager titleBarManager;
    @Inject
    ChatPresenter mPresenter;
    @BindView(R.id.error_layout)
    LinearLayoutCompat errorLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.send_tv)
    AppCompatTextView sendTv;
    @BindView(R.id.edit_tv)
    EditText editTv;
    @BindView(R.id.emoji_iv)
    AppCompatImageView emojiIv;
    @BindView(R.id.add_iv)
    AppCompatImageView addIv;
    @BindView(R.id.reply_layout)
    LinearLayoutCompat replyLayout;
    @BindView(R.id.quick_reply_tv)
    AppCompatTextView quickReplyTv;
    @BindView(R.id.list_reply)
    ListView listReply;
    @BindView(R.id.add_reply_tv)
    AppCompatTextView addReplyTv;
    @BindView(R.id.setting_reply_iv)
    AppCompatImageView settingReplyIv;
    private ChatAdapter adapter;
    /**
     * Tracks whether the quick-reply panel is visible; quickReplyClick toggles it and sendClick
     * resets it to false.
     */
    private boolean showReply;
    /**
     * Shared with QuickReplyAdapter and changed in place, so notifyDataSetChanged is enough to
     * show edits; saveReplyList persists it as JSON under a key chosen by user type.
     */
    private List<String> replyList;
    private QuickReplyAdapter replyAdapter;
    /**
     * 是否处于编辑状态
     */
    private boolean isSettingReply;
    /**
     * Id of the oldest loaded message, used as the paging cursor; an empty string makes
     * loadMoreMsgFromDB start from the newest message.
     */
    private String startMsgId;
    /**
     * Messages in oldest-first order, the same instance that is handed to ChatAdapter; older pages
     * are inserted at index 0.
     */
    private List<EMMessage> list;
    /**
     * Read from the intent with a default of 1 and turned into an SDK conversation type in
     * loadHistory.
     */
    private int chatType;
    private ImUserModel toUser;
    private ImUserModel fromUser;
    /**
     * Created on the first send, reused for later sends, and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        // Injection runs first so mPresenter exists when initData may call loadData.
        initComponent();
        initTitle();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Detaching stops presenter callbacks from reaching this view after it is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // Undoes the listener registration done in loadHistory when the adapter is first created.
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
    }

    private void initComponent() {
        DaggerChatComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .chatModule(new ChatModule(this))
                .build()
                .inject(this);
    }

    private void initTitle() {
        titleBarManager = new TitleBarManager(this)
                .setTopbarTitle("")
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setTopbarLeftIcon(R.mipmap.arrow_left_white, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                });
    }

    private void initView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull-down pages in older messages: false keeps the current list and loads the messages
        // before its first one.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHistory(false);
            }
        });

        // User type 0 uses the key "qlm_reply" and one default set; any other type uses
        // "bole_reply" and another set. saveReplyList makes the same split, so each type reads
        // back what it wrote.
        if (UserManager.getInstance().getUser().type == 0) {
            String qlmReply = MMKV.defaultMMKV().decodeString("qlm_reply");
            if (StringUtils.isEmpty(qlmReply)) {
                replyList = new ArrayList<>();
                replyList.add("您好，我对这个职位很感兴趣，如方便能否聊一聊？");
                replyList.add("您好，对贵公司很感兴趣，希望能和您聊一聊");
                replyList.add("您好，可以和您聊聊这个岗位的需求吗？");
                replyList.add("您能看看我的资料吗？我对贵公司挺感兴趣的");
                replyList.add("您好，我想和您沟通下这个职位的细节，期待您的回复");
            } else {
                // The stored value is the JSON array of strings written by saveReplyList.
                replyList = new Gson().fromJson(qlmReply, new TypeToken<List<String>>() {
                }.getType());
                if (!CheckNull.checkList(replyList)) {
                    replyList.add("您好，我对这个职位很感兴趣，如方便能否聊一聊？");
                    replyList.add("您好，对贵公司很感兴趣，希望能和您聊一聊");
                    replyList.add("您好，可以和您聊聊这个岗位的需求吗？");
                    replyList.add("您能看看我的资料吗？我对贵公司挺感兴趣的");
                    replyList.add("您好，我想和您沟通下这个职位的细节，期待您的回复");
                }
            }
        } else {
            String boleReply = MMKV.defaultMMKV().decodeString("bole_reply");
            if (StringUtils.isEmpty(boleReply)) {
                replyList = new ArrayList<>();
                replyList.add("您好，请问最近在考虑新的工作机会吗？");
                replyList.add("您好，看了您的简历，方便聊聊吗");
                replyList.add("很高兴认识您，请问您有换一个工作环境的打算吗");
                replyList.add("我们正在寻求并肩奋斗的伙伴，如感兴趣，我们沟通一下？");
                replyList.add("您好，请牢记面试时间和地点，并提前15分钟到场，祝您面试顺利！");
                replyList.add("恭喜您成功入职，接下来的日子要再接再厉，预祝您工作愉快！");
            } else {
                replyList = new Gson().fromJson(boleReply, new TypeToken<List<String>>() {
                }.getType());
                if (!CheckNull.checkList(replyList)) {
                    replyList = new ArrayList<>();
                    replyList.add("您好，请问最近在考虑新的工作机会吗？");
                    replyList.add("您好，看了您的简历，方便聊聊吗");
                    replyList.add("很高兴认识您，请问您有换一个工作环境的打算吗");
                    replyList.add("我们正在寻求并肩奋斗的伙伴，如感兴趣，我们沟通一下？");
                    replyList.add("您好，请牢记面试时间和地点，并提前15分钟到场，祝您面试顺利！");
                    replyList.add("恭喜您成功入职，接下来的日子要再接再厉，预祝您工作愉快！");
                }
            }
        }

        // The adapter receives replyList itself, so the add, set and remove calls below show up
        // after notifyDataSetChanged.
        replyAdapter = new QuickReplyAdapter(this, replyList, isSettingReply, new QuickReplyAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping a reply only copies it into the input with the cursor at the end;
                // nothing is sent until send_tv is pressed.
                editTv.setText(replyList.get(position));
                editTv.setSelection(editTv.getText().toString().length());
                Tools.hideKeyboard(ChatActivity.this);
            }

            @Override
            public void onEditClick(int position) {
                // The dialog is opened with the current text and its position. It hands back an
                // index, where a negative value means a new entry.
                new AddQuickReplyDialog(ChatActivity.this, replyList.get(position),
                        position, new AddQuickReplyDialog.OnClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick(String content, int index) {
                        if (index < 0) {
                            // New entries go to the top of the list, index 0.
                            replyList.add(0, content);
                        } else {
                            replyList.set(index, content);
                        }
                        replyAdapter.notifyDataSetChanged();
                        saveReplyList(replyList);

                        // After a confirmed edit the panel leaves edit mode: the add label and
                        // settings icon are restored, and the adapter gets the flipped flag.
                        addReplyTv.setText("+ 新增常用语");
                        settingReplyIv.setVisibility(View.VISIBLE);
                        isSettingReply = !isSettingReply;
                        replyAdapter.setStatus(isSettingReply);
                    }
                }).initDialog().show();
            }

            @Override
            public void onDeleteClick(int position) {
                replyList.remove(position);
                // saving refills an emptied list with the defaults before the list is told
                saveReplyList(replyList);
                replyAdapter.notifyDataSetChanged();
            }
        });
        listReply.setAdapter(replyAdapter);
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent there are no participants, so nothing is loaded.
        if (intent == null) {
            return;
        }
        chatType = intent.getIntExtra(CHAT_TYPE, 1);
        toUser = (ImUserModel) intent.getSerializableExtra(TO_USER);
        fromUser = (ImUserModel) intent.getSerializableExtra(FROM_USER);

        // When the caller passes both participant models, no fetch is needed. Otherwise the
        // presenter loads them from the "userId" and "objId" extras, and getData continues the
        // setup.
        if (CheckNull.checkModel(toUser) && CheckNull.checkModel(fromUser)) {
            titleBarManager.setTopbarTitle(toUser.nickName);
            initConnected();
        } else {
            mPresenter.loadData(intent.getStringExtra("userId"),
                    intent.getStringExtra("objId"));
        }

        // This runs after initConnected, but any handler message posted there is handled only
        // after onCreate returns, so list exists before loadHistory reads it.
        list = new ArrayList<>();
    }

    private void initConnected() {
        // Credentials cached in AppApplication by an earlier getImUser skip the presenter round
        // trip.
        if (StringUtils.isNotEmpty(AppApplication.hxAccount) && StringUtils.isNotEmpty(AppApplication.hxPassword)) {
            getImUser(AppApplication.hxAccount, AppApplication.hxPassword);
        } else {
            mPresenter.loadImUser();
        }
    }

    /**
     * SDK connection callbacks post what 0 or 1, so the error banner is shown or hidden on the
     * main thread.
     */
    private EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * 监听新消息
     */
    private EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (int i = 0; i < messages.size(); i++) {
                EMMessage message = messages.get(i);
            }
            // Every received batch posts what 2. That reloads the newest page through
            // loadHistory(true) instead of appending the batch to the list.
            handler.sendEmptyMessage(2);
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

    /**
     * With isSend false it pages backward from the oldest shown message. With isSend true it
     * clears the list and reloads the newest page. For example, after paging back to 60 messages,
     * a send or receive resets the list to the latest 20.
     */
    private void loadHistory(boolean isSend) {
        refreshLayout.setRefreshing(true);
        // If list holds messages A..T (A oldest), startMsgId becomes A's id, and up to 20 messages
        // older than A are fetched.
        if (!isSend && CheckNull.checkList(list) && CheckNull.checkModel(list.get(0))) {
            startMsgId = list.get(0).getMsgId();
        } else {
            startMsgId = "";
            list.clear();
        }
        EMChatManager cm = EMClient.getInstance().chatManager();
        EMConversation conversation = cm.getConversation(toUser.hxUserName,
                EaseCommonUtils.getConversationType(chatType), true);
        // Twenty messages are read from the local database per page, so each pull-to-refresh
        // adds at most twenty older messages.
        List<EMMessage> newList = conversation.loadMoreMsgFromDB(startMsgId, 20);
        // Each load clears the unread count of this conversation.
        conversation.markAllMessagesAsRead();
        // When paging finds nothing older, only the spinner stops. When isSend is true, an empty
        // result still continues, so the adapter and listeners get set up.
        if (!CheckNull.checkList(newList) && !isSend) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Prepending keeps the list in oldest-first order.
        list.addAll(0, newList);
        // The adapter is null only on the first successful load, so both SDK listeners are
        // registered once per activity.
        if (adapter == null) {
            adapter = new ChatAdapter(this, fromUser, list, new ChatAdapter.OnClickListener() {
                @Override
                public void onAvatarClick(String userId, String userType) {
                    // An avatar tap asks the presenter for a resume id; getResumeId then opens the
                    // detail page.
                    mPresenter.loadResumeId(userId);
                }
            });
            listView.setAdapter(adapter);
            listView.setSelection(adapter.getCount() - 1);

            EMClient.getInstance().addConnectionListener(connectionListener);
            EMClient.getInstance().chatManager().addMessageListener(msgListener);
        } else {
            adapter.notifyDataSetChanged();
            // After a send the list was cleared, so newList is the whole list, and size minus 1
            // selects the newest row. After paging, it selects the last of the prepended older
            // rows, for example row 19 after 20 were added.
            listView.setSelection(newList.size() - 1);
        }
        refreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.quick_reply_tv)
    public void quickReplyClick() {
        // The keyboard is hidden first so it does not cover the panel being shown.
        Tools.hideKeyboard(this);
        if (showReply) {
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
        }
        showReply = !showReply;
    }

    @OnClick(R.id.send_tv)
    public void sendClick() {
        // Input is trimmed, so text made only of spaces counts as empty and triggers the toast.
        String content = editTv.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入信息");
            return;
        }
        editTv.setText("");
        sendMessage(content);

        // Sending also closes the reply panel and leaves edit mode.
        showReply = false;
        replyLayout.setVisibility(View.GONE);
        isSettingReply = false;
        replyAdapter.setStatus(isSettingReply);
    }

    @OnClick(R.id.add_reply_tv)
    public void addReplyClick() {
        // While editing, this button shows "完成" and ends edit mode. Otherwise it opens an empty
        // dialog to add a reply.
        if (isSettingReply) {
            addReplyTv.setText("+ 新增常用语");
            settingReplyIv.setVisibility(View.VISIBLE);
            isSettingReply = !isSettingReply;
            replyAdapter.setStatus(isSettingReply);
        } else {
            new AddQuickReplyDialog(this, new AddQuickReplyDialog.OnClickListener() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick(String content, int position) {
                    // The add dialog is built without a position, and a negative position puts the
                    // new text at the top.
                    if (position < 0) {
                        replyList.add(0, content);
                    } else {
                        replyList.set(position, content);
                    }
                    replyAdapter.notifyDataSetChanged();
                    saveReplyList(replyList);
                }
            }).initDialog().show();
        }
    }

    @OnClick(R.id.setting_reply_iv)
    public void settingReplyClick() {
        // Entering edit mode hides the settings icon. Edit mode is left again through the
        // add_reply_tv done label, a confirmed edit, or a send.
        if (!isSettingReply) {
            addReplyTv.setText("完成");
            settingReplyIv.setVisibility(View.GONE);
            isSettingReply = !isSettingReply;
            replyAdapter.setStatus(isSettingReply);
        }
    }

    /**
     * The whole list is rewritten as one JSON string on every change, so its order, including
     * entries added at the top, carries over to later launches.
     */
    private void saveReplyList(List<String> list) {
        if (UserManager.getInstance().getUser().type == 0) {
            if (!CheckNull.checkList(list)) {
                replyList.add("您好，我对这个职位很感兴趣，如方便能否聊一聊？");
                replyList.add("您好，对贵公司很感兴趣，希望能和您聊一聊");
                replyList.add("您好，可以和您聊聊这个岗位的需求吗？");
                replyList.add("您能看看我的资料吗？我对贵公司挺感兴趣的");
                replyList.add("您好，我想和您沟通下这个职位的细节，期待您的回复");
            }
            MMKV.defaultMMKV().encode("qlm_reply", new Gson().toJson(list));
        } else {
            if (!CheckNull.checkList(list)) {
                replyList.add("您好，请问最近在考虑新的工作机会吗？");
                replyList.add("您好，看了您的简历，方便聊聊吗");
                replyList.add("很高兴认识您，请问您有换一个工作环境的打算吗");
                replyList.add("我们正在寻求并肩奋斗的伙伴，如感兴趣，我们沟通一下？");
                replyList.add("您好，请牢记面试时间和地点，并提前15分钟到场，祝您面试顺利！");
                replyList.add("恭喜您成功入职，接下来的日子要再接再厉，预祝您工作愉快！");
            }
            MMKV.defaultMMKV().encode("bole_reply", new Gson().toJson(list));
        }
    }

    private void sendMessage(String content) {
        // 消息正文为固定文字，实际内容放在扩展属性中
        EMMessage message = EMMessage.createTxtSendMessage("内容", toUser.hxUserName);
        message.setAttribute(HX_USER, fromUser.hxUserName);
        message.setAttribute(USER_ID, fromUser.userId);
        message.setAttribute(AVATAR, fromUser.imageUrl);
        message.setAttribute(NICK_NAME, fromUser.nickName);
        message.setAttribute(USER_TYPE, fromUser.userType);
        message.setAttribute(MESSAGE_CONTENT, content);

        message.setAttribute(TO_HX_USER, toUser.hxUserName);
        message.setAttribute(TO_USER_ID, toUser.userId);
        message.setAttribute(TO_AVATAR, toUser.imageUrl);
        message.setAttribute(TO_NICK_NAME, toUser.nickName);

        // For userType "0", USER_INFO carries the sender's post name and TO_INFO the receiver's
        // company name. Any other type sends the sender's company name and the receiver's post
        // name.
        if ("0".equals(fromUser.userType)) {
            message.setAttribute(USER_INFO, fromUser.postName);
            message.setAttribute(TO_INFO, toUser.companyName);
        } else {
            message.setAttribute(USER_INFO, fromUser.companyName);
            message.setAttribute(TO_INFO, toUser.postName);
        }

        // sendMessage returns without waiting. After 200 ms the TimerTask, running on the timer's
        // own thread, posts what 3 so that loadHistory runs on the main thread.
        EMClient.getInstance().chatManager().sendMessage(message);
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
            }
        }, 200);
        // The keyboard is closed after each send.
        Tools.hideKeyboard(this);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * Codes 2 and 3 both reload the newest page.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 连接断开
                    onConnectionDisconnected();
                    break;
                case 1: // 连接成功
                    onConnectionConnected();
                    break;
                case 2: // 收到消息
                    loadHistory(true);
                    break;
                case 3:
                    loadHistory(true);
                    break;
                default:
                    break;
            }
        }
    };

    private void onConnectionConnected() {
        errorLayout.setVisibility(View.GONE);
    }

    private void onConnectionDisconnected() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Presenter requests are bracketed by getStart, which shows progress, and getComplete, which
     * hides it.
     */
    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getData(ImUserModel fromUser, ImUserModel toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        titleBarManager.setTopbarTitle(toUser.nickName);
        initConnected();
    }

    @Override
    public void getImUser(String hxAccount, String hxPassword) {
        // Credentials are stored in static fields so later chat screens skip loadImUser.
        AppApplication.hxAccount = hxAccount;
        AppApplication.hxPassword = hxPassword;
        // a session already logged in to this account is used as it is
        if (hxAccount.equals(EMClient.getInstance().getCurrentUser())) {
            handler.sendEmptyMessage(2);
            return;
        }
        EMClient.getInstance().login(hxAccount, hxPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                // A failed login only shows the SDK's error text; no history is loaded and no
                // listeners are registered.
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    public void getResumeId(String resumeId) {
        // Opens the web detail page for the resume id, which is passed both in the query string
        // and as share_id.
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", "人才详情");
        intent.putExtra("jumpUrl", "/company/companyDetals.html?id=" + resumeId);
        intent.putExtra("type", "qlm_detail");
        intent.putExtra("share_id", resumeId);
        startActivity(intent);
    }

    @Override
    public void getDataFail(String code, String message) {
        handleStatus(code, message);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }
}
