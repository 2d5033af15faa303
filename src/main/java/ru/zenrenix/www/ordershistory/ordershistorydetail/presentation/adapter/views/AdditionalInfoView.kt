/*
 * Builds a vertical stack of AdditionalInfoSingleView badges from the flags in commonInfo. Most
 * badges are gated by an access setting read through orderSettings. The caller assigns commonInfo
 * and orderSettings, then calls updateSelf, which clears the stack and adds badges in a fixed
 * order: intercity, country, hourly, market, prize, auction. Vertical orientation and a 16 dimen
 * top margin are applied on attach.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.core.domain.order.OrderSettings
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailCommon

class AdditionalInfoView : LinearLayout {

    lateinit var commonInfo: OrdersHistoryDetailCommon

    /**
     * If no provider is set, or it returns null, every gated badge is left out, and only the
     * auction badge can still appear.
     */
    var orderSettings: (() -> OrderSettings?)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        orientation = VERTICAL

        if (layoutParams != null) {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = context.resources.getDimension(R.dimen.uikit_padding_16).toInt()
            setLayoutParams(layoutParams)
            requestLayout()
        }
    }

    fun updateSelf() {
        // Clearing first makes updateSelf repeatable, so calling it twice gives one set of badges
        // rather than duplicates.
        removeAllViews()

        // The flags are nullable, so == true treats null as false. Intercity, country and hourly
        // all share the route-type access gate.
        if (commonInfo.isIntercity == true && isRouteTypeAccessGranted()) {
            // type is assigned before updateSelf because the child reads its lateinit type there.
            // this@AdditionalInfoView makes addView add to the stack, not to the child.
            AdditionalInfoSingleView(context).apply {
                type = AdditionalInfoSingleView.Type.INTERCITY
                updateSelf()
                this@AdditionalInfoView.addView(this)
            }
        }

        if (commonInfo.isCountry == true && isRouteTypeAccessGranted()) {
            AdditionalInfoSingleView(context).apply {
                type = AdditionalInfoSingleView.Type.COUNTRY
                updateSelf()
                this@AdditionalInfoView.addView(this)
            }
        }

        if (commonInfo.isHourly == true && isRouteTypeAccessGranted()) {
            AdditionalInfoSingleView(context).apply {
                type = AdditionalInfoSingleView.Type.HOURLY
                updateSelf()
                this@AdditionalInfoView.addView(this)
            }
        }

        if ((commonInfo.isMarket == true && isMarketOrderAccessGranted())) {
            AdditionalInfoSingleView(context).apply {
                type = AdditionalInfoSingleView.Type.MARKET
                updateSelf()
                this@AdditionalInfoView.addView(this)
            }
        }

        if ((commonInfo.isPrizeOrder && isPrizeOrderAccessGranted())) {
            AdditionalInfoSingleView(context).apply {
                type = AdditionalInfoSingleView.Type.PRIZE
                updateSelf()
                this@AdditionalInfoView.addView(this)
            }
        }

        // The auction badge has no access check, so it shows whenever the flag is set.
        if (commonInfo.isAuction) {
            AdditionalInfoSingleView(context).apply {
                type = AdditionalInfoSingleView.Type.AUCTION
                updateSelf()
                this@AdditionalInfoView.addView(this)
            }
        }
    }

    /**
     * Each gate denies access only when settings are missing or the setting is DISABLED. Settings
     * are fetched again on every check.
     */
    private fun isPrizeOrderAccessGranted() =
        orderSettings?.invoke()?.let { it.prizeOrderAccess != OrderAccessType.DISABLED } ?: false

    private fun isMarketOrderAccessGranted() =
        orderSettings?.invoke()?.let { it.marketOrderAccess != OrderAccessType.DISABLED } ?: false

    private fun isRouteTypeAccessGranted() =
        orderSettings?.invoke()?.let { it.routeTypeAccess != OrderAccessType.DISABLED } ?: false
}
