/*
 * Holds a string id, an integer follow state and a notify flag.
 */
package com.brabeno.videoline.event;

public class FollowEvent {
    public String id;
    public int is_follow;
    public boolean notify;
}
