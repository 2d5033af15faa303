/*
 * Stand-in for the payment gateway client's answer to deleting a bank card (see PayGateAPI).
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
