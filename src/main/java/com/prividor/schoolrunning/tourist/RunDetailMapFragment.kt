/*
 * Shows a finished run's route on an AMap map, fills a summary panel from the host activity's
 * record, and lets the user share a composed screenshot. initViewsAndEvents calls initView to set
 * up the map first. It then parses the record's track string into points, smooths them with
 * PathSmoothTool, marks the start and end, draws a textured polyline and fits the camera to the
 * route. It also renders a QR code from the stored download URL with HMS Scan Kit. showShareView
 * captures the map, paints it with the run info view onto one bitmap, saves it and opens the
 * system share chooser.
 */
package com.prividor.schoolrunning.tourist

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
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
import java.util.ArrayList

/**
 * 轨迹运动地图
 */
class RunDetailMapFragment : BaseFragment() {

    /**
     * Set in onAttach by casting the host context, so attaching to any other activity type throws
     * ClassCastException.
     */
    private lateinit var mTouristRunDetailActivity: TouristRunDetailActivity
    /**
     * Created in initViewsAndEvents with intensity 4, and used only to filter the raw track before
     * anything is drawn.
     */
    private lateinit var pathSmoothTool: PathSmoothTool

    /**
     * Assigned in initView from the MapView; the !! calls in initViewsAndEvents rely on initView
     * having run first.
     */
    private var aMap: AMap? = null
    /**
     * Raw points in track order, as parsed from the record's track string.
     */
    private val latLngList = ArrayList<LatLng>()
    /**
     * Holds the list returned by removeNoisePoint; the start marker, end marker, polyline and
     * camera bounds all read it.
     */
    private var smoothLatLngList: MutableList<LatLng> = ArrayList()

    private lateinit var binding: FragmentRunDetailMapBinding

    /**
     * Keeps two fixed decimals, so 123.456 calories is shown as "123.46".
     */
    private val decimalFormat = DecimalFormat("0.00")

    /**
     * 分享二维码
     */
    private var resultImage // 创建一个二维码图片
            : Bitmap? = null

    /**
     * 二维码尺寸，宽高一致
     */
    private var width = 0
    /**
     * Both sides are set to 700 in generateCodeBtnClick, so the generated code is square.
     */
    private var height = 0
    /**
     * Passed to setBitmapMargin when the QR bitmap is built.
     */
    private val margin = 1

    /**
     * 二维码码段颜色
     */
    private val color_2 = -0x1000000

    /**
     * 二维码背景颜色
     */
    private val background = -0x1

    /**
     * Set to HmsScan.QRCODE_SCAN_TYPE before generateCodeBtnClick runs, which selects the QR
     * format in ScanUtil.buildBitmap.
     */
    private var type = 0

    /**
     * 二维码信息
     */
    private var content: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The summary fields below read recordInfo from this activity.
        mTouristRunDetailActivity = context as TouristRunDetailActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh instance aMap is still null, so the binding is inflated here, before the
        // MapView receives onCreate with the saved state. getContentView later returns this same
        // root.
        if (aMap == null) {
            binding = FragmentRunDetailMapBinding.inflate(layoutInflater)
        }
        // The MapView needs onCreate before initView reads binding.map.map.
        binding.map.onCreate(savedInstanceState)
    }

    /**
     * Like onCreate, each lifecycle callback below is passed on to the MapView so the map pauses,
     * resumes, saves and releases together with the fragment.
     */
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

    /**
     * Returns the root inflated in onCreate, so onCreate must run before the base class asks for
     * the view.
     */
    override fun getContentView(): View {
        return binding.root
    }

    override fun lazyLoad() {
    }

    override fun initViewsAndEvents() {
        pathSmoothTool = PathSmoothTool()
        // The intensity is set before any call to removeNoisePoint.
        pathSmoothTool.setIntensity(4)
        // Must come before the track drawing below, because it assigns aMap.
        initView()
        // A null or empty stored URL falls back to a fixed download address.
        content =
            if (TextUtils.isEmpty(SPUtil.getDownloadUrl())) "https://download.example/softwareVersion/app-release.apk" else SPUtil.getDownloadUrl()
        type = HmsScan.QRCODE_SCAN_TYPE
        // Reads content, type and margin, so these are set before the call.
        generateCodeBtnClick()
        // The app panel stays hidden until showShareView shows it for the capture.
        binding.llApp.visibility = View.GONE

        //------设置跑步图文信息------
        binding.tvUsername.text = SPUtil.getUserName().toString()
        // A URL avatar is loaded into a circle, with the default head shown on error. Otherwise
        // sex 1 picks the male icon, 2 the female icon, and any other value the default head.
        if (StringUtil.isURL(SPUtil.getAvatar())) {
            Glide.with(this)
                .load(SPUtil.getAvatar())
                .centerCrop()
                .error(R.mipmap.head)
                .transform(GlideCircleTransform(activity))
                .into(binding.ivHead)
        } else {
            when (SPUtil.getUserSex()) {
                1 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                }

                2 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                }

                else -> {
                    binding.ivHead.setImageResource(R.mipmap.head)
                }
            }
        }
        // When recordInfo is null each let yields null, which leaves that TextView empty.
        binding.tvCompleteDistance.text =
            mTouristRunDetailActivity.recordInfo?.let { StringUtil.meterToKilometre(it.playDistance.toInt()) }
        binding.tvStartTime.text = mTouristRunDetailActivity.recordInfo?.playStartTime?.let {
            TimeUtils.getTimeTampYMDHM(
                TimeUtils.getDateMills2(it)
            )
        }
        binding.tvAveConfigSpeed.text =
            mTouristRunDetailActivity.recordInfo?.let { StringUtil.getMinuteSpeed(it.configSpeedTotal) }
        binding.tvMaxSpeed.text =
            mTouristRunDetailActivity.recordInfo?.let { StringUtil.getSpeed(it.maxSpeed) }
        binding.tvMinSpeed.text =
            mTouristRunDetailActivity.recordInfo?.let { StringUtil.getSpeed(it.minSpeed) }
        binding.tvCompleteTime.text =
            mTouristRunDetailActivity.recordInfo?.let { CommonUtils.secToTime(it.playTime) }
        binding.tvCalories.text =
            decimalFormat.format(mTouristRunDetailActivity.recordInfo?.caloriesBurnedTotal)

        // Points are separated by ";" and each is "lat,lng". Empty segments, such as the one after
        // a trailing semicolon, are skipped, so "30.1,120.2;30.3,120.4;" gives two LatLngs.
        mTouristRunDetailActivity.recordInfo?.trackDotList?.split(";")
            ?.let {
                for (s in it) {
                    if (s != "") {
                        val latlon = s.split(",")
                        latLngList.add(LatLng(latlon[0].toDouble(), latlon[1].toDouble()))
                    }
                }
            }
        // For an empty track nothing is drawn and the camera is not moved.
        if (latLngList.isNotEmpty()) {
            smoothLatLngList.clear()
            // Clears the old list, then replaces it with the smoothed result. Index 0 and the last
            // index become the start and end markers.
            smoothLatLngList = pathSmoothTool.removeNoisePoint(latLngList)
            //标注起点
            aMap!!.addMarker(
                MarkerOptions().position(smoothLatLngList[0])
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start))
                    .draggable(true)
            )

            //标注终点
            aMap!!.addMarker(
                MarkerOptions().position(smoothLatLngList[smoothLatLngList.size - 1])
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end))
                    .draggable(true)
            )
            val bitmapDescriptors: MutableList<BitmapDescriptor> =
                ArrayList()
            val descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_road_green_arrow)
            for (i in smoothLatLngList.indices) {
                bitmapDescriptors.add(descriptor)
            }
            val randomTextureList: MutableList<Int> =
                ArrayList()
            for (i in smoothLatLngList.indices) {
                randomTextureList.add(
                    i
                )
            }
            //绘制一条带有纹理图片的直线
            val ployline: Polyline? = aMap!!.addPolyline(
                PolylineOptions().addAll(smoothLatLngList)
                    .width(25f) // 设置线段的宽度
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_road_green_arrow)) // 设置线段的纹理图片
            )
            //设置是否用大地曲线连接各点，大地曲线为图上两点间的短程线
            ployline?.isGeodesic = true

            // 设置要显示的区域即经纬度的矩形区域。
            aMap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    getBounds(smoothLatLngList),
                    200
                )
            )
        }
    }

    /**
     * 生成码段
     *
     */
    private fun generateCodeBtnClick() {
        // 宽和高必须是int类型
        width =
            "700".toInt()
        // Both sides are equal, giving a 700 by 700 pixel code.
        height = "700".toInt()
        // An empty string shows a toast and leaves the QR image unset.
        if (content != null && content!!.isEmpty()) {
            APP.showToast("下载地址不存在")
            return
        }
        // If buildBitmap throws WriterException, a toast is shown and ivShareQrcode keeps its
        // previous image.
        try {
            val hmsBuildBitmapOption = HmsBuildBitmapOption.Creator()
                .setBitmapMargin(margin)
                .setBitmapColor(color_2)
                .setBitmapBackgroundColor(background)
                .create()
            resultImage = ScanUtil.buildBitmap(content, type, width, height, hmsBuildBitmapOption)
            binding.ivShareQrcode.setImageBitmap(resultImage)
        } catch (e: WriterException) {
            APP.showToast("参数错误")
        }
    }

    /**
     * 设置要显示的区域即经纬度的矩形区域。
     */
    private fun getBounds(pointlist: List<LatLng>?): LatLngBounds {
        // Grows the box to include each point. For (30,120) and (31,121) the southwest corner is
        // (30,120) and the northeast corner is (31,121). The caller adds 200 px of padding in
        // newLatLngBounds.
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

    /**
     * 自定义-地图
     * */
    private fun initView() {
        // AMap's privacy-display and consent flags are set before my-location is enabled below.
        AMapLocationClient.updatePrivacyShow(activity, true, true)
        AMapLocationClient.updatePrivacyAgree(activity, true)
        binding.map.map.uiSettings.isZoomControlsEnabled = false
        aMap = binding.map.map
        // My-location is turned on, but the style below makes the accuracy circle's fill and
        // stroke transparent and hides the location marker.
        aMap!!.isMyLocationEnabled = true
        //设置定位的样式
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.radiusFillColor(
            ContextCompat.getColor(
                APP.context,
                R.color.transparency
            )
        )
        myLocationStyle.strokeColor(ContextCompat.getColor(APP.context, R.color.transparency))
        myLocationStyle.showMyLocation(false)
        //设置定位的样式
        aMap!!.myLocationStyle = myLocationStyle
    }

    fun showShareView() {
        // The dialog is closed on every exit path: a null screenshot, a failed save, or inside
        // systemSharePic.
        showLoadingDlg("请稍后...")
        // Visible only while the capture is composed, and hidden again in both callback branches.
        binding.llApp.visibility = View.VISIBLE
        aMap?.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            // Left empty; all the work is done in the two-argument overload.
            override fun onMapScreenShot(bitmap: Bitmap?) {}

            /**
             * 对获取截屏成功后的操作
             */
            override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
                if (bitmap == null) {
                    binding.llApp.visibility = View.GONE
                    hideLoadingDlg()
                    return
                }
                // saveCameraCapturePic returns the saved file path, and null is treated as nothing
                // to share.
                val finalBitmap: String? = BitmapUtils.saveCameraCapturePic(
                    getMapAndViewScreenShot(
                        bitmap, binding.rootView, binding.map, binding.llRunInfo
                    )
                )

                binding.llApp.visibility = View.GONE
                if (finalBitmap == null) {
                    hideLoadingDlg()
                    return
                }
                systemSharePic(finalBitmap)
            }
        })
    }

    /**
     * 传入想要截屏的地图
     */
    fun getMapAndViewScreenShot(
        bitmap: Bitmap?, viewContainer: ViewGroup, mapView: MapView, vararg views: View
    ): Bitmap {
        // The canvas matches rootView's size. The map bitmap is drawn at the MapView's left/top,
        // then each view at its own left/top, with later views drawn over earlier ones. Because
        // these offsets are relative to each view's parent, they line up only when the views sit
        // directly in viewContainer; a view with top 1200 is painted from y=1200.
        val screenShoot = Bitmap.createBitmap(
            viewContainer.width, viewContainer.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(screenShoot)
        //绘制地图
        canvas.drawBitmap(
            bitmap!!, mapView.left.toFloat(), mapView.top.toFloat(), null
        )
        //绘制控件
        for (view in views) {
            //开启View的drawingCache
            view.isDrawingCacheEnabled = true
            // The drawing cache was enabled just above, so drawingCache holds a rendering of the
            // view before it is painted.
            canvas.drawBitmap(
                view.drawingCache, view.left.toFloat(), view.top.toFloat(), null
            )
        }
        return screenShoot
    }

    /**
     * 系统分享选择
     *
     * @param imagePath ：生成图片存放地址
     */
    private fun systemSharePic(imagePath: String) {
        hideLoadingDlg()
        // The authority string must match the FileProvider declared for the app; it turns the
        // saved path into a content URI that other apps can read.
        val uri = FileProvider.getUriForFile(
            APP.context,
            "com.prividor.touristrunning.fileProvider", File(imagePath)
        )
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // A generic image type plus EXTRA_STREAM lets any image-capable app appear in the chooser.
        shareIntent.type = "image/*"
        startActivity(Intent.createChooser(shareIntent, "分享到"))
    }
}
