package ru.zenrenix.www.Storage.BankCard;

import android.content.Context;

/**
 * A bank card of the driver at the payment gateway; the same card when the ids are equal.
 * An unauthorized card is confirmed on the gateway's web form (authUrl) or by an amount.
 */
public class BankCard {
    public String id = "";
    public String cardNumber = "";
    public String brand = "";
    public boolean authorized;
    public String authUrl = "";
    public boolean isDelete;

    /** What the driver typed to add the card; the card's own data stay empty on the gateway's web form. */
    public String phone = "";
    public String email = "";
    public String owner = "";
    public String date = "";
    public String cvv = "";

    public BankCard() {
    }

    public BankCard(CharSequence phone, CharSequence email) {
        this.phone = phone.toString();
        this.email = email.toString();
    }

    public BankCard(CharSequence phone, CharSequence email, CharSequence cardNumber, CharSequence owner,
                    CharSequence date, CharSequence cvv) {
        this(phone, email);
        this.cardNumber = cardNumber.toString().replace(" ", "");
        this.owner = owner.toString();
        this.date = date.toString();
        this.cvv = cvv.toString();
    }

    public boolean isWebForm() {
        return !authUrl.isEmpty();
    }

    public void copyData(BankCard card) {
        cardNumber = card.cardNumber;
        brand = card.brand;
        authorized = card.authorized;
        authUrl = card.authUrl;
    }

    public String getBrand(Context context) {
        return brand;
    }

    public String getTitle(Context context) {
        return cardNumber;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BankCard && ((BankCard) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
