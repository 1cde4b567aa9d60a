/*
 * Changes a password in two chained server calls. onClick checks the form locally and then calls
 * passwordChangeSubmit. That call joins the school id, student id, old password and new password
 * with semicolons, Base64-encodes the result and sends it to the TC service. Only a result code of
 * 1 there leads to the second call, which sends the old and new password to the student service,
 * where code 0 means success. The loading dialog opens before the first call and is closed on each
 * result or error path of the chain.
 */
package com.prividor.tc.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestPasswordForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcActivityEditPassWordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TCEditPassWordActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Opens this screen from any Context without extras, because all input comes from the
         * form.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, TCEditPassWordActivity::class.java)
            context.startActivity(intent)
        }
    }


    private lateinit var binding: TcActivityEditPassWordBinding

    /**
     * Both services are built when the activity is constructed. The TC base URL is read from
     * SPUtil only at that moment.
     */
    private val studentService = ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private val tcService = ServiceFactory.newService(TCService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcActivityEditPassWordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView(){
        binding.nvTitle.tvTitle.text = "修改密码"
        binding.btnSubmit.setOnClickListener(this)
    }

    /**
     * All four fields are read and trimmed first. Only btn_submit has this listener, so the submit
     * branch is the one that runs.
     */
    override fun onClick(view: View?) {
        val studentId = binding.etStudentId.text.toString().trim()
        val oldPwd = binding.etPwd.text.toString().trim()
        val newPwd = binding.etNewPwd.text.toString().trim()
        var againPwd = binding.etPwdAgain.text.toString().trim()
        when ( view?.id) {
            R.id.btn_submit -> {
                KeyboardUtils.hideInputSoft(this, view)
                if (TextUtils.isEmpty(studentId)) {
                    APP.showToast("请输入学号")
                    return
                }
                if ( TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                    APP.showToast("请输入密码")
                    return
                }
                // A semicolon is rejected because the fields are joined with ";" before encoding,
                // and one inside a password would add an extra field to the joined string.
                if (oldPwd.contains(";") || newPwd.contains(";")) {
                    APP.showToast("密码不能包含分号")
                    return
                }
                // The repeat entry is not checked for emptiness because newPwd is already known to
                // be non-empty, so any empty repeat fails this comparison.
                if (newPwd != againPwd) {
                    APP.showToast("两次输入密码不相等")
                    return;
                }

                passwordChangeSubmit(studentId, oldPwd, newPwd)
            }
        }
    }

    private fun passwordChangeSubmit(studentId:String, oldPwd: String, newPwd:String) {
        showLoadingDlg()

        // For example, school "S1", student "1001", old "a" and new "b" give "S1;1001;a;b". That
        // string's bytes are then Base64-encoded with NO_WRAP, so the result has no line breaks.
        var content:String = SPUtil.getSchoolId() + ";" + studentId + ";" + oldPwd + ";" + newPwd
        var domain = Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP);
        // The request runs on the io scheduler, and its result is handled on the main thread so
        // toasts and the dialog can be touched.
        tcService.updatePwd(domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.code == 1) { // 成功
                        // The dialog stays open here because the second request takes it over and
                        // hides it when it finishes.
                        passwordChangeSubmit(oldPwd, newPwd)
                    } else {  // 失败
                        APP.showToast(result.msg)
                        hideLoadingDlg()
                    }
                }) {
                    throwable ->
                    Log.e(tag , "throwable:" + throwable.message)
                    hideLoadingDlg()
                    APP.showToast("密码修改失败!")
                }
    }

    // 满足条件进行提交修改密码请求
    private fun passwordChangeSubmit(oldPwd: String, newPwd:String) {
        // This overload takes two arguments and sends the passwords unencoded in a
        // RequestPasswordForm. The screen closes only when the result code is 0.
        val data = RequestPasswordForm()
        data.password = newPwd
        data.oldPassword = oldPwd
        studentService.updatePassword(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.code == 0) { // 成功
                        APP.showToast("密码修改成功")
                        finish()
                    } else {  // 失败
                        APP.showToast(result.msg)
                    }
                    // Runs after both success and failure results, so the dialog closes in either
                    // case.
                    hideLoadingDlg()
                }) {
                    throwable ->
                    Log.e(tag , "throwable:" + throwable.message)
                    hideLoadingDlg()
                    APP.showToast("密码修改失败!")
                }
    }

}
