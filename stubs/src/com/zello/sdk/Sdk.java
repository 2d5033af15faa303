/*
 * Stand-in for the Zello push-to-talk client SDK (com.zello.sdk), which drives the Zello app
 * installed on the phone; neither the SDK nor the app can be had here. Only the members that
 * zello/ZelloManager and its App* classes call, kept in memory by Sdk.
 */
package com.zello.sdk;

import android.app.Activity;

/**
 * The link to the Zello app. onCreate binds it (the app is then available); a sign-in to a network
 * signs the user in at once and gives him that network's channel as his one contact; the talk
 * button sends to the selected contact while it is held. Each change is told through Events.
 */
public class Sdk {
    private Events events;
    private final AppState appState = new AppState();
    private final Contacts contacts = new Contacts();
    private Contact selectedContact = new Contact();
    private final MessageOut messageOut = new MessageOut();

    public void onCreate(String packageName, Activity activity, Events events) {
        this.events = events;
        appState.available = true;
        appStateChanged();
    }

    public void onDestroy() {
        events = null;
        appState.available = false;
    }

    public void setAutoRun(boolean autoRun) {
    }

    public void setAutoConnectChannels(boolean autoConnect) {
    }

    public void signIn(String network, String username, String password) {
        if (!appState.available) {
            return;
        }
        appState.signedIn = true;
        contacts.items.clear();
        contacts.items.add(new Contact(network, ContactType.CHANNEL, ContactStatus.AVAILABLE, 1));
        appStateChanged();
        if (events != null) {
            events.onContactsChanged();
        }
    }

    public void signOut() {
        appState.signedIn = false;
        contacts.items.clear();
        selectedContact = new Contact();
        appStateChanged();
    }

    public void setStatus(Status status) {
        appState.status = status;
        appStateChanged();
    }

    public void getAppState(AppState state) {
        appState.copyTo(state);
    }

    public Contacts getContacts() {
        return contacts;
    }

    public void getSelectedContact(Contact contact) {
        selectedContact.copyTo(contact);
    }

    public void setSelectedContact(Contact contact) {
        selectedContact = contact;
        if (events != null) {
            events.onSelectedContactChanged();
        }
    }

    public void beginMessage() {
        if (appState.signedIn && selectedContact.name != null) {
            messageOut.active = true;
            selectedContact.copyTo(messageOut.to);
            messageStateChanged();
        }
    }

    public void endMessage() {
        messageOut.active = false;
        messageStateChanged();
    }

    public void getMessageIn(MessageIn message) {
    }

    public void getMessageOut(MessageOut message) {
        message.active = messageOut.active;
        messageOut.to.copyTo(message.to);
    }

    private void appStateChanged() {
        if (events != null) {
            events.onAppStateChanged();
        }
    }

    private void messageStateChanged() {
        if (events != null) {
            events.onMessageStateChanged();
        }
    }
}
