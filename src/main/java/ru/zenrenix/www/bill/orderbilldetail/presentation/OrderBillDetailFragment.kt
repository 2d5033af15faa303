/*
 * Shows the bill of one past order. The fragment builds its presenter by hand from the order id in
 * its arguments. A single OrdersHistoryDetailRepositoryImpl serves as both of the model's
 * repositories. It renders what the presenter sends: a heading with the bill number and date, and
 * a list of pair, triple and divider rows.
 */
package ru.zenrenix.www.bill.orderbilldetail.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.bill.R
import ru.zenrenix.www.bill.orderbilldetail.domain.OrderBillDetailCategory
import ru.zenrenix.www.bill.orderbilldetail.domain.OrderBillDetailModel_Factory
import ru.zenrenix.www.bill.orderbilldetail.presentation.adapter.OrderBillDetailItemType
import ru.zenrenix.www.bill.orderbilldetail.presentation.adapter.OrderBillDetailPairViewHolder
import ru.zenrenix.www.bill.orderbilldetail.presentation.adapter.OrderBillDetailTripleViewHolder
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.ordershistory.ordershistorydetail.data.OrdersHistoryDetailRepositoryImpl

/** The bill of a past order (argument ORDER_ID): number, date and rows. */
class OrderBillDetailFragment : MvpAppCompatFragment(R.layout.fragment_order_bill_detail), OrderBillDetailView {

    companion object {
        private const val ORDER_ID = "ORDER_ID"

        /**
         * The id is kept in the arguments and read back from them when the presenter is built.
         */
        fun newInstance(orderId: Long) = OrderBillDetailFragment().apply { arguments = bundleOf(ORDER_ID to orderId) }
    }

    private val presenter by moxyPresenter {
        // The same instance is passed twice, as the model's server-offset repository and as its
        // order-history repository.
        val repository = OrdersHistoryDetailRepositoryImpl(Network.getInstance())
        OrderBillDetailPresenter(
            OrderBillDetailModel_Factory.newInstance(
                RxSchedulers(), OrderBillDetailCategory.HistoryOrder(requireArguments().getLong(ORDER_ID)), repository, repository
            )
        )
    }

    /**
     * One adapter serves all row kinds; a holder is picked by the type id each creator registers
     * below.
     */
    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each creator is keyed by the ordinal of its row kind in OrderBillDetailItemType and
        // inflates the matching row layout.
        adapter.registerViewHolderCreators(
            creator(OrderBillDetailItemType.ROW_PAIR.ordinal, R.layout.item_order_bill_detail_row_pair) { OrderBillDetailPairViewHolder(it) },
            creator(OrderBillDetailItemType.ROW_TRIPLE.ordinal, R.layout.item_order_bill_detail_row_triple) { OrderBillDetailTripleViewHolder(it) },
            creator(OrderBillDetailItemType.DIVIDER.ordinal, R.layout.item_order_bill_detail_divider) {
                // The divider layout has nothing to fill, so its holder binds nothing.
                object : BaseViewHolder<BaseListItem>(it) {
                    override fun bind(listItem: BaseListItem) {
                    }
                }
            }
        )
        view.findViewById<RecyclerView>(R.id.recyclerview).let { list ->
            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = adapter
        }
    }

    override fun renderBillNumberAndDate(billNumber: Int, date: LocalDateTime) {
        // The bill number and date go into one string resource; the date shows
        // day.month.four-digit year and 24-hour time.
        requireView().findViewById<TextView>(R.id.text_bill_number).text =
            getString(R.string.bill_number_and_date, billNumber, date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")))
    }

    /**
     * Replaces the shown rows with the given list.
     */
    override fun renderBillRows(rows: List<BaseListItem>) = adapter.submitList(rows)

    /**
     * Wraps a type id, a layout and a holder constructor into a creator, so each row kind needs no
     * creator class of its own.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseListItem> creator(typeId: Int, layout: Int, create: (View) -> BaseViewHolder<T>) =
        object : BaseViewHolderCreator<T, BaseViewHolder<T>>(typeId, layout) {
            override fun createViewHolder(itemView: View) = create(itemView)
        }
}
