/*
 * Stand-in for the Zello push-to-talk client SDK (com.zello.sdk), which drives the Zello app
 * installed on the phone; neither the SDK nor the app can be had here. Only the members that
 * zello/ZelloManager and its App* classes call, kept in memory by Sdk.
 */
package com.zello.sdk;

import java.util.ArrayList;
import java.util.List;

/** The contact list of the signed-in user. */
public class Contacts {
    final List<Contact> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public Contact getItem(int index) {
        return items.get(index);
    }
}
