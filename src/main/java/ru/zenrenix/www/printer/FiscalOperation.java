/*
 * A plain holder for one order's fiscal receipt data, with public fields and no behaviour. Its
 * string fields start empty rather than null, so readers need no null checks unless code assigns
 * null. The numeric fields start at zero and fiscSuccess starts false.
 */
package ru.zenrenix.www.printer;

/** The fiscal receipt of an order as the cash register gives it. */
public class FiscalOperation {

    public boolean fiscSuccess;
    public int orderId;
    public int kind;
    public long completeTime;
    public int taxation;
    public float taxSum;
    public int taxRate;
    public String commodityName = "";
    public String organizationVatin = "";
    public String organizationName = "";
    public String organizationAddress = "";
    public String ofdVatin = "";
    public String ofdName = "";
    public String fnsUrl = "";
    public String operatorName = "";
    public String registrationNumber = "";
    public String fiscalNumber = "";
    public String serialNumber = "";
    public int shiftNumber;
    public int checkNumber;
    public String fiscalDocumentSign = "";
    public String fiscalDocumentNumber = "";
    public String clientEmail = "";
    public String clientPhone = "";
    public String receiptUrl = "";
    public String printCheckData = "";
}
