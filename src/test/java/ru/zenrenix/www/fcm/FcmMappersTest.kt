/*
 * Maps WorkManager Data holding a push's key/value pairs to an FcmServiceMessage through
 * toFcmServiceMessage. Each push type gets its own assertion, and a news push whose change_time
 * cannot be parsed gets null.
 */
package ru.zenrenix.www.fcm

import org.robolectric.RuntimeEnvironment
import androidx.work.Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenrenix.www.fcm.service.FcmServiceMessage
import ru.zenrenix.www.fcm.service.toFcmServiceMessage

/**
 * The push types and the message each becomes.
 */
@RunWith(RobolectricTestRunner::class)
class FcmMappersTest {

    /**
     * The pairs are put into a Data, as a worker receives them, then mapped with the application
     * as context.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        Data.Builder().putAll(mapOf<String, Any>(*pairs)).build()
            .toFcmServiceMessage(RuntimeEnvironment.getApplication())

    @Test
    fun eachPushTypeBecomesItsMessage() {
        assertEquals("hi", (message("type" to "driver_message", "text" to "hi") as FcmServiceMessage.FcmServiceMessageChat).text)
        // An order message has no type of its own: its header becomes the title of an unknown
        // message.
        assertEquals("Order 5", (message("type" to "driver_order_message", "header" to "Order 5", "msg" to "late")
                as FcmServiceMessage.FcmServiceMessageUnknown).title)
        val news = message("type" to "driver_news", "header" to "H", "body" to "B", "change_time" to "2026-01-01T10:00:00")
        // LocalDateTime.toString drops zero seconds, so the parsed change_time prints without its
        // trailing :00.
        assertEquals("2026-01-01T10:00", (news as FcmServiceMessage.FcmServiceMessageNews).date.toString())
        assertEquals("Poll?", (message("type" to "driver_poll", "msg" to "Poll?") as FcmServiceMessage.FcmServiceMessageUnknown).title)
        val other = message("type" to "promo", "msg" to "Sale") as FcmServiceMessage.FcmServiceMessageUnknown
        // An unlisted type takes its title from msg and gets an empty text.
        assertTrue(other.title == "Sale" && other.text == "")
    }

    @Test
    fun newsWithoutItsDateIsDropped() {
        // A change_time that is not in ISO local date-time form yields null instead of a message.
        assertNull(message("type" to "driver_news", "header" to "H", "body" to "B", "change_time" to "1 Jan"))
    }
}
