/*
 * Plain holder for one contact row. id, avatar and user_nickname describe the account, and name
 * holds the address-book entry. No field is checked, so code that shows a label must handle name
 * being empty or null.
 */
package com.brabeno.videoline.bean.info;

/**
 * One contact; name is the address-book name and may be empty.
 */
public class ContactsInfo {
    private String id;
    private String avatar;
    private String user_nickname;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
