/*
 * Lets a student file a physical-test exemption request, either against an annual plan or for a
 * single test item. The choice of test type decides the path. With type id "1", plans come from
 * getProject, the student picks a plan and an apply type, and submitPlan checks the attachments.
 * applyForPlan then creates the request and, when attachments exist, uploadFileList sends them
 * under the returned applyCode. Any other type uses the local item list built by initData and
 * posts one form through submit and applyFor. mApplyCode is the state these share: it is set once
 * the plan request exists, so a retry only re-uploads files, and it is cleared when the reason
 * text, test type, apply type or plan changes.
 */
package com.prividor.tc.ui.student

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.schoolrunning.utils.FileUtil
import com.prividor.schoolrunning.utils.ImageUtil
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.SingleClickUtil
import com.prividor.schoolrunning.widget.AddImagesView
import com.prividor.tc.bean.AnnualPlan
import com.prividor.tc.bean.AnnualPlanForm
import com.prividor.tc.bean.ApplyForm
import com.prividor.tc.bean.ExemptApply
import com.prividor.tc.widget.ChooseAnnualPlanDialog
import com.prividor.tc.widget.ChooseApplyDialog
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityNoTestRequestBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.DecimalFormat
import java.util.Calendar

class NoTestRequestActivity : BaseActivity(), View.OnClickListener
{
    // Entry chosen from applyTypeList. It stays null until picked and is reset to null every time
    // a test type is chosen.
    private var mCurApplyTypeItem: ItemChoose? = null
    private lateinit var binding: ActivityNoTestRequestBinding
    // Chosen test type: id "1" runs the annual-plan flow, and any other id runs the single-item
    // flow.
    private var mCurTestTypeItem: ItemChoose? = null
    // Built when the activity is constructed, using the TC module base URL stored in SPUtil. It
    // handles plan listing, plan requests and single-item requests; uploads go through a separate
    // upload Retrofit instead.
    private var tcService: TCService = ServiceFactory.newService(
        TCService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
    )
    // Filled once by initData and never changed afterwards.
    private var exemptApplyList = java.util.ArrayList<ExemptApply>()
    private val testTypeList = ArrayList<ItemChoose>()
    // Rebuilt on each test-type choice: two entries for the annual type and only "0" for any other
    // type.
    private val applyTypeList = ArrayList<ItemChoose>()
    // Replaced by getProject on each successful fetch that returns data.
    private var planList = ArrayList<AnnualPlan>()
    // Kept so onActivityResult can pass the intent that launched the picker or camera to
    // ImageUtil.retrievePath.
    private var mSourceIntent: Intent? = null
    private var annualPlan: AnnualPlan? = null
    private var mExemptApply: ExemptApply? = null
    // Server-side code of the plan request already created; an empty value means none exists yet.
    private var mApplyCode = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityNoTestRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    private fun initView()
    {
        val mToolbar = binding.nvTitle
        mToolbar.setTitle(
            getString(R.string.tc_home_item_no_test_approval),
            resources.getColor(R.color.white)
        )
        mToolbar.setBtBackImage(R.mipmap.icon_back_white)
        // Cleared first so that calling initView again does not duplicate the two test types.
        testTypeList.clear()
        testTypeList.add(ItemChoose("年度", "1"))
        testTypeList.add(ItemChoose("单项", "2"))
        // The right toolbar button opens ApplyListActivity, which lists the user's earlier
        // requests.
        mToolbar.setRightBtn("我的申请", resources.getColor(R.color.white)
        ) { startActivity(Intent(this@NoTestRequestActivity, ApplyListActivity::class.java)) }
        binding.btSubmit.setOnClickListener(this)
        binding.viewTestName.setOnClickListener(this)
        binding.viewTestType.setOnClickListener(this)
        binding.viewApplyType.setOnClickListener(this)
        binding.addImages.setAddImagesViewListener(object :
            AddImagesView.AddImagesViewListener
        {
            override fun onAdd()
            {
                // On API 30 and above the picker opens only once all-files access is granted;
                // otherwise the user is sent to the settings screen under request code 20, which
                // onActivityResult handles.
                if (Build.VERSION.SDK_INT >= 30)
                {
                    if (! Environment.isExternalStorageManager())
                    { //android 11权限适配，先判断有没有管理所有文件的权限
                        val intent =
                            Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.data = Uri.parse("package:" + packageName);
                        startActivityForResult(intent, 20);
                    }
                    else
                    {
                        showOptions()
                    }
                }
                else
                {
                    showOptions()
                }
            }

            // Only entries of type "2" can be previewed. The list passed on holds type "2" entries
            // alone, so the index is counted among those: for [doc, A, B], tapping B opens [A, B]
            // at index 1.
            override fun onPreview(item: AddImagesInfo?, lists: List<AddImagesInfo>?)
            {
                if (item != null)
                {
                    if (item.type == "2")
                    {
                        val list = ArrayList<AddImagesInfo>()
                        lists?.forEach()
                        {
                            if (it.type == "2")
                                list.add(it)
                        }
                        PhotoWatchActivity.actionStart(
                            this@NoTestRequestActivity,
                            list,
                            list.indexOf(item)
                        )
                    }
                }
            }
        })
        binding.etContent.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            )
            { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            )
            { }

            // Editing the reason drops any existing request code, so the next submitPlan creates a
            // fresh request instead of only uploading files.
            override fun afterTextChanged(s: Editable?)
            {
                mApplyCode = ""
            }
        })

    }

    private fun showOptions()
    {
        // The dialog index chooses the source: 0 is the camera, 1 the gallery, and any other value
        // the document picker.
        val ss = arrayOf("拍照", "选择图片", "选择文件(仅支持doc,docx,pdf格式)")
        val dlg = DialogHelper.getSelectDialog(this, "请选择操作", ss, { dialog: DialogInterface, which: Int ->
            if (which == 0)
            { //拍照
                checkCamera()
            }
            else if (which == 1)
            { //从图库选择
                checkImage()
            }
            else
            { //文件
                checkFile()
            }
        }, { dialog: DialogInterface ->

        })
        dlg.show()
    }

    private fun checkCamera()
    {
        //进行拍照权限
        PermissionHelper.requestCameraAndStorage(this) {
            // The request code (13 camera, 14 gallery, 15 file) is only used to route the result;
            // onActivityResult treats all three the same way.
            mSourceIntent = ImageUtil.takeBigPicture(this)
            startActivityForResult(mSourceIntent, 13)
        }
    }

    private fun checkImage()
    {
        PermissionHelper.requestStorage(this) {
            mSourceIntent = ImageUtil.choosePicture(true)
            startActivityForResult(mSourceIntent, 14)
        }
    }

    private fun checkFile()
    {
        PermissionHelper.requestStorage(this) {
            try {
                // If no app can handle the file intent, the exception is swallowed and nothing
                // opens.
                mSourceIntent = ImageUtil.chooseFile()
                startActivityForResult(mSourceIntent, 15)
            } catch (e: ActivityNotFoundException) { }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Case 20 below is exempt from this early return, because the settings screen usually
        // reports a cancelled result.
        if (resultCode != RESULT_OK && requestCode != 20)
        {
            return
        }
        when (requestCode)
        {
            13,
            14,
            15 ->
            {
                try
                {
                    // Only the first returned URI is used, so each pick adds at most one
                    // attachment.
                    val uris = ImageUtil.retrievePath(this, mSourceIntent, data)
                    if (uris.isNotEmpty())
                    {
                        var sPath: String
                        // Above API 29 the URI is resolved with uriToFileApiQ; older versions
                        // resolve an absolute path instead.
                        sPath = if (Build.VERSION.SDK_INT > 29)
                        {
                            FileUtil.uriToFileApiQ(this, uris[0])
                        }
                        else
                        {
                            FileUtil.getFileAbsolutePath(this, uris[0])
                        }

                        val mImageList = ArrayList<AddImagesInfo>()
                        // The type is set by a case-insensitive substring match anywhere in the
                        // path. "a.DOCX" contains ".doc" and becomes "3", "x.pdf" becomes "4", and
                        // anything else becomes "2", the only type onPreview opens.
                        if (sPath.contains(".doc", true))
                        {
                            mImageList.add(AddImagesInfo(sPath, "3"))
                        }
                        else if (sPath.contains(".pdf", true))
                        {
                            mImageList.add(AddImagesInfo(sPath, "4"))
                        }
                        else
                        {
                            mImageList.add(AddImagesInfo(sPath, "2"))
                        }
                        binding.addImages.addAddImages(mImageList)
                    }
                }
                catch (e: Exception)
                {
                    // Failures are only printed, so nothing is added to the view.
                    e.printStackTrace()
                }
            }
            // Access is checked again after returning from settings. The picker opens when access
            // is already granted, or once requestManager succeeds.
            20 -> //android 11权限适配，从系统设置界面返回之后，要重新判断有没有管理所有文件权限
            {
                if (Build.VERSION.SDK_INT >= 30)
                {
                    if (! Environment.isExternalStorageManager())
                    {
                        PermissionHelper.requestManager(this) {
                            //读写权限申请成功，再选择照片
                            showOptions()
                        }
                    }
                    else
                    {
                        showOptions()
                    }
                }
            }
            else -> { }
        }
    }

    // Builds the local item list for the single-item flow: six items shared by everyone, plus two
    // that depend on SPUtil.getUserSex(). Sex 1 adds pull-ups and 1000 m; any other value adds
    // sit-ups and 800 m. Each entry gets a random code drawn from a Long range, so the code always
    // has ten digits. applyFor later sends this code as the request code, and the current user
    // name as creator.
    private fun initData()
    {
        val applyCode = (100001..9999999).random()
        var model = ExemptApply()
        model.applyCode = (1000000000..9999999999).random().toString()
        model.physicalItems = "身高"
        model.creator = SPUtil.getUserName()
        exemptApplyList.add(model)
        model = ExemptApply()
        model.applyCode = (1000000000..9999999999).random().toString()
        model.physicalItems = "体重"
        model.creator = SPUtil.getUserName()
        exemptApplyList.add(model)
        model = ExemptApply()
        model.applyCode = (1000000000..9999999999).random().toString()
        model.physicalItems = "肺活量"
        model.creator = SPUtil.getUserName()
        exemptApplyList.add(model)
        model = ExemptApply()
        model.applyCode = (1000000000..9999999999).random().toString()
        model.physicalItems = "立定跳远"
        model.creator = SPUtil.getUserName()
        exemptApplyList.add(model)
        model = ExemptApply()
        model.applyCode = (1000000000..9999999999).random().toString()
        model.physicalItems = "坐位体前屈"
        model.creator = SPUtil.getUserName()
        exemptApplyList.add(model)
        model = ExemptApply()
        model.applyCode = (1000000000..9999999999).random().toString()
        model.physicalItems = "50米跑"
        model.creator = SPUtil.getUserName()
        exemptApplyList.add(model)
        if (SPUtil.getUserSex() == 1)
        {
            model = ExemptApply()
            model.applyCode = (1000000000..9999999999).random().toString()
            model.physicalItems = "引体向上"
            model.creator = SPUtil.getUserName()
            exemptApplyList.add(model)
            model = ExemptApply()
            model.applyCode = (1000000000..9999999999).random().toString()
            model.physicalItems = "1000米跑"
            model.creator = SPUtil.getUserName()
            exemptApplyList.add(model)
        }
        else
        {
            model = ExemptApply()
            model.applyCode = (1000000000..9999999999).random().toString()
            model.physicalItems = "仰卧起坐"
            model.creator = SPUtil.getUserName()
            exemptApplyList.add(model)
            model = ExemptApply()
            model.applyCode = (1000000000..9999999999).random().toString()
            model.physicalItems = "800米跑"
            model.creator = SPUtil.getUserName()
            exemptApplyList.add(model)
        }
    }

    override fun onClick(v: View)
    {
        when (v.id)
        {
            R.id.view_test_type ->
            {
                // The preselected index is -1 when nothing is chosen yet, because indexOf(null)
                // finds no match.
                ChooseSingleDialog.newInstance(
                    "请选择免测类型",
                    testTypeList.indexOf(mCurTestTypeItem),
                    testTypeList
                ).setOnTimeChooseListener {
                    val temp = testTypeList[it]
                    // Re-picking the same type keeps the chosen plan, item and name field. A
                    // different type clears them along with mApplyCode.
                    if (temp != mCurTestTypeItem)
                    {
                        mApplyCode = ""
                        mCurTestTypeItem = testTypeList[it]
                        mCurApplyTypeItem = null
                        annualPlan = null
                        mExemptApply = null
                        binding.etNoTestName.setText("")
                    }
                    // The apply type text and its selection (set to null below) are cleared on
                    // every choice, even when the same type is picked again.
                    binding.etNoTestType.setText(mCurTestTypeItem!!.name)
                    binding.etApplyType.setText("")
                    // The annual type shows the attachment area and offers exempt "0" and defer
                    // "1". Any other type hides the attachments and offers only "0".
                    if (mCurTestTypeItem!!.id == "1")
                    {
                        binding.tvTitleTest.text = "体测计划："
                        binding.etNoTestName.hint = "请选择体测计划"
                        binding.llFile.visibility = View.VISIBLE
                        applyTypeList.clear()
                        applyTypeList.add(ItemChoose("免测", "0"))
                        applyTypeList.add(ItemChoose("缓测", "1"))
                        mCurApplyTypeItem = null
                    }
                    else
                    {
                        binding.tvTitleTest.text = "体测项目："
                        binding.etNoTestName.hint = "请选择体测项目"
                        binding.llFile.visibility = View.GONE
                        applyTypeList.clear()
                        applyTypeList.add(ItemChoose("免测", "0"))
                        mCurApplyTypeItem = null
                    }
                }
                    .show(supportFragmentManager, "__ChooseTestType")
            }
            R.id.view_test_name ->
            {
                if (mCurTestTypeItem == null)
                {
                    APP.showToast("请选择免测类型")
                    return
                }
                // The annual type fetches plans from the server on every tap, while other types
                // use the local list from initData.
                if (mCurTestTypeItem?.id == "1")
                {
                    getProject()
                }
                else
                {
                    showExemptApplyDialog()
                }
            }
            R.id.view_apply_type ->
            {
                if (mCurTestTypeItem == null)
                {
                    APP.showToast("请选择免测类型")
                    return
                }

                ChooseSingleDialog.newInstance(
                    "请选择申请类型",
                    applyTypeList.indexOf(mCurApplyTypeItem),
                    applyTypeList
                ).setOnTimeChooseListener {
                    val temp = applyTypeList[it]
                    // Changing the apply type drops the existing request code, because the server
                    // request records that type.
                    if (temp != mCurApplyTypeItem)
                    {
                        mApplyCode = ""
                        mCurApplyTypeItem = temp
                    }
                    binding.etApplyType.setText(mCurApplyTypeItem!!.name)
                }.show(supportFragmentManager, "__ChooseApplyType")
            }
            R.id.bt_submit ->
            {
                // 防止重复点击提交申请
                if (!SingleClickUtil.clickAble(v.id))
                {
                    return
                }
                if (mCurTestTypeItem?.id == "1")
                {
                    submitPlan()
                }
                else
                {
                    submit()
                }
            }
        }
    }

    // Checks run in order: plan, apply type, reason, then total attachment size, and the first
    // failure shows a toast and stops.
    private fun submitPlan()
    {
        if (annualPlan == null)
        {
            APP.showToast("体测计划为空")
            return
        }
        if (mCurApplyTypeItem == null)
        {
            APP.showToast("申请类型为空")
            return
        }
        val content = binding.etContent.text.toString().trim()
        if (content.isEmpty())
        {
            APP.showToast("请输入申请理由")
            return
        }

        //检测文件总大小，64MB
        val images = binding.addImages.images
        // Byte lengths are summed, then integer-divided down to whole MB, which truncates. For
        // example, 67,999,999 bytes gives 64 and passes, while 68,157,440 bytes gives 65 and is
        // rejected.
        var size = 0L
        images?.forEach()
        {
            // A path that names no existing file adds 0, because File.length returns 0 for it.
            val tempFile = File(it.imgUrl.toString())
            size += tempFile.length()
        }
        //以下单位是MB
        size /= (1024 *1024)
        if (size > 64)
        {
            APP.showToast("文件大小不能大于64MB")
            return
        }
        // The loading dialog stays open across the create and upload calls and is hidden only in
        // their final callbacks.
        showLoadingDlg("正在提交...")
        if (TextUtils.isEmpty(mApplyCode)) //申请还没生成，先生成申请
        {
            applyForPlan(content)
        }
        else //申请已经生成，直接上传文件
        {
            uploadFileList(mApplyCode)
        }
    }

    /**
     * 上传文件
     */
    fun uploadFileList(applyCode: String)
    {
        val mFileList = ArrayList<File>()
        val images = binding.addImages.images
        if (images != null)
        {
            for (i in 0 until images.size)
            {
                val file = File(images[i].imgUrl.toString())
                mFileList.add(file)
            }
        }
        val files = filesToMultipartBodyParts(mFileList)
        val decimal = DecimalFormat("#%")
        val retrofit = APP.getUploadRetrofit(
            { _, _ -> },
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
        )
        val service = retrofit.create(TCService::class.java)
        service.uploadFileList(applyCode, files)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                if (result.code == 1)
                {
                    Log.i(TAG, "${result.data}")
                    APP.showToast("免测申请成功")
                    setResult(RESULT_OK)
                    finish()
                }
                else
                {
                    Log.e(TAG, "${result}")
                    APP.showToast(result.msg)
                }
            }, { throwable ->
                Log.e(TAG,"throwable:${throwable.message}")
                hideLoadingDlg()
                APP.showToast("上传文件失败!")
            })
    }

    private fun filesToMultipartBodyParts(files: List<File>): List<MultipartBody.Part>
    {
        // Each file becomes one part named "file", using the file's own name and a
        // multipart/form-data body.
        val parts = ArrayList<MultipartBody.Part>(files.size)
        for (file in files)
        {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
            parts.add(part)
        }
        return parts
    }

    // Single-item submission only checks that an item is chosen and a reason is entered; apply
    // type and attachments are not read here.
    private fun submit()
    {
        if (mExemptApply == null)
        {
            APP.showToast("体测项目为空")
            return
        }
        val content = binding.etContent.text.toString().trim()
        if (content.isEmpty())
        {
            APP.showToast("请输入申请理由")
            return
        }
        applyFor(content)
    }


    private fun showExemptApplyDialog()
    {
        // Finds the current item by its physicalItems name. The last match wins, and -1 means
        // nothing is preselected.
        var index = -1
        for (model in exemptApplyList)
        {
            val planName = model.physicalItems
            if (planName == mExemptApply?.physicalItems)
            {
                index = exemptApplyList.indexOf(model)
            }
        }
        ChooseApplyDialog.newInstance("请选择项目", index, exemptApplyList)
            .setOnTimeChooseListener {
            mExemptApply = exemptApplyList[it]
            binding.etNoTestName.setText(mExemptApply!!.physicalItems)
        }.show(supportFragmentManager, "__ChooseExemptApply")
    }

    private fun showPlanDialog()
    {
        // Same search as above, but it matches plans by id.
        var index = -1
        for (plan in planList)
        {
            val planId = plan.id
            if (planId ==annualPlan?.id)
            {
                index = planList.indexOf(plan)
            }
        }
        ChooseAnnualPlanDialog.newInstance("请选择项目", index, planList).setOnTimeChooseListener {
            val temp = planList[it]
            // Picking a different plan clears the request code, because the request records the
            // plan id.
            if (annualPlan != temp)
            {
                mApplyCode = ""
                annualPlan = planList[it]
            }
            binding.etNoTestName.setText(annualPlan!!.name)
        }.show(supportFragmentManager, "__ChooseAnnualPlan")
    }


    // Fetches the plan list for the stored platform id. If the call succeeds with null data, the
    // previous list is kept and the dialog still opens.
    private fun getProject()
    {
        showLoadingDlg()
        val platformId = SPUtil.getCSPlatformId()
        tcService!!.getProject(platformId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                if (result.code == 1)
                {
                    if (result.data != null)
                    {
                        planList.clear()
                        planList.addAll(result.data)
                    }
                    showPlanDialog()
                }
                else
                {
                    APP.showToast(result.msg)
                }
            }) { throwable ->
                hideLoadingDlg()
                APP.showToast("请求失败!")
            }
    }

    // Creates the plan request. The apply type id string becomes an int, so "0" becomes 0 and "1"
    // becomes 1. On success with attachments, the applyCode from the response is stored and the
    // upload follows; without attachments the screen finishes at once.
    private fun applyForPlan(content: String)
    {
        val form = AnnualPlanForm()
        form.platId = SPUtil.getCSPlatformId()
        form.projectId = annualPlan!!.id
        form.applyType = mCurApplyTypeItem!!.id.toInt()
        form.studentId = SPUtil.getUserCode()
        form.applyReason = content
        form.creator = SPUtil.getUserName()
        tcService!!.addPlan(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.code == 1)
                {
                    //申请生成功，判断有没有上传的文件
                    val images = binding.addImages.images
                    if (images?.isNotEmpty() == true)
                    {
                        val data = result.data
                        mApplyCode = data.applyCode
                        //有文件待上传
                        uploadFileList(mApplyCode)
                    }
                    else
                    {
                        //提交完成
                        hideLoadingDlg()
                        APP.showToast("免测申请成功")
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                else
                {
                    hideLoadingDlg()
                    APP.showToast(result.msg)
                }
            }) { throwable ->
                APP.showToast("免测申请失败!")
                hideLoadingDlg()
            }
    }

    // Sends the single-item request using the code generated in initData. schoolYear is the
    // current calendar year as text. School, college, major and class ids that do not parse fall
    // back to 0: an empty string or "abc" gives 0.
    private fun applyFor(content: String)
    {
        val calendar = Calendar.getInstance()
        // 获取年份
        val currentYear = calendar[Calendar.YEAR]
        val form = ApplyForm()
        form.applyCode = mExemptApply!!.applyCode //申请编号
        form.studentName = SPUtil.getUserName() //学生姓名
        form.studentCode = SPUtil.getUserCode() //学生学号
        form.physicalItems = mExemptApply!!.physicalItems
        form.schoolId = SPUtil.getSchoolId().toIntOrNull() ?: 0 //学校ID
        form.collegeId = SPUtil.getCollegeId().toIntOrNull() ?: 0 //院ID
        form.majorId = SPUtil.getMajorId().toIntOrNull() ?: 0 //专业ID
        form.classesId = SPUtil.getClassId().toIntOrNull() ?: 0
        form.reasons = content //申请事由
        form.currentGrade = SPUtil.getGradeName() //当前年级
        form.schoolYear = currentYear.toString() //学年
        form.creator = mExemptApply!!.creator //创建者
        form.schoolCode = SPUtil.getCSPlatformId()
        tcService!!.apply(form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                if (result.code == 1)
                {
                    APP.showToast("免测申请成功")
                    setResult(RESULT_OK)
                    finish()
                }
                else
                {
                    APP.showToast(result.msg)
                }
            }
            ) { throwable ->
                APP.showToast("免测申请失败!")
                hideLoadingDlg()
            }
    }

}
