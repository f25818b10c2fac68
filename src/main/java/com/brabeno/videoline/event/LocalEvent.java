/*
 * Marker class with no state, told apart from other events only by type.
 */
package com.brabeno.videoline.event;

public class LocalEvent {
}
