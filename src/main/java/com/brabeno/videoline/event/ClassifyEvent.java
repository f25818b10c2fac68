/*
 * Empty marker class with no fields; its type alone distinguishes the event.
 */
package com.brabeno.videoline.event;

public class ClassifyEvent {
}
