/*
 * Implements the login screen for students and teachers. It restores the last role, school,
 * account and password from SPUtil, lets the user switch role, look up a school by name and submit
 * credentials. The userType field, set by the role buttons, picks which of the two services
 * (student or teacher) each school lookup and login call uses. A school lookup stores the tenant
 * id and name, and a successful login stores tokens and modules, then opens ModuleActivity and
 * finishes. Lookup and login subscriptions go into one CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.prividor.tc.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.prividor.schoolrunning.bean.Teacher
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.ui.MainActivity
import com.prividor.schoolrunning.ui.RegisterActivity
import com.prividor.schoolrunning.ui.userInfo.ForgetPasswordActivity
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.DialogSearchSchoolBinding
import com.prividor.touristrunning.databinding.TcActivityLoginBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the single click listener for the school field, both role buttons, login,
 * forgot-password and register views registered in initView, routing by view id in onClick.
 */
class TCLoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate before initView runs; every other method reads it, so it must be set
     * first.
     */
    private lateinit var binding: TcActivityLoginBinding
    /**
     * searchDialog and bindingSearchSchool are replaced on every showSearchSchoolDialog call, and
     * refreshData dismisses whichever dialog was shown last; reading either before the first call
     * throws because they are lateinit.
     */
    private lateinit var searchDialog: Dialog
    private lateinit var bindingSearchSchool: DialogSearchSchoolBinding

    /**
     * Both services are created when the activity object is constructed, against the same
     * HOST_URL_CRM base; the student one also serves the protocol and user-info requests.
     */
    private var studentService =
        ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)

    private var teacherService =
        ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)


    //1学生，2老师
    private var userType = 1

    /**
     * Holds the school-lookup and login subscriptions so onDestroy can cancel any request still in
     * flight.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy disposes pending requests, so their callbacks cannot
        // touch binding or start activities after the screen is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun initView() {
        setText()
        // A stored role of 0 or below keeps the default student layout and userType 1. A role of 1
        // selects student. Any other positive value, for example the 4 written by getTeacherInfo,
        // falls into the teacher layout and sets userType 2. This styling mirrors the btn_student
        // and btn_teacher branches in onClick, so both places must be changed together.
        if ((SPUtil.getUserType() > 0)) {
            if ((SPUtil.getUserType() == 1)) {
                binding.btnStudent.background =
                    resources.getDrawable(R.drawable.round_bg_blue_ltb)
                binding.btnTeacher.background =
                    resources.getDrawable(R.drawable.round_bg_blue_line)
                binding.btnStudent.setTextColor(resources.getColor(R.color.white))
                binding.btnTeacher.setTextColor(resources.getColor(R.color.blue))
                binding.llStudentID.visibility = View.VISIBLE
                binding.llPhone.visibility = View.GONE
                binding.tvForgetPwd.visibility = View.GONE
                userType = 1
            } else {
                binding.btnStudent.background =
                    resources.getDrawable(R.drawable.round_bg_blue_line)
                binding.btnTeacher.background =
                    resources.getDrawable(R.drawable.round_bg_blue_ltb)
                binding.btnStudent.setTextColor(resources.getColor(R.color.blue))
                binding.btnTeacher.setTextColor(resources.getColor(R.color.white))
                binding.llStudentID.visibility = View.GONE
                binding.llPhone.visibility = View.VISIBLE
                binding.tvForgetPwd.visibility = View.VISIBLE
                userType = 2
            }
        }

        // With no saved school name the search dialog opens at once, and that dialog then hides
        // its quit link, so a school has to be found before the form can be used.
        if (!TextUtils.isEmpty(SPUtil.getTenantName())) {
            binding.etSchool.setText(SPUtil.getTenantName())
        } else {
            showSearchSchoolDialog()
        }

        // Prefill keys off the stored role, not userType. Role 1 fills the student code, and roles
        // 2 and 4 put the stored user name in the phone field. Any other value prefills nothing.
        if ((SPUtil.getUserType() == 1)) {
            if (!TextUtils.isEmpty(SPUtil.getUserCode())) {
                binding.etStudentCode.setText(SPUtil.getUserCode())
            }
        } else if (SPUtil.getUserType() == 2) {
            if (!TextUtils.isEmpty(SPUtil.getUserName())) {
                binding.etPhone.setText(SPUtil.getUserName())
            }
        } else if (SPUtil.getUserType() == 4) {
            if (!TextUtils.isEmpty(SPUtil.getUserName())) {
                binding.etPhone.setText(SPUtil.getUserName())
            }
        }

        // Only a non-empty password fills the field. The login callbacks store an empty password
        // when remember-password is unchecked, so the field stays blank on the next launch.
        if (!TextUtils.isEmpty(SPUtil.getUserPwd())) {
            binding.etPwd.setText(SPUtil.getUserPwd())
        }
        binding.viewSchool.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.tvForgetPwd.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
        binding.btnTeacher.setOnClickListener(this)
        binding.btnStudent.setOnClickListener(this)
        binding.tvVersion.text = "V" + AppDevice.getVersionName()
    }

    private fun setText() {
        val originText = SpannableStringBuilder("我已阅读并同意")
        // Each bracketed title gets a NoUnderlineSpan carrying the code that
        // NoUnderlineSpan.onClick compares, plus a blue color span over the same full range.
        val spanAgreement = SpannableString("《用户协议》").apply {
            setSpan(
                NoUnderlineSpan("YHSYXY"),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#215Fff")),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        originText.append(spanAgreement)
        originText.append("及")
        val spanPrivacy = SpannableString("《隐私政策》").apply {
            setSpan(
                NoUnderlineSpan("YSZC"),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.parseColor("#215Fff")),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        originText.append(spanPrivacy)
        originText.append(",并授权使用您的账户信息（如昵称、头像）以便平台通用")
        // Without LinkMovementMethod the ClickableSpans would not receive taps. The transparent
        // highlight color keeps a tapped link from being painted with a selection background.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.text = originText
        binding.tvTips.highlightColor =
            ContextCompat.getColor(applicationContext, R.color.transparency)
    }


    override fun onClick(v: View?) {
        // The keyboard is hidden on every click before dispatch. A null view matches no branch of
        // the when.
        KeyboardUtils.hideInputSoft(this@TCLoginActivity, v)
        when (v?.id) {
            R.id.view_school -> {
                showSearchSchoolDialog()
            }
            // Uses the same styling as initView's student branch. Setting userType here also
            // switches the field validated at login, the login endpoint, the school lookup service
            // and the register target.
            R.id.btn_student -> {
                binding.btnStudent.background =
                    resources.getDrawable(R.drawable.round_bg_blue_ltb)
                binding.btnTeacher.background =
                    resources.getDrawable(R.drawable.round_bg_blue_line)
                binding.btnStudent.setTextColor(resources.getColor(R.color.white))
                binding.btnTeacher.setTextColor(resources.getColor(R.color.blue))
                binding.llStudentID.visibility = View.VISIBLE
                binding.llPhone.visibility = View.GONE
                binding.tvForgetPwd.visibility = View.GONE
                userType = 1
            }
            R.id.btn_teacher -> {
                binding.btnStudent.background =
                    resources.getDrawable(R.drawable.round_bg_blue_line)
                binding.btnTeacher.background =
                    resources.getDrawable(R.drawable.round_bg_blue_ltb)
                binding.btnStudent.setTextColor(resources.getColor(R.color.blue))
                binding.btnTeacher.setTextColor(resources.getColor(R.color.white))
                binding.llStudentID.visibility = View.GONE
                binding.llPhone.visibility = View.VISIBLE
                binding.tvForgetPwd.visibility = View.VISIBLE
                userType = 2
            }
            R.id.btn_login -> {

                // Checks stop at the first failure, in this order: the account field for the
                // current role, then the password, then the agreement checkbox. For example, a
                // student with a code but a blank password sees only the password toast. Values
                // are trimmed, so input made only of spaces counts as empty. The field belonging
                // to the other role is read but ignored.
                val phone = binding.etPhone.text.toString().trim()
                val studentCode = binding.etStudentCode.text.toString().trim()
                val pwd = binding.etPwd.text.toString().trim()

                if (userType == 1) {
                    if (TextUtils.isEmpty(studentCode)) {
                        APP.showToast("请输入学号！")
                        return
                    }
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        APP.showToast("请输入账号！")
                        return
                    }
                }

                if (TextUtils.isEmpty(pwd)) {
                    APP.showToast("请输入密码！")
                    return
                }

                if (!binding.cbTips.isChecked) {
                    APP.showToast("协议未勾选！")
                    return
                }

                // userType 1 logs in through the student service with the student code; every
                // other value uses the teacher service with the phone field.
                if (userType == 1) {
                    loginUser(studentCode, pwd)
                } else {
                    loginTeacher(phone, pwd)
                }
            }
            R.id.tv_forget_pwd -> {
                ForgetPasswordActivity.actionStart(this@TCLoginActivity)
            }
            R.id.tv_register -> {
                // The register screen follows the selected role: TCRegisterActivity for students,
                // RegisterActivity otherwise.
                if (userType == 1) {
                    TCRegisterActivity.actionStart(this@TCLoginActivity)
                } else {
                    RegisterActivity.actionStart(this@TCLoginActivity)
                }
            }
        }
    }

    private fun showSearchSchoolDialog() {

        // Inflated afresh on each call, so earlier dialog bindings are dropped and only the newest
        // one is wired below.
        bindingSearchSchool = DialogSearchSchoolBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(this@TCLoginActivity)

        // Not cancelable, so back presses and outside touches do not close it; only the quit link
        // or a successful lookup in refreshData dismisses it.
        searchDialog = builder
            .setView(bindingSearchSchool.root)
            .setCancelable(false)
            .show()

        val window = searchDialog.window
        window?.let {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the search field in the custom view bring up the
            // soft keyboard; the transparent background lets the layout's own shape show.
            it.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The quit link and its divider are shown only once a school name is saved, so a
        // first-time user cannot leave without choosing a school.
        if (TextUtils.isEmpty(SPUtil.getTenantName())) {
            bindingSearchSchool.tvQuit.visibility = View.GONE
            bindingSearchSchool.viewLine.visibility = View.GONE
        } else {
            bindingSearchSchool.tvQuit.visibility = View.VISIBLE
            bindingSearchSchool.viewLine.visibility = View.VISIBLE
        }

        bindingSearchSchool.tvQuit.setOnClickListener {
            searchDialog.dismiss()
        }
        // An empty search key only shows a toast and leaves the dialog open; the key is not
        // trimmed, so spaces are sent as typed.
        bindingSearchSchool.tvConfirm.setOnClickListener {
            val searchKey = bindingSearchSchool.etSearchLayoutSearch.text.toString()
            if (TextUtils.isEmpty(searchKey)) {
                APP.showToast("请输入学校名称")
            } else {
                refreshData(searchKey)
            }
        }
    }

    /**
     * The loading dialog shown here is hidden in both the success and error callbacks of either
     * branch.
     */
    private fun refreshData(schoolName: String) {

        showLoadingDlg()

        // Only userType 2 queries the teacher service; anything else queries the student service.
        // Both branches succeed only when the code is 0 and data is non-null. In that case the
        // school field is set, the tenant id and name are saved and the dialog closes. Otherwise a
        // toast appears and the dialog stays open for another try.
        if (userType == 2) {
            disposables.add(teacherService.getID(schoolName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Result<String> ->
                    hideLoadingDlg()
                    if (result.code == 0) {
                        if (result.data != null) {
                            binding.etSchool.setText(schoolName)
                            SPUtil.saveTenantId(result.data)
                            // This saved tenant name is what initView reads on the next launch to
                            // skip the dialog and prefill the school.
                            SPUtil.saveTenantName(schoolName)
                            searchDialog.dismiss()
                        } else {
                            APP.showToast("找不到该学校")
                        }
                    } else {
                        APP.showToast("找不到该学校")
                    }
                }
                ) { throwable ->
                    Log.e(TAG, "throwable:" + throwable.message)
                    // On a network or parse error the dialog stays open and only a generic failure
                    // toast is shown.
                    hideLoadingDlg()
                    APP.showToast("请求失败!")
                })

        } else {
            disposables.add(studentService.getID(schoolName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: Result<String> ->
                    hideLoadingDlg()
                    if (result.code == 0) {
                        if (result.data != null) {
                            binding.etSchool.setText(schoolName)
                            SPUtil.saveTenantId(result.data)
                            SPUtil.saveTenantName(schoolName)
                            searchDialog.dismiss()
                        } else {
                            APP.showToast("找不到该学校")
                        }
                    } else {
                        APP.showToast("找不到该学校")
                    }
                }
                ) { throwable ->
                    Log.e(TAG, "throwable:" + throwable.message)
                    hideLoadingDlg()
                    APP.showToast("请求失败!")
                })
        }
    }

    /**
     * Shows a fixed-size, non-cancelable dialog with the given title and content; null values
     * simply leave the text views empty.
     */
    private fun showAgreementDialog(title: String?, content: String?) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_xieyi_yinsi_style, null)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_content).text = content
        // The view with id tv_cancel serves as the close button for this dialog.
        val tvConfirm = view.findViewById<TextView>(R.id.tv_cancel)
        val dialog =
            AlertDialog.Builder(this).setView(view).setCancelable(false).show()
        // The dialog is sized from the full display in pixels minus fixed margins: on a 1080 by
        // 2340 display it becomes 980 by 2140. The window must exist after show(), which the
        // non-null assertions rely on.
        val attributes = dialog.window!!.attributes
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        attributes.width = (width - 100)
        attributes.height = (height - 200)
        dialog.window!!.attributes = attributes
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        tvConfirm.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Fetches a protocol document by code through the student service and always ends by opening
     * showAgreementDialog.
     */
    private fun getProtocol(code: String) {
        showLoadingDlg()
        val form = RequestProtocolForm()
        form.code = code
        studentService.getProtocolDocument(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<ProtocolDocument?> ->
                hideLoadingDlg()
                // With code 0 but null data, the dialog opens with null title and content.
                if (result.code == 0) {
                    showAgreementDialog(
                        result.data?.title,
                        result.data?.content
                    )
                } else {
                    // On a non-zero code, and also on a request error, the dialog still opens with
                    // empty title and content, alongside a toast.
                    showAgreementDialog("", "")
                    APP.showToast(result.msg)
                }
            }
            ) { throwable ->
                showAgreementDialog("", "")
                Log.e(TAG, "throwable:" + throwable.message)
                hideLoadingDlg()
                APP.showToast("请求失败")
            }
    }

    /**
     * Stores the session and enters ModuleActivity only when the code is 0 and data is present.
     */
    private fun loginUser(userCode: String, pwd: String) {
        showLoadingDlg()
        val form = RequestLoginForm()
        form.username = userCode
        form.userPwd = pwd
        disposables.add(studentService.login(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<LoginResult?> ->
                hideLoadingDlg()
                if (result.code == 0) {
                    // The password is kept only when remember-password is checked; otherwise an
                    // empty string overwrites any earlier one, which initView then skips.
                    if (binding.cbRememberPassword.isChecked) {
                        SPUtil.saveUserPwd(pwd)
                    } else {
                        SPUtil.saveUserPwd("")
                    }
                    // The student code and role are saved for any code 0, even before data is
                    // checked, so they persist even if data turns out to be null.
                    SPUtil.saveUserCode(userCode)
                    SPUtil.saveUserType(userType)
                    // When data is null nothing more happens: the loading dialog is already hidden
                    // and the user stays on this screen with no message.
                    if (result.data != null) {
                        SPUtil.saveUserId(result.data!!.userId.toString())
                        SPUtil.saveToken(result.data!!.accessToken)
                        SPUtil.saveRefreshToken(result.data!!.refreshToken)
                        SPUtil.saveExpiresTime(result.data!!.expiresTime)
                        Log.e(TAG, "===============>csPlatformId=" + result.data!!.tenant?.csPlatformId)
                        // Falls back to an empty string when the tenant or its platform id is
                        // null, so a null is never saved.
                        val csPlatformId = result.data!!.tenant?.csPlatformId ?: ""
                        SPUtil.saveCSPlatformId(csPlatformId)
                        // The module list is handed to APP before ModuleActivity starts, and
                        // finish removes the login screen from the back stack.
                        APP.setModuleInfoList(result.data!!.modules)
                        val intent = Intent(this, ModuleActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    APP.showToast(result.msg)
                }
            }
            ) { throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            })
    }

    /**
     * Follows the same flow as loginUser, using the phone field as the username; unlike loginUser
     * it saves no user code, only the password choice, the role and the session data.
     */
    private fun loginTeacher(phone: String, pwd: String) {
        showLoadingDlg()
        val form = RequestLoginForm()
        form.username = phone
        form.userPwd = pwd
        disposables.add(teacherService.login(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<LoginResult?> ->
                hideLoadingDlg()
                // A non-zero code shows the server message and leaves the entered values in place.
                if (result.code == 0) {

                    if (binding.cbRememberPassword.isChecked) {
                        SPUtil.saveUserPwd(pwd)
                    } else {
                        SPUtil.saveUserPwd("")
                    }
                    SPUtil.saveUserType(userType)
                    if (result.data != null) {
                        SPUtil.saveUserId(result.data!!.userId.toString())
                        SPUtil.saveToken(result.data!!.accessToken)
                        SPUtil.saveRefreshToken(result.data!!.refreshToken)
                        SPUtil.saveExpiresTime(result.data!!.expiresTime)
                        val csPlatformId = result.data!!.tenant?.csPlatformId ?: ""
                        SPUtil.saveCSPlatformId(csPlatformId)
                        APP.setModuleInfoList(result.data!!.modules)
                        val intent = Intent(this, ModuleActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    APP.showToast(result.msg)
                }
            }
            ) { throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            })
    }

    /**
     * Copies the student-service profile into SPUtil and then opens MainActivity whenever the code
     * is 0, even if data is null. It hides a loading dialog without showing one itself.
     */
    private fun getUserInfo() {
        studentService.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<User?> ->
                hideLoadingDlg()
                if (result.code == 0) {
                    if (result.data != null) {

                        // The role saved here comes from the server response and replaces the one
                        // saved at login.
                        SPUtil.saveUserType(result.data!!.userType)
                        SPUtil.saveUserSex(result.data!!.sex)

                        //手机号
                        SPUtil.savePhone(result.data!!.mobile)
                        //昵称
                        SPUtil.saveNickName(result.data!!.nickname)
                        //用户名，用于教师
                        SPUtil.saveUserName(result.data!!.username)
                        //头像
                        SPUtil.saveAvatar(result.data!!.avatar)
                        SPUtil.saveBindingId(result.data!!.bindingId)
                        // The address, email and ID number come from the nested student object and
                        // are saved as null when that object is absent.
                        SPUtil.saveAddress(result.data!!.student?.homeAddress)
                        SPUtil.saveEmail(result.data!!.student?.email)
                        SPUtil.saveIdNumber(result.data!!.student?.idNumber)


                        SPUtil.saveAvatar(result.data!!.avatar)
                        // Height and weight are written only when present, so previously stored
                        // values remain when the server omits them.
                        if (result.data!!.height != null) {
                            SPUtil.saveHeight(result.data!!.height!!)
                        }
                        if (result.data!!.weight != null) {
                            SPUtil.saveWeight(result.data!!.weight!!)
                        }
                        SPUtil.saveSchoolId(result.data!!.school?.id)
                        SPUtil.saveSchoolName(result.data!!.school?.schoolName)
                        SPUtil.saveCollegeId(result.data!!.college?.id)
                        SPUtil.saveCollegeName(result.data!!.college?.collegeName)
                        SPUtil.saveMajorName(result.data!!.major?.majorName)
                        SPUtil.saveMajorId(result.data!!.major?.id)
                        SPUtil.saveClassId(result.data!!.classes?.id)
                        SPUtil.saveGradeClassName(result.data!!.classes?.classesName)

                    }
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    // On a non-zero code it stays on this screen, logging the code and message and
                    // showing the message.
                    Log.e(TAG, "数据获取异常：" + result.msg + "\n状态码：" + result.code)
                    APP.showToast(result.msg)
                }
            }
            ) { throwable ->
                hideLoadingDlg()
                Log.e(TAG, "throwable:" + throwable.message)
                APP.showToast("登录失败")
            }
    }

    /**
     * Copies the teacher-service profile into SPUtil and opens MainActivity whenever the code is
     * 0, mirroring getUserInfo with teacher fields.
     */
    private fun getTeacherInfo() {
        teacherService.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<Teacher?> ->
                hideLoadingDlg()
                if (result.code == 0) {
                    if (result.data != null) {
                        Log.e(TAG, result.data.toString())

                        // A server user type of 1 is stored as role 4, with the mobile number as
                        // user code. Any other type is stored as-is, with the nested teacher code.
                        // initView then treats role 4 like a teacher: it uses the teacher layout
                        // and prefills the phone field from the stored user name.
                        if (result.data!!.userType == 1) {
                            SPUtil.saveUserType(4)
                            SPUtil.saveUserCode(result.data!!.mobile)
                        } else {
                            SPUtil.saveUserType(result.data!!.userType)
                            SPUtil.saveUserCode(result.data!!.teacher?.teacherCode)
                        }
                        SPUtil.saveUserSex(result.data!!.sex)
                        //手机号
                        SPUtil.savePhone(result.data!!.mobile)
                        //昵称
                        SPUtil.saveNickName(result.data!!.nickname)
                        //用户名，用于教师
                        SPUtil.saveUserName(result.data!!.username)
                        //头像
                        SPUtil.saveAvatar(result.data!!.avatar)
                        SPUtil.saveBindingId(result.data!!.bindingId)
                        SPUtil.saveAddress(result.data!!.teacher?.homeAddress)
                        // Email comes from the top-level record, while the address and ID number
                        // come from the nested teacher object.
                        SPUtil.saveEmail(result.data!!.email)
                        SPUtil.saveIdNumber(result.data!!.teacher?.idNumber)
                        // The review flag is stored only on this teacher path.
                        SPUtil.saveReviewFlag(result.data!!.reviewFlag)
                        SPUtil.saveSchoolId(result.data!!.school?.id)
                        SPUtil.saveSchoolName(result.data!!.school?.schoolName)
                        SPUtil.saveCollegeId(result.data!!.college?.id)
                        SPUtil.saveCollegeName(result.data!!.college?.collegeName)
                        SPUtil.saveClassId(result.data!!.classes?.id)
                        SPUtil.saveGradeClassName(result.data!!.classes?.classesName)
                    }

                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    Log.e(TAG, "数据获取异常：" + result.msg + "\n状态码：" + result.code)
                    APP.showToast(result.msg)
                }

            }
            ) { throwable ->
                Log.e("TAG", "throwable:" + throwable.message)
                hideLoadingDlg()
                APP.showToast("登录失败")
            }
    }

    /**
     * A ClickableSpan whose content code decides which agreement page opens; it is inner so it can
     * start activities from this screen.
     */
    inner class NoUnderlineSpan(private var content: String = "") :
        ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Takes the paint's link color and drops the underline after the default link styling
            // has been applied.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // Only the exact code "YSZC" opens the privacy policy. Every other value, including
            // the default empty string and "YHSYXY", opens the user agreement.
            if (content == "YSZC") {
                val intent = Intent(
                    this@TCLoginActivity,
                    BaseUrlActivity::class.java
                )
                intent.putExtra("title", "隐私政策")
                //隐私政策
                intent.putExtra("url", getString(R.string.url_policy))
                startActivity(intent)
            } else {
                val intent = Intent(
                    this@TCLoginActivity,
                    BaseUrlActivity::class.java
                )
                intent.putExtra("title", "用户协议")
                //用户协议
                intent.putExtra("url", getString(R.string.url_usage))
                startActivity(intent)
            }
        }

    }

    companion object {
        /**
         * Starts the login screen with a plain intent and no flags, so it goes on top of the
         * caller's task.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, TCLoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
