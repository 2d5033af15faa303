/*
 * Binds each Shift of the given list to an item_shift row that shows its name and, for a shift to
 * buy, its cost; a tap on a row passes that shift to onClick. The adapter keeps the list object it
 * was given, so clear empties the caller's list too.
 */
package ru.zenrenix.www.Storage.Shift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.R
import ru.zenrenix.www.utils.Utils

/** The rows of the shift choice; a tap hands the shift to [onClick]. */
class ShiftListAdapter(
    private val shifts: MutableList<Shift>,
    private val onClick: (Shift) -> Unit
) : RecyclerView.Adapter<ShiftListAdapter.ShiftViewHolder>() {

    class ShiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.textShiftName)
        val cost: TextView = view.findViewById(R.id.textShiftCost)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shift, parent, false))

    override fun onBindViewHolder(holder: ShiftViewHolder, position: Int) {
        val shift = shifts[position]
        holder.name.text = shift.name
        // A free shift gets an explicit empty cost, because a recycled row could still show the
        // cost of the shift bound to it before.
        holder.cost.text = if (shift.isNeedBuy) Utils.amnt2Str(shift.cost) else ""
        holder.itemView.setOnClickListener { onClick(shift) }
    }

    override fun getItemCount() = shifts.size

    fun clear() {
        // The size is read before clearing, because after clear it is 0 and the removal notice
        // would cover no rows; on an empty list the notice is a range of 0.
        val count = shifts.size
        shifts.clear()
        notifyItemRangeRemoved(0, count)
    }
}
