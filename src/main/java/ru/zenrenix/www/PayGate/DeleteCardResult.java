/*
 * The payment gateway's answer to deleting a bank card (see PayGateAPI): whether it was done, and
 * whether the gateway failed on its side.
 */
package ru.zenrenix.www.PayGate;

public class DeleteCardResult {
    private final boolean success;
    private final boolean internalError;

    public DeleteCardResult(boolean success, boolean internalError) {
        this.success = success;
        this.internalError = internalError;
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean isInternalError() {
        return internalError;
    }
}
