/*
 * Shows the route of one finished run on a map, with the run's statistics, and lets the user share
 * it as an image. Everything comes from the host RunDetailActivity's recordInfo:
 * initViewsAndEvents fills the statistics, parses the track string into points, smooths them,
 * draws start and end markers and the route line, and then adds a numbered marker for each
 * check-in or answer entry. Each numbered marker keeps its entry as its object and sits in
 * mMarkerList, which onMarkerClick uses to open a detail dialog. showShareView captures the map
 * asynchronously, combines it with the statistics panel into one bitmap, saves it and passes the
 * file to the system share sheet.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.bumptech.glide.Glide
import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.QuestionInfoForm
import com.prividor.schoolrunning.bean.TrackInfoForm
import com.prividor.schoolrunning.dialog.TrackInfoDialogF
import com.prividor.schoolrunning.utils.BitmapUtils
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.PathSmoothTool
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentRunDetailMapBinding
import java.io.File
import java.text.DecimalFormat

/**
 * The fragment registers itself with the map as the marker, map and info window click listener in
 * addMarkerInfoWidow.
 */
class RunDetailTrackFragment : BaseFragment(), AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter{
    private lateinit var binding: FragmentRunDetailMapBinding
    private lateinit var infoWindow: View
    /**
     * Set in onAttach from the attaching context; every read of recordInfo goes through it.
     */
    private lateinit var mRunDetailActivity: RunDetailActivity
    /**
     * Holds only the numbered check-in and answer markers, not the start and end markers, so a
     * click on those two finds no index.
     */
    private val mMarkerList: MutableList<Marker> = ArrayList()
    /**
     * Raw points parsed from recordInfo.trackDotList, in recorded order, before smoothing.
     */
    private var latLngList: MutableList<LatLng> = ArrayList()
    private var mInfoTrackList: MutableList<TrackInfoForm> = ArrayList()
    private var mInfoAnswerList: MutableList<QuestionInfoForm> = ArrayList()

    //smtool对点进行平滑处理
    private lateinit var pathSmoothTool: PathSmoothTool
    /**
     * Replaced by the output of removeNoisePoint; the start marker uses its first point and the
     * end marker its last.
     */
    private var smoothLatLngList: MutableList<LatLng> = ArrayList()
    /**
     * Two fixed decimals for calories, for example 123.456 becomes "123.46".
     */
    private val decimalFormat = DecimalFormat("0.00")


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be RunDetailActivity; any other host makes it throw
        // ClassCastException.
        mRunDetailActivity = context as RunDetailActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the binding only while aMap is still uninitialized; once initView has set aMap,
        // a later onCreate keeps the existing binding and map view.
        if (!(::aMap.isInitialized)) { binding = FragmentRunDetailMapBinding.inflate(layoutInflater)}
        // MapView must receive each lifecycle call from its owner; this line and the overrides
        // below forward onCreate, onResume, onPause, onSaveInstanceState and onDestroy.
        binding.map.onCreate(savedInstanceState)
    }

    override fun onResume() { super.onResume(); binding.map.onResume() }
    override fun onPause() { super.onPause(); binding.map.onPause() }
    override fun onSaveInstanceState(outState: Bundle) { super.onSaveInstanceState(outState); binding.map.onSaveInstanceState(outState) }
    override fun onDestroy() { super.onDestroy(); binding.map.onDestroy() }
    override fun getContentView() = binding.root


    override fun initViewsAndEvents() {
        // The smoothing tool must exist before the track is processed further down in this method.
        pathSmoothTool = PathSmoothTool()
        pathSmoothTool.setIntensity(4)

        // initView assigns aMap, so it must run before any marker or polyline is added below.
        initView()

        // The llApp block stays hidden on screen and is shown only while showShareView takes its
        // capture.
        binding.llApp.visibility = View.GONE
        binding.tvUsername.text = SPUtil.getNickName().toString()
        // A URL avatar is loaded as a circle with a default head on error; otherwise the stored
        // sex picks a local icon, 1 male, 2 female, anything else the default head.
        if(StringUtil.isURL(SPUtil.getAvatar())) {
            Glide.with(this).load(SPUtil.getAvatar()).centerCrop().error(R.mipmap.head).transform(GlideCircleTransform(activity)).into(binding.ivHead)
        }
        else {
            when (SPUtil.getUserSex()) {
                1 -> { binding.ivHead.setImageResource(R.mipmap.ic_male)}
                2 -> { binding.ivHead.setImageResource(R.mipmap.ic_femal)}
                else -> { binding.ivHead.setImageResource(R.mipmap.head) }
            }
        }

        /**完成里程: 跑步距离*/
        binding.tvCompleteDistance.text = mRunDetailActivity.recordInfo?.let { StringUtil.meterToKilometre(it.playDistance.toInt()) }
        /**开始时间: 开始时间*/
        binding.tvStartTime.text = mRunDetailActivity.recordInfo?.playStartTime?.let { TimeUtils.getTimeTampYMDHM(TimeUtils.getDateMills2(it)) }
        /**平均配速: 平均配速*/
        binding.tvAveConfigSpeed.text = mRunDetailActivity.recordInfo?.let { StringUtil.getMinuteSpeed(it.configSpeedTotal) }
        /**最高速度: 最大速度*/
        binding.tvMaxSpeed.text = mRunDetailActivity.recordInfo?.let { StringUtil.getSpeed(it.maxSpeed) }
        /**最低速度: 最小速度*/
        binding.tvMinSpeed.text = mRunDetailActivity.recordInfo?.let { StringUtil.getSpeed(it.minSpeed) }
        /**完成时间: 跑步时间*/
        binding.tvCompleteTime.text = mRunDetailActivity.recordInfo?.let { CommonUtils.secToTime(it.playTime) }
        /**卡路里: 卡路里*/
        binding.tvCalories.text = decimalFormat.format(mRunDetailActivity.recordInfo?.caloriesBurnedTotal)

        // The track string holds "latitude,longitude" pairs separated by semicolons; a trailing
        // semicolon leaves an empty piece, which the check below skips. For example
        // "30.1,120.2;30.3,120.4;" yields two points.
        val trackDotLists: List<String>? = mRunDetailActivity.recordInfo?.trackDotList?.split(";")
        if(trackDotLists != null){
            for(i in trackDotLists.indices){
                if(trackDotLists[i]!="") {
                    val list: List<String> = trackDotLists[i].split(",")
                    // The first value is used as latitude and the second as longitude.
                    latLngList.add(LatLng(list[0].toDouble(), list[1].toDouble()))
                }
            }
        }
        // With no parsed points, no start, end or route is drawn and the camera keeps its
        // position.
        if(latLngList.isNotEmpty()){
            //对轨迹点进行平滑处理
            smoothLatLngList.clear()
            smoothLatLngList = pathSmoothTool.removeNoisePoint(latLngList)

            /**开始跑步-标签*/
            aMap.addMarker(MarkerOptions().position(smoothLatLngList[0]).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)).draggable(true))
            /**结束跑步-标签*/
            aMap.addMarker(MarkerOptions().position(smoothLatLngList[smoothLatLngList.size-1]).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)).draggable(true))
            /**轨迹连线*/
            aMap.addPolyline(PolylineOptions().addAll(smoothLatLngList).width(25f).setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_road_green_arrow)))?.isGeodesic = true
            // Moves the camera so the whole smoothed route fits, with 200 pixels of padding.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(smoothLatLngList), 200))
        }

        // mMarkerList is filled in order, check-in markers first and then answer markers.
        // Each marker carries its own info entry as its object, which onMarkerClick reads.
        mMarkerList.clear()
        /*自动打卡信息*/
        if(mRunDetailActivity.recordInfo?.infoTrackList != null) {
            // Entries are copied into mInfoTrackList, which onMarkerClick checks and render
            // searches.
            val trackInfoList: List<TrackInfoForm>? = mRunDetailActivity.recordInfo!!.infoTrackList
            if (trackInfoList != null) {mInfoTrackList.addAll(trackInfoList)}
            Log.e(TAG, "trackInfoList:"+trackInfoList)
            if (trackInfoList != null) {
                for(i in trackInfoList.indices){
                    val trackDotList = trackInfoList[i].trackDotList
                    val trackDotIndex = trackInfoList[i].trackDotIndex
                    // The label is the entry's trackDotIndex plus one when present, else its list
                    // position plus one; trackDotIndex 4 gives "5", and a null index on the first
                    // entry gives "1".
                    var index = i+1
                    if(trackDotIndex != null){ index = trackDotIndex.toInt()+1 }

                    // An entry gets a marker only when its coordinate string splits into at least
                    // two parts, latitude first.
                    if(trackDotList!=""){
                        val list = trackDotList?.split(",")
                        if (list != null) {
                            if(list.size > 1) {
                                val markerOptions = MarkerOptions()
                                        .position(LatLng(list[0].toDouble(), list[1].toDouble()))
                                        .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(index.toString(), true)))
                                        .draggable(true)
                                val marker = aMap.addMarker(markerOptions)
                                // The entry itself becomes the marker's object, so a click can
                                // read it back without a lookup.
                                marker.`object` = trackInfoList[i]
                                mMarkerList.add(marker)
                            }
                        }
                    }
                }
            }
        }
        /*答题信息*/
        if(mRunDetailActivity.recordInfo?.infoAnswerList != null){
            // Same steps as the check-in loop above, but each marker carries a QuestionInfoForm
            // and entries go to mInfoAnswerList.
            val infoAnswerList = mRunDetailActivity.recordInfo!!.infoAnswerList
            if (infoAnswerList != null) {mInfoAnswerList.addAll(infoAnswerList)}
            Log.e(TAG, "infoAnswerList:"+infoAnswerList)
            if (infoAnswerList != null) {
                for(i in infoAnswerList.indices){
                    val trackDotList = infoAnswerList[i].trackDotList
                    val trackDotIndex = infoAnswerList[i].trackDotIndex
                    var index = i+1
                    if(trackDotIndex != null){index = trackDotIndex.toInt()+1}
                    if(trackDotList!=""){
                        val list = trackDotList?.split(",")
                        if (list != null) {
                            if(list.size >1){
                                val markerOptions = MarkerOptions()
                                        .position(LatLng(list[0].toDouble(), list[1].toDouble()))
                                        .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(index.toString(), true)))
                                        .draggable(true)
                                val marker =  aMap.addMarker(markerOptions)
                                marker.`object` = infoAnswerList[i]
                                mMarkerList.add(marker)
                            }
                        }
                    }
                }
            }
        }

        // Registers the click listeners only after all markers exist.
        addMarkerInfoWidow()
    }

    /**
     * Builds the smallest box containing every point; a null list gives whatever an empty builder
     * builds.
     */
    private fun getBounds(pointlist: List<LatLng>?): LatLngBounds? {
        val b = LatLngBounds.builder()
        if (pointlist == null) {
            return b.build()
        }
        for (i in pointlist.indices) {
            val p = pointlist[i]
            b.include(p)
        }
        return b.build()
    }

    private fun addMarkerInfoWidow() {
        // Inflated here so infoWindow is set before the adapter below can be asked for a window.
        infoWindow = LayoutInflater.from(activity).inflate(R.layout.custom_info_window, null)
        /* 设置当前地图的InfoWindow各种事件的监听器 */
        aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter{
            override fun getInfoWindow(marker: Marker?): View? {
                if (!(::infoWindow.isInitialized)) {
                    throw UninitializedPropertyAccessException("lateinit property infoWindow has not been initialized")
                }
                // Returning null from both adapter methods leaves the map's default info window in
                // use.
                return null
            }

            override fun getInfoContents(marker: Marker?): View? {
                return null
            }
        })

        // The fragment itself handles info window, marker and map clicks.
        aMap.setOnInfoWindowClickListener(this)
        aMap.setOnMarkerClickListener(this)
        aMap.setOnMapClickListener(this)
    }

    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View? {
        if (!(::infoWindow.isInitialized)) {
            throw UninitializedPropertyAccessException("lateinit property infoWindow has not been initialized")
        }
        return null
    }

    /**
     * Only logs the position of the marker whose info window was clicked.
     */
    override fun onInfoWindowClick(marker: Marker?) {
        if (marker != null) {
            Log.i(TAG, "-------------------------"+marker.position)
        }
    }

    override fun onMapClick(latLng: LatLng) {
        Log.e(TAG, "onMapClick")
    }

    /**
     * Finds the clicked marker in mMarkerList; start and end markers give -1 and open nothing.
     * recordInfo's checkInMethod of 2 expects a QuestionInfoForm object, any other value a
     * TrackInfoForm. The safe casts leave dialog null when the object is of the other type, and
     * then nothing is shown.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null) {
            Log.e(TAG, marker.position.latitude.toString() + "," + marker.position.longitude.toString() +","+marker.title)
            val index = mMarkerList.indexOf(marker)
            var dialog: TrackInfoDialogF? = null
            if(index != -1) {
                if(mRunDetailActivity.recordInfo?.checkInMethod == 2){
                    val answerForm = marker.`object` as? QuestionInfoForm
                    if(mInfoAnswerList.isNotEmpty() && answerForm != null){
                        dialog = TrackInfoDialogF.newInstance(mRunDetailActivity.recordInfo!!.checkInMethod,marker.position.latitude.toString() ,marker.position.longitude.toString(),null, answerForm)
                    }
                }else{
                    val trackForm = marker.`object` as? TrackInfoForm
                    if(mInfoTrackList.isNotEmpty() && trackForm != null){
                        dialog = TrackInfoDialogF.newInstance(mRunDetailActivity.recordInfo!!.checkInMethod,marker.position.latitude.toString() ,marker.position.longitude.toString(),trackForm,null)
                    }
                }
                // The dialog is shown only while the fragment has an activity to supply a fragment
                // manager.
                activity?.let { dialog?.show(it.supportFragmentManager, "__trackInfoDialogF") }
            }
        }
        // Returning false leaves the map's default marker click handling in place after the dialog
        // is opened.
        return false
    }

    /**
     * Fills the given view for a marker by searching mInfoTrackList for an entry whose parsed
     * coordinates equal the marker position exactly, as doubles. Every matching entry writes the
     * same views, so the last match wins; a marker with no match leaves the views unchanged. The
     * head image loads only when trackFaceFileName is a URL.
     */
    fun render(marker: Marker, view: View) {
        val iv_head = view.findViewById<View>(R.id.iv_head) as ImageView
        val tv_latitude = view.findViewById<View>(R.id.tv_latitude) as TextView
        val tv_longitude = view.findViewById<View>(R.id.tv_longitude) as TextView
        val tv_trackTime = view.findViewById<View>(R.id.tv_trackTime) as TextView

        for(i in mInfoTrackList.indices){
            val trackDotList = mInfoTrackList[i].trackDotList
            if(trackDotList != ""){
                val list = trackDotList?.split(",")
                if(list != null){
                    if(list.size > 1){
                        if(marker.position.latitude ==  list[0]?.toDouble() && marker.position.longitude == list[1]?.toDouble()){
                            val trackInfo = mInfoTrackList[i]
                            if(StringUtil.isURL(trackInfo.trackFaceFileName)) { Glide.with(this).load(trackInfo.trackFaceFileName).centerCrop().error(R.mipmap.head).transform(GlideCircleTransform(activity)).into(iv_head)  }
                            tv_latitude.text = "纬     度："+marker.position.latitude
                            tv_longitude.text = "经     度："+marker.position.longitude
                            tv_trackTime.text = "打卡时间："+trackInfo.trackTime
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // The privacy calls are made before the map's location layer is turned on below.
        AMapLocationClient.updatePrivacyShow(activity,true,true)
        AMapLocationClient.updatePrivacyAgree(activity, true)
        /* 设置地图Zoom控件显示与隐藏 */
        binding.map.map.uiSettings.isZoomControlsEnabled = false
        aMap = binding.map.map
        // The location layer is enabled, but the style below hides the own position dot and makes
        // its accuracy circle transparent.
        aMap.isMyLocationEnabled = true
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.radiusFillColor(ContextCompat.getColor(APP.context, R.color.transparency))
        myLocationStyle.strokeColor(ContextCompat.getColor(APP.context, R.color.transparency))
        myLocationStyle.showMyLocation(false)
        aMap.setMyLocationStyle(myLocationStyle)
    }

    /**
     * Inflates a numbered badge for use as a marker icon; isSignIn picks the green background when
     * true and the red one when false, and both callers here pass true.
     */
    private fun getLocationIndexView(index: String, isSignIn: Boolean): View {
        // Inflated against the map view with attach set to false, so layout parameters apply
        // without adding the badge to the map view.
        val infoView = LayoutInflater.from(activity).inflate(R.layout.layout_view_location_index, binding.map, false)
        if(isSignIn){
            infoView.findViewById<RelativeLayout>(R.id.parent).setBackgroundResource(R.mipmap.icon_index_green)
        }else{
            infoView.findViewById<RelativeLayout>(R.id.parent).setBackgroundResource(R.mipmap.icon_index_red)
        }
        val tv_index: TextView = infoView.findViewById(R.id.tv_index)
        tv_index.text = index
        return infoView
    }

    /**
     * Assigned in initView; onCreate and showShareView check isInitialized before relying on it.
     */
    private lateinit var aMap: AMap

    override fun lazyLoad() {}

    /**
     * Shows the loading dialog and the llApp block, then asks the map for a screenshot. Inside the
     * two-argument callback, a null bitmap or a failed save hides llApp and the loading dialog and
     * stops; otherwise llApp is hidden and the saved file is shared, which also hides the dialog.
     */
    fun showShareView(){
        showLoadingDlg("请稍后...")
        binding.llApp.visibility = View.VISIBLE
        if(::aMap.isInitialized) {
            aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                    if (bitmap == null) {
                        binding.llApp.visibility = View.GONE
                        hideLoadingDlg()
                        return
                    }
                    // Combines the map capture with the statistics panel into one bitmap sized
                    // like rootView before saving it.
                    val imagePath: String? = BitmapUtils.saveCameraCapturePic(getMapAndViewScreenShot(bitmap, binding.rootView, binding.map, binding.llRunInfo))
                    binding.llApp.visibility = View.GONE
                    if (imagePath == null) {
                        hideLoadingDlg()
                        return
                    }
                    systemSharePic(imagePath)
                }
                // Only the callback variant with a status is acted on.
                override fun onMapScreenShot(bitmap: Bitmap?) {}
            })
        }
    }

    /**
     * Draws the map screenshot and then each given view into a bitmap the size of viewGroup, so
     * later views paint over earlier ones. Positions come from each view's left and top, which are
     * relative to its own parent, so the result lines up when the map and views sit directly
     * inside viewGroup. The caller must pass a non-null map screenshot.
     */
    fun getMapAndViewScreenShot(mapScreenShot: Bitmap?, viewGroup: ViewGroup, mapView: MapView, vararg views: View): Bitmap? {
        // 使用create生成的bitmap，canvas和设定好的宽高一致
        val viewGroupBitmap = Bitmap.createBitmap(viewGroup.width, viewGroup.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(viewGroupBitmap)
        // 将地图截图画到canvas上
        canvas.drawBitmap(mapScreenShot!!, mapView.left.toFloat(), mapView.top.toFloat(), null)
        // 将其他view画到canvas上
        views.forEach { view ->
            view.isDrawingCacheEnabled = true
            // Enabling the drawing cache lets the view's current rendering be read back as a
            // bitmap at its layout position.
            canvas.drawBitmap(view.drawingCache, view.left.toFloat(), view.top.toFloat(), null)
        }
        return viewGroupBitmap
    }

    /**系统方法分享截图 */
    private fun systemSharePic(imagePath: String) {
        // The loading dialog is closed before the chooser opens.
        hideLoadingDlg()
        // The authority string must match a FileProvider declared in the app manifest; the content
        // URI it returns lets the receiving app read the saved file.
        val uri = FileProvider.getUriForFile(APP.context, "com.prividor.touristrunning.fileProvider",  File(imagePath));
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "image/*"
        // The chooser lets the user pick which app receives the image.
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
}
