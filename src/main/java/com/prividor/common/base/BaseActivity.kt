/*
 * Base activity that gives subclasses a transparent, light status bar, one shared loading dialog
 * and event-bus messaging. onCreate registers the activity with ActivityCollector and EventBus and
 * builds a login-conflict dialog, and onDestroy undoes all three. Events reach onMessage on the
 * main thread. Code 200 opens the conflict dialog, and every other code goes to onXEventRecv for
 * subclasses to override. postEdwinEvent stamps the subclass as the sender so that receivers can
 * filter their own echoes.
 */
package com.prividor.common.base

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.prividor.common.start.LoginTouristCrmActivity
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.dialog.LoadingDialog
import com.prividor.schoolrunning.utils.ActivityCollector
import com.prividor.schoolrunning.utils.DataCleanManager
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivity : AppCompatActivity() {
    protected var TAG: String = javaClass.simpleName

    /**
     * Subclasses also read the tag as getTAG() or as tag; the JVM name keeps clear of the getter
     * of TAG.
     */
    @JvmName("tagOf")
    protected fun getTAG(): String = TAG
    protected val tag: String get() = TAG
    private lateinit var confirmDialog: AlertDialog
    private var isShowDialog: Boolean = false

    private var mDialog: Dialog? = null
    private var mDialogMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCollector.addActivity(this)
        //透明状态栏
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Assigning systemUiVisibility replaces all earlier flags, so the light status bar
            // flag is OR-ed on afterwards by setStatusBarLightModeOrigin; setting it before this
            // line would lose it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }

        setStatusBarLightModeOrigin(window, true)//状态栏模式为亮

        // The confirm button logs the user out: it clears the cache and the remembered user, opens
        // the login screen, then finishes every collected activity.
        confirmDialog = DialogHelper.getConfirmDialog(
            this,
            getString(R.string.Logoff_notification),
            getString(R.string.connect_conflict),
            getString(R.string.logout_login),
            false
        ) { _, _ ->
//            注销登录，返回到登录界面
            DataCleanManager.clearAppCache(this)
            SPUtil.clearRememberUser()
            LoginTouristCrmActivity.actionStart(this)
            ActivityCollector.finishAll()
            isShowDialog = false
        }.create()

        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Below API 23 the flag does not exist. Otherwise the method only ever adds the flag, and with
     * lightMode false the flags are written back unchanged.
     */
    private fun setStatusBarLightModeOrigin(window: Window, lightMode: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        var vis = window.decorView.systemUiVisibility
        if (lightMode && vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == 0) {
            vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = vis
    }

    override fun onDestroy() {
        // Dismissed first so that no dialog window stays attached to the closing activity.
        confirmDialog.dismiss()
        super.onDestroy()
        ActivityCollector.removeActivity(this)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 显示带文字加载圈
     */
    protected open fun showLoadingDlg(message: String): Dialog? {
        // Reuses the dialog while the message is unchanged. showLoadingDlg("Saving") twice shows
        // one dialog, and a following showLoadingDlg("Done") dismisses it and builds a new one.
        if (mDialog == null || mDialogMessage != message) {
            mDialog?.dismiss()
            mDialog = LoadingDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setCancelOutside(false).create()
            mDialogMessage = message
        }
        mDialog?.show()
        return mDialog
    }

    protected open fun showLoadingDlg(messageId: Int): Dialog? {
        val message = resources.getString(messageId)
        return showLoadingDlg(message)
    }

    protected open fun showLoadingDlg(): Dialog? {
        return showLoadingDlg("")
    }

    /**
     * 关闭加载圈
     */
    open fun hideLoadingDlg() {
        if (null != mDialog) {
            try {
                mDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 事件接收方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessage(event: EdwinEvent<*>?) {

        if (event == null) {
            return
        }
        // Drops an event only when this activity is not the one ActivityCollector reports as
        // current and the event came from an instance of its own class; the current activity still
        // receives such events.
        if (ActivityCollector.currentActivity() != this
            && event.fromCls != null && event.fromCls == javaClass
        ) {
            return
        }

        //200 为登录冲突事件
        if (event.eventCode == 200) {
            // Each registered activity that passes the filter gets here with its own dialog, and
            // isShowDialog stops repeated shows until the button is pressed.
            showConflictDialog()
        } else {
            onXEventRecv(event)
        }
    }

    protected open fun postEdwinEvent(event: EdwinEvent<*>?) {
        event?.let {
            EventBus.getDefault().post(event)
        }
    }

    protected open fun postEdwinEvent(eventCode: Int) {
        postEdwinEvent(EdwinEvent(eventCode, null, javaClass))
    }

    protected open fun postEdwinEvent(eventCode: Int, data: Any?) {
        postEdwinEvent(EdwinEvent(eventCode, data, javaClass))
    }

    protected open fun onXEventRecv(event: EdwinEvent<*>?) {}

    private fun showConflictDialog() {
        if (!isShowDialog) {
            isShowDialog = true
            confirmDialog.show()
        }
    }

}
