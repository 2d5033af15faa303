/*
 * Shows the operations of one account for a chosen day and lets the user step a day back or
 * forward or pick a date. Each step works out the new day, calls Network.sendGetOperations and
 * redraws the date and arrows. The list itself is filled in update(), which AccountsStorage calls
 * while the activity is resumed and registered as its updateListener. The account id comes from
 * the "accountId" intent extra, and the value -1 switches the screen to the term-account view.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.Core
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Accounts.AccountOperation
import ru.zenrenix.www.Storage.Accounts.AccountOperationsAdapter
import ru.zenrenix.www.Storage.Accounts.AccountsStorage
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.interfaces.UpdateListener
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Utils
import java.util.Date

class AccountOperationsAct : AppCompatActivity(), View.OnClickListener, UpdateListener {

	/**
	 * After update() this holds the same list object as AccountsStorage.operations and
	 * adapter.operationList, so clearing it in getOperations() also empties the list the adapter
	 * shows.
	 */
	var operations = ArrayList<AccountOperation>()
	/**
	 * Start of the shown day in unix seconds; day steps add or subtract 86400.
	 */
	var currentUnixTime = 0
	private var accountId = 0
	lateinit var adapter: AccountOperationsAdapter

	// Цвета
	val colorGreen: Int by lazy { ResourcesCompat.getColor(resources, R.color.green_button, null) }
	val colorRed: Int by lazy { ResourcesCompat.getColor(resources, R.color.red, null) }

	private val recyclerViewOperations: RecyclerView by lazy { findViewById(R.id.recyclerViewOperations) }
	private val textDate: TextView by lazy { findViewById(R.id.textDate) }
	private val imageViewBack: ImageView by lazy { findViewById(R.id.imageViewBack) }
	private val imageCalendarPrev: ImageView by lazy { findViewById(R.id.imageCalendarPrev) }
	private val imageCalendarNext: ImageView by lazy { findViewById(R.id.imageCalendarNext) }
	private val textTop: TextView by lazy { findViewById(R.id.textTop) }
	private val groupOperations: Group? by lazy { findViewById(R.id.groupOperations) }
	private val textAccounTerm: TextView by lazy { findViewById(R.id.textAccounTerm) }
	private val textBalanceTop: TextView by lazy { findViewById(R.id.textBalanceTop) }

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		setTheme(Preferences.getTheme())
		delegate.localNightMode = Preferences.getThemeMode()
		super.onCreate(savedInstanceState)
		supportActionBar?.setDisplayShowTitleEnabled(false)
		supportActionBar?.hide()

		setContentView(R.layout.account_operations)

		adapter = AccountOperationsAdapter { accItem: AccountOperation -> operationItemClicked(accItem) }

		recyclerViewOperations.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
		recyclerViewOperations.adapter = adapter

		// update() must run before initViews() because it reads accountId from the extras, and
		// initViews() matches accounts by that id.
		update()

		initViews()

		// With no operations loaded, the date text and arrows keep the state initViews() gave
		// them: next hidden.
		if (AccountsStorage.operations == null) return

		currentUnixTime = AccountsStorage.operDate
		textDate.text = Utils.unixDate2Text(this, currentUnixTime)

		val today = Utils.date2UnixTime(Date(Core.getServerCurrentTimeMillis())).toInt()
		// Days back counted inclusively: if currentUnixTime is today minus 2*86400, deltaDays =
		// 172800/86400 + 1 = 3. Today itself or a later day gives -1.
		val deltaDays = if (today > currentUnixTime) (today - currentUnixTime) / 86400 + 1 else -1
		updateNavigateViews(deltaDays)
	}

	private fun initViews() {
		imageViewBack.setOnClickListener(this)
		imageCalendarPrev.setOnClickListener(this)
		imageCalendarNext.setOnClickListener(this)
		textDate.setOnClickListener(this)

		imageCalendarNext.visibility = ImageView.INVISIBLE
		textTop.text = ""

		// Id -1 hides the operations group and the balance and shows the decorated term accounts
		// instead.
		val isTerm = intent?.extras?.getInt("accountId", 0) == -1
		if (isTerm) {
			groupOperations?.visibility = View.GONE
			textAccounTerm.text = Core.getTaximeterData().drvInfo.termAccountsDecorated
			textBalanceTop.visibility = View.GONE
			textTop.text = getString(R.string.s_term_account)
		} else {
			textAccounTerm.visibility = View.GONE
			groupOperations?.visibility = View.VISIBLE
			textBalanceTop.visibility = View.VISIBLE
		}

		// Throws if mainAccount has not been loaded into AccountsStorage.
		val mainAccount = AccountsStorage.mainAccount!!
		when {
			mainAccount.id == accountId -> {
				textTop.text = mainAccount.name
				textBalanceTop.text = Utils.amnt2Str(mainAccount.amount.toFloat())
				textBalanceTop.setTextColor(if (mainAccount.amount >= 0)
					colorGreen
				else colorRed)
			}
			else -> {
				// If the account list is missing or has no matching id, the title and balance keep
				// their earlier values.
				val accounts = AccountsStorage.accounts ?: return
				val account = accounts.firstOrNull { it.id == accountId } ?: return

				textTop.text = account.name
				textBalanceTop.text = Utils.amnt2Str(account.amount.toFloat())
				textBalanceTop.setTextColor(if (account.amount >= 0)
					colorGreen
				else colorRed)
			}
		}
	}

	private fun operationItemClicked(operation: AccountOperation) {
		val operations = AccountsStorage.operations!!
		// The position is looked up in the storage list; indexOf gives -1 if the item is not
		// there.
		OperationInfoAct.show(this, operations.indexOf(operation))
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.imageViewBack -> finish()
			R.id.textDate -> selectDate()
			R.id.imageCalendarPrev -> prev()
			R.id.imageCalendarNext -> next()
		}
	}

	private fun next() {
		getOperations(currentUnixTime + 86400)
	}

	private fun selectDate() {
		DialogMsg(this).showDatePicker(R.string.s_select_date) { success, unixDate ->
			if (success) {
				getOperations(unixDate)
			}
		}
	}

	private fun prev() {
		getOperations(currentUnixTime - 86400)
	}

	private fun updateNavigateViews(deltaDays: Int) {
		// Forward is offered only for days before today (deltaDays > 1); -1 for today hides it.
		imageCalendarNext.visibility = if (deltaDays > 1) ImageView.VISIBLE else ImageView.INVISIBLE

		// Back is offered while under the allowed day count; a count of 0 means no limit, so back
		// always stays visible.
		imageCalendarPrev.visibility = if (deltaDays < AccountsStorage.allowedOperationsDays
				|| AccountsStorage.allowedOperationsDays == 0
		) ImageView.VISIBLE else ImageView.INVISIBLE
	}

	private fun getOperations(requestedUnixTime: Int) {
		operations.clear()

		val today = Utils.date2UnixTime(Date(Core.getServerCurrentTimeMillis())).toInt()
		// A day after today gives -1 and is replaced by today with deltaDays 1.
		var deltaDays = if (today > requestedUnixTime) (today - requestedUnixTime) / 86400 + 1 else -1

		var unixTimeToUse = when {
			deltaDays < 0 -> {
				deltaDays = 1
				today
			}
			else -> requestedUnixTime
		}

		// Просмотр операций за весь период
		when {
			AccountsStorage.allowedOperationsDays == 0 -> Network.getInstance().sendGetOperations(accountId, unixTimeToUse)
			else -> {
				// Перемотали на слишком далекое прошлое
				if (deltaDays > AccountsStorage.allowedOperationsDays) {
					// Example: with 7 allowed days and a request 10 days back, deltaDays 11
					// becomes 7 and the time becomes today minus 6*86400.
					unixTimeToUse = today - (AccountsStorage.allowedOperationsDays - 1) * 86400
					deltaDays = AccountsStorage.allowedOperationsDays
				}
				// Просмотр операций за период N дней
				if (deltaDays <= AccountsStorage.allowedOperationsDays) {
					Network.getInstance().sendGetOperations(accountId, unixTimeToUse)
				}
			}
		}

		// The date and arrows change right away, before any reply, and the cleared list is drawn
		// empty until update() brings the new operations.
		currentUnixTime = unixTimeToUse
		updateNavigateViews(deltaDays)

		textDate.text = Utils.unixDate2Text(this, currentUnixTime)
		adapter.notifyDataSetChanged()
	}

	/**
	 * Called from onCreate and by AccountsStorage when its data changes; it binds the storage list
	 * to the adapter.
	 */
	override fun update() {
		val hasOperations = AccountsStorage.operations != null
		recyclerViewOperations.visibility = if (hasOperations) RecyclerView.VISIBLE else RecyclerView.GONE

		val extras = intent?.extras
		if (extras != null) {
			accountId = extras.getInt("accountId", 0)
			// For the term view the date and list are not bound.
			if (accountId == -1) return

			currentUnixTime = AccountsStorage.operDate
			textDate.text = Utils.unixDate2Text(this, AccountsStorage.operDate)

			if (!hasOperations) return
			operations = AccountsStorage.operations!!
			adapter.operationList = operations
			adapter.notifyDataSetChanged()
		} else {
			// Without extras there is no account to show, so the screen closes.
			finish()
		}
	}

	override fun onResume() {
		super.onResume()
		// Registration lasts only between onResume and onPause, so storage updates reach this
		// screen only while it is in the foreground.
		AccountsStorage.updateListener = this
	}

	override fun onPause() {
		super.onPause()
		AccountsStorage.updateListener = null
	}

	companion object {
		@JvmStatic
		fun show(context: Context, accountId: Int): Boolean {
			return try {
				val intent = Intent(context, AccountOperationsAct::class.java)
				intent.putExtra("accountId", accountId)
				context.startActivity(intent)
				true
			} catch (e: ActivityNotFoundException) {
				false
			}
		}
	}
}
