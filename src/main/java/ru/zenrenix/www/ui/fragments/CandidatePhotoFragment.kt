/*
 * Shows one row per candidate photo view and lets the user send the photos once every view is
 * ready. Nothing is built until Candidate.photoViewSubject emits true; init then rebuilds the
 * shared task list if needed, hands the plan to PhotoStorage, fills the adapter and wires the host
 * activity's next button. The top-level tasks and showWarning are shared by the fragment and the
 * view holders, and rows read each task's state from PhotoStorage by id. fillPhotoViews copies the
 * tasks into Candidate.candidateAttrs before a send and on every pause.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Candidate.Attribute
import ru.zenrenix.www.Storage.Candidate.Candidate
import ru.zenrenix.www.Storage.Photo.CameraAngle
import ru.zenrenix.www.Storage.Photo.CameraAngleList
import ru.zenrenix.www.Storage.Photo.PhotoExams
import ru.zenrenix.www.Storage.Photo.PhotoStorage
import ru.zenrenix.www.Storage.Photo.PhotoTask
import ru.zenrenix.www.Storage.Photo.PhotoTaskList
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.ui.CandidateInfoAct
import ru.zenrenix.www.ui.PhotoDialogAct
import ru.zenrenix.www.view.SimpleButton

/** The candidate's photo tasks, one per photo view of the taxi park, shared with the rows. */
var tasks = PhotoTaskList()

/** The rows warn of the photos not taken yet, after a send with photos missing. */
var showWarning = false

class CandidatePhotoFragment : Fragment() {

    /**
     * Created anew by each init call, and only when Candidate.taxiPhotoViews is non-null;
     * confirmInput redraws the rows through it.
     */
    lateinit var adapter: PhotoAdapter
    private lateinit var recyclerPhotoView: RecyclerView
    /**
     * Holds the same list object as Candidate.taxiPhotoViews, which also becomes the adapter's
     * list.
     */
    var attributes: ArrayList<Attribute> = arrayListOf()
    val compositeDisposable = CompositeDisposable()
    /**
     * Last value emitted by photoViewSubject; it lives on the fragment, so it outlives a destroyed
     * view.
     */
    var photoViewReceived = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_photoreport, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerPhotoView = view.findViewById(R.id.recyclerPhotoView)
        // The subscription below runs init only on a change to true, so a recreated view whose
        // flag is already true has to be set up here.
        if (photoViewReceived) init()
        compositeDisposable.add(
                Candidate.photoViewSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // A repeated true does not rebuild; a false resets the flag, so the
                            // next true runs init again.
                            if (it && !photoViewReceived) init()
                            photoViewReceived = it
                        }
        )
    }

    /**
     * Scans PhotoStorage's task list, not the local tasks, for the first task not ready to send;
     * -1 means all are ready.
     */
    private fun getFirstBadTaskId(): Int {
        PhotoStorage.getInstance().getTasksList().forEach {
            if (!it.isNeedSend) {
                return it.id
            }
        }

        return -1
    }

    fun init() {
        // No row shows the missing-photo hint until the next send attempt with views missing.
        showWarning = false

        // Rebuild the task list when it is empty or out of sync with the photo views
        if (tasks.isEmpty() || Candidate.taxiPhotoViews?.size != tasks.size) {
            tasks = PhotoTaskList()

            Candidate.taxiPhotoViews?.let {
                // Each attribute yields one angle and one task in the same order, so tasks[i]
                // matches taxiPhotoViews[i]; the row click handler relies on this. attrRecord must
                // be non-null or this throws.
                val allAngles = CameraAngleList(it.size)
                for (attribute in it) {
                    allAngles.add(CameraAngle(attribute.id, attribute.attrRecord!!.name))
                    tasks.add(PhotoTask(allAngles[allAngles.size - 1], true, false))
                }

                // The plan sent to PhotoStorage covers every angle and takes its size limit from
                // the taxi settings.
                val photoExams = PhotoExams().apply {
                    maxPhotoSize = Candidate.taxiSettings().maxPhotoSize
                    needPlan = true
                    planTasks = allAngles
                }

                PhotoStorage.getInstance().apply {
                    setData(photoExams, true)
                    refreshCandidateTaskList(tasks)
                }
            }
        }

        Candidate.taxiPhotoViews?.let {
            adapter = PhotoAdapter()
            recyclerPhotoView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            attributes = it
            adapter.list = attributes
            recyclerPhotoView.adapter = adapter
            adapter.notifyDataSetChanged()
        }


        // The send button and header belong to the host activity, so each init resets them: text
        // to send, enabled again.
        requireActivity().run {
            val button = findViewById<Button>(R.id.btnNext)
            button?.apply {
                setThrottleClickListener {
                    // On a valid send, the attributes are saved first, the button is disabled
                    // against repeat sends, and progress starts from the count of tasks already
                    // waiting for confirmation. The cast requires the host to be CandidateInfoAct.
                    if (confirmInput()) {
                        fillPhotoViews()

                        isEnabled = false

                        this@run.findViewById<TextView>(R.id.textProgress).visibility = View.VISIBLE
                        (this@run as CandidateInfoAct).startProgressBar(getSendedPhotoCount(), true)
                        // The flag is true only when no task is in the exception state.
                        Candidate.sendPhoto(!readyPhotosHasException())
                    } else {
                        scrollToBadPhotoView()
                    }
                }
                text = getString(R.string.btn_send)
                isEnabled = true
            }

            findViewById<TextView>(R.id.textTop)?.text = getString(R.string.menu_photo_inspection)
            findViewById<TextView>(R.id.textRejected)?.visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewBack)?.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Passes when every view has a ready photo or any task has failed. Example: 5 views, 3 ready,
     * none failed: the warning is set, rows redraw with hints, and false is returned. With one
     * failed task the warning is still set, but true is returned.
     */
    private fun confirmInput(): Boolean {
        if (readyPhotosCount() != Candidate.photoViewsSize()) {
            showWarning = true
            adapter.notifyDataSetChanged()
        }

        return readyPhotosCount() == Candidate.photoViewsSize() || readyPhotosHasException()
    }

    /**
     * The list sits inside the activity's NestedScrollView, so the outer view is scrolled to the
     * top of the first row whose task is not ready.
     */
    private fun scrollToBadPhotoView() {
        recyclerPhotoView.apply {
            if (adapter != null) {
                adapter.let {
                    // Falls back to the first row when the adapter is not a PhotoAdapter; an id of
                    // -1 maps to -1, which skips the scroll.
                    val position = (adapter as? PhotoAdapter)?.getPositionById(getFirstBadTaskId()) ?: 0
                    if (position >= 0) {
                        val scrollView =
                                requireActivity().findViewById<NestedScrollView>(R.id.scrollFragment)
                        scrollView.smoothScrollTo(0, getChildAt(position).top)
                    }
                }
            }
        }
    }

    /**
     * Counts tasks flagged ready to send; confirmInput compares this with the number of photo
     * views.
     */
    private fun readyPhotosCount(): Int {
        var cntr = 0
        for (task in tasks) {
            if (task.isNeedSend) {
                cntr++
            }
        }
        return cntr
    }

    private fun readyPhotosHasException(): Boolean {
        return tasks.any { task -> task.isException }
    }

    /**
     * Counts tasks already waiting for confirmation; this is the starting value of the progress
     * bar.
     */
    private fun getSendedPhotoCount(): Int {
        var cntr = 0
        for (task in tasks) {
            if (task.isWaitingConfirm) {
                cntr++
            }
        }
        return cntr
    }

    /**
     * Marks every task from index lastNumber to the end as failed. Example: 5 tasks and lastNumber
     * 3 mark indices 3 and 4; a lastNumber at or above the size marks none.
     */
    fun setExceptionPhotos(lastNumber: Int) {
        (lastNumber until tasks.size).forEach {
            tasks[it].setException()
        }
    }

    /**
     * Stores the shared task list itself in candidateAttrs, plus a fresh photoViews list with one
     * photo_views attribute per task id. With no tasks, candidateAttrs is left as it was.
     */
    private fun fillPhotoViews() {
        if (tasks.isNotEmpty()) {
            Candidate.candidateAttrs.photoTasks = tasks
            Candidate.candidateAttrs.photoViews = ArrayList()
            tasks.forEach {
                Attribute().apply {
                    attrType = "photo_views"
                    id = it.id
                    Candidate.candidateAttrs.photoViews?.add(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rows read task state again, e.g. after a photo was taken in PhotoDialogAct.
        recyclerPhotoView.adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        // Saves before leaving, so candidateAttrs matches the current tasks even without a send.
        fillPhotoViews()
        super.onPause()
    }

    override fun onDestroyView() {
        // Stops the subscription made for this view; onViewCreated subscribes again.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Unlike clear, dispose also blocks later additions, which fits a fragment that is going
        // away.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Binds photo view attributes to rows; each row finds its task in PhotoStorage by the
     * attribute id.
     */
    open class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

        var list: ArrayList<Attribute> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.photo_report_item, parent, false)
            return PhotoViewHolder(view)
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            holder.bind(list[position], position)
        }

        override fun getItemCount(): Int {
            return list.count()
        }

        /**
         * Returns the zero-based index of the first attribute with this id, and -1 when the id is
         * -1. Example: a match on the third item returns 2, since position reaches 1 after two
         * misses.
         */
        fun getPositionById(id: Int): Int {
            var position = -1

            if (id != -1) {
                list.forEach {
                    if (it.id == id) {
                        return position + 1
                    }
                    position++
                }
            }

            return position
        }

        /**
         * Views are found lazily on first bind. The card's original background state is captured
         * at construction, so each bind can undo the green tint that a recycled holder may carry.
         */
        class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val btnPhotoView by lazy { itemView.findViewById<SimpleButton>(R.id.btnPhotoView) }
            private val imagePhotoEdit by lazy { itemView.findViewById<ImageView>(R.id.imagePhotoEdit) }
            private val textPhotoView by lazy { itemView.findViewById<TextView>(R.id.textPhotoView) }
            private val textBadAngle by lazy { itemView.findViewById<TextView>(R.id.textBadAngle) }
            private val cardPhoto by lazy { itemView.findViewById<RelativeLayout>(R.id.cardPhoto) }
            private val cardBackgroundState =
                    itemView.findViewById<RelativeLayout>(R.id.cardPhoto).background?.constantState

            fun bind(photoView: Attribute, position: Int) {
                // Rows are numbered from 1.
                btnPhotoView.text = (position + 1).toString()
                imagePhotoEdit.setImageResource(R.drawable.ic_candidate_photo2)
                cardPhoto.background = cardBackgroundState?.newDrawable(itemView.resources)

                // Ready or waiting tasks get a blue button and no hint, and waiting ones also get
                // a green card. Otherwise a failed task gets a blue button with the send-error
                // text. Any other task gets a white button, with the angle hint shown only while
                // the warning is on and the task waits for execution.
                if (Candidate.taxiPhotoViews != null) {
                    textPhotoView.text = photoView.attrRecord!!.name
                    // Every task in storage with a matching id is applied in turn.
                    for (task in PhotoStorage.getInstance().getTasksList()) {
                        if (task.id == photoView.id) {
                            val imgResId: Int
                            if (task.isNeedSend || task.isWaitingConfirm) {
                                imgResId = R.drawable.sel_round_button_blue
                                btnPhotoView.setTextColor(
                                        ContextCompat.getColor(
                                                itemView.context,
                                                R.color.white_background
                                        )
                                )
                                textBadAngle.visibility = View.GONE

                                if (task.isWaitingConfirm) {
                                    cardPhoto.setBackgroundColor(
                                            ContextCompat.getColor(
                                                    itemView.context,
                                                    R.color.c_translucent_green
                                            )
                                    )
                                }
                            } else {
                                imgResId =
                                        if (task.isException) R.drawable.sel_round_button_blue else R.drawable.sel_rounding_button_white

                                // && binds before ||, and isNeedSend is false in this branch, so
                                // the hint shows for a failed task or a warned task waiting for
                                // execution. INVISIBLE keeps the hint's space in the layout.
                                if (showWarning && (task.isNeedSend || task.isWaitingExecution) ||
                                        task.isException
                                ) {
                                    textBadAngle.visibility = View.VISIBLE
                                } else {
                                    textBadAngle.visibility = View.INVISIBLE
                                }

                                btnPhotoView.setTextColor(
                                        ContextCompat.getColor(
                                                itemView.context,
                                                if (task.isException) R.color.white_background else R.color.gray
                                        )
                                )
                                textBadAngle.text = itemView.context.getString(
                                        if (task.isException) R.string.s_photo_send_error else R.string.s_unknown_angle
                                )
                            }

                            // Context.getDrawable(int) exists from API 21; older versions set the
                            // background by resource id.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                btnPhotoView.background =
                                        itemView.context.getDrawable(imgResId)
                            } else {
                                btnPhotoView.setBackgroundResource(imgResId)
                            }

                            // With the button not clickable, taps fall through to the row's click
                            // listener.
                            btnPhotoView.isClickable = false
                        }
                    }
                }


                // Uses the position captured at bind time and indexes the shared tasks list, which
                // has the same order as the adapter list.
                itemView.setThrottleClickListener {
                    PhotoDialogAct.show(itemView.context, tasks[position].id)
                }
            }

        }
    }
}
