/*
 * Resets a forgotten password in two steps: the user asks for an SMS code for a phone number, then
 * submits that code with a new password. onClick reads and trims all five fields and checks the
 * phone number for both buttons. It then calls sendSmsCode, or runs the code and password checks
 * and calls submit. Both requests go through teacherService on an IO thread, and their results
 * come back on the main thread, where the loading dialog is hidden before the outcome is shown. A
 * successful send starts the 60-second countdown that disables the code button, and a successful
 * reset closes the screen.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestPasswordForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityForgetPasswordBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *
 * 功能描述：忘记密码界面
 */
class ForgetPasswordActivity : BaseActivity(),View.OnClickListener {
    /**
     * Built once when the activity instance is created and pointed at HttpUrlManager.HOST_URL_CRM;
     * both network methods share this instance.
     */
    private var teacherService: TeacherService = ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)

    /**
     * Lazy, so binding, which is assigned in onCreate, already exists when the timer first touches
     * the button; every successful send restarts this same timer.
     */
    private val mCountDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so millisUntilFinished of 59400 gives 59, and the
                // button label shows 59s.
                val second = (millisUntilFinished / 1000).toInt()
                binding.btnGetCode.isEnabled = false
                binding.btnGetCode.text = "重新发送(" + (second) + "s)"
            }

            /**
             * Re-enables the button and restores its original label once the 60 seconds run out.
             */
            override fun onFinish() {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = getString(R.string.get_sms_code)
            }
        }
    }

    private lateinit var binding: ActivityForgetPasswordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        //设置页面标题
        binding.nvTitle.tvTitle.text = getString(R.string.login_forget_password)
            binding.btnGetCode.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // String.format with %s turns the Editable into a String before trimming.
        val userName = String.format("%s", binding.etUserName.text).trim()
        val phone = String.format("%s", binding.etPhone.text).trim()
        val smsCode = String.format("%s", binding.etSmsCode.text).trim()
        val pwd = String.format("%s", binding.etPwdNew.text).trim()
        val pwdAgain = String.format("%s", binding.etPwdAgain.text).trim()
        //隐藏软键盘
        KeyboardUtils.hideInputSoft(this, v)
        // Runs before the button id is checked, so a bad phone number blocks both sending a code
        // and submitting.
        if (!StringUtil.isMobileNO(phone)){
            APP.showToast("请输入正确的手机号")
            return
        }

        when (v?.id) {
            //获取验证码
            R.id.btn_get_code -> {
                //发送验证码
                sendSmsCode(userName,phone)
            }
            //提交
            R.id.btn_submit ->{
                // Only a minimum length of six is checked; longer or non-numeric codes go to the
                // server unchanged.
                if (smsCode.length < 6){
                    APP.showToast("请输入正确的验证码")
                    return
                }

                if (TextUtils.isEmpty(pwd)){
                    APP.showToast("请输入密码")
                    return
                }

                // Both values are compared after trimming, so entries that differ only in
                // surrounding spaces count as equal.
                if (pwd != pwdAgain){
                    APP.showToast("两次输入密码不相等")
                    return
                }
                //提交密码重置
                submit(userName,phone,smsCode,pwd)
            }
        }
    }

    /**
     * Cancelling the timer stops further ticks from updating the button after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 页面关闭时取消倒计时
        mCountDownTimer.cancel()
    }

    /**
     * 发送短信验证码
     * */
    private fun sendSmsCode(userName :String, phone: String){
        //显示加载对话框
        showLoadingDlg()
        // Only mobile and scene are set for this request, while submit sets mobile, code and
        // password instead.
        val form = RequestPasswordForm()
        form.mobile = phone
        form.scene = 23

        val observable: Observable<Result<Any>> = teacherService.sendSMSCode(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ result ->
            //隐藏加载对话框
            hideLoadingDlg()
            // A code of 0 counts as success; any other code shows the server's msg text.
            if (result.code ==0){
                // The button stays disabled from the first tick until onFinish, so it cannot
                // trigger another send in the meantime.
                mCountDownTimer.start()
                APP.showToast("验证码发送成功")

            }else{
                APP.showToast( result.msg)
            }

        }) { throwable ->
            Log.e(TAG, "throwable:" + throwable.message)
            //隐藏加载对话框
            hideLoadingDlg()
            APP.showToast("获取验证码失败!")
        }
    }

    /**
     * 提交重置密码
     * */
    private fun submit(userName:String,phone: String,code:String,pwd:String){
        //显示加载对话框
        showLoadingDlg()
        val form = RequestPasswordForm()
        form.mobile = phone
        form.code = code
        form.password = pwd

        val observable: Observable<Result<Any>> = teacherService.resetPassword(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ result ->
            //隐藏加载对话框
            hideLoadingDlg()
            if (result.code ==0){
                APP.showToast("密码重置成功")

                // Closes the screen only on success; on failure the user stays here to correct the
                // input.
                finish()
            }else{
                APP.showToast( result.msg)
            }

        }) { throwable ->
            Log.e(TAG, "throwable:" + throwable.message)
            //隐藏加载对话框
            hideLoadingDlg()
            APP.showToast("密码重置失败!")
        }
    }

    companion object {

        /**
         * Starts this screen from the caller's context with a plain intent that carries no extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, ForgetPasswordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
