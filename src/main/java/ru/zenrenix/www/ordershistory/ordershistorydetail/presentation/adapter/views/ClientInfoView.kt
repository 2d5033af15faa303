/*
 * A card for a past order's client: the name when the order settings allow it, the client kind, an
 * optional rating, and the call and chat buttons. The setters only store data, handlers, a
 * formatter, a clock and a settings source. Nothing is drawn until updateSelf runs and reads all
 * of them at once. setCommonInfo must come before updateSelf, because commonInfo is lateinit and
 * reading it unset throws. The clock and the settings are functions, so each updateSelf reads them
 * anew.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import java.text.DecimalFormat
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutClientInfoViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

/** The client of a past order: name, kind and rating, with the call and chat buttons. */
class ClientInfoView(context: Context) : LinearLayout(context) {

    private val binding = LayoutClientInfoViewBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var commonInfo: OrdersHistoryDetailCommon

    private var callClickHandler: ((OrdersHistoryDetailCommon) -> Unit)? = null

    private var chatClickHandler: ((OrdersHistoryDetailCommon) -> Unit)? = null

    private var ratingFormatter = DecimalFormat("0.0")

    /**
     * Milliseconds since the epoch; updateSelf compares this with the call deadline. setCurrentDay
     * replaces it.
     */
    private var currentDay: () -> Long = { System.currentTimeMillis() }

    private var showChatBtn = false

    private var showRating = false

    /**
     * Until setOrderSettings is called, this yields null, and null hides both the client's name
     * and the call button.
     */
    private var orderSettings: () -> OrderSettings? = { null }

    fun setCommonInfo(commonInfo: OrdersHistoryDetailCommon) {
        this.commonInfo = commonInfo
    }

    fun setCallClickHandler(handler: (OrdersHistoryDetailCommon) -> Unit) {
        callClickHandler = handler
    }

    fun setChatClickHandler(handler: (OrdersHistoryDetailCommon) -> Unit) {
        chatClickHandler = handler
    }

    fun setRatingFormatter(formatter: DecimalFormat) {
        ratingFormatter = formatter
    }

    fun setCurrentDay(currentDay: () -> Long) {
        this.currentDay = currentDay
    }

    fun setShowChatBtn(show: Boolean) {
        showChatBtn = show
    }

    fun setShowRating(show: Boolean) {
        showRating = show
    }

    fun setOrderSettings(orderSettings: () -> OrderSettings?) {
        this.orderSettings = orderSettings
    }

    /**
     * The call button shows while the client's phone may be seen and the time the server gives for
     * reaching the client after the order (connectToClientTimeout, seconds) has not passed.
     */
    fun updateSelf() {
        val settings = orderSettings()
        binding.historyItemDetailClientName.text =
            if (settings != null && settings.customerNameAccess != OrderAccessType.DISABLED) commonInfo.customer else null
        binding.historyItemDetailClientType.setText(
            if (commonInfo.isEntity()) R.string.orders_history_client_entity else R.string.orders_history_client_person
        )
        val rating = commonInfo.clientRating
        // The rating text and its icon show and hide together. Both hide when showRating is off or
        // the rating is null.
        val isRatingShown = showRating && rating != null
        binding.historyItemDetailClientRating.text = if (isRatingShown) ratingFormatter.format(rating) else null
        binding.historyItemDetailClientRating.visibility = if (isRatingShown) View.VISIBLE else View.GONE
        binding.historyItemDetailClientRatingIcon.visibility = if (isRatingShown) View.VISIBLE else View.GONE
        // finishTime and connectToClientTimeout are summed in seconds and then turned into
        // milliseconds to match currentDay(). For example, finishTime 1,700,000,000 with a timeout
        // of 600 gives a deadline of 1,700,000,600,000 ms. An empty or null phone hides the button
        // whatever the time.
        val canCall = settings != null && settings.customerPhoneAccess != OrderAccessType.DISABLED &&
            !commonInfo.clientPhone.isNullOrEmpty() &&
            currentDay() < (commonInfo.finishTime + commonInfo.connectToClientTimeout) * 1000L
        binding.historyItemDetailCallBtn.visibility = if (canCall) View.VISIBLE else View.GONE
        // Both listeners read the handler and commonInfo fields when clicked, so later setter
        // calls take effect without another updateSelf. A null handler makes the click do nothing.
        binding.historyItemDetailCallBtn.setOnClickListener { callClickHandler?.invoke(commonInfo) }
        binding.historyItemDetailChatBtn.visibility = if (showChatBtn) View.VISIBLE else View.GONE
        binding.historyItemDetailChatBtn.setOnClickListener { chatClickHandler?.invoke(commonInfo) }
    }
}
