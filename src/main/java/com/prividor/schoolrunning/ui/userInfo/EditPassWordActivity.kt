/*
 * Lets a signed-in user change their password in one of two ways: by giving the old and new
 * password, or by confirming a code sent by SMS to the phone number stored in SPUtil. One click
 * handler reads every input field, switches between the two edit panels, checks the fields for the
 * pressed button and calls one of three submit methods. Each submit method builds a
 * RequestPasswordForm and picks the teacher service when the stored user type is 2 or 4, and the
 * student service otherwise. The request runs on the IO scheduler, and its result is handled on
 * the main thread. A successful SMS request starts a shared 60-second timer that locks the send
 * button, and a successful password change closes the activity.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestPasswordForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityEditPassWordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditPassWordActivity : BaseActivity(), View.OnClickListener{
    lateinit var binding: ActivityEditPassWordBinding
    /**
     * Both services are built when the activity is constructed, against the same host. Which one a
     * request uses is decided per call from the stored user type.
     */
    private val studentService: StudentService =
        ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private val teacherService: TeacherService =
        ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)


    /**
     * 发送验证码倒计时时间
     */
    private val mCountDownTimer by lazy {
        // Built lazily on its first start or cancel, so the cancel in onDestroy builds it even if
        // no code was ever requested. It runs 60000 ms in total and ticks every 1000 ms.
        object : CountDownTimer(
            (1000 * 60).toLong(),
            1000L
        ) {
            override fun onFinish() {
                // Re-enables the button only after the full minute has run out. Calling cancel
                // does not reach this method.
                binding.tvGetSmsCode.isEnabled = true
                binding.tvGetSmsCode.text = getString(R.string.get_sms_code)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59400 ms remaining shows as 59s. The
                // button is disabled on every tick, so it stays locked while the countdown runs.
                val second = (millisUntilFinished / 1000).toInt()
                binding.tvGetSmsCode.isEnabled = false
                binding.tvGetSmsCode.text = "重新发送(${second}s)"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditPassWordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.nvTitle.tvTitle.text = "修改密码"
        binding.tvChangePassword.setOnClickListener(this)
        binding.tvChangeVerification.setOnClickListener(this)
        binding.tvPasswordCommit.setOnClickListener(this)
        binding.tvGetSmsCode.setOnClickListener(this)
        binding.tvPhoneCommit.setOnClickListener(this)

        // For user type 1 the button that opens the SMS panel is hidden, so that user cannot
        // switch to the verification-code panel.
        if (SPUtil.getUserType() == 1){
            binding.tvChangeVerification.setVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending ticks so they do not keep updating the send button after the activity
        // is destroyed.
        mCountDownTimer.cancel()

    }

    override fun onClick(v: View?) {
        // All six fields are read and trimmed on every click, even for the buttons that only
        // switch panels. Because of the trim, input made only of spaces counts as empty.
        val smsCode: String = binding.etSmsCode.text.toString().trim()
        val passwordPhone: String = binding.etPwdNewPhone.text.toString().trim()
        val passwordAgainPhone: String = binding.etPwdAgainPhone.text.toString().trim()

        val passwordOld: String = binding.etPwd.text.toString().trim()
        val passwordNew: String = binding.etNewPwd.text.toString().trim()
        val passwordAgain: String = binding.etPwdAgain.text.toString().trim()
        when (v?.id) {
            //密码编辑
            R.id.tv_change_password -> {
                binding.llPasswordEdit.visibility = View.VISIBLE
                binding.llVerificationEdit.visibility = View.GONE
            }
            //验证码编辑
            R.id.tv_change_verification -> {
                binding.llPasswordEdit.visibility = View.GONE
                binding.llVerificationEdit.visibility = View.VISIBLE
            }
            //密码提交
            R.id.tv_password_commit -> {
                KeyboardUtils.hideInputSoft(this,v)
                // Only the old and new fields are checked for emptiness. An empty confirmation
                // field is caught by the equality check below, since it cannot match a non-empty
                // new password.
                if (TextUtils.isEmpty(passwordOld) || TextUtils.isEmpty(passwordNew)) {
                    APP.showToast("请输入密码")
                    return
                }

                if (passwordNew != passwordAgain){
                    APP.showToast("两次输入密码不相等")
                    return
                }
                //密码提交
                passwordChangeSubmit(passwordNew,passwordOld)
            }
            //获取验证码
            R.id.tv_get_sms_code -> {
                val phone = SPUtil.getPhone()
                // The stored phone must pass StringUtil.isMobileNO. Otherwise no request is sent
                // and the countdown does not start.
                if (!StringUtil.isMobileNO(phone)){
                    APP.showToast("该账号未绑定手机号，不能通过手机验证码修改密码")
                    return
                }
                val userNmae = SPUtil.getNickName()
                sendSmsCode(userNmae!!,phone!!)
            }
            //手机号提交
            R.id.tv_phone_commit -> {

                KeyboardUtils.hideInputSoft(this,v)
                // Only the length is checked. A code of 6 or more characters passes, while "12345"
                // is rejected.
                if (smsCode.length < 6) {
                    APP.showToast("请输入正确的验证码")
                    return
                }

                if (TextUtils.isEmpty(passwordPhone)) {
                    APP.showToast("请输入密码")
                    return
                }

                if (passwordPhone != passwordAgainPhone) {
                    APP.showToast("两次输入密码不相等")
                    return
                }

                val userNmae = SPUtil.getNickName()
                val phone = SPUtil.getPhone()
                //提交手机验证码修改密码
                phoneChangeSubmit(userNmae!!,phone!!,smsCode,passwordPhone)

            }

        }
    }


    /**
     * 发送验证码
     */
    private fun sendSmsCode(userName: String, phone: String) {
        showLoadingDlg()

        val body = RequestPasswordForm()
        body.mobile=phone

        // User types 2 and 4 use the teacher service with scene 23. Every other type, including 1,
        // uses the student service with scene 3.
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4){
            body.scene = 23
            teacherService.sendSMSCode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.code == 0) {
                            // The countdown starts only when the server answers code 0, so after a
                            // rejected request the button stays enabled and the user can try again
                            // at once.
                            mCountDownTimer.start()
                            APP.showToast("短信发送成功")
                        } else {
                            APP.showToast(it.msg)
                        }
                        // The loading dialog is hidden in both the result and error callbacks, so
                        // it is dismissed whether the request succeeds, is rejected or fails.
                        hideLoadingDlg()
                    }, {
                        // The error callback handles exceptions such as network failures. It shows
                        // a fixed message because no server msg is available in that case.
                        Log.e(TAG, "throwable:" + it.message)
                        hideLoadingDlg()
                        APP.showToast("获取验证码失败!")
                    })
        } else {
            body.scene = 3
            studentService.sendSMSCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 0) {
                        mCountDownTimer.start()
                        APP.showToast("短信发送成功")
                    } else {
                        APP.showToast(it.msg)
                    }
                    hideLoadingDlg()
                }, {
                    Log.e(TAG, "throwable:" + it.message)
                    hideLoadingDlg()
                    APP.showToast("获取验证码失败!")
                })

        }

    }

    /**
     * 手机号修改密码提交
     */
    private fun phoneChangeSubmit(userName: String, phone: String, smsCode: String,pwd: String) {
        showLoadingDlg()
        val body = RequestPasswordForm()

        // Both branches set the same three fields (mobile, SMS code and new password); only the
        // target service differs.
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
            body.mobile=phone
            body.code=smsCode
            body.password=pwd
            teacherService.resetPassword(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.code == 0) {
                            APP.showToast("密码修改成功")
                            // On code 0 the screen closes. On any other code the server's message
                            // is shown and the user stays on the page to correct the input.
                            finish()
                        } else {
                            APP.showToast(it.msg)
                        }
                        hideLoadingDlg()
                    }, {
                        Log.e(TAG, "throwable:" + it.message)
                        hideLoadingDlg()
                        APP.showToast("密码修改失败!")
                    })
        } else {
            body.mobile=phone
            body.code=smsCode
            body.password=pwd
            studentService.resetPassword(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.code == 0) {
                            APP.showToast("密码修改成功")
                            finish()
                        } else {
                            APP.showToast(it.msg)
                        }
                        hideLoadingDlg()
                    }, {
                        Log.e(TAG, "throwable:" + it.message)
                        hideLoadingDlg()
                        APP.showToast("密码修改失败!")
                    })
        }

    }

      /**
     * 修改密码提交
     */
     private fun passwordChangeSubmit(newPassword: String, oldPassword: String){
         showLoadingDlg()
         val body = RequestPasswordForm()

         if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
             // The teacher service receives the new password in newPassword, while the student
             // branch below puts it in password. Both send the old password in oldPassword.
             body.newPassword = newPassword
             body.oldPassword = oldPassword
             teacherService.updatePassword(body)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe({
                         if (it.code == 0) {
                             APP.showToast("密码修改成功")
                             // Closes the screen on success. On any other server code the message
                             // is shown and the entered fields are kept.
                             finish()
                         } else {
                             APP.showToast(it.msg)
                         }
                         hideLoadingDlg()
                     }, {
                         Log.e(TAG, "throwable:" + it.message)
                         hideLoadingDlg()
                         APP.showToast("密码修改失败!")
                     })
         } else {
             // The student request reuses the password field for the new password, the same field
             // the SMS reset uses.
             body.password = newPassword
             body.oldPassword = oldPassword
             studentService.updatePassword(body)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe({
                         if (it.code == 0) {
                             APP.showToast("密码修改成功")
                             finish()
                         } else {
                             APP.showToast(it.msg)
                         }
                         hideLoadingDlg()
                     }, {
                         // A failure in the student branch is logged and reported the same way as
                         // in the teacher branch.
                         Log.e(TAG, "throwable:" + it.message)
                         hideLoadingDlg()
                         APP.showToast("密码修改失败!")
                     })
         }

     }



}
