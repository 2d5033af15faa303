/*
 * Binds a list of PhotoTask items to rows that show the name, status text, status icon and a
 * send-progress bar. A row click calls the constructor's lambda with that row's task.
 * photoItemList must be assigned before the RecyclerView asks for the count, because getItemCount
 * and onBindViewHolder dereference it with !!.
 */
package ru.zenrenix.www.ui

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Photo.PhotoTask

class PhotoListAdapter(private val photoItemClickListener: (PhotoTask) -> Unit) : RecyclerView.Adapter<PhotoListAdapter.PhotoTaskViewHolder>() {

    /**
     * The adapter never calls a notify method itself, so whoever replaces or edits this list must
     * notify the adapter.
     */
    var photoItemList: ArrayList<PhotoTask>? = null

    override fun getItemCount(): Int = photoItemList!!.size

    override fun onBindViewHolder(holder: PhotoTaskViewHolder, position: Int) {
        val photoItem = photoItemList!![position]
        holder.bind(photoItem, photoItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoTaskViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_photo_list_item, parent, false)
        return PhotoTaskViewHolder(view)
    }

    /**
     * Each view is looked up once per holder and cached, and the holder is reused across many
     * tasks.
     */
    class PhotoTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textPhotoView: TextView by lazy { itemView.findViewById(R.id.textPhotoView) }
        private val textPhotoStatus: TextView by lazy { itemView.findViewById(R.id.textPhotoStatus) }
        private val imagePhotoEdit: ImageView by lazy { itemView.findViewById(R.id.imagePhotoEdit) }
        private val progressBarSend: ProgressBar by lazy { itemView.findViewById(R.id.progressBarSend) }

        /**
         * This runs again whenever a holder is recycled, so every view and the click listener are
         * reset for the new task.
         */
        fun bind(task: PhotoTask, clickListener: (PhotoTask) -> Unit) {
            textPhotoView.text = task.name
            textPhotoStatus.text = task.statusText
            imagePhotoEdit.setImageResource(task.statusIcon)

            // INVISIBLE keeps the bar's space in the row. max is set before progress because
            // ProgressBar clamps progress to max: with max 10 and progress 4 the bar shows 40%.
            with(progressBarSend) {
                visibility = if (task.isSending) View.VISIBLE else View.INVISIBLE
                max = task.partsCountForView
                progress = task.receivedPartsForView
            }

            // The click listener is attached after a short delay
            Handler().postDelayed({ itemView.setOnClickListener { clickListener(task) } }, 1)
        }
    }
}
