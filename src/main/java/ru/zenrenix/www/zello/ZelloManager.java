/*
 * Lazily created singleton that owns the Zello SDK session. It binds the SDK to whichever
 * supported app package is installed, signs in with the login from Preferences, and receives SDK
 * callbacks through Events. Each callback re-reads state from the SDK and converts it with
 * AppZelloContact, AppZelloMessage or AppZelloState. The result goes to the single registered
 * IZelloActListener, or becomes a toast for active messages when no listener is set. When no
 * contact is selected, the manager falls back to the first channel in the contact list.
 */
package ru.zenrenix.www.zello;

import android.app.Activity;

import com.zello.sdk.AppState;
import com.zello.sdk.Contact;
import com.zello.sdk.ContactType;
import com.zello.sdk.Events;
import com.zello.sdk.MessageIn;
import com.zello.sdk.MessageOut;
import com.zello.sdk.Sdk;
import com.zello.sdk.Status;
import com.zello.sdk.Tab;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.splash.presentation.StartActivity;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;

public class ZelloManager implements Events{

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ZelloManager instance = null;
    /**
     * Holds the login used for the last sign-in request. It is empty until signInZello sends one,
     * and it is compared with the current preference to detect a changed account.
     */
    private String zelloLogin = "";

    public interface IZelloActListener {
        void updateMessageState(final AppZelloMessage appZelloMessage);
        void updateSelectedContact(final AppZelloContact appZelloContact);
        void updateAppState(final AppZelloState appZelloState);
    }

    private Sdk sdk = new Sdk();
    private IZelloActListener zelloActListener;
    /**
     * Cached app state, refreshed only by updateAppState; selectContact reads it as it stands.
     */
    private AppState appState = new AppState();

    private ZelloManager(){
        zelloActListener = null;

        // Without a start activity the constructor returns early, so this instance gets no
        // onCreate, no auto settings and no sign-in.
        StartActivity startActivity = Core.getStartActivity();
        if(startActivity == null){
            return;
        }

        // The SDK is created only when one of the two packages is installed, and net.loudtalks is
        // preferred when both are. The auto settings and sign-in below still run when neither is
        // installed.
        if(isExistTeleratsia(startActivity) || isExistZello(startActivity))
            sdk.onCreate(isExistZello(startActivity) ? "net.loudtalks" : "net.teleratsia", startActivity, this);

        sdk.setAutoRun(true);
        sdk.setAutoConnectChannels(true);
        signInZello();
    }

    public static ZelloManager getInstance() {
        ZelloManager localInstance = instance;
        if (localInstance == null) {
            synchronized (ZelloManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new ZelloManager();
                }
            }
        }
        return localInstance;
    }

    public void setStatusBusy(boolean isBusy){
        sdk.setStatus(isBusy ? Status.BUSY : Status.AVAILABLE);
    }

    public void setZelloActListener(IZelloActListener zelloActListener) {
        this.zelloActListener = zelloActListener;
    }

    private AppZelloContact getSelectedContact(){
        Contact contact = new Contact();
        sdk.getSelectedContact(contact);
        return AppZelloContact.parse(Core.getApplication(), contact);
    }

    private boolean isContactSelected(){
        // Each call parses a fresh contact from the SDK.
        return getSelectedContact().selected;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        destroy();
    }

    @Override
    public void onAppStateChanged() {
        updateAppState();
    }

    @Override
    public void onMessageStateChanged() {
        updateMessageState();
    }

    @Override
    public void onAudioStateChanged() {

    }

    @Override
    public void onSelectedContactChanged() {
        Contact contact = new Contact();
        sdk.getSelectedContact(contact);
        updateSelectedContact();

        // When nothing is selected, the first channel, if any, is selected.
        if(!isContactSelected()){
            connectToDefChannel();
        }
    }

    @Override
    public void onLastContactsTabChanged(Tab tab) {

    }

    @Override
    public void onContactsChanged() {
        if(!isContactSelected()){
            connectToDefChannel();
        }
    }

    public void signInZello(){
        if(!Preferences.useZello()){
            signOutZello();
            return;
        }

        AppState zelloAppState = new AppState();
        sdk.getAppState(zelloAppState);

        // Nothing is done when a session is active or starting and no different login was
        // requested. For example, on the first call with the app already signed in, zelloLogin
        // stays empty and no sign-in is sent.
        if((zelloAppState.isSignedIn() || zelloAppState.isSigningIn()) && (zelloLogin.equals("") || zelloLogin.equals(Preferences.getLogin())))
                return;

        // A changed login ends the previous session before the new one signs in.
        if(!zelloLogin.equals("") && !zelloLogin.equals(Preferences.getLogin()))
            signOutZello();

        zelloLogin = Preferences.getLogin();
        // Sign-in is skipped when no Zello host is configured, but zelloLogin has already been
        // updated.
        if(!ServerSettings.getZelloHost().isEmpty())
            sdk.signIn(ServerSettings.getZelloHost(), zelloLogin, zelloLogin + "000");
    }

    private void signOutZello(){
        sdk.signOut();
    }

    /**
     * Pressing starts a voice message, and releasing ends it.
     */
    public void onTouchTalk(boolean isTouchTalk){
        if(isTouchTalk)
            sdk.beginMessage();
        else
            sdk.endMessage();
    }

    /**
     * Re-checks sign-in, then pushes app, contact and message state to the listener in that order.
     */
    public void updateZelloAct(){
        signInZello();
        updateAppState();
        updateSelectedContact();
        updateMessageState();
    }

    public void selectContact(Activity activity){
        // The picker opens only when the cached state says the app is signed in.
        if(appState.isSignedIn())
            openContactList(activity);
    }

    private void updateSelectedContact(){
        if(zelloActListener != null)
            zelloActListener.updateSelectedContact(getSelectedContact());
    }

    private void updateMessageState(){
        MessageIn messageIn = new MessageIn();
        sdk.getMessageIn(messageIn);
        MessageOut messageOut = new MessageOut();
        sdk.getMessageOut(messageOut);

        AppZelloMessage appZelloMessage = AppZelloMessage.parse(Core.getApplication(), messageIn, messageOut);
        // With no listener, only active messages appear, as a toast. With a listener, every state,
        // idle included, is forwarded.
        if(zelloActListener == null){
            if(appZelloMessage.incoming || appZelloMessage.outgoing)
                Core.showZelloToast(appZelloMessage.imageID, appZelloMessage.displayName, appZelloMessage.status);
        }
        else
            zelloActListener.updateMessageState(appZelloMessage);

    }

    private void updateAppState(){
        sdk.getAppState(appState);
        AppZelloState appZelloState = AppZelloState.parse(Core.getApplication(), appState);
        if(zelloActListener != null)
            zelloActListener.updateAppState(appZelloState);
    }

    private void destroy(){
        if(sdk != null) {
            sdk.signOut();
            sdk.onDestroy();
        }
    }

    private void openContactList(Activity activity){

        int contactListSize = sdk.getContacts().getCount();
        String[] contactNames = new String[contactListSize];
        // Stays -1 when no name matches, so the spinner opens with nothing preselected. Names are
        // matched case-insensitively, and with duplicate names the last match wins.
        int currentIndexContact = -1;

        for(int i = 0; i <= contactListSize - 1; i++)
        {
            contactNames[i] = sdk.getContacts().getItem(i).getDisplayName();
            if(getSelectedContact().displayName.equalsIgnoreCase(contactNames[i])){
                currentIndexContact = i;
            }
        }

        // An empty contact list shows no dialog.
        if(contactListSize > 0) {
            DialogMsg dialogMsg = new DialogMsg(activity);
            dialogMsg.showSpinner(R.string.select_contact, contactNames, currentIndexContact,
                new DialogMsg.IDialogSpinnerListener() {
                    @Override
                    public boolean onResult(boolean isOk, int codeReturn) {
                        if (isOk)
                            sdk.setSelectedContact(sdk.getContacts().getItem(codeReturn));
                        return isOk;
                    }
                });
        }
    }

    private void connectToDefChannel(){
        int contactListSize = sdk.getContacts().getCount();

        // Selects the first CHANNEL contact in list order, and does nothing if there is none.
        for (int i = 0; i < contactListSize; i++)
            if (sdk.getContacts().getItem(i).getType() == ContactType.CHANNEL) {
                sdk.setSelectedContact(sdk.getContacts().getItem(i));
                break;
            }
    }


    private static boolean isExistZello(final Activity pActivity) {
        return isExistApp(pActivity, "net.loudtalks");
    }

    private static boolean isExistTeleratsia(final Activity pActivity) {
        return isExistApp(pActivity, "net.teleratsia");
    }

    private static boolean isExistApp(final Activity pActivity, String sPackageName) {
        boolean isExist = false;
        try
        {
            // An app counts as installed when it has a launch intent. Any lookup failure is logged
            // and treated as not installed.
            isExist = pActivity.getPackageManager().getLaunchIntentForPackage(sPackageName) != null;
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
        return isExist;
    }

}
