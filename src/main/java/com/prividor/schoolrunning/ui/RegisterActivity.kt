/*
 * Runs the account registration screen, which collects an ID code, phone number, openId, password
 * and password confirmation, plus an agreement checkbox. The radio group switches the ID label and
 * hint between student and teacher wording. Pressing submit validates the fields in a fixed order,
 * stopping at the first failure with a toast, then sends a RequestRegisterForm through
 * teacherService off the main thread and finishes the screen on success. The register subscription
 * is kept in a field so onDestroy can dispose it. A second path fetches a protocol document
 * through studentService and shows it in a non-cancelable dialog.
 */
package com.prividor.schoolrunning.ui

import android.app.AlertDialog
import android.app.Dialog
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
import com.prividor.schoolrunning.bean.ClassesInfo
import com.prividor.schoolrunning.bean.CollegeInfo
import com.prividor.schoolrunning.bean.MajorInfo
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.bean.RequestRegisterForm
import com.prividor.schoolrunning.bean.SchoolInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRegisterBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RegisterActivity : BaseActivity(), View.OnClickListener {
    private var binding: ActivityRegisterBinding? = null
    private val schoolList: ArrayList<SchoolInfo> = ArrayList<SchoolInfo>()
    private val collegeList: ArrayList<CollegeInfo> = ArrayList<CollegeInfo>()
    private val majorList: ArrayList<MajorInfo> = ArrayList<MajorInfo>()
    private val gradeClassList: ArrayList<ClassesInfo> = ArrayList<ClassesInfo>()
    private var mCurSchoolItem: SchoolInfo? = null
    private var mCurCollegeItem: CollegeInfo? = null
    private var mCurMajorItem: MajorInfo? = null
    private var mCurGradeClassItem: ClassesInfo? = null
    /**
     * Holds only the most recent register subscription, because each registerUser call overwrites
     * it.
     */
    private var registerDisposable: Disposable? = null

    /**
     * Both services are built when the activity is constructed and point at the same CRM host;
     * teacherService handles registration for both user types.
     */
    private var studentService = ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private var teacherService = ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        // binding must be assigned before initView, because every access there dereferences it
        // with !!.
        setContentView(binding!!.getRoot())
        initView()
    }

    override fun onDestroy() {
        // Disposing before super stops a late register response from calling finish or hiding the
        // loading dialog on a destroyed activity.
        registerDisposable?.dispose()
        super.onDestroy()
    }

    private fun initView() {
        binding!!.nvTitle.tvTitle.text = getString(R.string.login_register)
        binding!!.tvTips.text =
            Html.fromHtml("我已阅读并同意<font color='#215Fff'>《用户协议》</font>")
        binding!!.ivAvatar.setOnClickListener(this)
        binding!!.btnSubmit.setOnClickListener(this)
        binding!!.tvTips.setOnClickListener(this)
        // The teacher wording is set up front because the checked-change listener only fires when
        // the selection changes.
        binding!!.tvStudentId.setText(getString(R.string.teacher_id))
        binding!!.etStudentId.setHint(getString(R.string.hint_teacher_id))

        // Only the student and teacher ids change the text; any other checked id leaves the label
        // as it was.
        binding!!.rgIdentify.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_student) {
                binding!!.tvStudentId.setText(getString(R.string.student_id))
                binding!!.etStudentId.setHint(getString(R.string.hint_student_id))
            } else if (checkedId == R.id.rb_teacher) {
                binding!!.tvStudentId.setText(getString(R.string.teacher_id))
                binding!!.etStudentId.setHint(getString(R.string.hint_teacher_id))
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_avatar -> {
            }
            R.id.btn_submit -> {
                KeyboardUtils.hideInputSoft(this, v)
                registerUser()
            }
            R.id.tv_tips -> {
                // Opens the agreement page in BaseUrlActivity, passing the "title" and "url"
                // extras, with the URL taken from a string resource.
                val intent = Intent(this, BaseUrlActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", getString(R.string.url_usage))
                startActivity(intent)
            }
        }
    }

    private fun showAgreementDialog(title: String?, content: String?) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_yinsi_style, null)
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val tvContent: TextView = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        val tvCancel: TextView = view.findViewById<TextView>(R.id.tv_cancel)
        // Because setCancelable(false) is set, the cancel TextView is the only way to close this
        // dialog.
        val dialog: Dialog =
            AlertDialog.Builder(this).setView(view).setCancelable(false).show()
        val layoutParams = dialog.window!!.attributes
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        val height = dm.heightPixels
        // Sizes the dialog from the screen in pixels; for example, a 1080x2340 display gives a
        // 980x2140 dialog.
        layoutParams.width = width - 100
        layoutParams.height = height - 200
        dialog.window!!.attributes = layoutParams
        // The transparent window background lets the inflated layout's own background define the
        // dialog's shape.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

    }

    private fun getProtocol() {
        showLoadingDlg()
        val form = RequestProtocolForm()
        // A fixed document code selects which protocol the server returns.
        form.code = "YHSYXY"
        val observable =
            studentService.getProtocolDocument(form).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(Consumer { result ->
            hideLoadingDlg()
            // Code 0 means success; any other code still opens the dialog, but empty, and toasts
            // the server message.
            if (result.code == 0) {
                showAgreementDialog(result.data?.title, result.data?.content)
            } else {
                showAgreementDialog("", "")
                APP.showToast(result.msg)
            }
        }, Consumer { throwable ->
            showAgreementDialog("", "")
            Log.e(TAG, "throwable:" + throwable.message)
            hideLoadingDlg()
            APP.showToast("请求失败!")
        })
    }

    private fun registerUser() {
        // Every field is trimmed, so input made only of whitespace counts as empty.
        val userCode = binding!!.etStudentId.getText().toString().trim()
        val mobileNo = binding!!.etPhone.getText().toString().trim()
        val openId = binding!!.etOpenId.getText().toString().trim()
        val pwd = binding!!.etPwd.getText().toString().trim()
        val pwdAgain = binding!!.etPwdAgain.getText().toString().trim()
        // Students and teachers get the same emptiness check; only the toast text depends on the
        // role.
        if (binding!!.rbStudent.isChecked()) {
            if (TextUtils.isEmpty(userCode)) {
                APP.showToast("请输入学号！")
                return
            }
        } else {
            if (TextUtils.isEmpty(userCode)) {
                APP.showToast("请输入职工号！")
                return
            }
        }
        // The phone number must pass StringUtil.isMobileNO before the remaining fields are
        // checked.
        if (!StringUtil.isMobileNO(mobileNo)) {
            APP.showToast("请输入正确的手机号！")
            return
        }
        if (TextUtils.isEmpty(openId)) {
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
        // The passwords are compared after trimming, so "abc " and "abc" count as matching.
        if (pwd != pwdAgain) {
            APP.showToast("密码和确认密码不一致！")
            return
        }
        if (!binding!!.cbTips.isChecked) {
            APP.showToast("协议未勾选！")
            return
        }
        // 1 = student, 2 = teacher
        val type = when (binding!!.rbStudent.isChecked()) {
            true -> 1
            false -> 2
        }

        // The loading dialog appears only after all checks pass, so none of the early returns
        // above can leave it showing.
        showLoadingDlg()
        val form = RequestRegisterForm()
        form.setPassword(pwd)
        form.setMobile(mobileNo)
        form.setUserCode(userCode)
        form.setUserType(type)
        form.setOpenId(openId)
        val observable =
            teacherService.register(form).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // On success, finish returns the user to the previous screen; on failure the form stays
        // filled in so the user can retry.
        registerDisposable = observable.subscribe(Consumer { result ->
            hideLoadingDlg()
            if (result.code == 0) {
                APP.showToast("注册成功")
                finish()
            } else {
                APP.showToast(result.msg)
            }
        }, Consumer { throwable ->
            Log.e(TAG, "throwable:" + throwable.message)
            // The error path also hides the loading dialog, so it never stays on screen after a
            // failed request.
            hideLoadingDlg()
            APP.showToast("注册失败!")
        })
    }

    companion object {
        /**
         * Starts the screen from any Context without extras, because the activity reads nothing
         * from its intent.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
