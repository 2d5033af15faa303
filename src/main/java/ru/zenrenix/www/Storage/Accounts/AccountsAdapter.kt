/*
 * Shows driver accounts in a RecyclerView using row_account rows. The adapter reads accList by
 * position and passes each DriverAccount and the click callback to AccountViewHolder.bind. Bind
 * sets the name, the amount with the currency name, and a green or red color for the amount.
 */
package ru.zenrenix.www.Storage.Accounts

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.utils.Utils

class AccountsAdapter(
    var accList: ArrayList<DriverAccount>,
    private val accountClickListener: (DriverAccount) -> Unit
) :
    RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {

    override fun getItemCount(): Int {
        return accList.size
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accList[position]
        holder.bind(account, accountClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_account, parent, false)
        return AccountViewHolder(view)
    }

    class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textAccountName by lazy { itemView.findViewById<TextView>(R.id.textAccountName) }
        private val textAccountAmount by lazy { itemView.findViewById<TextView>(R.id.textAccountAmount) }

        fun bind(account: DriverAccount, clickListener: (DriverAccount) -> Unit) {
            textAccountName.text = account.name

            // An account with id -1 still shows its name but hides the amount view. The amount
            // text and color are set either way.
            textAccountAmount.visibility = if (account.id == -1) View.GONE else View.VISIBLE
            textAccountAmount.text = "${Utils.amnt2Str(account.amount.toFloat())} ${ServerSettings.getCurrencyName()}"

            val colorPositive = ResourcesCompat.getColor(itemView.resources, R.color.green_button, null)
            val colorNegative = ResourcesCompat.getColor(itemView.resources, R.color.red, null)

            // Zero counts as positive and is shown in green; only negative amounts are shown in
            // red.
            textAccountAmount.setTextColor(if (account.amount >= 0) colorPositive else colorNegative)

            // Handler() uses the looper of the calling thread, which is the main thread during
            // bind. The listener is set about 1 ms later and captures this account.
            Handler().postDelayed({
                itemView.setOnClickListener { clickListener(account) }
            }, 1)
        }
    }


}
