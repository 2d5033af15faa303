/*
 * Holds photo tasks as an upload queue, with lookups that choose which task to send next. Tasks
 * already partway through an upload (receivedParts above 1) take priority over fresh ones. Server
 * progress is matched to tasks by file hash. Tasks whose camera angle is no longer listed can be
 * pruned.
 */
package ru.zenrenix.www.Storage.Photo;

import java.util.ArrayList;

public class PhotoTaskList extends ArrayList<PhotoTask> {

    /**
     * A partly uploaded task resumes before a fresh one starts.
     */
    PhotoTask getNext(){
        for (PhotoTask it : this) {
            if (it.getReceivedParts() > 1 && it.isNeedSend()) return it;
        }

        for (PhotoTask it : this) {
            if (it.isNeedSend()) return it;
        }

        return null;
    }

    /**
     * Same priority as getNext, but tasks in the Exception state are also eligible for another
     * attempt.
     */
    PhotoTask getCandidatePhotoNext(){
        for (PhotoTask it : this) {
            if (it.getReceivedParts() > 1 && (it.isNeedSend() || it.isException())) return it;
        }

        for (PhotoTask it : this) {
            if (!it.isNeedSend() && !it.isException()) continue;
            return it;
        }

        return null;
    }

    boolean isNotSending(){
        for (PhotoTask it : this) {
            if (it.getReceivedParts() > 1 && it.isSending()) return false;
        }

        return true;
    }

    void setNeedSendForReadyPhoto(){
        // Re-queues failed tasks whose file still validates and that have not progressed past the
        // first part.
        for (PhotoTask it : this) if (it.isException() && it.isValid() && it.getReceivedParts() <= 1)
            it.setNeedSend();
    }

    PhotoTask getByCameraID(int cameraID){
        for (PhotoTask it : this)
            if (it.camera != null && it.camera.id == cameraID) return it;

        return null;
    }

    void setParts(String guid, int receivedParts, int partsCount){
        for (PhotoTask it : this) {
            // The guid is compared with each task's hash, and only the first match is updated.
            if (it.equalsGuid(guid)) {
                it.setParts(receivedParts, partsCount);
                break;
            }
        }
    }

    @Override
    public PhotoTask get(int index) {
        // Returns null past the end instead of throwing. A negative index still throws from
        // ArrayList.
        return index < size() ? super.get(index) : null;
    }

    public int getReadyPhotoCount() {
        int count = 0;

        for (PhotoTask it : this){
            if (it.isNeedSend()) count += 1;
        }

        return count;
    }

    void add(CameraAngle camera, boolean plan, boolean express) {
        this.add(new PhotoTask(camera, plan, express));
    }

    void removeNotExistTask(CameraAngleList cameras) {
        // The index advances only when nothing was removed, because a removal shifts the next task
        // into position i.
        for (int i = 0; i < this.size(); ) {
            if (!cameras.contains(this.get(i).camera)) {
                this.remove(i);
            } else {
                i++;
            }
        }
    }
}
