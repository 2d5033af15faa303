/*
 * Keeps the user's bank cards in memory in step with the payment gateway, through one lazily
 * created shared instance. init subscribes to the gateway's create and delete subjects, and
 * fetched lists reach setBankCardList on the main thread. That method drops cards missing from the
 * payload, merges the rest in place, records a result code and notifies the listeners. While an
 * update listener is set and a card is still unauthorized, a 15-second timer keeps asking for the
 * list again. Reads first compare the stored login with the current one, and clear and re-fetch
 * the list when they differ.
 */
package ru.zenrenix.www.Storage.BankCard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.PayGate.DeleteCardResult;
import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.PayGate.PayGateSettings;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.SubjectWrapper;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.BankCardWebAct;

public class BankCardStorage {
    // Через это время обновляем ожидаемые карты
    private static final int UPDATE_TIME_IN_MSEC = 15000;

    /**
     * Emits true after each deletion that the gateway reports as successful, so other screens can
     * refresh.
     */
    public static PublishSubject<Boolean> deletedBankCardsSubject = PublishSubject.create();

    public static boolean needAddCard = false;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile BankCardStorage instance;
    /**
     * Static guard that lets only one amount-confirmation dialog be open at a time; the dialog's
     * result callback clears it.
     */
    private static boolean isShowingConfirmDialog = false;

    private UpdateListener updateListener = null;
    private UpdateListener updateBankCardListener = null;

    /**
     * Login that the current list was fetched for, set by requestBankCards; a mismatch with
     * Preferences.getLogin() makes checkAndClearBankCard empty the list and fetch it again.
     */
    private String login = "";
    // -1 - нет результата, 1 - успешно, 0 - ошибка
    private int lastError = -1;
    /**
     * The list object is never replaced; a known card keeps its object and only takes new data
     * through copyData, so references held elsewhere stay current.
     */
    private final ArrayList<BankCard> bankCardList = new ArrayList<>();
    private Disposable bankCardsObserver, bankCardsDeleteDisposable;
    /**
     * Fires every 15000 ms. Each tick re-fetches the list and notifies the listeners while
     * isNeedUpdateTimer holds, and otherwise stops the timer.
     */
    private final EverySecTimer updateTimer = new EverySecTimer(UPDATE_TIME_IN_MSEC) {
        @Override
        public void onTick() {
            if (isNeedUpdateTimer()) {
                requestBankCards();
                updateBankCardListAct(true);
            } else {
                stop();
            }
        }
    };

    /**
     * Runs on the main thread for each delete result. Success shows a toast and signals
     * deletedBankCardsSubject; a failure shows one of two toasts, chosen by isInternalError, and
     * the generic one is formatted with an empty argument.
     */
    private void afterDeleteCard(DeleteCardResult deleteCardResult) {
        if (deleteCardResult.getSuccess()) {
            Core.showToast(R.string.s_bank_card_success_delete);
            deletedBankCardsSubject.onNext(true);
        } else {
            if (deleteCardResult.isInternalError()) {
                Core.showToast(R.string.s_failed_delete_old_bank_card);
            } else {
                Core.showToast(String.format(Core.getString(R.string.warn_failed_delete_bank_card), ""));
            }
        }
    }

    /**
     * The volatile field is read into a local once, so the common path takes no lock, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static BankCardStorage getInstance() {
        BankCardStorage result = instance;
        if (result == null) {
            synchronized (BankCardStorage.class) {
                result = instance;
                if (result == null) {
                    instance = result = new BankCardStorage();
                }
            }
        }
        return result;
    }

    /**
     * Results from the gateway only reach this storage after this call: fetched lists go to
     * setBankCardList and delete results to afterDeleteCard, both delivered on the main thread.
     */
    public void init() {
        bankCardsObserver = PayGateAPI.bankCardsCreateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setBankCardList, err -> Logger.error("bankCardsObserver " + err.getMessage()));

        bankCardsDeleteDisposable = PayGateAPI.bankCardsDeleteSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::afterDeleteCard, err -> Logger.error("bankCardsDeleteDisposable" + err.getMessage()));
    }

    /**
     * Runs the login check first, so after a login change it returns an empty list while the new
     * fetch is still pending.
     */
    private ArrayList<BankCard> getNotDeleteBankCardList() {
        checkAndClearBankCard();
        ArrayList<BankCard> bankCardList = new ArrayList<>();

        for (BankCard bankCard : this.bankCardList) {
            if (!bankCard.isDelete) bankCardList.add(bankCard);
        }

        return bankCardList;
    }

    /**
     * Same filtering as getNotDeleteBankCardList, but it also keeps only authorized cards.
     */
    public ArrayList<BankCard> getAuthBankCardList() {
        checkAndClearBankCard();
        ArrayList<BankCard> bankCardList = new ArrayList<>();

        for (BankCard bankCard : this.bankCardList) {
            if (!bankCard.isDelete && bankCard.authorized) bankCardList.add(bankCard);
        }

        return bankCardList;
    }

    /**
     * A failed payload sets lastError to 0, and a successful payload with a null list leaves it
     * unchanged. Objects in the payload that are not BankCard are skipped. Matching relies on
     * equals. For example, a stored [A, B] and a payload [B, C] give [B, C], with B updated in
     * place and C appended.
     */
    private void setBankCardList(SubjectWrapper bankCardPayload) {
        if (bankCardPayload.getSuccess() && bankCardPayload.getList() != null) {
            lastError = 1;

            int i = 0;

            // The index only moves on when a card is kept, because removing a card shifts the next
            // one into the same slot.
            while (i < bankCardList.size()) {
                BankCard card = bankCardList.get(i);

                if (!bankCardPayload.getList().contains(card))
                    bankCardList.remove(card);
                else i++;
            }

            for (Object object : bankCardPayload.getList())
                if (object instanceof BankCard)
                    addOrUpdateBankCard((BankCard) object);
        } else {
            if (!bankCardPayload.getSuccess()) lastError = 0;
        }

        // Re-checked after every payload, because the new data may have authorized the last
        // pending card or added an unauthorized one.
        startOrStopUpdateTimer();

        updateBankCardListAct(true);
    }

    /**
     * Passing null stops the timer, because isNeedUpdateTimer requires a listener; a non-null
     * listener is called once straight away so it can draw the current list.
     */
    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
        startOrStopUpdateTimer();

        if (updateListener != null) updateListener.update();
    }

    public UpdateListener getBankCardListener() {
        return updateBankCardListener;
    }

    public void setBankCardListener(UpdateListener listener) {
        this.updateBankCardListener = listener;
    }

    /**
     * The timer is only started when it is not already running, so repeated payloads don't restart
     * its period.
     */
    private void startOrStopUpdateTimer() {
        if (isNeedUpdateTimer()) {
            if (!updateTimer.isLaunched()) updateTimer.startNow();
        } else updateTimer.stop();
    }

    /**
     * indexOf uses equals, so a card with matching identity updates the stored object instead of
     * adding a duplicate.
     */
    private void addOrUpdateBankCard(BankCard bankCard) {
        int index = bankCardList.indexOf(bankCard);

        if (index >= 0) {
            BankCard prevBankCard = bankCardList.get(index);
            prevBankCard.copyData(bankCard);
        } else bankCardList.add(bankCard);
    }

    /**
     * The card-list listener is only called when isPersonal is true; every call in this class
     * passes true.
     */
    private void updateBankCardListAct(boolean isPersonal) {
        if (updateListener != null) updateListener.update();

        if (isPersonal) {
            if (updateBankCardListener != null) updateBankCardListener.update();
        }
    }

    /**
     * The result comes back asynchronously through bankCardListener.
     */
    public void addBankCards(final Context context, final BankCard bankCard) {
        PayGateAPI.authorization(context, bankCard, bankCardListener);
    }

    /**
     * Also passed to authorizationFinishCode, so a card confirmed in the amount dialog returns
     * here too. An authorized card is merged into the list, a successful but unauthorized one goes
     * on to authBankCard, and the listeners are notified in every case.
     */
    private PayGateAPI.IBankCardListener bankCardListener = new PayGateAPI.IBankCardListener() {
        @Override
        public void onResult(boolean isSuccess, BankCard bankCard) {
            if (isSuccess) {
                if (bankCard.authorized) {
                    Core.showToast(R.string.s_bank_card_success_create);
                    addOrUpdateBankCard(bankCard);
                } else authBankCard(bankCard);
            } else Core.showToast(R.string.s_bank_card_error_create);

            updateBankCardListAct(true);
        }
    };

    /**
     * Only cards found in the list are handled. Setting isDelete before the request hides the card
     * from the filtered lists at once; the object stays in bankCardList until a later fetch leaves
     * it out.
     */
    public void deleteBankCards(final BankCard bankCard) {
        if (bankCardList.contains(bankCard)) {
            bankCard.isDelete = true;
            PayGateAPI.deleteBankCard(Core.getStartActivity(), bankCard.id);
        }
    }

    public int getLastError() {
        return lastError;
    }

    public void resetLastError() {
        lastError = -1;
    }

    /**
     * Cards with a web form open BankCardWebAct at authUrl; any other card asks the user to
     * confirm an amount.
     */
    private void authBankCard(final BankCard bankCard) {
        if (!bankCard.authorized) {
            if (bankCard.isWebForm()) {
                BankCardWebAct.show(Core.getStartActivity(), bankCard.authUrl);
            } else showDialogConfirmPayment(bankCard);
        }
    }

    /**
     * Opens authUrl outside the app and starts the timer, so the list is re-fetched while the user
     * finishes authorization.
     */
    private void openAuthBankCardUri(final BankCard bankCard) {
        Core.openUri(Core.getStartActivity(), bankCard.authUrl);
        if (!updateTimer.isLaunched()) updateTimer.start();
    }

    private void checkAndClearBankCard() {
        if (!login.equals(Preferences.getLogin())) {
            this.bankCardList.clear();
            requestBankCards();
        }
    }

    /**
     * The login is stored before the request, so the next checkAndClearBankCard treats the list as
     * belonging to it; the list itself arrives later through setBankCardList.
     */
    public void requestBankCards() {
        this.login = Preferences.getLogin();
        PayGateAPI.getBankCards(Core.getStartActivity());
    }

    /**
     * True only when an update listener is set and at least one stored card, deleted or not, is
     * unauthorized.
     */
    private boolean isNeedUpdateTimer() {
        if (updateListener != null) {
            for (BankCard bankCard : this.bankCardList) {
                if (!bankCard.authorized) return true;
            }
        }
        return false;
    }

    /**
     * Returns false when no gateway settings are loaded. A limit of 0 or less means no limit; with
     * a limit of 3, two non-deleted cards give true and three give false.
     */
    public boolean isCanAddCard() {
        PayGateSettings payGateSettings = PayGateAPI.getSettings();
        if (payGateSettings != null) {
            final int cardLimit = PayGateAPI.getSettings().getCardLimit();
            return cardLimit <= 0 || cardLimit > getNotDeleteBankCardList().size();
        }
        return false;
    }

    /**
     * Builds one line per non-deleted card as "brand title", leaving out the brand and its space
     * when the brand is empty. Lines are joined with newlines and there is none after the last, so
     * two cards give "brand title\nbrand title".
     */
    public String getCardStringList(Context context) {
        StringBuilder secretBankCardsBuilder = new StringBuilder();
        final ArrayList<BankCard> myBankCardList = getNotDeleteBankCardList();
        int i = 0;
        for (BankCard bankCard : myBankCardList) {
            String brand = bankCard.getBrand(context);
            if (!TextUtils.isEmpty(brand)) {
                secretBankCardsBuilder.append(brand).append(" ");
            }
            secretBankCardsBuilder.append(bankCard.getTitle(context));
            if (i != myBankCardList.size() - 1) {
                secretBankCardsBuilder.append("\n");
            }
            i++;
        }
        secretBankCardsBuilder.trimToSize();
        return secretBankCardsBuilder.toString();
    }

    /**
     * The dialog is attached to the foreground activity when there is one, otherwise to the start
     * activity, and it is built on the UI thread. On confirmation the typed value goes to
     * authorizationFinishCode, whose result comes back to bankCardListener.
     */
    private void showDialogConfirmPayment(final BankCard bankCard) {
        if (!isShowingConfirmDialog) {
            final Activity activity = Core.getActivityOnFirstPlane() != null ? Core.getActivityOnFirstPlane() : Core.getStartActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String msg = activity.getString(R.string.addCard_ConfirmAmount);
                    DialogMsg dlg = new DialogMsg(activity);
                    dlg.showEditText(msg, "", "", new DialogMsg.IDialogEditListener() {
                        @Override
                        public void onResult(boolean success, String value) {
                            isShowingConfirmDialog = false;
                            if (success) {
                                PayGateAPI.authorizationFinishCode(activity, bankCard, value, bankCardListener);
                            }
                        }
                    });
                    isShowingConfirmDialog = true;
                }
            });
        }
    }
}
