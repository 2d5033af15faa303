/*
 * Stand-in for the Zello push-to-talk client SDK (com.zello.sdk), which drives the Zello app
 * installed on the phone; neither the SDK nor the app can be had here. Only the members that
 * zello/ZelloManager and its App* classes call, kept in memory by Sdk.
 */
package com.zello.sdk;

/** A contact of the signed-in user; a Contact without a name is "none". */
public class Contact {
    String name;
    ContactType type = ContactType.USER;
    ContactStatus status = ContactStatus.OFFLINE;
    int usersCount;
    int usersTotal;

    public Contact() {
    }

    Contact(String name, ContactType type, ContactStatus status, int usersCount) {
        this.name = name;
        this.type = type;
        this.status = status;
        this.usersCount = usersCount;
        this.usersTotal = usersCount;
    }

    void copyTo(Contact contact) {
        contact.name = name;
        contact.type = type;
        contact.status = status;
        contact.usersCount = usersCount;
        contact.usersTotal = usersTotal;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public ContactType getType() {
        return type;
    }

    public ContactStatus getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return "";
    }

    public int getUsersCount() {
        return usersCount;
    }

    public int getUsersTotal() {
        return usersTotal;
    }
}
