/*
 * Keeps, as one shared instance, the state of the driver's photo inspection (plan and express
 * requirements, plan state, next plan time) and turns it into a PhotoTaskList of photo tasks.
 * setData stores server data, rebuilds tasks from the plan and express angle lists against the
 * known camera angles, then starts uploading. Uploading runs one task at a time through
 * PhotoSender, and the result callback chains part after part. Registered listeners are told when
 * the screen or a single row should refresh.
 */
package ru.zenrenix.www.Storage.Photo;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.AsyncTask;

import io.reactivex.subjects.PublishSubject;

import java.util.Date;

import kotlin.Unit;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Candidate.Candidate;
import ru.zenrenix.www.interfaces.NetworkResultListener;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.interfaces.UpdateRowListener;
import ru.zenrenix.www.utils.Utils;

public class PhotoStorage {

    /**
     * refreshTasksList calls getById on this without a null check, so it must be set through
     * setCameraAngleList or getVersion before tasks are rebuilt.
     */
    private CameraAngleList cameraAngleList;
    /**
     * Stays null until setData. setCameraAngleList reads its size whenever plan or express is
     * needed.
     */
    private CameraAngleList planTasks = null;
    private CameraAngleList expressTasks;
    private boolean usePlan;
    private boolean needPlan;
    private boolean needExpress;
    private PhotoSender photoSender;
    private UpdateListener updateListener = null;
    private UpdateRowListener updateRowListener = null;
    public PublishSubject<Unit> updateHomeSubject = PublishSubject.create();

    /**
     * A nonzero value shows the checked text in the menu, unless express is needed, and cancels
     * forced rebuilding.
     */
    private int planState = 0;
    /**
     * Compared in seconds against the current Unix time adjusted by the server time delta.
     */
    private long nextPlanTime = 0;

    /**
     * Set by getTasksList when the list is empty, so that refreshTasksList builds plan tasks even
     * though none are required. It is cleared once planState is nonzero.
     */
    private boolean force = false;

    private PhotoTaskList tasksList = new PhotoTaskList();

    private static volatile PhotoStorage instance = null;
    private PhotoStorage() {}
    /**
     * Double-checked locking on a volatile field. The local copy means the common path reads the
     * volatile field only once.
     */
    public static PhotoStorage getInstance() {
        PhotoStorage localInstance = instance;
        if (localInstance == null) {
            synchronized (PhotoStorage.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new PhotoStorage();
                }
            }
        }
        return localInstance;
    }

    public int getVersion() {
        // A negative version triggers a reload from the file.
        if (cameraAngleList == null || cameraAngleList.version < 0)
            cameraAngleList = CameraAngleList.load();
        return cameraAngleList.version;
    }

    public boolean isUsePlan () {
        return usePlan;
    }

    public boolean isNeedPlanOrExpress() {
        // During candidate authorisation with no candidate id yet, only the candidate's photo
        // views count. Otherwise the plan and express flags decide.
        if ((Preferences.showDriverCandidateAuth()) && (Candidate.INSTANCE.getCandidate().getId() == 0)
                && (Candidate.INSTANCE.getTaxiPhotoViews() != null)) {
            return Candidate.INSTANCE.getTaxiPhotoViews().size() > 0;
        } else return needPlan || needExpress;
    }

    public String getTextForMenu(Context context) {
        String textPlanOrExpress;
        // The delta is converted from milliseconds to seconds. d is the seconds left until the
        // next plan, for example 1000 - 900 - 0 = 100, which shows the next-plan text. A d of 0 or
        // less shows the need-to-pass text.
        long serverTimeDelta = Core.getServerTimeDelta()  / 1000L;
        int d = (int) (nextPlanTime - Utils.date2UnixTime(new Date()) - serverTimeDelta);
        if (planState != 0 && !needExpress) {
            textPlanOrExpress = context.getString(R.string.s_checked);
        } else if( needPlan || needExpress || d <= 0) {
            textPlanOrExpress = context.getString(R.string.s_need_to_pass);
        } else {
            textPlanOrExpress = context.getString(R.string.s_next_plan) + " " + Utils.sec2HhMm(context, d, true);
        }
        return "("+textPlanOrExpress+")";
    }

    public String getTextForWarning(Context context) {
        String typeMessageText = "";
        // The type text stays empty when nothing is needed.
        if (isNeedPlanOrExpress()) {
            if (needExpress) {
                typeMessageText = context.getString(R.string.s_type_express);
            } else {
                typeMessageText = context.getString(R.string.s_type_plane);
            }
        }
        return context.getString(R.string.s_need_to_pass_type, typeMessageText);
    }

    public PhotoTask getTaskByID(int cameraID) {
        return tasksList.getByCameraID(cameraID);
    }

    public PhotoTaskList getTasksList() {
        if (tasksList == null)
            tasksList = new PhotoTaskList();
        // A forced rebuild happens only when the list is empty, nothing is required, the plan
        // state is zero and both angle lists have arrived.
        if (tasksList.size() == 0 && !isNeedPlanOrExpress() && planState == 0
                && planTasks != null && expressTasks != null) {
            // Если задач нет, то все таки попробуем собрать список принудительно
            force = true;
            refreshTasksList();
        }
        return tasksList;
    }

    public void setCameraAngleList(CameraAngleList cameraAngleList) {
        this.cameraAngleList = cameraAngleList;
        this.cameraAngleList.save();
        // Tasks for angles missing from the new catalogue are dropped first.
        tasksList.removeNotExistTask(cameraAngleList);
        if (isNeedPlanOrExpress() && !(cameraAngleList.size() == 0) && (!(planTasks.size() == 0) || !(expressTasks.size() == 0))){
            // Обновим список задач, так как прилетел новый список камер
            refreshTasksList();
        }
        updateAct();
    }

    public void setListener(UpdateListener updater, UpdateRowListener updaterRow) {
        this.updateListener = updater;
        this.updateRowListener = updaterRow;
    }

    /**
     * State is stored before the rebuild, because refreshTasksList reads every field. Ready photos
     * are then marked for sending before checkNeedSendTask looks for the next task.
     */
    public void setData(PhotoExams photoExams, boolean fromCandidate) {
        this.usePlan = photoExams.usePlan;
        this.needPlan = photoExams.needPlan;
        this.needExpress = photoExams.needExpress;
        this.planState = photoExams.planState;
        this.nextPlanTime = photoExams.nextPlanTime;
        this.planTasks = photoExams.planTasks;
        this.expressTasks = photoExams.expressTasks;
        ServerSettings.setMaxPhotoSize(photoExams.maxPhotoSize);
        if (!fromCandidate) {
            refreshTasksList();
        }
        setNeedSendForReadyPhoto();
        checkNeedSendTask();
        if (isNeedPlanOrExpress() && !fromCandidate){
            Core.updateHomeAndParking(false);
        }
        updateAct();
    }

    public void setParts(String taskGuid, int parts, int partsCount) {
        // The part number is passed on one higher, so 2 becomes 3.
        tasksList.setParts(taskGuid, parts+1, partsCount);
        checkNeedSendTask();
    }

    private void refreshTasksList() {
        if (planState != 0) {
            force = false;
        }
        if (!isNeedPlanOrExpress() && !force) {
            tasksList.clear();
            return;
        }
        // Создаем список заданий
        CameraAngleList tasks = new CameraAngleList(planTasks, expressTasks, needPlan || force);

        // Убираем из списка задач, задачи, которых там и не должно было точно быть
        tasksList.removeNotExistTask(tasks);

        for (CameraAngle item: tasks) {
            // Ids unknown to the camera catalogue produce no task.
            CameraAngle cameraAngle = cameraAngleList.getById(item.id);
            if (cameraAngle != null) {
                // A task gets the plan flag only for plan angles under need or force, and the
                // express flag only when express is needed.
                boolean plan = (needPlan || force) && planTasks.contains(cameraAngle);
                boolean express = needExpress && expressTasks.contains(cameraAngle);

                // Existing tasks keep their progress and only have their flags updated.
                PhotoTask task = tasksList.getByCameraID(item.id);
                if (task == null) {
                    tasksList.add( cameraAngle, plan, express);
                } else {
                    task.setPlanAndExpress(plan, express);
                }
            }
        }
    }

    public void refreshCandidateTaskList(PhotoTaskList taxiPhotoViews) {
        // The old list is cleared only when a different list replaces it, so passing the current
        // list back does not empty it.
        if (taxiPhotoViews != tasksList)
            tasksList.clear();
        if (taxiPhotoViews != null)
            tasksList = taxiPhotoViews;
        else tasksList = new PhotoTaskList();
    }

    // Проверка задач и запуск отправки
    public void checkNeedSendTask() {
        // Находим подготовленную, к отправке задачу
        PhotoTask task = tasksList.getNext();
        // Sending starts only if no task is already sending and no previous sender is still
        // running. The early return skips the screen refresh, since the callback refreshes the
        // row.
        if (task != null && tasksList.isNotSending()) {
            if (photoSender == null || photoSender.getStatus() == AsyncTask.Status.FINISHED) {
                // Если она есть, то пробуем отправить ее на сервер таксопарка
                send(Core.getApplication(), task);
                return;
            }
        }
        updateAct();
    }

    public byte[] getCandidatePhotos() {
        PhotoTask task = tasksList.getCandidatePhotoNext();
        return task.getNextParts();
    }

    private void setNeedSendForReadyPhoto() {
        tasksList.setNeedSendForReadyPhoto();
    }

    // отправка фотографии на сервер
    private void send(final Context context, final PhotoTask task) {
        // On success, a task whose parts are all received waits for confirmation, its local file
        // is deleted, and the next task is tried. Otherwise the express step is marked done or the
        // part counter moves on, and the same task is sent again. On failure a network exception
        // is recorded. The row is refreshed in every case.
        NetworkResultListener listener = new NetworkResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    if (task.getReceivedPartsForView() == task.getPartsCountForView()) {
                        task.setWaitingConfirm();
                        if (task.getUri()!=null) {
                            Utils.removeFile(task.getUri().getPath());
                        }
                        checkNeedSendTask();
                    } else {
                        if ((task.isNeedSendExpressTask()) && (task.getReceivedParts() == task.getPartsCount())) {
                            task.setSuccessExpressTask();
                        } else {
                            task.incReceivedParts();
                        }
                        send(context, task);
                    }
                } else {
                    task.setException(context, new NetworkErrorException());
                }
                updateRow(task);
            }
        };
        // A new sender is created for each part because an AsyncTask can execute only once. The
        // stored reference is what checkNeedSendTask checks.
        photoSender = new PhotoSender(context, listener);
        photoSender.execute(task);
    }

    private void updateAct() {
        if (updateListener !=null) {
            updateListener.update();
        }
    }

    private void updateRow(PhotoTask task) {
        if (updateRowListener != null) {
            updateRowListener.updateRow(task);
        }
    }

}
