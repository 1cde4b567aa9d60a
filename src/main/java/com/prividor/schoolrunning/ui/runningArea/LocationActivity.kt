/*
 * Lets the user place an ordered list of check-in points on an AMap map and save them as a running
 * area. The camera centre works as the cursor: each camera move redraws numbered markers for the
 * stored points plus a centre marker, and tapping tv_location_point adds that centre to
 * mLatLngList. Location fixes arrive through the LocationSource pair activate/onLocationChanged,
 * and the map is recentred only while show is false. Saving needs at least two points, gathers
 * names and ids in SaveRunningAreaDialogF, then posts a RunningArea through RxJava and finishes
 * with RESULT_OK on code 0.
 */
package com.prividor.schoolrunning.ui.runningArea

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.schoolrunning.dialog.SaveRunningAreaDialogF
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningAreaService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityLocationBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The activity itself is the map's location source, the location client's listener, the camera
 * listener and the click handler for the three buttons, all registered in initView and activate.
 */
class LocationActivity : BaseActivity(), LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, View.OnClickListener {

    private lateinit var aMap: AMap
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Holds the current camera target and is assigned only in onCameraChange, so click handling
     * checks isInitialized before reading it.
     */
    private lateinit var mLatLng: LatLng
    /**
     * Last error-free location fix, updated on every good fix and used by the current-location
     * button.
     */
    private var mPreLatLng: LatLng? = null
    /**
     * False until a fix has been forwarded to the map and centred on; the current-location button
     * sets it back to false.
     */
    private var show = false
    /**
     * Points in tap order; a point's list position plus one is the number drawn on its marker.
     */
    private var mLatLngList: MutableList<LatLng> = mutableListOf()
    private lateinit var binding: ActivityLocationBinding
    private var saveRunningAreaDialogF: SaveRunningAreaDialogF? = null
    private val runningAreaService = ServiceFactory.newService(RunningAreaService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationBinding.inflate(layoutInflater)
        // The MapView must get onCreate with the saved state before its map is read, and the
        // lifecycle methods below forward to it in the same way.
        binding.map.onCreate(savedInstanceState)
        aMap = binding.map.map
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
    }

    private fun initView() {
        binding.nvTitle.setTitle("打卡点定位", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.nvTitle.setRightBtn("保存跑区", resources.getColor(R.color.white)) {
            // A running area needs at least two points, so the dialog never opens with fewer.
            if (mLatLngList.size < 2) {
                APP.showToast("打卡点不能少于2个")
                return@setRightBtn
            }
            showSaveRunningAreaDialog()
        }
        binding.tvLocationPoint.setOnClickListener(this)
        binding.ivClearLocation.setOnClickListener(this)
        binding.ivCurrentLocation.setOnClickListener(this)
        // These privacy calls run before isMyLocationEnabled below, which makes the map call
        // activate and build the location client.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        aMap.setLocationSource(this)
        aMap.setOnCameraChangeListener(this)
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.isMyLocationEnabled = true
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.radiusFillColor(
                ContextCompat.getColor(
                        APP.getContext(),
                        R.color.transparency
                )
        ) //定位点蓝色圈圈透明
        myLocationStyle.strokeColor(
                ContextCompat.getColor(
                        APP.getContext(),
                        R.color.transparency
                )
        ) //定位原始蓝色圈圈透明
        // The default blue dot is hidden, so the only position marker is the one that
        // onCameraChange draws at the camera centre.
        myLocationStyle.showMyLocation(false) //不显示定位蓝点
        aMap.myLocationStyle = myLocationStyle
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19f))
    }

    /**
     * 显示保存跑区dialog
     */
    private fun showSaveRunningAreaDialog() {
        // A new dialog is built on every save tap, and the reference is kept so the success path
        // can dismiss it.
        saveRunningAreaDialogF = SaveRunningAreaDialogF.newInstance(null)
        saveRunningAreaDialogF?.setOnConfirmClickListener(object : SaveRunningAreaDialogF.OnConfirmClickListener {
            override fun onConfirmClick(
                    runningAreaName: String,
                    schoolId: String,
                    collegeId: String,
                    classId: String
            ) {
                saveRunningArea(runningAreaName, schoolId, collegeId, classId)
            }
        })
        saveRunningAreaDialogF?.show(supportFragmentManager, "")
    }

    /**
     * 保存跑区
     */
    private fun saveRunningArea(
            runningAreaName: String,
            schoolId: String,
            collegeId: String,
            classId: String
    ) {
        showLoadingDlg("正在保存...")
        // Builds "lat,lng;" for each point, so two points give "30.1,120.2;30.3,120.4;" before the
        // trailing semicolon is removed.
        val stringBuilder = StringBuilder()
        for (latLng in mLatLngList) {
            stringBuilder.append(latLng.latitude).append(",").append(latLng.longitude).append(";")
        }
        var checkInPointList = stringBuilder.toString()
        // The check keeps substring from running with a length of -1 when the list is empty.
        if (checkInPointList != "") {
            checkInPointList = checkInPointList.substring(0, checkInPointList.length - 1)
        }
        val area = RunningArea()
        area.runningAreaName = runningAreaName
        area.checkInPointList = checkInPointList
        area.schoolId = schoolId
        area.collegeId = collegeId
        area.classesId = classId
        // The request runs on the IO scheduler and its results arrive on the main thread, because
        // both callbacks touch the UI.
        runningAreaService.save(APP.getRunTagApi(), area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoadingDlg()
                    // Only code 0 counts as success. On any other code the message and code are
                    // shown, and the dialog stays open so the user can retry.
                    if (it.code == 0) {
                        APP.showToast("保存成功")
                        saveRunningAreaDialogF?.dismiss()
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        APP.showToast("保存异常：${it.msg}\n状态码：${it.code}")
                    }
                }, {
                    // Reached on transport or parsing errors, where the response carries no code.
                    APP.showToast("保存失败!")
                    hideLoadingDlg()
                })
    }

    /**
     * Keeps the map's listener, and creates and starts a continuous high-accuracy client only if
     * none exists, so a repeated activate does not start a second client.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mLocationOption!!.isOnceLocation = false
            mLocationOption!!.isOnceLocationLatest = false
            //设置定位监听
            mLocationClient!!.setLocationListener(this)
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationClient!!.setLocationOption(mLocationOption)
            mLocationClient!!.startLocation()
        }
    }

    /**
     * Stops and destroys the client and clears the reference, so the next activate builds a new
     * one.
     */
    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    /**
     * Updates are dropped while deactivated or when errorCode is non-zero. mPreLatLng follows
     * every good fix, but the map gets the fix and recentres only once per reset of show.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                val currentLatLng = LatLng(amapLocation.latitude, amapLocation.longitude)
                mPreLatLng = currentLatLng
                if (!show) {
                    Log.d(getTAG(), "location changed")
                    mListener!!.onLocationChanged(amapLocation)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng))
                    show = true
                }
            }
        }
    }

    /**
     * Called repeatedly while the camera moves. Clearing and redrawing keeps a single centre
     * marker; with three stored points it draws markers labelled 1, 2 and 3 plus the centre
     * marker.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        aMap.clear()
        for ((index, latLng) in mLatLngList.withIndex()) {
            aMap.addMarker(
                    MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(index + 1)))
                            .draggable(true)
            )
        }
        mLatLng = cameraPosition.target
        aMap.addMarker(
                MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)).draggable(true)
        )
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {

    }

    /**
     * Adding a point numbers its marker with the new list size, so the third point shows 3.
     * Clearing removes every point and marker but puts back the centre marker. Current location
     * moves straight to the last fix and lets the next fix recentre again.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tv_location_point) {
            if (!::mLatLng.isInitialized) {
                APP.showToast("打卡点初始化失败，请移动地图定位打卡点")
                return
            }
            mLatLngList.add(mLatLng)
            aMap.addMarker(
                    MarkerOptions()
                            .position(mLatLng)
                            .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(mLatLngList.size)))
                            .draggable(true)
            )
        } else if (view.id == R.id.iv_clear_location) {
            mLatLngList.clear()
            aMap.clear()
            if (::mLatLng.isInitialized) aMap.addMarker(
                    MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)).draggable(true)
            )
        } else if (view.id == R.id.iv_current_location) {
            show = false
            mPreLatLng?.let { this.aMap.moveCamera(CameraUpdateFactory.changeLatLng(it)) }
        }
    }

    /**
     * 获取点坐标点的index标记View
     */
    private fun getLocationIndexView(index: Int): View {
        val inflater = LayoutInflater.from(this)
        // Inflated with the MapView as parent only for layout parameters and not attached (false);
        // BitmapDescriptorFactory.fromView turns the returned view into the marker icon.
        val view = inflater.inflate(
                R.layout.layout_view_location_index,
                binding.map,
                false
        )
        val tvIndex = view.findViewById<TextView>(R.id.tv_index)
        tvIndex.text = index.toString()
        return view
    }

}
