/*
 * Runs one tracked run on an AMap map, driven by a bound LocationService whose location fixes,
 * step counts and timer ticks are wrapped as Messages and handled on the main looper by
 * updateLocation, updateStep and updateTime. updateLocation filters each fix by accuracy, speed
 * and acceleration. It adds accepted points to the drawn track, to the whole-metre distance and to
 * the kilometre splits and speed extremes. For check-in tasks (gamesType 2) it detects arrival
 * within 10 m of a point and opens a capture or question dialog, whose result is recorded by
 * updateNextSignIn. A run starts through a countdown into realStartRun and pauses on a one-second
 * long press. It ends in uploadRecord, which posts the shared RunningRecordForm, stores it locally
 * on failure, opens RunDetailActivity and resets through clearRecord; backupRecord also saves that
 * form locally every 50 m.
 */
package com.prividor.schoolrunning.ui

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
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
import com.prividor.schoolrunning.bean.QuestionInfo
import com.prividor.schoolrunning.bean.QuestionInfoForm
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.bean.StepNumber
import com.prividor.schoolrunning.bean.TrackInfoForm
import com.prividor.schoolrunning.bean.UploadFileInfo
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.RunningRecordDao
import com.prividor.schoolrunning.db.UploadFileInfoDao
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.dialog.SignInDialogF
import com.prividor.schoolrunning.dialog.SignInQuestionDialogF
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.service.LocationService
import com.prividor.schoolrunning.ui.studentTrain.RunDetailActivity
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.CommonUtils.getShareFileName
import com.prividor.schoolrunning.utils.CommonUtils.secToTime
import com.prividor.schoolrunning.utils.CommonUtils.write
import com.prividor.schoolrunning.utils.CountDownUtil
import com.prividor.schoolrunning.utils.CountTimerUtil
import com.prividor.schoolrunning.utils.LatLngFormatUtils
import com.prividor.schoolrunning.utils.PathSmoothTool
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SpeechUtils
import com.prividor.schoolrunning.utils.StringUtil.calculationCalories
import com.prividor.schoolrunning.utils.StringUtil.getAVHourSpeed
import com.prividor.schoolrunning.utils.StringUtil.getAVSpeed
import com.prividor.schoolrunning.utils.StringUtil.getMinuteSpeed
import com.prividor.schoolrunning.utils.StringUtil.getStepRate
import com.prividor.schoolrunning.utils.StringUtil.getStepStride
import com.prividor.schoolrunning.utils.StringUtil.meterToKilometre
import com.prividor.schoolrunning.utils.TimeUtils.getTimeTamp
import com.prividor.schoolrunning.utils.TimeUtils.getTimeTamp2
import com.prividor.schoolrunning.utils.TimerTaskUtils
import com.prividor.skiprope.DefinedActivity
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
 * The activity acts as the map's LocationSource, so the location dot only moves when
 * updateLocation hands a fix to the listener that activate stored. It also handles button clicks,
 * the long-press touch on the stop button and taps on check-in markers.
 */
@SuppressLint("HandlerLeak")
class RunningTActivity : BaseActivity(), View.OnClickListener, LocationSource, View.OnTouchListener, AMap.OnMarkerClickListener {

    private lateinit var binding: ActivityRunningBinding
    private lateinit var runningRecordDao: RunningRecordDao
    private lateinit var uploadFileInfoDao: UploadFileInfoDao
    private lateinit var aMap: AMap
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var latLngPoint: LatLng? = null
    private var isShowSignIn = false
    private var isShowDlg = false
    private var homeWorkTask: PublishHomeworkTask? = null
    private var runDistance = 0 //跑动距离（单位：m）
    /**
     * Sub-metre remainder carried between segments; after every update it lies in [0, 1) and
     * clearRecord sets it back to 0.
     */
    private var runDistanceFraction = 0f
    private var runTime = 0 //跑动时间（单位：s）
    /**
     * Metre mark for the next spoken progress message; it is seeded from
     * SPUtil.getPlayVoiceFrequency in onCreate and raised by that same step each time it is
     * reached.
     */
    private var voiceDistance = 0
    private val originLatLngList = ArrayList<LatLngInfo>() //原始轨迹
    /**
     * Rejected fixes raise this score and good ones lower it; updateLocation moves the camera only
     * while it is at most 10 and records track points only while it is 0 or below.
     */
    private var invalidCount = 0 //走偏次数
    private var errCount = 0 //定位失败次数
    /**
     * Start of the next distance segment; it is also the user's position in the 10 m checks of
     * onResume and onMarkerClick and in the coordinates sent with a check-in.
     */
    private var mPreLatLng: LatLng? = null //上一个点
    private var mPreLatLngAccuracy = 0f //上一次定位的精度误差
    /**
     * In sequential mode (checkInType 1) this is the index of the point to visit next; it also
     * selects the question and the insert position in mInfoTrackList and mInfoAnswerList.
     */
    private var signInIndex = 0 //按顺序签到时的当前点位索引值
    private val signInPoints = ArrayList<LatLng>() //签到点位经纬度
    /**
     * Only random-order check-in (checkInType other than 1) reads or sets these flags; sequential
     * mode tracks progress through signInIndex and isAllSigIn instead.
     */
    private val signInMap = HashMap<LatLng, Boolean>() //签到点位签到状态
    private var isAllSigIn = false //是否全部签到
    private val mInfoTrackList = ArrayList<TrackInfoForm>() //签到记录集合
    /**
     * Lets the first recorded fix zoom the camera to level 18 around the user.
     */
    private var isFirstLoc = true
    /**
     * Set when a check-in point is reached while the activity is not in the foreground; onResume
     * then opens the matching dialog without voice.
     */
    private var isNeedSign = false

    /**
     * Fires after the stop button has been held for one second and pauses the run; the callback is
     * set in initData.
     */
    private lateinit var cancelCountDown: CountDownUtil //长按结束
    private var isRunning = false //是否正在运动轨迹
    /**
     * Built once when the activity is created, against the base URL that SPUtil stores for the run
     * module.
     */
    private val runningRecordService =
        ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    /**
     * One form is reused by backupRecord and uploadRecord; each of them overwrites its fields from
     * the current run state.
     */
    private val runningRecordForm = RunningRecordForm() //上传跑步记录
    /**
     * Accepted track points in order; drawLines draws them and both record builders serialise them
     * into trackDotList.
     */
    private val smoothLatLngList = ArrayList<LatLng>()
    private lateinit var pathSmoothTool: PathSmoothTool
    /**
     * Locale.US keeps '.' as the decimal separator, so the formatted text can be parsed back with
     * toFloat; for example, 3.456 becomes "3.46" and then 3.46f.
     */
    private val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    /**
     * Highest speed reported by the location SDK on recorded fixes; 0 means unset, and the record
     * builders then fall back to the average speed.
     */
    private var curMaxSpeed = 0f
    /**
     * Lowest speed over 50 m windows; 0 means unset, and the record builders then fall back to the
     * average speed.
     */
    private var curMinSpeed = 0f
    private var signInDialogF: SignInDialogF? = null
    private val mQuestionInfoList = ArrayList<QuestionInfo>()
    private val mInfoAnswerList = ArrayList<QuestionInfoForm>()
    private var signInQuestionDialogF: SignInQuestionDialogF? = null
    /**
     * Set when the activity is created and used by writeLog as the base name of this session's log
     * file.
     */
    var fileName: String = CommonUtils.DATE_FORMAT.format(System.currentTimeMillis())

    /**
     * Next kilometre boundary that closes a speed split: 1000, then 2000, and so on.
     */
    private var calcSpeedDistance = 1000 //统计速度配置的距离单位
    /**
     * These markers keep the distance and time at which the last kilometre split, minute split and
     * 50 m speed window began.
     */
    private var lastCalcSpeedDistance = 0
    private var lastCalcSpeedTime = 0
    private var lastCalcStepDistance = 0
    private var lastCalcStepTime = 0
    private var lastCalcDistance = 0
    private var lastCalcTime = 0
    /**
     * Splits closed roughly every 60 s by updateTime, each with distance, time and steps.
     */
    private val mStepNumberList = ArrayList<StepNumber>()
    /**
     * Kilometre splits closed in updateLocation; uploadRecord appends the final partial one.
     */
    private val mConfigSpeedList = ArrayList<ConfigSpeed>()

    private var isBind = false
    private var mService: LocationService? = null
    /**
     * Service step count when the last minute split closed, so each split stores only the steps
     * taken within it.
     */
    private var lastCalcStep = 0
    private lateinit var roadArrow: BitmapDescriptor
    private lateinit var locationIntent: Intent

    /**
     * Each service callback is wrapped in a Message and sent to mHandler, which is bound to the
     * main looper, so the map and view updates run on the main thread whichever thread the service
     * calls from.
     */
    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as LocationService.LocalBinder
            mService = binder.service
            mService!!.setInterfaceLocationed {
                val msg = Message.obtain()
                msg.what = LOCATION
                msg.obj = it
                mHandler.sendMessage(msg)
            }
            mService!!.setInterfaceStepUpdate {
                val msg = Message.obtain()
                msg.what = STEP_COUNT
                msg.obj = it
                mHandler.sendMessage(msg)
            }
            mService!!.setInterfaceTimerTimeUpdate {
                val msg = Message.obtain()
                msg.what = TIME_COUNT
                msg.obj = it
                mHandler.sendMessage(msg)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    /**
     * The what codes map to handlers, and each cast must match the object the service callback
     * puts in msg.obj: an AMapLocation for LOCATION and an Int for both counters.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("LongLogTag")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                LOCATION -> {
                    updateLocation(msg.obj as AMapLocation)
                }

                STEP_COUNT -> {
                    updateStep(msg.obj as Int)
                }

                TIME_COUNT -> {
                    updateTime(msg.obj as Int)
                }
            }
        }
    }

    /**
     * Set-up order: the map view receives onCreate before the layout is shown, instance is
     * published for isReady, and the DAOs are opened before any callback can back up or upload a
     * record.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playVoice("")
        binding = ActivityRunningBinding.inflate(layoutInflater)
        binding.map.onCreate(savedInstanceState) // 此方法必须重写
        setContentView(binding.root)
        instance = this

        runningRecordDao = AppDatabase.getDatabase(this).runningRecordDao()
        uploadFileInfoDao = AppDatabase.getDatabase(this).uploadFileInfoDao()

        // initView has to run first, because initData adds markers and moves the camera on aMap,
        // which initView assigns.
        initView()
        initData()
        startLocationService()
        // The first spoken progress message comes when runDistance reaches one frequency step.
        voiceDistance = SPUtil.getPlayVoiceFrequency()
        // Questions are fetched only when checkInMethod is 2; the start button refuses to begin
        // until they have arrived.
        getQuestionList()
    }

    /**
     * 开启定位服务
     */
    private fun startLocationService() {
        locationIntent = Intent(this, LocationService::class.java)
        // The service is started as well as bound, so it keeps running on its own until
        // unBindService calls stopService.
        startService(locationIntent)
        val flags = BIND_AUTO_CREATE
        isBind = bindService(locationIntent, mConnection, flags)
        // Applies the saved keep-screen-on preference while the service is active.
        if (binding.map != null) {
            binding.rootView.keepScreenOn = SPUtil.getKeepScreenOn()
        }
    }

    /**
     * Unbinds only if bindService succeeded, then stops the service and drops the reference; any
     * exception along the way is swallowed, and keep-screen-on is switched off after.
     */
    private fun unBindService() {
        try {
            if (isBind) {
                unbindService(mConnection)
                isBind = false
            }
            stopService(locationIntent)
            mService = null
        } catch (e: Exception) {
        }

        if (binding.map != null) {
            binding.rootView.keepScreenOn = false
        }
    }

    /**
     * The static instance is set in onCreate and cleared in onDestroy, so isReady is true only
     * while this activity exists.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: RunningTActivity? = null
        fun isReady(): Boolean {
            return instance != null
        }

        /**
         * Message codes that mConnection sends and mHandler dispatches.
         */
        const val LOCATION = 0
        const val STEP_COUNT = 1
        const val TIME_COUNT = 2
    }


    /**
     * Setting Constants.isCallRunning tells updateLocation that the activity is visible, so an
     * arrival opens its dialog at once instead of only alerting.
     */
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "-----------------onResume")
        binding.map.onResume()
        Constants.isCallRunning = true
        // A check-in that was deferred while the activity was in the background is shown now,
        // without voice, with the dialog type chosen by checkInMethod.
        if (isNeedSign) {
            isNeedSign = false
            isSignIng = false
            if (homeWorkTask?.checkInMethod == 2) {
                showSignInQuestionDialog(false)
            } else {
                showSignInDialog(false)
            }
        } else if (isShowDlg) {
            val distance = AMapUtils.calculateLineDistance(mPreLatLng, latLngPoint)
            if (distance > 10.0f) {
                signInDialogF?.dismiss()
                signInQuestionDialogF?.dismiss()
                isShowDlg = false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    /**
     * Clearing the flag makes later arrivals only vibrate, speak and set isNeedSign until
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        Log.i(TAG, "-----------------onPause")
        Constants.isCallRunning = false
    }

    /**
     * If the user leaves during the start countdown, the animation is cleared and the run starts
     * at once.
     */
    override fun onStop() {
        super.onStop()
        Log.i(TAG, "-----------------onStop")
        if (binding.flCountTimer.visibility == View.VISIBLE) {
            binding.tvNumberAnim.clearAnimation()
            realStartRun() //退出activity后自动开始
        }
    }

    /**
     * Tears down the map view, the location service binding, the static instance and speech.
     */
    override fun onDestroy() {
        binding.map.onDestroy()
        super.onDestroy()
        unBindService()
        instance = null
        SpeechUtils.getInstance(this).stopSpeak()
        if (binding.tvNumberAnim != null) {
            binding.tvNumberAnim.clearAnimation()
        }
    }

    /**
     * All speech goes through this method, so the voice preference silences it everywhere.
     */
    private fun playVoice(text: String) {
        if (SPUtil.getPlayVoice()) {
            SpeechUtils.getInstance(this).speakText_new(text)
        }
    }

    /**
     * Privacy consent is set on AMapLocationClient before the map's location layer is turned on;
     * enabling it makes the map call activate with its listener.
     */
    private fun initView() {
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        val mUiSettings = binding.map.map.uiSettings
        aMap = binding.map.map
        aMap.setLocationSource(this)// 设置定位监听
        mUiSettings.isZoomControlsEnabled = false
        aMap.isMyLocationEnabled = true // 可触发定位并显示当前位置

        showCurrentLocation()
        binding.btnRunning.setOnClickListener(this)
        binding.btnStop.setOnClickListener(this)
        binding.btnKeep.setOnClickListener(this)
        binding.btnStopRunning.setOnTouchListener(this)
        binding.ivCurrentLocation.setOnClickListener(this)
        binding.ivSet.setOnClickListener(this)

        initPolyline()
    }

    /**
     * Sets up the smoothing tool with intensity 4 and loads the arrow bitmap for the track.
     */
    private fun initPolyline() {
        pathSmoothTool = PathSmoothTool().apply {
            intensity = 4
        }
        roadArrow = BitmapDescriptorFactory.fromResource(R.mipmap.ic_road_green_arrow)
    }


    /**
     * Reads the task from the intent, prepares the long-press pause timer and, for check-in tasks,
     * parses and marks the check-in points.
     */
    private fun initData() {
        homeWorkTask = intent.getParcelableExtra("homeWorkTask")
        // One 1000 ms period means onFinish runs after one second of holding; it pauses the timer
        // and swaps the hold button for the keep and stop buttons.
        cancelCountDown = CountDownUtil(1000, 1000, object : CountDownUtil.TimeFinish {
            override fun onFinish() {
                //running/stop
                TimerTaskUtils.setRunning(false)
                isRunning = false
                binding.btnStopRunning.visibility = View.GONE
                binding.llStopRunning.visibility = View.VISIBLE
            }
        })
        if (homeWorkTask?.gamesType == 2) {
            //签到点格式：纬度,经度;纬度,经度
            val checkInPointList = homeWorkTask?.checkInPointList
            // Worked example: "30.5,114.3;30.6,114.4;" splits into three items; the empty last
            // item is skipped, leaving two points whose markers are numbered 1 and 2.
            val signInPointStrings = checkInPointList?.split(";")
            if (signInPointStrings != null) {
                var locationIndex = 1
                for (item in signInPointStrings) {
                    if (item.isNotEmpty()) {
                        val coordinates = item.split(",")
                        if (coordinates.isNotEmpty()) {
                            val point = LatLng(coordinates[0].toDouble(), coordinates[1].toDouble())
                            signInPoints.add(point)
                            signInMap[point] = false
                            aMap.addMarker(
                                MarkerOptions().position(point)
                                    .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(locationIndex, true)))
                                    .draggable(true).zIndex(-1f)
                            )
                            locationIndex += 1
                        }
                    }
                }
                // In sequential mode the first parsed point becomes the initial target.
                if (homeWorkTask?.checkInType == 1) {
                    latLngPoint = signInPoints.firstOrNull()
                }
            }
            aMap.setOnMarkerClickListener(this)
        }
        // Check-in tasks start zoomed out to level 12 so their points are visible; other runs use
        // street-level zoom 18.
        if (homeWorkTask?.gamesType == 2) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12f))
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
        }
    }

    /**
     * 激活定位，保存定位变化监听
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        // The map hands over its listener here; updateLocation only processes fixes while it is
        // non-null.
        mListener = onLocationChangedListener
    }

    /**
     * After this, updateLocation treats every fix like the null-listener case.
     */
    override fun deactivate() {
        mListener = null
    }

    /**
     * Status 1 shows the strong-signal label and 0 the poor one; any other value, including the -1
     * used on errors, shows the weak label.
     */
    @SuppressLint("SetTextI18n")
    private fun updateGPS(state: Int) {
        binding.tvGpsStatus.text = when (state) {
            1 -> "GPS信号强"
            0 -> "GPS信号差"
            else -> "GPS信号弱"
        }
    }

    /**
     * When the first point arrives, a start marker is added; each call then adds a new geodesic
     * polyline covering every point so far, and aMap.clear in realStartRun or clearRecord removes
     * these polylines.
     */
    private fun drawLines() {
        if (smoothLatLngList.isNotEmpty()) {
            val size = smoothLatLngList.size
            if (size == 1) {
                aMap.addMarker(
                    MarkerOptions().position(smoothLatLngList[0])
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)).draggable(true).zIndex(-1f)
                )
            }

            val polyline = aMap.addPolyline(PolylineOptions().addAll(smoothLatLngList).width(15f).color(Color.GREEN))
            polyline?.setGeodesic(true)
        }
    }

    /**
     * Handles one fix from the service: it filters the fix, moves the camera, and while running
     * and unpenalised it adds distance, splits, speed extremes and check-in detection, then
     * extends the track.
     */
    @SuppressLint("SetTextI18n", "LongLogTag")
    private fun updateLocation(aMapLocation: AMapLocation?) {
        // A missing listener (map location layer inactive) or a null fix only marks the signal as
        // weak and writes a log line.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                errCount = 0
                //定位成功回调信息，设置相关消息
                updateGPS(aMapLocation.gpsAccuracyStatus)

                // Fixes of type 6, which the log labels as base-station positioning, are dropped
                // before any filtering, so they move neither the camera nor the track.
                if (aMapLocation.locationType == 6) {
                    runBlocking {
                        writeLog("aMapLocation.locationType:基站定位")
                    }
                    return
                }

                // Once the penalty goes past 10 it is reset to 0, so a long run of rejected fixes
                // does not block recording forever.
                if (invalidCount > 10) {
                    invalidCount = 0
                }

                //设置当前的经纬度
                var latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                val nowSpeed = aMapLocation.speed

                // Maximum accepted accuracy radius: 60 m for the "gps" provider and 90 m for any
                // other provider.
                var accuracyValue = 60 //精度
                if (aMapLocation.provider != "gps") {
                    accuracyValue = (60 * 1.5).toInt()
                }
                // A fix that reports movement with an accuracy worse than the limit counts as
                // drift; it adds 1 to the penalty and is not stored.
                if (nowSpeed > 0 && aMapLocation.accuracy > accuracyValue) {
                    //走偏了
                    runBlocking {
                        writeLog("nowSpeed:$nowSpeed , aMapLocation.accuracy:${aMapLocation.accuracy}")
                    }
                    invalidCount += 1
                } else if (originLatLngList.size < 2) {
                    val latLngInfo = LatLngInfo()
                    latLngInfo.latLng = latLng
                    latLngInfo.time = aMapLocation.time
                    originLatLngList.add(latLngInfo)
                    mPreLatLng = latLng
                } else {
                    // The new fix is appended for the test and removed again if rejected; speed is
                    // in metres per second, because times are milliseconds divided by 1000.
                    val pos1 = originLatLngList[originLatLngList.size - 2]
                    val pos2 = originLatLngList[originLatLngList.size - 1]
                    val lastPos = LatLngInfo()
                    lastPos.latLng = latLng
                    lastPos.time = aMapLocation.time
                    originLatLngList.add(lastPos)

                    val speed = calculateSpeed(pos2, lastPos)
                    val acceleration = calculateAcceleration(pos1, pos2, lastPos)
                    runBlocking {
                        writeLog("speed=$speed  acceleration=$acceleration")
                    }
                    // Example: 30 m in 2 s is 15 m/s and fails the test; a gap over 50 m from the
                    // previous point, such as 120 m, adds 2 to the penalty instead of 1.
                    if (speed <= 10 && acceleration <= 4) {
                        if (invalidCount > 0) {
                            invalidCount -= 1
                        }
                    } else {
                        invalidCount += if (AMapUtils.calculateLineDistance(pos2.latLng, latLng) > 50) 2 else 1
                        originLatLngList.remove(lastPos)
                    }
                }

                // The camera and the dot follow the fix even when it failed the test, as long as
                // the penalty has not gone past 10.
                if (invalidCount <= 10) {
                    mListener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
                    //设置了 地图可移动，定位点后在可视区域的模式
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
                }

                // Recording needs a penalty of 0 or below; a good fix that brings it down from 1
                // to 0 is itself recorded, because the decrement comes first.
                if (isRunning && invalidCount <= 0) {
                    //首次点位
                    if (isFirstLoc) {
                        // On the first recorded fix the dot is placed and the camera zooms to 18.
                        mListener?.onLocationChanged(aMapLocation)// 显示系统小蓝点
                        //设置了 地图可移动，定位点后在可视区域的模式
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
                        isFirstLoc = false
                    }
                    //当前位置是否为签到点
                    if (homeWorkTask?.gamesType == 2) {
                        // The default of 10 means "not in range"; it stays in effect in sequential
                        // mode once every point is checked in.
                        var distance = 10.0f
                        // In random mode the first unchecked point found within 10 m becomes
                        // latLngPoint, which the dialogs and updateNextSignIn act on; if several
                        // are in range, HashMap iteration order decides.
                        if (homeWorkTask?.checkInType != 1) {
                            //计算到各未签到点的距离，并标记10米内的点，便于签到判断的时候使用
                            for (point in signInMap.keys) {
                                if (signInMap[point] == false) {
                                    distance = AMapUtils.calculateLineDistance(point, latLng)
                                    if (distance < 10.0f) {//10米范围内签到
                                        latLngPoint = point
                                        break
                                    }
                                }
                            }
                        } else if (!isAllSigIn) {
                            distance = AMapUtils.calculateLineDistance(latLngPoint, latLng)
                        }
                        Log.e(TAG, distance.toString())
                        if (distance < 10.0f) {//距离签到点10米
                            // In the background, the vibration and voice alert fire once per
                            // approach (guarded by isSignIng) and the dialog is left to onResume;
                            // in the foreground the dialog opens with voice, and the show methods
                            // ignore repeat calls while one is open.
                            if (!Constants.isCallRunning) {
                                if (!isShowDlg) {
                                    isNeedSign = true
                                    if (!isSignIng) {
                                        isSignIng = true
                                        CommonUtils.playVibrate(this)
                                        val string = resources.getString(R.string.sign_in_explain_one)
                                        playVoice(string)
                                    }
                                }
                            } else {
                                if (homeWorkTask?.checkInMethod == 2) {
                                    showSignInQuestionDialog(true)
                                } else {
                                    showSignInDialog(true)
                                }
                            }
                        } else {
                            // Leaving the radius clears the pending flags, so the next approach
                            // alerts again.
                            isNeedSign = false
                            if (isSignIng) {
                                isSignIng = false
                            }
                        }
                    }
                    // A distance segment is added only when there is a previous point to measure
                    // from.
                    if (mPreLatLng != null) {
                        //更新和保存路线信息
                        // Whole metres are added and the fractional part is carried over to the
                        // next segment, so a run of very short steps still adds up.
                        val addLen = AMapUtils.calculateLineDistance(mPreLatLng, latLng) + runDistanceFraction
                        // Example: a segment of 3.7 m with a carry of 0.6 gives 4.3; 4 m are added
                        // and 0.3 is carried.
                        runDistance += addLen.toInt()
                        runDistanceFraction = addLen - addLen.toInt()
                        // Example with a 1000 m frequency: the message plays on first reaching
                        // 1000 m and the next mark becomes 2000 m; a jump past two marks plays
                        // once and raises the mark by only one step.
                        if (runDistance >= voiceDistance) {
                            playVoice("您已跑了${meterToKilometre(runDistance)}公里")
                            voiceDistance += SPUtil.getPlayVoiceFrequency()
                        }
                        binding.tvKm.text = meterToKilometre(runDistance)
                        // Average pace is shown only from 10 m on.
                        if (runDistance >= 10) {
                            binding.tvSpeed.text = getAVSpeed(runDistance, runTime)
                        }
                        //定时更新每个里程碑节点的各配速
                        if (runDistance >= calcSpeedDistance) {
                            // When a boundary is crossed, the split stores the actual distance
                            // since the last one, for example 1004 m, but the next boundary still
                            // moves by exactly 1000.
                            val configSpeed = ConfigSpeed()
                            configSpeed.playDistance = (runDistance - lastCalcSpeedDistance).toDouble()
                            configSpeed.playTime = runTime - lastCalcSpeedTime
                            mConfigSpeedList.add(configSpeed)

                            calcSpeedDistance += 1000
                            lastCalcSpeedDistance = runDistance
                            lastCalcSpeedTime = runTime
                        }
                        //每跑50米统计一次最小速度
                        if (runDistance - lastCalcDistance >= 50) {
                            // Window speed is 50 divided by the elapsed seconds, rounded to two
                            // places (50 m in 20 s gives 2.5); the nominal 50 is used even when
                            // the window ran longer. With no elapsed time the markers stay put and
                            // the window keeps growing.
                            if (runTime - lastCalcTime != 0) {
                                val calcSpeed = decimalFormat.format(50f / (runTime - lastCalcTime)).toFloat()
                                if (curMinSpeed <= 0) {
                                    curMinSpeed = calcSpeed
                                }
                                if (calcSpeed < curMinSpeed) {
                                    curMinSpeed = calcSpeed
                                }
                                lastCalcDistance = runDistance
                                lastCalcTime = runTime
                            }
                            // The record is backed up every time the 50 m window is reached,
                            // whether or not the speed could be updated.
                            backupRecord()
                        }
                        // The maximum comes from the SDK's speed for the fix, not from the 50 m
                        // windows.
                        if (nowSpeed > curMaxSpeed) {
                            curMaxSpeed = nowSpeed
                        }
                        if (runDistance > 10) {
                            binding.tvCalories.text = calculationCalories(runDistance)
                        }
                    }
                    //添加点到图线
                    smoothLatLngList.add(latLng)
                    //定位改变后就画线
                    drawLines()
                    // The segment start moves only on recorded fixes, so distance always joins
                    // points that are on the track.
                    mPreLatLng = latLng
                    mPreLatLngAccuracy = aMapLocation.accuracy
                }
            } else {
                //显示错误信息
                val info = "定位失败," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                Log.e("AmapErr", info)
                // Error code 12 shows the location-services-off message and other codes the
                // weak-signal message, each only on the 1st and 11th failure in a row; errCount
                // goes back to 0 on any successful fix.
                if (aMapLocation.errorCode == 12) {
                    if (errCount == 0 || errCount == 10) {
                        APP.showToast(
                            "定位失败，定位服务没有开启，请在设置中打开定位服务开关",
                            0, 17, 1
                        )
                    }
                } else {
                    if (errCount == 0 || errCount == 10) {
                        APP.showToast(
                            "当前信号弱，请至空旷地区定位",
                            0, 17, 1
                        )
                    }
                }
                updateGPS(-1)
                errCount += 1
                runBlocking {
                    writeLog(info)
                }
            }
        } else {
            updateGPS(-1)
            runBlocking {
                writeLog("mListener == null || aMapLocation == null")
            }
        }
    }

    // 速度的计算
    private fun calculateSpeed(point1: LatLngInfo, point2: LatLngInfo): Float {
        // Distance between the two points divided by their time gap in seconds; with equal
        // timestamps the float division gives Infinity or NaN, and both fail the speed test at the
        // caller.
        return AMapUtils.calculateLineDistance(
            point1.latLng,
            point2.latLng
        ) / ((point2.time - point1.time) / 1000f)
    }

    // 加速度的计算
    private fun calculateAcceleration(point1: LatLngInfo, point2: LatLngInfo, point3: LatLngInfo): Float {
        // Change between the two segment speeds divided by the whole time span from the first to
        // the third point; for example, 3 m/s then 5 m/s over 4 s gives 0.5. Only values above 4
        // are rejected, so slowing down of any size passes.
        val speed1 = calculateSpeed(point1, point2)
        val speed2 = calculateSpeed(point2, point3)
        return (speed2 - speed1) / ((point3.time - point1.time) / 1000f)
    }

    /**
     * Appends one timestamped line to this session's .txt log; callers wrap it in runBlocking and
     * so wait for it to finish.
     */
    private suspend fun writeLog(content: String) {
        val logFilePath = getShareFileName(".txt", fileName)
        write(File(logFilePath), getTimeTamp2() + " " + content + "\n", true)
    }

    /**
     * 定时器刷新的时间
     */
    @SuppressLint("SetTextI18n", "LongLogTag")
    private fun updateTime(time: Int) {
        // Each timer tick updates runTime, its display and the log; about every 60 s a minute
        // split is closed with the distance, time and service steps since the last one.
        runTime = time
        runOnUiThread {
            binding.tvRunTime.text = secToTime(runTime)
        }
        runBlocking {
            writeLog(secToTime(runTime).toString())
        }
        // Example: at 60 s, with 150 m run and stepCount 170 against a previous 0, the split
        // stores 150 m, 60 s and 170 steps.
        if (runTime - lastCalcStepTime >= 60) {
            val stepNumber = StepNumber()
            stepNumber.playDistance = (runDistance - lastCalcStepDistance).toDouble()
            stepNumber.playTime = runTime - lastCalcStepTime
            // Without a bound service the split stores 0 steps and the step marker is left
            // unchanged.
            stepNumber.stepNumber = mService?.let { it.stepCount - lastCalcStep } ?: 0
            mStepNumberList.add(stepNumber)
            lastCalcStep = mService?.stepCount ?: lastCalcStep
            lastCalcStepDistance = runDistance
            lastCalcStepTime = runTime
        }
    }

    /**
     * Only updates the display; recorded step totals read mService.stepCount directly.
     */
    private fun updateStep(stepCount: Int) {
        binding.tvStep.text = stepCount.toString()
    }

    /**
     * Reopens the check-in dialog when marker taps are enabled, the tapped marker sits exactly on
     * the current target and the last recorded point is within 10 m of it.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null && isShowSignIn) {
            val latLng = LatLng(marker.position.latitude, marker.position.longitude)
            if (latLngPoint != null && latLng.longitude == latLngPoint!!.longitude && latLng.latitude == latLngPoint!!.latitude) {
                val distance = AMapUtils.calculateLineDistance(mPreLatLng, latLng)
                if (distance <= 10.0f) {
                    isShowSignIn = false
                    if (homeWorkTask?.checkInMethod == 2) {
                        showSignInQuestionDialog(false)
                    } else {
                        showSignInDialog(false)
                    }
                }
            }
        }
        // Returning false leaves the map's default marker handling in place.
        return false
    }

    /**
     * Dispatches the start, stop, keep, recentre and settings buttons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_running -> {
                // Start is refused without GPS, without parsed check-in points for check-in tasks,
                // or without loaded questions for question check-in.
                if (!AppDevice.isOPen(this)) {
                    DialogHelper.getConfirmDialog(
                        this, "温馨提示", "系统检测到您关闭了GPS,为了定位更加精确，请重新打开GPS", "确定", false
                    ) { _, _ -> AppDevice.openGPS(this) }.show()
                    return
                }
                //签到点单独判断
                if (homeWorkTask?.gamesType == 2 && signInPoints.size == 0) {
                    APP.showToast("未获取到打卡点")
                    return
                }
                if (homeWorkTask?.checkInMethod == 2) {
                    if (mQuestionInfoList.isEmpty()) {
                        APP.showToast("未获取到答题集合")
                        return
                    }
                }
                // The overlay is shown and start is disabled during the countdown; its end
                // callback calls realStartRun, which re-enables the button.
                binding.flCountTimer.visibility = View.VISIBLE
                binding.btnRunning.isEnabled = false
                CountTimerUtil.start(binding.tvNumberAnim, object : CountTimerUtil.AnimationState {
                    override fun start() {
                        playVoice("3")
                    }

                    override fun repeat(sCur: String) {
                        playVoice(sCur)
                    }

                    override fun end() {
                        realStartRun()
                    }
                })
            }

            // Final stop from the paused panel: the end time is stamped before the upload reads
            // it.
            R.id.btn_stop -> {
                TimerTaskUtils.stopRunning()
                isRunning = false
                runningRecordForm.playEndTime = getTimeTamp()
                uploadRecord()
            }

            // Resumes the timer and recording and brings back the long-press button.
            R.id.btn_keep -> {
                TimerTaskUtils.setRunning(true)
                isRunning = true
                binding.llStopRunning.visibility = View.GONE
                binding.btnStopRunning.visibility = View.VISIBLE
            }

            // Recentres on the last recorded point rather than the latest raw fix.
            R.id.iv_current_location -> {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mPreLatLng))
            }

            R.id.iv_set -> {
                RunningSetActivity.actionStart(this)
            }
        }
    }

    /**
     * Starts the timer and recording and stamps the start time; for check-in tasks it clears the
     * pre-run markers and redraws the location style and the run-time markers.
     */
    private fun realStartRun() {
        binding.flCountTimer.visibility = View.GONE
        binding.btnRunning.isEnabled = true
        binding.cvContent.visibility = View.VISIBLE
        TimerTaskUtils.startRunning()
        isRunning = true
        binding.btnRunning.visibility = View.GONE
        binding.btnStopRunning.visibility = View.VISIBLE
        runningRecordForm.playStartTime = getTimeTamp()
        if (homeWorkTask?.gamesType == 2) {
            // aMap.clear also removes every marker and polyline, which is why the style and the
            // check-in points are drawn again right after.
            aMap.clear() //清除签到标记点
            showCurrentLocation() //展示用户定位的蓝色小圆点
            showSignInPoint()
        }
    }

    /**
     * 展示用户当前定位的蓝色小圆点
     */
    private fun showCurrentLocation() {
        // Uses the run icon as the location marker, with a transparent accuracy circle and
        // outline.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.radiusFillColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.strokeColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.run))
        aMap.myLocationStyle = myLocationStyle //设置定位蓝点的Style
    }

    /**
     * 展示打卡点位
     */
    private fun showSignInPoint() {
        // Sequential mode draws red markers for points 0 through signInIndex, so a fresh run shows
        // only point 1; random mode draws every point. Later markers are added by
        // updateNextSignIn.
        if (signInPoints.size > 0) {//有签到点
            if (homeWorkTask?.checkInType == 1) {//按顺序
                if (signInIndex >= 0) {
                    for (i in 0..signInIndex) {
                        aMap.addMarker(
                            MarkerOptions().position(signInPoints[i])
                                .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(i + 1, false))).draggable(true).zIndex(-1f)
                        )
                    }
                }
            } else {//打卡点随机签到
                for (i in signInPoints.indices) {
                    aMap.addMarker(
                        MarkerOptions().position(signInPoints[i])
                            .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(i + 1, false))).draggable(false).zIndex(-1f)
                    )
                }
            }
        }
    }

    /**
     * Pressing starts the one-second pause countdown and releasing cancels it, so a short tap does
     * nothing; consuming the event keeps the view's own click handling from running.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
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
     * Builds the final record from the run state, posts it, and on any outcome opens the detail
     * screen and resets.
     */
    private fun uploadRecord() {
        // Under 10 m nothing is uploaded or reset; the dialog either finishes the activity or goes
        // back to the paused panel.
        if (runDistance < 10) {
            DialogHelper.getConfirmDialog(
                this,
                "温馨提示",
                "距离过短，此次记录将不会上传",
                "结束",
                "取消",
                false,
                { _, _ -> finish() },
                { _, _ -> }
            ).show()
            return
        }
        isShowSignIn = false
        showLoadingDlg("上传中...")

        // playStatus is 2 only when every check-in point was completed and 0 otherwise; random
        // mode scans signInMap, while sequential mode uses isAllSigIn.
        if (homeWorkTask?.gamesType == 2) {
            if (homeWorkTask?.checkInType != 1) {
                runningRecordForm.playStatus = 2
                var bResult = true
                for (item in signInMap.keys) {
                    val state = signInMap[item]
                    if (state == false) {
                        bResult = false
                        break
                    }
                }
                if (!bResult) {
                    runningRecordForm.playStatus = 0
                }
            } else {
                runningRecordForm.playStatus = if (isAllSigIn) 2 else 0
            }
            runningRecordForm.gamesType = 2
            runningRecordForm.infoTrackList = mInfoTrackList
            runningRecordForm.infoAnswerList = mInfoAnswerList
        } else {
            runningRecordForm.gamesType = 1
        }
        runningRecordForm.playDistance = runDistance
        runningRecordForm.playTime = runTime
        runningRecordForm.createTime = getTimeTamp()
        // Example: 2500 m in 1000 s gives an average of 2.50.
        if (runTime != 0) {
            runningRecordForm.aveSpeed = decimalFormat.format((runDistance * 1f) / runTime).toFloat()
        }
        // Unset extremes fall back to the average, and if the minimum ends up above the maximum,
        // the maximum is raised to match.
        runningRecordForm.maxSpeed = if (curMaxSpeed <= 0) runningRecordForm.aveSpeed else curMaxSpeed
        runningRecordForm.minSpeed = if (curMinSpeed <= 0) runningRecordForm.aveSpeed else curMinSpeed
        if (runningRecordForm.minSpeed > runningRecordForm.maxSpeed) {
            runningRecordForm.maxSpeed = runningRecordForm.minSpeed
        }
        runningRecordForm.studentId = SPUtil.getBindingId()
        runningRecordForm.taskId = homeWorkTask?.id
        runningRecordForm.trackDotList = LatLngFormatUtils.arrayToString(smoothLatLngList)
        runningRecordForm.stepNumberTotal = mService?.stepCount!!
        runningRecordForm.caloriesBurnedTotal = calculationCalories(runDistance).toFloat()
        // Unless the run ended exactly on a split boundary, the final partial minute split and
        // kilometre split are appended here.
        if (lastCalcStepTime != runTime) {
            val stepNumber = StepNumber()
            stepNumber.playDistance = (runDistance - lastCalcStepDistance).toDouble()
            stepNumber.playTime = runTime - lastCalcStepTime
            stepNumber.stepNumber = mService!!.stepCount - lastCalcStep
            mStepNumberList.add(stepNumber)
        }
        runningRecordForm.infoStepNumberList = mStepNumberList
        if (lastCalcSpeedDistance != runDistance) {
            //最后一段不足统计距离的配速
            val configSpeed = ConfigSpeed()
            configSpeed.playDistance = (runDistance - lastCalcSpeedDistance).toDouble()
            configSpeed.playTime = runTime - lastCalcSpeedTime
            mConfigSpeedList.add(configSpeed)
        }
        runningRecordForm.infoConfigSpeedList = mConfigSpeedList
        // The request runs on the IO scheduler and its result is handled on the main thread.
        runningRecordService.uploadRecord(APP.getRunTagApi(), runningRecordForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDlg()
                // Code 0 means success; any other code, like a thrown error, stores the form
                // locally for a later upload.
                if (it.code == 0) {
                    APP.showToast("跑步记录上传成功")
                    //判断是否在本地有数据，并删除掉上传的数据
                    val list = runningRecordDao.getRunningRecordList(runningRecordForm.id, SPUtil.getBindingId())
                    if (list.isNotEmpty()) {
                        runningRecordDao.deleteRunningRecord(runningRecordForm)
                    }
                    postEdwinEvent(240)
                    val data = it.data
                    if (data != null) {
                        if (homeWorkTask?.checkInMethod == 1) {
                            val infoTrackList = data.infoTrackList
                            if (infoTrackList != null) {
                                for (item in infoTrackList) {
                                    // For face check-in, each pending upload file that matches the
                                    // task, student and track time gets the returned record id,
                                    // and only the first match is updated.
                                    val needUploadFileInfoList =
                                        uploadFileInfoDao.getNeedUploadFileInfoList(data.taskId!!, item.studentId!!, item.trackTime!!)
                                    if (needUploadFileInfoList.isNotEmpty()) {
                                        val fileInfo = needUploadFileInfoList[0]
                                        fileInfo.taskInfoId = data.id.toString()
                                        uploadFileInfoDao.updateUploadFileInfo(fileInfo)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    APP.showToast("跑步记录上传失败，数据已保存到本地，您可以在查看记录时选择上传。")
                    runningRecordDao.insertRunningRecord(runningRecordForm)
                }
                signInDialogF?.dismiss()
                signInQuestionDialogF?.dismiss()
                // gotoRunDetailActivity reads the form and its lists before clearRecord empties
                // mInfoTrackList, mInfoAnswerList and the split lists that were assigned to the
                // form above.
                gotoRunDetailActivity()
                clearRecord()
            }, {
                hideLoadingDlg()
                Log.e(TAG, "throwable:" + it.message)
                APP.showToast("跑步记录上传失败，数据已保存到本地，您可以在查看记录时选择上传。")
                runningRecordDao.insertRunningRecord(runningRecordForm)
                signInDialogF?.dismiss()
                signInQuestionDialogF?.dismiss()
                gotoRunDetailActivity()
                clearRecord()
            })
    }

    /**
     * Turns the form into a RunningRecordInfo with derived hourly speed, pace, step rate and
     * stride, starts RunDetailActivity and finishes this activity.
     */
    private fun gotoRunDetailActivity() {
        val intent = Intent(this, RunDetailActivity::class.java)
        val runningRecordInfo = RunningRecordInfo()
        runningRecordInfo.playTime = runningRecordForm.playTime
        runningRecordInfo.playDistance = runningRecordForm.playDistance.toDouble()
        runningRecordInfo.maxSpeed = runningRecordForm.maxSpeed
        runningRecordInfo.minSpeed = runningRecordForm.minSpeed
        runningRecordInfo.aveSpeed = runningRecordForm.aveSpeed
        runningRecordInfo.playEndTime = runningRecordForm.playEndTime
        runningRecordInfo.playStartTime = runningRecordForm.playStartTime
        runningRecordInfo.infoAnswerList = runningRecordForm.infoAnswerList?.toMutableList()
        runningRecordInfo.infoTrackList = runningRecordForm.infoTrackList?.toMutableList()
        runningRecordInfo.hourSpeedTotal = getAVHourSpeed(runningRecordForm.playDistance, runningRecordForm.playTime)
        runningRecordInfo.configSpeedTotal = getMinuteSpeed(runningRecordForm.playDistance, runningRecordForm.playTime)
        runningRecordInfo.caloriesBurnedTotal = runningRecordForm.caloriesBurnedTotal.toDouble()
        runningRecordInfo.stepNumberTotal = runningRecordForm.stepNumberTotal
        runningRecordInfo.stepRateTotal = getStepRate(runningRecordForm.stepNumberTotal, runningRecordForm.playTime)
        runningRecordInfo.strideTotal = getStepStride(runningRecordForm.playDistance, runningRecordForm.stepNumberTotal)
        runningRecordInfo.trackDotList = runningRecordForm.trackDotList
        // The per-split speed, pace and step rate are filled in place on the form's lists before
        // they are copied into the detail record.
        runningRecordForm.infoConfigSpeedList!!.let {
            for (item in it) {
                item.hourSpeed = getAVHourSpeed(item.playDistance.toInt(), item.playTime)
                item.configSpeed = getMinuteSpeed(item.playDistance.toInt(), item.playTime)
            }
        }
        runningRecordInfo.infoConfigSpeedList = runningRecordForm.infoConfigSpeedList?.toList()
        runningRecordForm.infoStepNumberList!!.let {
            for (item in it) {
                item.stepRate = getStepRate(item.stepNumber, item.playTime)
            }
        }
        runningRecordInfo.infoStepNumberList = runningRecordForm.infoStepNumberList?.toList()
        runningRecordInfo.taskname = homeWorkTask?.taskname
        intent.putExtra("record", runningRecordInfo)
        startActivity(intent)
        finish()
    }

    /**
     * Fills the shared form the same way as uploadRecord, except that no final partial splits are
     * added, and inserts it into the local database every 50 m.
     */
    private fun backupRecord() {
        //备份保存
        runningRecordForm.playEndTime = getTimeTamp()
        if (homeWorkTask?.gamesType == 2) {
            if (homeWorkTask?.checkInType != 1) {
                runningRecordForm.playStatus = 2
                var bResult = true
                for (item in signInMap.keys) {
                    val state = signInMap[item]
                    if (state == false) {
                        bResult = false
                        break
                    }
                }
                if (!bResult) {
                    runningRecordForm.playStatus = 0
                }
            } else {
                runningRecordForm.playStatus = if (isAllSigIn) 2 else 0
            }
            runningRecordForm.gamesType = 2
            runningRecordForm.infoTrackList = mInfoTrackList
            runningRecordForm.infoAnswerList = mInfoAnswerList
        } else {
            runningRecordForm.gamesType = 1
        }
        runningRecordForm.playDistance = runDistance
        runningRecordForm.playTime = runTime
        runningRecordForm.createTime = getTimeTamp()
        if (runTime != 0) {
            runningRecordForm.aveSpeed = decimalFormat.format((runDistance * 1f) / runTime).toFloat()
        }
        runningRecordForm.maxSpeed = if (curMaxSpeed <= 0) runningRecordForm.aveSpeed else curMaxSpeed
        runningRecordForm.minSpeed = if (curMinSpeed <= 0) runningRecordForm.aveSpeed else curMinSpeed
        if (runningRecordForm.minSpeed > runningRecordForm.maxSpeed) {
            runningRecordForm.maxSpeed = runningRecordForm.minSpeed
        }
        runningRecordForm.studentId = SPUtil.getBindingId()
        runningRecordForm.taskId = homeWorkTask?.id
        runningRecordForm.trackDotList = LatLngFormatUtils.arrayToString(smoothLatLngList)
        runningRecordForm.stepNumberTotal = mService?.stepCount!!
        runningRecordForm.caloriesBurnedTotal = calculationCalories(runDistance).toFloat()
        runningRecordForm.infoStepNumberList = mStepNumberList
        runningRecordForm.infoConfigSpeedList = mConfigSpeedList
        // On success, uploadRecord removes this backup by matching the form's id.
        runningRecordDao.insertRunningRecord(runningRecordForm)
    }

    /**
     * Loads the question bank for the task's homeworkId when checkInMethod is 2 and none are
     * cached; failures show the server message or only print the stack trace.
     */
    @SuppressLint("LongLogTag")
    private fun getQuestionList() {
        val checkInMethod = homeWorkTask?.checkInMethod
        if (checkInMethod == 2) {//智能答题
            if (mQuestionInfoList.isEmpty()) {
                //获取指定任务绑定的考试数据集合，无分页形式
                val homeworkId = homeWorkTask?.homeworkId
                if (homeworkId != null) {
                    runningRecordService.getQuestionByTaskId(APP.getRunTagApi(), homeworkId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Question order is used by index: sequential mode reads it by
                            // signInIndex and random mode by the position of the point in
                            // signInPoints.
                            if (it.code == 0) {
                                val records = it.data
                                if (records != null && records.isNotEmpty()) {
                                    records.let {
                                        mQuestionInfoList.addAll(it)
                                    }
                                }
                            } else {
                                APP.showToast(it.msg)
                            }
                        }, { throwable ->
                            throwable.printStackTrace()
                        })
                }
            }
        }
    }

    /**
     * Returns to the idle state after an upload: run totals, the track, check-in progress, lists,
     * labels and map overlays are reset, and the timer is stopped.
     */
    private fun clearRecord() {
        runDistance = 0
        runDistanceFraction = 0f
        binding.tvKm.text = "0.00"
        mPreLatLng = null
        mPreLatLngAccuracy = 0f
        signInIndex = 0 //签到到指定点
        isAllSigIn = false
        originLatLngList.clear()
        smoothLatLngList.clear()
        // Sequential check-in starts again at the first point, and every random-mode flag goes
        // back to false.
        if (signInPoints.isNotEmpty()) {
            latLngPoint = signInPoints[0]
        }
        for (point in signInMap.keys) {//重置
            signInMap[point] = false
        }

        mInfoTrackList.clear()
        mInfoAnswerList.clear()
        mConfigSpeedList.clear()
        mStepNumberList.clear()
        binding.tvSpeed.text = "00'00''"
        binding.tvRunTime.text = "00:00:00"
        binding.tvCalories.text = "0"
        binding.cvContent.visibility = View.GONE
        binding.llStopRunning.visibility = View.GONE
        binding.btnStopRunning.visibility = View.GONE
        binding.btnRunning.visibility = View.VISIBLE
        // Markers are not redrawn here; realStartRun draws them on the next start.
        aMap.clear() //清除签到标记点
        showCurrentLocation() //展示用户定位的蓝色小圆点
        isShowSignIn = false

        TimerTaskUtils.stopRunning()
        isRunning = false
        isSignIng = false
        isShowDlg = false
    }

    /**
     * True once the background arrival alert has fired for the current approach; it keeps each
     * further fix from alerting again and is cleared when the user leaves the radius or the dialog
     * is reopened from onResume.
     */
    private var isSignIng = false

    /**
     * Builds a numbered marker view: green for the pre-run markers and for completed points, red
     * for points still to visit during the run.
     */
    private fun getLocationIndexView(index: Int, isSignIn: Boolean): View {
        // Inflating with the map as parent but not attaching gives the view layout params without
        // adding it to the map view.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_view_location_index, binding.map, false)
        if (isSignIn) {
            view.findViewById<RelativeLayout>(R.id.parent).setBackgroundResource(R.mipmap.icon_index_green)
        } else {
            view.findViewById<RelativeLayout>(R.id.parent).setBackgroundResource(R.mipmap.icon_index_red)
        }
        val tvIndex = view.findViewById<TextView>(R.id.tv_index)
        tvIndex.text = index.toString()
        return view
    }

    /**
     * Opens the capture check-in dialog once; isShowDlg blocks repeat calls until it is confirmed,
     * cancelled or dismissed.
     */
    @SuppressLint("RestrictedApi")
    private fun showSignInDialog(bVoice: Boolean) {
        if (isShowDlg) return
        isShowDlg = true
        if (bVoice) {
            CommonUtils.playVibrate(this)
            val string = resources.getString(R.string.sign_in_explain_one)
            playVoice(string)
        }
        val title = resources.getString(R.string.sign_in_explain_one)
        val confirmText = resources.getString(R.string.confirm_one)
        signInDialogF = SignInDialogF.newInstance(title, confirmText)
        signInDialogF?.setOnConfirmClickListener(object : SignInDialogF.OnConfirmClickListener {
            // On Android 11 and later, camera and storage are requested when all-files access is
            // already granted and the manager permission otherwise; the capture screen opens after
            // the grant.
            override fun onConfirmClick() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        PermissionHelper.requestCameraAndStorage(this@RunningTActivity) { toFaceVerifyActivity() }
                    } else {
                        PermissionHelper.requestManager(this@RunningTActivity) { toFaceVerifyActivity() }
                    }
                } else {
                    PermissionHelper.requestCameraAndStorage(this@RunningTActivity) { toFaceVerifyActivity() }
                }
            }

            // Cancelling enables marker taps, so the user can reopen the dialog from the target
            // marker.
            override fun onCancelClick() {
                isShowSignIn = true
                signInDialogF!!.dismiss()
                isShowDlg = false
            }
        })
        signInDialogF?.show(supportFragmentManager, "signIn")
    }

    /**
     * Method 1 opens FaceVerifyActivity and method 4 opens DefinedActivity, both with request code
     * 10100 and the last recorded point, the target index and its coordinates as "lat,lng"
     * strings; other methods do nothing.
     */
    fun toFaceVerifyActivity() {
        if (homeWorkTask?.checkInMethod == 1) {
            val intent = Intent(this@RunningTActivity, FaceVerifyActivity::class.java)
            val trackDotList = mPreLatLng?.latitude.toString() + "," + mPreLatLng?.longitude.toString()
            val dotIndex = signInPoints.indexOf(latLngPoint)
            val dotCoordinate = latLngPoint?.latitude.toString() + "," + latLngPoint?.longitude.toString()
            intent.putExtra("capture_option", 1)
            intent.putExtra("trackDotList", trackDotList)
            intent.putExtra("trackDotIndex", dotIndex.toString())
            intent.putExtra("trackDotCoordinate", dotCoordinate)
            intent.putExtra("taskId", homeWorkTask?.id)
            // The result comes back through onActivityResult, and marker taps stay enabled in case
            // the user returns without completing.
            startActivityForResult(intent, 10100)
            isShowSignIn = true
        } else if (homeWorkTask?.checkInMethod == 4) {
            val intent = Intent(this@RunningTActivity, DefinedActivity::class.java)
            val trackDotList = mPreLatLng?.latitude.toString() + "," + mPreLatLng?.longitude.toString()
            val dotIndex = signInPoints.indexOf(latLngPoint)
            val dotCoordinate = latLngPoint?.latitude.toString() + "," + latLngPoint?.longitude.toString()
            intent.putExtra("capture_option", 1)
            intent.putExtra("trackDotList", trackDotList)
            intent.putExtra("trackDotIndex", dotIndex.toString())
            intent.putExtra("trackDotCoordinate", dotCoordinate)
            intent.putExtra("taskId", homeWorkTask?.id)
            startActivityForResult(intent, 10100)
            isShowSignIn = true
        }
    }

    /**
     * Opens the question check-in dialog once; confirming stores the answer with the position data
     * and advances through updateNextSignIn.
     */
    @SuppressLint("RestrictedApi")
    private fun showSignInQuestionDialog(bVoice: Boolean) {
        if (isShowDlg) return
        isShowDlg = true
        if (bVoice) {
            CommonUtils.playVibrate(this)
            val string = resources.getString(R.string.sign_in_explain_one)
            playVoice(string)
        }
        var questionInfo: QuestionInfo? = null
        // Sequential mode takes the question at signInIndex, and random mode the one at the target
        // point's index in signInPoints.
        if (homeWorkTask?.checkInType == 1) {
            //按顺序签到
            questionInfo = mQuestionInfoList[signInIndex]
        } else {
            //随机签到
            val index = signInPoints.indexOf(latLngPoint)
            questionInfo = mQuestionInfoList[index]
        }
        signInQuestionDialogF = if (questionInfo != null) {
            val confirmText = resources.getString(R.string.confirm_one)
            SignInQuestionDialogF.newInstance(questionInfo, confirmText)
        } else null
        signInQuestionDialogF?.setOnConfirmClickListener(object : SignInQuestionDialogF.OnConfirmClickListener {
            override fun onConfirmClick(curItem: String) {
                val trackDotList = mPreLatLng?.latitude.toString() + "," + mPreLatLng?.longitude.toString()
                val dotIndex = signInPoints.indexOf(latLngPoint)
                val dotCoordinate = latLngPoint?.latitude.toString() + "," + latLngPoint?.longitude.toString()
                val formatTrackTime = getTimeTamp()
                //保存数据
                val questionInfoForm = QuestionInfoForm()
                if (questionInfo != null) {
                    questionInfoForm.examQuestionBankId = questionInfo.id
                }
                questionInfoForm.answerOption = curItem
                questionInfoForm.trackTime = formatTrackTime
                questionInfoForm.trackDotList = trackDotList
                questionInfoForm.trackDotIndex = dotIndex.toString()
                questionInfoForm.trackDotCoordinate = dotCoordinate
                // Sequential answers are inserted at signInIndex so their list position matches
                // the point order; random answers are appended in completion order.
                if (homeWorkTask?.checkInType == 1) {
                    mInfoAnswerList.add(signInIndex, questionInfoForm)
                } else {
                    mInfoAnswerList.add(questionInfoForm)
                }

                isShowSignIn = false
                // updateNextSignIn runs before isShowDlg is cleared, so the finish dialog it may
                // open is not competing with a new arrival dialog.
                updateNextSignIn()
                signInQuestionDialogF!!.dismiss()
                isShowDlg = false
            }

            override fun onCancelClick() {
                isShowSignIn = true
                signInQuestionDialogF!!.dismiss()
                isShowDlg = false
            }
        })
        signInQuestionDialogF?.show(supportFragmentManager, "signInQuestion")
    }

    /**
     * Marks the current target as done on the map and in the state, then either moves to the next
     * point or offers to finish and upload once all are done.
     */
    private fun updateNextSignIn() {
        // Every marker from mapScreenMarkers at the target's exact coordinates is replaced by a
        // green numbered one.
        for (item in aMap.mapScreenMarkers) {
            if (latLngPoint?.latitude == item.position.latitude && latLngPoint?.longitude == item.position.longitude) {
                item.remove()
            }
        }
        val index = signInPoints.indexOf(latLngPoint)
        aMap.addMarker(
            MarkerOptions().position(latLngPoint)
                .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(index + 1, true))).draggable(true).zIndex(-1f)
        )

        // Random mode: the point is flagged in signInMap, and isAllSigIn becomes true only when no
        // flag is still false.
        if (homeWorkTask?.checkInType != 1) {
            for (point in signInMap.keys) {
                if (latLngPoint?.latitude == point.latitude && latLngPoint?.longitude == point.longitude) {
                    signInMap[point] = true
                }
            }
            isAllSigIn = true
            for (point in signInMap.keys) {
                val signState = signInMap[point]
                if (signState == false) {
                    isAllSigIn = false
                    break
                }
            }
            // The finish dialog's confirm pauses the run, stamps the end time and uploads; cancel
            // only closes it and leaves the run paused in its current state.
            if (isAllSigIn) {
                //全部签到点完成后提示结束跑步并提交
                val title = resources.getString(R.string.sign_in_explain_two)
                val confirmText = resources.getString(R.string.confirm_two)
                val singInDialog = SignInDialogF.newInstance(title, confirmText)
                singInDialog.setOnConfirmClickListener(object : SignInDialogF.OnConfirmClickListener {
                    override fun onConfirmClick() {
                        TimerTaskUtils.setRunning(false)
                        isRunning = false
                        binding.btnStopRunning.visibility = View.GONE
                        binding.llStopRunning.visibility = View.VISIBLE
                        runningRecordForm.playEndTime = getTimeTamp()
                        uploadRecord()
                        singInDialog.dismiss()
                    }

                    override fun onCancelClick() {
                        singInDialog.dismiss()
                    }
                })
                singInDialog.show(supportFragmentManager, "FinishDLG___")
            } else {
                TimerTaskUtils.setRunning(true)
                isRunning = true
            }
        } else {
            // Example with three points: from index 0 or 1 the next point becomes the target and
            // gets a red marker; at index 2 the size check fails and the run counts as complete.
            if (signInPoints.size > signInIndex + 1) {
                signInIndex += 1 //记录签到点成功
                latLngPoint = signInPoints[signInIndex] //切换到下一个签到节点
                aMap.addMarker(
                    MarkerOptions().position(latLngPoint)
                        .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(signInIndex + 1, false))).draggable(true).zIndex(-1f)
                )
                TimerTaskUtils.setRunning(true)
                isRunning = true
            } else {
                // Marking completion here is what lets uploadRecord set playStatus 2 in sequential
                // mode.
                isAllSigIn = true
                //全部签到点完成后提示结束跑步并提交
                val title = resources.getString(R.string.sign_in_explain_two)
                val confirmText = resources.getString(R.string.confirm_two)
                val signInDialogF = SignInDialogF.newInstance(title, confirmText)
                signInDialogF.setOnConfirmClickListener(object : SignInDialogF.OnConfirmClickListener {
                    override fun onConfirmClick() {
                        TimerTaskUtils.setRunning(false)
                        isRunning = false
                        binding.btnStopRunning.visibility = View.GONE
                        binding.llStopRunning.visibility = View.VISIBLE
                        runningRecordForm.playEndTime = getTimeTamp()
                        uploadRecord()
                        signInDialogF.dismiss()
                    }

                    override fun onCancelClick() {
                        signInDialogF.dismiss()
                    }
                })
                signInDialogF.show(supportFragmentManager, "FinishDLG___")
            }
        }
    }

    /**
     * Back is blocked while running or paused, with a hint on how to stop; the activity finishes
     * only when no run is active.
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


    /**
     * A RESULT_OK from the capture screen records the check-in and advances to the next point.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The returned file info becomes a TrackInfoForm; sequential mode inserts it at
            // signInIndex and random mode appends it.
            val info: UploadFileInfo? = data?.getParcelableExtra("uploadFileInfo")
            info?.let {
                val trackInfoForm = TrackInfoForm()
                trackInfoForm.trackFaceFileName = it.fileUrl
                trackInfoForm.studentId = it.studentId
                trackInfoForm.trackTime = it.trackTime
                trackInfoForm.trackDotList = it.trackDotList
                trackInfoForm.trackDotIndex = it.trackDotIndex
                trackInfoForm.trackDotCoordinate = it.trackDotCoordinate
                if (homeWorkTask?.checkInType == 1) {
                    mInfoTrackList.add(signInIndex, trackInfoForm)
                } else {
                    mInfoTrackList.add(trackInfoForm)
                }
            }

            // The advance runs on RESULT_OK even when no file info came back.
            isShowSignIn = false
            updateNextSignIn()
            signInDialogF?.dismiss()
            isShowDlg = false
        }
    }


    /**
     * Event 220 makes the activity re-read the keep-screen-on preference.
     */
    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        when (event?.eventCode) {
            220 -> {
                if (binding.map != null) {
                    binding.rootView.keepScreenOn = SPUtil.getKeepScreenOn()
                }
            }
        }
    }
}
