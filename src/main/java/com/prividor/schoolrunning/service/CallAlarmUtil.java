/*
 * Lazily created singleton that raises a call alert. handlePush, under a lock, starts a repeating
 * vibration and then posts an ongoing notification. Tapping it opens RunningTActivity with task
 * extras when that activity reports ready; otherwise it opens StartActivity. notifyId serves as
 * both the notification id and the PendingIntent request code, and it grows by one per post, so
 * earlier notifications are kept. stopAlarmNotify / stopRingAndVibrator end vibration and release
 * the sound pool, which are the shared mutable state here.
 */
package com.prividor.schoolrunning.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.prividor.common.global.APP;
import com.prividor.common.global.Constants;
import com.prividor.common.start.StartActivity;
import com.prividor.schoolrunning.ui.RunningTActivity;
import com.prividor.touristrunning.R;

import java.util.HashMap;

/**
 * 呼叫闹钟工具类
 */
public class CallAlarmUtil {

    private static final String TAG = "CallAlarmUtil";
    /**
     * Context given to getInstance; every notification, intent, resource lookup and system service
     * in this class goes through it.
     */
    private Context mAppContext;

    private NotificationManager mCustomMgr;
    private SoundPool mSoundPool;
    /**
     * Stream id from SoundPool.play; -1 means none, and stopRingAndVibrator checks it before
     * stopping.
     */
    private int playStreamId = -1;
    private HashMap<Integer, Integer> soundID = new HashMap<Integer, Integer>();
    /**
     * Kept so stopRingAndVibrator can cancel the repeating pattern; null after a stop.
     */
    private Vibrator mVibrator;

    private static CallAlarmUtil instance = null;
    /**
     * Lock for handlePush, so the isCallRunning check and the start of vibration plus notification
     * run as one step across threads.
     */
    private static final Object handleCall = new Object();
    /**
     * Used and then incremented per post, so the second notification gets id 23655 and sits beside
     * the first (23654) instead of replacing it.
     */
    private volatile int notifyId = 23654;//防止重复id

    private CallAlarmUtil(Context appContext) {
        mAppContext = appContext;
        //获取通知service
        String ns = Context.NOTIFICATION_SERVICE;
        // Resolved once and reused for every channel creation and notify call.
        mCustomMgr = (NotificationManager) mAppContext.getSystemService(ns);
    }

    //获取单例
    public static CallAlarmUtil getInstance() {
        // Built on first call from the app-wide context; later calls return the same object, so
        // notifyId and mVibrator are shared by all callers.
        if (instance == null) {
            instance = new CallAlarmUtil(APP.getContext());
        }
        return instance;
    }

    //开启震动并发送通知
    public void handlePush(final Context context, int optionType, String trackDotList, String taskId) {
        //防止重复调用
        synchronized (handleCall) {
            // Constants.isCallRunning is only read here; nothing in this class sets or clears it.
            if (!Constants.isCallRunning) {
                // Vibration starts before the notification is built, so it is already running if
                // building or posting fails.
                startRingAndVibrator();
                createNotification(optionType,trackDotList,taskId);
            }
        }
    }

    /**
     * Posts an ongoing notification on channel com.prividor.schoolrunning. On API 26+ it creates
     * that channel first; creating an existing id again does not raise its importance.
     */
    public void createNotification(int optionType, String trackDotList, String taskId) {
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "com.prividor.schoolrunning";//channel的id
            NotificationChannel channel = new NotificationChannel(id,"BackgroundLocation SERVICE",NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mCustomMgr.createNotificationChannel(channel);
        }
        // Same channel id as above; below API 26 NotificationCompat ignores it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mAppContext,"com.prividor.schoolrunning");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(mAppContext.getResources(), R.mipmap.ic_launcher));
        builder.setAutoCancel(false); // 点击后不自动清除
        // Ongoing, so the user cannot swipe it away; it goes only when its id is cancelled through
        // NotificationManager.
        builder.setOngoing(true); // 设置是否可以清除
        builder.setShowWhen(true); // 设置是否显示时间
        // Pattern: wait 0 ms, vibrate 1000 ms, pause 1000 ms.
        builder.setVibrate(new long[] { 0, 1000, 1000 });// 震动
        builder.setContentTitle(mAppContext
                .getString(R.string.sign_in_explain_one));
        builder.setContentText(mAppContext.getString(R.string.confirm_one));

        Intent intent;
        // isReady() picks the target: true sends the tap straight to RunningTActivity with the
        // task extras, false opens StartActivity without them.
        if(RunningTActivity.Companion.isReady()) {
            intent = new Intent(mAppContext, RunningTActivity.class)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // These keys match the extras createAlarmNotify puts on its click broadcast.
            intent.putExtra("capture_option", optionType);
            intent.putExtra("trackDotList", trackDotList);
            intent.putExtra("taskId", taskId);
        } else {
            intent = new Intent(mAppContext, StartActivity.class);
            // NEW_TASK is required because the start comes from a PendingIntent outside any
            // activity; CLEAR_TOP reuses an existing StartActivity instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }
        // API 31+ requires an explicit mutability flag. notifyId is the request code, so each
        // posted notification keeps its own PendingIntent and opens with its own extras.
        int intentFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(mAppContext, notifyId, intent, intentFlag);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // With DEFAULT_VIBRATE set the system default vibration replaces the setVibrate pattern;
        // on API 26+ the channel's settings decide sound and vibration.
        notification.defaults |= Notification.DEFAULT_SOUND; // 设置声音
        notification.defaults |= Notification.DEFAULT_VIBRATE;// 设置震动
        mCustomMgr.notify(notifyId, notification);
        // Incremented only after notify, so the notification id and the request code above are the
        // same value.
        notifyId++;
    }

    /**
     * 开启通知
     */
    private synchronized void createAlarmNotify(int optionType, String trackDotList, String taskId) {
        Bitmap bmp = null;
        int singleFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // Explicit broadcasts to AlarmReceiver, told apart by action: action_click on tap,
        // action_dismiss when the notification is cleared.
        Intent clickIntent = new Intent("action_click", null, mAppContext, AlarmReceiver.class);
        Intent exitIntent = new Intent("action_dismiss", null, mAppContext, AlarmReceiver.class);
        clickIntent.putExtra("capture_option", optionType);
        clickIntent.putExtra("trackDotList", trackDotList);
        clickIntent.putExtra("taskId", taskId);

        // Both PendingIntents share notifyId as request code but stay distinct, because their
        // actions differ and Intent.filterEquals compares actions.
        PendingIntent clickPendingIntentActivity = PendingIntent.getBroadcast(mAppContext, notifyId, clickIntent, singleFlag);
        // FLAG_IMMUTABLE alone without UPDATE_CURRENT, so an existing matching PendingIntent is
        // returned unchanged.
        PendingIntent exitPendingIntentActivity = PendingIntent.getBroadcast(mAppContext, notifyId, exitIntent, PendingIntent.FLAG_IMMUTABLE);
        try {
            // If decoding throws, bmp stays null and the notification is built without a large
            // icon.
            bmp = BitmapFactory.decodeResource(mAppContext.getResources(),
                    R.mipmap.ic_launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tickerString = mAppContext
                .getString(R.string.sign_in_explain_one);
        String content = mAppContext.getString(R.string.confirm_one);

        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "com.prividor.schoolrunning";
            // Same channel id as createNotification, so whichever method creates it first fixes
            // its importance, HIGH or DEFAULT.
            NotificationChannel channel = new NotificationChannel(channelId, mAppContext.getString(R.string.app_name),NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            mCustomMgr.createNotificationChannel(channel);

            builder = new Notification.Builder(mAppContext, channelId);
        } else {
            // Pre-26 constructor without a channel.
            builder = new Notification.Builder(mAppContext);
        }
        builder.setContentTitle(tickerString) // 设置通知标题
                .setContentText(content) // 设置通知内容
                .setSmallIcon(R.mipmap.ic_launcher) // 设置通知小ICON(当收到通知时在状态栏显示)
                .setAutoCancel(true) // 设置点击后取消Notification
                .setLargeIcon(bmp)// 设置通知的大图标(下拉通知栏时显示的图标)
                .setVibrate(new long[]{0, 1000, 1000}) // 设置震动频率
                .setDeleteIntent(exitPendingIntentActivity) // 设置删除监听
                .setContentIntent(clickPendingIntentActivity);

        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND; // 设置声音
        notification.defaults |= Notification.DEFAULT_VIBRATE;// 设置震动

        // Shares the counter with createNotification, so posts from both methods never reuse an
        // id.
        mCustomMgr.notify(notifyId, notification);
        notifyId++;
    }

    public void stopAlarmNotify() {
        // Stops only ring and vibration; posted notifications stay.
        stopRingAndVibrator();
    }

    //开始震动
    public synchronized void startRingAndVibrator() {
        mVibrator = (Vibrator) mAppContext
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 1 loops from the second element: vibrate 1000 ms, pause 1000 ms, again,
        // until cancel() in stopRingAndVibrator.
        mVibrator.vibrate(new long[]{
                0, 1000, 1000
        }, 1);
    }

    private void playRing(final int sourceId) {
        // -1 marks no sound, so nothing is scheduled.
        if (sourceId == -1) return;
        try {

            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Playback waits for the load-complete callback; this check skips it if
                    // stopRingAndVibrator released the pool before loading finished.
                    if (mSoundPool != null) {
                        // Loop -1 repeats until stopped; the stream id is saved so
                        // stopRingAndVibrator can stop it.
                        playStreamId = mSoundPool.play(sourceId,
                                2,      // left volume
                                2,      // right volume
                                0,      // priority
                                -1,     // loop
                                1);     // rate
                    }
                }
            });
        } catch (Exception e) {
            // Errors are logged, not rethrown, so a failed setup leaves vibration and notification
            // unaffected.
            Log.e(TAG, "playDefault failed:", e);
        }
    }

    //停止震动、铃响
    public synchronized void stopRingAndVibrator() {
        if (mSoundPool != null) {
            // The stream is stopped before release; nulling the pool afterwards makes a pending
            // load callback skip playback.
            if (playStreamId != -1) {
                mSoundPool.stop(playStreamId);
            }
            mSoundPool.release();
            mSoundPool = null;
        }
        // Both blocks are null-checked, so calling this twice or before any start does nothing.
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }
}
