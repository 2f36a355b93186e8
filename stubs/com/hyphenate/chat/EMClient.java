/*
 * Stand-in for the Hyphenate IM SDK (native library plus a chat server, neither to be had here).
 * The chat server is played in this process: accounts are made on their first login, and a sent
 * message lands in the conversations of both accounts; a logged-in receiver hears of it through
 * its message listeners.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    /** The chat server's accounts and each account's conversations by the other account. */
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    static final List<EMClient> clients = new ArrayList<>();

    private static EMClient instance;
    String currentUser;
    final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);

    /** This device's client. */
    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** A client of its own, as another device would have. */
    public EMClient() {
        synchronized (EMClient.class) {
            clients.add(this);
        }
    }

    /**
     * Logs in; an account's first login sets its password. A client that is logged in already
     * refuses another login.
     */
    public void login(String username, String password, EMCallBack callBack) {
        synchronized (EMClient.class) {
            if (currentUser != null) {
                callBack.onError(EMError.USER_ALREADY_LOGIN, "已登录");
                return;
            }
            if (!passwords.containsKey(username)) {
                passwords.put(username, password);
            }
            if (!passwords.get(username).equals(password)) {
                callBack.onError(EMError.USER_AUTHENTICATION_FAILED, "用户名或密码错误");
                return;
            }
            currentUser = username;
        }
        // an account is logged in on one device at a time
        for (EMClient other : new ArrayList<>(clients)) {
            if (other != this && username.equals(other.currentUser)) {
                other.currentUser = null;
                for (EMConnectionListener listener : new ArrayList<>(other.connectionListeners)) {
                    listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                }
            }
        }
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    /** The account logged in on this client, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** The conversations of an account, made on first use. */
    static Map<String, EMConversation> conversationsOf(String account) {
        Map<String, EMConversation> map = conversations.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(account, map);
        }
        return map;
    }
}
