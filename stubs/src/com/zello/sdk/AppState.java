/*
 * Stand-in for the Zello push-to-talk client SDK (com.zello.sdk), which drives the Zello app
 * installed on the phone; neither the SDK nor the app can be had here. Only the members that
 * zello/ZelloManager and its App* classes call, kept in memory by Sdk.
 */
package com.zello.sdk;

/** The state of the Zello app: bound (available), signed in, the user's status. */
public class AppState {
    boolean available;
    boolean signedIn;
    Status status = Status.AVAILABLE;

    void copyTo(AppState state) {
        state.available = available;
        state.signedIn = signedIn;
        state.status = status;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /** Signing in and out takes no time here. */
    public boolean isSigningIn() {
        return false;
    }

    public boolean isSigningOut() {
        return false;
    }

    public boolean isWaitingForNetwork() {
        return false;
    }

    public boolean isReconnecting() {
        return false;
    }

    public int getReconnectTimer() {
        return 0;
    }

    public Status getStatus() {
        return status;
    }
}
