/*
 * Shows the signed-in user's profile from values read through SPUtil and lets the user toggle the
 * review-register checkbox, which is sent to the server. onCreate inflates the binding, then
 * initView fills the fixed fields and wires the listeners, and refreshData fills the name and
 * avatar. Toggling the checkbox calls submit, which posts an UpdateUserForm on an IO thread and
 * stores the new flag locally only when the response code is 0. An event with code 250 reruns
 * refreshData, so the name and avatar are reloaded.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.UpdateUserForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityUserInfoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 用户信息界面
 */
class UserInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built when the activity is constructed, against the CRM host; only submit uses it.
     */
    private val teacherService: TeacherService = ServiceFactory.newService(
        TeacherService::class.java,
        HttpUrlManager.HOST_URL_CRM
    )
    /**
     * Assigned in onCreate before initView and refreshData run, since both read it.
     */
    private lateinit var binding : ActivityUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initView()
        refreshData()
    }

    private fun initView() {
        binding.nvTitle.tvTitle.text = "用户信息"
        // Hidden, so the click listener set on this row below has no visible row to receive
        // clicks.
        binding.rlEditPassword.visibility = View.GONE
        binding.tvPhoneNumber.text = SPUtil.getUserCode()
        // Maps the stored type code to a label, for example 2 gives 教职工; any unlisted value, such
        // as 3, falls through to 游客.
        binding.tvUserType.text = when (SPUtil.getUserType()) {
            1 -> "学生"
            2 -> "教职工"
            4 -> "管理员"
            else -> "游客"
        }

        // Set before the change listener is attached, so restoring the stored flag does not itself
        // call submit.
        binding.cbReviewRegister.isChecked = SPUtil.getReviewFlag() == 1

        binding.rlEditPassword.setOnClickListener(this)
        binding.rlEditUserInfo.setOnClickListener(this)

        // Each change, on or off, sends one update request.
        binding.cbReviewRegister.setOnCheckedChangeListener { buttonView, isChecked -> submit() }
    }

    private fun refreshData() {
        binding.tvUsername.text = SPUtil.getNickName().toString()
        // A URL avatar is loaded circle-cropped by Glide, falling back to R.mipmap.head on error;
        // otherwise a default image is chosen by sex.
        if (StringUtil.isURL(SPUtil.getAvatar())) {
            Glide.with(this)
                .load(SPUtil.getAvatar())
                .centerCrop()
                .error(R.mipmap.head)
                .transform(GlideCircleTransform(this))
                .into(binding.ivHead)
        } else {
            when (SPUtil.getUserSex()) {
                1 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                    val drawableMale = APP.getContext().resources.getDrawable(R.mipmap.ic_sex_male)
                    // setCompoundDrawables does not size the drawable, so bounds are set to its
                    // minimum size first.
                    drawableMale.setBounds(
                        0,
                        0,
                        drawableMale.minimumWidth,
                        drawableMale.minimumHeight
                    )
                    binding.tvUsername.setCompoundDrawables(null, null, drawableMale, null)
                }

                2 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                    val drawableFemal =
                        APP.getContext().resources.getDrawable(R.mipmap.ic_sex_female)
                    drawableFemal.setBounds(
                        0,
                        0,
                        drawableFemal.minimumWidth,
                        drawableFemal.minimumHeight
                    )
                    binding.tvUsername.setCompoundDrawables(null, null, drawableFemal, null)
                }

                else -> {
                    binding.ivHead.setImageResource(R.mipmap.head)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches neither branch.
        val id = view?.id
        when (id) {
            R.id.rl_edit_password -> startActivity(
                Intent(
                    this,
                    EditPassWordActivity::class.java
                )
            )

            R.id.rl_edit_user_info -> startActivity(
                Intent(
                    this,
                    EditUserInfoActivity::class.java
                )
            )
        }
    }

    /**
     * 保存
     */
    private fun submit() {
        val updateUserForm = UpdateUserForm()
        // Taken from the checkbox's current state: checked sends 1, unchecked sends 0.
        val reviewFlag = if (binding.cbReviewRegister.isChecked) 1 else 0
        updateUserForm.reviewFlag = reviewFlag

        // Both the success and the error callbacks hide this dialog.
        showLoadingDlg()
        teacherService.updateUser(updateUserForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseDto: Result<Any> ->
                if (responseDto.code == 0) {
                    APP.showToast("更新成功")
                    // Only a code of 0 updates the stored flag; any other code shows the server's
                    // message and leaves the stored flag unchanged.
                    SPUtil.saveReviewFlag(reviewFlag)
                } else {
                    APP.showToast(responseDto.msg)
                }
                hideLoadingDlg()
            }, { throwable: Throwable? ->
                hideLoadingDlg()
                Log.e(TAG, "throwable:" + throwable!!.message)
                APP.showToast("更新失败!")
            })
    }

    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        // Only event code 250 triggers a refresh; other events go only to the base handler.
        if (event?.eventCode == 250) {
            refreshData()
        }
    }
}
