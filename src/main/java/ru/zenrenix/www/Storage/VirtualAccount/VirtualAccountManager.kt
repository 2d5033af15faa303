/*
 * Keeps the in-memory list of virtual accounts and pushes it to observers through two
 * BehaviorSubjects held in the companion, so every instance and subscriber shares them. Create,
 * delete and patch calls go to PayGateAPI. Each callback adjusts the local list, emits it through
 * updateListSubject and, after each of the three calls, re-fetches the full list with request so
 * the server's copy replaces the local one. The single-account subject only carries the account
 * whose id was last passed to observeVirtualAccount.
 */
package ru.zenrenix.www.Storage.VirtualAccount

import io.reactivex.subjects.BehaviorSubject

import ru.zenrenix.www.Core
import ru.zenrenix.www.PayGate.PayGateAPI
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings

class VirtualAccountManager {

    enum class RequestTypeEnum {
        Request,
        Delete,
        Create,
        Path
    }

    private var virtualAccounts: VirtualAccounts? = VirtualAccounts()
    private var virtualAccountSubscribeId: String = ""

    init {
        // Seeds the shared list subject with an empty list, so a new subscriber gets a value right
        // away.
        virtualAccountsSubject.onNext(virtualAccounts!!)
    }

    fun observeVirtualAccounts(): BehaviorSubject<VirtualAccounts?> {
        return virtualAccountsSubject
    }

    fun observeVirtualAccount(id: String): BehaviorSubject<VirtualAccount?> {
        // Only one id is tracked: a later call replaces it, and updateListSubject then emits that
        // account instead.
        virtualAccountSubscribeId = id

        val account = getAccountById(id)
        if (account != null)
            virtualAccountSubject.onNext(account)

        return virtualAccountSubject
    }

    /**
     * All four conditions must hold; any one of them being false hides the feature.
     */
    val isVisibleVirtualAccount: Boolean
        get() = Core.successAuth && !Core.driverBlock
                && ServerSettings.isCanRecvOrderBankCardOnlinePayment
                && PayGateAPI.isCanUse

    fun request() {
        PayGateAPI.getVirtualAccounts(Core.getApplication()) { success, data ->
            if (success)
                // On failure the previous list is kept, but it is still re-emitted below.
                virtualAccounts = data

            updateListSubject()
        }
    }

    fun create(phone: String) {
        PayGateAPI.createVirtualAccount(Core.getApplication(), convertPhone(phone)) { success, data ->
            if (success && data != null)
                virtualAccounts?.add(data)

            showResultToast(RequestTypeEnum.Create, success)
            updateListSubject()
            request()
        }
    }

    fun delete(id: String) {
        val account = getAccountById(id)

        if (account != null) {
            // The account is removed and emitted locally right away, before the server answers.
            // The callback's request then reloads the list from the server whatever the outcome.
            PayGateAPI.deleteVirtualAccount(Core.getApplication(), account.id) { success, data ->
                request()
                showResultToast(RequestTypeEnum.Delete, success)
                updateListSubject()
            }

            virtualAccounts?.remove(account)
            updateListSubject()
        }
    }

    fun path(id: String, enabled: Boolean) {
        PayGateAPI.pathVirtualAccount(Core.getApplication(), id, enabled) { success, data ->
            if (success)
                updateEnabledInAccount(id, enabled)

            // showResultToast only has messages for Create and Delete, so this call shows no
            // toast.
            showResultToast(RequestTypeEnum.Path, success)
            updateListSubject()
            request()
        }
    }

    // Brings the phone number to the 11-digit form starting with "7"
    private fun convertPhone(phone: String): String {
        // For example, "9123456789" becomes "79123456789", "+79123456789" just loses the plus, and
        // "89123456789" becomes "79123456789". The "8" branch checks no length, and any other
        // input, such as one already starting with 7, is returned unchanged.
        if (phone.length == 10) {
            return "7$phone"
        } else if (phone.startsWith("+7") && phone.length == 12) {
            return phone.substring(1)
        } else if (phone.startsWith("8")) {
            return "7${phone.substring(1)}"
        }

        return phone
    }

    private fun showResultToast(typeEnum: RequestTypeEnum, success: Boolean) {
        if (typeEnum == RequestTypeEnum.Create) {
            Core.showToast(if (success) R.string.virtual_account_connect_success else R.string.virtual_account_connect_unsuccess)
        } else if (typeEnum == RequestTypeEnum.Delete) {
            Core.showToast(if (success) R.string.virtual_account_delete_success else R.string.virtual_account_delete_unsuccess)
        }
    }

    private fun updateEnabledInAccount(id: String, enabled: Boolean) {
        val account = getAccountById(id)

        if (account != null)
            account.enabled = enabled
    }

    private fun updateListSubject() {
        val accounts = virtualAccounts
        if (accounts != null)
            virtualAccountsSubject.onNext(accounts)

        // The account is looked up again on every emission, so the single-account observer sees
        // the current object. When the id is not in the list, nothing is emitted on that subject.
        val account = getAccountById(virtualAccountSubscribeId)
        if (account != null)
            virtualAccountSubject.onNext(account)
    }

    private fun getAccountById(id: String): VirtualAccount? {
        val accounts = virtualAccounts
        if (accounts != null) {
            for (account in accounts)
                // Linear scan that returns the first match. A null list or no match gives null.
                if (account.id == id) return account
        }

        return null
    }

    companion object {
        @JvmField
        var virtualAccountsSubject: BehaviorSubject<VirtualAccounts?> = BehaviorSubject.create<VirtualAccounts?>()
        @JvmField
        var virtualAccountSubject: BehaviorSubject<VirtualAccount?> = BehaviorSubject.create<VirtualAccount?>()

        @Volatile
        private var instance: VirtualAccountManager? = null

        @JvmStatic
        fun getInstance(): VirtualAccountManager {
            if (instance == null) {
                synchronized(VirtualAccountManager::class.java) { instance = VirtualAccountManager() }
            }

            return instance!!
        }
    }
}
