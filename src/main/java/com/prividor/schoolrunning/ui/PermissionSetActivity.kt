/*
 * Shows a screen where the user grants this app overlay permission, an exemption from battery
 * optimization and background running, with a sideways strip of guide pictures. onCreate calls
 * initData first, because initView builds the carousel adapter from the guideList that initData
 * fills. Clicks on the three rows all go to onClick. The overlay and battery rows open system
 * settings through startActivityForResult with their own request codes, and the background row
 * opens a confirm dialog that leads to the auto-start settings. onResume and onActivityResult both
 * check the two permissions again and only ever switch a row to its granted look.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.bean.GuideItem
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.ui.adapter.GuidePictureAdapter
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.MobileInfoUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityPermissionSetBinding

/**
 * 权限设置
 *
 */
class PermissionSetActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPermissionSetBinding
    /**
     * Holds the guide steps in the order they are shown; filled once by initData before initView
     * hands it to the adapter.
     */
    private val guideList = ArrayList<GuideItem>()

    /**
     * Android 电池优化白名单页面（可直接跳转页面）
     */
    private val REQUEST_CODE_BATTERY_OPTIMIZATIONS = 130

    /**
     * Android 悬浮窗权限页面（可直接跳转页面）
     */
    private val REQUEST_CODE_ALERT_WINDOW = 131

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: initView builds GuidePictureAdapter from guideList, so the list must
        // already hold its items.
        initData()
        initView()
    }

    //初始化数据
    private fun initData() {
        Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
        // Each GuideItem pairs a caption with a picture, and the carousel shows them in the order
        // they are added: three steps here.
        guideList.add(
            GuideItem(
                "应用启动管理",
                R.mipmap.guide_hw1
            )
        )
        // The caption puts the localized app_name into the text, so it follows the app's string
        // resources.
        guideList.add(
            GuideItem(
                "关闭" + getString(R.string.app_name) + "开关",
                R.mipmap.guide_hw2
            )
        )
        guideList.add(
            GuideItem(
                "打开允许自动启动、打开允许后台活动",
                R.mipmap.guide_hw3
            )
        )
    }

    //初始化控件
    fun initView() {
        binding.nvTitle.setTitle(
            getString(R.string.set_item_permission),
            resources.getColor(R.color.white)
        )
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.tvPermissionBatteryOptimization.setOnClickListener(this)
        binding.tvPermissionOverlaySet.setOnClickListener(this)
        binding.tvPermissionBackgroundRun.setOnClickListener(this)

        // Horizontal orientation lays the guide pictures side by side, so the user swipes through
        // the steps.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvGuide.layoutManager = linearLayoutManager
        binding.rvGuide.itemAnimator = DefaultItemAnimator()

        val adapter = GuidePictureAdapter(guideList)
        binding.rvGuide.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the screen comes back to the foreground, so a permission granted in
        // system settings shows here too. Only the granted look is applied: a permission revoked
        // while the screen is alive leaves the row unchanged.
        if (Settings.canDrawOverlays(this)) {
            binding.tvPermissionOverlaySet.setBackgroundColor(getColor(R.color.white))
            binding.tvPermissionOverlaySet.text = getString(R.string.permission_on)
            binding.tvPermissionOverlaySet.setTextColor(getColor(R.color.black))
        }
        if (AppDevice.isIgnoringBatteryOptimizations()) {
            binding.tvPermissionBatteryOptimization.setBackgroundColor(getColor(R.color.white))
            binding.tvPermissionBatteryOptimization.text = getString(R.string.permission_on)
            binding.tvPermissionBatteryOptimization.setTextColor(getColor(R.color.black))
        }
    }

    override fun onClick(v: View?) {
        // v is nullable, and each branch checks the id is non-null, so a null view matches nothing
        // and the click is ignored.
        val integer = v?.id
        if (integer != null && integer == R.id.tv_permission_overlay_set) {
            // System settings open only while the permission is missing; a click on a row that is
            // already granted does nothing.
            if (!Settings.canDrawOverlays(this)) {
                requestAlertWindow()
            }
        } else if (integer != null && integer == R.id.tv_permission_battery_optimization) {
            if (!AppDevice.isIgnoringBatteryOptimizations()) {
                requestIgnoreBatteryOptimizations()
            }

        } else if (integer != null && integer == R.id.tv_permission_background_run) {
            // Only the positive button acts, handing this activity to
            // MobileInfoUtils.startToAutoStartSetting; the negative button's listener is empty.
            DialogHelper.getConfirmDialog(
                this,
                "非常重要",
                "请关闭自动管理，必须改成[手动管理]，允许自启动和后台活动，否则无法正常记录！",
                "去设置",
                "取消",
                false,
                DialogInterface.OnClickListener { di, i ->
                    MobileInfoUtils.startToAutoStartSetting(this)
                },
                DialogInterface.OnClickListener { di, i ->

                }
            ).show()
        }
    }

    /**
     * resultCode is only logged; whether the user granted is judged by querying the permission
     * again below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(
            getTAG(),
            "---------------{" + requestCode + "} {" + resultCode + "}"
        )
        // Same restyling as onResume, applied right away when the battery settings screen returns.
        if (requestCode == REQUEST_CODE_BATTERY_OPTIMIZATIONS) {
            //电池优化设置
            if (AppDevice.isIgnoringBatteryOptimizations()) {
                binding.tvPermissionBatteryOptimization.setBackgroundColor(getColor(R.color.white))
                binding.tvPermissionBatteryOptimization.text = getString(R.string.permission_on)
                binding.tvPermissionBatteryOptimization.setTextColor(getColor(R.color.black))
            }
        }
        if (requestCode == REQUEST_CODE_ALERT_WINDOW) {
            if(Settings.canDrawOverlays(this)){
                binding.tvPermissionOverlaySet.setBackgroundColor(getColor(R.color.white))
                binding.tvPermissionOverlaySet.text = getString(R.string.permission_on)
                binding.tvPermissionOverlaySet.setTextColor(getColor(R.color.black))
            }
        }
    }

    /**
     * 请求弹出窗权限
     */
    fun requestAlertWindow() {
        // Any exception from building or starting the intent is caught, for example
        // ActivityNotFoundException when nothing handles the action; the stack trace is printed
        // and the row stays as it was.
        try {
            // The literal equals Settings.ACTION_MANAGE_OVERLAY_PERMISSION; the package: URI opens
            // the entry for this app rather than the full list.
            val settingIntent =
                Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
            settingIntent.data = Uri.parse("package:" + packageName)
            startActivityForResult(settingIntent, REQUEST_CODE_ALERT_WINDOW)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 忽略电池优化
     */
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent =
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The package: URI names this app, so the system asks about exempting this app from
            // battery optimization alone.
            intent.data = Uri.parse("package:" + packageName)
            startActivityForResult(intent, REQUEST_CODE_BATTERY_OPTIMIZATIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * 开启权限设置页面
         *
         * @param context
         */
        fun actionStart(context: Context) {
            // No extras are passed; the screen reads all permission state itself once it is
            // created.
            val intent = Intent(context, PermissionSetActivity::class.java)
            context.startActivity(intent)
        }
    }
}
