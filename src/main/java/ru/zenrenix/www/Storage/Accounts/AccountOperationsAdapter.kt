/*
 * Shows a list of account operations in a RecyclerView, one row_operation row per item. The
 * adapter reads operationList by position and passes each operation and the click callback to
 * AccountOperationViewHolder.bind. Bind fills in the name, the comment, a signed amount, and the
 * running balance with the currency name. operationList must be assigned before the RecyclerView
 * queries the adapter.
 */
package ru.zenrenix.www.Storage.Accounts

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.utils.Utils
import kotlin.math.abs

class AccountOperationsAdapter(private val operationClickListener: (AccountOperation) -> Unit) :
    RecyclerView.Adapter<AccountOperationsAdapter.AccountOperationViewHolder>() {

    /**
     * This must be non-null whenever the adapter is queried, because getItemCount and
     * onBindViewHolder dereference it with !!.
     */
    var operationList: ArrayList<AccountOperation>? = null

    override fun getItemCount(): Int {
        return operationList!!.size
    }

    override fun onBindViewHolder(holder: AccountOperationViewHolder, position: Int) {
        val accountOperation = operationList!![position]
        holder.bind(accountOperation, operationClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountOperationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_operation, parent, false)
        return AccountOperationViewHolder(view)
    }

    class AccountOperationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textName by lazy { itemView.findViewById<TextView>(R.id.textName) }
        private val textNameCaption by lazy { itemView.findViewById<TextView>(R.id.textNameCaption) }
        private val textValue by lazy { itemView.findViewById<TextView>(R.id.textValue) }
        private val textValueCaption by lazy { itemView.findViewById<TextView>(R.id.textValueCaption) }

        fun bind(operation: AccountOperation, clickListener: (AccountOperation) -> Unit) {
            textName.text = operation.name
            textNameCaption.text = operation.comment

            // The amount is displayed as this sign followed by the absolute sum, so a sum of -250
            // is formatted from 250f with the sign placed in front.
            val sign = Utils.getSignStr(operation.operationType, operation.sum)
            textValue.text = "${sign}${Utils.amnt2Str(abs(operation.sum.toFloat()))}"

            val colorPositive = ResourcesCompat.getColor(itemView.resources, R.color.green_button, null)
            val colorNegative = ResourcesCompat.getColor(itemView.resources, R.color.red, null)

            // Only a sign of exactly "+" is treated as positive and shown in green. Any other sign
            // string gets the red color.
            val color =
                if (sign == "+") colorPositive else colorNegative

            textValue.setTextColor(color)

            textValueCaption.text = "${Utils.amnt2Str(operation.balance.toFloat())} ${ServerSettings.getCurrencyName()}"

            // The click listener is attached in a task posted to the main looper about 1 ms later,
            // not during bind itself. The lambda captures this operation, so a recycled row
            // reports the item it was most recently bound to.
            Handler(Looper.getMainLooper()).postDelayed({
                itemView.setOnClickListener { clickListener(operation) }
            }, 1)
        }
    }
}
