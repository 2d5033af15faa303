package ru.zenrenix.www.Storage.Photo;

/**
 * The photo inspections the server asks of the driver: the planned one and the express one, each
 * with its camera angles, and the largest photo it takes (megabytes).
 */
public class PhotoExams {
    public boolean usePlan;
    public boolean needPlan;
    public boolean needExpress;
    /** Not 0: the planned inspection is passed. */
    public int planState;
    /** When the next planned inspection is due, unix seconds of the server. */
    public long nextPlanTime;
    public CameraAngleList planTasks = new CameraAngleList(0);
    public CameraAngleList expressTasks = new CameraAngleList(0);
    public float maxPhotoSize;
}
