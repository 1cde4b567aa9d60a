/*
 * Shows a registration screen that checks five text fields and an agreement checkbox, then sends a
 * register form to the CRM host. The form goes through a Retrofit-built StudentService, runs on an
 * RxJava io thread, and its reply is handled on the main thread. onCreate must inflate the view
 * binding before initView, because every view is reached through binding. Tapping the agreement
 * line opens BaseUrlActivity instead of registering. A reply with code 0 shows a toast and closes
 * the screen; any other code shows the server's message, and a request error shows a fixed failure
 * text.
 */
package com.prividor.tc.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.bean.RequestRegisterForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcActivityRegisterBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TCRegisterActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TcActivityRegisterBinding
    /**
     * Built once when the activity is constructed, with the CRM base URL, and used by every
     * request this screen makes.
     */
    private val studentService = ServiceFactory.newService(
        StudentService::class.java,
        HttpUrlManager.HOST_URL_CRM
    )

    companion object {
        // Starts this screen from any Context without extras.
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, TCRegisterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView and initView, which both use binding.
        binding = TcActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.nvTitle.tvTitle.text = getString(R.string.login_register)
        // Html.fromHtml turns the font tag into a colour span, so only the bracketed agreement
        // title shows in blue.
        binding.tvTips.text =
            Html.fromHtml("我已阅读并同意<font color='#215Fff'>《用户协议》</font>")
        // Both views share this activity as listener, and onClick tells them apart by view id.
        binding.btnSubmit.setOnClickListener(this)
        binding.tvTips.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.btn_submit -> {
                // Hides the soft keyboard for the tapped button, then runs validation and the
                // request.
                KeyboardUtils.hideInputSoft(this, v)
                registerUser()
            }
            R.id.tv_tips -> {
                val intent = Intent(this, BaseUrlActivity::class.java)
                // Passes the page title and the URL string resource as extras keyed "title" and
                // "url".
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", getString(R.string.url_usage))
                startActivity(intent)
            }
        }
    }

    private fun showAgreementDialog(title: String?, content: String?) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_xieyi_yinsi_style, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvTitle.text = title
        tvContent.text = content
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)

        val alertDialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .show()

        val wlp = alertDialog.window!!.attributes
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm) // 获取当前显示器的大小
        val screenwidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        wlp.width = screenwidth - 100
        wlp.height = screenHeight - 200
        alertDialog.window!!.attributes = wlp
        alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        tvCancel.setOnClickListener { alertDialog.dismiss() }
    }

    private fun getProtocol() {
        showLoadingDlg()
        val form = RequestProtocolForm()
        form.code = "YHSYXY"
        studentService.getProtocolDocument(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result ->
                hideLoadingDlg()
                if (result.code == 0) {
                    showAgreementDialog(result.data?.title, result.data?.content)
                } else {
                    showAgreementDialog("", "")
                    APP.showToast(result.msg)
                }

            }, {
                throwable ->
                showAgreementDialog("", "")
                Log.e(TAG, "throwable:${throwable.message}")
                hideLoadingDlg()
                APP.showToast("请求失败!")
            })
    }

    private fun registerUser() {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        val userId = binding.etStudentId.text.toString().trim()
        val schoolId = binding.etOpenId.text.toString().trim()
        val userName= binding.etUser.text.toString().trim()
        val pwd = binding.etPwd.text.toString().trim()
        val pwdAgain = binding.etPwdAgain.text.toString().trim()

        // Checks run in order and stop at the first failure. For example, if both student number
        // and password are empty, only the student number prompt appears.
        if (TextUtils.isEmpty(userId)) {
            APP.showToast("请输入学号！")
            return
        }
        if (TextUtils.isEmpty(schoolId)) {
            APP.showToast("请输入口令！")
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
        // Both passwords are compared after trimming, so "abc " and "abc" count as equal.
        if (pwd != pwdAgain) {
            APP.showToast("密码和确认密码不一致！")
            return
        }
        // The agreement checkbox is checked only after all field checks pass.
        if(!binding.cbTips.isChecked) {
            APP.showToast("协议未勾选！")
            return
        }

        // Maps etStudentId to userCode, etOpenId to openId and the trimmed password to password;
        // userType is always 1.
        val form = RequestRegisterForm()
        form.userCode = userId
        form.openId = schoolId
        form.password = pwd
        form.userType = 1

        // The call runs on the io scheduler and its result comes back on the main thread, so the
        // toasts and finish() run on the UI thread.
        studentService.register(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                // Code 0 is success; finish() closes the screen and returns to the previous one.
                if (result.code == 0) {
                    APP.showToast("注册成功")
                    finish()
                } else
                    APP.showToast(result.msg)
            }, { throwable ->
                Log.e(TAG, "throwable:${throwable.message}")
                // On a network or parsing error, logs the message, clears the loading dialog and
                // shows a generic failure toast.
                hideLoadingDlg()
                APP.showToast("注册失败!")
            }
            )
    }
}
