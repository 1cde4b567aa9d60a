/*
 * Runs the phone-and-password sign-in screen: it prefills the fields from SPUtil and shows a
 * consent line whose two linked titles open web pages. Tapping login checks the input and then
 * chains three requests: get a tenant id, log in, then fetch the user's details. Each step starts
 * the next one only on success and stores its results through SPUtil or APP. The loading dialog
 * shown at the start of the chain must be hidden by whichever step ends it. On full success
 * ModuleActivity opens and this screen finishes.
 */
package com.prividor.schoolrunning.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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

import androidx.core.content.ContextCompat

import com.prividor.common.base.BaseActivity
import com.prividor.common.base.BaseUrlActivity
import com.prividor.common.global.APP
import com.prividor.common.start.ModuleActivity
import com.prividor.schoolrunning.bean.LoginResult
import com.prividor.schoolrunning.bean.ProtocolDocument
import com.prividor.schoolrunning.bean.RequestLoginForm
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.tourist.RegisterTouristActivity
import com.prividor.schoolrunning.ui.userInfo.ForgetPasswordActivity
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityLoginBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.text.trim

/**
 * Handles its own clicks through View.OnClickListener, so onClick dispatches on the view id.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before initView runs. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLoginBinding

    // 服务
    private val studentService: StudentService = ServiceFactory.newService(StudentService::class.java,
        HttpUrlManager.HOST_URL_CRM)

    /**
     * Holds the subscriptions of the login chain so that onDestroy can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        // Disposing of the subscriptions stops any pending network callback from touching the
        // binding or starting an activity after the screen is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun initView() {
        // Builds the consent text before the fields are filled in.
        setText()
        // 手机号
        if (!TextUtils.isEmpty(SPUtil.getPhone())) {
            binding.etPhone.setText(SPUtil.getPhone())
        }
        // 密码
        if (!TextUtils.isEmpty(SPUtil.getUserPwd())) {
            // The password is stored only when "remember password" was checked. Otherwise an empty
            // string is saved, which this check skips.
            binding.etPwd.setText(SPUtil.getUserPwd())
        }
        binding.btnLogin.setOnClickListener(this)
        binding.tvForgetPwd.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
        binding.tvVersion.text = "V" + AppDevice.getVersionName()
    }


    private fun setText() {
        // Joins a plain prefix, a clickable title, a connector, a second clickable title and a
        // plain suffix into one TextView text. Appending a SpannableString to the builder carries
        // its spans along with the text.
        val sb = SpannableStringBuilder("我已阅读并同意")
        val spannableString = SpannableString("《用户协议》")
        // Each span covers its whole title, from 0 to length. EXCLUSIVE_EXCLUSIVE keeps a span
        // from spreading onto text appended after it. The code string given to NoUnderlineSpan
        // picks the page that opens.
        spannableString.setSpan(NoUnderlineSpan("YHSYXY"), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#215Fff")), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(spannableString)
        sb.append("及")
        val spannableString2 = SpannableString("《隐私政策》")
        spannableString2.setSpan(NoUnderlineSpan("YSZC"), 0, spannableString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString2.setSpan(ForegroundColorSpan(Color.parseColor("#215Fff")), 0, spannableString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(spannableString2)
        sb.append(",并授权使用您的账户信息（如昵称、头像）以便平台通用")
        // Without LinkMovementMethod the TextView does not deliver taps to its ClickableSpans, so
        // neither title would respond.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.text = sb
        // Sets the background drawn behind a link while it is pressed to the given color resource.
        binding.tvTips.highlightColor = ContextCompat.getColor(applicationContext, R.color.transparency)
    }

    override fun onClick(v: View?) {
        // The soft keyboard is hidden on every click, including clicks on ids the when block does
        // not handle.
        KeyboardUtils.hideInputSoft(this, v)
        when (v?.id) {

            R.id.btn_login -> { // 客户登录
                // Both inputs are trimmed, so a password of only spaces becomes empty and is
                // rejected below.
                val phone: String = binding.etPhone.text.toString().trim()
                val pwd: String = binding.etPwd.text.toString().trim()

                // The checks run in this order: phone, then password, then consent. The first one
                // that fails shows its toast and returns, so no request is sent and no loading
                // dialog appears.
                if (!StringUtil.isMobileNO(phone)) {
                    APP.showToast("请输入正确的手机号！")
                    return
                }
                if (TextUtils.isEmpty(pwd)) {
                    APP.showToast("请输入密码！")
                    return
                }
                if (!binding.cbTips.isChecked) {
                    APP.showToast("协议未勾选！")
                    return
                }
                // Starts the chain. The loading dialog opened there stays up through loginUser and
                // getUserInfo.
                getTenantId(phone, pwd)
            }

            R.id.tv_forget_pwd -> {
                ForgetPasswordActivity.actionStart(this)
            }

            R.id.tv_register -> { // 注册
                RegisterTouristActivity.actionStart(this)
            }
        }
    }

    private fun showAgreementDialog(title:String ?, content:String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_yinsi_style, null)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_content).text = content
        val tvCancel :TextView = view.findViewById(R.id.tv_cancel)

        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .show()

        val window = dialog.window !!
        val params: WindowManager.LayoutParams = window.attributes
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val mScreenWidth = dm.widthPixels
        val mScreenHeight = dm.heightPixels
        params.width = mScreenWidth - 100
        params.height = mScreenHeight - 200
        dialog.window!!.attributes = params
        dialog.window !!.setBackgroundDrawableResource(android.R.color.transparent)

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }


    private fun getProtocol(code:String) {
        showLoadingDlg()
        val form= RequestProtocolForm()
        form.code = code

        val consumer: Observable<Result<ProtocolDocument>> = studentService.getProtocolDocument(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        consumer.subscribe(
            {
                if (it.code == 0) {
                    showAgreementDialog(it.getData()?.title, it.getData()?.content)
                } else {
                    showAgreementDialog("","" )
                    APP.showToast(it.msg)
                }
                hideLoadingDlg()
            }, {
                showAgreementDialog("","" )
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("请求失败")
            }
        )
    }

    // 获取游客租户号，成功后登录
    private fun getTenantId(phone:String, userPwd:String) {
        // The only place in the chain that shows the loading dialog. Every failure branch below,
        // and in the later steps, hides it again.
        showLoadingDlg()
        // Always asks for the tenant id with the same fixed argument, whatever phone was entered.
        val consumer: Observable<Result<String>> = studentService.getID("游客")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(consumer.subscribe(
            {
                if (it.code == 0) {
                    // A response with code 0 but null data is still treated as a failure. The
                    // chain stops and no login request is sent.
                    if (it.data != null) {
                        // The tenant id is saved before loginUser is called, so it is already
                        // stored when the login request is built.
                        SPUtil.saveTenantId(it.data.toString())

                        // On this path the dialog is left open, because loginUser continues the
                        // chain.
                        loginUser(phone, userPwd)
                    } else {
                        hideLoadingDlg()
                        APP.showToast("登录失败")
                    }
                } else {
                    hideLoadingDlg()
                    APP.showToast(it.msg)
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            }
        ))
    }

    // 用户登录
    private fun loginUser(phone:String, userPwd:String) {

        // Sends exactly what was entered. The form is filled here, after validation in onClick.
        val loginForm = RequestLoginForm()
        loginForm.phone = phone
        loginForm.userPwd = userPwd

        val consumer: Observable<Result<LoginResult>> = studentService.login(loginForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(consumer.subscribe(
            {
                if (it.code == 0) {
                    // The remember-password choice is applied only after a successful login, so a
                    // failed attempt leaves the stored password unchanged.
                    if (binding.cbRememberPassword.isChecked) {
                        // 密码
                        SPUtil.saveUserPwd(userPwd)
                    } else {
                        SPUtil.saveUserPwd("")
                    }
                    // When data is null, no ids or tokens are saved, yet getUserInfo is still
                    // called next.
                    if (it.data != null) {
                        val result = it.data
                        SPUtil.saveUserId(result.userId.toString())
                        SPUtil.saveToken(result.accessToken)
                        SPUtil.saveRefreshToken(result.refreshToken)
                        SPUtil.saveExpiresTime(result.expiresTime)
                        // Stores the module list from the login result in APP.
                        APP.setModuleInfoList(result.modules)
                    }
                    // The dialog stays open, because getUserInfo hides it.
                    getUserInfo()
                } else {
                    APP.showToast(it.msg)
                    hideLoadingDlg()
                }
            }, {
                Log.e(TAG, "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            }
        ))
    }

    // 获取用户详情信息
    private fun getUserInfo() {
        val consumer: Observable<Result<User>> = studentService.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(consumer.subscribe(
            {
                // Hidden as soon as any response arrives, whether it succeeds or not.
                hideLoadingDlg()
                // A nonzero code shows the server message and keeps the user on this screen.
                // ModuleActivity is not started.
                if (it.code == 0) {
                    if (it.data != null) {
                        val user = it.data
                        // These stored fields feed the prefill in initView on the next visit. For
                        // example, the saved mobile becomes the phone text.
                        SPUtil.saveUserType(user.userType)
                        SPUtil.saveUserSex(user.sex)
                        SPUtil.savePhone(user.mobile)
                        SPUtil.saveNickName(user.nickname)
                        SPUtil.saveUserName(user.username)
                    }
                    // Opens ModuleActivity and finishes this screen, so pressing back does not
                    // return to the login form.
                    val startPersonInfoIntent = Intent(this, ModuleActivity::class.java)
                    this.startActivity(startPersonInfoIntent)
                    finish()
                } else {
                    APP.showToast(it.msg)
                }
            }, {
                Log.e("TAG", "throwable:" + it.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            }
        ))
    }

    /**
     * 用户特殊样式
     * @property content String
     */
    inner class NoUnderlineSpan (private val content: String = ""): ClickableSpan() {

        /**
         * Takes the link color from the paint and turns off the underline. The surrounding
         * ForegroundColorSpan also sets a color on the same text.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }

        /**
         * Only "YSZC" opens the privacy page. Every other code, including the default empty
         * string, opens the user agreement page. Both pages open in BaseUrlActivity, which gets
         * its title and URL as extras.
         */
        override fun onClick(widget: View) {
            if(content == "YSZC"){
                val intent = Intent(this@LoginActivity, BaseUrlActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", getString(R.string.url_policy))
                startActivity(intent)
            }else{
                val intent = Intent(this@LoginActivity, BaseUrlActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", getString(R.string.url_usage))
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Lets any Context open this screen. It adds no flags to the intent and puts no extras in
         * it.
         */
        fun actionStart(context: Context){
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
