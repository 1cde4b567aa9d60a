/*
 * Registers a tourist account on a screen that checks a phone, SMS code, nickname, password pair
 * and agreement box before calling the server. Both the "get code" and "submit" buttons first call
 * getTenantId, which stores the returned tenant id and then chains into sendSmsCode or
 * registerUser depending on the code it was given. The loading dialog opens in getTenantId and is
 * closed either there on failure or by the chained call's callbacks. Subscriptions and the resend
 * countdown are tied to the activity and released in onDestroy.
 */
package com.prividor.schoolrunning.tourist

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.prividor.common.base.BaseActivity
import com.prividor.common.base.BaseUrlActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestPasswordForm
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.bean.RequestRegisterForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.CountTextWatcher
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TextWatchCallBack
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRegisterTouristBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RegisterTouristActivity : BaseActivity(), View.OnClickListener {

    /**
     * Every request on this screen goes through this one service, built against the CRM host.
     */
    private val studentService = ServiceFactory.newService(
        StudentService::class.java,
        HttpUrlManager.HOST_URL_CRM
    )

    /**
     * Holds the getTenantId, sendSmsCode and registerUser subscriptions so onDestroy can dispose
     * them and stop late callbacks from touching the binding.
     */
    private val disposables = CompositeDisposable()

    /**
     * Lazy, so the timer is built on its first start or cancel. It runs for 60 seconds and ticks
     * once per second, locking the code button until onFinish restores its label.
     */
    private val mCountDownTimer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {

            override fun onFinish() {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = getString(R.string.get_sms_code)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 59,400 ms left shows 59s.
                val cur = (millisUntilFinished / 1000).toInt()
                // The button is disabled again on each tick, so taps during the countdown cannot
                // request another code.
                binding.btnGetCode.isEnabled = false
                binding.btnGetCode.text = "重新发送(${cur}s)"
            }
        }
    }

    lateinit var binding: ActivityRegisterTouristBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView and the timer use it, because reading the
        // lateinit earlier throws.
        binding = ActivityRegisterTouristBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending requests here keeps their callbacks from running against a destroyed
        // activity.
        disposables.clear()
        mCountDownTimer.cancel()
    }

    private fun initView() {
        binding.nvTitle.tvTitle.text = getString(R.string.login_register)
        binding.tvTips.text = Html.fromHtml("我已阅读并同意<font color='#215Fff'>《用户协议》</font>")
        binding.btnGetCode.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.tvTips.setOnClickListener(this)
        // The watcher's callback is empty, so it only acts on the weight field it is given.
        binding.etWeight.addTextChangedListener(
            CountTextWatcher(
                binding.etWeight, TextWatchCallBack { },
                5, 2
            )
        )
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before any branch runs, including clicks that then fail
        // validation.
        KeyboardUtils.hideInputSoft(this, v)
        when (v?.id) {
            R.id.btn_get_code -> {
                val mobile = binding.etPhone.text.toString().trim()
                if (!StringUtil.isMobileNO(mobile)) {
                    APP.showToast("请输入正确的手机号")
                    return
                }
                // Only the phone is checked before a code request. Passing 1 makes getTenantId
                // continue to sendSmsCode.
                getTenantId(1)
            }

            R.id.btn_submit -> {
                val mobile = binding.etPhone.text.toString().trim()
                val name = binding.etUser.text.toString().trim()
                val pwd = binding.etPwd.text.toString().trim()
                val pwdAgain = binding.etPwdAgain.text.toString().trim()
                val smausCode = binding.etSmsCode.text.toString().trim()
                val weight = binding.etWeight.text.toString().trim()
                // Checks run in this order, and the first one that fails shows its toast and
                // stops. Weight is not required, because registerUser sends it only when it is
                // non-empty.
                if (!StringUtil.isMobileNO(mobile)) {
                    APP.showToast("请输入正确的手机号！")
                    return
                }
                if (TextUtils.isEmpty(smausCode)) {
                    APP.showToast("请输入验证码！")
                    return
                }
                if (TextUtils.isEmpty(name)) {
                    APP.showToast("请输入昵称！")
                    return
                }
                if (TextUtils.isEmpty(pwd)) {
                    APP.showToast("请输入密码！")
                    return
                }
                if (TextUtils.isEmpty(pwdAgain)) {
                    APP.showToast("请输入确认密码！")
                    return
                }
                if (pwd != pwdAgain) {
                    APP.showToast("密码和确认密码不一致！")
                    return
                }
                if (!binding.cbTips.isChecked) {
                    APP.showToast("协议未勾选！")
                    return
                }
                // Passing 2 makes getTenantId continue to registerUser, which reads the fields
                // again.
                getTenantId(2)
            }

            R.id.tv_tips -> {
                // Opens the agreement page in the shared web activity, passed through the "title"
                // and "url" extras.
                val intent = Intent(this, BaseUrlActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra(
                    "url",
                    getString(R.string.url_usage)
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and closes only through tv_cancel. It is sized from
     * the screen, so a 1080×2340 display gives a 980×2140 window.
     */
    private fun showAgreementDialog(title: String?, content: String?) {
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_xieyi_yinsi_style, null)
        val tv_title = dialogView.findViewById<TextView>(R.id.tv_title)
        tv_title.text = title
        val tv_content = dialogView.findViewById<TextView>(R.id.tv_content)
        tv_content.text = content
        val tv_cancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val alertDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false).show()
        val lp = alertDialog.window!!.attributes
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val displayW = displayMetrics.widthPixels
        val displayH = displayMetrics.heightPixels
        lp.width = displayW - 100
        lp.height = displayH - 200
        alertDialog.window!!.attributes = lp
        // With a transparent window background, only the inflated layout's own drawing shows.
        alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        tv_cancel.setOnClickListener {
            alertDialog.dismiss()
        }
    }


    /**
     * Requests the agreement document by its code and shows it in the dialog. A non-zero result
     * code or a network error still opens the dialog, with empty title and content, plus a toast.
     */
    private fun getProtocol() {
        showLoadingDlg()
        val form = RequestProtocolForm()
        form.code = "YHSYXY"
        val observable = studentService.getProtocolDocument(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            hideLoadingDlg()
            if (it.code == 0) {
                showAgreementDialog(it.data?.title, it.data?.content)
            } else {
                //失败弹窗提示
                showAgreementDialog("", "")
                APP.showToast(it.msg)
            }
        }, {
            showAgreementDialog("", "")
            Log.e(TAG, "throwable:${it.message}")
            hideLoadingDlg()
            APP.showToast("请求失败!")
        })
    }

    /**
     * A code of 1 leads to sending the SMS, and any other value leads to registration. On success
     * the loading dialog stays open for the chained call to close, while every failure path here
     * closes it.
     */
    private fun getTenantId(code: Int) {
        showLoadingDlg()
        val observable = studentService.getID("游客")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({
            if (it.code == 0) {
                if (it.data != null) {
                    // The tenant id is saved before the follow-up request is started.
                    SPUtil.saveTenantId(it.data)
                    if (code == 1) {
                        sendSmsCode()
                    } else {
                        registerUser()
                    }
                } else {
                    hideLoadingDlg()
                    APP.showToast("租户ID为空")
                }
            } else {
                hideLoadingDlg()
                APP.showToast(it.msg)
            }
        }, {
            Log.e(TAG, "throwable:${it.message}")
            hideLoadingDlg()
            APP.showToast("登录失败")
        }))
    }

    /**
     * Expects the loading dialog opened by getTenantId and closes it in both callbacks. The
     * countdown starts only on code 0, so a rejected send leaves the button usable.
     */
    fun sendSmsCode() {
        val mobile = binding.etPhone.text.toString().trim()
        val payload = RequestPasswordForm()
        payload.mobile = mobile
        payload.scene = 1
        val observable = studentService.sendSMSCode(payload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({
            hideLoadingDlg()
            if (it.code == 0) {
                mCountDownTimer.start()
                APP.showToast("验证码发送成功")
            } else {
                APP.showToast(it.msg)
            }
        }, {
            Log.e(TAG, "throwable:${it.message}")
            hideLoadingDlg()
            APP.showToast("获取验证码失败!")
        }))
    }

    /**
     * Builds the request from the current field values rather than the ones checked in onClick.
     * Sex is 1 when the male button is checked and 2 otherwise.
     */
    fun registerUser() {
        val mobile = binding.etPhone.text.toString().trim()
        val name = binding.etUser.text.toString().trim()
        val pwd = binding.etPwd.text.toString().trim()
        val pwdAgain = binding.etPwdAgain.text.toString().trim()
        val smsCode = binding.etSmsCode.text.toString().trim()
        val weight = binding.etWeight.text.toString().trim()
        val sex = if (binding.rbMale.isChecked) 1 else 2
        val payload = RequestRegisterForm()
        payload.password = pwd
        payload.mobile = mobile
        payload.sex = sex
        payload.nickname = name
        payload.userType = 3
        payload.userDevid = CommonUtils.getAndroidId()
        payload.userIp = AppDevice.getLocalIpAddress()
        payload.code = smsCode
        // Blank weight leaves the form's weight unset instead of sending a value.
        if (!TextUtils.isEmpty(weight)) {
            payload.weight = weight.toFloat()
        }
        val observable = studentService.register(payload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({
            hideLoadingDlg()
            if (it.code == 0) {
                APP.showToast("注册成功")
                // On success the activity closes and returns to the screen that started it.
                finish()
            } else {
                APP.showToast(it.msg)
            }
        }, {
            Log.e(TAG, "throwable:${it.message}")
            hideLoadingDlg()
            APP.showToast("注册失败!")
        }))

    }

    companion object {
        /**
         * Starts the screen with no extras, because it reads everything from its own fields.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, RegisterTouristActivity::class.java))
        }
    }
}
