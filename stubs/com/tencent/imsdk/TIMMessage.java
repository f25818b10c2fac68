// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): a message of elements,
// kept in memory by its conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    // A message made here is an outgoing one; the inbound path marks received ones.
    private boolean self = true;
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Deletes the message from its conversation's local store.
     */
    public boolean remove() {
        return conversation != null && conversation.removeMessage(this);
    }

    void stamp(String sender, boolean self, TIMConversation conversation) {
        this.sender = sender;
        this.self = self;
        this.conversation = conversation;
    }
}
