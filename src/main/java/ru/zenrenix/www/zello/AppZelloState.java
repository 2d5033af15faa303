/*
 * Maps the SDK's AppState to an availability flag, a busy flag and a readable status line, which
 * toString returns.
 */
package ru.zenrenix.www.zello;

import android.content.Context;

import com.zello.sdk.AppState;
import com.zello.sdk.Status;

import ru.zenrenix.www.R;

public class AppZelloState {

    private String state = "";
    public boolean available = false;
    public boolean isBusy = false;

    public static AppZelloState parse(final Context context, final AppState appState){

        AppZelloState appZelloState = new AppZelloState();

        // Busy is read from the status on its own, independent of the availability checks below.
        appZelloState.isBusy = appState.getStatus() == Status.BUSY;
        // Checks run in priority order: first not installed, then the not-signed-in sub-states.
        // Only a signed-in app is marked available, and in that case state stays empty, so
        // toString returns an empty text.
        if(!appState.isAvailable()){
            appZelloState.state = context.getString(R.string.ptt_app_not_installed);
        }
        else  if(!appState.isSignedIn()) {
            if (appState.isSigningOut()) {
                appZelloState.state = context.getString(R.string.ptt_app_is_signing_out);
            } else if (appState.isWaitingForNetwork()) {
                appZelloState.state = context.getString(R.string.ptt_app_is_waiting_to_reconnect);
            } else if (appState.isReconnecting()) {
                // The reconnecting text has the reconnect timer formatted into it.
                appZelloState.state = context.getString(R.string.ptt_app_is_reconnecting, appState.getReconnectTimer());
            } else {
                appZelloState.state = context.getString(R.string.ptt_app_is_signing_in);
            }
        }
        else{
            appZelloState.available = true;
        }

        return appZelloState;
    }

    @Override
    public String toString() {
        return state;
    }
}
