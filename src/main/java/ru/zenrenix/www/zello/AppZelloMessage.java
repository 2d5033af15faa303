/*
 * Reduces the SDK's incoming and outgoing message objects to one display record with a direction
 * flag, a name, a status line and an icon id. parse fills the record from whichever message is
 * active, and each parseMessage overload writes every display field.
 */
package ru.zenrenix.www.zello;

import android.content.Context;

import com.zello.sdk.MessageIn;
import com.zello.sdk.MessageOut;

import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Utils;

public class AppZelloMessage {

    public boolean incoming = false;
    public boolean outgoing = false;
    public String displayName = "";
    public String status = "";
    public int imageID = 0;

    public static AppZelloMessage parse(final Context context, final MessageIn messageIn, final MessageOut messageOut){
        AppZelloMessage appZelloMessage = new AppZelloMessage();

        // Outgoing takes precedence when both messages are active. If neither is active, both
        // flags stay false and the fields keep their empty defaults.
        if(messageOut.isActive())
            appZelloMessage.parseMessage(context, messageOut);
        else if(messageIn.isActive())
            appZelloMessage.parseMessage(context, messageIn);

        return appZelloMessage;
    }

    private AppZelloMessage parseMessage(final Context context, final MessageIn messageIn){
        this.incoming = messageIn.isActive();
        this.displayName = messageIn.getFrom().getDisplayName();
        String authorName = messageIn.getAuthor().getDisplayName();
        if(!Utils.isEmpty(authorName))
            this.displayName += " \\ " + authorName;
        this.status = context.getString(R.string.message_receiving);
        this.imageID = R.drawable.message_in;
        return this;
    }

    private AppZelloMessage parseMessage(final Context context, final MessageOut messageOut){
        this.outgoing = messageOut.isActive();
        this.displayName = messageOut.getTo().getDisplayName();
        // The status shows the connecting text while the outgoing message is still connecting, and
        // the sending text otherwise.
        this.status = context.getString(messageOut.isConnecting() ? R.string.message_connecting : R.string.message_sending);
        this.imageID = R.drawable.message_out;
        return this;
    }
}
