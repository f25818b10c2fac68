/*
 * Carries six unread counts, one per message-tab row, as ints that default to 0 until set. No
 * total is kept, so a combined badge must add the fields itself; for example, fans 3 plus praise 2
 * gives 5.
 */
package com.brabeno.videoline.bean.info;

/**
 * Unread counts shown on the message tab rows.
 */
public class UnReadMegInfo {
    private int system_message;
    private int subscribe;
    private int fans;
    private int praise;
    private int contacts;
    /**
     * comment is a count like the others here; it holds no comment content.
     */
    private int comment;

    public int getSystem_message() {
        return system_message;
    }

    public void setSystem_message(int system_message) {
        this.system_message = system_message;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getContacts() {
        return contacts;
    }

    public void setContacts(int contacts) {
        this.contacts = contacts;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}
