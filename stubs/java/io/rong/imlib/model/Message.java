/*
 * Stand-in for RongCloud IMLib (not served by any registry here): one message of a conversation.
 */
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/**
 * The fields are final and there are no setters, unlike RongCloud's Message, which has setters;
 * sending a message builds a new Message instead.
 */
public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final int messageId;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageContent content, int messageId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.messageId = messageId;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(type, targetId, null, content, 0);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    /** The @MessageTag name of the content's type. */
    public String getObjectName() {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }
}
