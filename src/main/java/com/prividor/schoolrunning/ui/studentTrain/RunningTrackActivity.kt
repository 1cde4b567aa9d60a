/*
 * Shows one finished run on an AMap map. It reads the run record and the speed limits from the
 * intent, marks the run as normal or abnormal, and fills the stat views. It then parses the
 * record's semicolon-separated point string, smooths the points, and draws start and end markers
 * plus an arrow-textured polyline. Numbered markers are added for the track entries and the answer
 * entries, and each marker stores its entry as its object. Tapping a marker opens TrackInfoDialogF
 * with that entry. initView must run before initData because initData draws on aMap, and the
 * MapView lifecycle is forwarded from each activity callback.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.bumptech.glide.Glide
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.QuestionInfoForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.bean.TrackInfoForm
import com.prividor.schoolrunning.dialog.TrackInfoDialogF
import com.prividor.schoolrunning.utils.PathSmoothTool
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunningTrackBinding

/**
 * The map click callbacks come from this class, but the info-window adapter installed in
 * addMarkerInfoWidow is a separate anonymous object.
 */
class RunningTrackActivity : BaseActivity(), AMap.OnMarkerClickListener,
    AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {
    private lateinit var binding: ActivityRunningTrackBinding
    /**
     * Stays null if the intent has no "record" extra, yet initData dereferences it with !! when
     * comparing speeds.
     */
    private var recordInfo: RunningRecordInfo? = null

    /**
     * Assigned in initView from the MapView, so it is only usable after initView has run.
     */
    private lateinit var aMap: AMap

    /**
     * onMarkerClick matches taps against this list, so the start and end markers never open a
     * dialog because they are never added to it.
     */
    private val mMarkerList = mutableListOf<Marker>()

    /***
     * 原始轨迹点集合
     */
    private var latLngList: MutableList<LatLng> = mutableListOf()

    /***
     * 用户数据轨迹集合
     */
    private var mInfoTrackList: MutableList<TrackInfoForm> = mutableListOf()

    /***
     * 答题数据轨迹集合
     */
    private var mInfoAnswerList: MutableList<QuestionInfoForm> = mutableListOf()

    /**
     * Built and configured in onCreate before initData, which needs it for removeNoisePoint.
     */
    private lateinit var pathSmoothTool: PathSmoothTool

    /***
     * 平滑后的路径点集合
     */
    private var smoothLatLngList: MutableList<LatLng> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunningTrackBinding.inflate(layoutInflater)
        // The MapView gets the saved state before setContentView and before initView reads
        // binding.map.map.
        binding.map.onCreate(savedInstanceState)
        setContentView(binding.root)

        pathSmoothTool = PathSmoothTool()
        //设置移动均值步长
        pathSmoothTool.setIntensity(3)
        //设置断路阈值
        pathSmoothTool.setThreshhold(1.5f);
        // Swapping these two calls would make initData touch the lateinit aMap before it is
        // assigned, which throws.
        initView()
        initData()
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

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // A missing speed extra defaults to 0f, so any recorded minSpeed passes the lower limit
        // and only a positive maxSpeed counts against the upper one.
        recordInfo = intent.getParcelableExtra("record")
        val targetMaxSpeed = intent.getFloatExtra("maxSpeed", 0f)
        val targetMinSpeed = intent.getFloatExtra("minSpeed", 0f)

        binding.nvTitle.setTitle("跑步轨迹", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        recordInfo?.let {
            binding.tvStartTime.text = TimeUtils.getTime(it.createTime)
        }

        // A run is abnormal if either recorded extreme is outside the limits. For example, with
        // limits of 5.0 and 1.0, a maxSpeed of 6.2 is abnormal, while a max of 4.0 with a min of
        // 1.5 is normal. Both speeds must be non-null.
        if (recordInfo?.maxSpeed!! > targetMaxSpeed || recordInfo!!.minSpeed!! < targetMinSpeed) {
            binding.tvWorkState.text = "非正常跑"
            binding.tvWorkState.setTextColor(resources.getColor(R.color.red_F44336))
        } else {
            binding.tvWorkState.text = "正常跑"
            binding.tvWorkState.setTextColor(resources.getColor(R.color.green_19CE20))
        }
        binding.tvTargetMaxSpeed.text = "${targetMaxSpeed}m/s"
        binding.tvTargetMinSpeed.text = "${targetMinSpeed}m/s"
        binding.tvAveSpeed.text = "${recordInfo?.aveSpeed}m/s"
        binding.tvMaxSpeed.text = "${recordInfo?.maxSpeed}m/s"
        binding.tvMinSpeed.text = "${recordInfo?.minSpeed}m/s"
        binding.tvCompleteDistance.text = "${recordInfo?.playDistance}m"
        binding.tvCompleteTime.text = "${recordInfo?.playTime}s"

        // Expects "lat,lng;lat,lng;". For example, "30.1,120.2;30.3,120.4;" splits into three
        // parts, the empty last part is skipped, and two points result. A part without a comma, or
        // with text that is not a number, throws.
        val trackList = recordInfo?.trackDotList?.split(";") ?: emptyList()
        for (trackPoint in trackList) {
            if (trackPoint != "") {
                val track = trackPoint.split(",")
                latLngList.add(LatLng(track[0].toDouble(), track[1].toDouble()))
            }
        }
        if (latLngList.isNotEmpty()) {
            // 平滑处理
            smoothLatLngList.clear()
            // From here on, the smoothed list rather than the raw points drives the markers, the
            // polyline and the camera. Indexing [0] and [size - 1] below relies on the returned
            // list having at least one point.
            smoothLatLngList = pathSmoothTool.removeNoisePoint(latLngList)

            aMap.addMarker(
                MarkerOptions()
                    .position(smoothLatLngList[0])
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start))
                    .draggable(true)
            )
            aMap.addMarker(
                MarkerOptions()
                    .position(smoothLatLngList[smoothLatLngList.size - 1])
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end))
                    .draggable(true)
            )

            // Every point gets the same arrow descriptor, and segment i uses texture index i, so
            // all segments show one arrow texture. Four points give four descriptors and the
            // indices 0 to 3.
            val bitmapDescriptorList: MutableList<BitmapDescriptor> = ArrayList()
            //通过BitmapDescriptorFactory以资源文件的方式创建BitmapDescriptor对象
            val descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_road_green_arrow)
            //每个点对应一个纹理
            for (point in smoothLatLngList) bitmapDescriptorList.add(descriptor)
            //每段使用对应下标的纹理
            val textureIndexs: MutableList<Int> = ArrayList()
            for (i in smoothLatLngList.indices) {
                textureIndexs.add(i)
            }
            //添加纹理折线
            val polyline = aMap.addPolyline(
                PolylineOptions()
                    .addAll(smoothLatLngList)
                    .width(15f)
                    .setCustomTextureList(bitmapDescriptorList)
                    .setCustomTextureIndex(textureIndexs)
                    .setUseTexture(true))
            // Geodesic segments follow the earth's curve between consecutive smoothed points.
            polyline?.isGeodesic = true

            // The camera centres on the smoothed start point at zoom 17.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(smoothLatLngList[0], 17f))

        }
        // mMarkerList holds only checkpoint markers. Each marker carries its own info entry as its
        // object, which onMarkerClick reads.
        if (mMarkerList.isNotEmpty()) {
            mMarkerList.clear()
        }
        // The label number comes from trackDotIndex plus one when that is present, otherwise from
        // the list position plus one. For example, trackDotIndex "0" gives "1", and a null index
        // at i = 2 gives "3". A trackDotIndex that is not numeric throws in parseInt.
        val trackInfoList = recordInfo?.infoTrackList
        trackInfoList?.let {
            mInfoTrackList.addAll(it)
            var index: Int
            Log.e(tag, "trackInfoList:$it")
            for (i in it.indices) {
                val trackDotList = it[i].trackDotList
                val indexTemp = it[i].trackDotIndex
                if (indexTemp != null) index = Integer.parseInt(indexTemp) + 1
                else index = i + 1

                // trackDotList here is a single "lat,lng" point. A null value passes this check
                // but then yields a null split, and a value without a comma gives one part, so
                // neither gets a marker.
                if (trackDotList != "") {
                    val latLng = trackDotList?.split(",")
                    if (latLng != null && latLng.size > 1) {
                        val marker = aMap.addMarker(
                            MarkerOptions()
                                .position(LatLng(latLng[0].toDouble(), latLng[1].toDouble()))
                                .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(index.toString(), true)))
                                .draggable(true)
                        )
                        // onMarkerClick reads this entry back with a safe cast to choose what to
                        // show in the dialog.
                        marker.`object` = it[i]
                        mMarkerList.add(marker)
                    }
                }
            }
        }

        // Answer entries use the same numbering and the same green icon as the track entries, and
        // they share mMarkerList. The two kinds are told apart only by the type of the marker's
        // object.
        val answerList = recordInfo?.infoAnswerList
        answerList?.let {
            mInfoAnswerList.addAll(it)
            var index: Int
            Log.e(tag, "infoAnswerList:$it")
            for (i in it.indices) {
                val trackDotList = it[i].trackDotList
                val indexTemp = it[i].trackDotIndex
                if (indexTemp != null) index = Integer.parseInt(indexTemp) + 1
                else index = i + 1
                if (trackDotList != "") {
                    val latLng = trackDotList?.split(",")
                    if (latLng != null && latLng.size > 1) {
                        val marker = aMap.addMarker(
                            MarkerOptions()
                                .position(LatLng(latLng[0].toDouble(), latLng[1].toDouble()))
                                .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(index.toString(), true)))
                                .draggable(true)
                        )
                        marker.`object` = it[i]
                        mMarkerList.add(marker)
                    }
                }
            }
        }
        // Listeners are attached after all markers exist.
        addMarkerInfoWidow()
    }

    /***
     * 设置信息窗口及地图、marker点击监听
     */
    private fun addMarkerInfoWidow() {
        //设置所有maker显示信息窗口
        aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            //显示包含有标题、内容的默认信息窗口
            override fun getInfoWindow(marker: Marker?): View? {
                // Returning null from both adapter methods leaves AMap to draw its default info
                // window from the marker's title and snippet.
                return null
            }

            //使用默认的信息窗口内容
            override fun getInfoContents(marker: Marker?): View? {
                return null
            }
        })

        //设置infowinodw点击监听
        aMap.setOnInfoWindowClickListener(this)
        //设置maker点击监听
        aMap.setOnMarkerClickListener(this)
        //设置地图点击监听
        aMap.setOnMapClickListener(this)
    }

    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    /**
     * 监听地图infowindow点击事件回调
     */
    override fun onInfoWindowClick(marker: Marker?) {
        marker?.let {
            Log.i(tag, "-------------------------" + marker.position)
        }
    }

    override fun onMapClick(latLng: LatLng?) {
        Log.e(tag, "onMapClick")
    }

    /**
     * Marker taps are filtered through mMarkerList, then checkInMethod decides which entry type to
     * expect. Returning false keeps the map's default marker-click handling as well as this
     * dialog.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker?.let {
            Log.e(tag, "${marker.position.latitude},${marker.position.longitude},${marker.title}")
            val index = mMarkerList.indexOf(marker)
            if (index != -1) {
                var dialog: TrackInfoDialogF? = null
                // With checkInMethod 2, only a marker holding a QuestionInfoForm opens a dialog.
                // If the tapped marker holds a track entry, the as? cast yields null, dialog stays
                // null and nothing is shown.
                if (recordInfo?.checkInMethod == 2) {
                    mInfoAnswerList.let {
                        val answerForm = marker.`object` as? QuestionInfoForm
                        if (it.isNotEmpty() && answerForm != null) {
                            dialog = TrackInfoDialogF
                                .newInstance(
                                    recordInfo!!.checkInMethod, marker.position.latitude.toString(),
                                    marker.position.longitude.toString(), null, answerForm
                                )
                        }
                    }
                } else {
                    mInfoTrackList.let {
                        // Any checkInMethod other than 2 takes this branch, which expects a
                        // TrackInfoForm on the marker.
                        val trackForm = marker.`object` as? TrackInfoForm
                        if (it.isNotEmpty() && trackForm != null) {
                            dialog =
                                TrackInfoDialogF
                                    .newInstance(
                                        recordInfo?.checkInMethod!!,
                                        marker.position.latitude.toString(),
                                        marker.position.longitude.toString(),
                                        trackForm, null
                                    )
                        }
                    }
                }

                // The dialog is shown only when one of the branches built it.
                dialog?.show(supportFragmentManager, "__trackInfoDialogF")
            }
        }
        return false
    }

    /**
     * Finds the track entry whose "lat,lng" parses to exactly the marker's coordinates, using
     * double equality. It fills the latitude, longitude and check-in time views from that entry.
     * If several entries match, the last one's text remains. The face image loads only when
     * trackFaceFileName passes StringUtil.isURL.
     */
    fun render(marker: Marker, view: View) {
        val iv_head: ImageView = view.findViewById(R.id.iv_head)
        val tv_latitude: TextView = view.findViewById(R.id.tv_latitude)
        val tv_longitude: TextView = view.findViewById(R.id.tv_longitude)
        val tv_trackTime: TextView = view.findViewById(R.id.tv_trackTime)

        for (trackInfo in mInfoTrackList) {
            val trackDotList = trackInfo.trackDotList
            if (trackDotList != "") {
                val latLng = trackDotList?.split(",")
                if (latLng != null && latLng.size > 1) {
                    if (marker.position.latitude == latLng[0].toDouble() && marker.position.longitude == latLng[1].toDouble()) {
                        if (StringUtil.isURL(trackInfo.trackFaceFileName)) {
                            //显示图片
                            Glide.with(this)
                                .load(trackInfo.trackFaceFileName)
                                .centerCrop()
                                .error(R.mipmap.head)
                                .transform(GlideCircleTransform(this))
                                .into(iv_head)
                        }
                        tv_latitude.text = "纬     度：${marker.position.latitude}"
                        tv_longitude.text = "经     度：${marker.position.longitude}"
                        tv_trackTime.text = "打卡时间：${trackInfo.trackTime}"
                    }
                }
            }
        }
    }

    // ========================================== 以下是初始化地图相关的内容 =============================================
    private fun initView() {
        // The AMap privacy display and consent flags are set before the map or location features
        // are used.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        binding.map.getMap().getUiSettings().setZoomControlsEnabled(false);
        aMap = binding.map.map

        //定位小蓝点样式
        aMap.isMyLocationEnabled = true//显示我的位置
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.radiusFillColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.strokeColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.showMyLocation(false)
        aMap.myLocationStyle = myLocationStyle
    }

    /**
     * Builds a numbered badge view that BitmapDescriptorFactory.fromView turns into a marker icon.
     * It is inflated against binding.map without attaching, only so that layout parameters
     * resolve. isSignIn picks the green or red background, and every caller here passes true.
     */
    private fun getLocationIndexView(index: String, isSignIn: Boolean): View {
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_view_location_index, binding.map, false)

        if (isSignIn) {
            view.findViewById<RelativeLayout>(R.id.parent).setBackgroundResource(R.mipmap.icon_index_green)
        } else {
            view.findViewById<RelativeLayout>(R.id.parent).setBackgroundResource(R.mipmap.icon_index_red)
        }
        view.findViewById<TextView>(R.id.tv_index).text = index
        return view
    }

}
