/*
 * Empty marker class carrying no data, identified solely by its type.
 */
package com.brabeno.videoline.event;

public class VideoEndEvent {
}
