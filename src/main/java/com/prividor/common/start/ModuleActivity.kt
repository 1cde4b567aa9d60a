/*
 * Shows the home screen as a two-column grid of feature modules and opens the chosen module's
 * screen. Each `onResume` calls `initData`, which rebuilds the grid from
 * `APP.getModuleInfoList()`, stores each recognised module's base URLs, tokens and expiry through
 * `SPUtil`, and binds a fresh adapter. It then loads the user's profile from the student or
 * teacher service, chosen by the stored user type. After a successful profile load it saves the
 * fields to `SPUtil` and starts the update check, which reads the saved school id. Requests are
 * held in `disposables` and cancelled in `onDestroy`, and the back key must be pressed twice
 * within two seconds to exit.
 */
package com.prividor.common.start

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.prividor.common.adapter.ModuleAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ModuleInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.ui.FeedbackActivity
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.ui.SystemSetActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.schoolrunning.xupdate.CustomUpdateParser
import com.prividor.schoolrunning.xupdate.CustomUpdatePrompter
import com.prividor.skiprope.SkippingActivity
import com.prividor.skiprope.SkippingLogin
import com.prividor.tc.ui.HomeStudentActivity
import com.prividor.teaching.EduActivity
import com.prividor.teaching.EduLogin
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityModuleBinding
import com.xuexiang.xupdate.XUpdate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ModuleActivity : BaseActivity() {

    private lateinit var binding: ActivityModuleBinding
    /**
     * Both services are built once, when the activity is constructed, and both point at the CRM
     * host.
     */
    private val studentService: StudentService = ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private val teacherService: TeacherService = ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)
    /**
     * The same list instance is refilled on every resume; the adapter is given this list rather
     * than a new one.
     */
    private val moduleList: MutableList<ModuleInfo> = mutableListOf()
    /**
     * Holds the profile-request subscriptions so `onDestroy` can cancel any still in flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only the title bar is set up here; the grid and profile loading happen in `onResume`, so
     * they rerun each time the screen comes back to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.nvTitle.setTitle("首页", resources.getColor(R.color.white))
        binding.nvTitle.setImageLeftBtn(R.mipmap.ic_set_white) {
            SystemSetActivity.actionStart(this)
        }
        binding.nvTitle.setImageRightBtn(R.mipmap.ic_feedback_white) {
            FeedbackActivity.actionStart(this)
        }
    }

    /**
     * Called from `onResume`: rebuilds the module list, stores per-module settings, wires item
     * clicks and starts the profile request.
     */
    private fun initData() {
        // Clearing first keeps repeated resumes from adding the same modules again.
        moduleList.clear()
        // When the list is null, no module settings are written and `initXUpdate` is skipped, but
        // an empty grid is still bound and the profile is still fetched.
        if (APP.getModuleInfoList() != null) {
            for (item in APP.getModuleInfoList()) {
                // Only the four codes checked below are kept; items with any other code are left
                // out of the grid. The `!!` makes a null entry in the list throw.
                if (item!!.code == HttpUrlManager.MODULE_TC_CODE) {
                    moduleList.add(item)
                    SPUtil.saveBaseUrl(HttpUrlManager.MODULE_TC_CODE, item.apiBaseUrl + "/")
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_TC_CODE, item.token?.accessToken)
                    // This module gets no refresh token, and its expiry is not taken from the
                    // token. It is `TimeUtils.getCurrentTime()` plus 1000 * 43200 = 43,200,000.
                    SPUtil.saveModuleExpiresTime(HttpUrlManager.MODULE_TC_CODE, TimeUtils.getCurrentTime() + 1000 * 43200L)
                }
                if (item.code == HttpUrlManager.MODULE_RUN_CODE) {
                    moduleList.add(item)
                    SPUtil.saveBaseUrl(HttpUrlManager.MODULE_RUN_CODE, item.apiBaseUrl + "/")
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_RUN_CODE, item.token?.accessToken)
                    SPUtil.saveModuleRefreshToken(HttpUrlManager.MODULE_RUN_CODE, item.token?.refreshToken)
                    // Expiry is written only when a token exists; the access and refresh tokens
                    // are written even when they are null.
                    item.token?.let { SPUtil.saveModuleExpiresTime(HttpUrlManager.MODULE_RUN_CODE, it.expiresTime) }
                }
                if (item.code == HttpUrlManager.MODULE_EDU_CODE) {
                    moduleList.add(item)
                    SPUtil.saveBaseUrl(HttpUrlManager.MODULE_EDU_CODE, item.apiBaseUrl + "/")
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_EDU_CODE, item.token?.accessToken)
                    SPUtil.saveModuleRefreshToken(HttpUrlManager.MODULE_EDU_CODE, item.token?.refreshToken)
                    item.token?.let { SPUtil.saveModuleExpiresTime(HttpUrlManager.MODULE_EDU_CODE, it.expiresTime) }
                    // The H5 base URL is stored only for this module and skip-rope, and it is read
                    // back when their screens are launched.
                    SPUtil.saveH5BaseUrl(HttpUrlManager.MODULE_EDU_CODE, item.h5BaseUrl + "/")
                }
                if (item.code == HttpUrlManager.MODULE_SKIPROPE_CODE) {
                    moduleList.add(item)
                    SPUtil.saveBaseUrl(HttpUrlManager.MODULE_SKIPROPE_CODE, item.apiBaseUrl + "/")
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_SKIPROPE_CODE, item.token?.accessToken)
                    SPUtil.saveModuleRefreshToken(HttpUrlManager.MODULE_SKIPROPE_CODE, item.token?.refreshToken)
                    item.token?.let { SPUtil.saveModuleExpiresTime(HttpUrlManager.MODULE_SKIPROPE_CODE, it.expiresTime) }
                    SPUtil.saveH5BaseUrl(HttpUrlManager.MODULE_SKIPROPE_CODE, item.h5BaseUrl + "/")
                }
            }
            // Runs once after the loop, whenever the module list was non-null.
            APP.initXUpdate()
        }
        // Two columns, scrolling vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rv.layoutManager = layoutManager
        val moduleAdapter = ModuleAdapter()
        moduleAdapter.setNewData(moduleList)
        binding.rv.adapter = moduleAdapter
        moduleAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ModuleInfo
            // Modules without a token still appear in the grid, but tapping one only shows a toast
            // naming the module.
            if (item.token == null) {
                APP.showToast("你没有" + item.name + "模块操作权限")
            } else {
                when (item.code) {
                    HttpUrlManager.MODULE_TC_CODE -> {
                            // This module opens only for user type 1; every other type gets the
                            // same toast used for unfinished modules.
                            if (SPUtil.getUserType() == 1) {
                                startActivity(Intent(this, HomeStudentActivity::class.java))
                            } else {
                                APP.showToast("开发中，敬请期待！")
                            }
                        }
                    HttpUrlManager.MODULE_RUN_CODE -> {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                    HttpUrlManager.MODULE_MATCH_CODE -> {
                            APP.showToast("开发中，敬请期待！")

                        }
                    HttpUrlManager.MODULE_EDU_CODE -> {
                            // Builds a login object from the stored user, tenant and module token
                            // values and serialises it to JSON with Gson. The JSON goes in the
                            // "title" extra and the stored H5 base URL in the "url" extra.
                            val login = EduLogin()
                            login.userId = SPUtil.getUserId()
                            login.userType = SPUtil.getUserType()
                            login.accessToken = SPUtil.getModuleToken(HttpUrlManager.MODULE_EDU_CODE)
                            login.refreshToken = SPUtil.getModuleRefreshToken(HttpUrlManager.MODULE_EDU_CODE)
                            login.expiresTime = SPUtil.getModuleExpiresTime(HttpUrlManager.MODULE_EDU_CODE)
                            login.tenantId = SPUtil.getTenantId()
                            login.tenantName = SPUtil.getTenantName()
                            // Only this branch passes the module's API base URL; the skip-rope
                            // login object sets no such field.
                            login.apiBaseUrl = item.apiBaseUrl
                            val url = Gson().toJson(login)
                            val intent = Intent(this, EduActivity::class.java)
                            intent.putExtra("title", url)
                            intent.putExtra("url", SPUtil.getH5BaseUrl(HttpUrlManager.MODULE_EDU_CODE))
                            startActivity(intent)
                        }

                    HttpUrlManager.MODULE_SKIPROPE_CODE -> {
                            val login = SkippingLogin()
                            login.userId = SPUtil.getUserId()
                            login.userType = SPUtil.getUserType()
                            login.accessToken = SPUtil.getModuleToken(HttpUrlManager.MODULE_SKIPROPE_CODE)
                            login.refreshToken = SPUtil.getModuleRefreshToken(HttpUrlManager.MODULE_SKIPROPE_CODE)
                            login.expiresTime = SPUtil.getModuleExpiresTime(HttpUrlManager.MODULE_SKIPROPE_CODE)
                            login.tenantId = SPUtil.getTenantId()
                            login.tenantName = SPUtil.getTenantName()
                            val url = Gson().toJson(login)
                            val intent = Intent(this, SkippingActivity::class.java)
                            intent.putExtra("title", url)
                            intent.putExtra("url", SPUtil.getH5BaseUrl(HttpUrlManager.MODULE_SKIPROPE_CODE))
                            startActivity(intent)
                        }
                }
            }
        }
        // Types 1 and 3 use the student endpoint and types 2 and 4 the teacher endpoint. Any other
        // stored type fetches nothing, so `xupdate` is never reached.
        if (SPUtil.getUserType() == 1) {
            getUserInfo()
        } else if (SPUtil.getUserType() == 3) {
            getUserInfo()
        } else if (SPUtil.getUserType() == 2) {
            getTeacherInfo()
        } else if (SPUtil.getUserType() == 4) {
            getTeacherInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Clearing cancels pending profile requests so their callbacks cannot run against a destroyed
     * activity.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The update URL ends with the school id read from `SPUtil`, so this is called only after a
     * profile response has saved that id.
     */
    private fun xupdate() {
        XUpdate.newBuild(this)
                .updateUrl(HttpUrlManager.HOST_URL_CRM + "/" + APP.getRunTagApi() + "/system/software-version/getAndroidAppVersion?id=" + SPUtil.getSchoolId())
                .updateParser(CustomUpdateParser(false))
                .updatePrompter(CustomUpdatePrompter())
                .update()
    }

    /**
     * Requests the student profile on the IO scheduler and handles the result on the main thread.
     */
    private fun getUserInfo() {
        disposables.add(studentService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // A code of 0 with non-null data saves the profile and starts the update
                    // check. Code 0 with null data does nothing, a non-zero code is logged, and a
                    // thrown error is logged by the second lambda.
                    if (it.code == 0) {
                        if (it.data != null) {
                            // The server's user type replaces the stored one, so the branch chosen
                            // at the end of `initData` on the next resume follows the server
                            // value.
                            SPUtil.saveUserType(it.data.userType)
                            SPUtil.saveUserSex(it.data.sex)
                            SPUtil.savePhone(it.data.mobile)
                            SPUtil.saveNickName(it.data.nickname)
                            SPUtil.saveUserName(it.data.username)
                            SPUtil.saveAvatar(it.data.avatar)
                            SPUtil.saveBindingId(it.data.bindingId)
                            SPUtil.saveAddress(it.data.student?.homeAddress)
                            SPUtil.saveEmail(it.data.student?.email)
                            SPUtil.saveIdNumber(it.data.student?.idNumber)
                            SPUtil.saveGradeName(it.data.student?.gradeName)
                            SPUtil.saveAvatar(it.data.avatar)
                            // Height and weight are written only when present, so a missing value
                            // leaves the earlier stored value in place.
                            it.data.height?.let { it1 -> SPUtil.saveHeight(it1.toFloat()) }
                            it.data.weight?.let { it1 -> SPUtil.saveWeight(it1.toFloat()) }
                            SPUtil.saveSchoolId(it.data.school?.id)
                            SPUtil.saveSchoolName(it.data.school?.schoolName)
                            SPUtil.saveCollegeId(it.data.college?.id)
                            SPUtil.saveCollegeName(it.data.college?.collegeName)
                            SPUtil.saveMajorName(it.data.major?.majorName)
                            SPUtil.saveMajorId(it.data.major?.id)
                            SPUtil.saveClassId(it.data.classes?.id)
                            SPUtil.saveGradeClassName(it.data.classes?.classesName)
                            xupdate()
                        }
                    } else {
                        Log.e(TAG, "数据获取异常："+it.msg + "\n状态码：" + it.code)
                    }
                }) {
                    Log.e(TAG, "throwable:${it.message}")
                })
    }

    private fun getTeacherInfo() {
        disposables.add(teacherService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ( {
                    if (it.code == 0) {
                        if (it.data != null) {
                            // A teacher-endpoint user type of 1 is stored as 4 with the mobile
                            // number as the user code. On the next resume, type 4 sends the
                            // request back to `getTeacherInfo`.
                            if (it.data.userType == 1) {
                                SPUtil.saveUserType(4)
                                SPUtil.saveUserCode(it.data.mobile)
                            } else {
                                SPUtil.saveUserType(it.data.userType)
                                SPUtil.saveUserCode(it.data.teacher?.teacherCode)
                            }
                            SPUtil.saveUserSex(it.data.sex)
                            SPUtil.savePhone(it.data.mobile)
                            SPUtil.saveNickName(it.data.nickname)
                            SPUtil.saveUserName(it.data.username)
                            SPUtil.saveAvatar(it.data.avatar)
                            SPUtil.saveBindingId(it.data.bindingId)
                            SPUtil.saveAddress(it.data.teacher?.homeAddress)
                            SPUtil.saveEmail(it.data.email)
                            SPUtil.saveIdNumber(it.data.teacher?.idNumber)
                            SPUtil.saveReviewFlag(it.data.reviewFlag)
                            SPUtil.saveSchoolId(it.data.school?.id)
                            SPUtil.saveSchoolName(it.data.school?.schoolName)
                            SPUtil.saveCollegeId(it.data.college?.id)
                            SPUtil.saveCollegeName(it.data.college?.collegeName)
                            SPUtil.saveClassId(it.data.classes?.id)
                            SPUtil.saveGradeClassName(it.data.classes?.classesName)
                        }
                        // Unlike the student path, the update check runs on any code of 0, even
                        // when `data` is null.
                        xupdate()
                    } else {
                        Log.e(TAG, "数据获取异常："+it.msg + "\n状态码：" + it.code)
                    }
                }) {
                    Log.e("TAG", "throwable:${it.message}")
                })

    }

    /**
     * Starts at 0, so the first back press always passes the two-second test and only shows the
     * toast.
     */
    private var lastBackTime:Long =0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Double-press exit, for example: a press at 10,000 ms shows the toast and records 10,000.
        // A second press at 11,500 ms gives a gap of 1,500, which is not more than 2000, so the
        // app exits. A second press at 12,500 ms gives 2,500, so the toast shows again and the
        // timer restarts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackTime > 2000) {
                APP.showToast("再按一次返回键退出")
                lastBackTime = currentTime
                return true
            } else {
                super.onBackPressed()
                finish()
                // After finishing the activity, the process is terminated; returning true marks
                // the key as handled.
                System.exit(0)
                return true
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event)
    }

}
