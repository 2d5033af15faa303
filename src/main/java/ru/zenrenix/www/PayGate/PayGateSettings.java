/*
 * The payment gateway's settings as the dispatch server sends them (Network.Head.PAYMENT_SETTINGS):
 * whether a card is added on the gateway's web form, whether the driver must accept its agreement,
 * and how many cards a driver may hold.
 */
package ru.zenrenix.www.PayGate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class PayGateSettings {
    private final boolean webForm;
    private final boolean useAgreement;
    private final int cardLimit;
    private final String agreementName;

    public PayGateSettings(boolean webForm, boolean useAgreement, int cardLimit, String agreementName) {
        this.webForm = webForm;
        this.useAgreement = useAgreement;
        this.cardLimit = cardLimit;
        this.agreementName = agreementName;
    }

    public boolean isWebForm() {
        return webForm;
    }

    public boolean isUseAgreement() {
        return useAgreement;
    }

    public String getAgreementName() {
        return agreementName;
    }

    /** 0: no limit. */
    public int getCardLimit() {
        return cardLimit;
    }

    /** Asks the gateway for the agreement's text; the handler gets it under "val1", empty when it failed. */
    public void updateCardAgreementText(Context context, Handler handler) {
        PayGateAPI.getAgreementText(text -> {
            Message message = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("val1", text);
            message.setData(data);
            handler.sendMessage(message);
        });
    }
}
