/*
 * Stand-in for the Zello push-to-talk client SDK (com.zello.sdk), which drives the Zello app
 * installed on the phone; neither the SDK nor the app can be had here. Only the members that
 * zello/ZelloManager and its App* classes call, kept in memory by Sdk.
 */
package com.zello.sdk;

/** What the SDK tells its user; Sdk calls each after the change it names. */
public interface Events {
    void onAppStateChanged();

    void onMessageStateChanged();

    void onAudioStateChanged();

    void onSelectedContactChanged();

    void onLastContactsTabChanged(Tab tab);

    void onContactsChanged();
}
