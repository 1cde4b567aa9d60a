/*
 * Shows one school's name, contact and address, with a map centred on it and the straight-line
 * distance from the device. onCreate reads the school from the intent, then initView fills the
 * text views, marks the school on the map and enables my-location, which makes the map call
 * activate. activate starts a single high-accuracy AMap fix, and its result arrives in
 * onLocationChanged, where the distance in kilometres is written to tvDistance. The MapView
 * follows the activity through forwarded lifecycle calls, and onDestroy calls deactivate to stop
 * and release the location client.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.SchoolInfo
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivitySchoolDetailBinding

class SchoolDetailActivity : BaseActivity(), LocationSource, AMapLocationListener {
    lateinit var binding: ActivitySchoolDetailBinding

    /**
     * onCreate sets this from the "school" extra that actionStart puts in the intent, which a
     * screen the system restores still carries. initView and location callbacks both read it.
     */
    private lateinit var school: SchoolInfo

    companion object {
        fun actionStart(context: Context, data: SchoolInfo) {
            val intent = Intent(context, SchoolDetailActivity::class.java)
            intent.putExtra("school", data)
            context.startActivity(intent)
        }
    }

    /**
     * Needs school to be set first, and assigns aMap, which the rest of this method uses.
     */
    private fun initView() {
        binding.nvTitle.setTitle(school.schoolName, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        binding.tvSchoolName.text = school.schoolName
        binding.tvContact.text = school.contact
        binding.tvSchoolAddress.text = school.address

        aMap = binding.map.map
        // The privacy flags are set before isMyLocationEnabled below, because enabling it makes
        // the map call activate, which constructs the AMapLocationClient.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        //设置定位监听
        aMap.setLocationSource(this)
        //移动镜头到学校位置
        val location = LatLng(school.latitude, school.longitude)  // 位置信息
        // Target is the school, with zoom 15, tilt 0 and bearing 30 degrees.
        val update =
            CameraUpdateFactory.newCameraPosition(CameraPosition(location, 15f, 0f, 30f))
        aMap.moveCamera(update)
        // 定位点(Marker)
        val markerOption = MarkerOptions()
        markerOption.position(location)
            .icon(
                BitmapDescriptorFactory.fromResource(
                    R.mipmap.ic_location
                )
            )
            .draggable(true)
        aMap.addMarker(markerOption)
        binding.map.map.uiSettings.isZoomControlsEnabled = false
        // From here the map calls activate on this LocationSource, which starts the one-shot fix.
        aMap.isMyLocationEnabled = true
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.radiusFillColor(
            ContextCompat.getColor(
                APP.getContext(),
                R.color.transparency
            )
        )
        myLocationStyle.strokeColor(
            ContextCompat.getColor(
                APP.getContext(),
                R.color.transparency
            )
        )
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(
                R.mipmap.run
            )
        )
        myLocationStyle.showMyLocation(false)

        myLocationStyle.myLocationType(0)
        aMap.myLocationStyle = myLocationStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySchoolDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The MapView needs onCreate with the saved state before initView reads its map.
        binding.map.onCreate(savedInstanceState)

        // The !! throws if the activity is started without the "school" extra, so open it through
        // actionStart.
        school = intent.getParcelableExtra("school")!!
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
        binding.map.onSaveInstanceState(outState);
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.map.onDestroy()
        // Stops and releases the location client and clears mListener, so a fix that arrives late
        // is ignored.
        deactivate()
    }

    /**
     * Assigned in initView from the MapView.
     */
    private lateinit var aMap: AMap
    /**
     * Set by activate and cleared by deactivate; onLocationChanged does nothing while it is null.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Builds the client only when none exists, so a repeat call just swaps the listener.
     * setOnceLocation(true) asks for a single fix, so the distance is computed once per client.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //单次定位
            mLocationOption?.setOnceLocation(true)
            //设置定位监听
            mLocationClient?.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置定位参数
            mLocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient?.startLocation()
        }
    }

    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient?.stopLocation()
            mLocationClient?.onDestroy()
        }
        mLocationClient = null
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (mListener != null && aMapLocation != null) {
            // An errorCode of 0 is the success case; any other code is only logged, and the
            // distance text is left as it was.
            if (aMapLocation != null && aMapLocation.errorCode == 0) {
                mListener?.onLocationChanged(aMapLocation) // 显示系统小蓝点
                Log.e("csTest", "latitude:${aMapLocation.latitude}, longitude:${aMapLocation.longitude}")
                val startLatLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                val endLatLng = LatLng(school.latitude, school.longitude)
                Log.e(TAG, "latitude:${school.latitude}, longitude:${school.longitude}")
                // calculateLineDistance gives straight-line metres, and dividing by 1000 gives
                // kilometres. For example, 2350 m becomes 2.35, shown unrounded through toString.
                val distance: Float = AMapUtils.calculateLineDistance(startLatLng, endLatLng) / 1000
                binding.tvDistance.text = distance.toString()
            } else {
                val errText = "定位失败," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                Log.e("csTest", errText)
            }
        }
    }
}
