/*
 * Shows a past order's chat as a read-only list. The Moxy presenter loads the chat and calls
 * renderChat, which toggles the wait and empty views, titles the toolbar with the client's name
 * and sets a new list adapter. Incoming messages and all other messages use two layouts, chosen by
 * view type.
 */
package ru.zenrenix.www.ordershistory.orderhistorychat.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.format.DateTimeFormatter
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessageResponse
import ru.zenrenix.www.core.data.network.chat.ChatClientHistoryMessagesResponse
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.ordershistory.R
import ru.zenrenix.www.ordershistory.databinding.ChatItemIncomingMessageItemBinding
import ru.zenrenix.www.ordershistory.databinding.ChatItemOutcomingMessageItemBinding
import ru.zenrenix.www.ordershistory.databinding.FragmentOrdersHistoryChatBinding
import ru.zenrenix.www.ordershistory.orderhistorychat.data.OrdersHistoryChatRepository
import ru.zenrenix.www.ordershistory.orderhistorychat.domain.OrdersHistoryChatModel_Factory

/** The messages of the driver and the client of a past order (argument ORDER_ID), to read. */
class OrdersHistoryChatFragment : MvpAppCompatFragment(), OrdersHistoryChatView {

    companion object {
        private const val ORDER_ID = "ORDER_ID"

        fun newInstance(orderId: Long) = OrdersHistoryChatFragment().apply { arguments = bundleOf(ORDER_ID to orderId) }
    }

    /**
     * moxyPresenter builds this only when Moxy has no presenter for this fragment, so the
     * presenter survives configuration changes. The order id is read from the arguments at that
     * moment, and the repository wraps the instance that Network.getInstance returns.
     */
    private val presenter by moxyPresenter {
        OrdersHistoryChatPresenter(
            OrdersHistoryChatModel_Factory.newInstance(
                OrdersHistoryChatRepository(Network.getInstance()), requireArguments().getLong(ORDER_ID), RxSchedulers()
            )
        )
    }

    /**
     * Set in onCreateView; renderChat uses it and so relies on the view having been created.
     */
    private lateinit var binding: FragmentOrdersHistoryChatBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrdersHistoryChatBinding.inflate(inflater, container, false)
        binding.toolbarHistoryChat.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.ordersHistoryContent.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    /**
     * A null chat means still loading: the wait layout is shown, the title is null, the empty hint
     * is hidden and the list is empty. A loaded chat with no messages shows the empty hint
     * instead. Every call sets a fresh adapter.
     */
    override fun renderChat(chat: ChatClientHistoryMessagesResponse?) {
        binding.ordersHistoryWaitLayout.isVisible = chat == null
        binding.toolbarHistoryChat.title = chat?.client?.name
        binding.chatHistoryEmptyMsg.isVisible = chat != null && chat.messages.isEmpty()
        binding.ordersHistoryContent.adapter = MessagesAdapter(chat?.messages.orEmpty())
    }

    /** The client's messages on one side, the driver's on the other. */
    private class MessagesAdapter(private val messages: List<ChatClientHistoryMessageResponse>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = messages.size

        /**
         * Type 1 is for incoming messages and 0 for all others; onCreateViewHolder picks the
         * layout by this value.
         */
        override fun getItemViewType(position: Int) = if (messages[position].isIncoming) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == 1) ChatItemIncomingMessageItemBinding.inflate(inflater, parent, false).root
            else ChatItemOutcomingMessageItemBinding.inflate(inflater, parent, false).root
            // A bare holder is enough, because binding looks its views up by id each time.
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            // Both message layouts must hold TextViews with the ids text_message and text_time,
            // since the lookup does not know which layout it got.
            holder.itemView.findViewById<android.widget.TextView>(R.id.text_message).text = message.text
            // Only hours and minutes are shown, in 24-hour form: a message at 14:05:37 shows as
            // 14:05.
            holder.itemView.findViewById<android.widget.TextView>(R.id.text_time).text =
                message.date.format(DateTimeFormatter.ofPattern("HH:mm"))
        }
    }
}
