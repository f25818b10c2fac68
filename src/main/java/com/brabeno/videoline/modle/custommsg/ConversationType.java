package com.brabeno.videoline.modle.custommsg;

    public enum ConversationType {
        /**
         * Invalid is declared first, so its ordinal is 0.
         */
        Invalid,  //无效类型
        C2C,      //1V1聊天
        Group,    //群组聊天
        System    //系统聊天
    }
