/*
 * Runs a phone-number and SMS-code login screen whose requests all go through one StudentService
 * aimed at the CRM host. Both buttons first fetch a tenant id with getTenantId and save it in
 * SPUtil. That same chain then either sends an SMS code (type 1) or makes one combined
 * login-and-register request. A successful login stores the session values through SPUtil, hands
 * the module list to APP, opens ModuleActivity and finishes this screen. The disposables container
 * and the lazy countdown timer are the shared state, and onDestroy tears both down.
 */
package com.prividor.common.start

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prividor.common.base.BaseActivity
import com.prividor.common.base.BaseUrlActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestLoginForm
import com.prividor.schoolrunning.bean.RequestPasswordForm
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.bean.RequestRegisterForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityTouristCrmLoginBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Doubles as the click listener for the login and get-code buttons, so onClick tells them apart by
 * view id.
 */
class LoginTouristCrmActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityTouristCrmLoginBinding
    /**
     * Created once per activity instance with HttpUrlManager.HOST_URL_CRM, so each request in this
     * class targets that host.
     */
    private val studentService = ServiceFactory.newService<StudentService>(
        StudentService::class.java,
        HttpUrlManager.HOST_URL_CRM
    )
    /**
     * Holds the subscriptions from getTenantId, sendSmsCode and loginAndRegisterUser, so onDestroy
     * can dispose them before their callbacks touch the destroyed views.
     */
    private val disposables = CompositeDisposable()

    /**
     * 启动Activity
     */
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, LoginTouristCrmActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTouristCrmLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because initView reads and wires views through binding.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // mCountDownTimer is lazy, so if no code was ever sent, reading it here first creates the
        // timer and then cancels it.
        mCountDownTimer.cancel()
        disposables.clear()
    }

    private fun initView() {
        setText()
        // Pre-fills the phone field only when SPUtil holds a non-empty phone value.
        if (!TextUtils.isEmpty(SPUtil.getPhone())) {
            binding.etPhone.setText(SPUtil.getPhone())
        }
        binding.btnLogin.setOnClickListener(this)
        binding.btnGetCode.setOnClickListener(this)
        binding.tvVersion.text = "V" + AppDevice.getVersionName()
    }

    private fun setText() {
        // Builds the agreement sentence as plain text around two bracketed titles, each carrying
        // its own NoUnderlineSpan and colour span.
        val builder = SpannableStringBuilder().apply {
            append("我已阅读并同意")
            // The content code passed here picks the page NoUnderlineSpan.onClick opens; only
            // "YSZC" is treated specially.
            val clickableSpan1 = NoUnderlineSpan("YHSYXY")
            SpannableString("《用户协议》").apply {
                // The span covers the whole bracketed title, from 0 up to its length (6 characters
                // here). EXCLUSIVE_EXCLUSIVE keeps text appended afterwards from joining the
                // clickable range.
                setSpan(clickableSpan1, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#215Fff")),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.let {
                append(it)
            }
            append("及")
            val clickableSpan2 = NoUnderlineSpan("YSZC")
            SpannableString("《隐私政策》").apply {
                setSpan(clickableSpan2, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#215Fff")),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.let {
                append(it)
            }
            append(",并授权使用您的账户信息（如昵称、头像）以便平台通用")
        }
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans, so
        // neither page could be opened.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.text = builder
        // Replaces the background colour the TextView draws over a tapped link.
        binding.tvTips.highlightColor = ContextCompat.getColor(applicationContext, R.color.transparency)
    }

    override fun onClick(v: View?) {
        // Hides the soft keyboard before either action, whichever button was tapped.
        KeyboardUtils.hideInputSoft(this, v)
        when (v?.id) {
            R.id.btn_login -> {
                // The checks run in order: phone format, then a non-empty code, then the agreement
                // checkbox. Only the first failure is shown as a toast, and getTenantId(2) runs
                // only when all three pass.
                val phone = binding.etPhone.text.toString().trim()
                val smsCode = binding.etSmsCode.text.toString().trim()
                if (!StringUtil.isMobileNO(phone)) {
                    APP.showToast("请输入正确的手机号！")
                } else if (TextUtils.isEmpty(smsCode)) {
                    APP.showToast("请输入验证码！")
                } else if (!binding.cbTips.isChecked) {
                    APP.showToast("协议未勾选！")
                } else {
                    getTenantId(2)
                }
            }
            R.id.btn_get_code -> {
                // Requesting a code checks only the phone format; the code field and the agreement
                // checkbox are not looked at here.
                if (!StringUtil.isMobileNO(binding.etPhone.text.toString().trim())) {
                    APP.showToast("请输入正确的手机号")
                    return
                }
                getTenantId(1)
            }
        }
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode() {
        // The phone is read again when the request is built, so it reflects the field at that
        // moment rather than at the time of the tap.
        val phone = binding.etPhone.text.toString().trim()
        val form = RequestPasswordForm()
        form.mobile = phone
        form.scene = 1
        disposables.add(studentService.sendSMSCode(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Closes the loading dialog that getTenantId opened and left showing on its
                // success path.
                hideLoadingDlg()
                if (it.code == 0) {
                    // The countdown starts only when the response code is 0, so a rejected send
                    // leaves the button enabled for another try.
                    mCountDownTimer.start()
                    APP.showToast("验证码发送成功")
                } else {
                    APP.showToast(it.msg)
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("获取验证码失败!")
            }))
    }

    /**
     * 协议文档对话框
     */
    private fun showAgreementDialog(title: String?, content: String?) {
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_xieyi_yinsi_style, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .show()

        val params = dialog.window!!.attributes
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        params.width = width - 100
        params.height = height - 200
        dialog.window!!.attributes = params
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * A ClickableSpan that draws its text in the link colour without an underline and opens a
     * BaseUrlActivity page chosen by content.
     */
    inner class NoUnderlineSpan(private val content: String = ""): ClickableSpan() {

        override fun updateDrawState(textPaint: TextPaint) {
            // The superclass sets the link colour and turns the underline on. The lines after it
            // repeat the colour and switch the underline off again.
            super.updateDrawState(textPaint)
            //设置颜色
            textPaint.color = textPaint.linkColor

            //设置是否有下划线，true为有下划线，false为无下划线
            textPaint.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // Only an exact "YSZC" opens the privacy-policy page. Any other content, including
            // "YHSYXY" and the default empty value, opens the user-agreement page.
            if (content == "YSZC") {
                val intent = Intent(this@LoginTouristCrmActivity, BaseUrlActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", getString(R.string.url_policy))
                startActivity(intent)
            } else {
                val intent = Intent(this@LoginTouristCrmActivity, BaseUrlActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", getString(R.string.url_usage))
                startActivity(intent)
            }
        }
    }

    /**
     * 获取协议文档
     *
     * @param code 协议编码
     */
    private fun getProtocol(code: String) {
        showLoadingDlg()
        val form = RequestProtocolForm()
        form.code = code
        studentService.getProtocolDocument(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    showAgreementDialog(it.data?.title, it.data?.content)
                } else {
                    showAgreementDialog("", "")
                    APP.showToast(it.msg)
                }
                hideLoadingDlg()
            }, {
                showAgreementDialog("", "")
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("请求失败")
            })
    }

    /**
     * Shows the loading dialog and fetches the tenant id. On success it calls sendSmsCode for type
     * 1 and loginAndRegisterUser for any other value, and that next step hides the dialog. Each
     * failure branch hides the dialog itself and shows a toast.
     */
    private fun getTenantId(type: Int) {
        showLoadingDlg()
        disposables.add(studentService.getID("游客")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    if (it.data != null) {
                        // The tenant id is saved before the follow-up request is sent.
                        SPUtil.saveTenantId(it.data)
                        if (type == 1) {
                            sendSmsCode()
                        } else {
                            loginAndRegisterUser()
                        }
                    } else {
                        // A code of 0 with null data stops the chain here, so no SMS or login
                        // request is made.
                        hideLoadingDlg()
                        APP.showToast("租户ID不存在")
                    }
                } else {
                    hideLoadingDlg()
                    APP.showToast(it.msg)
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            }))
    }

    private fun checkMobile() {
        val phone = binding.etPhone.text.toString().trim()
        studentService.checkMobile(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    if (it.data == true) {
                        loginUser(phone, SPUtil.getUserPwd())
                    } else {
                        registerUser()
                    }
                } else {
                    hideLoadingDlg()
                    APP.showToast(it.msg)
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("登录失败!")
            })
    }

    /**
     * Registers and logs in with one request, so the same form works for new and existing phone
     * numbers. It reads the phone and SMS code from the fields at call time.
     */
    fun loginAndRegisterUser() {
        val phone = binding.etPhone.text.toString().trim()
        val smsCode = binding.etSmsCode.text.toString().trim()
        // Makes a fresh password on each call: a dash-free UUID has 32 hex characters, and the
        // first 16 are kept. For example, "3f2a9c1e-…" gives "3f2a9c1e" followed by the next 8 hex
        // digits.
        val password = newPassword()
        val form = RequestRegisterForm()
        form.userCode = phone
        form.mobile = phone
        form.openId = ""
        form.password = password
        // Sends user type 3, which matches the value saved by SPUtil.saveUserType on success.
        form.userType = 3
        form.code = smsCode
        form.sex = 1
        form.nickname = phone
        disposables.add(studentService.smsLoginRegister(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDlg()
                if (it.code == 0) {
                    // The password, phone and user type are saved whenever the code is 0. Saving
                    // the session fields and moving to ModuleActivity also need non-null data.
                    SPUtil.saveUserPwd(password)
                    SPUtil.saveUserCode(phone)
                    SPUtil.saveUserType(3)
                    if (it.data != null) {
                        SPUtil.saveUserId(it.data?.userId.toString())
                        SPUtil.saveToken(it.data?.accessToken)
                        SPUtil.saveRefreshToken(it.data?.refreshToken)
                        SPUtil.saveExpiresTime(it.data.expiresTime)
                        Log.e(TAG, "===============>csPlatformId=" + it.data?.tenant?.csPlatformId)
                        // Falls back to an empty string when either the tenant or its csPlatformId
                        // is missing.
                        val csPlatformId: String? = it.data?.tenant?.csPlatformId ?: ""
                        SPUtil.saveCSPlatformId(csPlatformId)
                        // The module list is handed to APP before ModuleActivity starts. finish()
                        // then removes this login screen from the back stack.
                        APP.setModuleInfoList(it.data?.modules)
                        val intent = Intent(this, ModuleActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    APP.showToast(it.msg)
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            }))
    }

    private fun registerUser() {
        val phone = binding.etPhone.text.toString().trim()
        val smsCode = binding.etSmsCode.text.toString().trim()
        val password = newPassword()
        val form = RequestRegisterForm()
        form.userCode = phone
        form.mobile = phone
        form.openId = ""
        form.password = password
        form.userType = 3
        form.code = smsCode
        form.sex = 1
        form.nickname = phone
        studentService.register(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    Thread.sleep(2000)
                    loginUser(phone, password)
                } else {
                    hideLoadingDlg()
                    APP.showToast(it.msg)
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("注册失败!")
            })
    }

    /** A new account's own random password, kept on the phone for the silent logins that follow. */
    private fun newPassword(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 16)

    private fun loginUser(userCode: String, pwd: String) {
        val smsCode = binding.etSmsCode.text.toString().trim()
        val form = RequestLoginForm()
        form.phone = userCode
        form.code = smsCode
        studentService.smsLogin(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDlg()
                if (it.code == 0) {
                    SPUtil.saveUserPwd(pwd)
                    SPUtil.saveUserCode(userCode)
                    SPUtil.saveUserType(3)
                    if (it.data != null) {
                        SPUtil.saveUserId(it.data?.userId.toString())
                        SPUtil.saveToken(it.data?.accessToken)
                        SPUtil.saveRefreshToken(it.data?.refreshToken)
                        SPUtil.saveExpiresTime(it.data.expiresTime)
                        Log.e(TAG, "===============>csPlatformId=" + it.data?.tenant?.csPlatformId)
                        val csPlatformId: String? = it.data?.tenant?.csPlatformId ?: ""
                        SPUtil.saveCSPlatformId(csPlatformId)
                        APP.setModuleInfoList(it.data?.modules)
                        val intent = Intent(this, ModuleActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    APP.showToast(it.msg)
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            })
    }

    /**
     * Created on first use, as a 60-second countdown that ticks every second. It is started by
     * sendSmsCode and cancelled in onDestroy.
     */
    private val mCountDownTimer by lazy {
        object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction: 59,400 ms left shows as 59, so the label
                // reads "重新发送(59s)".
                val num = (millisUntilFinished / 1000).toInt()
                // The button is disabled again on every tick, so it stays off for the whole
                // countdown.
                binding.btnGetCode.isEnabled = false
                binding.btnGetCode.text = "重新发送(${num}s)"
            }

            override fun onFinish() {
                // Re-enables the button and restores its original label once the 60 seconds are
                // up.
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = getString(R.string.get_sms_code)
            }
        }
    }

}
