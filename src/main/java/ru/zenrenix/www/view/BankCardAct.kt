/*
 * Lists the bank cards of the authorised account and lets the user delete one, go back, or close
 * the screen with a request to add a card. onCreate fills the adapter from BankCardStorage,
 * requests a fresh list and subscribes to the storage's deleted-cards subject. That subscription,
 * and the storage listener set only between onResume and onPause, both call update. update
 * switches between the card list and a status text picked from the storage's last error.
 */
package ru.zenrenix.www.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Accounts.BankCardAdapter
import ru.zenrenix.www.Storage.BankCard.BankCard
import ru.zenrenix.www.Storage.BankCard.BankCardStorage
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.interfaces.UpdateListener
import ru.zenrenix.www.utils.DialogMsg

class BankCardAct : AppCompatActivity(), View.OnClickListener, UpdateListener {
    /**
     * True from onCreate until the first update, so that first pass shows the status text instead
     * of the list cached before requestBankCards.
     */
    private var needGetBankCards = false
    private val addBankCardButton: Button by lazy { findViewById(R.id.addBankCardButton) }
    private val recyclerViewBankCards: RecyclerView by lazy { findViewById(R.id.recyclerViewBankCards) }
    private val imageViewBack: ImageView by lazy { findViewById(R.id.imageViewBack) }
    private val textWaiting: TextView by lazy { findViewById(R.id.textWaiting) }

    lateinit var bankCardsAdapter: BankCardAdapter
    private var bankCardsObserver: Disposable? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and night mode are set before super.onCreate so the layout inflated below already
        // uses them.
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.hide()
        setContentView(R.layout.bank_card)

        bankCardsAdapter = BankCardAdapter { bankCardDeleteClicked(it) }
        bankCardsAdapter.bankCardList = BankCardStorage.getInstance().authBankCardList

        addBankCardButton.setOnClickListener {
            BankCardStorage.needAddCard = true
            finish()
        }

        // Results move to the main thread because update touches views; the handle is disposed in
        // onDestroy so the subject stops calling a destroyed activity.
        bankCardsObserver = BankCardStorage.deletedBankCardsSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { update() }

        recyclerViewBankCards.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewBankCards.adapter = bankCardsAdapter
        // Any one of the three checks being false hides the add button.
        addBankCardButton.visibility =
            if (Core.isCanPutBalanceOnline() && Core.getSuccessAuth() && BankCardStorage.getInstance().isCanAddCard) View.VISIBLE else View.GONE
        imageViewBack.setOnClickListener(this)
        needGetBankCards = true
        BankCardStorage.getInstance().resetLastError()
        BankCardStorage.getInstance().requestBankCards()
        // Runs with needGetBankCards true, so the screen opens on the status text and the list
        // stays hidden until a later update.
        update()
    }

    override fun onResume() {
        super.onResume()
        // Storage callbacks reach update only while this activity is in the foreground; onPause
        // clears the listener.
        BankCardStorage.getInstance().bankCardListener = this
    }

    override fun onPause() {
        super.onPause()
        BankCardStorage.getInstance().bankCardListener = null
    }

    /**
     * Deletion runs only when the dialog callback receives true; an empty string is passed as the
     * message body.
     */
    private fun bankCardDeleteClicked(bankCard: BankCard) {
        DialogMsg(this)
            .showMessageWithOkAndCancel(
                R.string.s_delete_my_bank_card,
                "",
                R.string.btn_del,
                R.string.s_cancel
            ) {
                if (it) {
                    BankCardStorage.getInstance().deleteBankCards(bankCard)
                }
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageViewBack -> {
                finish()
            }
        }
    }

    override fun update() {
        bankCardsAdapter.bankCardList = BankCardStorage.getInstance().authBankCardList
        // The adapter list must be non-null here. Example: first call with three cached cards,
        // needGetBankCards is still true, so the status text shows and the flag clears; the next
        // call shows the three cards.
        if (bankCardsAdapter.bankCardList!!.size == 0 || needGetBankCards) {
            textWaiting.visibility = View.VISIBLE
            // lastError 0 selects the payment system error text, 1 the empty-list text, and any
            // other value the waiting message.
            when (BankCardStorage.getInstance().lastError) {
                0 -> {
                    textWaiting.text =
                        Core.getString(R.string.s_pay_system_error)
                }
                1 -> {
                    textWaiting.text =
                        Core.getString(R.string.s_bank_cards_list_empty)
                }
                else -> {
                    textWaiting.text =
                        Core.getString(R.string.waitMessage)
                }
            }
            recyclerViewBankCards.visibility = View.GONE
            needGetBankCards = false
        } else {
            textWaiting.visibility = View.GONE
            recyclerViewBankCards.visibility = View.VISIBLE
            // The whole list is redrawn because the adapter's list was replaced at the top of
            // update.
            recyclerViewBankCards.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        bankCardsObserver?.dispose()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun show(context: Context): Boolean {
            return try {
                context.startActivity(Intent(context, BankCardAct::class.java))
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }
}
