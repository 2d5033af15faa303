/*
 * Shows priority data that PriorityStorage pushes in. While it is in front, this activity is the
 * storage's updateCommonPriorityListener, and each update call rewrites the header text and the
 * list of parts. onCreate only sets the layout, so the views change only in update.
 */
package ru.zenrenix.www.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Priority.PriorityStorage
import ru.zenrenix.www.interfaces.UpdateValueListener
import ru.zenrenix.www.utils.Utils

/** The driver's priority, his rating and the parts the priority is made of. */
class PriorityAct : AppCompatActivity(), UpdateValueListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Preferences.getTheme())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_priority)
    }

    override fun onResume() {
        super.onResume()
        // The listener is set only between onResume and onPause, so the storage holds this
        // activity only while it is in front.
        PriorityStorage.updateCommonPriorityListener = this
    }

    override fun onPause() {
        super.onPause()
        PriorityStorage.updateCommonPriorityListener = null
    }

    /**
     * The value passed in is shown as the priority. The rating and the parts are read from
     * PriorityStorage at the same moment, and each part is shown as "name: value".
     */
    override fun update(value: Any?) {
        findViewById<TextView>(R.id.text_priority).text =
            "${getString(R.string.priority)}: $value, ${getString(R.string.s_rating)}: ${Utils.flt2Str(PriorityStorage.rating)}"
        findViewById<ListView>(R.id.list_priority_parts).adapter = ArrayAdapter(this,
            android.R.layout.simple_list_item_1, PriorityStorage.parts.map { "${it.name}: ${it.value}" })
    }

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, PriorityAct::class.java))
        }
    }
}
