package com.brabeno.live.bean;

public  class CustomLiveMsg extends ICustomMsg{
    public CustomLiveMsg() {
        // Every instance built here starts with type 0.
        setType(0);
    }
}
