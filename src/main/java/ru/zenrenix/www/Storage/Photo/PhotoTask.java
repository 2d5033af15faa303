/*
 * Tracks one photo for a camera angle through a status lifecycle, from capture to part-by-part
 * upload. setExecution creates a MediaStore entry for the camera to write into and a matching file
 * path in the app cache. setWaitingSend then copies the capture into the cache file, hashes it,
 * downscales it if it is too large and splits it into parts. A sender reads getNextParts and
 * advances receivedParts through incReceivedParts. When both the plan and express flags are set,
 * the file is uploaded twice, and the progress shown covers both passes.
 */
package ru.zenrenix.www.Storage.Photo;

import android.accounts.NetworkErrorException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class PhotoTask implements Serializable{

    /**
     * One-based index of the next part to read. getNextParts derives its byte offset as
     * (receivedParts - 1) * partsSize.
     */
    private int receivedParts;
    private int partsCount;
    /**
     * Zero means the whole file is sent as a single part.
     */
    private int partsSize;

    private TaskStatus status = TaskStatus.WaitingExecution;
    private String exceptionText;
    private Uri uri;
    private boolean isPlan = false;
    private boolean isExpress = false;
    /**
     * Starts true for non-express tasks, so isNotSuccessSendExpress only reports pending work when
     * an express upload is required.
     */
    private boolean isSuccessExpress = false;

    private Uri cameraUri;

    CameraAngle camera;

    /**
     * Hash of the cache file, taken after the copy and again after scaling. isValid and equalsGuid
     * compare against it.
     */
    String hash;

    private int fileSize = 0;

    public PhotoTask(CameraAngle camera, boolean plan, boolean express){
        // uri is still null here, so clearData only resets receivedParts and hash and deletes
        // nothing.
        clearData();
        this.camera = camera;
        setPlanAndExpress(plan, express);
        receivedParts = 1;
        partsCount = 1;
        partsSize = 0;
    }

    /**
     * isPlan only latches: once true it stays true. isExpress and isSuccessExpress are overwritten
     * on every call.
     */
    void setPlanAndExpress(boolean isPlan, boolean isExpress){
        if (!this.isPlan) {
            this.isPlan = isPlan;
        }
        this.isExpress = isExpress;
        this.isSuccessExpress = !isExpress;
    }

    public String getName(){
        try {
            return this.camera.name;
        } catch (Exception e){
            return Core.getString(R.string.s_unknown_angle);
        }

    }

    public String getStatusText(){
        switch (status){
            case WaitingConfirm:
                return Core.getString(R.string.s_waiting) + " " + Core.getString(R.string.photo_wait_confirm);
            case Sending:
                // Integer percentage, for example: plan and express both set, express already
                // done, receivedParts 2 and partsCount 3 give (2 + 3) * 100 / 6 = 83 %.
                return getReceivedPartsForView() * 100 / getPartsCountForView() + " %";
            case Exception:
                return exceptionText;
            case NeedSend:
            case WaitingSend:
                return Core.getString(R.string.s_waiting) + " " + Core.getString(R.string.s_wait_send);
            default:
                return Core.getString(R.string.s_waiting) + " " + Core.getString(R.string.s_wait_exec);
        }
    }

    public int getStatusIcon(){
        switch (status){
            case WaitingConfirm:
                return R.drawable.ic_order_minutes;
            case Sending:
            case Exception:
            case NeedSend:
            case WaitingSend:
                return R.drawable.ic_send;
            default:
                return R.drawable.ic_photo;

        }
    }

    int getPartsCount(){
        return this.partsCount;
    }

    int getReceivedParts(){
        return this.receivedParts;
    }

    public int getPartsCountForView(){
        // Both uploads send the same file, so the total shown is two full passes.
        if (isPlan && isExpress) return partsCount * 2;
        return partsCount;
    }

    public int getReceivedPartsForView(){
        // Once the express pass has finished, its full part count is added to the current index of
        // the plan pass.
        if (isNeedSendPlanTask() && isNeedSendExpressTask() && isSuccessExpress) {
            return receivedParts + partsCount;
        }

        return receivedParts;
    }

    /**
     * Applies progress reported for this file and re-queues it as NeedSend.
     */
    void setParts(int receivedParts, int partsCount){
        this.receivedParts = receivedParts;
        this.partsCount = partsCount;
        this.status = TaskStatus.NeedSend;
    }

    public int getId(){
        return this.camera.id;
    }

    public Uri getUri(){
        return this.uri;
    }

    public Uri getCameraUri(){
        return this.cameraUri;
    }

    public boolean isValid(){
        // Recomputes the hash of the current cache file and compares it with the stored one, so a
        // file that changed or was deleted by clearData stops counting as valid.
        return (uri != null && !TextUtils.isEmpty(hash) && hash.equals(Utils.getHash(uri)));
    }

    public void setWaitingExecution(){
        clearData();
        status = TaskStatus.WaitingExecution;
    }

    public boolean isExecution(){
        return status == TaskStatus.Execution;
    }

    public void setExecution(){
        // Deletes any earlier cache file first. Both new URIs then share one timestamped name.
        clearData();
        status = TaskStatus.Execution;
        String timeName = "photo_" + System.currentTimeMillis() + ".jpg";

        cameraUri = getNewCameraUri(timeName);
        uri = getNewFileUri(timeName);
    }

    void setException(Context context, Exception e){
        // Only the first error is recorded; later calls keep the existing text.
        if (status == TaskStatus.Exception) return;

        status = TaskStatus.Exception;

        // Network errors keep the file so it can be sent again.
        if (e instanceof NetworkErrorException) {
            exceptionText = context.getString(R.string.connection_error) + "\n" +
                    context.getString(R.string.photo_disconnect_hint);
        } else if ((e instanceof FileNotFoundException) || (e instanceof NullPointerException)){
            clearData();
            exceptionText = context.getString(R.string.s_photo_corrupted, getName()) + "\n" +
                    context.getString(R.string.photo_need_new_photo);
        } else {
            clearData();
            exceptionText = context.getString(R.string.photo_unknown_error) + " " +
                    context.getString(R.string.photo_need_new_photo);
        }
    }

    public void setWaitingSend(Context context){
        // The copy must come before hashing, and hashing before initPhotoFile, because
        // initPhotoFile only proceeds when isValid matches that hash.
        Utils.copySharedFile(cameraUri, uri);

        hash = Utils.getHash(uri);
        this.receivedParts = 1;
        status = TaskStatus.WaitingSend;

        initPhotoFile(context);
    }

    public void setSending(){
        status = TaskStatus.Sending;
    }

    public void setException(){
        status = TaskStatus.Exception;
    }

    public void setWaitingConfirm(){
        status = TaskStatus.WaitingConfirm;
    }

    public void setNeedSend(){
        status = TaskStatus.NeedSend;
        // Restarts the upload from the first part.
        this.receivedParts = 1;
    }

    public boolean isNeedSend(){
        return (status.equals(TaskStatus.NeedSend));
    }

    public boolean isException(){
        return (status.equals(TaskStatus.Exception));
    }

    public boolean isWaitingConfirm(){
        return (status.equals(TaskStatus.WaitingConfirm));
    }

    public boolean isWaitingExecution(){
        return (status.equals(TaskStatus.WaitingExecution));
    }

    public boolean isSending(){
        return (status.equals(TaskStatus.Sending));
    }

    /**
     * Leaves status and cameraUri untouched. Only the cache copy is removed.
     */
    private void clearData(){
        this.receivedParts = 1;
        hash = "";

        if (uri != null){
            Utils.removeFile(uri.getPath());
            uri = null;
        }
    }

    private Uri getNewFileUri(String filename){
        File dir = new File(TMDriverApplication.getInstance().getCacheDir() + "/" + filename);

        // A file URI, so uri.getPath() gives the filesystem path that the reading, scaling and
        // hashing code uses.
        return Uri.fromFile(dir);
    }

    private Uri getNewCameraUri(String filename) {
        Uri mImageUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            mImageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else  {
            mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);

        ContentResolver contentResolver = TMDriverApplication.getInstance().getContentResolver();

        // Inserts a media row carrying only a display name. The returned content URI is where the
        // camera writes its output.
        return contentResolver.insert(mImageUri, values);
    }

    boolean isNeedSendPlanTask(){
        return this.isPlan;
    }

    boolean isNeedSendExpressTask(){
        return this.isExpress;
    }

    void setSuccessExpressTask(){
        this.isSuccessExpress = true;
        // Resets the index so the plan pass starts again from the first part.
        this.receivedParts = 1;
    }

    boolean isNotSuccessSendExpress(){
        return !this.isSuccessExpress;
    }

    /**
     * For example, with a 25000-byte file, partsSize 10240 and receivedParts 3, the offset is
     * 20480, and 10240 + 20480 exceeds 25000, so 4520 bytes are read. With partsSize 0 the whole
     * file is read. An empty result is turned into NullPointerException.
     */
    byte[] getNextParts() throws NullPointerException {
        File myFile = new File(uri.getPath());

        int fileSize = (int) myFile.length();

        byte[] byteArray = new byte[0];

        try {

            int offset = (receivedParts-1) * partsSize;
            int sendSize = partsSize + offset > fileSize || partsSize == 0 ? fileSize - offset : partsSize;

            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(myFile));

            try {
                byteArray = new byte[sendSize];

                buf.skip(offset);
                buf.read(byteArray, 0, byteArray.length);
            } finally {
                buf.close();
            }
        } catch (FileNotFoundException e) {
            Logger.error(e);
        } catch (IOException e) {
            Logger.error(e);
            byteArray = new byte[0];
        }

        if (byteArray.length == 0) {
            throw new NullPointerException("Null size parts " + receivedParts);
        }

        return byteArray;
    }

    @Override
    public boolean equals(Object obj) {
        // Two tasks are equal when they have the same camera id, whatever their status or file.
        if (obj instanceof PhotoTask){
            return camera.id == ((PhotoTask) obj).camera.id;
        }

        return super.equals(obj);
    }

    boolean equalsGuid(String obj) {
        return obj.equals(hash);
    }

    @Override
    public String toString() {
        return (this.camera != null ? this.camera.name + " " : "unknown ") + this.status;
    }

    private void initPhotoFile(Context context){
        // Scaling and splitting run only while the file still matches its hash. Otherwise
        // partsCount and partsSize keep their previous values.
        if (isValid()) {
            scale(context, ServerSettings.getMaxPhotoSize());

            // A server setting or the candidate-auth preference forces a single part with
            // partsSize 0. Otherwise parts are 10240 bytes.
            if (!ServerSettings.isUsePartsPhoto() || Preferences.showDriverCandidateAuth()) {
                partsCount = 1;
                partsSize = 0;
            } else {
                calcParts(10240);
            }
        }
    }

    private void scale(Context context, float maxSizeInMegaBytes){
        int fileLength = Utils.fileToBytea(uri.getPath()).length;
        double currentSizeInMegaBytes = (double) fileLength / Math.pow(2d, 20d);
        // Byte size grows roughly with pixel area, so the square root gives a per-side factor. For
        // example, an 8 MB file with a 2 MB limit gives sqrt(4) = 2, which halves each dimension.
        double ratio = Math.sqrt(currentSizeInMegaBytes / (double) maxSizeInMegaBytes);

        // Files up to about 10 % over the linear limit are left as they are.
        if (ratio > 1.1f) {
            byte[] scaledJpeg = loadScaledJpegFile(context, uri.getPath(), ratio);
            if (scaledJpeg != null && scaledJpeg.length > 0) {
                Utils.byteToFile(uri.getPath(), scaledJpeg);
                // The file has been rewritten, so the hash is renewed to keep isValid true.
                hash = Utils.getHash(uri);
            }
        }
    }

    private byte[] loadScaledJpegFile(Context context, String filename, double ratio) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds, to learn the original width and height that are
        // divided by ratio.
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(filename, options);
        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();
            return null;
        }
        Bitmap myBitmap = getScaledBitmapFromFile(context, filename, (int)(options.outWidth/ratio), (int)(options.outHeight/ratio), Bitmap.Config.RGB_565);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if (myBitmap != null){
            try {
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 95, baos);

                myBitmap.recycle();
            } catch (Exception e){
                Logger.error(e);
            }
        }

        // Returns an empty array when decoding failed. scale treats that as "keep the original".
        return baos.toByteArray();
    }

    public Bitmap getPreviewPhoto(Context context) {
        return getScaledBitmapFromFile(context, this.uri.getPath(), 512,  512, Bitmap.Config.RGB_565);
    }

    /**
     * Returns the rotation in degrees, or -1 when it is unknown. Content URIs read the MediaStore
     * orientation column, and other URIs read EXIF. EXIF values other than normal and 90, 180 or
     * 270 degrees map to -1.
     */
    private static int getOrientation(Context context, Uri photoUri) {
        /* Content URIs: read the orientation from the media store. */
        if ("content".equals(photoUri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                int orientation = cursor.getInt(0);

                cursor.close();

                return orientation;
            } else {
                return -1;
            }
        } else {
            ExifInterface exif;
            try {
                exif = new ExifInterface(photoUri.getPath());
            } catch (IOException e) {
                return -1;
            }

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return -1;
            }
        }
    }

    /**
     * Decodes in two passes: bounds first, then pixels with a power-of-two subsample. For example,
     * for 4000x3000 into 512x512, the sample size goes to 2 (2000x1500) and then 4 (1000x750). It
     * stops because 500 is not above 512. The result is then scaled by min(0.512, 0.683), giving
     * 512x384.
     */
    private Bitmap getScaledBitmapFromFile(Context context, String filename, int desiredWidth, int desiredHeight, Bitmap.Config preferredConfiguration) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(filename, options);
        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();
            return null;
        }

        // Orientation comes from the task's own uri, which is the file that both callers pass in.
        int orientation = getOrientation(context, uri);

        options.inSampleSize = 1;
        if (options.outHeight > desiredHeight || options.outWidth > desiredWidth) {
            while ((options.outHeight / (options.inSampleSize * 2)) > desiredHeight && (options.outWidth / (options.inSampleSize * 2)) > desiredWidth) {
                options.inSampleSize *= 2;
            }
        }

        options.inJustDecodeBounds = false;
        options.inPreferredConfig = preferredConfiguration;
        Bitmap myBitmap = BitmapFactory.decodeFile(filename, options);

        if (myBitmap == null){
            return null;
        }

        // Scale bitmap to desired size.
        double widthRatio = (double) desiredWidth / myBitmap.getWidth();
        double heightRatio = (double) desiredHeight / myBitmap.getHeight();
        double ratio = Math.min(widthRatio, heightRatio);

        // Rotation is applied before the final scale, and the ratio comes from the unrotated size.
        if (orientation > 0) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            final Bitmap rotatedBitmap =
                    Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(),
                            myBitmap.getHeight(), matrix, true);

            // createBitmap may return the same object, so the source is recycled only when a new
            // bitmap was made.
            if (!myBitmap.equals(rotatedBitmap)) {
                myBitmap.recycle();
            }

            myBitmap = rotatedBitmap;
        }

        try {
            return Bitmap.createScaledBitmap(myBitmap, (int) (myBitmap.getWidth() * ratio), (int) (myBitmap.getHeight() * ratio), true);
        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();
            return null;
        } finally {
            // Recycles the decoded or rotated bitmap once the scaled copy exists. The caller
            // receives only the scaled one.
            myBitmap.recycle();
        }
    }

    private void calcParts(int maxPartSize){
        // The cast makes this integer division, so Math.round changes nothing. Example: (25000 - 1) /
        // 10240 = 2, plus 1 gives 3 parts.
        partsCount = Math.round(((int) new File(uri.getPath()).length() - 1) / maxPartSize) + 1;
        // getNextParts uses this as the stride between part offsets.
        partsSize = maxPartSize;
    }

    void incReceivedParts() {
        // Moves the next getNextParts offset forward by partsSize.
        this.receivedParts += 1;
    }
}
