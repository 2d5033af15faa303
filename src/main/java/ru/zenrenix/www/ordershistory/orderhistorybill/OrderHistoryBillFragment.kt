/*
 * Shows a past order's bill by nesting OrderBillDetailFragment, built for the order id given to
 * newInstance, under a close button that pops the parent back stack.
 */
package ru.zenrenix.www.ordershistory.orderhistorybill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.zenrenix.www.bill.orderbilldetail.presentation.OrderBillDetailFragment
import ru.zenrenix.www.ordershistory.databinding.FragmentOrderHistoryBillBinding

/** The bill details of a past order (argument ORDER_ID) with a close button. */
class OrderHistoryBillFragment : Fragment() {

    companion object {
        private const val ORDER_ID = "ORDER_ID"

        fun newInstance(orderId: Long) = OrderHistoryBillFragment().apply { arguments = bundleOf(ORDER_ID to orderId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOrderHistoryBillBinding.inflate(inflater, container, false)
        binding.buttonClose.setOnClickListener { parentFragmentManager.popBackStack() }
        // The bill is added only on first creation. After a recreation the child fragment manager
        // restores the existing bill fragment, and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(binding.orderHistoryBillFragmentContainerView.id, OrderBillDetailFragment.newInstance(requireArguments().getLong(ORDER_ID)))
                .commit()
        }
        return binding.root
    }
}
