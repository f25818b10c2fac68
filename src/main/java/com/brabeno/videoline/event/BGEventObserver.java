/*
 * Callback contract for receiving a user info update event, including its subclasses.
 */
package com.brabeno.videoline.event;

public interface BGEventObserver {

    void onEventMainThread(UpdateUserInfoEvent userInfoEvent);
}
