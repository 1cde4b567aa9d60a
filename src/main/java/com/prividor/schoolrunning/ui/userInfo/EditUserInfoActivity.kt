/*
 * Lets the signed-in user view and edit their profile: initView fills the fields from values
 * stored through SPUtil, and onClick handles choosing sex and choosing an avatar from the camera
 * or the gallery. Submitting runs submit, then uploadAvatarFile if a local image was picked, then
 * updateUser, which sends an UpdateUserForm to TeacherService for stored user types 2 and 4 and to
 * StudentService otherwise. Three fields carry state across these steps: mSourceIntent links
 * launching a picker to its result in onActivityResult, mAvatarPath carries the picked file into
 * submit, and mAvatarUrl carries the upload's returned value into the form. On a success code of 0
 * the edited values are written back through SPUtil and the activity finishes.
 */
package com.prividor.schoolrunning.ui.userInfo

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.bean.UpdateUserForm
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.utils.CountTextWatcher
import com.prividor.schoolrunning.utils.FileUtil
import com.prividor.schoolrunning.utils.ImageUtil
import com.prividor.schoolrunning.utils.KeyboardUtils
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TextWatchCallBack
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityEditUserInfoBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.DecimalFormat

/**
 * The activity is its own click listener, so onClick receives every view registered in initView
 * and dispatches on the view id.
 */
class EditUserInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Both services are built when the activity is constructed, against the same HOST_URL_CRM
     * base. The stored user type picks one of them on each call.
     */
    private var studentService: StudentService = ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)
    private var teacherService: TeacherService = ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)

    /**
     * Each entry pairs a label with a string id; the sex id is later parsed with toInt for the
     * form and for SPUtil.
     */
    private val typeList = ArrayList<ItemChoose>()

    private val sexList = ArrayList<ItemChoose>()

    /**
     * updateUser and the dialog listeners dereference mCurSexItem with !!, so it must be set
     * before any submit; initView always sets it.
     */
    private var mCurTypeItem: ItemChoose? = null
    private var mCurSexItem: ItemChoose? = null

    private val decimalFormat = DecimalFormat("0.0")

    /**
     * Kept from the moment a picker is launched so that ImageUtil.retrievePath can read it when
     * request 13 or 14 returns.
     */
    private var mSourceIntent: Intent? = null

    /**
     * Local path of the picked image; when it is non-empty, submit uploads the file before
     * updating the profile.
     */
    private var mAvatarPath: String? = null

    /**
     * Set only from a successful upload response, then put into the form and saved to SPUtil.
     */
    private var mAvatarUrl: String? = null

    private lateinit var binding : ActivityEditUserInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        typeList.clear()
        // Ids 2 and 4 are the type codes that route requests to teacherService throughout this
        // class.
        typeList.add(ItemChoose("学生", "1"))
        typeList.add(ItemChoose("教职工", "2"))
        typeList.add(ItemChoose("管理员", "4"))

        sexList.clear()
        sexList.add(ItemChoose("男", "1"))
        sexList.add(ItemChoose("女", "2"))
        sexList.add(ItemChoose("未知", "3"))

        initView()
    }

    private fun initView() {

        binding.nvTitle.tvTitle.text = "用户信息"

        // The bound account name row is hidden, and its field is filled but disabled, so it cannot
        // be edited here.
        binding.llBindingName.visibility = View.GONE
        binding.viewBindingName.visibility = View.GONE

        binding.etBindingName.setText(SPUtil.getUserName())
        binding.etBindingName.isEnabled = false

        binding.etUsername.setText(SPUtil.getNickName())

        // For types 2 and 4 the height and weight fields stay empty, so updateUser never sets
        // height or weight for these users.
        if(SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4){

            binding.llHeight.visibility = View.GONE
            binding.lineHeight.visibility = View.GONE
            binding.llWeight.visibility = View.GONE
            binding.lineWeight.visibility = View.GONE
        }else {
            // Only positive stored values are shown; a stored 0 leaves the field blank, and a
            // blank field leaves form.height unset.
            if(SPUtil.getHeight() > 0){
                binding.etHeight.setText(SPUtil.getHeight().toString())
            }

            if(SPUtil.getWeight() > 0){
                binding.etWeight.setText(SPUtil.getWeight().toString())
            }
        }

        // For example, a stored sex of 0 shows the label 未知 while the item's id stays "0", so the
        // form sends 0 unless the user picks again.
        val sexStr = when(SPUtil.getUserSex()){
            1 -> "男"
            2 -> "女"
            else -> "未知"
        }
        // This item is built from stored values rather than taken from sexList, so the preselected
        // index found by indexOf depends on how ItemChoose compares.
        mCurSexItem = ItemChoose(sexStr, SPUtil.getUserSex().toString())
        binding.etSex.setText(sexStr)

        // Any type outside 1, 2 and 4 gets the label 游客, with the raw stored number as its id.
        val typeStr = when(SPUtil.getUserType()){
            1 -> "学生"
            2 -> "教职工"
            4 -> "管理员"
            else -> "游客"
        }
        mCurTypeItem = ItemChoose(typeStr, SPUtil.getUserType().toString())
        binding.etUserType.setText(typeStr)
        binding.etAddress.setText(SPUtil.getAddress())
        binding.etEmail.setText(SPUtil.getEmail())
        binding.etIdentifyId.setText(SPUtil.getIdNumber())

        // A stored value that passes StringUtil.isURL is loaded as a circular image with head as
        // the error fallback. Anything else shows a default picture chosen by stored sex. The same
        // fallback is used after an upload and in onActivityResult.
        if (StringUtil.isURL(SPUtil.getAvatar())) {

            Glide.with(this).load(SPUtil.getAvatar()).centerCrop()
                .error(R.mipmap.head).transform(GlideCircleTransform(this)).into(binding.ivHead)
        } else {
            when (SPUtil.getUserSex()) {
                1 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                }
                2 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                }
                else -> {
                    binding.ivHead.setImageResource(R.mipmap.head)
                }
            }
        }

        binding.tvChooseHead.setOnClickListener(this)
        binding.tvVerificationCommit.setOnClickListener(this)
        binding.viewSex.setOnClickListener(this)

        // The role is shown greyed and cannot be typed into.
        binding.etUserType.isEnabled = false
        binding.etUserType.setTextColor(resources.getColor(R.color.grey))

        // Both watchers get empty callbacks, so any effect on input comes from CountTextWatcher
        // itself with the arguments 5 and 2.
        binding.etHeight.addTextChangedListener(CountTextWatcher(binding.etHeight, TextWatchCallBack { }, 5, 2))
        binding.etWeight.addTextChangedListener(CountTextWatcher(binding.etWeight, TextWatchCallBack { }, 5, 2))

    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.tv_choose_head -> {  //选择头像


                // On Android 11 and later without all-files access, the settings screen opens with
                // request code 20 and the options appear only after returning. Older versions go
                // straight to the options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if (!Environment.isExternalStorageManager()) {

                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.data = Uri.parse("package:${packageName}");
                        startActivityForResult(intent, 20);

                    } else {

                        showOptions()
                    }
                } else {
                    showOptions()
                }

            }

            R.id.tv_verification_commit -> {
                //提交修改
                val name = binding.etUsername.text.toString().trim()

                val identifyId = binding.etIdentifyId.text.toString().trim()
                val email = binding.etEmail.text.toString().trim()
                val address = binding.etAddress.text.toString().trim()
                // The soft keyboard is hidden before validation, so the toast is not covered.
                KeyboardUtils.hideInputSoft(this, v)
                if (TextUtils.isEmpty(name)) {
                    APP.showToast("请输入昵称")
                    return
                }

                submit(name, address, email, identifyId)

            }
            R.id.view_sex -> {

                // The dialog gets the current item's position as its preselection. The listener
                // receives the chosen position and replaces mCurSexItem with the list element
                // itself.
                ChooseSingleDialog.newInstance("请选择性别", sexList.indexOf(mCurSexItem), sexList).setOnTimeChooseListener {

                    mCurSexItem = sexList[it]

                    binding.etSex.setText(mCurSexItem!!.name)

                }.show(supportFragmentManager, "__ChooseSex")

            }

            R.id.view_user_type -> {

                // Choosing a role here only changes mCurTypeItem and the label. Routing and the
                // form both use SPUtil.getUserType(), not this selection.
                ChooseSingleDialog.newInstance("请选择角色", typeList.indexOf(mCurTypeItem), typeList)
                    .setOnTimeChooseListener {

                        mCurTypeItem = typeList[it]

                        binding.etUserType.setText(mCurTypeItem!!.name)

                    }.show(supportFragmentManager, "__ChooseType")

            }

        }
    }

    /**
     * Index 0 opens the camera flow and any other index opens the gallery. The dismiss callback
     * does nothing.
     */
    private fun showOptions() {
        val options = arrayOf("拍照", "从相册选择")
        DialogHelper.getSelectDialog(this, "请选择操作", options,
            { _, which ->
                if (which == 0) {
                    checkCamera()
                } else {
                    checkImage()
                }
            }, { }).show()
    }

    private fun checkCamera() {

        // mSourceIntent is stored before launching so that result 13 can be resolved against the
        // same intent.
        PermissionHelper.requestCameraAndStorage(this) {
            mSourceIntent = ImageUtil.takeBigPicture(this)

            startActivityForResult(mSourceIntent, 13)
        }
    }

    private fun checkImage() {

        PermissionHelper.requestStorage(this) {
            // The gallery intent is launched with request code 14, which onActivityResult handles
            // together with 13.
            mSourceIntent = ImageUtil.choosePicture(false)

            startActivityForResult(mSourceIntent, 14)
        }
    }

    /**
     * Optional fields are set only when non-empty; otherwise they keep whatever default
     * UpdateUserForm gives them. Sex is always sent, parsed from mCurSexItem's id.
     */
    private fun updateUser(name: String, address: String?, email: String?, idNumber: String?) {

        val form = UpdateUserForm()
        form.nickname = name
        if (!TextUtils.isEmpty(address)) {
            form.address = address
        }
        form.sex = mCurSexItem!!.id.toInt()

        if (!TextUtils.isEmpty(email)) {
            form.email = email
        }

        if (!TextUtils.isEmpty(idNumber)) {
            form.idNumber = idNumber
        }

        if (!TextUtils.isEmpty(mAvatarUrl)) {
            form.avatar = mAvatarUrl
        }

        // For types 2 and 4 these fields stay blank and hidden, so the height and weight checks
        // below skip them.
        val height = binding.etHeight.text.toString().trim()
        val weight = binding.etWeight.text.toString().trim()

        if(!TextUtils.isEmpty(height)){
            form.height = height.toFloat()
        }

        if(!TextUtils.isEmpty(weight)){
            form.weight = weight.toFloat()
        }

        // The service is chosen by the stored user type, the same split used in initView and
        // uploadAvatarFile.
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4){

            teacherService.updateUser(form).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultCode: Result<Any> ->
                    hideLoadingDlg()
                    // Address, email and ID number are saved even when empty, so blanks overwrite
                    // the stored values. Avatar, height and weight are saved only when non-empty,
                    // so the old stored values survive.
                    if (resultCode.code == 0) {
                        APP.showToast("修改成功")
                        SPUtil.saveNickName(name)

                        SPUtil.saveUserSex(mCurSexItem!!.id.toInt())
                        SPUtil.saveAddress(address)
                        SPUtil.saveEmail(email)
                        SPUtil.saveIdNumber(idNumber)

                        if (!TextUtils.isEmpty(mAvatarUrl)) {
                            SPUtil.saveAvatar(mAvatarUrl)
                        }
                        if(!TextUtils.isEmpty(height)){
                            SPUtil.saveHeight(height.toFloat())
                        }

                        if(!TextUtils.isEmpty(weight)){
                            SPUtil.saveWeight(weight.toFloat())
                        }

                        // The event is posted before finish, while the activity is still alive.
                        postEdwinEvent(250)

                        finish()

                    } else {

                        // On a non-zero code the screen stays open with its fields intact. Because
                        // mAvatarPath is still set, a retry uploads the image again.
                        APP.showToast(resultCode.msg)
                    }
                },
                    { throwable: Throwable ->
                        Log.e(this.TAG, "throwable:" + throwable.message)
                        hideLoadingDlg()
                        APP.showToast("修改失败！")
                    })

        } else {
            // This student branch repeats the teacher branch step for step, so a change to either
            // must be made in both.
            studentService.updateUser(form).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultCode: Result<Any> ->
                    hideLoadingDlg()
                    if (resultCode.code == 0) {
                        APP.showToast("修改成功")
                        SPUtil.saveNickName(name)

                        SPUtil.saveUserSex(mCurSexItem!!.id.toInt())
                        SPUtil.saveAddress(address)
                        SPUtil.saveEmail(email)
                        SPUtil.saveIdNumber(idNumber)

                        if (!TextUtils.isEmpty(mAvatarUrl)) {
                            SPUtil.saveAvatar(mAvatarUrl)
                        }

                        if(!TextUtils.isEmpty(height)){
                            SPUtil.saveHeight(height.toFloat())
                        }

                        if(!TextUtils.isEmpty(weight)){
                            SPUtil.saveWeight(weight.toFloat())
                        }

                        postEdwinEvent(250)

                        finish()

                    } else {

                        APP.showToast(resultCode.msg)
                    }
                },
                    { throwable: Throwable ->
                        Log.e(this.TAG, "throwable:" + throwable.message)
                        hideLoadingDlg()
                        APP.showToast("修改失败！")
                    })
        }

    }

    /**
     * The email format is checked only when an email was typed. The loading dialog shown here is
     * hidden by whichever callback ends the request chain.
     */
    private fun submit(name: String, address: String?, email: String?, idNumber: String?) {

        if (!TextUtils.isEmpty(email)) {

            if (!StringUtil.emailValidation(email)) {

                APP.showToast("邮箱格式错误")
                return
            }
        }

        showLoadingDlg("提交中...")

        // If an image was picked, the upload runs first and calls updateUser itself; otherwise the
        // profile is updated directly.
        if (!TextUtils.isEmpty(mAvatarPath)) {

            val avatarFile = File(mAvatarPath)

            uploadAvatarFile(avatarFile, name, address, email, idNumber)

        } else {
            updateUser(name, address, email, idNumber)
        }
    }

    private fun uploadAvatarFile(file: File, name: String, address: String?, email: String?, idNumber: String?) {
        // 创建 RequestBody，用于封装 请求RequestBody
        val avatarFile = file

        // The whole file is wrapped in a single multipart part named avatarFile and sent under the
        // file's own name.
        val requestFile = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(), avatarFile)
        // MultipartBody.Part，和后端约定好的 key 为 avatarFile
        val body = MultipartBody.Part.createFormData("avatarFile", avatarFile.name, requestFile)

        val percentFormat = DecimalFormat("#%")
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4){

            // The upload Retrofit gets a progress callback that ignores both of its values.
            val retrofit = APP.getUploadRetrofit({ _: Long, _: Long -> }, HttpUrlManager.HOST_URL_CRM)

            retrofit.create(TeacherService::class.java)
                .uploadAvatarFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultCode: Result<String?> ->
                    // 上传请求返回
                    if (resultCode.code == 0) {
                        // The response data becomes mAvatarUrl, which the following updateUser
                        // call puts in the form, and the preview is refreshed from it.
                        Log.i(this.TAG, resultCode.data.toString())
                        mAvatarUrl = resultCode.data
                        if(StringUtil.isURL(mAvatarUrl)){

                            Glide.with(this).load(mAvatarUrl).centerCrop()
                                .error(R.mipmap.head).transform(GlideCircleTransform(this)).into(binding.ivHead)
                        } else{

                            when (SPUtil.getUserSex()) {
                                1 -> {
                                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                                }
                                2 -> {
                                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                                }
                                else -> {
                                    binding.ivHead.setImageResource(R.mipmap.head)
                                }
                            }
                        }

                    } else {

                        // On a rejected upload, mAvatarUrl keeps its earlier value, which is null
                        // unless an earlier upload succeeded.
                        Log.e(this.TAG, resultCode.toString())
                        APP.showToast(resultCode.msg)
                    }

                    // updateUser runs after any response, so the profile fields are saved even
                    // when the server refuses the avatar.
                    updateUser(name, address, email, idNumber)

                },
                    { throwable: Throwable ->
                        //上传失败
                        Log.e(this.TAG, "throwable:" + throwable.message)
                        // On a network error the loading dialog is hidden first; updateUser then
                        // runs without showing it again, and its own callbacks hide it once more.
                        hideLoadingDlg()
                        APP.showToast("上传头像失败!")

                        updateUser(name, address, email, idNumber)
                    })
        }else {

            val retrofit = APP.getUploadRetrofit({ _: Long, _: Long -> }, HttpUrlManager.HOST_URL_CRM)

            // This student branch mirrors the teacher branch above, including the fallback images
            // and the unconditional updateUser call.
            retrofit.create(StudentService::class.java)
                .uploadAvatarFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultCode: Result<String?> ->
                    // 上传请求返回
                    if (resultCode.code == 0) {
                        Log.i(this.TAG, resultCode.data.toString())
                        mAvatarUrl = resultCode.data
                        if(StringUtil.isURL(mAvatarUrl)){

                            Glide.with(this).load(mAvatarUrl).centerCrop()
                                .error(R.mipmap.head).transform(GlideCircleTransform(this)).into(binding.ivHead)
                        } else{

                            when (SPUtil.getUserSex()) {
                                1 -> {
                                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                                }
                                2 -> {
                                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                                }
                                else -> {
                                    binding.ivHead.setImageResource(R.mipmap.head)
                                }
                            }
                        }

                    } else {

                        Log.e(this.TAG, resultCode.toString())
                        APP.showToast(resultCode.msg)
                    }

                    updateUser(name, address, email, idNumber)

                },
                    { throwable: Throwable ->
                        //上传失败
                        Log.e(this.TAG, "throwable:" + throwable.message)
                        hideLoadingDlg()
                        APP.showToast("上传头像失败!")

                        updateUser(name, address, email, idNumber)
                    })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every branch below except 20 runs only for RESULT_OK.
        if (resultCode != RESULT_OK && requestCode != 20) return
        Log.i(this.TAG, "requestCode----->:$requestCode")

        when (requestCode) {

            // Request 10100 only changes the preview. It sets neither mAvatarPath nor mAvatarUrl,
            // so submit does not send this image.
            10100 -> {
                val fileUrl = data?.getStringExtra("fileUrl")
                Log.e(this.TAG, "fileUrl--------------->: $fileUrl")

                if(StringUtil.isURL(fileUrl)){
                    Glide.with(this).load(fileUrl).centerCrop()
                        .error(R.mipmap.head).transform(GlideCircleTransform(this)).into(binding.ivHead)
                } else {
                    when (SPUtil.getUserSex()) {
                        1 -> {
                            binding.ivHead.setImageResource(R.mipmap.ic_male)
                        }
                        2 -> {
                            binding.ivHead.setImageResource(R.mipmap.ic_femal)
                        }
                        else -> {
                            binding.ivHead.setImageResource(R.mipmap.head)
                        }
                    }
                }
            }

            13,
            14 -> {

                // Only the first URI returned is used. On API levels above 29 it is copied or
                // resolved through uriToFileApiQ, and on older levels it is mapped to an absolute
                // path. Any exception is printed, and mAvatarPath keeps its previous value.
                try {
                    // 获得图片的uri
                    val originUri = ImageUtil.retrievePath(this, mSourceIntent, data)

                    // 显示图片
                    if (originUri.size > 0) {

                        mAvatarPath = if (Build.VERSION.SDK_INT > 29) {
                            //获取真实路径
                            FileUtil.uriToFileApiQ(this, originUri[0])

                        } else {
                            //获取真实路径
                            FileUtil.getFileAbsolutePath(this, originUri[0])
                        }

                        // The preview loads from the local path; the file is not uploaded until
                        // the user submits.
                        Glide.with(this).load(mAvatarPath).centerCrop()
                            .error(R.mipmap.head).transform(GlideCircleTransform(this)).into(binding.ivHead)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Back from the all-files access screen. If access is still missing,
            // PermissionHelper.requestManager is asked and the options open on grant. If access
            // was granted, the options open here.
            20 -> {

                // Below Android 11 this branch does nothing, because the settings screen is only
                // launched on 11 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if (!Environment.isExternalStorageManager()) {

                        PermissionHelper.requestManager(this) {
                            showOptions()
                        }
                    } else {
                        showOptions()
                    }
                }
            }

            else -> {}
        }
    }

}
