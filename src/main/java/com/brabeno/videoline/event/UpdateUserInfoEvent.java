/*
 * Field-free base event; CuckooCashEvent extends it, so observers that accept it also accept that
 * subclass.
 */
package com.brabeno.videoline.event;

public class UpdateUserInfoEvent {
}
