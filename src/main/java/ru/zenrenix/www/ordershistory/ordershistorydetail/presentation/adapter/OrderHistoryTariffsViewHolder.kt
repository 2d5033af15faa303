/*
 * Fills one order-history detail card with a tariff header and a timeline of accept, moving,
 * arrival, start and finish times, plus duration and distance. The owner supplies the formatting
 * lambdas and a settings provider, and bind reads the provider on every call, so the card uses
 * whatever settings are current at bind time. The corporate flag hides the tariff header and
 * narrows the spacing above the accepted row. isSpecialTransportOrder switches each title to its
 * bundle wording. Optional rows write their text only when data exists and hide their parent
 * container otherwise.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryDetailTariffsBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailTariff

class OrderHistoryTariffsViewHolder(
    itemView: View,
    private val timeFormatter: (Int?, Int?) -> String,
    private val durationFormatter: (Int?) -> String,
    private val distanceFormatter: (Float?) -> String,
    private val orderHistorySettings: () -> OrderSettings?,
    private val corporate: Boolean,
    private val onBillDetailsClick: () -> Unit
) : BaseViewHolder<OrdersHistoryDetailTariff>(itemView) {
    private val binding = ItemOrderHistoryDetailTariffsBinding.bind(itemView)
    private val context: Context = itemView.context

    override fun bind(listItem: OrdersHistoryDetailTariff) {
        // The bound item is stored as the view's tag, so it can be read back from the view itself.
        itemView.tag = listItem

        binding.headerTitle.visibility = if (!corporate) View.VISIBLE else View.GONE
        binding.headerValue.visibility = if (!corporate) View.VISIBLE else View.GONE
        binding.headerTitle.text = context.getText(R.string.order_str_tariff)
        // counterTariff is shown only when access is granted. A null tariff and denied access both
        // fall back to the same dash, so the two cases look identical on screen.
        binding.headerValue.text =
            if (isTariffAccessGranted()) listItem.counterTariff ?: "—" else "—"

        // With the header hidden for corporate orders, the accepted row gets the 8 dimen top
        // margin instead of 16. Both branches assign layoutParams back, since reassigning them is
        // what requests a new layout.
        if (!corporate) {
            val layoutParams = binding.accepted.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = context.resources.getDimension(R.dimen.uikit_padding_16).toInt()
            binding.accepted.layoutParams = layoutParams
        } else {
            val layoutParams = binding.accepted.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = context.resources.getDimension(R.dimen.uikit_padding_8).toInt()
            binding.accepted.layoutParams = layoutParams
        }

        // Holders are reused, so when crewAcceptTime is null the previous title and value stay in
        // the views. Only the parent visibility line below keeps them from showing.
        if (listItem.crewAcceptTime != null) {
            if (listItem.isSpecialTransportOrder) {
                binding.acceptedTitle.text =
                    context.getText(R.string.orders_history_detail_bundle_accept_msg)
            } else {
                binding.acceptedTitle.text =
                    context.getText(R.string.orders_history_detail_accept_msg)
            }
            binding.acceptedValue.text =
                timeFormatter(listItem.crewAcceptTime, listItem.timeOffset).toString()
        }
        (binding.acceptedValue.parent as View).visibility =
            if (listItem.crewAcceptTime != null) View.VISIBLE else View.GONE

        // Here absence is marked by 0, not null. The row shows for every other value, and that
        // value goes to timeFormatter with timeOffset.
        if (listItem.movingToSourceAddressTime != 0) {
            if (listItem.isSpecialTransportOrder) {
                binding.movingTitle.text = context.getText(R.string.bundle_str_feed)
            } else {
                binding.movingTitle.text = context.getText(R.string.btn_moving_to_source_address)
            }
            binding.movingValue.text =
                timeFormatter(listItem.movingToSourceAddressTime, listItem.timeOffset).toString()
        }
        (binding.movingValue.parent as View).visibility =
            if (listItem.movingToSourceAddressTime != 0) View.VISIBLE else View.GONE

        // The arrival, start and finish rows have no visibility toggle, so they are always shown.
        // Their possibly null times are passed straight to timeFormatter.
        if (listItem.isSpecialTransportOrder) {
            binding.departureTitle.text = context.getText(R.string.bundle_str_feed_sp_trans)
        } else {
            binding.departureTitle.text = context.getText(R.string.order_str_feed)
        }
        binding.departureValue.text =
            timeFormatter(listItem.atPlaceTime, listItem.timeOffset).toString()

        if (listItem.isSpecialTransportOrder) {
            binding.startTitle.text = context.getText(R.string.orders_history_detail_bandle_start)
        } else {
            binding.startTitle.text = context.getText(R.string.orders_history_detail_trip_start)
        }
        binding.startValue.text =
            timeFormatter(listItem.clientInsideTime, listItem.timeOffset).toString()

        if (listItem.isSpecialTransportOrder) {
            binding.finishTitle.text = context.getText(R.string.bundle_finished)
        } else {
            binding.finishTitle.text = context.getText(R.string.finished)
        }
        binding.finishValue.text =
            timeFormatter(listItem.finishTime, listItem.timeOffset).toString()

        if (listItem.taximeterDuration != null) {
            if (listItem.isSpecialTransportOrder) {
                binding.durationTitle.text =
                    context.getText(R.string.orders_history_detail_bundle_duration)
            } else {
                binding.durationTitle.text =
                    context.getText(R.string.orders_history_detail_trip_duration)
            }
            binding.durationValue.text = durationFormatter.invoke(listItem.taximeterDuration)
        }
        (binding.durationValue.parent as View).visibility =
            if (listItem.taximeterDuration != null) View.VISIBLE else View.GONE

        // The distance title and value are written only when a distance exists; otherwise the row
        // is hidden below.
        if (listItem.taximeterDistance != null) {
            // The title resource ends with a colon, which is dropped here
            val distanceTextTitle = context.getText(R.string.taximetr_way)
            // If the resource has no trailing colon, the text is used unchanged. For example, a
            // five-character title ending in ':' keeps its first four characters.
            binding.distanceTitle.text = if (distanceTextTitle.endsWith(":")) {
                distanceTextTitle.subSequence(0, distanceTextTitle.length - 1)
            } else {
                distanceTextTitle
            }
            binding.distanceValue.text = distanceFormatter.invoke(listItem.taximeterDistance)
        }
        (binding.distanceValue.parent as View).visibility =
            if (listItem.taximeterDistance != null) View.VISIBLE else View.GONE

        // Each bind replaces the previous listener. The handler passes no item data, so the owner
        // decides which bill to open.
        binding.textBillDetails.setThrottleClickListener { onBillDetailsClick.invoke() }
    }

    /**
     * Access is denied only when the provider returns null or tariffAccess is DISABLED. Any other
     * OrderAccessType value grants it.
     */
    private fun isTariffAccessGranted() =
        orderHistorySettings.invoke()?.let { it.tariffAccess != OrderAccessType.DISABLED } ?: false
}
