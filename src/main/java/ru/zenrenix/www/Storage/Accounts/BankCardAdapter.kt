/*
 * Shows bank cards in a RecyclerView, one bank_card_row per card, with the card number and an edit
 * icon wired to the callback given at construction. bankCardList is set from outside and must be
 * non-null before the RecyclerView asks for the count or binds rows.
 */
package ru.zenrenix.www.Storage.Accounts

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.BankCard.BankCard

class BankCardAdapter(private val editCardClickListener: (BankCard) -> Unit) : RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder>()
{
    /**
     * Assigning this list does not notify the adapter, so callers must request a refresh
     * themselves.
     */
    var bankCardList: ArrayList<BankCard>? = null

    override fun getItemCount() = bankCardList!!.count()

    override fun onBindViewHolder(holder: BankCardViewHolder, position: Int)
    {
        holder.bind(bankCardList!![position], editCardClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankCardViewHolder
    {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bank_card_row, parent, false)
        return BankCardViewHolder(view)
    }

    class BankCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        // Инициализируется при первом обращении.
        private val textCardNumber: TextView by lazy {
            itemView.findViewById<TextView>(R.id.textCardNumber)
        }

        // Инициализируется при первом обращении.
        private val imageBankCardEdit: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.imageBankCardEdit)
        }

        /**
         * Each bind replaces the edit click listener, so a recycled row passes the card it now
         * shows to the callback, not the earlier one.
         */
        fun bind(bankCard: BankCard, clickListener: (BankCard) -> Unit)
        {
            textCardNumber.text = bankCard.cardNumber

            // Обработчик редактирования устанавливается с задержкой в 1 миллисекунду
            Handler().postDelayed({ imageBankCardEdit.setOnClickListener { clickListener(bankCard) } }, 1)
        }
    }
}
