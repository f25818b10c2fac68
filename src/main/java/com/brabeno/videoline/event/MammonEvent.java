/*
 * Carries a single permission flag that defaults to false until assigned.
 */
package com.brabeno.videoline.event;

public class MammonEvent {
    public boolean isPermission;
}
