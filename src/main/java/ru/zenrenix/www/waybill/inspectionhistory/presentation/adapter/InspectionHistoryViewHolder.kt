/*
 * Fills one inspection history row from an InspectionHistoryItem. bind runs six independent render
 * steps, each writing one part of the cached view binding. Because rows are reused, each step
 * resets its views on every call, visibility included, so nothing from a previous item survives.
 */
package ru.zenrenix.www.waybill.inspectionhistory.presentation.adapter

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import java.time.format.DateTimeFormatter

import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionKind
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillInspectionType
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.waybill.R
import ru.zenrenix.www.waybill.databinding.InspectionHistoryItemBinding

internal class InspectionHistoryViewHolder(itemView: View) : BaseViewHolder<InspectionHistoryItem>(itemView) {

    /**
     * Created once per holder and reused on every bind; it yields the day, month and two-digit
     * year, then the 24-hour time.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm")
    private val binding = InspectionHistoryItemBinding.bind(itemView)

    override fun bind(listItem: InspectionHistoryItem) {
        renderStatus(listItem)
        renderNumber(listItem)
        renderDate(listItem)
        renderKind(listItem)
        renderOwner(listItem)
        renderComment(listItem)
    }

    private fun renderStatus(listItem: InspectionHistoryItem) {
        // A success gets the successful label in the accent color; a failure gets the bad label in
        // Red_3.
        val (statusName, statusColor) = if (listItem.isSuccess) {
            itemView.context.getString(R.string.waybill_successful) to ContextCompat.getColor(itemView.context, R.color.accent)
        } else {
            itemView.context.getString(R.string.waybill_bad) to ContextCompat.getColor(itemView.context, R.color.Red_3)
        }
        binding.inspectionStatus.apply {
            textView.text = statusName
            textView.backgroundTintList = ColorStateList.valueOf(statusColor)
        }
    }

    private fun renderNumber(listItem: InspectionHistoryItem) {
        // Prefixes the number sign, so number 42 shows as №42.
        binding.textInspectionNumber.text = "№%s".format(listItem.number)
    }

    private fun renderDate(listItem: InspectionHistoryItem) {
        binding.textInspectionDate.text = dateTimeFormatter.format(listItem.date)
    }

    private fun renderKind(listItem: InspectionHistoryItem) {
        // The when covers all three kinds, so adding a kind breaks compilation here until a label
        // is chosen.
        binding.textInspectionType.text = when (listItem.kind) {
            WaybillInspectionKind.PRE_SHIFT -> itemView.context.getString(R.string.waybill_type_before_shift)
            WaybillInspectionKind.INTER_SHIFT -> itemView.context.getString(R.string.waybill_type_between_shifts)
            WaybillInspectionKind.POST_SHIFT -> itemView.context.getString(R.string.waybill_type_after_shift)
        }
    }

    private fun renderOwner(listItem: InspectionHistoryItem) {
        // A medical inspection shows the driver with a user icon; a technical one shows mark,
        // model, colour in parentheses, then the plate.
        val (iconRes, text) = when (listItem.type) {
            WaybillInspectionType.MEDICAL -> R.drawable.ic_user to listItem.driverName
            WaybillInspectionType.TECH -> R.drawable.ic_car to "%s %s (%s) %s".format(
                listItem.carMark,
                listItem.carModel,
                listItem.carColorName,
                listItem.carGosNumber
            )
        }
        binding.textInspectionOwner.apply {
            // For TECH the format always adds spaces and parentheses, so that text is never blank
            // and stays visible.
            isVisible = text.isNotBlank()
            this.text = text
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)

            val tint = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.accent))
            TextViewCompat.setCompoundDrawableTintList(this, tint)
        }
    }

    private fun renderComment(listItem: InspectionHistoryItem) {
        // A blank or whitespace-only comment hides the divider and the comment together.
        binding.dividerComment.isVisible = listItem.comment.isNotBlank()
        binding.textComment.isVisible = listItem.comment.isNotBlank()
        binding.textComment.text = listItem.comment
    }
}
