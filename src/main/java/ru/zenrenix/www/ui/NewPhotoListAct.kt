/*
 * Lists the pending photo tasks from PhotoStorage and closes itself once no tasks remain. While
 * resumed, the activity is registered as the storage listener and gets update and updateRow calls.
 * update rebuilds the whole list, and updateRow refreshes a single row when the task count has not
 * changed. Tapping a task that is not being sent opens PhotoDialogAct for that task's id.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Photo.PhotoStorage
import ru.zenrenix.www.Storage.Photo.PhotoTask
import ru.zenrenix.www.Storage.Photo.PhotoTaskList
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.interfaces.UpdateListener
import ru.zenrenix.www.interfaces.UpdateRowListener

class NewPhotoListAct : AppCompatActivity(), View.OnClickListener, UpdateListener, UpdateRowListener {

    private var tasks = PhotoTaskList()
    lateinit var photoAdapter: PhotoListAdapter
    /**
     * The task count updateRow last saw, used to choose between a full refresh and a one-row
     * refresh.
     */
    private var lastTasksSize = 0

    private val recyclerViewPhotoItems by lazy { findViewById<RecyclerView>(R.id.recyclerViewPhotoItems) }
    private val imageViewBack by lazy { findViewById<ImageView>(R.id.imageViewBack) }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and night mode are set before super.onCreate, so they apply to the views created
        // afterwards.
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()

        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.hide()

        setContentView(R.layout.activity_new_photo_list)

        tasks = PhotoStorage.getInstance().tasksList
        if (tasks.isEmpty()) {
            Core.showToast(getString(R.string.s_no_need_pass))
            // finish does not end onCreate, so the adapter setup below still runs on the empty
            // list.
            finish()
        }
        lastTasksSize = tasks.size

        photoAdapter = PhotoListAdapter { task -> onClickItem(task) }
        photoAdapter.photoItemList = tasks
        recyclerViewPhotoItems.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerViewPhotoItems.adapter = photoAdapter
        (recyclerViewPhotoItems.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        imageViewBack.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Storage callbacks arrive only between onResume and onPause.
        PhotoStorage.getInstance().setListener(this, this)
    }

    override fun onPause() {
        super.onPause()
        PhotoStorage.getInstance().setListener(null, null)
    }

    override fun update() {
        // Adapter changes are posted to the UI thread, because these callbacks can arrive from
        // another thread.
        runOnUiThread {
            tasks = PhotoStorage.getInstance().tasksList
            photoAdapter.photoItemList = tasks
            recyclerViewPhotoItems.adapter = photoAdapter

            photoAdapter.notifyDataSetChanged()

            if (tasks.size == 0)
                finish()
        }
    }

    override fun updateRow(obj: Any?) {
        val task = obj as PhotoTask?
        runOnUiThread {
            if (task != null) {
                tasks = PhotoStorage.getInstance().tasksList
                photoAdapter.photoItemList = tasks

                // Example: lastTasksSize is 3. With 4 tasks now, the whole list refreshes and the
                // count becomes 4. With 3 tasks, only the row whose id matches is refreshed. With
                // 0 tasks, the else branch finds no match and nothing changes.
                if (tasks.size != lastTasksSize && tasks.size > 0) {
                    lastTasksSize = tasks.size
                    photoAdapter.notifyDataSetChanged()
                } else {

                    if (task.id > 0 && tasks.contains(task)) {

                        tasks.forEachIndexed { index, any ->
                            if ((any as PhotoTask).id == task.id) {
                                photoAdapter.notifyItemChanged(index)
                                lastTasksSize = tasks.size
                                // Stops at the first row with a matching id.
                                return@runOnUiThread
                            }
                        }
                    }
                }
            }
        }
    }

    fun onClickItem(task: PhotoTask) {
        // Tasks that are currently sending cannot be opened.
        if (!task.isSending())
            PhotoDialogAct.show(this, task.id)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.imageViewBack)
            finish()
    }

    companion object {
        @JvmStatic
        fun show(context: Context): Boolean {
            // Returns false instead of throwing when no activity can handle the intent.
            return try {
                context.startActivity(Intent(context, NewPhotoListAct::class.java))
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

}
