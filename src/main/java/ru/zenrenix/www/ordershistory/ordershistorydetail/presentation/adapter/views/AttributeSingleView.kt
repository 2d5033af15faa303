/*
 * Shows one order attribute as an optional coloured short badge next to a long label made from the
 * attribute's name and typed value. The attribute must be set before updateSelf, which fills the
 * texts and then tints the badge. needAddMargin is read only in onAttachedToWindow, so it must be
 * set before the view is added to a parent. Numbers drop a zero fraction, and dates are read as
 * epoch seconds and formatted in the device locale.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.zenrenix.www.core.data.network.attribute.AttributeTypeResponse
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAttribute
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.LayoutAttributeSingleViewBinding

class AttributeSingleView : ConstraintLayout {

    private val binding = LayoutAttributeSingleViewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var attribute: OrderHistoryAttribute
    var needAddMargin: Boolean = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (needAddMargin) {
            // The cast throws if the parent's params are not MarginLayoutParams. Reassigning the
            // params and requesting layout makes the new top margin take effect.
            layoutParams?.let { lp ->
                (lp as MarginLayoutParams).topMargin = resources.getDimension(R.dimen.uikit_padding_20).toInt()
                layoutParams = lp
                requestLayout()
            }
        }
    }

    fun updateSelf() {
        setNames()
        setShortBackground()
    }

    private fun setNames() {
        with(binding) {
            historyItemSingleAttrShort.text = attribute.shortName
            historyItemSingleAttrShort.isVisible = !attribute.shortName.isNullOrEmpty()

            historyItemSingleAttrLong.text = getFullName(attribute)
            // Visibility depends only on the name, not on whether a value part was built.
            historyItemSingleAttrLong.isVisible = !attribute.name.isNullOrEmpty()
        }
    }

    private fun getFullName(attribute: OrderHistoryAttribute): String? {
        return when (attribute.type) {
            AttributeTypeResponse.NUMBER,
            AttributeTypeResponse.NUMBER_LIST -> "${attribute.name} (${formatNumberValue(attribute.numValue)})"

            AttributeTypeResponse.STRING,
            AttributeTypeResponse.ENUM -> "${attribute.name} (${attribute.strValue})"

            // A missing value becomes 0, which formatDate turns into an empty string, so the label
            // reads like "Name ()".
            AttributeTypeResponse.DATE_TIME -> "${attribute.name} (${formatDate(attribute.numValue?.toLong() ?: 0, "dd.MM.yyyy HH:mm")})"
            AttributeTypeResponse.DATE_TIME_SEC -> "${attribute.name} (${formatDate(attribute.numValue?.toLong() ?: 0, "dd.MM.yyyy HH:mm:ss")})"
            AttributeTypeResponse.DATE -> "${attribute.name} (${formatDate(attribute.numValue?.toLong() ?: 0, "dd.MM.yyyy")})"

            // Booleans show the bare name with no value in brackets.
            AttributeTypeResponse.BOOLEAN -> attribute.name
            else -> attribute.name
        }
    }

    /**
     * Example: 5.0 gives "5", 5.25 gives "5.25", and null gives "0".
     */
    private fun formatNumberValue(numValue: Double?): String {
        return numValue?.let {
            val intValue = numValue.toInt()
            if (numValue - intValue != 0.0) {
                numValue.toString()
            } else {
                intValue.toString()
            }
        } ?: "0"
    }

    /**
     * This is the default time zone's current UTC offset in seconds, for example 10800 for UTC+3.
     */
    private fun getUTCDateFromLocal(): Int {
        return TimeZone.getDefault().getOffset(Date().time) / 1000
    }

    private fun formatDate(value: Long, fmt: String): String {
        return if (value > 0L) {
            // value is in seconds; shift by the local offset and convert to milliseconds
            val valueUTC = (value - getUTCDateFromLocal()) * 1000
            // Example: with an offset of 10800 and a value of 1000000, the Date gets (1000000 -
            // 10800) * 1000 milliseconds.
            val valueTime = Date(valueUTC)

            val locale: Locale = getCurrentLocale(context)

            val format = SimpleDateFormat(fmt, locale)

            // A formatting failure is printed, and an empty string is returned instead of the
            // exception.
            try {
                format.format(valueTime)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
    }

    private fun getCurrentLocale(context: Context): Locale {
        // API 24 and above use the first entry of the locale list; older versions use the
        // deprecated single locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }

    private fun setShortBackground() {
        binding.historyItemSingleAttrShort.run {
            // A null or zero colour removes the badge background completely.
            if (attribute.shortNameColor == null || attribute.shortNameColor == 0) {
                background = null
            } else {
                // A local copy allows the smart cast to GradientDrawable. Any other drawable keeps
                // its own colour.
                val background = background
                if (background is GradientDrawable) {
                    attribute.shortNameColor?.let { background.setColor(it) }
                }
            }
        }
    }
}
