/*
 * Shows one virtual account's card-lite status and lets the user toggle, delete or leave it.
 * onCreate reads the "id" extra and subscribes to that account through VirtualAccountManager. Each
 * emission is stored in account and drawn by update on the main thread. Toggling the switch sends
 * the new state and hides the switch behind the progress bar until the next emission redraws it.
 * The subscription is disposed in onDestroy.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccount
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccountManager
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Utils
import androidx.appcompat.app.AppCompatActivity

class CardLiteInfo : AppCompatActivity(), View.OnClickListener {

    private val imageViewDelete by lazy {
        findViewById<AppCompatImageView>(R.id.imageViewDelete)
    }

    private val imageViewBack by lazy {
        findViewById<AppCompatImageView>(R.id.imageViewBack)
    }

    private val progressBar by lazy {
        findViewById<ProgressBar>(R.id.progressBar)
    }

    private val buttonGo by lazy {
        findViewById<Button>(R.id.buttonGo)
    }

    private val textTop by lazy {
        findViewById<TextView>(R.id.textTop)
    }

    private val switchEnabledValue by lazy {
        findViewById<SwitchCompat>(R.id.switchEnabledValue)
    }

    private val textVirtualAccountStatusValue by lazy {
        findViewById<TextView>(R.id.textVirtualAccountStatusValue)
    }

    /**
     * Null until the first emission; the delete dialog and setEnabled do nothing while it is null.
     */
    var account: VirtualAccount? = null
    /**
     * Held only so onDestroy can dispose it; stays null if VirtualAccountManager.getInstance()
     * returns null, and then no data is ever shown.
     */
    var virtualAccountSubscribe: Disposable? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and night mode are applied before super.onCreate so the first inflation already
        // uses them.
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.hide()

        setContentView(R.layout.card_lite_info)

        initViews()

        val id = intent.extras!!.getString("id")

        // A missing or empty id closes the screen at once instead of subscribing.
        if (id.isNullOrEmpty())
            finish()
        else
            subscribe(id)
    }

    private fun initViews() = with(this) {
        imageViewBack.setOnClickListener(this@with)
        imageViewDelete.setOnClickListener(this@with)
        switchEnabledValue.setOnClickListener (this@with)
        buttonGo.setOnClickListener (this@with)

        // Starts with the switch visible and no spinner; update later hides the switch when
        // card-lite is off.
        progressBar.visibility = View.GONE
        switchEnabledValue.visibility = View.VISIBLE

        textTop.text = resources.getString(R.string.virtual_account_card_lite)
    }

    private fun subscribe(id: String) {
        virtualAccountSubscribe = VirtualAccountManager.getInstance()?.observeVirtualAccount(id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    account = it
                    update()
                }
    }

    /**
     * Called from the subscription right after account is assigned, which is what keeps the
     * non-null assertion valid there.
     */
    fun update() = with(account!!) {
        textVirtualAccountStatusValue.text = getString(if (this.cardCubLiteEnabled) R.string.virtual_account_connect_success else R.string.virtual_account_connect_unsuccess)
        switchEnabledValue.text = getString(if (this.enabled) R.string.virtual_account_enable else R.string.virtual_account_not_enable)

        val colorGreen = ResourcesCompat.getColor(resources, R.color.green_button, null)
        val colorRed = ResourcesCompat.getColor(resources, R.color.red, null)

        textVirtualAccountStatusValue.setTextColor(if (this.cardCubLiteEnabled) colorGreen else colorRed)
        switchEnabledValue.setTextColor(if (this.enabled) colorGreen else colorRed)
        switchEnabledValue.isChecked = this.enabled
        // INVISIBLE rather than GONE keeps the switch's layout space, so the rows do not shift
        // when card-lite is off.
        switchEnabledValue.visibility = if (this.cardCubLiteEnabled) View.VISIBLE else View.INVISIBLE
        // Hides the spinner that setEnabled showed, so each emission ends a pending toggle.
        progressBar.visibility = View.GONE
    }

    private fun showDeleteDialog() {
        DialogMsg(this).showMessageWithOkAndCancel(R.string.s_confirm_operation, getString(R.string.question_virtual_account_delete)) {
            // Copied to a local so the null check and the delete use the same value even if a new
            // emission replaces account.
            val current = account
            // Deletes only when the user confirmed and an account has already loaded; on cancel
            // the screen stays open.
            if (it && current != null) {
                VirtualAccountManager.getInstance()!!.delete(current.id)
                finish()
            }
        }
    }

    fun setEnabled(enabled: Boolean) = with(account) {
        if (this != null) {
            VirtualAccountManager.getInstance()?.path(this.id, enabled)
            // The switch is hidden until update runs on the next emission, which blocks a second
            // toggle meanwhile.
            switchEnabledValue.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun openCK() {
        Utils.openAppOrMarket(this, "ru.pay.bisys.centralkass")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonGo -> openCK()
            R.id.imageViewBack -> finish()
            R.id.imageViewDelete -> showDeleteDialog()
            // The switch flips before its click listener runs, so isChecked is already the state
            // the user asked for.
            R.id.switchEnabledValue -> setEnabled(switchEnabledValue.isChecked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops emissions from reaching update after the views are gone.
        virtualAccountSubscribe?.dispose()
    }

    companion object {
        @JvmStatic
        fun show(context: Context, id: String): Boolean {
            // Returns false instead of throwing when the activity cannot be started.
            return try {
                val intent = Intent(context, CardLiteInfo::class.java)
                intent.putExtra("id", id)
                context.startActivity(intent)
                true
            } catch (ex: ActivityNotFoundException) {
                false
            }
        }
    }
}
