/*
 * Shows a stored running area's check-in points as numbered markers on an AMap map and lets the
 * user edit them. In edit mode, panning the map moves a location marker to the camera centre, one
 * button appends that centre as a new point and another clears all points. Points go from the
 * intent's "lat,lng;lat,lng" string into mLatLngList; onClick adds to and clears that list,
 * onCameraChange redraws from it, and editRunningArea turns it back into a string. The title's
 * right button first switches on edit mode, and each later tap needs at least two points before
 * the save dialog opens; that dialog's confirm callback sends the update. The activity forwards
 * its lifecycle calls to the map view.
 */
package com.prividor.schoolrunning.ui.runningArea

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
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
import com.prividor.touristrunning.databinding.ActivityEditRunningAreaBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditRunningAreaActivity : BaseActivity(), AMap.OnCameraChangeListener, View.OnClickListener {
    private lateinit var binding: ActivityEditRunningAreaBinding
    private lateinit var aMap: AMap
    private val runningAreaService =
        ServiceFactory.newService(
            RunningAreaService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
        )

    /**
     * isEdit starts false and becomes true on the first right-button tap; it is never reset, so
     * every later tap acts as save.
     */
    private var isEdit = false
    private var runningArea: RunningArea? = null
    /**
     * Latest camera target, null until the first camera change after edit mode registers the
     * listener; tapping tv_location_point does nothing while it is null.
     */
    private var mLatLng: LatLng? = null
    /**
     * List order sets the marker numbers 1..n and the order of points in the saved string.
     */
    private val mLatLngList = mutableListOf<LatLng>()
    private var saveRunningAreaDialogF: SaveRunningAreaDialogF? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditRunningAreaBinding.inflate(layoutInflater)
        // The MapView receives onCreate with the saved state before its map is taken, and every
        // later lifecycle callback below is passed on to it.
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
        // If the extra is missing, runningArea is null, the title gets null and no points are
        // drawn.
        runningArea = intent.getParcelableExtra("runningArea")

        binding.nvTitle.setTitle(runningArea?.runningAreaName, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.nvTitle.setRightBtn("编辑", resources.getColor(R.color.white)) {
            if (isEdit) {
                if (mLatLngList.size < 2) {
                    APP.showToast("打卡点不能少于2个")
                } else {
                    showSaveRunningAreaDialog()
                }
            } else {
                isEdit = true
                binding.nvTitle.setRightBtText("保存", resources.getColor(R.color.white))
                binding.llLocation.visibility = View.VISIBLE
                initEditState()
            }
        }

        binding.tvLocationPoint.setOnClickListener(this)
        binding.ivClearLocation.setOnClickListener(this)

        // Points are stored as "lat,lng" pairs separated by ";"
        val checkInPointList = runningArea?.checkInPointList?.split(";")
        // i grows only for points that were drawn, so numbering stays consecutive and only the
        // first drawn point moves the camera; "30.1,120.2;30.3,120.4" gives markers 1 and 2 with a
        // zoom-18 camera on 30.1,120.2.
        var i = 1
        checkInPointList?.forEach {
            it.split(",").let { latLng ->
                if (!(latLng.size < 2 && (latLng[0].isEmpty() || latLng[1].isEmpty()))) {
                    val lat = LatLng(latLng[0].toDouble(), latLng[1].toDouble())
                    mLatLngList.add(lat)
                    if (i == 1) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lat, 18f))
                    }
                    aMap.addMarker(
                        MarkerOptions().position(lat)
                            .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(i++))).draggable(true)
                    )
                }
            }
        }
    }

    private fun initEditState() {
        // The privacy calls are made before my-location is switched on below.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // The camera listener is registered only here, so the centre marker and mLatLng exist only
        // in edit mode.
        aMap.setOnCameraChangeListener(this)
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.isMyLocationEnabled = true

        val myLocationStyle = MyLocationStyle()
        myLocationStyle.radiusFillColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.strokeColor(ContextCompat.getColor(APP.getContext(), R.color.transparency))
        myLocationStyle.myLocationType(1)
        aMap.setMyLocationStyle(myLocationStyle)
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        kotlin.run {
            // clear removes every marker, so each camera move redraws the saved points numbered
            // index+1 and then one icon_location marker at the new centre; without it, centre
            // markers would pile up.
            aMap.clear()
            mLatLngList.forEachIndexed { index, it ->
                aMap.addMarker(
                    MarkerOptions().position(it)
                        .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(index + 1)))
                        .draggable(true)
                )
            }
            mLatLng = cameraPosition.target
            aMap.addMarker(
                MarkerOptions().position(mLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)).draggable(true)
            )
        }
    }

    override fun onCameraChangeFinish(p0: CameraPosition?) {}

    private fun showSaveRunningAreaDialog() {
        // With no loaded runningArea no dialog is created, so nothing can be saved.
        saveRunningAreaDialogF = runningArea?.let { SaveRunningAreaDialogF.newInstance(it) }
        saveRunningAreaDialogF?.setOnConfirmClickListener(object : SaveRunningAreaDialogF.OnConfirmClickListener {
            override fun onConfirmClick(runningAreaName: String, schoolId: String, collegeId: String, classId: String) {
                editRunningArea(runningAreaName, schoolId, collegeId, classId)
            }
        })
        saveRunningAreaDialogF?.show(supportFragmentManager, "")
    }

    private fun editRunningArea(areaName: String, schoolId: String, collegeId: String, classId: String) {
        showLoadingDlg()
        // Points (30.1,120.2) and (30.3,120.4) build "30.1,120.2;30.3,120.4;" and the trailing ";"
        // is cut off below; an empty list leaves "".
        val sb = StringBuilder()
        mLatLngList.forEach {
            sb.append(it.latitude).append(",")
            sb.append(it.longitude).append(";")
        }
        var checkInPointList = sb.toString()
        if (checkInPointList != "") {
            checkInPointList = checkInPointList.substring(0, checkInPointList.length - 1)
        }
        // A new RunningArea is sent: only id comes from the loaded area, the name and the school,
        // college and class ids come from the dialog, and the points come from the map.
        val runningArea = RunningArea()
        runningArea.id = this.runningArea?.id.toString()
        runningArea.runningAreaName = areaName
        runningArea.checkInPointList = checkInPointList
        runningArea.schoolId = schoolId
        runningArea.collegeId = collegeId
        runningArea.classesId = classId
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the toast, dialog dismissal and finish happen.
        runningAreaService
            .update(APP.getRunTagApi(), runningArea)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    hideLoadingDlg()
                    // Only code 0 counts as success, which closes the dialog and returns
                    // RESULT_OK; any other code shows msg and code and leaves the user in edit
                    // mode.
                    if (it.code == 0) {
                        APP.showToast("保存成功")
                        saveRunningAreaDialogF?.dismiss()
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        APP.showToast("保存异常：" + it.msg + "\n状态码：" + it.code)
                    }
                },
                {
                    // On a network or parsing error the loading dialog is hidden and the activity
                    // stays open for another try.
                    APP.showToast("保存失败!")
                    hideLoadingDlg()
                })
    }

    private fun getLocationIndexView(index: Int): View {
        val layoutInflater = LayoutInflater.from(this)
        // Inflating against binding.map with attachToRoot false resolves layout params without
        // adding the view to the map; fromView then turns it into the marker icon.
        val view = layoutInflater.inflate(R.layout.layout_view_location_index, binding.map, false)
        view.findViewById<TextView>(R.id.tv_index).text = index.toString()
        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_location_point -> {
                // The new marker's number equals the new list size, which matches the index+1
                // numbering that onCameraChange uses.
                mLatLng?.let {
                    mLatLngList.add(it)
                    aMap.addMarker(
                        MarkerOptions().position(it)
                            .icon(BitmapDescriptorFactory.fromView(getLocationIndexView(mLatLngList.size))).draggable(true)
                    )
                }
            }
            R.id.iv_clear_location -> {
                // Clearing both the list and the map, then redrawing only the centre marker, makes
                // numbering restart at 1 for the next added point.
                mLatLngList.clear()
                aMap.clear()
                mLatLng?.let {
                    aMap.addMarker(
                        MarkerOptions().position(it)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location)).draggable(true)
                    )
                }
            }
        }
    }
}
