/*
 * Settings screen that shows the school name and app version and sends taps on its rows to other
 * screens, web pages, an update check, logout or account cancellation. The stored user type picks
 * the path: 1 or 3 use the student service and LoginTouristCrmActivity, and any other value uses
 * the teacher service and TCLoginActivity. Each server action shows a loading dialog, runs the
 * request on an IO thread and handles the reply on the main thread. On code 0 it clears local user
 * data and moves to a login screen; otherwise it toasts the message.
 */
package com.prividor.schoolrunning.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.common.base.BaseUrlActivity
import com.prividor.common.global.APP
import com.prividor.common.start.LoginTouristCrmActivity
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.ui.userInfo.EditPassWordActivity
import com.prividor.schoolrunning.utils.ActivityCollector
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.DataCleanManager
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.xupdate.CustomUpdateParser
import com.prividor.schoolrunning.xupdate.CustomUpdatePrompter
import com.prividor.skiprope.GenerateCodeActivity
import com.prividor.tc.ui.TCLoginActivity
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivitySystemSetBinding
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 系统设置
 */
class SystemSetActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before initView reads it, so no view access may happen earlier.
     */
    private lateinit var binding: ActivitySystemSetBinding

    /**
     * Built when the activity is constructed, against the CRM host, and shared by logout and
     * account cancellation for user types 1 and 3.
     */
    private val studentService = ServiceFactory.newService(
        StudentService::class.java, HttpUrlManager.HOST_URL_CRM
    )
    /**
     * Counterpart of studentService for every other user type, built against the same CRM host.
     */
    private val teacherService = ServiceFactory.newService(
        TeacherService::class.java, HttpUrlManager.HOST_URL_CRM
    )

    companion object {
        // Starts the screen with no extras or flags, so callers only need a Context.
        fun actionStart(context: Context) {
            val intent = Intent(context, SystemSetActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation and setContentView must come before initView, because initView reads every
        // field of binding.
        binding = ActivitySystemSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.nvTitle.setTitle(getString(R.string.system_set), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // The title bar's right button opens a confirm dialog, and only its positive button starts
        // cancellation. The user type is read at that moment, so a type of 2 or 0 goes to
        // cancelAccountTeacher.
        binding.nvTitle.setRightBtn(
            getString(R.string.str_account_cancel), resources.getColor(R.color.white)
        ) {
            DialogHelper.getConfirmDialog(
                this, "温馨提示", getString(R.string.account_cancel), "确定", "取消", false,
                { dialog, which ->
                    if (SPUtil.getUserType() == 1 || SPUtil.getUserType() == 3) {
                        //账号注销
                        cancelAccountStudent()
                    } else {
                        //账号注销
                        cancelAccountTeacher()
                    }
                }, { dialog, which ->

                }
            ).show()
        }
        // Both labels are filled once here and are not refreshed while the screen stays open.
        binding.tvUniversity.text = SPUtil.getSchoolName()
        binding.tvVersion.text = AppDevice.getVersionName()

        // All rows share this activity as listener, and onClick tells them apart by view id.
        binding.rlPermission.setOnClickListener(this)
        binding.rlAgreement.setOnClickListener(this)
        binding.rlMyQrcode.setOnClickListener(this)
        binding.rlAboutUs.setOnClickListener(this)
        binding.rlVersion.setOnClickListener(this)

        binding.btnLogout.setOnClickListener(this)
        binding.rlEditPassword.setOnClickListener(this)
        binding.rlPrivacy.setOnClickListener(this)

        // This row keeps its listener but is hidden from view.
        binding.rlEditPassword.visibility = View.GONE

    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view matches no branch and nothing happens.
        when (v?.id) {
            // 修改密码
            R.id.rl_edit_password -> startActivity(Intent(this, EditPassWordActivity::class.java))
            // 权限设置
            R.id.rl_permission -> RunningSetActivity.actionStart(this)
            // 用户协议
            R.id.rl_agreement -> {
                // BaseUrlActivity receives a page title and a URL taken from string resources,
                // under the keys "title" and "url".
                val intent = Intent(this, BaseUrlActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", getString(R.string.url_usage))
                startActivity(intent)
            }
            // 隐私政策
            R.id.rl_privacy -> {
                val intent = Intent(this, BaseUrlActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", getString(R.string.url_policy))
                startActivity(intent)
            }
            // 我的二维码
            R.id.rl_my_qrcode -> startActivity(
                Intent(
                    this,
                    GenerateCodeActivity::class.java
                )
            )
            // 关于我们
            R.id.rl_about_us -> DocumentActivity.actionStart(
                this,
                getString(R.string.set_item_about_us)
            )
            // 退出登录
            R.id.btn_logout -> DialogHelper.getConflictDialog(this@SystemSetActivity,
                getString(R.string.exit_app),
                { dialog, which ->
                    if (SPUtil.getUserType() == 1 || SPUtil.getUserType() == 3) {
                        // The user type is read when the dialog is confirmed, not when it is
                        // built, so a type of 3 still logs out through the student service.
                        logout()
                    } else {
                        logoutTeacher()
                    }
                },
                { dialog, which -> }).show()
            //版本更新
            R.id.rl_version -> {
                // Runs right before xupdate, so the stored ignored-version entry is overwritten
                // before this user-triggered check.
                UpdateUtils.saveIgnoreVersion(this, "")
                xupdate()
            }
        }
    }

    /**
     * 版本更新
     */
    private fun xupdate() {
        // The update URL is built from the CRM host, the run tag API segment and the school id.
        // With a run tag of abc and school id 7, the path ends in
        // /abc/system/software-version/getAndroidAppVersion?id=7.
        XUpdate.newBuild(this)
            .updateUrl(
                HttpUrlManager.HOST_URL_CRM + "/" + APP.getRunTagApi() +
                        "/system/software-version/getAndroidAppVersion?id=" + SPUtil.getSchoolId()
            )
            .updateParser(CustomUpdateParser(true))
            .updatePrompter(
                CustomUpdatePrompter()
            )
            .update()
    }

    /**
     * 注销(学生)
     */
    private fun logout() {
        // The loading dialog is shown before subscribing, and both the success and error callbacks
        // hide it. A failed request therefore leaves no dialog on screen.
        showLoadingDlg()
        // subscribeOn keeps the network call off the main thread, and observeOn brings the
        // callbacks back to it so toasts and activity starts are allowed.
        studentService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<Any?> ->
                hideLoadingDlg()
                // Only code 0 counts as success. Any other code leaves the session untouched and
                // shows the server's msg.
                if (result.code == 0) {
                    // Clearing comes first, then the login screen is started, then
                    // ActivityCollector.finishAll runs, so the login screen has been launched
                    // before finishAll is called.
                    DataCleanManager.clearAppCache(this)
                    SPUtil.clearRememberUser()
                    LoginTouristCrmActivity.actionStart(this)
                    ActivityCollector.finishAll()
                } else {
                    APP.showToast(result.msg)
                }
            }) { throwable: Throwable ->
                hideLoadingDlg()
                // Transport or parsing errors land here. The message is logged and the user sees a
                // fixed text instead of a server message.
                Log.e(getTAG(), "throwable:" + throwable.message)
                APP.showToast("退出登录失败")
            }
    }

    /**
     * 注销(老师)
     */
    private fun logoutTeacher() {
        // Same flow as logout, but it uses teacherService and ends on TCLoginActivity instead of
        // the tourist CRM login.
        showLoadingDlg()
        teacherService.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<Any?> ->
                hideLoadingDlg()
                if (result.code == 0) {
                    DataCleanManager.clearAppCache(this)
                    SPUtil.clearRememberUser()
                    TCLoginActivity.actionStart(this)
                    ActivityCollector.finishAll()
                } else {
                    APP.showToast(result.msg)
                }
            }) { throwable: Throwable ->
                hideLoadingDlg()
                Log.e(getTAG(), "throwable:" + throwable.message)
                APP.showToast("退出登录失败")
            }
    }

    /**
     * 账号注销学生
     */
    private fun cancelAccountStudent() {
        // Account cancellation follows the logout flow, except it calls accountCancel and uses a
        // different failure toast. On success it lands on the same login screen as student logout.
        showLoadingDlg()
        studentService.accountCancel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<Any?> ->
                hideLoadingDlg()
                if (result.code == 0) {
                    DataCleanManager.clearAppCache(this)
                    SPUtil.clearRememberUser()
                    LoginTouristCrmActivity.actionStart(this)
                    ActivityCollector.finishAll()
                } else {
                    APP.showToast(result.msg)
                }
            }) { throwable: Throwable ->
                hideLoadingDlg()
                Log.e(getTAG(), "throwable:" + throwable.message)
                APP.showToast("账号注销失败")
            }
    }

    /**
     * 账号注销老师
     */
    private fun cancelAccountTeacher() {
        // Teacher-side cancellation pairs teacherService.accountCancel with TCLoginActivity,
        // matching logoutTeacher's destination.
        showLoadingDlg()
        teacherService.accountCancel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<Any?> ->
                hideLoadingDlg()
                // On code 0 it clears the same local state as the other three flows before
                // switching screens. Any other code keeps the user on this screen and shows
                // result.msg.
                if (result.code == 0) {
                    DataCleanManager.clearAppCache(this)
                    SPUtil.clearRememberUser()
                    TCLoginActivity.actionStart(this)
                    ActivityCollector.finishAll()
                } else {
                    APP.showToast(result.msg)
                }
            }) { throwable: Throwable ->
                hideLoadingDlg()
                Log.e(getTAG(), "throwable:" + throwable.message)
                APP.showToast("账号注销失败")
            }
    }
}
