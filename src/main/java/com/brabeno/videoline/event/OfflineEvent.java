/*
 * Holds a title and message text, both public and null until assigned.
 */
package com.brabeno.videoline.event;

/**
 * 下线提示
 */
public class OfflineEvent {
    public String title;
    public String msg;
}
