package com.brabeno.live.bean;

import com.brabeno.videoline.modle.custommsg.CustomMsg; // joined: the live messages' base is CustomMsg (implements inter.ICustomMsg)

public  class CustomLiveMsg extends CustomMsg{
    public CustomLiveMsg() {
        // Every instance built here starts with type 0.
        setType(0);
    }
}
