/*
 * Custom message with no payload whose constructor sets type code 14.
 */
package com.brabeno.videoline.modle.custommsg;

public class CustomMsgVideoCallEnd extends CustomMsg {
    public CustomMsgVideoCallEnd() {
        setType(14);
    }
}
