/*
 * Fills one order-history detail card from a single common-info item and rebuilds its child views
 * from scratch on every bind. Combined items collapse the card entirely. Other items get margin,
 * orientation-based padding, a header and an identity number, then a fixed sequence of child
 * views. The client info view is always added; each other view is added only when the item data or
 * the current settings call for it. Settings are read through the supplier at every check, so when
 * it returns null the order id, comment and creator blocks stay hidden.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import java.text.DecimalFormat
import java.util.Locale
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.core.presentation.extensions.setTopMargin
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ItemOrderHistoryDetailCommonsBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.AdditionalInfoView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.AttributesListView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.BundleWorkTypeView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.ClientInfoView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.ClientRateView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.CommentView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.LeaseContractDownloadView
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views.ServiceInfoView

/**
 * Click callbacks, the formatter and the day and settings suppliers are handed to child views
 * rather than used here. canRateOrder is fixed for the life of the holder and gates the rating
 * view for every item it binds.
 */
class OrderHistoryCommonsViewHolder(
    itemView: View,
    private val onCallClickHandler: (OrdersHistoryDetailCommon) -> Unit,
    private val onChatClickHandler: (OrdersHistoryDetailCommon) -> Unit,
    private val onRateClick: (OrdersHistoryDetailCommon) -> Unit,
    private val onLeaseContractClick: (OrdersHistoryDetailCommon) -> Unit,
    private val currentDayGetter: () -> Long,
    private val formatter: DecimalFormat,
    private val onNeedToShowRating: (OrdersHistoryDetailCommon) -> Boolean,
    private val orderHistorySettings: () -> OrderSettings?,
    private val canRateOrder: Boolean
) : BaseViewHolder<OrdersHistoryDetailCommon>(itemView) {

    private val binding = ItemOrderHistoryDetailCommonsBinding.bind(itemView)
    private val context: Context = itemView.context

    override fun bind(listItem: OrdersHistoryDetailCommon) {
        // The item is stored on the view tag before the combined-item early return, so collapsed
        // cards carry their item too.
        itemView.tag = listItem

        with(binding) {
            // A combined item shows nothing. Child views from an earlier bind of this recycled
            // holder must be removed and padding zeroed, and return@with skips the rest of bind.
            if (listItem.isCombined) {
                headerTitle.visibility = View.GONE
                historyItemIdentity.visibility = View.GONE
                orderHistoryDetailCommonsContainer.removeAllViews()
                orderHistoryDetailCommonsContainer.visibility = View.GONE
                historyItemCommonsRoot.setPadding(0, 0, 0, 0)
                return@with
            }

            // Combined parts get no top margin, so they sit directly under the preceding card.
            if (listItem.isCombinedPart) {
                root.setTopMargin(0)
            } else {
                root.setTopMargin(context.resources.getDimension(R.dimen.uikit_padding_16).toInt())
            }

            // Resetting visibility is required because a previous bind to a combined item may have
            // set these views to GONE.
            headerTitle.visibility = View.VISIBLE
            historyItemIdentity.visibility = View.VISIBLE
            orderHistoryDetailCommonsContainer.visibility = View.VISIBLE

            // getDimension returns float pixels and toInt truncates them; portrait and landscape
            // use different padding sets.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                historyItemCommonsRoot.setPadding(
                    context.resources.getDimension(R.dimen.uikit_padding_16).toInt(),
                    context.resources.getDimension(R.dimen.uikit_padding_16).toInt(),
                    context.resources.getDimension(R.dimen.uikit_padding_16).toInt(),
                    context.resources.getDimension(R.dimen.history_item_tariffs_bottom_padding)
                        .toInt()
                )
            } else {
                historyItemCommonsRoot.setPadding(
                    context.resources.getDimension(R.dimen.history_item_tariffs_horizontal_padding)
                        .toInt(),
                    context.resources.getDimension(R.dimen.history_item_tariffs_top_padding)
                        .toInt(),
                    context.resources.getDimension(R.dimen.history_item_tariffs_horizontal_padding)
                        .toInt(),
                    context.resources.getDimension(R.dimen.history_item_tariffs_top_padding)
                        .toInt()
                )
            }

            // Special transport orders show the bundle title and orderBundleId; other orders use
            // their own id. For example, id 42 formats as "№42" in the current locale.
            if (listItem.isSpecialTransportOrder) {
                headerTitle.text = context.getText(R.string.bundle_history_detail_about_title)
                historyItemIdentity.text =
                    String.format(getCurrentLocale(), "№%d", listItem.orderBundleId)
            } else {
                headerTitle.text = context.getText(R.string.orders_history_detail_about_title)
                historyItemIdentity.text = String.format(getCurrentLocale(), "№%d", listItem.id)
            }
            // This overrides the VISIBLE set above, so the number shows only when settings exist
            // and enable order ids.
            historyItemIdentity.visibility =
                if (needToShowOrderId()) View.VISIBLE else View.GONE

            // All setters run before updateSelf, so the view renders with the full configuration.
            val clientInfoView = ClientInfoView(context).apply {
                setCommonInfo(listItem)
                setCallClickHandler(onCallClickHandler)
                setChatClickHandler(onChatClickHandler)
                setRatingFormatter(formatter)
                setCurrentDay(currentDayGetter)
                setShowChatBtn(listItem.hasChatMessages)
                setShowRating(onNeedToShowRating(listItem))
                setOrderSettings(orderHistorySettings)
                updateSelf()
            }

            // Clearing prevents views from accumulating across rebinds. The order of the following
            // addView calls is the on-screen order.
            orderHistoryDetailCommonsContainer.removeAllViews()
            orderHistoryDetailCommonsContainer.addView(clientInfoView)

            if (canRateClient(listItem)) {
                val clientRateView = ClientRateView(context).apply {
                    commonInfo = listItem
                    onRateClickHandler = onRateClick
                    updateSelf()
                }
                orderHistoryDetailCommonsContainer.addView(clientRateView)
            }

            // Both checks must pass: a non-empty creator name and settings whose creator access is
            // not DISABLED.
            if (!listItem.creatorTaxiName.isNullOrEmpty() && isCreatorAccessGranted()) {
                val serviceInfoView = ServiceInfoView(context).apply {
                    commonInfo = listItem
                    updateSelf()
                }
                orderHistoryDetailCommonsContainer.addView(serviceInfoView)
            }

            if (listItem.useClientAgreement) {
                val leaseContractDownloadView = LeaseContractDownloadView(context).apply {
                    commonInfo = listItem
                    onOfferDownloadClickHandler = onLeaseContractClick
                    // A missing or empty agreement URI means the contract still has to be
                    // downloaded; otherwise it can be opened directly.
                    state =
                        if (listItem.clientAgreementUri.isNullOrEmpty()) LeaseContractDownloadView.State.READY_TO_DOWNLOAD else LeaseContractDownloadView.State.READY_TO_OPEN
                    updateSelf()
                }
                orderHistoryDetailCommonsContainer.addView(leaseContractDownloadView)
            }

            if (listItem.isSpecialTransportOrder) {
                if (!listItem.orderBundleTypeName.isNullOrEmpty()) {
                    val bundleWorkTypeView = BundleWorkTypeView(context).apply {
                        commonInfo = listItem
                        updateSelf()
                    }
                    orderHistoryDetailCommonsContainer.addView(bundleWorkTypeView)
                }
            }

            // Comments show only when present and the settings mark comment access as
            // ALWAYS_ENABLED.
            if (!listItem.comments.isNullOrEmpty() && needToShowOrderComment()) {
                val commentView = CommentView(context).apply {
                    commonInfo = listItem
                    updateSelf()
                }
                orderHistoryDetailCommonsContainer.addView(commentView)
            }

            if (!listItem.orderAttributes.isNullOrEmpty()) {
                val attributesListView = AttributesListView(context).apply {
                    commonInfo = listItem
                    updateSelf()
                }
                orderHistoryDetailCommonsContainer.addView(attributesListView)
            }

            // The nullable flags are compared with == true, so null counts as false. Any single
            // true flag adds the extra info view.
            if (listItem.isIntercity == true || listItem.isCountry == true
                || listItem.isHourly == true || listItem.isMarket == true
                || listItem.isPrizeOrder || listItem.isAuction
            ) {
                val additionalInfoView = AdditionalInfoView(context).apply {
                    commonInfo = listItem
                    orderSettings = orderHistorySettings
                    updateSelf()
                }
                orderHistoryDetailCommonsContainer.addView(additionalInfoView)
            }
        }
    }

    /**
     * Rating is offered only when allowed for this holder, the order has no comments and there is
     * no positive driver feedback rating. Examples: rating 5 gives false, while null or 0 gives
     * true.
     */
    private fun canRateClient(listItem: OrdersHistoryDetailCommon) =
        canRateOrder && listItem.comments.isNullOrEmpty() && listItem.driverFeedbackRating?.let { rating -> rating <= 0 } ?: true

    /**
     * Null settings hide the order id.
     */
    private fun needToShowOrderId() = orderHistorySettings()?.isOrderIdEnabled ?: false

    /**
     * Any access type other than ALWAYS_ENABLED, or null settings, hides the comment.
     */
    private fun needToShowOrderComment() =
        orderHistorySettings()?.commentAccess == OrderAccessType.ALWAYS_ENABLED

    /**
     * Every access type except DISABLED grants access, but missing settings deny it.
     */
    private fun isCreatorAccessGranted(): Boolean {
        val settings = orderHistorySettings() ?: return false
        return settings.serviceCreatorAccess != OrderAccessType.DISABLED
    }

    /**
     * On API 24 and later the first locale of the configured list is used; older versions read the
     * single deprecated locale field.
     */
    private fun getCurrentLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
    }
}
