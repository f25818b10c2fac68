/*
 * Marker class with no state; only its type is meaningful to receivers.
 */
package com.brabeno.videoline.event;

public class VideoCallWait {
}
