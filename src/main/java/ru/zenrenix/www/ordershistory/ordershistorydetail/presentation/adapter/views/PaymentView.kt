/*
 * Shows one payment row of an order's detail: an icon, a signed amount and a title. The caller
 * sets `type`, `item`, `painterTool` and `formatter`, then calls `updateSelf`. The lateinit fields
 * must be set before that call, or reading them throws. `type` alone decides which icon, which
 * title and which sum of `item` the row shows. `formatter` turns the amount and the currency name
 * into text.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutPaymentViewBinding
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailPayment

/**
 * @property painterTool - Invoke function for getting Drawable from a drawable resource and a color resource
 */
class PaymentView : ConstraintLayout {

    companion object {
        private const val GOOGLE_PAY = "Google Pay"
        private const val APPLE_PAY = "Apple Pay"
        private const val SBER_PAY = "SberPay"
    }

    /**
     * Each value picks an icon, a title and the field of `item` that supplies the amount. NULL
     * gives no icon, no title and a zero amount.
     */
    enum class Type {
        NULL,
        CARD,
        QR,
        CACHE,
        CACHE_LESS,
        BONUS,
        GOOGLE,
        APPLE,
        SBER,
        OTHER
    }

    /**
     * Defaults to NULL, so a row updated without a type shows no icon, no title and 0.
     */
    var type: Type = Type.NULL

    lateinit var item: OrdersHistoryDetailPayment

    /**
     * Called with a drawable resource and a color resource. Only CARD, QR, CACHE, CACHE_LESS and
     * BONUS use it.
     */
    lateinit var painterTool: (Int, Int) -> Drawable?

    lateinit var formatter: (Float, String) -> String

    /**
     * Each constructor inflates the binding with this view as parent, so the layout's children are
     * attached here.
     */
    private val binding: LayoutPaymentViewBinding


    constructor(context: Context) : super(context) {
        binding = LayoutPaymentViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutPaymentViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = LayoutPaymentViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The three wallet types load their own drawables through `AppCompatResources`, untinted. The
     * other typed cases go through `painterTool` with a color. NULL and OTHER return null, which
     * makes `updateSelf` hide the icon.
     */
    private fun getPaymentIcon(): Drawable? = when (type) {
        Type.NULL -> null
        Type.CARD -> painterTool.invoke(R.drawable.ic_bank_card_2, R.color.Blue_1)
        Type.QR -> painterTool.invoke(R.drawable.ic_qr_code, R.color.Green_3)
        Type.GOOGLE -> AppCompatResources.getDrawable(context, R.drawable.ic_google_pay_mark)
        Type.APPLE -> AppCompatResources.getDrawable(context, R.drawable.ic_apple_pay_logo)
        Type.SBER -> AppCompatResources.getDrawable(context, R.drawable.ic_sber_pay)
        Type.CACHE -> painterTool.invoke(R.drawable.ic_cash, R.color.Green_3)
        Type.CACHE_LESS -> painterTool.invoke(R.drawable.ic_case, R.color.Orange_0)
        Type.BONUS -> painterTool.invoke(R.drawable.ic_bonus, R.color.Yellow_1)
        Type.OTHER -> null
    }

    /**
     * Wallet titles are the fixed constants, and the rest come from string resources. A null title
     * for NULL clears the text.
     */
    private fun getPaymentTitle(): String? = when (type) {
        Type.NULL -> null
        Type.CARD -> resources.getText(R.string.orders_history_item_bank_card).toString()
        Type.QR -> resources.getText(R.string.orders_history_item_bank_qr).toString()
        Type.GOOGLE -> GOOGLE_PAY
        Type.APPLE -> APPLE_PAY
        Type.SBER -> SBER_PAY
        Type.CACHE -> resources.getText(R.string.orders_history_item_bank_cash).toString()
        Type.CACHE_LESS -> resources.getText(R.string.orders_history_item_bank_cashless).toString()
        Type.BONUS -> resources.getText(R.string.orders_history_item_bank_bonus).toString()
        Type.OTHER -> resources.getText(R.string.orders_history_item_bank_other).toString()
    }

    /**
     * CARD, QR and all wallet types share `bankCardSum`. Each typed sum that is zero or negative
     * is clamped to 0, so a `cashSum` of -50 for CACHE shows 0. Only OTHER uses
     * `additionalOperSum`, with null read as 0 and no clamping, so only OTHER can be negative.
     */
    private fun getAmount(): Float = with(item) {
        val sum = additionalOperSum ?: 0F
        if (type == Type.CARD || type == Type.QR || type == Type.GOOGLE || type == Type.APPLE
            || type == Type.SBER
        ) {
            if (bankCardSum > 0F) bankCardSum else 0F
        } else if (type == Type.CACHE_LESS) {
            if (cashlessSum > 0F) cashlessSum else 0F
        } else if (type == Type.BONUS) {
            if (bonusSum > 0F) bonusSum else 0F
        } else if (type == Type.CACHE) {
            if (cashSum > 0F) cashSum else 0F
        } else if (type == Type.OTHER) {
            sum
        } else {
            0F
        }
    }

    /**
     * The amount text is `getSign` plus the formatter output with every '-' removed, including any
     * in the currency name. For OTHER with -120 the formatter's "-120…" becomes "-" plus "120…". A
     * null `currencyName` is passed as "".
     */
    fun updateSelf() = with(binding) {
        // Icon
        val paymentIcon = getPaymentIcon()
        paymentItemIcon.setImageDrawable(paymentIcon)
        paymentItemIcon.isGone = paymentIcon == null
        // Price
        paymentItemAmount.text = String.format(
            "%s%s",
            getSign(getAmount()),
            formatter.invoke(getAmount(), item.currencyName ?: "").replace("-", "")
        )
        // Title
        paymentItemTitle.text = getPaymentTitle()
    }

    /**
     * Only OTHER gets a sign: "+" above zero, "-" below and none at zero. The other types are
     * clamped to zero or more, so they get none.
     */
    private fun getSign(amount: Float): String = when (type) {
        Type.OTHER -> {
            if (amount > 0) {
                "+"
            } else if (amount == 0F) {
                ""
            } else {
                "-"
            }
        }
        else -> ""
    }

}
