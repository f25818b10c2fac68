/*
 * Empty marker class with no fields; its type alone signals the event.
 */
package com.brabeno.videoline.event;

public class SubscribeCallEnd {
}
