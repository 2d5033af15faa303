/*
 * Stand-in for the Zello push-to-talk client SDK (com.zello.sdk), which drives the Zello app
 * installed on the phone; neither the SDK nor the app can be had here. Only the members that
 * zello/ZelloManager and its App* classes call, kept in memory by Sdk.
 */
package com.zello.sdk;

/** The message being sent: active while the talk button is held, to the selected contact. */
public class MessageOut {
    boolean active;
    final Contact to = new Contact();

    public boolean isActive() {
        return active;
    }

    public boolean isConnecting() {
        return false;
    }

    public Contact getTo() {
        return to;
    }
}
