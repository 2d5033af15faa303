/*
 * Holds the driver's accounts, balances, operations and operation permissions in one process-wide
 * singleton, kept current by subscriptions to Network subjects that deliver on the main thread.
 * Accounts and balances are also written to two serialized files, and load() restores them, with
 * the accounts version, at startup. When either list arrives, updateAccBalances copies each
 * balance sum onto the account with the same id before saving. A change in the accounts version
 * triggers a fresh accounts request, whose reply comes back through driverAccountsSubject.
 */
package ru.zenrenix.www.Storage.Accounts

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.interfaces.UpdateListener
import ru.zenrenix.www.utils.Utils

object AccountsStorage
{
    var accounts: java.util.ArrayList<DriverAccount>? = null
    // Compared with each version the server pushes, and saved and restored with the accounts file.
    // It is reset to 0 when loading fails or data is cleared.
    var accountsVersion = 0
    var balances: java.util.ArrayList<Balance>? = null

    private const val FILE_NAME_ACCOUNTS = "Accounts.dat"
    private const val FILE_NAME_BALANCES = "Balances.dat"

    var operations: java.util.ArrayList<AccountOperation>? = null
    var mainAccount: DriverAccount? = null
    var operDate: Int = 0
    var updateListener: UpdateListener? = null

    private val compositeDisposable = CompositeDisposable()

    var allowedOperations = false
    // -1 marks an unknown day count and is also set whenever the permissions stream fails.
    var allowedOperationsDays: Int = -1

    var selectedAccountId: Int = -1

    // Subscriptions start on first access to the object and stay active until onDestroy disposes
    // them. An error ends that subscription and resets only the matching field.
    init {
        compositeDisposable.addAll(
            Network.getInstance().driverOperAllowsSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    allowedOperations = it.allowed
                    allowedOperationsDays = it.days
                }, {
                    allowedOperations = false
                    allowedOperationsDays = -1
                }),

            Network.getInstance().driverBalancesSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty list clears the existing list in place instead of replacing it, so
                    // anyone holding the same list reference sees it emptied.
                    if (it.size == 0)
                        balances?.clear()
                    else
                        balances = it
                    // The merge runs before saving, so the stored accounts and balances agree.
                    updateAccBalances()
                    saveBalances()
                }, {
                    balances = null
                }),

            Network.getInstance().accountsVersionSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a version different from the stored one requests accounts again. For
                    // example, with 3 stored, a pushed 3 does nothing, while a pushed 4 stores 4
                    // and calls sendGetAccounts.
                    if (it == null || accountsVersion != it)
                    {
                        accountsVersion = it
                        Network.getInstance().sendGetAccounts()
                    }
                }, {
                    accounts = null
                }),

            Network.getInstance().driverAccountsSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    accounts = it
                    // Balances that arrived earlier are applied to the fresh list too, so amounts
                    // end up merged whichever stream arrives first.
                    updateAccBalances()
                    saveAccounts()
                }, {
                    accounts = null
                }),

            Network.getInstance().mainAccountSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mainAccount = it
                    if(it != null)
                        // Only a non-null main account updates the driver balance sum in Core.
                        Core.setDriverBalanceSum(it.amount)
                }, {
                    mainAccount = null
                }),

            Network.getInstance().accountOperationsSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    operations = it
                    // The listener is notified after operations is replaced, so it reads the new
                    // list.
                    updateListener?.update()
                }, {
                    operations = null
                }),

            Network.getInstance().accountOperationsDateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    operDate = it
                }, {
                    operDate = 0
                })
        )
    }

    // For every balance, sets the amount on each account whose id matches. Accounts without a
    // balance keep their amount, and nothing happens if either list is null. For example, a
    // balance with id 5 and sum 120.0 sets amount 120.0 on account 5.
    private fun updateAccBalances()
    {
        balances?.forEach {
            accounts?.filter { acc -> it.id == acc.id }?.forEach { acc -> acc.amount = it.sum }
        }
    }

    fun init()
    {
        load()
    }

    // Each file is read on its own, so a missing or unreadable balances file does not affect
    // loading accounts. A failure resets only that file's fields.
    fun load()
    {
        try
        {
            val bl = Utils.loadFileBySerializable(FILE_NAME_BALANCES) as BalanceList
            balances = bl.list
        }
        catch(e: Exception)
        {
            balances = null
        }

        try
        {
            val acc = Utils.loadFileBySerializable(FILE_NAME_ACCOUNTS) as AccList
            accounts = acc.list
            accountsVersion = acc.version
        }
        catch(e: Exception)
        {
            accounts = null
            accountsVersion = 0
        }
    }

    private fun saveAccounts()
    {
        val acc = AccList()
        acc.list = accounts
        acc.version = accountsVersion
        Utils.saveFileBySerializable(FILE_NAME_ACCOUNTS, acc)
    }

    private fun saveBalances()
    {
        val bl = BalanceList()
        bl.list = balances
        Utils.saveFileBySerializable(FILE_NAME_BALANCES, bl)
    }

    // Empties the lists in place and writes them with version 0 to both files. The next load then
    // starts empty, and any pushed version other than 0 triggers a refetch.
    fun clearData()
    {
        accountsVersion = 0
        accounts?.clear()
        balances?.clear()
        saveAccounts()
        saveBalances()
    }

    // After this no stream updates the fields, because the object's init block runs only once per
    // process.
    fun onDestroy()
    {
        compositeDisposable.dispose()
    }
}
