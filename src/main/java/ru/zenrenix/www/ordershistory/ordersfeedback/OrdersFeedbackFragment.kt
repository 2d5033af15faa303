/*
 * Lets the driver rate a past order's client. The button sends the stars and the comment through
 * Network, shows a toast and closes the screen.
 */
package ru.zenrenix.www.ordershistory.ordersfeedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.FragmentOrdersFeedbackBinding

/** The driver rates the client of a past order (argument ORDER_ID) with stars and a comment. */
class OrdersFeedbackFragment : Fragment() {

    companion object {
        private const val ORDER_ID = "ORDER_ID"

        fun newInstance(orderId: Long) = OrdersFeedbackFragment().apply { arguments = bundleOf(ORDER_ID to orderId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOrdersFeedbackBinding.inflate(inflater, container, false)
        binding.toolbarHistory.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.orderHistoryFeedbackActionBtn.setOnClickListener {
            // The rating is truncated to whole stars, so 3.5 is sent as 3, and a missing comment
            // text is sent as an empty string. The order id is sent as an Int.
            Network.getInstance().sendRateOrder(
                requireArguments().getLong(ORDER_ID).toInt(), binding.orderHistoryRatingBar.rating.toInt().toByte(),
                binding.orderHistoryRatingComment.text?.toString().orEmpty()
            )
            // The toast and the close follow the send call directly; nothing here waits for the
            // server's answer.
            Toast.makeText(requireContext(), R.string.orders_history_rate_sent, Toast.LENGTH_SHORT).show()
            parentFragmentManager.popBackStack()
        }
        return binding.root
    }
}
