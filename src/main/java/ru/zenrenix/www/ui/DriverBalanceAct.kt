/*
 * Shows the driver's account balances and virtual cards on one screen and keeps both up to date.
 * onCreate builds the account list from stored data, then live network emissions change amounts in
 * place and refresh single rows. A separate virtual-account stream decides whether the card list
 * or the "new card" button is visible. Tapping a row opens its operations or card details, and the
 * button opens a number dialog that creates a card.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Accounts.AccountsAdapter
import ru.zenrenix.www.Storage.Accounts.AccountsStorage
import ru.zenrenix.www.Storage.Accounts.Balance
import ru.zenrenix.www.Storage.Accounts.DriverAccount
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccountManager
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccounts
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccountsAdapter
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.view.SimpleButton

class DriverBalanceAct : AppCompatActivity(), View.OnClickListener {

    private val recyclerViewAccounts by lazy { findViewById<RecyclerView>(R.id.recyclerViewAccounts) }
    private val recyclerViewVirtualAccounts by lazy { findViewById<RecyclerView>(R.id.recyclerViewVirtualAccounts) }
    private val imageViewBack by lazy { findViewById<ImageView>(R.id.imageViewBack) }
    private val btnNewVirtualAccount by lazy { findViewById<SimpleButton>(R.id.btnNewVirtualAccount) }
    private val includeVirtualAccount by lazy { findViewById<View>(R.id.includeVirtualAccount) }
    private val textTop by lazy { findViewById<TextView>(R.id.textTop) }

    /**
     * Holds the rows that AccountsAdapter renders, in this order: the terminal entry (if any), the
     * main account, then the named stored accounts. The update methods change amounts inside this
     * list, so row indexes match adapter positions.
     */
    var accounts: ArrayList<DriverAccount> = ArrayList()
    lateinit var adapter: AccountsAdapter
    var virtualAccounts: VirtualAccounts? = null
    lateinit var virtualAdapter: VirtualAccountsAdapter

    /**
     * Kept apart from compositeDisposable and disposed on its own in onDestroy. It stays null if
     * VirtualAccountManager.getInstance() returns null.
     */
    var virtualAccountsSubscribe: Disposable? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.hide()

        setContentView(R.layout.driver_balance)

        initViews()
        // Subscriptions start before the list is filled. The accounts.isEmpty() guards in the
        // update methods skip any emission that arrives while the list has no rows.
        subscribe()

        recyclerViewAccounts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewVirtualAccounts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val td = Core.getTaximeterData()
        val drvInfo = td.drvInfo
        // Terminal accounts are shown as a single entry with id -1
        if (drvInfo!!.termAccounts.size > 0) {
            accounts.add(DriverAccount(-1, Core.getString(R.string.s_term_account), 0.0))
        }

        val mainAccount = AccountsStorage.mainAccount
        if (mainAccount != null)
            accounts.add(mainAccount.copy())

        val accs = AccountsStorage.accounts
        // Stored accounts with a null name are left out of the list.
        accs?.let { accounts ->
            accounts.filter { it.name != null }
                    .forEach {
                        this.accounts.add(it.copy())
                    }
        }

        adapter = AccountsAdapter(accounts) { accountItemClicked(it) }
        recyclerViewAccounts.adapter = adapter
    }

    override fun onDestroy() {
        // Both subscriptions are disposed here so that no later emission touches this activity's
        // views after it is destroyed.
        compositeDisposable.dispose()
        virtualAccountsSubscribe?.dispose()
        super.onDestroy()
    }

    private fun initViews() {
        imageViewBack.setOnClickListener(this)
        btnNewVirtualAccount.setOnClickListener(this)
        textTop.text = Core.getString(R.string.s_message_balance).replace(":", "")
    }

    private fun subscribe() {
        virtualAccountsSubscribe = VirtualAccountManager.getInstance()?.observeVirtualAccounts()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    virtualAccounts = it
                    updateVirtualAccount()
                }

        // Both streams deliver on the main thread, because their handlers change the list and
        // notify the adapter.
        compositeDisposable.addAll(
            Network.getInstance().driverBalancesSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateBalances(it)
                },
            Network.getInstance().mainAccountSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateMainAccount(it)
                }
        )
    }

    private fun updateBalances(balances: ArrayList<Balance>) {
        if (accounts.isEmpty()) return

        // Each balance is matched to rows by id, and only rows whose amount changed are redrawn.
        // Example: with rows [-1, 0, 5] and row 5 at 100.0, Balance(id=5, sum=120.0) sets row 5 to
        // 120.0 and calls notifyItemChanged(2).
        balances.forEach { balance ->
            accounts.filter { it.id == balance.id }
                    .forEach {
                        if (it.amount != balance.sum) {
                            // The index is read before the amount is changed, so indexOf searches
                            // the list while the row is unchanged.
                            val index = accounts.indexOf(it)
                            it.amount = balance.sum
                            recyclerViewAccounts.adapter?.notifyItemChanged(index)
                        }
                    }
        }
    }

    private fun updateMainAccount(mainAccount: DriverAccount) {
        if (accounts.isEmpty()) return

        // Only rows with id 0 take their amount from mainAccountSubject. All other rows change
        // only through updateBalances.
        accounts.filter { it.id == 0 }
                .forEach {
                    if (it.amount != mainAccount.amount) {
                        val index = accounts.indexOf(it)
                        it.amount = mainAccount.amount
                        recyclerViewAccounts.adapter?.notifyItemChanged(index)
                    }
                }
    }

    private fun updateVirtualAccount() {
        // The manager's visibility flag comes first: when it is off, both the button and the card
        // list stay hidden, whatever virtualAccounts holds.
        if (!VirtualAccountManager.getInstance()!!.isVisibleVirtualAccount) {
            btnNewVirtualAccount.visibility = View.GONE
            includeVirtualAccount.visibility = View.GONE
            return
        }

        virtualAccounts?.let {
            if (it.isNotEmpty()) {
                btnNewVirtualAccount.visibility = View.GONE
                includeVirtualAccount.visibility = View.VISIBLE

                // A new adapter is built on every emission, so the card list always shows the
                // latest VirtualAccounts object.
                virtualAdapter = VirtualAccountsAdapter(it) { item -> virtualAccountItemClicked(item.id) }
                recyclerViewVirtualAccounts.adapter = virtualAdapter
                return
            }
        }

        // Reached when virtualAccounts is null or empty, so the driver is offered the button to
        // add a card.
        btnNewVirtualAccount.visibility = View.VISIBLE
        includeVirtualAccount.visibility = View.GONE
    }

    private fun accountItemClicked(account: DriverAccount) {
        // The terminal row (id -1) always opens its operations, even when
        // AccountsStorage.allowedOperations is false.
        if (account.id == -1) {
            AccountOperationsAct.show(this, -1)
            return
        }

        if (!AccountsStorage.allowedOperations) return

        AccountsStorage.selectedAccountId = account.id
        // The time is stored in whole seconds, truncated. For example, 5999 ms becomes 5.
        AccountsStorage.operDate = (System.currentTimeMillis() / 1000).toInt()
        AccountOperationsAct.show(this, AccountsStorage.selectedAccountId)
        // The operations request is sent after the screen is shown, with 0 as its second argument.
        Network.getInstance().sendGetOperations(account.id, 0)
    }

    private fun virtualAccountItemClicked(id: String) {
        CardLiteInfo.show(this, id)
    }

    private fun newVirtualAccount() {
        val callback = DialogMsg.EditNumDecCallback { isOk, strNum ->
            if (isOk) {
                if (checkFields(strNum)) {
                    VirtualAccountManager.getInstance()!!.create(strNum)
                } else {
                    Core.showToast(R.string.set_field)
                }
            }
        }

        val td = Core.getTaximeterData()
        val drvInfo = td.drvInfo

        // The dialog starts with the driver's phone when one is known, and otherwise with an empty
        // field.
        val initPhone: String =
                if (drvInfo != null && !TextUtils.isEmpty(drvInfo.phone)) drvInfo.phone
                else ""

        DialogMsg(this)
                .showEditNumDec(getString(R.string.virtual_account_add_card), getString(R.string.virtual_account_new_hint), initPhone, callback)
    }

    private fun checkFields(field: String): Boolean {
        // Characters at or below a space are trimmed from both ends. For example, "  " becomes "",
        // so the field fails the check and a toast is shown.
        val strNum = field.trim { it <= ' ' }
        return strNum.isNotEmpty()
    }

    override fun onClick(v: View) {
        // Clicks from any other view fall through both branches and are ignored.
        when (v.id) {
            R.id.imageViewBack -> {
                finish()
            }
            R.id.btnNewVirtualAccount -> {
                newVirtualAccount()
            }
        }
    }

    /*
        STATIC AREA
    */
    companion object {
        @JvmStatic
        fun show(context: Context): Boolean {
            val intent = Intent(context, DriverBalanceAct::class.java)
            // Returns true once the activity starts, and false only when no activity matches the
            // intent. Any other exception reaches the caller.
            try {
                context.startActivity(intent)
                return true
            } catch (ignore: ActivityNotFoundException) {
            }
            return false
        }
    }
}
