/*
 * Launches the chat screen for each kind of opponent. Every function builds an explicit
 * ChatActivity intent carrying the title, the parcelable opponent and the can-send flag under the
 * keys that ChatActivity and its Hilt module read. It then starts the screen without animation.
 */
package ru.zenrenix.www.chat.presentation

import android.content.Context
import android.content.Intent

import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings

/**
 * The system chat is always opened read-only.
 */
fun showSystemChat(context: Context) {
    val intent = Intent(context, ChatActivity::class.java)
    intent.putExtra("ARGUMENT_TITLE", context.getString(R.string.opponent_name_system))
    intent.putExtra("ARGUMENT_OPPONENT", ParcelableChatOpponent.System)
    intent.putExtra("ARGUMENT_IS_CAN_SEND_MESSAGE", false)
    // Assigning flags replaces any flags set earlier on this intent, leaving only no-animation.
    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    context.startActivity(intent)
}

fun showOperatorsChat(context: Context) {
    val intent = Intent(context, ChatActivity::class.java)
    intent.putExtra("ARGUMENT_TITLE", context.getString(R.string.opponent_name_disp))
    intent.putExtra("ARGUMENT_OPPONENT", ParcelableChatOpponent.Operators)
    intent.putExtra("ARGUMENT_IS_CAN_SEND_MESSAGE", true)
    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    context.startActivity(intent)
}

fun showDriversChat(context: Context) {
    val intent = Intent(context, ChatActivity::class.java)
    intent.putExtra("ARGUMENT_TITLE", context.getString(R.string.opponent_name_all))
    intent.putExtra("ARGUMENT_OPPONENT", ParcelableChatOpponent.Drivers)
    // Whether messages to all drivers may be sent is read from ServerSettings when the chat is
    // opened.
    intent.putExtra("ARGUMENT_IS_CAN_SEND_MESSAGE", ServerSettings.isAllDriversMessages())
    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    context.startActivity(intent)
}

fun showDriverChat(context: Context, driverId: Long, driverName: String) {
    val intent = Intent(context, ChatActivity::class.java)
    intent.putExtra("ARGUMENT_TITLE", driverName)
    intent.putExtra("ARGUMENT_OPPONENT", ParcelableChatOpponent.Driver(driverId))
    intent.putExtra("ARGUMENT_IS_CAN_SEND_MESSAGE", ServerSettings.isDriverMessages())
    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    context.startActivity(intent)
}

/**
 * Only client chats carry an order id. The caller decides whether sending is allowed, and the
 * opponent holds both the local id and the remote id.
 */
fun showClientChat(context: Context, clientId: Long, clientName: String, clientRemoteId: Int, orderId: Long, isCanSendMessage: Boolean) {
    val intent = Intent(context, ChatActivity::class.java)
    intent.putExtra("ARGUMENT_TITLE", clientName)
    intent.putExtra("ARGUMENT_OPPONENT", ParcelableChatOpponent.Client(clientId, clientRemoteId))
    intent.putExtra("ARGUMENT_IS_CAN_SEND_MESSAGE", isCanSendMessage)
    intent.putExtra("ARGUMENT_ORDER_ID", orderId)
    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    context.startActivity(intent)
}
