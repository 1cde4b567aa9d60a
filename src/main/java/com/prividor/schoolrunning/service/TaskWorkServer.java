/*
 * Uploads locally stored run data to the server in the background as an IntentService, handling
 * one intent at a time on its worker thread. The static startService helpers send an action intent
 * to this package and store the database DAOs in static fields that the handlers read.
 * ACTION_UPLOAD_RUNNING_RECORD posts each saved running record. For every track entry the server
 * returns, it stamps the first matching pending file row with the new record id and then deletes
 * the local record. ACTION_UPLOAD_FILE_INFO uploads each pending file row for a student as a
 * multipart request, posts the track info once the server returns the file's path, and deletes the
 * row after that is accepted; every network call is subscribed on the RxJava io scheduler, so
 * responses arrive after the handler has returned.
 */
package com.prividor.schoolrunning.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.prividor.common.global.APP;
import com.prividor.schoolrunning.bean.RunningRecordForm;
import com.prividor.schoolrunning.bean.RunningRecordInfo;
import com.prividor.schoolrunning.bean.TrackInfoForm;
import com.prividor.schoolrunning.bean.UploadFileInfo;
import com.prividor.schoolrunning.db.AppDatabase;
import com.prividor.schoolrunning.db.RunningRecordDao;
import com.prividor.schoolrunning.db.UploadFileInfoDao;
import com.prividor.schoolrunning.http.HttpUrlManager;
import com.prividor.schoolrunning.http.Result;
import com.prividor.schoolrunning.http.retrofit.ServiceFactory;
import com.prividor.schoolrunning.http.service.RunningRecordService;
import com.prividor.schoolrunning.http.upload.UploadListener;
import com.prividor.schoolrunning.utils.SPUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TaskWorkServer extends IntentService {
    public static final String TAG = TaskWorkServer.class.getSimpleName();
    /**
     * Intent actions routed by onHandleIntent; the same strings serve as the markers stored in
     * penddingTasks.
     */
    public static final String ACTION_UPLOAD_RUNNING_RECORD = "ACTION_UPLOAD_RUNNING_RECORD";
    public static final String ACTION_UPLOAD_FILE_INFO = "ACTION_UPLOAD_FILE_INFO";
    //所有待执行的任务列表
    private static List<String> penddingTasks = new ArrayList<>();
    /**
     * Static so the static startService helpers can set them; every helper call assigns both, and
     * the handlers read them on the worker thread.
     */
    private static RunningRecordDao runningRecordDao;
    private static UploadFileInfoDao uploadFileInfoDao;
    /**
     * Built for the run module's base URL, read from preferences when the service instance is
     * constructed.
     */
    private RunningRecordService runningRecordService = ServiceFactory.newService(RunningRecordService.class, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE));
    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public TaskWorkServer(String name) {
        super(name);
    }

    //服务名称
    private static final String SERVICE_NAME = "UploadDataService";

    /**
     * setPackage makes the action intent explicit to this app, which Android requires for starting
     * a service from API 21; the DAOs are then fetched from the app database.
     */
    public static void startService(Context context,String action){
        Intent intent = new Intent(action);
        intent.setPackage(APP.getContext().getPackageName());
        context.startService(intent);
        runningRecordDao = AppDatabase.Companion.getDatabase(context).runningRecordDao();
        uploadFileInfoDao = AppDatabase.Companion.getDatabase(context).uploadFileInfoDao();
    }

    /**
     * Same as the two-argument form, but attaches studentId as an extra when it is non-empty;
     * onHandleIntent reads it for ACTION_UPLOAD_FILE_INFO and gets null if it was left out.
     */
    public static void startService(Context context,String action,String studentId){
        Intent intent = new Intent(action);
        if (!TextUtils.isEmpty(studentId)) {
            Bundle bundle = new Bundle();
            bundle.putString("studentId", studentId);
            intent.putExtras(bundle);
        }
        intent.setPackage(APP.getContext().getPackageName());
        context.startService(intent);
        runningRecordDao = AppDatabase.Companion.getDatabase(context).runningRecordDao();
        uploadFileInfoDao = AppDatabase.Companion.getDatabase(context).uploadFileInfoDao();
    }

    /**
     * Runs on the IntentService worker thread, one queued intent at a time; an action other than
     * the two constants does nothing.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();//获取Intent中的Action字段,可以知道本次请求的意图
        Log.i(TAG,"后台服务 开启---------> action:"+action);
        if (ACTION_UPLOAD_RUNNING_RECORD.equals(action)) {
            uploadTempRecord();
        } else if (ACTION_UPLOAD_FILE_INFO.equals(action)){
            String studentId = intent.getStringExtra("studentId");
            uploadFile(studentId);
        }
    }

    /**
     * The system creates the service from the manifest through a public no-argument constructor,
     * which passes the worker thread name.
     */
    public TaskWorkServer() {
        this(SERVICE_NAME);
    }

    //增加待执行任务
    private synchronized void addPenddingTask(String task){
        // Synchronized on this instance to guard the shared static list; duplicate markers are
        // allowed.
        penddingTasks.add(task);
        Log.i(TAG,"后台服务 增加PenddingTask-----------");
    }

    //清除待执行任务
    private synchronized void removePenddingTask(String task){
        // List.remove(Object) deletes only the first equal marker, so one add is undone by one
        // remove.
        penddingTasks.remove(task);
        Log.i(TAG,"后台服务 移除PenddingTask-----------");

    }

    //停止服务
    private synchronized void tryToStopServie() {
        // Markers are removed as soon as requests are subscribed, not when responses arrive.
        // IntentService stops itself after the last queued intent, so nothing is stopped here:
        // a stopSelf() without the start id would drop intents still queued.
        if (penddingTasks == null || penddingTasks.size() == 0) {
            Log.i(TAG,"后台服务 关闭-----------");
        }
    }
    
    /**
     * Each returned row gets its own upload chain in uploadSignFile; a null studentId is passed to
     * the DAO query as it is.
     */
    private void uploadFile(String studentId){
        addPenddingTask(ACTION_UPLOAD_FILE_INFO);

        List<UploadFileInfo> uploadFileInfoList = uploadFileInfoDao.getNeedUploadFileInfoListByStudentId(studentId);
        if (!uploadFileInfoList.isEmpty()) { //有记录就上传
            for (UploadFileInfo uploadFileInfo : uploadFileInfoList) {
                uploadSignFile(uploadFileInfo);
            }
        }

        removePenddingTask(ACTION_UPLOAD_FILE_INFO);
        tryToStopServie();
    }

    /**
     * Deleting the row is the only success marker for a file upload; rows whose requests fail or
     * return another code stay in the table.
     */
    private void deleteUploadFileInfo(UploadFileInfo uploadFileInfo){
        Log.i("TaskLog", uploadFileInfo.toString());
        uploadFileInfoDao.deleteUploadFileInfo(uploadFileInfo);
    }

    /**
     * Second step of a file upload: posts the track entry built from the server's file path and
     * deletes the local row only when the result code is 0; errors and other codes are only
     * logged.
     */
    private void updateInfoTrackList(List<TrackInfoForm> trackInfoFormList, UploadFileInfo uploadFileInfo){
        Log.e("TaskLog", trackInfoFormList.toString());
        runningRecordService.uploadInfoTrackList(APP.getRunTagApi(), trackInfoFormList)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Result<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<Object> objectResult) {
                        if (objectResult.getCode() == 0) {
                            deleteUploadFileInfo(uploadFileInfo);
                        }else{
                            Log.e("TaskLog", "数据获取异常：" + objectResult.getMsg() + "\n状态码：" + objectResult.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TaskLog", "throwable:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传签到文件
     */
    private TrackInfoForm uploadSignFile(UploadFileInfo uploadFileInfo) {
        // Builds a multipart part named file from the local path; okhttp reads the file when the
        // request body is written, so an unreadable file shows up as a request failure.
        List<TrackInfoForm> trackInfoFormList = new ArrayList<>();
        File file = new File(uploadFileInfo.getFileUrl());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        DecimalFormat df = new DecimalFormat("#%");
        APP.getUploadRetrofit(new UploadListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
            }
        }, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)).create(RunningRecordService.class)
                .uploadFile(APP.getRunTagApi(), uploadFileInfo.getStudentId(), uploadFileInfo.getTaskInfoId(), uploadFileInfo.getTrackTime(), uploadFileInfo.getTrackDotList(), uploadFileInfo.getFileType(), part)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Result<UploadFileInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<UploadFileInfo> resultObjectResult) {
                        // On success the path the server returned is sent with the track info; the
                        // row keeps its local file path until the track info is accepted.
                        if (resultObjectResult.getCode() == 0) {
                            // A success code with no data builds no track entry, so the row is
                            // neither posted nor deleted.
                            if (resultObjectResult.getData() != null) {
                                TrackInfoForm trackInfoForm = new TrackInfoForm();
                                trackInfoForm.setTrackFaceFileName(resultObjectResult.getData().getFileUrl());
                                trackInfoForm.setTaskInfoId(uploadFileInfo.getTaskInfoId());
                                trackInfoForm.setTrackTime(uploadFileInfo.getTrackTime());
                                trackInfoForm.setTrackDotList(uploadFileInfo.getTrackDotList());
                                trackInfoFormList.add(trackInfoForm);
                                updateInfoTrackList(trackInfoFormList, uploadFileInfo);
                            }
                        }else{
                            Log.e("TaskLog", "数据获取异常：" + resultObjectResult.getMsg() + "\n状态码：" + resultObjectResult.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TaskLog", "throwable:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        if (trackInfoFormList.size() > 0) {
            return trackInfoFormList.get(0);
        }

        return null;
    }

    /**
     * Uploads the saved records of the bound student when a binding id is stored, otherwise every
     * saved record.
     */
    private void uploadTempRecord(){
        addPenddingTask(ACTION_UPLOAD_RUNNING_RECORD);
        List<RunningRecordForm> runningRecordList = !TextUtils.isEmpty(SPUtil.getBindingId())?runningRecordDao.getRunningRecordByStudentId(SPUtil.getBindingId()):runningRecordDao.loadAllRunningRecords();
        if (!runningRecordList.isEmpty()) { //有记录就上传
            for (RunningRecordForm runningRecordForm : runningRecordList) {
                // Each record is posted separately. On code 0 the server's record id is written
                // into the first pending file row that matches the task id, student id and track
                // time of each returned track entry, so a later ACTION_UPLOAD_FILE_INFO sends that
                // file under this id.
                runningRecordService.uploadRecord(APP.getRunTagApi(), runningRecordForm)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<Result<RunningRecordInfo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Result<RunningRecordInfo> objectResult) {
                                if (objectResult.getCode() == 0) {
                                    if (objectResult.getData() != null) {
                                        List<TrackInfoForm> infoTrackList = objectResult.getData().getInfoTrackList();
                                        if (infoTrackList != null) {
                                            for (TrackInfoForm trackInfoForm : infoTrackList) {
                                                List<UploadFileInfo> uploadFileInfoList = uploadFileInfoDao.getNeedUploadFileInfoList(objectResult.getData().getTaskId(), trackInfoForm.getStudentId(), trackInfoForm.getTrackTime());
                                                if (uploadFileInfoList.size() > 0) {
                                                    UploadFileInfo uploadFileInfo = uploadFileInfoList.get(0);
                                                    uploadFileInfo.setTaskInfoId(objectResult.getData().getId());
                                                    uploadFileInfoDao.updateUploadFileInfo(uploadFileInfo);
                                                }
                                            }
                                        }
                                    }
                                    // Deleted on code 0 even when no data or track list came back;
                                    // errors and other codes keep the record for a later run.
                                    runningRecordDao.deleteRunningRecord(runningRecordForm);
                                }else{
                                    Log.e("TaskLog", "数据获取异常：" + objectResult.getMsg() + "\n状态码：" + objectResult.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("TaskLog", "throwable:" + e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
        removePenddingTask(ACTION_UPLOAD_RUNNING_RECORD);
        tryToStopServie();
    }
}
