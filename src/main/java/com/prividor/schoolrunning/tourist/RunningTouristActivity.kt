/*
 * Runs one running session on an AMap map: a countdown starts the run, then a bound
 * LocationService sends location fixes, step counts and elapsed seconds to a main-looper Handler,
 * and each fix is filtered before it adds to distance, track and statistics. updateLocation does
 * the filtering and adding, and shares its counters with updateTime, which records per-minute
 * steps, and with backupRecord and uploadRecord, which both copy those counters into the one
 * RunningRecordForm. About every 50 metres the form is saved to the local database; on stop it is
 * uploaded, the local copy is deleted on success and inserted on failure. Either way the detail
 * screen opens and clearRecord resets the shared state.
 */
package com.prividor.schoolrunning.tourist

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.common.global.Constants
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.ConfigSpeed
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.LatLngInfo
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.bean.StepNumber
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.RunningRecordDao
import com.prividor.schoolrunning.db.UploadFileInfoDao
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.service.LocationService
import com.prividor.schoolrunning.ui.RunningSetActivity
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.CountDownUtil
import com.prividor.schoolrunning.utils.CountTimerUtil
import com.prividor.schoolrunning.utils.LatLngFormatUtils
import com.prividor.schoolrunning.utils.LocationFilterUtils
import com.prividor.schoolrunning.utils.PathSmoothTool
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SpeechUtils
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.schoolrunning.utils.TimerTaskUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunningBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.runBlocking

/**
 * @Description //游客跑步
 */
class RunningTouristActivity : BaseActivity(), View.OnClickListener, LocationSource, View.OnTouchListener {
    // 首先，创建高德地图对象aMap
    private lateinit var aMap: AMap

    /**
     * View binding inflated in onCreate; every view reference and the map view go through it, so
     * nothing may touch it before onCreate has run.
     */
    private lateinit var binding: ActivityRunningBinding

    /**
     * Set by the map through activate and cleared by deactivate; updateLocation only handles fixes
     * while it is non-null, and passes accepted ones to it so the location dot moves.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null

    /**
     * Raw fixes that passed the filter, with their timestamps. Only the last two are read, to test
     * the speed and acceleration of each new fix. The list grows for the whole run and is emptied
     * by clearRecord.
     */
    private val originLatLngList = ArrayList<LatLngInfo>()
    /**
     * Point from which the next distance segment is measured. It is set by the first two fixes and
     * then only by fixes counted while running, so a rejected fix never moves it.
     */
    private var mPreLatLng: LatLng? = null
    private var mPreLatLngAccuracy = 0f

    /**
     * Makes the first counted fix of a run zoom the camera to level 18 once.
     */
    private var isFirstLoc = true


    //跑步状态 = true:正在跑步
    private var isRunning = false

    //取消按钮：长按结束跑步
    private lateinit var cancelCountDown: CountDownUtil

    //跑步记录
    private val runningRecordForm = RunningRecordForm()

    //平滑过的坐标
    private val smoothLatLngList = ArrayList<LatLng>()

    /**
     * Whole metres run. The fractional remainder is kept in runDistanceFraction.
     */
    private var runDistance = 0 //跑步距离：单位米
    private var runDistanceFraction = 0f
    /**
     * Elapsed seconds, taken from the service timer in updateTime.
     */
    private var runTime = 0 //跑步时间

    /**
     * Formats with two decimals and a '.' separator whatever the device locale, so the result of
     * format(...).toFloat() always parses.
     */
    private val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))

  

    /**
     * Bound service; null until onServiceConnected and again after unbinding or an unexpected
     * disconnect.
     */
    private var mService: LocationService? = null

    /**
     * True only while bindService has succeeded and unbindService has not yet been called, so
     * unbinding happens once.
     */
    private var isBind = false

    private lateinit var locationIntent: Intent

    private var homeWorkTask: PublishHomeworkTask? = null

    /**
     * Compared with GOAL_DISTANCE, GOAL_TIME and GOAL_CALORIES in updateLocation. Any other value,
     * including the GOAL_NULL default read from the intent, turns off goal announcements.
     */
    private var goalType = -1//目标类型  未设置：-1
    private var goalValue = 0f//目标值 距离目标：公里，时间目标：分钟，卡路里目标：卡

    /**
     * Set once the goal is met, so "goal reached" is spoken only once per run.
     */
    private var bGoalFinish = false

    /**
     * Penalty counter for rejected fixes. While it is above 0, accepted fixes do not add distance.
     * Above 10 it also stops camera and location-dot updates, and the next fix resets it to 0.
     */
    private var invalidCount = 0 //无效数据记录数

    

    /**
     * runDistance and runTime at the last 50-metre speed sample; they feed the maximum and minimum
     * speed.
     */
    private var lastCalcDistance = 0

    private var curMaxSpeed = 0f
    /**
     * 0 means no sample yet; the first 50-metre sample replaces it.
     */
    private var curMinSpeed = 0f

    /**
     * Consecutive location failures; reset to 0 by any successful fix and used to throttle the
     * failure toasts.
     */
    private var errCount = 0

    /**
     * Start point, in seconds and metres, of the current 1000-metre split in mConfigSpeedList.
     */
    private var lastCalcSpeedTime = 0
    private var lastCalcSpeedDistance = 0
    /**
     * Start point, in seconds, steps and metres, of the current one-minute step record in
     * mStepNumberList.
     */
    private var lastCalcStepTime = 0
    private var lastCalcStep = 0
    private var lastCalcStepDistance = 0

    private var voiceDistance = 0//语音提示距离  第一次 = SPUtil.getPlayVoiceFrequency()

    private lateinit var pathSmoothTool: PathSmoothTool

    private var lastCalcTime = 0

    private lateinit var locationFilterUtils: LocationFilterUtils

    private lateinit var uploadFileInfoDao: UploadFileInfoDao


    /**
     * 及时获取当前定位类
     */
    private fun startLocationService() {
        // startService keeps the location service running on its own, and the binding gives access
        // to its callbacks and step count. unBindService undoes both.
        locationIntent = Intent(this, LocationService::class.java)
        startService(locationIntent)//启动后台定位服务
        isBind = bindService(locationIntent, mConnection, BIND_AUTO_CREATE)//绑定服务

        binding.map?.let { binding.rootView.keepScreenOn = SPUtil.getKeepScreenOn() }
    }

    /**
     * Unbinds only when a binding exists, stops the service and drops the reference. Any exception
     * from these calls is caught and ignored, so teardown carries on to the keep-screen-on reset.
     */
    private fun unBindService() {
        try {
            if (isBind) {
                unbindService(mConnection)
                isBind = false
            }
            this.stopService(locationIntent)
            mService = null
        } catch (e: Exception) {

        }

        binding.map?.let { binding.rootView.keepScreenOn = false }
    }


    /**
     * Constants.isCallRunning is true only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "-----------------onResume")
        binding.map.onResume() // 在activity执行onResume时执行binding.map?.onResume()，实现地图生命周期管理
        Constants.isCallRunning = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "-----------------onPause")
        Constants.isCallRunning = false
    }

    /**
     * If the screen is left while the countdown overlay still shows, the animation is stopped and
     * the run starts at once rather than waiting for the countdown's end callback.
     */
    override fun onStop() {
        super.onStop()
        Log.i(TAG, "-----------------onStop")
        if (binding.flCountTimer.visibility == View.VISIBLE) {
            binding.tvNumberAnim.clearAnimation()
            realStartRun()
        }
    }


    /**
     * The map view is destroyed before super.onDestroy. After that the service is released, the
     * static instance is cleared so isReady returns false, and speech is stopped.
     */
    override fun onDestroy() {
        binding.map.onDestroy()
        super.onDestroy()
        unBindService()
        instance = null
        SpeechUtils.getInstance(this).stopSpeak()
        binding.tvNumberAnim?.clearAnimation()
    }

    /**
     * 播放语音
     */
    private fun playVoice(text: String) {
        if (SPUtil.getPlayVoice()) {
            SpeechUtils.getInstance(this).speakText_new(text)
        }
    }

    /**
     * Timestamped name chosen once per activity; every writeLog call appends to the same .txt file
     * built from it.
     */
    var fileName: String = CommonUtils.DATE_FORMAT.format(System.currentTimeMillis())
    /**
     * Order matters here: the binding and map view are created before setContentView, and the DAOs
     * exist before initData, which starts the countdown. The service is bound last, so fixes can
     * only arrive once the views and filters are ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHelper.requestRECOGNITION(this) {}
        }
        playVoice("")
        binding = ActivityRunningBinding.inflate(layoutInflater)
        binding.map.onCreate(savedInstanceState)
        setContentView(binding.root)

        instance = this

        runningRecordDao = AppDatabase.getDatabase(this).runningRecordDao()
        uploadFileInfoDao = AppDatabase.getDatabase(this).uploadFileInfoDao()
        this.initView()
        this.initData()
        startLocationService()
        voiceDistance = SPUtil.getPlayVoiceFrequency()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Records privacy consent with the AMap SDK before the map's location layer is turned on
        // below.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        val uiSettings = binding.map.map.uiSettings
        aMap = binding.map.map
        // Registering this activity as LocationSource makes the map call activate and hand over
        // the listener that updateLocation feeds.
        aMap.setLocationSource(this)// 设置定位监听 允许获取设备位置信息。
        uiSettings.isZoomControlsEnabled = false
        aMap.isMyLocationEnabled = true// 设置为true表示系统定位按钮可见。
        this.showCurrentLocation()
        binding.btnRunning.setOnClickListener(this)
        binding.btnStop.setOnClickListener(this)
        binding.btnKeep.setOnClickListener(this)
        binding.btnStopRunning.setOnTouchListener(this)
        binding.ivCurrentLocation.setOnClickListener(this)
        binding.ivSet.setOnClickListener(this)
        this.initPolyline()
    }

    /**
     * 初始化路线
     */
    private fun initPolyline() {
        pathSmoothTool = PathSmoothTool()
        pathSmoothTool.setIntensity(4)
        locationFilterUtils = LocationFilterUtils()
    }

    // 初始化数据
    private fun initData() {
        homeWorkTask = intent.getParcelableExtra("homeWorkTask")
        goalType = intent.getIntExtra("goalType", GOAL_NULL)
        goalValue = intent.getFloatExtra("goalValue", 0f)
        // Fires once, 1000 ms after a long press on the stop button begins (see onTouch). It
        // pauses the run and swaps the stop button for the stop/keep panel.
        cancelCountDown = CountDownUtil(1000L, 1000L, object : CountDownUtil.TimeFinish {
            override fun onFinish() {
                TimerTaskUtils.setRunning(false)
                isRunning = false
                binding.btnStopRunning.visibility = View.GONE
                binding.llStopRunning.visibility = View.VISIBLE
            }
        })

        //个人跑步默认轨迹
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))


        // The overlay stays visible until realStartRun hides it, and onStop uses that visibility
        // to tell whether the countdown is still pending. btnRunning stays disabled until then.
        binding.flCountTimer.visibility = View.VISIBLE
        binding.btnRunning.isEnabled = false
        CountTimerUtil.start(binding.tvNumberAnim, object : CountTimerUtil.AnimationState {
            override fun start() {
                //倒计时开始
                playVoice("3")
            }

            override fun repeat(sCur: String) {
                //倒计时重复
                playVoice(sCur)
            }

            override fun end() {
                //倒计时结束
                realStartRun()
            }
        })


    }


    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
    }

    override fun deactivate() {
        mListener = null
    }

    /**
     * Shows 0 as poor and 1 as strong; every other value, including the -1 passed on failures,
     * shows weak.
     */
    private fun updateGPS(state: Int) {
        binding.tvGpsStatus.text = when (state) {
            0 -> "GPS信号差"
            1 -> "GPS信号强"
            else -> "GPS信号弱"
        }
    }

    /**
     * Shows a start marker when the track has exactly one point. Each call adds a new polyline
     * over the whole track, and earlier polylines stay on the map until aMap.clear() in
     * clearRecord.
     */
    private fun drawLines() {
        if (smoothLatLngList.isNotEmpty()) {
            val size = smoothLatLngList.size
            if (size == 1) {
                aMap.addMarker(MarkerOptions().position(smoothLatLngList[0]).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start))
                        .draggable(true).zIndex(-1f))
            }
            val polyline = aMap.addPolyline(
                PolylineOptions()
                    .addAll(smoothLatLngList)
                    .width(15F)//设置线宽
                    .color(-0xff0100)
            )//设置颜色值
            polyline?.isGeodesic = true
        }

    }

  

    /**
     * Core of each fix. It drops base-station results, applies an accuracy test and a
     * speed/acceleration test that change invalidCount, and moves the location dot and camera
     * while invalidCount is at most 10. Only while running and with invalidCount at 0 does it add
     * the segment from mPreLatLng to distance, update voice prompts, splits, 50-metre speed
     * samples, calories and goals, and extend the drawn track.
     */
    private fun updateLocation(aMapLocation: AMapLocation?) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                errCount = 0
                updateGPS(aMapLocation.gpsAccuracyStatus)

                // Returns before any counter or camera change, so such fixes leave the filter
                // state as it was.
                if (aMapLocation.locationType == 6) {
                    //基站定位结果不使用
                    runBlocking { writeLog("aMapLocation.locationType:基站定位") }
                    return
                }
                // After more than 10 penalties the counter starts over. For example, 11 becomes 0
                // here and the current fix is judged afresh.
                if (invalidCount > 10) {
                    invalidCount = 0
                }

                val desLatLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)

                val nowSpeed = aMapLocation.speed

                // Threshold in metres: 60 for the gps provider, otherwise 90.
                val accuracy = if (aMapLocation.provider == "gps") 60 else (60 * 1.5).toInt()


                // A fix is rejected as inaccurate only if it also reports movement; a fix with
                // speed 0 and poor accuracy goes on to the next test.
                if (nowSpeed > 0 && aMapLocation.accuracy > accuracy) {
                    runBlocking { writeLog("nowSpeed:$nowSpeed , aMapLocation.accuracy:${aMapLocation.accuracy}") }
                    invalidCount = invalidCount + 1
                } else {

                    // With at least two earlier points, the new fix is added provisionally and
                    // removed if it fails. Speed above 10 m/s or acceleration above 4 m/s² rejects
                    // it; a slowdown (negative acceleration) always passes this part.
                    if (originLatLngList.size >= 2) {
                        val lastLast = originLatLngList[originLatLngList.size - 2]
                        val last = originLatLngList[originLatLngList.size - 1]
                        val cur = LatLngInfo()
                        cur.latLng = desLatLng
                        cur.time = aMapLocation.time
                        originLatLngList.add(cur)

                        val speed = calculateSpeed(last, cur)
                        val acceleration = calculateAcceleration(lastLast, last, cur)

                        runBlocking { writeLog("speed=$speed  acceleration=$acceleration") }

                        // Example: a fix 80 m from the last one after 2 s gives 40 m/s, and since
                        // the jump is over 50 m, invalidCount rises by 2. The next two passing
                        // fixes bring it back to 0, and only the second of them adds distance.
                        if (!(speed <= 10 && acceleration <= 4)) {
                            if (AMapUtils.calculateLineDistance(last.latLng, desLatLng) > 50) {
                                invalidCount += 2
                            } else {
                                invalidCount += 1
                            }

                            originLatLngList.remove(cur)
                        } else {

                            // Each passing fix pays off one penalty, so after k penalties k good
                            // fixes are needed before distance counts again.
                            if (invalidCount > 0) {
                                invalidCount -= 1
                            }
                        }
                    } else {
                        // The first two fixes are accepted with no test, because speed and
                        // acceleration need two earlier points.
                        val cur = LatLngInfo()
                        cur.latLng = desLatLng
                        cur.time = aMapLocation.time
                        originLatLngList.add(cur)
                        mPreLatLng = desLatLng
                    }
                }
                if (invalidCount <= 10) {
                    mListener?.onLocationChanged(aMapLocation)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(desLatLng))
                }

                // While paused, fixes still move the dot and camera but add no distance and do not
                // move mPreLatLng. The first counted segment after resuming therefore starts at
                // the last point counted before the pause.
                if (isRunning) {
                    if (invalidCount > 0) {
                        return
                    }
                    if (isFirstLoc) {
                        mListener?.onLocationChanged(aMapLocation)
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(desLatLng, 18f))
                        isFirstLoc = false
                    }

                    mPreLatLng?.let {
                        // Whole metres are added and the fractional part is carried over to the
                        // next segment, so a run of very short steps still adds up.
                        val segment = AMapUtils.calculateLineDistance(mPreLatLng, desLatLng) + runDistanceFraction
                        runDistance += segment.toInt()
                        runDistanceFraction = segment - segment.toInt()
                        // Only one prompt is spoken per fix, and the threshold moves one step. If
                        // a single segment crosses two thresholds, the second is spoken on a later
                        // fix.
                        if (runDistance >= voiceDistance) {
                            playVoice("您已跑了" + StringUtil.meterToKilometre(runDistance) + "公里")
                            voiceDistance += SPUtil.getPlayVoiceFrequency()
                        }
                        binding.tvKm.text = StringUtil.meterToKilometre(runDistance)

                        if (runDistance >= 10) {
                            binding.tvSpeed.text = StringUtil.getAVSpeed(runDistance, runTime)
                        }

                        // Closes a split each time distance reaches the next multiple of 1000.
                        // Example: 1012 m at 300 s records 1012 m in 300 s, and the next split is
                        // measured from 1012 m at 300 s up to 2000 m.
                        if (runDistance >= calcSpeedDistance) {
                            val config = ConfigSpeed()
                            config.playDistance = (runDistance - lastCalcSpeedDistance).toDouble()
                            config.playTime = runTime - lastCalcSpeedTime
                            mConfigSpeedList.add(config)
                            calcSpeedDistance += 1000
                            lastCalcSpeedDistance = runDistance
                            lastCalcSpeedTime = runTime
                        }

                        // Takes a speed sample once at least 50 m have been added since the last
                        // one. The speed is 50 m over the elapsed seconds, rounded to two
                        // decimals; for example 20 s gives 2.5. If no second has passed, the
                        // sample and its reference point are skipped, but the backup still runs.
                        if (runDistance - lastCalcDistance >= 50) {

                            if (runTime - lastCalcTime != 0) {
                                val calcSpeed = decimalFormat.format(50f / (runTime - lastCalcTime)).toFloat()
                                if (calcSpeed > curMaxSpeed) {
                                    curMaxSpeed = calcSpeed
                                }
                                if (curMinSpeed <= 0) {
                                    curMinSpeed = calcSpeed
                                }
                                if (calcSpeed < curMinSpeed) {
                                    curMinSpeed = calcSpeed
                                }
                                lastCalcDistance = runDistance
                                lastCalcTime = runTime
                            }

                            backupRecord()
                        }

                        val calories = StringUtil.calculationCalories(runDistance)

                        if (runDistance > 10) {
                            binding.tvCalories.text = calories
                        }


                        // Distance goals are in kilometres (goalValue 5 means 5000 m). Time goals
                        // compare whole minutes, so runTime 119 counts as 1. Calorie goals parse
                        // the displayed calorie string. Goals are only checked when a fix is
                        // counted.
                        if (goalType == GOAL_DISTANCE) {
                            if (!bGoalFinish && runDistance >= (goalValue * 1000)) {
                                playVoice("您已完成目标")
                                bGoalFinish = true
                            }
                        } else if (goalType == GOAL_TIME) {
                            if (!bGoalFinish && (runTime / 60) >= goalValue) {
                                playVoice("您已完成目标")
                                bGoalFinish = true
                            }
                        } else if (goalType == GOAL_CALORIES) {
                            if (!bGoalFinish && (calories.toFloat()) >= goalValue) {
                                playVoice("您已完成目标")
                                bGoalFinish = true
                            }
                        }
                    }

                    // Only counted fixes join the drawn and uploaded track.
                    smoothLatLngList.add(desLatLng)
                    drawLines()
                    mPreLatLng = desLatLng
                    mPreLatLngAccuracy = aMapLocation.accuracy
                }
            } else { //定位失败
                val errorStr = "定位失败," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                Log.e("AmapErr", errorStr)
                // Error code 12 gets the location-service-off message and all other codes the
                // weak-signal message. Either toast shows only on the 1st and 11th failure in a
                // row.
                if (aMapLocation.errorCode == 12) {
                    if (errCount == 0 || errCount == 10) {
                        APP.showToast("定位失败，定位服务没有开启，请在设置中打开定位服务开关", 0, 17, 1)
                    }
                } else {
                    if (errCount == 0 || errCount == 10) {
                        APP.showToast("当前信号弱，请至空旷地区定位", 0, 17, 1)
                    }
                }
                updateGPS(-1)
                errCount++
                runBlocking { writeLog(errorStr) }
            }
        } else {
            // Reached when no map listener is attached or the fix is null; only the GPS label and
            // the log change.
            updateGPS(-1)
            runBlocking { writeLog("mListener == null || aMapLocation == null") }
        }
    }

    
    /**
     * Returns metres per second. The time span is in fractional seconds, so only fixes with the
     * same timestamp divide by zero. That gives Infinity or NaN, which fails the speed <= 10 test,
     * so the point is dropped.
     */
    private fun calculateSpeed(prevLatLng: LatLngInfo, curLatLng: LatLngInfo): Float {
        val distance = AMapUtils.calculateLineDistance(prevLatLng.latLng, curLatLng.latLng)
        val time = (curLatLng.time - prevLatLng.time) / 1000f // 转换为秒
        return distance / time
    }

    /**
     * Measures the change in speed over the whole span from the first to the third point, in
     * fractional seconds.
     */
    private fun calculateAcceleration(prevPoint: LatLngInfo, currentPoint: LatLngInfo, nextPoint: LatLngInfo): Float {
        val prevSpeed = calculateSpeed(prevPoint, currentPoint)
        val nextSpeed = calculateSpeed(currentPoint, nextPoint)
        val time = (nextPoint.time - prevPoint.time) / 1000f // 转换为秒
        return (nextSpeed - prevSpeed) / time
    }

    /**
     * Appends a line with a timestamp prefix to the session log file. Callers wrap it in
     * runBlocking, so the write finishes before they go on.
     */
    private suspend fun writeLog(content: String) {
        val logFilePath = CommonUtils.getShareFileName(".txt", fileName)
        CommonUtils.write(File(logFilePath), TimeUtils.getTimeTamp2() + " " + content + "\n", true)
    }

    /**
     * Runs on the main looper through mHandler for every timer tick from the service. It updates
     * the clock and closes a step record every 60 s.
     */
    private fun updateTime(time: Int) {
        runTime = time
        runOnUiThread {
            binding.tvRunTime.text = CommonUtils.secToTime(runTime)
        }
        runBlocking { writeLog(CommonUtils.secToTime(runTime).toString()) }
        if (runTime - lastCalcStepTime >= 60) {
            val stepNumber = StepNumber()
            stepNumber.playDistance = (runDistance - lastCalcStepDistance).toDouble()
            stepNumber.playTime = (runTime - lastCalcStepTime)
            // Example: at runTime 60 with a service step count of 150 and lastCalcStep 0, the
            // record holds 150 steps. With no bound service it records 0 steps and leaves
            // lastCalcStep as it was.
            stepNumber.stepNumber = mService?.stepCount?.minus(lastCalcStep) ?: 0
            mStepNumberList.add(stepNumber)
            lastCalcStep = mService?.stepCount ?: lastCalcStep
            lastCalcStepDistance = runDistance //lastCalcStepDistance是上一次记录时的runDistance
            lastCalcStepTime = runTime
        }
    }

    /**
     * Built on the main looper, so fixes, steps and timer ticks from the service callbacks are all
     * handled on the main thread one at a time, in the order they were sent.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                LOCATION ->  //更新位置信息
                    updateLocation(msg.obj as AMapLocation)
                STEP_COUNT ->  //更新步数
                    updateStep((msg.obj as Int))
                TIME_COUNT ->  //更新时间
                    updateTime((msg.obj as Int))
            }
        }
    }

    private fun updateStep(stepCount: Int) {
        binding.tvStep.text = stepCount.toString()
    }

    /**
     * On connection it registers three callbacks that only wrap their value in a Message for
     * mHandler. No state of this activity is touched on the calling thread.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        //Service绑定成功调用的方法，IBinder是所绑定的service里面的onBind返回的结果，将其转化为具体的Binder，实现相互访问
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mService = (service as LocationService.LocalBinder).service
            mService!!.apply {
                //接口回调，获取计时和步数结果，并向Handler发送消息
                setInterfaceLocationed { aMapLocation: AMapLocation? ->
                    val message = Message.obtain()
                    message.what = LOCATION
                    message.obj = aMapLocation
                    mHandler.sendMessage(message)
                }
                setInterfaceStepUpdate { step: Int ->
                    val message = Message.obtain()
                    message.what = STEP_COUNT
                    message.obj = step
                    mHandler.sendMessage(message)
                }
                setInterfaceTimerTimeUpdate { time: Int ->
                    val message = Message.obtain()
                    message.what = TIME_COUNT
                    message.obj = time
                    mHandler.sendMessage(message)
                }
            }

        }

        //意外断开
        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    /**
     * btn_stop ends the run and uploads; btn_keep resumes after a pause; the location button
     * recentres on mPreLatLng; the settings button opens RunningSetActivity.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_stop -> {
                TimerTaskUtils.stopRunning()
                isRunning = false
                runningRecordForm.playEndTime = TimeUtils.getTimeTamp()
                uploadRecord()
            }
            R.id.btn_keep -> {
                TimerTaskUtils.setRunning(true)
                isRunning = true
                binding.llStopRunning.visibility = View.GONE
                binding.btnStopRunning.visibility = View.VISIBLE

            }
            R.id.iv_current_location -> {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mPreLatLng))
            }
            R.id.iv_set -> {
                RunningSetActivity.actionStart(this)
            }
        }
    }

    /**
     * Hides the countdown overlay and shows the stats card. With GPS off it enters the paused
     * state and prompts to turn GPS on. Otherwise it starts the service timer, sets isRunning and
     * stamps the start time.
     */
    private fun realStartRun() {
        binding.flCountTimer.visibility = View.GONE
        binding.btnRunning.isEnabled = true
        binding.cvContent.visibility = View.VISIBLE
        if (!AppDevice.isOPen(this)) {
            TimerTaskUtils.setRunning(false)
            isRunning = false
            binding.btnStopRunning.visibility = View.GONE
            binding.llStopRunning.visibility = View.VISIBLE

            DialogHelper.getConfirmDialog(this, "温馨提示", "系统检测到您关闭了GPS,为了定位更加精确，请重新打开GPS", "确定", false, { _, _ ->
                AppDevice.openGPS(this)
            }).show()
        } else {
            TimerTaskUtils.startRunning()
            isRunning = true
            binding.btnRunning.visibility = View.GONE
            binding.btnStopRunning.visibility = View.VISIBLE

            runningRecordForm.playStartTime = TimeUtils.getTimeTamp()
        }
    }

   
    /**
     * Transparent fill and stroke hide the accuracy circle, leaving only the custom icon. This is
     * applied again after aMap.clear() in clearRecord.
     */
    private fun showCurrentLocation() {
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.radiusFillColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.strokeColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.run))// 设置自定义小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle)
    }

    /**
     * Pressing starts the one-second cancelCountDown. Releasing before it fires cancels it, so
     * only a held press pauses the run. Returning true consumes every event on the button.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.btnStopRunning.isSelected = true
                cancelCountDown.start()
            }

            MotionEvent.ACTION_UP -> {
                cancelCountDown.cancel()
                binding.btnStopRunning.isSelected = false
            }
        }
        return true
    }

    /**
     * Runs under 10 m are not uploaded: the dialog's end button finishes the activity and the
     * other button closes the dialog. Otherwise it fills the form from the shared counters and
     * uploads it, with the result handled on the main thread. Because it dereferences mService,
     * the service must still be bound.
     */
    private fun uploadRecord() {
        if (runDistance < 10) {
            DialogHelper.getConfirmDialog(this, "温馨提示", "距离过短，此次记录将不会上传", "结束", "取消", false, { _, _ -> finish() }, { _, _ ->

            }).show()
            return
        }
        showLoadingDlg("上传中...")
        runningRecordForm.gamesType = 1
        runningRecordForm.playDistance = runDistance
        runningRecordForm.playTime = runTime
        runningRecordForm.createTime = TimeUtils.getTimeTamp()

        // Average speed in m/s with two decimals. For example, 1500 m in 600 s gives 2.5. It stays
        // unset when runTime is 0.
        if (runTime != 0) {
            runningRecordForm.aveSpeed = decimalFormat.format((runDistance * 1f) / runTime).toFloat()
        }

        // With no 50-metre samples, the maximum and minimum fall back to the average.
        runningRecordForm.maxSpeed = if (curMaxSpeed > 0) curMaxSpeed else runningRecordForm.aveSpeed
        runningRecordForm.minSpeed = if (curMinSpeed > 0) curMinSpeed else runningRecordForm.aveSpeed

        // The stretch after the last 50-metre sample is also weighed, using its true distance, so
        // a faster or slower final stretch can move the maximum or minimum.
        if (runTime - lastCalcTime != 0) {

            val calcSpeed = decimalFormat.format(((runDistance - lastCalcDistance) * 1f) / (runTime - lastCalcTime)).toFloat()
            if (calcSpeed > runningRecordForm.maxSpeed) {
                runningRecordForm.maxSpeed = calcSpeed
            }

            if (calcSpeed < runningRecordForm.minSpeed) {
                runningRecordForm.minSpeed = calcSpeed
            }
        }

        // Keeps minSpeed no higher than maxSpeed by raising the maximum.
        if (runningRecordForm.minSpeed > runningRecordForm.maxSpeed) {
            runningRecordForm.maxSpeed = runningRecordForm.minSpeed
        }

        runningRecordForm.studentId = SPUtil.getBindingId()

        runningRecordForm.taskId = homeWorkTask?.id

        runningRecordForm.trackDotList = LatLngFormatUtils.arrayToString(smoothLatLngList)

        runningRecordForm.stepNumberTotal = mService!!.stepCount
        val cal = StringUtil.calculationCalories(runDistance)
        runningRecordForm.caloriesBurnedTotal = cal.toFloat()

        // Adds the partial last minute of steps and the partial last split, unless they would be
        // empty. Both lists are shared with clearRecord.
        if (lastCalcStepTime != runTime) {
            val stepNumber = StepNumber()
            stepNumber.playDistance = (runDistance - lastCalcStepDistance).toDouble()
            stepNumber.playTime = (runTime - lastCalcStepTime)
            stepNumber.stepNumber = mService!!.stepCount - lastCalcStep
            mStepNumberList.add(stepNumber)
        }
        runningRecordForm.infoStepNumberList = mStepNumberList

        if (lastCalcSpeedDistance != runDistance) {
            val stepNumber = ConfigSpeed()
            stepNumber.playDistance = (runDistance - lastCalcSpeedDistance).toDouble()
            stepNumber.playTime = (runTime - lastCalcSpeedTime)
            mConfigSpeedList.add(stepNumber)
        }
        runningRecordForm.infoConfigSpeedList = mConfigSpeedList

        val d = runningRecordService.uploadRecord(APP.getRunTagApi(), runningRecordForm).subscribeOn(Schedulers.io()) //请求网络为IO线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成切换成主线程
                .subscribe({ result ->
                    hideLoadingDlg()

                    // On success, a local backup from backupRecord is deleted. Any other result
                    // code stores the record locally instead. Both paths then open the detail page
                    // and reset the screen.
                    if (result.code == 0) {
                        APP.showToast("跑步记录上传成功")
                        val id = runningRecordForm.id

                        val studentId = SPUtil.getBindingId()
                        // Removes the backup that backupRecord made under the same form id, if one
                        // exists for this student.
                        if (runningRecordDao.getRunningRecordList(id, studentId).isNotEmpty()) {
                            runningRecordDao.deleteRunningRecord(runningRecordForm)
                        }
                        postEdwinEvent(240)
                    } else {
                        APP.showToast("跑步记录上传失败，数据已保存到本地，您可以在查看记录时选择上传。")
                        runningRecordDao.insertRunningRecord(runningRecordForm)
                    }
                    gotoRunDetailActivity()
                    clearRecord()
                }, { throwable ->
                    hideLoadingDlg()
                    Log.e(TAG, "throwable:" + throwable.message)
                    APP.showToast("跑步记录上传失败，数据已保存到本地，您可以在查看记录时选择上传。")
                    runningRecordDao.insertRunningRecord(runningRecordForm)

                    gotoRunDetailActivity()
                    clearRecord()
                })
    }

    /**
     * Builds the detail record from the finished form and finishes this activity. toList() copies
     * the split and step lists, so the detail record keeps its entries after clearRecord empties
     * the shared lists.
     */
    private fun gotoRunDetailActivity() {
        val intent = Intent(this, TouristRunDetailActivity::class.java)
        val recordInfo = RunningRecordInfo()
        recordInfo.playTime = runningRecordForm.playTime
        recordInfo.playDistance = runningRecordForm.playDistance.toDouble()
        recordInfo.maxSpeed = runningRecordForm.maxSpeed
        recordInfo.minSpeed = runningRecordForm.minSpeed
        recordInfo.aveSpeed = runningRecordForm.aveSpeed
        recordInfo.playEndTime = runningRecordForm.playEndTime
        recordInfo.playStartTime = runningRecordForm.playStartTime
        recordInfo.hourSpeedTotal = StringUtil.getAVHourSpeed(runningRecordForm.playDistance, runningRecordForm.playTime)
        recordInfo.configSpeedTotal = StringUtil.getMinuteSpeed(runningRecordForm.playDistance, runningRecordForm.playTime)
        recordInfo.caloriesBurnedTotal = runningRecordForm.caloriesBurnedTotal.toDouble()
        recordInfo.stepNumberTotal = runningRecordForm.stepNumberTotal
        recordInfo.stepRateTotal = StringUtil.getStepRate(runningRecordForm.stepNumberTotal, runningRecordForm.playTime)
        recordInfo.strideTotal = StringUtil.getStepStride(runningRecordForm.playDistance, runningRecordForm.stepNumberTotal)
        recordInfo.trackDotList = runningRecordForm.trackDotList

        // Fills in the per-split hour speed and pace, and the per-minute step rate, on the shared
        // entries before they are copied.
        val configSpeedList = runningRecordForm.infoConfigSpeedList
        for (speed in configSpeedList!!) {
            speed.hourSpeed = StringUtil.getAVHourSpeed(speed.playDistance.toInt(), speed.playTime)
            speed.configSpeed = StringUtil.getMinuteSpeed(speed.playDistance.toInt(), speed.playTime)
        }
        recordInfo.infoConfigSpeedList = runningRecordForm.infoConfigSpeedList?.toList()

        val stepNumberList = runningRecordForm.infoStepNumberList
        for (stepNumber in stepNumberList!!) {
            stepNumber.stepRate = StringUtil.getStepRate(stepNumber.stepNumber, stepNumber.playTime)
        }
        recordInfo.infoStepNumberList = runningRecordForm.infoStepNumberList?.toList()
        recordInfo.taskname = homeWorkTask?.taskname
        intent.putExtra("record", recordInfo)
        startActivity(intent)
        finish()
    }

    /**
     * Copies the current counters into the shared form and inserts it through the DAO. It is
     * called from updateLocation after each 50-metre step, so the local copy follows the run. Like
     * uploadRecord, it needs a bound service for the step count.
     */
    private fun backupRecord() {

        runningRecordForm.playEndTime = TimeUtils.getTimeTamp()
        runningRecordForm.gamesType = 1
        runningRecordForm.playDistance = runDistance
        runningRecordForm.playTime = runTime
        runningRecordForm.createTime = TimeUtils.getTimeTamp()

        if (runTime != 0) {
            runningRecordForm.aveSpeed = decimalFormat.format((runDistance * 1f) / runTime).toFloat()
        }

        runningRecordForm.maxSpeed = if (curMaxSpeed > 0) curMaxSpeed else runningRecordForm.aveSpeed
        runningRecordForm.minSpeed = if (curMinSpeed > 0) curMinSpeed else runningRecordForm.aveSpeed

        if (runningRecordForm.minSpeed > runningRecordForm.maxSpeed) {
            runningRecordForm.maxSpeed = runningRecordForm.minSpeed
        }
        runningRecordForm.studentId = SPUtil.getBindingId()
        runningRecordForm.taskId = homeWorkTask?.id

        runningRecordForm.trackDotList = LatLngFormatUtils.arrayToString(smoothLatLngList)
        runningRecordForm.stepNumberTotal = mService!!.stepCount
        val cal = StringUtil.calculationCalories(runDistance)
        runningRecordForm.caloriesBurnedTotal = cal.toFloat()

        runningRecordForm.infoStepNumberList = mStepNumberList
        runningRecordForm.infoConfigSpeedList = mConfigSpeedList
        runningRecordDao.insertRunningRecord(runningRecordForm)
    }

    /**
     * Resets the distance, track, lists and labels to the start state and stops the timer. The
     * fraction is reset along with runDistance so no leftover metres carry into a new run.
     */
    private fun clearRecord() {
        runDistance = 0
        runDistanceFraction = 0f
        binding.tvKm.text = "0.00"
        mPreLatLng = null
        mPreLatLngAccuracy = 0f
        originLatLngList.clear()
        smoothLatLngList.clear()
        mConfigSpeedList.clear()
        mStepNumberList.clear()
        binding.tvSpeed.text = "00'00''"
        binding.tvRunTime.text = "00:00:00"
        binding.tvCalories.text = "0"
        binding.cvContent.visibility = View.GONE
        binding.llStopRunning.visibility = View.GONE
        binding.btnStopRunning.visibility = View.GONE
        binding.btnRunning.visibility = View.VISIBLE

        // Removes all markers and polylines drawn by drawLines, including the start marker.
        aMap.clear()
        showCurrentLocation()

        TimerTaskUtils.stopRunning()
        isRunning = false
    }

    /**
     * Back is always consumed. It only finishes the activity when neither a run nor the stop or
     * paused controls are showing; otherwise it tells the user how to end the run first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRunning) {
                APP.showToast("退出请点击暂停按钮，再结束运动")
            } else if (binding.btnStopRunning.visibility == View.VISIBLE) {
                APP.showToast("请长按暂停/结束跑步，上传数据")
            } else if (binding.llStopRunning.visibility == View.VISIBLE) {
                APP.showToast("请结束跑步，上传数据")
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        when (event?.eventCode) {
            // Event 220 re-applies the keep-screen-on preference to the root view.
            220 -> {
                //防止未开始跑步就息屏
                binding.map?.let {
                    binding.rootView.keepScreenOn = SPUtil.getKeepScreenOn()
                }
            }
        }
    }

    companion object {

        /**
         * True between onCreate and onDestroy of the most recent instance.
         */
        fun isReady(): Boolean {
            return instance != null
        }

        var instance: RunningTouristActivity? = null

        /**
         * Message.what codes sent by the service callbacks and dispatched in mHandler.
         */
        const val LOCATION = 0
        const val STEP_COUNT = 1
        const val TIME_COUNT = 2

        /**
         * Values of the goalType intent extra. GOAL_NULL, the default when the extra is absent,
         * matches no goal branch.
         */
        const val GOAL_NULL = 0
        const val GOAL_DISTANCE = 1
        const val GOAL_TIME = 2
        const val GOAL_CALORIES = 3

    }

    /**
     * Retrofit service for the run module's base URL, created when the activity object is
     * constructed.
     */
    private val runningRecordService: RunningRecordService =
        ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

   

    private lateinit var runningRecordDao : RunningRecordDao

    /**
     * Both lists are filled during the run, attached to the form by reference in backupRecord and
     * uploadRecord, and emptied by clearRecord.
     */
    private val mStepNumberList = ArrayList<StepNumber>() //每分钟记录跑步步频信息
    private val mConfigSpeedList = ArrayList<ConfigSpeed>() //每1000米记录配速信息

    /**
     * Distance in metres at which the next 1000-metre split closes; it moves up by 1000 each time
     * one closes.
     */
    private var calcSpeedDistance = 1000





}
