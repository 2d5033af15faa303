/*
 * Turns a Zello SDK Contact into a flat display model: whether a contact is selected, its name, a
 * status line, whether talking is allowed, and a status icon id. parse is the only entry point. It
 * builds a fresh instance and fills the fields only when the contact has a non-empty name. It
 * picks the icon first through setStatusDrawableId, then chooses the status text and canTalk by
 * contact type. The private helpers map status and type to resource ids and localized strings.
 */
package ru.zenrenix.www.zello;

import android.content.Context;

import com.zello.sdk.Contact;
import com.zello.sdk.ContactStatus;
import com.zello.sdk.ContactType;

import ru.zenrenix.www.R;

public class AppZelloContact {

    /**
     * These defaults are what callers get for an unnamed contact: nothing selected, empty texts,
     * no talking and icon id 0.
     */
    public boolean selected = false;
    public String displayName = "";
    public String contactStatus = "";
    public boolean canTalk = false;
    public int imgContactStatus = 0;

    public static AppZelloContact parse(final Context context, final Contact contact){
        String contactName = contact.getName();

        AppZelloContact appZelloContact = new AppZelloContact();

        // A null or empty name means no contact is selected. For example, a name of length 0 gives
        // selected false, and every other field keeps its default.
        appZelloContact.selected = contactName != null && contactName.length() > 0;

        if(appZelloContact.selected){

            ContactType contactType = contact.getType();
            ContactStatus contactStatus = contact.getStatus();

            appZelloContact.displayName = contact.getDisplayName();
            // The icon is set for every named contact before the type switch. Types outside the
            // four cases leave canTalk false and contactStatus empty.
            appZelloContact.setStatusDrawableId(contactStatus, contactType);

            switch (contactType) {
                case USER:
                case GATEWAY:
                    appZelloContact.canTalk = contactStatus != ContactStatus.OFFLINE;
                    // A non-empty custom status message wins over the generic status text. Users
                    // and gateways can talk in any state except OFFLINE, including BUSY and
                    // STANDBY.
                    appZelloContact.contactStatus = (contact.getStatusMessage() != null && contact.getStatusMessage().length() != 0) ? contact.getStatusMessage() : appZelloContact.getStatusText(context, contactStatus);
                    break;
                case CHANNEL:
                    if(contactStatus == ContactStatus.AVAILABLE) {
                        appZelloContact.canTalk = true;
                        appZelloContact.contactStatus = context.getString(R.string.status_channel_users_count, contact.getUsersCount());
                    }
                    else{
                        appZelloContact.contactStatus = appZelloContact.getStatusText(context, contactStatus);
                    }
                    break;
                case GROUP:
                    int activeUsersCount = contact.getUsersCount();
                    // A group can talk only when it is available and has at least one active user.
                    // For example, AVAILABLE with 3 of 10 users active formats both counts into
                    // the text. AVAILABLE with 0 active users falls through to the offline text.
                    if(contactStatus == ContactStatus.AVAILABLE && activeUsersCount > 0) {
                        appZelloContact.canTalk = true;
                        int usersCount = contact.getUsersTotal();
                        appZelloContact.contactStatus = String.format(context.getString(R.string.status_group_users_count), activeUsersCount, usersCount);
                    }
                    else {
                        // Any other group state is shown as offline, whatever the actual status
                        // is.
                        appZelloContact.contactStatus = appZelloContact.getStatusText(context, ContactStatus.OFFLINE);
                    }
                    break;
            }
        }

        return appZelloContact;
    }


    /**
     * Gateways and groups get their online icon regardless of status; only users and channels vary
     * by status.
     */
    private void setStatusDrawableId(ContactStatus status, ContactType type){
        switch (type) {
            case USER:
                this.imgContactStatus = getUserStatusDrawableId(status);
                break;
            case GATEWAY:
                this.imgContactStatus = R.drawable.gateway_online;
                break;
            case CHANNEL:
                this.imgContactStatus = getChannelStatusDrawableId(status);
                break;
            case GROUP:
                this.imgContactStatus = R.drawable.group_online;
                break;
            default:
                this.imgContactStatus = R.drawable.user_offline;
                break;
        }
    }

    private int getUserStatusDrawableId(ContactStatus status){
        switch (status) {
            case STANDBY:
                return R.drawable.user_standby;
            case AVAILABLE:
                return R.drawable.user_online;
            case BUSY:
                return R.drawable.user_busy;
            default:
                // OFFLINE, CONNECTING and any other status share the offline user icon.
                return R.drawable.user_offline;
        }
    }

    private int getChannelStatusDrawableId(ContactStatus status){
        switch (status) {
            case AVAILABLE:
                return R.drawable.channel_online;
            default:
                return R.drawable.channel_offline;
        }
    }

    private String getStatusText(Context context, ContactStatus contactStatus){
        switch (contactStatus) {
            case STANDBY:
                return context.getString(R.string.status_standby);
            case AVAILABLE:
                return context.getString(R.string.status_online);
            case BUSY:
                return context.getString(R.string.status_busy);
            case CONNECTING:
                return context.getString(R.string.status_connecting);
            default:
                // This branch is the fallback, so unlisted statuses read as offline.
                return context.getString(R.string.status_offline);
        }
    }


}
