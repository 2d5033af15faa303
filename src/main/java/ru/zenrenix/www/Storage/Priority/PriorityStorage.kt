package ru.zenrenix.www.Storage.Priority

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.interfaces.UpdateValueListener
import ru.zenrenix.www.utils.Utils

/**
 * The driver's priority and rating as the server sends them (Network head PRIORITY): the total,
 * the parts it is made of, and the priorities the driver may buy to raise it.
 */
object PriorityStorage {

    class Part(val name: String, val value: Int)

    class SellPriority(val id: Int, val name: String, val cost: Float)

    var isUsePriority = false
        private set

    var priority = 0
        private set

    var rating = 0f
        private set

    var parts: List<Part> = emptyList()
        private set

    private var sellPriorities: List<SellPriority> = emptyList()

    /** Told the rating (Float) when it changes; the listeners are told on the main thread. */
    var updateRatingValueListener: UpdateValueListener? = null

    /** Told the total priority (Integer). */
    var updateCommonPriorityListener: UpdateValueListener? = null
        set(value) {
            field = value
            value?.update(priority)
        }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setPriority(isUse: Boolean, priority: Int, rating: Float, parts: List<Part>, sell: List<SellPriority>) {
        mainHandler.post {
            isUsePriority = isUse
            this.priority = priority
            this.rating = rating
            this.parts = parts
            sellPriorities = sell
            updateRatingValueListener?.update(rating)
            updateCommonPriorityListener?.update(priority)
        }
    }

    fun isExistSellPriorities() = sellPriorities.isNotEmpty()

    /** The priorities on sale with their cost; the one picked is bought from the server. */
    fun showSellPrioritiesDialog(context: Context) {
        val names = sellPriorities.map { "${it.name} - ${Utils.amnt2Str(it.cost)} ${ServerSettings.getCurrencyName()}" }
        val sell = sellPriorities
        AlertDialog.Builder(context)
            .setTitle(R.string.improve)
            .setItems(names.toTypedArray()) { _, which -> Network.getInstance().sendBuyPriority(sell[which].id) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
