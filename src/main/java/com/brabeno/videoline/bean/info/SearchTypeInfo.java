package com.brabeno.videoline.bean.info;

/**
 * A search tab (type user, video, online or music, with its title) or a hot search word.
 */
public class SearchTypeInfo {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
