/*
 * Field-free marker class; only its type carries meaning to receivers.
 */
package com.brabeno.videoline.event;

public class InitEvent {
}
