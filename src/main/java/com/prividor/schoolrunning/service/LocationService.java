/*
 * Runs as a bound Android service that tracks position continuously through the AMap location
 * client, counts steps from the device sensors and relays timer ticks. onCreate starts location
 * updates every 2000 ms in background mode with a notification, hooks the shared timer utility,
 * and then registers one step source: the hardware step counter if present, else the step
 * detector, else an accelerometer-based StepCount. Each source updates CURRENT_STEP. Steps,
 * location fixes and timer ticks all go to listeners that a bound client sets through the service
 * reference it gets from LocalBinder. While the running activity is ready, onStartCommand
 * schedules a wake-up alarm that starts the service again after six minutes, and onUnbind cancels
 * it; the static instance set in onCreate and cleared in onDestroy lets isReady report whether a
 * live service exists.
 */
package com.prividor.schoolrunning.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prividor.common.start.StartActivity;
import com.prividor.schoolrunning.tourist.RunningTouristActivity;
import com.prividor.schoolrunning.tourist.accelerometer.StepCount;
import com.prividor.schoolrunning.tourist.accelerometer.StepValuePassListener;
import com.prividor.schoolrunning.utils.TimerTaskUtils;
import com.prividor.touristrunning.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 1：持续跟踪定位
 * 2：连续计步功能
 * 3：实时统计定位过程的时长功能
 */

public class LocationService extends Service implements SensorEventListener {
    public static final String TAG = "LocationService";
    /**
     * Set in onCreate and cleared in onDestroy; read only through isReady and the private
     * getInstance.
     */
    private static LocationService instance = null;
    
    /**
     * Records which sensor feeds onSensorChanged: TYPE_STEP_COUNTER or TYPE_STEP_DETECTOR as
     * chosen by addCountStepListener, or -1 if neither has been chosen, in which case
     * onSensorChanged adds no steps. Being static, it is shared by every instance of the service.
     */
    private static int stepSensorType = -1;
    /**
     * Assigned only in onStartCommand while the running activity is ready; onUnbind uses it to
     * cancel the restart alarm.
     */
    private AlarmManager alarmManager;
    /**
     * Receives each non-null fix from MyAMapLocationListener; while it is null, fixes are dropped.
     */
    private InterfaceLocationed interfaceLocationed = null;
    

    /**
     * Returned from onBind so a client in the same process can call getService and then register
     * its listeners directly on this instance.
     */
    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    public final IBinder mBinder = new LocalBinder();

    private static LocationService getInstance() {
        return instance;
    }

    public static boolean isReady(){
        return instance != null;
    }

    /**
     * Builds the ongoing notification that enableBackgroundLocation shows while locating in the
     * background. On Android O and later a notification needs a channel, so the channel keyed by
     * the package name is created before the builder uses that id.
     */
    private Notification createNotification() {
        String channelId = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "BackgroundLocation SERVICE",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);

        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1));
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setShowWhen(true);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.running_app_run));

        Intent notifyIntent;
        // Tapping the notification returns to the running screen if it is ready; otherwise it
        // opens the start screen, clearing activities above it.
        if (RunningTouristActivity.Companion.isReady()) {
            notifyIntent = (new Intent(this, RunningTouristActivity.class)).addCategory(Intent.CATEGORY_LAUNCHER).setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        }else{
            notifyIntent = new Intent(this, StartActivity.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        int flags;
        // From API 31 a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is added
        // there; older versions get only FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, flags);
        builder.setContentIntent(notifyPendingIntent);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "-----------------------> onCreate");

        // Published before the location client is built, so isReady is true even if the setup
        // below throws.
        instance = this;

        // Any exception from creating or starting the AMap client or hooking the timer is logged
        // and swallowed, and step counting is still started afterwards.
        try {
            //初始化客户端
            mLocationClient = new AMapLocationClient(this);
            //设置定位参数
            initLocationOption();

            // 设置定位监听
            mLocationClient.setLocationListener(MyAMapLocationListener);
            // 启动定位
            mLocationClient.startLocation();
            // Skipped if an earlier call in this block throws, so timer ticks would then not be
            // forwarded.
            initTimer();
        }catch (Exception e){
            e.printStackTrace();
        }
        // 启动计步传感器
        startStepDetector();
        Log.i(TAG, "-----------------------> onCreate OUT");
    }

    /**
     * Configures the client for a fix every 2000 ms in high-accuracy mode without address lookup,
     * with network requests timing out after 30000 ms, and then switches it to background mode. It
     * dereferences mLocationClient, so it is called only after the client has been created.
     */
    private void initLocationOption(){
        // 初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否优先返回GPS定位结果
        mLocationOption.setGpsFirst(false);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(30000);
        //设置定位间隔
        mLocationOption.setInterval(2000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(false);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        mLocationOption.setOnceLocationLatest(false);
        // This setter is called on the class, not the option object, so the HTTP protocol applies
        // at the class level to every AMap client in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mLocationOption.setSensorEnable(true);
        mLocationOption.setWifiScan(true);
        mLocationOption.setLocationCacheEnable(true);
        mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        mLocationClient.setLocationOption(mLocationOption);

        //开启后台定位模式
        mLocationClient.enableBackgroundLocation(2024, createNotification());
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG,"绑定服务 The service is binding!");
        return mBinder;
    }

    /**
     * Cancels the restart alarm set in onStartCommand; cancel matches on an equal PendingIntent,
     * so the request code 0 and the service intent must be the same as there. The catch logs any
     * failure, including the case where onStartCommand never assigned alarmManager.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG,"解除绑定服务 The service is unbinding!");
        int flags;
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pIntent = PendingIntent.getService(this, 0, new Intent(this, LocationService.class), flags);
        try {
            alarmManager.cancel(pIntent);
            Log.d(TAG, "Alarm is Canceled.");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Alarm is not Canceled: " + e.toString());
        }
        return super.onUnbind(intent);
    }


    //启动定时服务
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG,"--------------------------->onStartCommand");
        // Only while the running activity is ready, an exact RTC wake-up alarm is set to start
        // this service again 360000 ms (6 × 60 × 1000) from now; setExactAndAllowWhileIdle lets it
        // fire in Doze on API 23 and later. Each call reuses the same PendingIntent, so a later
        // command replaces the pending alarm and moves it forward.
        if (RunningTouristActivity.Companion.isReady()) {
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            int flags2;
            if (Build.VERSION.SDK_INT >= 31) {
                flags2 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            }else {
                flags2 = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            PendingIntent pIntent = PendingIntent.getService(this, 0, new Intent(this, LocationService.class), flags2);
            long triggerAtTime = System.currentTimeMillis() + 6 * 60 * 1000; //6分钟

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime,
                        pIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pIntent);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "--------------------------->onDestroy");
        super.onDestroy();

        // Background mode and updates are stopped and the listener removed before the client is
        // destroyed and the field released.
        if (mLocationClient != null) {
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(MyAMapLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // Unregisters both possible step listeners: this service for the counter or detector
        // sensor, and the StepCount detector used by the accelerometer fallback.
        if (sensorManager != null){
            sensorManager.unregisterListener(this);
            if (mStepCount != null) {
                sensorManager.unregisterListener(mStepCount.getStepDetector());
            }
        }
        // Cleared last, so isReady turns false only after teardown has finished.
        instance = null;
        Log.i(TAG, "--------------------------->onDestroy OUT");
    }

    public void setInterfaceLocationed( InterfaceLocationed listener ){
        interfaceLocationed = listener;
    }

    public interface InterfaceLocationed{
        void locationed(AMapLocation location);
    }

    public AMapLocationClient mLocationClient = null;

    /**
     * Steps counted since this service instance started; updated from whichever step source is
     * registered and returned by getStepCount.
     */
    private int CURRENT_STEP = 0;//当前步数

    private SensorManager sensorManager;

    /**
     * Becomes true on the first step-counter event, which only records the baseline in
     * hasStepCount and adds no steps.
     */
    private boolean hasRecord = false; //是否有记录

    /**
     * Counter reading at the first event; the hardware counter reports a running total, so later
     * readings are measured from this baseline.
     */
    private int hasStepCount = 0; //一共记录了多少步

    /**
     * Steps since the baseline as of the previous event, so each event adds only the difference to
     * CURRENT_STEP.
     */
    private int previousStepCount = 0; //记录开始或者结束的记步数

    /**
     * 初始化计步传感器
     */
    private void startStepDetector() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        // 获取传感器管理器的实例
        sensorManager = (SensorManager) this
                .getSystemService(SENSOR_SERVICE);

        addCountStepListener();
    }

    /**
     * 添加传感器监听
     */
    private void addCountStepListener() {
        // Prefers TYPE_STEP_COUNTER, then TYPE_STEP_DETECTOR, then the accelerometer fallback;
        // exactly one source is registered, and for the first two stepSensorType records which one
        // so onSensorChanged can read its values.
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if(countSensor != null){
            stepSensorType = Sensor.TYPE_STEP_COUNTER;
            Log.v(TAG, "Sensor.TYPE_STEP_COUNTER");
            sensorManager.registerListener(this, countSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }else if(detectorSensor != null){
            stepSensorType = Sensor.TYPE_STEP_DETECTOR;
            Log.v(TAG, "Sensor.TYPE_STEP_DETECTOR");
            sensorManager.registerListener(this, detectorSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }else{
            Log.v(TAG, "Count sensor not available!");
            addBasePedometerListener();
        }
    }

    public int getStepCount(){
        return CURRENT_STEP;
    }

    private StepCount mStepCount;
    /**
     * StepCount receives raw accelerometer events at SENSOR_DELAY_UI and reports its own step
     * total through StepValuePassListener, which replaces CURRENT_STEP rather than adding to it.
     * It is seeded with CURRENT_STEP so its total continues from the current count.
     */
    private void addBasePedometerListener() {
        mStepCount = new StepCount();
        //设置初始步数
        mStepCount.setSteps(CURRENT_STEP);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //获得传感器的类型，这里获得的类型是加速度传感器
        //此方法用来注册，只有注册过才会生效，参数：SensorEventListener的实例，Sensor的实例，更新速率
        boolean isAvailable = sensorManager.registerListener(mStepCount.getStepDetector(), sensor,
                SensorManager.SENSOR_DELAY_UI);
        mStepCount.initListener(new StepValuePassListener() {
            @Override
            public void stepChanged(int steps) {
                CURRENT_STEP = steps;
                if (mInterfaceStepUpdate != null){
                    mInterfaceStepUpdate.stepUpdate(CURRENT_STEP);
                }
            }
        });

        // registerListener returns false when the sensor cannot be registered, for example when
        // there is no accelerometer; the result is only logged, and no steps will then arrive.
        if (isAvailable) {
            Log.v(TAG, "加速度传感器可以使用");
        } else {
            Log.v(TAG, "加速度传感器无法使用");
        }

    }


    /**
     * 当传感器精度改变时回调该方法
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 当传感器检测到的数值发生变化时回调该方法
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        int counter;
        // The step counter reports a cumulative total since boot as a float. Example: readings
        // 1000, 1005 and 1008 first set the baseline to 1000 and add nothing, then give tempCount
        // 5 and duration 5, then tempCount 8 and duration 3, so CURRENT_STEP rises by 5 and then
        // by 3.
        if (stepSensorType == Sensor.TYPE_STEP_COUNTER) {
            //当前一共走过多少步
            counter = (int) event.values[0];
            Log.d(TAG, "tempStep" + counter);

            if (!hasRecord) {
                hasRecord = true;
                hasStepCount = counter;
            } else {
                // 本次记录开始以来的步数
                int tempCount = counter - hasStepCount;
                // 与上次回调相比新增的步数
                int duration = tempCount - previousStepCount;
                // 显示的记步数为保存的记步数加上 这次运动的记步数
                CURRENT_STEP += duration;
                // 更新所保存的记步数
                previousStepCount = tempCount;
            }

        } else if (stepSensorType == Sensor.TYPE_STEP_DETECTOR) {
            // The step detector sends 1.0 for each detected step, so any other value adds nothing.
            if (event.values[0] == 1.0) {
                //走了一步
                CURRENT_STEP += (int) event.values[0];
            }
        }

        // Listeners get the total after every event, including the baseline event that adds no
        // steps.
        if (mInterfaceStepUpdate != null){
            mInterfaceStepUpdate.stepUpdate(CURRENT_STEP);
        }
    }

    private InterfaceStepUpdate mInterfaceStepUpdate;
    public void setInterfaceStepUpdate( InterfaceStepUpdate interfaceStepUpdate ){
        mInterfaceStepUpdate = interfaceStepUpdate;
    }
    public interface InterfaceStepUpdate{
        void stepUpdate(int step);
    }

    /**
     * Null fixes are dropped; every other fix, including one carrying an error code, goes
     * unchanged to interfaceLocationed.
     */
    private AMapLocationListener MyAMapLocationListener = location -> {
        if (location == null) {
            return;
        }
        if (interfaceLocationed != null){
            interfaceLocationed.locationed(location);
        }
    };

    
    /**
     * Registers a listener through setTimeChangeListener on the shared TimerTaskUtils object and
     * forwards each tick's value to mInterfaceTimerTimeUpdate when one is set.
     */
    public void initTimer(){
        TimerTaskUtils.INSTANCE.setTimeChangeListener(new Function1<Integer, Unit> () {
            @Override 
            public Unit invoke(Integer time) { 
                Log.e(TAG, "----------->time="+time);
                if (mInterfaceTimerTimeUpdate != null){
                    mInterfaceTimerTimeUpdate.timeUpdate(time);
                }
                return null;
            } 
        });
    }

    private InterfaceTimerTimeUpdate mInterfaceTimerTimeUpdate;
    public void setInterfaceTimerTimeUpdate( InterfaceTimerTimeUpdate interfaceTimerTimeUpdate ){
        mInterfaceTimerTimeUpdate = interfaceTimerTimeUpdate;
    }
    public interface InterfaceTimerTimeUpdate{
        void timeUpdate(int time);
    }
}
