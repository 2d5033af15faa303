package ru.zenrenix.www.misc;

/** A card payment of an order as the terminal reports it. */
public class PaymentInfo {

    public float amount;
    public String phone = "";
    public String approval = "";
    public String payment = "";
    /** The card's number. */
    public String pan = "";
    public int cardType;
    public String description = "";
    /** Unix seconds. */
    public int date;
    public byte kind;
    public int currency;
    public int paySystemType;
    public int orderId;
}
