package ru.zenrenix.www.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.Storage.Photo.PhotoStorage

/**
 * Takes the one photo of a photo task with the camera app. A photo taken becomes ready to send;
 * a logged-in driver's goes to the server at once, a candidate's waits for the request's sending.
 */
class PhotoDialogAct : AppCompatActivity() {

    companion object {
        private const val TASK_ID = "TASK_ID"

        @JvmStatic
        fun show(context: Context, taskId: Int) {
            context.startActivity(Intent(context, PhotoDialogAct::class.java).putExtra(TASK_ID, taskId))
        }
    }

    private val task by lazy { PhotoStorage.getInstance().getTaskByID(intent.getIntExtra(TASK_ID, 0)) }

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) {
            task.setWaitingSend(this)
            task.setNeedSend()
            if (Network.getInstance().isConnectionServer) {
                PhotoStorage.getInstance().checkNeedSendTask()
            }
        } else {
            task.setWaitingExecution()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (task == null) {
            finish()
        } else if (savedInstanceState == null) {
            task.setExecution()
            takePicture.launch(task.cameraUri)
        }
    }
}
