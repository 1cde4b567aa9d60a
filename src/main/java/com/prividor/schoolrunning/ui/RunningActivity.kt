/*
 * Runs a tracked running session on an AMap map screen. Location fixes from an AMapLocationClient
 * arrive in onLocationChanged, which, while isRunning is true, adds up distance, works out speed
 * over every 50 metres and redraws the path. For tasks with gamesType 2, check-in points from the
 * task are reached one at a time. Coming within 10 m of the current point pauses the run and opens
 * a dialog that starts FaceVerifyActivity. Its result goes into mInfoTrackList, and
 * updateNextSignIn then moves to the next point. Stopping, or finishing the last point, calls
 * uploadRecord, which posts runningRecordForm and always ends in clearRecord.
 */
package com.prividor.schoolrunning.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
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
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.TrackInfoForm
import com.prividor.schoolrunning.bean.UploadFileInfo
import com.prividor.schoolrunning.dialog.SignInDialogF
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.CountDownUtil
import com.prividor.schoolrunning.utils.LatLngFormatUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.schoolrunning.utils.TimerTaskUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunningBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Because it implements LocationSource, the map calls activate and deactivate to start and stop
 * this screen's own location client, and location fixes are passed back to the map through
 * mListener.
 */
class RunningActivity : BaseActivity(), LocationSource, AMapLocationListener, View.OnClickListener, View.OnTouchListener {

    private lateinit var binding: ActivityRunningBinding
    private lateinit var aMap: AMap
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while this is
     * null.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Created only when activate runs and this is null; deactivate destroys it and sets it back to
     * null.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Started on ACTION_DOWN of the stop button and cancelled on ACTION_UP, so the run pauses only
     * if the press lasts until onFinish fires.
     */
    private lateinit var cancelCountDown: CountDownUtil

    /**
     * Gates distance, path and check-in handling in onLocationChanged, and blocks the back key
     * while true.
     */
    private var isRunning = false

    //运行时间
    private var runTime = 0

    //运行距离
    private var runDistance = 0
    /**
     * Sub-metre remainder carried between fixes; after each update it stays in the range from 0 up
     * to, but not including, 1.
     */
    private var runDistanceFraction = 0f

    // 上个点
    private var mLatLng: LatLng? = null

    // 打卡点索引
    private var signInIndex = 0
    // 打卡点集合
    private var signInPoints = mutableListOf<LatLng>()
    // 跑步点集合
    private var latLngList = mutableListOf<LatLng>()

    // 当前打卡经纬度
    private var latLngPoint: LatLng? = null
    /**
     * Read from the launching intent; gamesType 2 turns on check-in mode. Any other value, or a
     * missing task, gives a plain run.
     */
    private var homeWorkTask: PublishHomeworkTask? = null

    /**
     * Distance and runTime at the last 50-metre checkpoint; each new segment's speed is measured
     * from here.
     */
    private var curCalDistance = 0
    private var curCalTime = 0
    private var curMaxSpeed: Float = 0f
    /**
     * A value of 0 means no segment has been measured yet, so the first segment always sets it.
     */
    private var curMinSpeed: Float = 0f

    //轨迹信息list
    private val mInfoTrackList = mutableListOf<TrackInfoForm>()

    /**
     * Built once for each activity instance, using the base URL stored for the run module.
     */
    private val runningRecordService = ServiceFactory.newService(
        RunningRecordService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )

    //跑步记录上传表单
    private val runningRecordForm = RunningRecordForm()

    /**
     * binding.map.onCreate must run before the map is used; initView goes before initData because
     * initData adds markers to aMap, which initView assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunningBinding.inflate(layoutInflater)
        binding.map.onCreate(savedInstanceState) // 此方法必须重写
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    /**
     * deactivate stops location updates. The alarm is cancelled through a PendingIntent built with
     * the same action and request code 0, which matches the one scheduled in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy() // 此方法必须重写
        deactivate()
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(
            PendingIntent.getBroadcast(this, 0, Intent("LOCATION_CLOCK"), PendingIntent.FLAG_IMMUTABLE)
        )
    }

    private fun initView() {
        // Privacy consent is recorded before setLocationSource and isMyLocationEnabled below can
        // make the map call activate, which constructs AMapLocationClient.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        val mUISettings = binding.map.map.uiSettings
        aMap = binding.map.map
        aMap.setLocationSource(this) // 设置定位监听
        mUISettings.isZoomControlsEnabled = false //缩放按钮
        // Enabling the location layer is what makes the map call activate.
        aMap.isMyLocationEnabled = true // 设置为 true 表示显示定位层并可触发定位，false 表示隐藏定位层并不可触发定位，默认是 false
        showCurrentLocation()
        binding.btnRunning.setOnClickListener(this)
        binding.btnStop.setOnClickListener(this)
        binding.btnKeep.setOnClickListener(this)
        binding.btnStopRunning.setOnTouchListener(this)
    }

    private fun initData() {
        homeWorkTask = intent.getParcelableExtra("homeWorkTask")
        // When the hold-to-stop countdown finishes, the timer and the run are paused and the stop
        // button is swapped for the stop/keep panel.
        cancelCountDown = CountDownUtil(1000, 1000, object : CountDownUtil.TimeFinish {
            override fun onFinish() {
                TimerTaskUtils.setRunning(false)
                isRunning = false
                binding.btnStopRunning.visibility = View.GONE
                binding.llStopRunning.visibility = View.VISIBLE
            }
        }) //确认结束跑步倒计时
        // runTime is stored straight away, but the text is set inside runOnUiThread so the view is
        // only touched on the main thread.
        TimerTaskUtils.setTimeChangeListener {
            runTime = it
            runOnUiThread {
                binding.tvRunTime.text = CommonUtils.secToTime(runTime)
            }
        }
        if (homeWorkTask?.gamesType == 2) {
            // The list is semicolon-separated "lat,lng" pairs. For example,
            // "30.1,120.2;30.3,120.4;" gives two points numbered 1 and 2, and the empty piece
            // after the last semicolon is skipped.
            val pointList = homeWorkTask?.checkInPointList?.split(";")
            if (pointList != null) {
                // 序号只统计有效的打卡点
                var index = 1
                pointList.forEach { s ->
                    if (s.isNotEmpty()) {
                        val split = s.split(",")
                        if (split.isNotEmpty()) {
                            val latLng = LatLng(split[0].toDouble(), split[1].toDouble())
                            signInPoints.add(latLng)
                            // These initial markers are green; they are cleared and redrawn when
                            // the run starts.
                            aMap.addMarker(
                                MarkerOptions()
                                    .position(latLng)
                                    .icon(
                                        BitmapDescriptorFactory.fromView(
                                            getLocationIndexView(
                                                index,
                                                true
                                            )
                                        )
                                    )
                                    .draggable(true)
                            )
                            index++
                        }
                    }
                }
                // The first parsed point becomes the first target for the 10 m arrival check.
                latLngPoint = signInPoints[0]
            }
        }
        //设置定时开启广播15s去获取定位
        val intent = Intent("LOCATION_CLOCK")
        // Broadcast "LOCATION_CLOCK" with request code 0, immutable on every version.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        // Starts at once with RTC_WAKEUP and repeats every 15000 ms until onDestroy cancels it.
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 15000L, pendingIntent)
    }

    /**
     * The null check means a repeated activate only swaps the listener and leaves the running
     * client alone. Fixes are requested in high-accuracy mode every 2000 ms.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = AMapLocationClient(this)
            //初始化定位参数
            mLocationOption = AMapLocationClientOption()
            //设置定位回调监听
            mLocationClient?.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption?.locationMode =
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位间隔,单位毫秒
            mLocationOption?.interval = 2 * 1000
            //设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient?.startLocation()
        }
    }

    /**
     * Unregisters, stops and destroys the client, so a later activate builds a new one.
     */
    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.unRegisterLocationListener(this)
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    /**
     * Fixes are dropped when the error code is non-zero, when locationType is 6, or when accuracy
     * is above 50. Only the remaining fixes move the blue dot, the camera and the run data.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                if (aMapLocation.locationType == 6) return
                Log.e(TAG, "aMapLocation.accuracy:${aMapLocation.accuracy}")
                if (aMapLocation.accuracy > 50) return

                // 显示系统小蓝点
                mListener?.onLocationChanged(aMapLocation)
                //[设置地图中心点为当前位置点]
                val latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                //地图自动放缩到最大
                val zoomLevel = binding.map.map.maxZoomLevel
                // The camera follows every accepted fix at the map's maximum zoom, whether or not
                // a run is active.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
                if (isRunning) {
                    // latLngPoint is only read when gamesType is 2, because the && stops first. On
                    // arrival the timer and the run pause, but this fix is still added below;
                    // later fixes are ignored until the run resumes.
                    if (homeWorkTask?.gamesType == 2 && AMapUtils.calculateLineDistance(
                            latLngPoint,
                            latLng
                        ) <= 10
                    ) {
                        CommonUtils.playVibrate(this)
                        TimerTaskUtils.setRunning(false)
                        isRunning = false
                        showSignInDialog()
                    }
                    // The first fix after a start or reset only seeds mLatLng; there is no earlier
                    // point to measure from.
                    if (mLatLng != null) {
                        //计算运动了多少米，赋给全局变量
                        // Whole metres are added and the fractional part is carried over to the
                        // next segment, so a run of very short steps still adds up.
                        val segment = AMapUtils.calculateLineDistance(mLatLng, latLng) + runDistanceFraction
                        // Example: a 3.7 m step with 0.6 carried gives 4.3, so 4 metres are added
                        // and 0.3 is carried.
                        runDistance += segment.toInt()
                        runDistanceFraction = segment - segment.toInt()
                        binding.tvKm.text = StringUtil.meterToKilometre(runDistance)
                        binding.tvSpeed.text = StringUtil.getAVSpeed(runDistance, runTime)
                        // Fires once the distance has grown by more than 50 since the last
                        // checkpoint. The speed uses the fixed 50 m, not the actual gain. Example:
                        // from 0 to 53 m in 20 runTime units gives 50/20 = 2.5.
                        if (runDistance - curCalDistance > 50) {
                            //每五十米记录一次，下面开始统计速度
                            val segmentTime = runTime - curCalTime
                            val segmentSpeed: Float = 50f / segmentTime
                            if (segmentSpeed > curMaxSpeed) {
                                curMaxSpeed = segmentSpeed
                            }
                            if (curMinSpeed == 0f || segmentSpeed < curMinSpeed) {
                                curMinSpeed = segmentSpeed
                            }
                            curCalDistance = runDistance
                            curCalTime = runTime
                        }
                        binding.tvCalories.text = StringUtil.calculationCalories(runDistance)
                    }
                    mLatLng = latLng
                    latLngList.add(latLng)
                    // A new polyline holding the whole path so far is added on each fix; older
                    // ones stay until aMap.clear.
                    val polyline = aMap.addPolyline(
                        PolylineOptions()
                            .addAll(latLngList)
                            .width(10f)
                            .color(Color.GREEN)
                    )
                    polyline?.isGeodesic = true
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e(
                    "csTest", "定位失败," + aMapLocation.errorCode + ": "
                            + aMapLocation.errorInfo
                )
            }
        }
    }

    /**
     * btn_running starts a run, btn_stop ends it and uploads, and btn_keep resumes after a
     * hold-to-stop pause.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_running -> {
                binding.cvContent.visibility = View.VISIBLE
                TimerTaskUtils.startRunning()
                isRunning = true
                binding.btnRunning.visibility = View.GONE
                binding.btnStopRunning.visibility = View.VISIBLE
                runningRecordForm.playStartTime = TimeUtils.getTimeTamp()
                if (homeWorkTask?.gamesType == 2) {
                    // Clearing removes the green markers from initData; the location style and the
                    // check-in markers up to the current one are then drawn again.
                    aMap.clear()
                    showCurrentLocation()
                    showSignInPoint()
                }
            }
            R.id.btn_stop -> {
                TimerTaskUtils.stopRunning()
                isRunning = false
                runningRecordForm.playEndTime = TimeUtils.getTimeTamp()
                uploadRecord(null)
            }
            R.id.btn_keep -> {
                TimerTaskUtils.setRunning(true)
                isRunning = true
                binding.llStopRunning.visibility = View.GONE
                binding.btnStopRunning.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the accuracy circle by making its fill and border transparent, and uses a custom icon.
     * This style is applied again after each aMap.clear.
     */
    private fun showCurrentLocation() {
        val myLocationStyle = MyLocationStyle()
        //设置定位蓝点的Style
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(
            ContextCompat.getColor(
                APP.getContext(),
                R.color.transparency
            )
        )
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(
            ContextCompat.getColor(
                APP.getContext(),
                R.color.transparency
            )
        )
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.run))
        aMap.setMyLocationStyle(myLocationStyle)
    }

    /**
     * Draws every point from index 0 up to signInIndex in red, labelled index + 1. At a fresh
     * start signInIndex is 0, so only point 1 is drawn.
     */
    private fun showSignInPoint() {
        if (signInIndex >= 0) {
            for (index in 0..signInIndex) {
                aMap.addMarker(
                    MarkerOptions()
                        .position(signInPoints[index])
                        .icon(
                            BitmapDescriptorFactory.fromView(
                                getLocationIndexView(
                                    index + 1,
                                    false
                                )
                            )
                        )
                        .draggable(true)
                )
            }
        }
    }

    /**
     * Returning true uses up every event, so only the press-and-hold countdown controls this
     * button.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelCountDown.start()
            }
            MotionEvent.ACTION_UP -> {
                cancelCountDown.cancel()
            }
        }
        return true
    }

    /**
     * Fills runningRecordForm from the current run and posts it on the io scheduler, handling the
     * result on the main thread. Both success and failure hide the loading dialog, dismiss the
     * passed dialog if there is one, and call clearRecord.
     */
    private fun uploadRecord(signInDialogF: SignInDialogF?) {
        showLoadingDlg("上传中...")
        if (homeWorkTask?.gamesType == 2) {
            // Status is 2 when the target is the last point and 0 otherwise. With 3 points,
            // signInIndex 2 gives 3 == 3, so the status is 2.
            runningRecordForm.playStatus = if (signInPoints.size == signInIndex + 1) 2 else 0
            runningRecordForm.gamesType = 2
            runningRecordForm.trackPassList =
                LatLngFormatUtils.arrayToSignInString(signInPoints, signInIndex)
            runningRecordForm.infoTrackList = mInfoTrackList
        } else {
            runningRecordForm.playStatus = 2
            runningRecordForm.gamesType = 1
        }
        runningRecordForm.playDistance = runDistance
        runningRecordForm.playTime = runTime
        runningRecordForm.createTime = TimeUtils.getTimeTamp()
        // If no 50-metre segment was measured, the speed values fall back to the overall average,
        // distance / runTime.
        runningRecordForm.maxSpeed =
            if (curMaxSpeed > 0) curMaxSpeed else runDistance * 1.0f / runTime
        runningRecordForm.minSpeed =
            if (curMinSpeed > 0) curMinSpeed else runDistance * 1.0f / runTime
        runningRecordForm.aveSpeed = runDistance * 1.0f / runTime
        runningRecordForm.studentId = SPUtil.getBindingId()
        runningRecordForm.taskId = homeWorkTask?.id
        runningRecordForm.trackDotList = LatLngFormatUtils.arrayToString(latLngList)
        val authorization = APP.getRunTagApi()
        runningRecordService.uploadRecord(authorization, runningRecordForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A code of 0 shows a success toast; any other code shows the server's msg text.
                when (it.code) {
                    0 -> Toast.makeText(this, "跑步记录上传成功", Toast.LENGTH_SHORT).show()
                    else -> APP.showToast(it.msg)
                }
                hideLoadingDlg()
                signInDialogF?.dismiss()
                clearRecord()
            }) {
                hideLoadingDlg()
                signInDialogF?.dismiss()
                clearRecord()
                Log.e("csTest", "throwable:${it.message}")
                APP.showToast("跑步记录上传失败")
            }
    }

    /**
     * Returns the screen to its state before a run. The target goes back to the first point, and
     * the map is cleared and the location style applied again.
     */
    private fun clearRecord() {
        runDistance = 0
        runDistanceFraction = 0f
        curCalDistance = 0
        curCalTime = 0
        curMaxSpeed = 0f
        curMinSpeed = 0f
        TimerTaskUtils.stopRunning()
        binding.tvKm.text = "0.00"
        mLatLng = null
        signInIndex = 0
        latLngList.clear()
        if (signInPoints.isNotEmpty()) latLngPoint = signInPoints[0]
        mInfoTrackList.clear()
        binding.tvSpeed.text = "00'00''"
        binding.tvRunTime.text = "00:00:00"
        binding.tvCalories.text = "0"
        binding.cvContent.visibility = View.GONE
        binding.llStopRunning.visibility = View.GONE
        binding.btnStopRunning.visibility = View.GONE
        binding.btnRunning.visibility = View.VISIBLE
        aMap.clear()
        showCurrentLocation()
    }

    //定位点上显示数字
    private fun getLocationIndexView(index: Int, isSignIn: Boolean): View {
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.layout_view_location_index, binding.map, false)
        if (isSignIn) {
            view.findViewById<RelativeLayout>(R.id.parent)
                .setBackgroundResource(R.mipmap.icon_index_green)
        } else {
            view.findViewById<RelativeLayout>(R.id.parent)
                .setBackgroundResource(R.mipmap.icon_index_red)
        }
        view.findViewById<TextView>(R.id.tv_index).text = index.toString()
        return view
    }

    /**
     * Picks the wording by whether more points remain. With 3 points, signInIndex 1 gives 3 > 2,
     * so the first text is used; at signInIndex 2 the second text is used.
     */
    private fun showSignInDialog() {
        val signInDialogF = if (signInPoints.size > signInIndex + 1) {
            val content = resources.getString(R.string.sign_in_explain_one)
            val confirm = resources.getString(R.string.confirm_one)
            SignInDialogF.newInstance(content, confirm)
        } else {
            val content = resources.getString(R.string.sign_in_explain_two)
            val confirm = resources.getString(R.string.confirm_two)
            SignInDialogF.newInstance(content, confirm)
        }
        signInDialogF.setOnConfirmClickListener(object : SignInDialogF.OnConfirmClickListener {
            override fun onConfirmClick() {
                val intent = Intent(this@RunningActivity, FaceVerifyActivity::class.java)
                // The current target is passed as "lat,lng" for the verification screen.
                val trackDotList = "${latLngPoint?.latitude},${latLngPoint?.longitude}"
                intent.putExtra("capture_option", 1)
                intent.putExtra("trackDotList", trackDotList)
                intent.putExtra("taskId", homeWorkTask?.id)
                // Started from this screen with request code 10100, so the result reaches
                // onActivityResult after the dialog is dismissed.
                startActivityForResult(intent, 10100)
                signInDialogF.dismiss()
            }

            override fun onCancelClick() {
                signInDialogF.dismiss()
            }
        })
        signInDialogF.show(supportFragmentManager, "")
    }

    /**
     * Redraws the reached point in green with its number. If another point remains, it advances
     * signInIndex, draws the new target in red and resumes the run. At the last point it uploads
     * instead.
     */
    private fun updateNextSignIn() {
        aMap.addMarker(
            MarkerOptions()
                .position(latLngPoint)
                .icon(
                    BitmapDescriptorFactory.fromView(
                        getLocationIndexView(
                            signInIndex + 1,
                            true
                        )
                    )
                )
                .draggable(true)
        )
        // Example: with 3 points and signInIndex 0, 3 > 1, so the target becomes point 2 (index
        // 1).
        if (signInPoints.size > signInIndex + 1) {
            signInIndex += 1
            latLngPoint = signInPoints[signInIndex]
            aMap.addMarker(
                MarkerOptions()
                    .position(latLngPoint)
                    .icon(
                        BitmapDescriptorFactory.fromView(
                            getLocationIndexView(
                                signInIndex + 1,
                                false
                            )
                        )
                    )
                    .draggable(true)
            )
            TimerTaskUtils.setRunning(true)
            isRunning = true
        } else {
            uploadRecord(null)
        }
    }

    /**
     * While running, the back key only shows a toast; otherwise it closes the screen. Either way
     * the event is used up.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRunning) {
                APP.showToast("还在跑步")
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything other than RESULT_OK returns early, leaving the run paused at the same target.
        if (resultCode != RESULT_OK) return
        val uploadFileInfo = data?.getParcelableExtra<UploadFileInfo>("uploadFileInfo")
        Log.i(TAG, "uploadFileInfo--------------->: $uploadFileInfo")
        // When uploadFileInfo is present, its fields are copied into a TrackInfoForm; when it is
        // absent, nothing is added, but the flow still moves on to the next point.
        uploadFileInfo?.let {
            val trackInfoForm = TrackInfoForm()
            trackInfoForm.trackFaceFileName = it.fileUrl
            trackInfoForm.trackId = it.taskInfoId
            trackInfoForm.trackTime = it.trackTime
            trackInfoForm.trackDotList = it.trackDotList
            // Inserting at signInIndex puts each entry at its point's position, as long as earlier
            // points have entries.
            mInfoTrackList.add(signInIndex, trackInfoForm)
        }
        updateNextSignIn()
    }

}
