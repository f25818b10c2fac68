/*
 * Empty marker class; receivers react to its type, not to any data.
 */
package com.brabeno.videoline.event;

public class PraiseEvent {
}
