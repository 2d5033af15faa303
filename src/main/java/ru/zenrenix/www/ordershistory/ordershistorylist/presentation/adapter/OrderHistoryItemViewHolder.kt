/*
 * Binds one order-history list row: bind() stores the item in the view's tag, then fills in the
 * order number, state badges, finish time, payment block and addresses from it. All text
 * formatting, icon tinting, address splitting and settings lookup come through constructor
 * lambdas, so the holder only chooses values and visibility. The click listener is set once and
 * reads the tag instead of a captured item, so a recycled holder reports the item it last bound.
 * The settings lambda is called again on each bind, so new order settings show when a row is
 * rebound.
 */
package ru.zenrenix.www.ordershistory.ordershistorylist.presentation.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import java.util.Locale
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryItem
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrdersHistoryBinding
import ru.zenrenix.www.ordershistory.utils.NumberUtils

/**
 * When corporate is true the payment block is always hidden, because both setPayments and
 * isSumAccessGranted check it.
 */
class OrderHistoryItemViewHolder(
    itemView: View,
    private val itemClick: (OrderHistoryOrderItem) -> Unit,
    private val timeFormatter: (Int, Int) -> String,
    private val currencyFormatter: (Float, String) -> String,
    private val painter: (drawableRes: Int, color: Int) -> Drawable?,
    private val addressParser: (OrderHistoryOrderItem) -> Pair<String, String>?,
    private val orderHistorySettings: () -> OrderSettings?,
    private val corporate: Boolean
) : BaseViewHolder<OrderHistoryOrderItem>(itemView) {

    /**
     * Binds to the view that was passed in rather than inflating a new one, so the adapter owns
     * the inflation.
     */
    private val binding: ItemOrdersHistoryBinding = ItemOrdersHistoryBinding.bind(itemView)
    private val context: Context = itemView.context

    init {
        // The listener is added once per holder and does nothing if the tag holds no
        // OrderHistoryOrderItem, such as before the first bind.
        itemView.setOnClickListener {
            val item = itemView.tag as? OrderHistoryOrderItem
            item?.let{ itemClick.invoke(it) }
        }
    }

    override fun bind(listItem: OrderHistoryOrderItem) {
        // The tag must be set on every bind, since the click listener takes its item from here.
        itemView.tag = listItem

        setIdentity(listItem)
        setState(listItem)
        setFinishTime(listItem)
        setPayments(listItem)
        setAddresses(listItem)
    }

    private fun setState(listItem: OrderHistoryOrderItem) {
        val combinedOrderPartsIds = listItem.combinedOrderPartsIds
        // A null list and an empty list both count as not combined.
        val isCombinedOrder = combinedOrderPartsIds != null && combinedOrderPartsIds.isNotEmpty()
        binding.spTransportGroup.visibility = if (listItem.isSpecialTransportOrder) View.VISIBLE else View.GONE
        binding.combinedOrderGroup.visibility = if (isCombinedOrder) View.VISIBLE else View.GONE
        // The label is only rewritten when shown; a hidden group may keep an earlier item's text.
        // With three part ids it reads as the combine_order string followed by " (3)".
        if (isCombinedOrder) {
            binding.combinedOrderMsg.text = StringBuilder().apply {
                append(context.getText(R.string.combine_order))
                append(" (")
                append(combinedOrderPartsIds?.size?:0)
                append(')')
            }.toString()
        }

        // Both branches set text and visibility, so a recycled row never keeps a cancelled badge
        // from another order.
        if (!listItem.isCompletedOrder) {
            binding.filterItemState.setText(R.string.s_reason_payment_cancelled)
            binding.filterItemState.visibility = View.VISIBLE
            binding.filterItemStateDot.visibility = View.VISIBLE
        } else {
            binding.filterItemState.setText(null)
            binding.filterItemState.visibility = View.GONE
            binding.filterItemStateDot.visibility = View.GONE
        }
    }

    private fun setFinishTime(listItem: OrderHistoryOrderItem) {
        binding.historyItemOrderTime.text =
            timeFormatter(listItem.finishTime, listItem.timeOffset)
    }

    private fun setPayments(listItem: OrderHistoryOrderItem) {
        // Every view shown here is hidden again in the else branch, because holders are reused
        // across items.
        if (!corporate &&!listItem.isSpecialTransportOrder && isSumAccessGranted()) {
            binding.historyItemHeaderAmntSup.visibility = View.VISIBLE
            binding.historyItemOrderAmnt.visibility = View.VISIBLE
            binding.historyItemOrderPaymentType.visibility = View.VISIBLE

            val amount = getAmount(listItem)
            binding.historyItemHeaderAmntSup.text = context.getText(R.string.s_profit)
            binding.historyItemOrderAmnt.text = currencyFormatter.invoke(amount, listItem.currency)
            // Only a positive amount uses the title colour; zero or a negative profit, for example
            // 0, is shown in red.
            binding.historyItemOrderAmnt.setTextColor(if (amount > 0) ContextCompat.getColor(context, R.color.title) else ContextCompat.getColor(context, R.color.Red_3))
            binding.historyItemOrderBonusIcon.visibility = if (showBonusIcon(listItem)) View.VISIBLE else View.GONE
            binding.historyItemOrderPaymentType.setImageDrawable(getPaymentIcon(listItem))
            // Layout params are reassigned on every bind so that a size chosen for an earlier item
            // does not carry over.
            if (listItem.cashlessSum > 0) {
                binding.historyItemOrderPaymentType.layoutParams = binding.historyItemOrderPaymentType.layoutParams.apply {
                    width =
                        context.resources.getDimension(R.dimen.uikit_padding_36).toInt()
                    height =
                        context.resources.getDimension(R.dimen.uikit_padding_28).toInt()
                }
            } else {
                binding.historyItemOrderPaymentType.layoutParams = binding.historyItemOrderPaymentType.layoutParams.apply {
                    width =
                        context.resources.getDimension(R.dimen.history_item_order_payment_width)
                            .toInt()
                    height =
                        context.resources.getDimension(R.dimen.history_item_order_payment_height)
                            .toInt()
                }
            }
        } else {
            binding.historyItemHeaderAmntSup.visibility = View.GONE
            binding.historyItemOrderAmnt.visibility = View.GONE
            binding.historyItemOrderBonusIcon.visibility = View.GONE
            binding.historyItemOrderPaymentType.visibility = View.GONE
        }
    }

    /**
     * The bonus icon needs both a positive bonus sum and an order that is not combined.
     */
    private fun showBonusIcon(it: OrderHistoryOrderItem) =
        it.bonusSum > 0 && !it.isCombined

    /**
     * Checks run in this order: combined gives no icon; a positive bank card sum picks by pay
     * system code; otherwise a positive cashless sum gives the orange case icon, else the green
     * cash icon. For example, bankCardSum 0 and cashlessSum 150 gives the case icon.
     */
    private fun getPaymentIcon(listItem: OrderHistoryOrderItem): Drawable? {
        if (listItem.isCombined) {
            return null
        } else {
            return if (listItem.bankCardSum > 0) {
                when (listItem.paymentPaySystem) {
                    // paymentPaySystem is the server's code, PaySystem's code.
                    OrderHistoryItem.PaySystem.QR.code -> painter.invoke(
                        R.drawable.ic_qr_code,
                        R.color.Green_3
                    )
                    // These three marks are loaded without a tint, while QR codes and unknown
                    // codes go through painter with a colour.
                    OrderHistoryItem.PaySystem.SBER_PAY.code -> AppCompatResources.getDrawable(context, R.drawable.ic_sber_pay)
                    OrderHistoryItem.PaySystem.GOOGLE_PAY.code -> AppCompatResources.getDrawable(context, R.drawable.ic_google_pay_mark)
                    OrderHistoryItem.PaySystem.APPLE_PAY.code -> AppCompatResources.getDrawable(context, R.drawable.ic_apple_pay_logo)
                    else -> {
                        return painter.invoke(
                            R.drawable.ic_bank_card_2,
                            R.color.Blue_1
                        )
                    }
                }
            } else {
                return if (listItem.cashlessSum > 0)
                    painter.invoke(R.drawable.ic_case, R.color.Orange_0)
                else
                    painter.invoke(R.drawable.ic_cash, R.color.Green_3)
            }
        }
    }

    /**
     * A null result from addressParser leaves an empty title and a hidden subtitle.
     */
    private fun setAddresses(listItem: OrderHistoryOrderItem) {
        val addressPair = addressParser.invoke(listItem)

        binding.historyItemDepartureTitle.text = addressPair?.first ?: ""
        // An empty subtitle is set as null text, and the next step hides it.
        binding.historyItemDepartureSubtitle.text = addressPair?.second.orEmpty().ifEmpty { null }

        binding.historyItemDepartureSubtitle.visibility =
            if (addressPair?.second.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setIdentity(listItem: OrderHistoryOrderItem) {
        // Locale.US keeps the digits ASCII whatever the device locale is; id 42 gives "№42".
        binding.historyItemIdentity.text = String.format(Locale.US, "№%d", listItem.id)
        binding.historyItemIdentity.visibility = if (needToShowOrderId()) View.VISIBLE else View.GONE
    }

    /**
     * The shown profit comes from the completion flag, the amount and the additional operation sum
     * together, and its sign decides the colour in setPayments.
     */
    private fun getAmount(orderHistoryItem: OrderHistoryOrderItem) = NumberUtils.getClearProfit(
        orderHistoryItem.isCompletedOrder, orderHistoryItem.amount, orderHistoryItem.additionalOperSum
    )

    /**
     * Missing settings hide the order number.
     */
    private fun needToShowOrderId(): Boolean {
        return orderHistorySettings.invoke()?.isOrderIdEnabled ?: false
    }

    private fun isSumAccessGranted(): Boolean {
        val settings = orderHistorySettings.invoke()

        // Missing settings deny access, so the sum stays hidden until settings are available.
        return settings != null && !corporate && settings.sumAccess != OrderAccessType.DISABLED
    }
}
