/*
 * Data holder pairing a title and message with a connection flag that defaults to false.
 */
package com.brabeno.videoline.event;

public class ConnectedEvent {
    public String title;
    public String msg;
    public boolean isConnected;
}
