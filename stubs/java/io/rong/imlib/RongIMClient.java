/*
 * Stand-in for RongCloud IMLib (not served by any registry here). There is no server: connect
 * takes any non-empty token (the user id is its part before the first '@'), and each message sent
 * goes through its type's encode and (byte[]) constructor as on the wire, so only registered types
 * can be sent; it is then kept in memory under its conversation and handed to the receive listener
 * and to the views that show the conversations.
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {
    private static RongIMClient instance = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private String currentUserId;
    private int lastMessageId;

    public enum ErrorCode { NOT_CONNECTED, UNKNOWN_MESSAGE_TYPE }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    private RongIMClient() {
        registerType(TextMessage.class);
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** A new process's client: no user, no messages, only the built-in message types. */
    public static void init(Context context, String appKey) {
        instance = new RongIMClient();
        receiveListener = null;
    }

    public static void connect(String token, ConnectCallback callback) {
        String userId = token == null ? "" : token.split("@")[0];
        if (userId.isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        instance.currentUserId = userId;
        callback.onSuccess(userId);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        instance.registerType(type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    private void registerType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type + " has no @MessageTag");
        messageTypes.put(tag.value(), type);
    }

    public void disconnect() {
        currentUserId = null;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = new Message(type, targetId, currentUserId, content, 0);
        callback.onAttached(message);
        if (currentUserId == null) {
            callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        MessageContent received = decode(message);
        if (received == null) {
            callback.onError(message, ErrorCode.UNKNOWN_MESSAGE_TYPE);
            return;
        }
        Message sent = new Message(type, targetId, currentUserId, received, ++lastMessageId);
        String key = type.getName() + "/" + targetId;
        if (!conversations.containsKey(key)) conversations.put(key, new ArrayList<Message>());
        conversations.get(key).add(sent);
        callback.onSuccess(sent);
        if (receiveListener != null) receiveListener.onReceived(sent, 0);
        notifyChanged();
    }

    /** The content as the receiver reads it: through its registered type; null for a type not registered. */
    private MessageContent decode(Message message) {
        Class<? extends MessageContent> type = messageTypes.get(message.getObjectName());
        if (type == null) return null;
        try {
            return type.getConstructor(byte[].class).newInstance((Object) message.getContent().encode());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The messages of one conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = conversations.get(type.getName() + "/" + targetId);
        return messages == null ? Collections.<Message>emptyList() : new ArrayList<>(messages);
    }

    /** The last message of each conversation of one type, the latest conversation first. */
    public List<Message> getLatestMessages(Conversation.ConversationType type) {
        List<Message> latest = new ArrayList<>();
        for (List<Message> messages : conversations.values()) {
            Message last = messages.get(messages.size() - 1);
            if (last.getConversationType() == type) latest.add(last);
        }
        Collections.sort(latest, (a, b) -> b.getMessageId() - a.getMessageId());
        return latest;
    }

    /** Views of the conversations: each is run after every change (a message sent, a user's info refreshed). */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void notifyChanged() {
        for (Runnable observer : observers) observer.run();
    }
}
