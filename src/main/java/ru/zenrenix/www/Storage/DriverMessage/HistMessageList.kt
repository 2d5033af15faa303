/*
 * A list of HistChatMessage entries with preset capacity, tagged with a mutable order id.
 */
package ru.zenrenix.www.Storage.DriverMessage

class HistMessageList(orderId: Int, capacity: Int) : ArrayList<HistChatMessage>(capacity) {
    var orderId: Int = orderId
}
