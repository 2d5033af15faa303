/*
 * The app's client of the payment gateway, an outside service that keeps each driver's bank cards
 * and virtual accounts. Whether the app may use it, and its address, come with the dispatch
 * server's payment settings (Network.Head.PAYMENT_SETTINGS). It speaks HTTP with JSON answers
 * under "drivers/{login}/" of that address; the requests run off the main thread and every answer
 * comes back on it.
 */
package ru.zenrenix.www.PayGate;

import android.app.Activity;
import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.Storage.BankCard.BankCard;
import ru.zenrenix.www.SubjectWrapper;
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccount;
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccounts;
import ru.zenrenix.www.utils.Logger;

public class PayGateAPI {

    /** Whether the gateway serves this app, as the dispatch server says. */
    public static boolean isCanUse = false;

    private static PayGateSettings settings = new PayGateSettings(false, false, 0, "");

    /** The gateway's address, as the dispatch server names it, ending with "/". */
    private static String address = "";

    private static final OkHttpClient client = new OkHttpClient();

    public static boolean isCanUse() {
        return isCanUse;
    }

    public static PayGateSettings getSettings() {
        return settings;
    }

    public static void setSettings(PayGateSettings gatewaySettings, String gatewayAddress) {
        settings = gatewaySettings;
        address = gatewayAddress.endsWith("/") ? gatewayAddress : gatewayAddress + "/";
    }

    public interface IBankCardListener {
        void onResult(boolean isSuccess, BankCard bankCard);
    }

    /** The answers to getBankCards and deleteBankCard. */
    public static final PublishSubject<SubjectWrapper> bankCardsCreateSubject = PublishSubject.create();

    public static final PublishSubject<DeleteCardResult> bankCardsDeleteSubject = PublishSubject.create();

    public static void getBankCards(Activity activity) {
        call(request("cards"), json -> {
            List<BankCard> cards = new ArrayList<>();
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                cards.add(card(data.getJSONObject(i)));
            }
            return cards;
        }, (code, cards) -> bankCardsCreateSubject.onNext(new SubjectWrapper(cards != null, cards)));
    }

    public static void deleteBankCard(Activity activity, String id) {
        call(request("cards/" + id).delete(), json -> json,
                (code, answer) -> bankCardsDeleteSubject.onNext(new DeleteCardResult(answer != null, code >= 500)));
    }

    /**
     * Adds the card the driver typed: the gateway answers with the card, unauthorized until the
     * driver confirms it on the web form (authUrl) or with the amount the gateway charged.
     */
    public static void authorization(Context context, BankCard bankCard, IBankCardListener listener) {
        RequestBody form = new FormBody.Builder().add("phone", bankCard.phone).add("email", bankCard.email)
                .add("number", bankCard.cardNumber).add("owner", bankCard.owner).add("date", bankCard.date)
                .add("cvv", bankCard.cvv).build();
        call(request("cards").post(form), json -> card(json.getJSONObject("data")),
                (code, card) -> listener.onResult(card != null, card != null ? card : bankCard));
    }

    public static void authorizationFinishCode(Activity activity, BankCard bankCard, String code, IBankCardListener listener) {
        call(request("cards/" + bankCard.id + "/confirm").post(new FormBody.Builder().add("code", code).build()),
                json -> card(json.getJSONObject("data")),
                (status, card) -> listener.onResult(card != null, card != null ? card : bankCard));
    }

    public static void getVirtualAccounts(Context context, Function2<Boolean, VirtualAccounts, Unit> callback) {
        call(request("accounts"), json -> VirtualAccounts.parse(json, Preferences.getLogin()),
                (code, accounts) -> callback.invoke(accounts != null, accounts));
    }

    public static void createVirtualAccount(Context context, String phone, Function2<Boolean, VirtualAccount, Unit> callback) {
        call(request("accounts").post(new FormBody.Builder().add("phone", phone).build()),
                json -> VirtualAccount.parse(json.getJSONObject("data")),
                (code, account) -> callback.invoke(account != null, account));
    }

    public static void deleteVirtualAccount(Context context, String id, Function2<Boolean, Object, Unit> callback) {
        call(request("accounts/" + id).delete(), json -> json, (code, answer) -> callback.invoke(answer != null, answer));
    }

    public static void pathVirtualAccount(Context context, String id, boolean enabled, Function2<Boolean, Object, Unit> callback) {
        call(request("accounts/" + id).patch(new FormBody.Builder().add("enabled", String.valueOf(enabled)).build()),
                json -> json, (code, answer) -> callback.invoke(answer != null, answer));
    }

    /** The text of the gateway's card agreement; empty when it does not answer. */
    static void getAgreementText(Consumer<String> callback) {
        call(new Request.Builder().url(address + "agreement"), json -> json.getString("text"),
                (code, text) -> callback.accept(text != null ? text : ""));
    }

    private static Request.Builder request(String path) {
        return new Request.Builder().url(address + "drivers/" + Preferences.getLogin() + "/" + path);
    }

    private static BankCard card(JSONObject json) throws JSONException {
        BankCard card = new BankCard();
        card.id = json.getString("id");
        card.cardNumber = json.getString("number");
        card.brand = json.getString("brand");
        card.authorized = json.getBoolean("authorized");
        card.authUrl = json.getString("auth_url");
        return card;
    }

    private interface Parser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    private interface Answer<T> {
        /** The HTTP status (0: no answer) and the parsed answer, null unless the gateway did it. */
        void onAnswer(int code, T result);
    }

    private static <T> void call(Request.Builder request, Parser<T> parser, Answer<T> answer) {
        Schedulers.io().scheduleDirect(() -> {
            int code = 0;
            T result = null;
            try (Response response = client.newCall(request.build()).execute()) {
                code = response.code();
                if (response.isSuccessful()) {
                    result = parser.parse(new JSONObject(response.body().string()));
                }
            } catch (IOException | JSONException e) {
                Logger.error(e);
            }
            int status = code;
            T parsed = result;
            AndroidSchedulers.mainThread().scheduleDirect(() -> answer.onAnswer(status, parsed));
        });
    }
}
