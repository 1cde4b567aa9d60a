/*
 * Runs the launch screen. On first launch it shows an agreement dialog and waits for the user to
 * agree; afterwards it goes straight to initView. initView starts a tenant-ID request and a
 * 3-second timer on the main thread. That request, and the auto-login it may trigger, can replace
 * gotoIntent before the timer fires. isToLogin and gotoIntent are the state these callbacks share
 * with the timer: the timer reads gotoIntent to pick the next screen and sets isToLogin when it
 * fires. The other profile and login helpers follow the same pattern of storing results through
 * SPUtil and choosing a next screen.
 */
package com.prividor.common.start

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.prividor.common.base.BaseActivity
import com.prividor.common.base.BaseUrlActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ProtocolDocument
import com.prividor.schoolrunning.bean.RequestLoginForm
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.ui.TCLoginActivity
import com.prividor.touristrunning.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * A splash activity whose next destination is decided by whichever network callbacks finish before
 * the delayed navigation runs.
 */
class StartActivity : BaseActivity() {
    /**
     * Becomes true only inside the delayed runnable, so checks of it in callbacks tell whether
     * navigation has already happened.
     */
    private var isToLogin = false
    private val studentService: StudentService =
        ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private val teacherService: TeacherService =
        ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)
    private val handler = Handler()
    private val disposables = CompositeDisposable()

    /**
     * Assigned in initView before any request callback can run, so the timer never reads it
     * uninitialised; callbacks only overwrite it.
     */
    private lateinit var gotoIntent: Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        // The stored flag is written only when the user taps agree, so refusing leaves it unset
        // and the dialog returns on the next launch.
        if (!SPUtil.getShowYSZC()) {
            showYSZC()
        } else {
            initView()
        }
    }

    override fun onDestroy() {
        // Removing the pending runnable keeps a finished activity from starting the next screen
        // when the 3 s timer would otherwise fire later.
        handler.removeCallbacksAndMessages(null)
        // Cancels the tenant and login subscriptions added to this container so their callbacks
        // stop touching this activity once it is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun showYSZC() {
        // The dialog is shown with no content first; its content view is replaced by the inflated
        // layout at the end of this method.
        val dlg: AlertDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .show()
        val window = dlg.window
        // Clearing this flag lets views inside the dialog's window interact with the soft
        // keyboard.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // A transparent window background lets the inflated layout supply its own shape and
        // background.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_first_agreement, null)
        val tvSecurity = view.findViewById<TextView>(R.id.tv_security)
        val tvRefuse = view.findViewById<TextView>(R.id.tv_refuse)
        val tvAgree = view.findViewById<TextView>(R.id.tv_agree)
        val builder = SpannableStringBuilder("在使用本产品之前，请您阅读本产品相关的")

        // 用户协议
        val sb1 = SpannableString("《用户协议》")
        // The tag string only selects the target in NoUnderlineSpan.onClick; any tag other than
        // "YSZC" opens the user agreement.
        sb1.setSpan(NoUnderlineSpan("YHSYXY"), 0, sb1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb1.setSpan(
            ForegroundColorSpan(Color.parseColor("#215Fff")),
            0,
            sb1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(sb1)
        builder.append("和")
        // 隐私政策
        val sb2 = SpannableString("《隐私政策》")
        sb2.setSpan(
            NoUnderlineSpan("YSZC"),
            0,
            sb2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb2.setSpan(
            ForegroundColorSpan(Color.parseColor("#215Fff")),
            0,
            sb2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(sb2)
        builder.append("点击“同意”表示您已经完全清楚并接受各条款。")
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod, so without
        // this line the two links would not respond.
        tvSecurity.movementMethod = LinkMovementMethod.getInstance()
        tvSecurity.text = builder
        // Makes the pressed-link highlight invisible.
        tvSecurity.highlightColor = ContextCompat.getColor(
            applicationContext,
            R.color.transparency
        )

        // Refusing closes the launch screen without saving the flag or calling initView.
        tvRefuse.setOnClickListener {
            dlg.dismiss()
            finish()
        }
        tvAgree.setOnClickListener {
            // Navigation starts before the flag is saved and before the dialog closes, so the
            // timer is already running when the dialog disappears.
            initView()
            SPUtil.saveShowYSZC(true)
            dlg.dismiss()
        }
        dlg.setContentView(view)
    }

    /** 获取协议、隐私*/
    private fun getProtocol(code: String) {
        // Both result paths below call hideLoadingDlg, so the loading dialog is closed whether the
        // request succeeds, is rejected or fails.
        showLoadingDlg()
        val requestProtocolForm = RequestProtocolForm()
        requestProtocolForm.code = code
        studentService.getProtocolDocument(requestProtocolForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Result<ProtocolDocument>> {
                override fun accept(result: Result<ProtocolDocument>?) {
                    // Only code 0 uses the server's title and content; any other code, and a null
                    // result, shows an empty dialog plus the server message as a toast.
                    if (result?.code == 0) {
                        showAgreementDialog(result.data?.title, result.data?.content)
                    } else {
                        showAgreementDialog("", "")
                        APP.showToast(result?.msg)
                    }
                    hideLoadingDlg()
                }
            }, object : Consumer<Throwable?> {
                // A transport or parsing error also opens the dialog with empty text, then shows a
                // generic failure toast.
                override fun accept(throwable: Throwable?) {
                    showAgreementDialog("", "")
                    Log.e(TAG, "throwable:" + throwable?.message)
                    hideLoadingDlg()
                    APP.showToast("请求失败")
                }
            })
    }


    /** 协议弹窗 */
    private fun showAgreementDialog(title: String?, content: String?) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_yinsi_style, null)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_content).text = content
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        // This is the platform AlertDialog, not the AndroidX one used by showYSZC; it cannot be
        // dismissed by back or outside taps, only by tvCancel.
        val dlg = android.app.AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .show()

        // 设置宽高
        dlg.window!!.let {
            val attr = it.attributes
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            val width = outMetrics.widthPixels
            val height = outMetrics.heightPixels
            // The size comes from the full display in pixels: a 1080 x 2340 screen gives a 980 x
            // 2140 dialog.
            attr.width = width - 100
            attr.height = height - 200
            dlg.window!!.attributes = attr
            dlg.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }

        tvCancel.setOnClickListener { dlg.dismiss() }
    }

    private fun initView() {
        // The request is issued before the timer is posted. Its callbacks are delivered on the
        // main thread, so they cannot run until this method returns.
        getTenantId()
        gotoIntent = Intent(this, LoginTouristCrmActivity::class.java)
        // The handler is bound to the main looper. After 3000 ms it sets isToLogin first, so any
        // callback that arrives later is ignored.
        handler.postDelayed({
            // Set before startActivity so that results arriving after navigation see it and leave
            // gotoIntent alone.
            isToLogin = true
            startActivity(gotoIntent)
            finish()
        }, 3000)
    }

    private fun getTenantId() {
        // Asks the student service for an ID using the fixed argument "游客"; the returned value is
        // stored as the tenant ID.
        disposables.add(studentService.getID("游客")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isToLogin) {
                    if (it.code == 0) {
                        if (it.data != null) {
                            // Auto-login is attempted only when both a phone and a password are
                            // stored. If either is empty, gotoIntent keeps the login-screen
                            // default.
                            SPUtil.saveTenantId(it.data!!)
                            if (!TextUtils.isEmpty(SPUtil.getPhone()) && !TextUtils.isEmpty(SPUtil.getUserPwd())) {
                                val phone = SPUtil.getPhone()
                                val userPwd = SPUtil.getUserPwd()
                                loginUser(phone, userPwd)
                            }
                        }
                    } else {
                        // A non-zero code points navigation at the login screen, the same target
                        // initView set.
                        gotoIntent = Intent(this, LoginTouristCrmActivity::class.java)
                    }
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                gotoIntent = Intent(this, LoginTouristCrmActivity::class.java)
            }))
    }

    /**
     * Signs in with stored credentials. On success it saves the session (user ID, access and
     * refresh tokens, expiry) and the module list, then sends the user to ModuleActivity.
     */
    private fun loginUser(userCode: String, pwd: String) {
        val request = RequestLoginForm()
        request.username = userCode
        request.userPwd = pwd
        disposables.add(studentService.login(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isToLogin) {
                    if (it.code == 0) {
                        // Code 0 with null data leaves gotoIntent unchanged, so the timer opens
                        // whatever target was set before.
                        if (it.data != null) {
                            SPUtil.saveUserId(it.data!!.userId.toString())
                            SPUtil.saveToken(it.data!!.accessToken)
                            SPUtil.saveRefreshToken(it.data!!.refreshToken)
                            SPUtil.saveExpiresTime(it.data!!.expiresTime)
                            // A missing tenant is stored as an empty platform ID rather than
                            // skipped.
                            val csPlatformId: String = (it.data!!.tenant?.csPlatformId ?: "")
                            SPUtil.saveCSPlatformId(csPlatformId)

                            // The module list is kept on APP, not in SPUtil.
                            APP.setModuleInfoList(it.data!!.modules)
                            gotoIntent = Intent(this, ModuleActivity::class.java)
                        }
                    } else {
                        gotoIntent = Intent(this, LoginTouristCrmActivity::class.java)
                    }
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                if (!isToLogin) {
                    // A failed login only redirects if navigation has not yet happened.
                    gotoIntent = Intent(this, LoginTouristCrmActivity::class.java)
                }
            }))
    }

    /**
     * Same flow as loginUser against the teacher service, except that both failure paths send the
     * user to TCLoginActivity instead of LoginTouristCrmActivity.
     */
    private fun loginTeacher(phone: String, pwd: String) {
        val request = RequestLoginForm()
        request.username = phone
        request.userPwd = pwd
        teacherService.login(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isToLogin) {
                    if (it.code == 0) {
                        if (it.data != null) {
                            SPUtil.saveUserId(it.data!!.userId.toString())
                            SPUtil.saveToken(it.data!!.accessToken)
                            SPUtil.saveRefreshToken(it.data!!.refreshToken)
                            SPUtil.saveExpiresTime(it.data!!.expiresTime)
                            val csPlatformId: String = (it.data!!.tenant?.csPlatformId ?: "")
                            SPUtil.saveCSPlatformId(csPlatformId)

                            APP.setModuleInfoList(it.data!!.modules)
                            gotoIntent = Intent(this, ModuleActivity::class.java)
                        }
                    } else {
                        gotoIntent = Intent(this, TCLoginActivity::class.java)
                    }
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                if (!isToLogin) {
                    gotoIntent = Intent(this, TCLoginActivity::class.java)
                }
            })
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // Fetches the current profile and copies it into SPUtil. Code 0 selects MainActivity even
        // when data is null; any other code logs the message and status and selects
        // TCLoginActivity.
        studentService.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isToLogin) {
                    if (it.code == 0) {
                        // 存储数据
                        if (it.data != null) {
                            // The !! on userType and sex means a profile without either throws
                            // here instead of being stored.
                            SPUtil.saveUserType(it.data!!.userType!!)
                            SPUtil.saveUserSex(it.data!!.sex!!)
                            SPUtil.savePhone(it.data!!.mobile)
                            SPUtil.saveNickName(it.data!!.nickname)
                            SPUtil.saveUserName(it.data!!.username)
                            SPUtil.saveAvatar(it.data!!.avatar)
                            SPUtil.saveBindingId(it.data!!.bindingId)
                            SPUtil.saveAddress(it.data!!.student?.homeAddress)
                            SPUtil.saveEmail(it.data!!.student?.email)
                            SPUtil.saveIdNumber(it.data!!.student?.idNumber)
                            SPUtil.saveAvatar(it.data!!.avatar)
                            // Height and weight are written only when present, so earlier stored
                            // values survive a response that omits them.
                            if (it.data!!.height != null) {
                                SPUtil.saveHeight(it.data!!.height!!)
                            }
                            if (it.data!!.weight != null) {
                                SPUtil.saveWeight(it.data!!.weight!!)
                            }

                            // School, college, major and class fields use safe calls, so a missing
                            // object passes null to the SPUtil setters.
                            SPUtil.saveSchoolId(it.data!!.school?.id)
                            SPUtil.saveSchoolName(it.data!!.school?.schoolName)
                            SPUtil.saveCollegeId(it.data!!.college?.id)
                            SPUtil.saveCollegeName(it.data!!.college?.collegeName)

                            SPUtil.saveMajorName(it.data!!.major?.majorName)
                            SPUtil.saveMajorId(it.data!!.major?.id)
                            SPUtil.saveClassId(it.data!!.classes?.id)
                            SPUtil.saveGradeClassName(it.data!!.classes?.classesName)
                        }
                        gotoIntent = Intent(this, MainActivity::class.java)
                    } else {
                        Log.e(TAG, "数据获取异常：" + it.msg + "\n状态码：" + it.code)
                        gotoIntent = Intent(this, TCLoginActivity::class.java)
                    }
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                if (!isToLogin) {
                    gotoIntent = Intent(this, TCLoginActivity::class.java)
                }
            })
    }

    /**
     * Teacher counterpart of getUserInfo. It adds the user code and review flag, takes address and
     * ID number from the teacher record, and takes email from the top level.
     */
    private fun getTeacherInfo() {
        teacherService.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!isToLogin) {
                    if (it.code == 0) {
                        // 存储数据
                        if (it.data != null) {
                            // A userType of 1 is stored as 4 with the mobile number as the user
                            // code. Any other type is stored unchanged with the teacher code.
                            when (it.data!!.userType) {
                                1 -> {
                                    SPUtil.saveUserType(4)
                                    SPUtil.saveUserCode(it.data!!.mobile)
                                }
                                else -> {
                                    SPUtil.saveUserType(it.data!!.userType!!)
                                    SPUtil.saveUserCode(it.data!!.teacher?.teacherCode)
                                }
                            }
                            SPUtil.saveUserSex(it.data!!.sex!!)
                            SPUtil.savePhone(it.data!!.mobile)
                            SPUtil.saveNickName(it.data!!.nickname)
                            SPUtil.saveUserName(it.data!!.username)
                            SPUtil.saveAvatar(it.data!!.avatar)
                            SPUtil.saveBindingId(it.data!!.bindingId)
                            SPUtil.saveAddress(it.data!!.teacher?.homeAddress)
                            SPUtil.saveEmail(it.data!!.email)
                            SPUtil.saveIdNumber(it.data!!.teacher?.idNumber)
                            SPUtil.saveReviewFlag(it.data!!.reviewFlag)
                            SPUtil.saveSchoolId(it.data!!.school?.id)
                            SPUtil.saveSchoolName(it.data!!.school?.schoolName)
                            SPUtil.saveCollegeId(it.data!!.college?.id)
                            SPUtil.saveCollegeName(it.data!!.college?.collegeName)
                            SPUtil.saveClassId(it.data!!.classes?.id)
                            SPUtil.saveGradeClassName(it.data!!.classes?.classesName)
                        }
                        gotoIntent = Intent(this, MainActivity::class.java)
                    } else {
                        Log.e(TAG, "数据获取异常：" + it.msg + "\n状态码：" + it.code)
                        gotoIntent = Intent(this, TCLoginActivity::class.java)
                    }
                }
            }, {
                Log.e("TAG", "throwable:" + it.message)
                if (!isToLogin) {
                    gotoIntent = Intent(this, TCLoginActivity::class.java)
                }
            })
    }


    // 去掉下划线，只对文字有效
    inner class NoUnderlineSpan : ClickableSpan {
        /**
         * Stays empty when the no-argument constructor is used, and an empty tag falls to the
         * user-agreement branch in onClick.
         */
        private var content = ""

        constructor()
        constructor(content: String) {
            this.content = content
        }

        override fun updateDrawState(ds: TextPaint) {
            // The superclass sets link color and underline; the next two lines keep the color but
            // turn the underline off.
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false// 去掉下划线
        }

        override fun onClick(widget: View) {
            // The tag is compared with exact string equality. Only "YSZC" opens the privacy
            // policy, and every other value opens the user agreement.
            if (content == "YSZC") {
                val intent1 = Intent(this@StartActivity, BaseUrlActivity::class.java)
                intent1.putExtra("title", "隐私政策")
                // Both branches open BaseUrlActivity, passing a title and a URL read from string
                // resources as extras.
                intent1.putExtra("url", getString(R.string.url_policy))
                startActivity(intent1)
            } else {
                val intent2 = Intent(this@StartActivity, BaseUrlActivity::class.java)
                intent2.putExtra("title", "用户协议")
                intent2.putExtra("url", getString(R.string.url_usage))
                startActivity(intent2)
            }
        }

    }

}
