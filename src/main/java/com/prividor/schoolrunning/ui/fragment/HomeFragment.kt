/*
 * Shows the home screen: the user's profile card plus menu tiles that open different activities
 * for students and for staff. On start it draws the profile cached in SPUtil at once. It then asks
 * the student or teacher service for a fresh profile, chosen by the cached user type. Each
 * successful response is written back into SPUtil and the card is redrawn from there, so SPUtil is
 * the only source the view reads. Swipe-to-refresh and event code 250 repeat the fetch and the
 * redraw. Request subscriptions are kept in one CompositeDisposable, which is cleared when the
 * view is destroyed.
 */
package com.prividor.schoolrunning.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.Teacher
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.RunningRecordDao
import com.prividor.schoolrunning.db.UploadFileInfoDao
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.StudentService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.service.TaskWorkServer
import com.prividor.schoolrunning.ui.applyFor.ApprovalListActivity
import com.prividor.schoolrunning.ui.score.TrainScoreListActivity
import com.prividor.schoolrunning.ui.studentTrain.StudentHomeWorkListActivity
import com.prividor.schoolrunning.ui.teacharTrain.TeacherHomeWorkListActivity
import com.prividor.schoolrunning.ui.video.StudentVideoListActivity
import com.prividor.schoolrunning.ui.video.TeacherVideoListActivity
import com.prividor.schoolrunning.utils.NetWorkUtil
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentHomeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 主页
 */
class HomeFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in getContentView and read by every other method here, so no other method may run before
     * the view is inflated.
     */
    private lateinit var binding: FragmentHomeBinding

    // 数据库操作类
    private lateinit var runningRecordDao: RunningRecordDao

    // 数据库操作类
    private lateinit var uploadFileInfoDao: UploadFileInfoDao

    /**
     * Built when the fragment is constructed; used for every user type except 2 and 4.
     */
    private val studentService: StudentService =
        ServiceFactory.newService(StudentService::class.java, HttpUrlManager.HOST_URL_CRM)


    /**
     * Same host as the student service; used only when the cached user type is 2 or 4.
     */
    private val teacherService: TeacherService =
        ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)

    /**
     * Holds every request subscription so that onDestroyView can drop them before any callback
     * reaches the discarded binding; clear() leaves the container usable if the view is created
     * again.
     */
    private val disposables = CompositeDisposable()

    override fun getContentView(): View {
        // Inflates a new binding on each call, replacing the reference held by the field.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewsAndEvents() {
        // activity!! throws if the fragment is not attached. The DAOs are fetched before initView
        // attaches the click listeners that use them.
        runningRecordDao = AppDatabase.getDatabase(activity!!).runningRecordDao()
        uploadFileInfoDao = AppDatabase.getDatabase(activity!!).uploadFileInfoDao()
        initData()
        initView()
    }

    /**
     * Cached values are drawn first, so the card is filled even when the request fails.
     */
    private fun initData() {
        //先显示本地缓存的用户信息
        refreshData()
        // Only 2 and 4 go to the teacher endpoint; 1, 0 or any unknown value goes to the student
        // endpoint.
        if (SPUtil.getUserType() != 2 && SPUtil.getUserType() != 4) {
            //非教职工
            getUserInfo()
        } else {
            //教职工
            getTeacherInfo()
        }
    }


    /**
     * Uses the same dispatch as initData, without the cached redraw. Both request callbacks stop
     * the swipe spinner.
     */
    override fun onRefresh() {
        if (SPUtil.getUserType() != 2 && SPUtil.getUserType() != 4) {
            //非教职工
            getUserInfo()
        } else {
            //教职工
            getTeacherInfo()
        }
    }


    /**
     * Shows the loading dialog, runs the request on the io scheduler and handles the result on the
     * main thread. Code 0 with data saves the profile and redraws. Code 0 with null data only
     * stops the spinner. Any other code logs the message and shows it as a toast.
     */
    private fun getUserInfo() {
        showLoadingDlg()
        val observable = studentService.getUserInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({ result: Result<User> ->
            hideLoadingDlg()
            when (result.code) {
                0 -> if (result.data != null) {
                    val data = result.data
                    // The server's type replaces the cached one, so the next refresh can switch
                    // endpoints; for example, a returned 2 sends the next onRefresh to the teacher
                    // service.
                    SPUtil.saveUserType(data.userType)
                    SPUtil.saveUserSex(data.sex)
                    SPUtil.savePhone(data.mobile)
                    SPUtil.saveNickName(data.nickname)
                    SPUtil.saveUserName(data.username)
                    SPUtil.saveAvatar(data.avatar)
                    SPUtil.saveBindingId(data.bindingId)
                    // When student is null, the safe calls pass null to SPUtil for address, email
                    // and ID number.
                    SPUtil.saveAddress(data.student?.homeAddress)
                    SPUtil.saveEmail(data.student?.email)
                    SPUtil.saveIdNumber(data.student?.idNumber)
                    SPUtil.saveAvatar(data.avatar)
                    // Height and weight are written only when present, so a null leaves the
                    // previously cached value in place.
                    data.height?.let { SPUtil.saveHeight(it.toFloat()) }
                    data.weight?.let { SPUtil.saveWeight(it.toFloat()) }
                    SPUtil.saveSchoolId(data.school?.id)
                    SPUtil.saveSchoolName(data.school?.schoolName)
                    SPUtil.saveCollegeId(data.college?.id)
                    SPUtil.saveCollegeName(data.college?.collegeName)
                    SPUtil.saveMajorName(data.major?.majorName)
                    SPUtil.saveMajorId(data.major?.id)
                    SPUtil.saveClassId(data.classes?.id)
                    SPUtil.saveGradeClassName(data.classes?.classesName)

                    // Runs after all the saves because refreshData reads nothing but SPUtil.
                    refreshData()
                }
                else -> {
                    Log.e(TAG, "数据获取异常：${result.msg}\n状态码：${result.code}")
                    APP.showToast(result.msg)
                }
            }
            // Runs on every success path, whether or not a swipe started the request.
            binding.swipe.isRefreshing = false
        }, { throwable ->
            Log.e(TAG, "throwable:" + throwable.message)
            hideLoadingDlg()
            APP.showToast("请求失败!")
            binding.swipe.isRefreshing = false
        }))
    }


    /**
     * Mirrors getUserInfo against the teacher endpoint, with a different set of saved fields.
     */
    private fun getTeacherInfo() {
        showLoadingDlg()
        val observable = teacherService.getUserInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe({ result: Result<Teacher> ->
            hideLoadingDlg()
            when (result.code) {
                0 -> if (result.data != null) {
                    val data = result.data
                    // A server type of 1 is stored locally as 4 (administrator), with the mobile
                    // number as the user code. Keeping it as 1 would make refreshData and onClick
                    // treat the user as a student.
                    if(data.userType == 1){
                        // 管理员
                        SPUtil.saveUserType(4)
                        SPUtil.saveUserCode(data.mobile)
                    }else{
                        SPUtil.saveUserType(data.userType)
                        SPUtil.saveUserCode(data.teacher?.teacherCode)
                    }
                    SPUtil.saveUserSex(data.sex)
                    SPUtil.savePhone(data.mobile)
                    SPUtil.saveNickName(data.nickname)
                    SPUtil.saveUserName(data.username)
                    SPUtil.saveAvatar(data.avatar)
                    SPUtil.saveBindingId(data.bindingId)
                    SPUtil.saveAddress(data.teacher?.homeAddress)
                    SPUtil.saveEmail(data.email)
                    SPUtil.saveIdNumber(data.teacher?.idNumber)
                    // The review flag is saved only on this path.
                    SPUtil.saveReviewFlag(data.reviewFlag)

                    // Major fields are not written here, so tvMajor shows whatever SPUtil already
                    // holds.
                    SPUtil.saveSchoolId(data.school?.id)
                    SPUtil.saveSchoolName(data.school?.schoolName)
                    SPUtil.saveCollegeId(data.college?.id)
                    SPUtil.saveCollegeName(data.college?.collegeName)
                    SPUtil.saveClassId(data.classes?.id)
                    SPUtil.saveGradeClassName(data.classes?.classesName)

                    refreshData()
                }
                else -> {
                    Log.e(TAG, "数据获取异常：${result.msg}\n状态码：${result.code}")
                    APP.showToast(result.msg)
                }
            }
            binding.swipe.isRefreshing = false
        }, { throwable ->
            Log.e("TAG", "throwable:" + throwable.message)
            hideLoadingDlg()
            APP.showToast("请求失败!")
            binding.swipe.isRefreshing = false
        }))
    }


    /**
     * 刷新用户数据
     */
    private fun refreshData() {
        // Reads only cached values, so it can run before any request and again after each one.
        binding.tvUsername.text = SPUtil.getNickName()
        binding.tvStudentId.text = SPUtil.getUserCode()

        // Type 3 or any unlisted value is shown as a visitor.
        binding.tvUserType.text = when (SPUtil.getUserType()) {
            1 -> "身份：学生"
            2 -> "身份：教职工"
            4 -> "身份：管理员"
            else -> "身份：游客"
        }
        binding.tvSchool.text = "学校：${SPUtil.getSchoolName() }"

        //学院
        if (TextUtils.isEmpty(SPUtil.getCollegeName())) {
            binding.tvGrade.visibility = View.GONE
        } else {
            binding.tvGrade.visibility = View.VISIBLE
            binding.tvGrade.text = "学院：${SPUtil.getCollegeName() }"
        }

        if (TextUtils.isEmpty(SPUtil.getMajorName())) {
            binding.tvMajor.visibility = View.GONE
        } else {
            binding.tvMajor.visibility = View.VISIBLE
            binding.tvMajor.text = "专业：${SPUtil.getMajorName()}"
        }

        binding.tvClass.text = "班级：${SPUtil.getGradeClassName()}"

        //用户头像
        if (StringUtil.isURL(SPUtil.getAvatar())) {
            Glide.with(this).load(SPUtil.getAvatar()).centerCrop()
                .error(R.mipmap.head)
                .transform(GlideCircleTransform(activity)).into(binding.ivHead)
        } else {
            when (SPUtil.getUserSex()) {
                1 -> {

                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                    //使用代码设置drawableRight
                    val drawableLeft = APP.getContext().resources.getDrawable(
                        R.mipmap.ic_sex_male
                    )
                    // setCompoundDrawables draws nothing unless bounds are set; here they use the
                    // drawable's minimum size. The third argument puts the icon to the right of
                    // the name.
                    drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                    binding.tvUsername.setCompoundDrawables(null, null, drawableLeft, null)
                }
                2 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                    //使用代码设置drawableRight
                    val drawableLeft = APP.getContext().resources.getDrawable(
                        R.mipmap.ic_sex_female
                    )
                    drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                    binding.tvUsername.setCompoundDrawables(null, null, drawableLeft, null)
                }
                else -> {
                    binding.ivHead.setImageResource(R.mipmap.head)
                }
            }
        }

        // Students do not see the approval and score tiles; this method never makes them visible
        // again.
        if (SPUtil.getUserType() == 1){
            //学生
            binding.llCheckExemptionTest.visibility = View.GONE
            binding.llRunningScore.visibility = View.GONE
        }

        // Runs after the college and major checks above, so for an administrator it overrides the
        // VISIBLE they may have set.
        if(SPUtil.getUserType() == 4){
            binding.tvSchool.visibility = View.GONE
            binding.tvMajor.visibility = View.GONE
            binding.tvGrade.visibility = View.GONE
            binding.tvClass.visibility = View.GONE
        }
    }

    /**
     * The title uses the white colour resource. Every tile and the swipe layout report to this
     * fragment's onClick and onRefresh.
     */
    private fun initView() {
        binding.nvTitle.setTitle("主页", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        //点击事件
        binding.llBodyTestPlan.setOnClickListener(this)
        binding.llCheckExemptionTest.setOnClickListener(this)
        binding.llRunningScore.setOnClickListener(this)
        binding.llSportCompetition.setOnClickListener(this)
        binding.llRunningVideo.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this)
    }

    override fun lazyLoad() {

    }

    /**
     * Routes each tile by view id. Task and competition check for pending running records for
     * students and go straight to the teacher list for everyone else.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_sport_competition -> //运动竞赛
                if (SPUtil.getUserType() == 1) {
                    //获取所有未上传的跑步记录
                    var allUnUpdateRunningRecords = if (!TextUtils.isEmpty(SPUtil.getBindingId())) {
                        runningRecordDao.getRunningRecordByStudentId(SPUtil.getBindingId())
                    } else {
                        runningRecordDao.loadAllRunningRecords()
                    }

                    Log.i("lhx", "未上传跑步记录" + allUnUpdateRunningRecords.size + "条")

                    // No pending records opens the list directly. Otherwise a dialog offers two
                    // choices. Upload starts the service and opens the list, but only when online;
                    // offline it shows a toast and stays on this screen. Discard deletes the
                    // records by binding ID and then opens the list.
                    if (allUnUpdateRunningRecords.isNotEmpty()){
                        DialogHelper.getConfirmDialog(
                            activity, "温馨提示", "检测到您有未上传的跑步记录${allUnUpdateRunningRecords.size}条，是否需要上传？", "需要", "放弃",
                            false,
                            { _: DialogInterface?, _: Int ->
                                if (NetWorkUtil.isNetworkOnline(activity)) {
                                    // The list opens right after the service is started, without
                                    // waiting for the upload to finish.
                                    TaskWorkServer.startService(activity, "ACTION_UPLOAD_RUNNING_RECORD")
                                    toStudentHomeWorkListActivity(2, getString(R.string.item_running_competition))
                                } else {
                                    APP.showToast("网络错误！")
                                }

                            },
                            { _: DialogInterface?, _: Int ->
                                runningRecordDao.deleteByStudentId(SPUtil.getBindingId())
                                toStudentHomeWorkListActivity(2, getString(R.string.item_running_competition))
                            }
                        ).show()

                    }else{
                        toStudentHomeWorkListActivity(2, getString(R.string.item_running_competition))
                    }

                } else {
                    // Non-students get the teacher list with the same runType and title extras the
                    // student list receives.
                    val intent = Intent(activity, TeacherHomeWorkListActivity::class.java)
                    intent.putExtra("runType", 2)
                    intent.putExtra("title", getString(R.string.item_running_competition))
                    startActivity(intent)
                }

            // Same flow as the competition tile, but passes runType 1 and the task title.
            R.id.ll_body_test_plan -> //运动任务

                if (SPUtil.getUserType() == 1) {
                    //获取所有未上传的跑步记录
                    var allUnUpdateRunningRecords = if (!TextUtils.isEmpty(SPUtil.getBindingId())) {
                        runningRecordDao.getRunningRecordByStudentId(SPUtil.getBindingId())
                    } else {
                        runningRecordDao.loadAllRunningRecords()
                    }

                    Log.i("lhx", "未上传跑步记录" + allUnUpdateRunningRecords.size + "条")

                    if (allUnUpdateRunningRecords.isNotEmpty()){
                        DialogHelper.getConfirmDialog(
                            activity, "温馨提示", "检测到您有未上传的跑步记录${allUnUpdateRunningRecords.size}条，是否需要上传？", "需要", "放弃",
                            false,
                            { _: DialogInterface?, _: Int ->
                                if (NetWorkUtil.isNetworkOnline(activity)) {
                                    TaskWorkServer.startService(activity, "ACTION_UPLOAD_RUNNING_RECORD")
                                    toStudentHomeWorkListActivity(1, getString(R.string.item_running_task))
                                } else {
                                    APP.showToast("网络错误！")
                                }

                            },
                            { _: DialogInterface?, _: Int ->
                                runningRecordDao.deleteByStudentId(SPUtil.getBindingId())
                                toStudentHomeWorkListActivity(1, getString(R.string.item_running_task))
                            }
                        ).show()

                    }else{
                        toStudentHomeWorkListActivity(1, getString(R.string.item_running_task))
                    }

                } else {
                    val intent = Intent(activity, TeacherHomeWorkListActivity::class.java)
                    intent.putExtra("runType", 1)
                    intent.putExtra("title", getString(R.string.item_running_task))
                    startActivity(intent)
                }
            // These two tiles open their screens for any user type; for students they are hidden
            // by refreshData.
            R.id.ll_check_exemption_test -> //审批
                startActivity(
                    Intent(
                        activity,
                        ApprovalListActivity::class.java
                    )
                )

            R.id.ll_running_score -> //跑步成绩
                startActivity(
                    Intent(
                        activity,
                        TrainScoreListActivity::class.java
                    )
                )
            // Type 1 opens the student video list; every other type opens the teacher list.
            R.id.ll_running_video -> //视频展示
                if (SPUtil.getUserType() == 1) {
                    //学生
                    startActivity(
                        Intent(
                            activity,
                            StudentVideoListActivity::class.java
                        )
                    )
                } else {
                    //教职工
                    startActivity(
                        Intent(
                            activity,
                            TeacherVideoListActivity::class.java
                        )
                    )
                }
        }
    }

    /**
     * 打开运动任务列表
     * @param type  1：运动任务  2：运动竞赛
     */
    private fun toStudentHomeWorkListActivity(type: Int, title: String) {
        // Puts the run type (1 for task, 2 for competition) and the title under the "runType" and
        // "title" keys, the same keys the teacher intents use.
        val intent = Intent(activity, StudentHomeWorkListActivity::class.java)
        intent.putExtra("runType", type)
        intent.putExtra("title", title)
        startActivity(intent)
    }


    /**
     * Event code 250 redraws the card from SPUtil without a network call; other codes are handled
     * only by the base class.
     */
    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        when (event?.eventCode) {
            250 -> refreshData()
        }
    }

    override fun onDestroyView() {
        // Drops the pending requests before the base class tears down the view, so no success or
        // error callback touches binding afterwards.
        disposables.clear()
        super.onDestroyView()
    }

}
