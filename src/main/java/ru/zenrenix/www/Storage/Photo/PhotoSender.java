package ru.zenrenix.www.Storage.Photo;

import android.content.Context;
import android.os.AsyncTask;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.interfaces.NetworkResultListener;

/**
 * Sends the next part of a photo task to the server over the driver's connection; the listener
 * hears on the main thread whether it went.
 */
public class PhotoSender extends AsyncTask<PhotoTask, Void, Boolean> {

    private final NetworkResultListener listener;

    public PhotoSender(Context context, NetworkResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(PhotoTask... tasks) {
        PhotoTask task = tasks[0];
        task.setSending();
        try {
            // The express pass goes first when the task has one.
            boolean express = task.isNeedSendExpressTask() && task.isNotSuccessSendExpress();
            return Network.getInstance().sendPhoto(task.getId(), task.hash, express,
                    task.getReceivedParts(), task.getPartsCount(), task.getNextParts());
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        listener.onResult(result);
    }
}
