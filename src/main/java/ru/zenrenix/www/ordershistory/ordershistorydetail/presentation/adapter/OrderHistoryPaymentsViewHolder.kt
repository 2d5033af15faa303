/*
 * Binds the payment summary block of an order history detail list: total cost, net profit, an
 * optional other-operations line, a details link and one row per payment method used. The block is
 * shown only when order settings exist, the holder is not corporate, sum access is not DISABLED
 * and the item is not a combined part calculated as COMBINED; otherwise it collapses to zero
 * height. Settings and the detail flag are read through lambdas on every bind, so each bind uses
 * their current values. Icons, currency formatting and the detail click come from the constructor
 * lambdas.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryDetailPaymentsBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailPayment
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.PaymentView
import ru.zenrenix.www.ordershistory.utils.NumberUtils

/**
 * The painter lambda is handed to every payment row as its painterTool, and currencyFormatter
 * receives an amount plus a currency name, which is an empty string when the item has none.
 */
class OrderHistoryPaymentsViewHolder(itemView: View,
                                     private val painter: (Int, Int) -> Drawable,
                                     private val currencyFormatter: (Float, String) -> String,
                                     private val orderHistorySettings: () -> OrderSettings?,
                                     private val detailClick: () -> Unit,
                                     private val showDetail: () -> Boolean?,
                                     private val corporate:Boolean
) : BaseViewHolder<OrdersHistoryDetailPayment>(itemView) {

    private val binding = ItemOrderHistoryDetailPaymentsBinding.bind(itemView)
    private val context = itemView.context

    override fun bind(listItem: OrdersHistoryDetailPayment) {
        with(binding) {
            // Holders are reused, so rows from a previously bound item are removed first;
            // otherwise payment rows would pile up across binds.
            historyItemPaymentOptionsContainer.removeAllViews()

            if (isSumAccessGranted() && !isCombinedOrdersCalcType(listItem)) {
                // Height is reset to WRAP_CONTENT because the hidden branch below sets it to 0,
                // and a reused holder would otherwise stay collapsed.
                historyItemRoot.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    historyItemRoot.layoutParams = this
                }
                historyItemRoot.visibility = View.VISIBLE
                itemView.tag = listItem

                historyItemClearProfitTitle.setText(R.string.s_profit)

                // total cost
                paymentsHeaderTitle.text = context.getText(R.string.s_order_total_cost)
                paymentsHeaderValue.text = if (isSumAccessGranted()) currencyFormatter(getOrderCost(listItem), listItem.currencyName
                        ?: "") else null

                val amountValue = getAmount(listItem)
                // Profit is shown only for completed orders; any other order shows a formatted
                // zero instead of the computed value.
                historyItemClearProfitAmnt.text = if (listItem.isCompletedOrder) currencyFormatter(amountValue, listItem.currencyName
                        ?: "") else currencyFormatter(0f, listItem.currencyName ?: "")

                // Only a completed order with negative profit turns red, e.g. -150f gives Red_3,
                // while 0f or an uncompleted order keeps the profit colour.
                if (listItem.isCompletedOrder) {
                    if (amountValue >= 0) {
                        historyItemClearProfitAmnt.setTextColor(ContextCompat.getColor(context, R.color.history_item_profit_title_color))
                    } else {
                        historyItemClearProfitAmnt.setTextColor(ContextCompat.getColor(context, R.color.Red_3))
                    }
                } else {
                    historyItemClearProfitAmnt.setTextColor(ContextCompat.getColor(context, R.color.history_item_profit_title_color))
                }
                // A null from the showDetail lambda counts as false.
                val showDetail = canShowAccountDetail()
                // Any non-zero sum shows the other-operations line, negative ones too, e.g. -20f;
                // the divider is then always visible, and without that line it appears only when
                // the details link does.
                if (listItem.additionalOperSum != 0f) {
                    historyItemDivider.visibility = View.VISIBLE
                    historyItemOtherOther.type = PaymentView.Type.OTHER
                    historyItemOtherOther.formatter = currencyFormatter
                    historyItemOtherOther.item = listItem
                    historyItemOtherOther.updateSelf()
                    historyItemOtherOther.visibility = View.VISIBLE
                } else {
                    historyItemOtherOther.visibility = View.GONE
                    historyItemDivider.visibility = if (showDetail) View.VISIBLE else View.GONE
                }

                // One trailing colon is stripped from the details label, e.g. "Details:" becomes
                // "Details"; a label without it is used as is.
                historyItemDetails.text = when {
                    context.getText(R.string.s_details).endsWith(":") -> {
                        context.getText(R.string.s_details).toString().substring(0,
                                context.getText(R.string.s_details).length - 1)
                    }
                    else -> {
                        context.getText(R.string.s_details)
                    }
                }

                historyItemDetails.visibility = if (showDetail) View.VISIBLE else View.GONE
                historyItemDetailsIcon.visibility = if (showDetail) View.VISIBLE else View.GONE
                historyItemDetails.setOnClickListener { detailClick() }

                fillPaymentOptions(listItem)
            } else {
                historyItemRoot.visibility = View.GONE
                historyItemRoot.layoutParams.apply {
                    height = 0
                    historyItemRoot.layoutParams = this
                }
            }
        }
    }

    /**
     * Net profit is computed by NumberUtils.getClearProfit from the whole item.
     */
    private fun getAmount(listItem: OrdersHistoryDetailPayment): Float {
        return NumberUtils.getClearProfit(listItem)
    }

    /**
     * The index is the insertion position, so rows always appear in the order card, cashless,
     * cash, bonus, and each row is added only when its sum is above zero.
     */
    private fun fillPaymentOptions(listItem: OrdersHistoryDetailPayment) {
        var index = 0

        // A card-type row is chosen only when the bank card sum is positive; NULL marks that no
        // card row is added.
        val pType = when {
            listItem.bankCardSum > 0 -> {
                // The pay system is the server's code, PaySystem's code. Unknown values fall back to
                // a plain card row.
                when (listItem.paymentPaySystem) {
                    OrderHistoryItem.PaySystem.GOOGLE_PAY.code -> PaymentView.Type.GOOGLE
                    OrderHistoryItem.PaySystem.APPLE_PAY.code -> PaymentView.Type.APPLE
                    OrderHistoryItem.PaySystem.QR.code -> PaymentView.Type.QR
                    OrderHistoryItem.PaySystem.SBER_PAY.code -> PaymentView.Type.SBER
                    else -> PaymentView.Type.CARD
                }
            }
            else -> PaymentView.Type.NULL
        }
        if (pType != PaymentView.Type.NULL) {
            binding.historyItemPaymentOptionsContainer.addView(
                    PaymentView(context).apply {
                        painterTool = painter
                        formatter = currencyFormatter
                        type = pType
                        item = listItem
                        updateSelf()
                    },
                    index)
            index++
        }

        // Each row gets its own PaymentView configured before updateSelf, so type and item must be
        // set before that call.
        if (listItem.cashlessSum > 0) {
            binding.historyItemPaymentOptionsContainer.addView(
                    PaymentView(context).apply {
                        painterTool = painter
                        formatter = currencyFormatter
                        type = PaymentView.Type.CACHE_LESS
                        item = listItem
                        updateSelf()
                    },
                    index)
            index++
        }

        if (listItem.cashSum > 0) {
            binding.historyItemPaymentOptionsContainer.addView(
                    PaymentView(context).apply {
                        painterTool = painter
                        formatter = currencyFormatter
                        type = PaymentView.Type.CACHE
                        item = listItem
                        updateSelf()
                    },
                    index)
            index++
        }

        // Bonus is the last row, so the index is not advanced after it.
        if (listItem.bonusSum > 0) {
            binding.historyItemPaymentOptionsContainer.addView(
                    PaymentView(context).apply {
                        painterTool = painter
                        formatter = currencyFormatter
                        type = PaymentView.Type.BONUS
                        item = listItem
                        updateSelf()
                    },
                    index)
        }

    }

    /**
     * False when settings are null, the holder is corporate, or sum access is DISABLED; settings
     * are fetched anew on each call.
     */
    private fun isSumAccessGranted(): Boolean {
        val orderHistorySettings = orderHistorySettings()
        return orderHistorySettings != null && !corporate && orderHistorySettings.sumAccess != OrderAccessType.DISABLED
    }

    /**
     * Both conditions must hold: a combined part with any other calculation type is still shown.
     */
    private fun isCombinedOrdersCalcType(listItem: OrdersHistoryDetailPayment): Boolean {
        return listItem.isCombinedPart && listItem.combinedOrdersCalcType == OrderHistoryItem.CombinedOrdersCalcType.COMBINED
    }

    private fun canShowAccountDetail() = showDetail() ?: false

    /**
     * The total cost is the item's amount field taken unchanged.
     */
    private fun getOrderCost(listItem: OrdersHistoryDetailPayment): Float {
        return listItem.amount
    }

}
