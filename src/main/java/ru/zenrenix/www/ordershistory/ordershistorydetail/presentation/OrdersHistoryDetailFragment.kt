/*
 * Shows one past order as a list of rows built by the presenter: a cancel banner when needed, then
 * common, tariff, payment and route rows, each with its own view holder. Hilt injects a presenter
 * provider, and Moxy keeps the presenter across recreation. Row clicks go to the presenter, which
 * calls back to open chat, feedback, bill or map screens in this fragment's place, or to show the
 * lease contract in a dialog.
 */
package ru.zenrenix.www.ordershistory.ordershistorydetail.presentation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.amnt2Str
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.FragmentOrdersHistoryDetailBinding
import ru.zenrenix.www.ordershistory.orderhistorybill.OrderHistoryBillFragment
import ru.zenrenix.www.ordershistory.orderhistorychat.presentation.OrdersHistoryChatFragment
import ru.zenrenix.www.ordershistory.ordersfeedback.OrdersFeedbackFragment
import ru.zenrenix.www.core.data.ordershistory.OrderHistoryAddress.AddressType
import ru.zenrenix.www.core.domain.order.OrderAccessType
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailModel
import ru.zenrenix.www.ordershistory.ordershistorydetail.domain.OrdersHistoryDetailRoute
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.OrderHistoryRoutesViewHolder
import ru.zenrenix.www.ordershistory.ordershistorymap.OrdersHistoryMapFragment
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.CanceledBannerHeadViewHolder
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.OrderHistoryCommonsViewHolder
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.OrderHistoryPaymentsViewHolder
import ru.zenrenix.www.ordershistory.ordershistorydetail.presentation.adapter.OrderHistoryTariffsHolderCreator
import ru.zenrenix.www.ordershistory.utils.BitmapUtils

/** A past order (argument HISTORY_ITEM, its id): client, tariff and times, payments. */
@AndroidEntryPoint(MvpAppCompatFragment::class)
class OrdersHistoryDetailFragment : Hilt_OrdersHistoryDetailFragment(), OrdersHistoryDetailView {

    companion object {
        fun newInstance(orderId: Long) = OrdersHistoryDetailFragment().apply {
            // The id is stored as a Long under the key HISTORY_ITEM.
            arguments = bundleOf("HISTORY_ITEM" to orderId)
        }
    }

    @Inject
    lateinit var presenterProvider: Provider<OrdersHistoryDetailPresenter>

    /**
     * The provider is asked only when Moxy has no presenter for this fragment; after a
     * configuration change the kept one is reused.
     */
    private val presenter by moxyPresenter { presenterProvider.get() }

    private lateinit var binding: FragmentOrdersHistoryDetailBinding

    /**
     * Made once per fragment, so it outlives the views created between back-stack trips;
     * onDestroyView detaches it.
     */
    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentOrdersHistoryDetailBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarHistoryDetail.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.toolbarHistoryDetail.setTitle(R.string.orders_history_detail_about_title)
        // Creators for each row type, keyed by the model's type ids. The tariff row shows
        // durations in whole minutes, so 125 seconds shows as 2, and a null distance shows as 0
        // km. The lambdas that read presenter.orderSettings fetch the settings at bind time, so
        // rows bound after the settings arrive see them.
        adapter.registerViewHolderCreators(
            creator(OrdersHistoryDetailModel.TYPE_CANCEL_BANNER, R.layout.item_order_history_canceled_banner) {
                CanceledBannerHeadViewHolder(it)
            },
            creator(OrdersHistoryDetailModel.TYPE_COMMON, R.layout.item_order_history_detail_commons) {
                // isCanRateOrder is read once, when the holder is made; the other callbacks reach
                // the presenter on each click.
                OrderHistoryCommonsViewHolder(
                    it, presenter::onCallClick, presenter::onChatClick, presenter::onRateClick, presenter::onLeaseContractClick,
                    presenter::getCurrentTimeInMillis, DecimalFormat("0.0"), presenter::canShowClientRating,
                    { presenter.orderSettings }, presenter.isCanRateOrder()
                )
            },
            OrderHistoryTariffsHolderCreator(
                ::formatTime, { seconds -> getString(R.string.orders_history_minutes, (seconds ?: 0) / 60) },
                { distance -> getString(R.string.orders_history_km, distance ?: 0f) },
                { presenter.orderSettings }, false, presenter::onBillDetailsClick
            ),
            creator(OrdersHistoryDetailModel.TYPE_ROUTES, R.layout.item_order_history_detail_routes) {
                // The route row shows each address as its name and zone name, with a missing zone
                // shown as an empty string.
                OrderHistoryRoutesViewHolder(it, presenter::onRouteClick, { address -> Pair(address.name, address.zoneName.orEmpty()) }, { presenter.orderSettings })
            },
            creator(OrdersHistoryDetailModel.TYPE_PAYMENTS, R.layout.item_order_history_detail_payments) {
                // Sums are formatted by amnt2Str and followed by the currency; trim removes the
                // trailing space when there is no currency text.
                OrderHistoryPaymentsViewHolder(
                    it, { drawable, color -> BitmapUtils.getDrawableTintColored(requireContext(), drawable, color)!! },
                    { sum, currency -> "${amnt2Str(sum)} $currency".trim() }, { presenter.orderSettings }, {}, { false }, false
                )
            }
        )
        binding.ordersHistoryContent.layoutManager = LinearLayoutManager(view.context)
        binding.ordersHistoryContent.adapter = adapter
    }

    override fun onDestroyView() {
        // show() replaces this fragment and destroys its view while the fragment waits on the back
        // stack. Clearing the adapter lets the old RecyclerView and the kept adapter drop each
        // other.
        binding.ordersHistoryContent.adapter = null
        super.onDestroyView()
    }

    override fun renderContent(content: List<BaseListItem>) = adapter.submitList(content)

    override fun renderProgressVisibility(isVisible: Boolean) {
        binding.ordersHistoryWaitLayout.isVisible = isVisible
    }

    override fun showChat(orderId: Long) = show(OrdersHistoryChatFragment.newInstance(orderId))

    override fun showFeedback(orderId: Long) = show(OrdersFeedbackFragment.newInstance(orderId))

    override fun showBill(orderId: Long) = show(OrderHistoryBillFragment.newInstance(orderId))

    /** The points that the row's map shows: the departure, the other addresses only with access. */
    override fun showRouteMap(route: OrdersHistoryDetailRoute) {
        // This is false while the order settings have not arrived, so in that case only the
        // departure is kept.
        val access = presenter.orderSettings.let { it != null && it.stopAndFinishAddressAccess != OrderAccessType.DISABLED }
        // Each address needs a coordinate and a type; a null address list gives an empty map.
        val addresses = route.addresses.orEmpty()
            .filter { it.hasCoordinate() && it.type != null && (it.type == AddressType.DEPARTURE || access) }
        show(OrdersHistoryMapFragment.newInstance(addresses, route.routeAfterClientInside.orEmpty()))
    }

    /** The rows are bound again: the contract's row no longer waits. */
    override fun showLeaseContract(contract: String) {
        adapter.notifyDataSetChanged()
        // A plain dialog with the contract text and an OK button that only closes it.
        AlertDialog.Builder(requireContext()).setMessage(contract).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showMessage(message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /** Over this screen, in its place; back returns here. */
    private fun show(fragment: Fragment) {
        // id is the container this fragment sits in, so the new screen takes exactly its place.
        parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    /**
     * Time and offset are in seconds; their sum is turned into milliseconds and shown in the
     * device's zone. With the device on UTC, a time of 3600 and an offset of 7200 show as 03:00. A
     * null or 0 time gives an empty string.
     */
    private fun formatTime(time: Int?, offset: Int?): String =
        if (time == null || time == 0) "" else SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date((time + (offset ?: 0)) * 1000L))

    /**
     * Wraps a constructor lambda as a creator for one type id and layout, so each row type needs
     * no creator class of its own.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseListItem> creator(typeId: Int, layout: Int, create: (View) -> BaseViewHolder<T>) =
        object : BaseViewHolderCreator<T, BaseViewHolder<T>>(typeId, layout) {
            override fun createViewHolder(itemView: View) = create(itemView)
        }
}
