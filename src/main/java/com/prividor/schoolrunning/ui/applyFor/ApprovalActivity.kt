/*
 * Shows one student's request to be exempted from a running test and lets the teacher agree or
 * reject it. onCreate inflates the binding, then initView fills the screen from the ApprovalInfo
 * passed in the intent, and initListener links the radio group to the rejection-reason area.
 * onClick either checks the choice and calls teacherApproval, or opens the request's image in
 * PhotoWatchActivity. teacherApproval builds an ApprovalInfoForm from approvalInfo and the
 * teacher's input, posts it, and closes the screen with RESULT_OK when the server returns code 0.
 */
package com.prividor.schoolrunning.ui.applyFor

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.bean.ApprovalInfoForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.ExemptionTestService
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SingleClickUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityApprovalBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 审批免测界面 --老师端
 * */
class ApprovalActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityApprovalBinding

    /**
     * Created with the object, using the base URL that SPUtil stores for the run module.
     */
    private val exemptionTestService = ServiceFactory.newService(ExemptionTestService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    /**
     * Set in initView, and read later by onClick and teacherApproval, so initView must run before
     * any click is handled.
     */
    private lateinit var  approvalInfo: ApprovalInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        // The screen needs the "approval" extra, and the non-null assertion throws if it is
        // absent.
        approvalInfo = intent.getParcelableExtra("approval")!!

        binding.nvTitle.setTitle("审批免测", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        binding.btSubmit.setOnClickListener(this)
        binding.ivApplyForImage.setOnClickListener(this)

        binding.tvHomeWorkName.text = approvalInfo.taskname
        binding.tvStudentName.text = approvalInfo.studentName

        // Only gamesType 1 shows targets with units added, so a taskDistance of 2000 becomes
        // "2000m". Any other value is shown as a check-in run, with the running area in place of
        // the targets.
        if (approvalInfo.gamesType==1) {
            binding.tvRunningType.text = "训练跑"

            binding.tvTargetDistance.text = "${approvalInfo.taskDistance}m"
            binding.tvTargetTime.text = "${approvalInfo.taskTime}s"
        }else {
            binding.tvRunningType.text = "打卡跑"
            binding.llTarget.visibility = View.GONE

            binding.llRunningArea.visibility = View.VISIBLE
            binding.tvRunningAreaName.text = approvalInfo.runningAreaName
        }

        binding.tvApplyForContent.text = approvalInfo.reason

        Glide.with(this).load(approvalInfo.reasonUrl).fitCenter().error(R.mipmap.iv_add_err).into(binding.ivApplyForImage)
        // Status 1 or 2 means the request is already decided, so the radios are locked and submit
        // is hidden. Any other status leaves the form open for a decision.
        if (approvalInfo.applyForStatus==1 || approvalInfo.applyForStatus==2) {//已审批
            binding.rbAgree.isEnabled = false
            binding.rbReject.isEnabled = false
            if (approvalInfo.applyForStatus==1) {//同意
                binding.rbAgree.isChecked = true
            }else if (approvalInfo.applyForStatus==2){//驳回
                binding.llReject.visibility = View.VISIBLE
                binding.rbReject.isChecked = true
                binding.etContent.isEnabled =false
                binding.etContent.setText(approvalInfo.approvalRemarks)
            }
            binding.btSubmit.visibility = View.GONE
        }

    }

    private fun initListener() {
        // Keeps the remarks area visible only while "reject" is selected.
        binding.rgApprovalType.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rb_agree-> {
                    binding.llReject.visibility = View.GONE
                }
                R.id.rb_reject-> {
                    binding.llReject.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.bt_submit->{
                // Drops repeated taps that SingleClickUtil reports, so one tap sends one request.
                if (!SingleClickUtil.clickAble(v.id)) {
                    return
                }

                // 1 means agree and 2 means reject, the same codes that initView reads from
                // applyForStatus.
                val applyFor:Int = if (binding.rbAgree.isChecked) {// 同意
                    1
                }else {
                    2
                }
                val content: String = binding.etContent.text.toString().trim()

                // A rejection needs a non-blank trimmed reason. An agreement may send empty
                // remarks.
                if (applyFor == 2 && content.isEmpty()) {
                    APP.showToast("驳回需填写驳回原因")
                    return
                }

                teacherApproval(applyFor, content)
            }

            R.id.iv_apply_for_image->{
                // The preview list holds only this one image, opened at index 0. Nothing opens
                // when the URL is empty.
                if (approvalInfo.reasonUrl.isNotEmpty()) {
                    val previewList:ArrayList<AddImagesInfo> = ArrayList()
                    previewList.add(AddImagesInfo(approvalInfo.reasonUrl, ""))

                    PhotoWatchActivity.actionStart(this, previewList,0)
                }
            }
        }
    }

    /**
     * 老师审批学生的用户申请
     */
    private fun teacherApproval(applyFor: Int, content: String) {
        showLoadingDlg("申请中...")
        // The id, task, people and original reason are copied unchanged. Only the status and the
        // remarks come from the teacher.
        val data = ApprovalInfoForm()
        data.id = approvalInfo.id
        data.taskId = approvalInfo.taskId
        data.teacherId = approvalInfo.teacherId
        data.studentId = approvalInfo.studentId
        data.reason = approvalInfo.reason
        data.reasonUrl = approvalInfo.reasonUrl
        data.applyForType = approvalInfo.applyForType
        data.applyForStatus = applyFor
        data.approvalRemarks = content

        // The request runs on an IO thread, and the result is handled on the main thread, where
        // the toasts, the dialog and finish are called.
        exemptionTestService.teacherApproval(APP.getRunTagApi(), data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({result ->
                hideLoadingDlg()
                // Code 0 sets RESULT_OK for the screen that started this one, then closes. Any
                // other code shows the server's message and keeps the form open for another try.
                if (result.code == 0) {
                    APP.showToast("审批免测成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    APP.showToast(result.msg)
                }
            }, {
                // Network or parsing errors show a fixed message. The loading dialog is hidden in
                // both callbacks.
                APP.showToast("审批免测失败!")
                hideLoadingDlg()
            })
    }
}
