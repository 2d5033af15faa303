/*
 * Stand-in for the payment gateway's settings (see PayGateAPI): no web form, no agreement, no
 * cards allowed; the agreement text it is asked for is empty.
 */
package ru.zenrenix.www.PayGate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class PayGateSettings {

    public boolean isWebForm() {
        return false;
    }

    public boolean isUseAgreement() {
        return false;
    }

    public String getAgreementName() {
        return "";
    }

    public int getCardLimit() {
        return 0;
    }

    /** Replies at once with an empty text under "val1". */
    public void updateCardAgreementText(Context context, Handler handler) {
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("val1", "");
        message.setData(data);
        handler.sendMessage(message);
    }
}
