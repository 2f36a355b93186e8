/*
 * Stand-in for the Hyphenate IM SDK (native library plus a chat server, neither to be had here).
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in account's conversations, and sending.
 */
public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMClient.class) {
            return client.currentUser == null ? new HashMap<String, EMConversation>()
                    : new HashMap<>(EMClient.conversationsOf(client.currentUser));
        }
    }

    /**
     * The conversation with the other account; createIfNotExists makes an empty one.
     */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        // type is ignored here, while the SDK uses it for a conversation it creates.
        synchronized (EMClient.class) {
            Map<String, EMConversation> mine = EMClient.conversationsOf(client.currentUser);
            EMConversation conversation = mine.get(username);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation();
                mine.put(username, conversation);
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        // deleteMessages is ignored here: the whole conversation leaves memory either way, while
        // in the SDK the flag decides whether stored messages are deleted too.
        synchronized (EMClient.class) {
            return EMClient.conversationsOf(client.currentUser).remove(username) != null;
        }
    }

    /**
     * Stores the message in the sender's conversation and, unread, in the receiver's; a receiver
     * logged in on a client hears of it on the main thread.
     */
    public void sendMessage(EMMessage message) {
        // Delivery happens within this call, with no network and none of the SDK's message status
        // callbacks.
        final EMMessage received;
        synchronized (EMClient.class) {
            message.from = client.currentUser;
            getConversation(message.to, EMConversation.EMConversationType.Chat, true).messages.add(message);
            received = EMMessage.createTxtSendMessage(message.content, message.to);
            received.from = message.from;
            received.unread = true;
            received.copyAttributes(message);
            Map<String, EMConversation> theirs = EMClient.conversationsOf(message.to);
            EMConversation conversation = theirs.get(message.from);
            if (conversation == null) {
                conversation = new EMConversation();
                theirs.put(message.from, conversation);
            }
            conversation.messages.add(received);
        }
        for (final EMClient other : new ArrayList<>(EMClient.clients)) {
            if (message.to.equals(other.currentUser)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (EMMessageListener listener : new ArrayList<>(other.chatManager().listeners)) {
                            listener.onMessageReceived(Collections.singletonList(received));
                        }
                    }
                });
            }
        }
    }
}
