/*
 * Shows the virtual accounts in a RecyclerView, one inflated row per account, and passes a tapped
 * account to the click callback given to the constructor. The adapter reads size and items
 * straight from accList, so they follow whichever list is currently assigned. Each view holder
 * fills two labels from the account's two flags.
 */
package ru.zenrenix.www.Storage.VirtualAccount

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import ru.zenrenix.www.R

class VirtualAccountsAdapter(var accList: VirtualAccounts, private val accountClickListener: (VirtualAccount) -> Unit) : RecyclerView.Adapter<VirtualAccountsAdapter.VirtualAccountViewHolder>() {

    override fun getItemCount(): Int {
        return accList.size
    }

    override fun onBindViewHolder(holder: VirtualAccountViewHolder, position: Int) {
        val item = accList[position]
        holder.bind(item, accountClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VirtualAccountViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_virtual_account, parent, false)
        return VirtualAccountViewHolder(v)
    }

    class VirtualAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is resolved once per holder on first use and reused whenever the holder is
         * rebound.
         */
        private val textVirtualAccountStatusValue: TextView by lazy { itemView.findViewById(R.id.textVirtualAccountStatusValue) as TextView }
        private val textVirtualAccountEnabledValue: TextView by lazy { itemView.findViewById(R.id.textVirtualAccountEnabledValue) as TextView }

        fun bind(account: VirtualAccount, clickListener: (VirtualAccount) -> Unit) {
            // The status label shows the connect success or failure string depending on
            // cardCubLiteEnabled, not on the enabled flag.
            textVirtualAccountStatusValue.text = itemView.context.getString(if (account.cardCubLiteEnabled) R.string.virtual_account_connect_success else R.string.virtual_account_connect_unsuccess)
            textVirtualAccountEnabledValue.text = itemView.context.getString(if (account.enabled) R.string.virtual_account_enable else R.string.virtual_account_not_enable)

            val greenColor = ResourcesCompat.getColor(itemView.context.resources, R.color.green_button, null)
            val redColor = ResourcesCompat.getColor(itemView.context.resources, R.color.red, null)

            textVirtualAccountStatusValue.setTextColor(if (account.cardCubLiteEnabled) greenColor else redColor)
            textVirtualAccountEnabledValue.setTextColor(if (account.enabled) greenColor else redColor)

            // INVISIBLE keeps the enabled label's space in the row, so the row layout stays the
            // same whether or not the label is shown.
            textVirtualAccountEnabledValue.visibility = if (account.cardCubLiteEnabled) View.VISIBLE else View.INVISIBLE

            // Handler() posts to the looper of the calling thread, so the click listener is
            // attached one millisecond after binding rather than at once. A later bind of the same
            // holder replaces it with a listener for the new account.
            Handler().postDelayed({ itemView.setOnClickListener { clickListener(account) } }, 1L)
        }
    }
}
