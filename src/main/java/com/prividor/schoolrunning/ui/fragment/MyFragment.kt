/*
 * Shows the current user's profile and a menu that depends on their role, reading everything from
 * SPUtil, and routes taps to other screens. On first show, lazyLoad waits until the root view has
 * been laid out, then calls refreshData to fill the grid and labels and executeRefresh to decide
 * whether a network request is needed. Only students trigger a request, rankingList, whose result
 * is kept in runStatistics and later passed to RunRecordActivity. Before a student opens the task
 * or competition list, the local running-record DAO is checked for unsent records, and a dialog
 * offers to upload or discard them.
 */
package com.prividor.schoolrunning.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.RunStatistics
import com.prividor.schoolrunning.bean.RunStatisticsForm
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.db.AppDatabase
import com.prividor.schoolrunning.db.RunningRecordDao
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.service.TaskWorkServer
import com.prividor.schoolrunning.ui.StudentFileActivity
import com.prividor.schoolrunning.ui.SystemSetActivity
import com.prividor.schoolrunning.ui.adapter.ModuleRunMyAdapter
import com.prividor.schoolrunning.ui.applyFor.ApprovalListActivity
import com.prividor.schoolrunning.ui.score.TrainScoreListActivity
import com.prividor.schoolrunning.ui.statistics.RunRecordActivity
import com.prividor.schoolrunning.ui.statistics.RunStatisticsActivity
import com.prividor.schoolrunning.ui.studentTrain.StudentHomeWorkListActivity
import com.prividor.schoolrunning.ui.teacharTrain.TeacherHomeWorkListActivity
import com.prividor.schoolrunning.ui.userInfo.RegisterReviewActivity
import com.prividor.schoolrunning.ui.userInfo.UserInfoActivity
import com.prividor.schoolrunning.utils.NetWorkUtil
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.schoolrunning.widget.GlideCircleTransform
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentMyBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar

/**
 * The fragment is its own click listener for the header views, its own refresh listener for the
 * swipe layout and its own item listener for the menu grid, and each callback dispatches with a
 * when on a view id or image resource.
 */
class MyFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in initViewsAndEvents; the body-test and competition branches of onClick read it, so
     * they depend on that method having run first.
     */
    private lateinit var runningRecordDao: RunningRecordDao

    private lateinit var binding: FragmentMyBinding

    /**
     * Holds the last successful student statistics response; it is replaced on each successful
     * rankingList call and never cleared.
     */
    private var runStatistics: RunStatistics? = null

    /**
     * The base URL is read from SPUtil once, when the fragment instance is constructed, so a later
     * change to the stored URL is not seen by this instance.
     */
    private val runningRecordService = ServiceFactory.newService(
            RunningRecordService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )
    private val teacherService = ServiceFactory.newService(
            TeacherService::class.java,
            HttpUrlManager.HOST_URL_CRM
    )

    /**
     * Backing list for the menu grid; refreshData clears and refills it on every call before
     * handing it to a new adapter.
     */
    private val serviceList = ArrayList<AddImagesInfo>()
    /**
     * Makes the initial refreshData and executeRefresh pair run once per instance, whether
     * lazyLoad triggers it directly or through the layout listener.
     */
    private var firstShow = true

    override fun getContentView(): View {
        // Every other method touches binding, and reading a lateinit property before it is
        // assigned throws, so none of them may run before this one.
        binding = FragmentMyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewsAndEvents() {
        // requireNotNull throws IllegalArgumentException if the fragment is not attached to an
        // activity at this point.
        runningRecordDao = AppDatabase.getDatabase(requireNotNull(this.activity)).runningRecordDao()
        initView()
    }

    /**
     * Registers the fragment for eight clickable views and the swipe layout; their content is
     * filled later by refreshData.
     */
    private fun initView() {
        binding.llUserInfo.setOnClickListener(this)
        binding.rlClassRegister.setOnClickListener(this)
        binding.llStudentRunningInfo.setOnClickListener(this)
        binding.llTeacherRunningInfo.setOnClickListener(this)
        binding.llBodyTest.setOnClickListener(this)
        binding.llCheck.setOnClickListener(this)
        binding.llRunningScore.setOnClickListener(this)
        binding.llCompetition.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this)
    }

    /**
     * Rebuilds the menu and header from SPUtil on every call; for example, user type 1 gets four
     * grid entries including student file, and every other type gets three.
     */
    private fun refreshData() {
        serviceList.clear()
        // For students the check and score entries become INVISIBLE, keeping their space, while
        // the other branch never touches their visibility.
        if (SPUtil.getUserType() == 1) {
            binding.llCheck.visibility = View.INVISIBLE
            binding.llRunningScore.visibility = View.INVISIBLE
            binding.llStudentRunningInfo.visibility = View.VISIBLE
            binding.llTeacherRunningInfo.visibility = View.GONE
            serviceList.add(AddImagesInfo(R.mipmap.person_setting, "个人设置"))
            serviceList.add(AddImagesInfo(R.mipmap.student_file, "学生档案"))
            serviceList.add(AddImagesInfo(R.mipmap.customer_service, "联系我们"))
            serviceList.add(AddImagesInfo(R.mipmap.system, "系统信息"))
        } else {
            binding.llStudentRunningInfo.visibility = View.GONE
            binding.llTeacherRunningInfo.visibility = View.VISIBLE
            serviceList.add(AddImagesInfo(R.mipmap.person_setting, "个人设置"))
            serviceList.add(AddImagesInfo(R.mipmap.customer_service, "联系我们"))
            serviceList.add(AddImagesInfo(R.mipmap.system, "系统信息"))
        }

        // A new layout manager and adapter are created on each call; with four columns, either
        // menu size fits on one row.
        val manager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        binding.rv.layoutManager = manager
        val adapter = ModuleRunMyAdapter()
        adapter.setNewData(serviceList)
        adapter.onItemClickListener = this
        binding.rv.adapter = adapter

        binding.tvUsername.text = SPUtil.getNickName()
        binding.tvPhoneNumber.text = SPUtil.getUserCode()
        // Any code other than 1, 2 or 4, including zero, falls through to the else label.
        binding.tvUserType.text = when (SPUtil.getUserType()) {
            1 -> "学生"
            2 -> "教职工"
            4 -> "管理员"
            else -> "游客"
        }
        binding.tvSchool.text = SPUtil.getSchoolName()
        binding.tvClass.text = SPUtil.getGradeClassName()
        // Glide is used only when the stored avatar passes StringUtil.isURL; a failed load shows
        // R.mipmap.head, and the result is cropped into a circle.
        if (StringUtil.isURL(SPUtil.getAvatar())) {
            Glide.with(this)
                .load(SPUtil.getAvatar())
                .centerCrop()
                .error(R.mipmap.head)
                .transform(GlideCircleTransform(activity))
                .into(binding.ivHead)
        } else {
            // Without an avatar URL, the stored sex code picks the head image and an icon to the
            // right of the name; setBounds is needed because setCompoundDrawables draws with the
            // bounds already set on the drawable.
            when (SPUtil.getUserSex()) {
                1 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_male)
                    val drawable = APP.getContext().resources.getDrawable(R.mipmap.ic_sex_male)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.tvUsername.setCompoundDrawables(null, null, drawable, null)
                }
                2 -> {
                    binding.ivHead.setImageResource(R.mipmap.ic_femal)
                    val drawable = APP.getContext().resources.getDrawable(R.mipmap.ic_sex_female)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.tvUsername.setCompoundDrawables(null, null, drawable, null)
                }
                else -> {
                    binding.ivHead.setImageResource(R.mipmap.head)
                }
            }
        }
    }

    /**
     * Pull-to-refresh rebuilds the local views, then lets executeRefresh decide whether a request
     * is made; the spinner is switched off there or in the request callbacks.
     */
    override fun onRefresh() {
        refreshData()
        executeRefresh()
    }

    /**
     * Items are matched by their image resource id rather than by position, so the order of
     * entries in serviceList does not affect what each tap opens.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val addImagesInfo: AddImagesInfo = adapter?.getItem(position) as AddImagesInfo
        when (addImagesInfo.imgUrl) {
            R.mipmap.person_setting -> {
                val intent = Intent(activity, UserInfoActivity::class.java)
                startActivity(intent)
            }
            R.mipmap.student_file -> {
                activity?.let { StudentFileActivity.actionStart(it) }
            }
            R.mipmap.school -> {

            }
            R.mipmap.advise -> {

            }
            R.mipmap.customer_service -> {
                // The dial intent is started only inside PermissionHelper's callback, and the cast
                // requires the host activity to be an AppCompatActivity; ACTION_DIAL opens the
                // dialer with the number filled in rather than placing the call.
                PermissionHelper.requestCallPhone(activity as AppCompatActivity) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_DIAL
                    intent.data = Uri.parse("tel:400-123-4567")
                    startActivity(intent)
                }
            }
            R.mipmap.system -> {
                activity?.let { SystemSetActivity.actionStart(it) }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view falls into the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_user_info -> {
                val intent = Intent(activity, UserInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.rl_class_register -> {
                // The review screen opens only when the stored review flag equals 1; for any other
                // value the tap does nothing.
                if (SPUtil.getReviewFlag() == 1) {
                    val intent = Intent(context, RegisterReviewActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.ll_student_running_info -> {
                val intent = Intent(activity, RunRecordActivity::class.java)
                // runStatistics stays null until rankingList succeeds, so RunRecordActivity can
                // receive a null extra.
                intent.putExtra("runStatistics", runStatistics)
                startActivity(intent)
            }
            R.id.ll_teacher_running_info -> {
                val intent = Intent(activity, RunStatisticsActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_body_test -> {
                // Records are filtered by the bound student id when one is stored, otherwise all
                // stored records are loaded; with three matching records, the dialog reports
                // three.
                if (SPUtil.getUserType() == 1) {    //学生
                    val list = if (!TextUtils.isEmpty(SPUtil.getBindingId())){
                        val studentId = SPUtil.getBindingId()
                        runningRecordDao.getRunningRecordByStudentId(studentId)
                    } else {
                        runningRecordDao.loadAllRunningRecords()
                    }
                    Log.i("lhx", "未上传跑步记录" + list.size + "条")
                    if (list.isNotEmpty()) {   //查询是否有未上传的跑步记录
                        // With the first listener, the upload starts and the list opens only when
                        // the network is online, otherwise only a toast appears. With the second,
                        // records for the bound id are deleted before the list opens.
                        val dialog = DialogHelper.getConfirmDialog(activity, "温馨提示", "检测到您有未上传的跑步记录${list.size}条，是否需要上传？",
                                "需要", "放弃", false, DialogInterface.OnClickListener { _, _ ->
                            if (NetWorkUtil.isNetworkOnline(activity)) {
                                // The list screen is opened right after the upload action is
                                // handed to TaskWorkServer, without waiting for any upload result
                                // here.
                                TaskWorkServer.startService(activity, "ACTION_UPLOAD_RUNNING_RECORD")
                                toStudentHomeWorkListActivity(1, getString(R.string.item_running_task))
                            } else {
                                APP.showToast("网络错误！")
                            }
                        }, DialogInterface.OnClickListener { _, _ ->
                            val studentId = SPUtil.getBindingId()
                            runningRecordDao.deleteByStudentId(studentId)
                            toStudentHomeWorkListActivity(1, getString(R.string.item_running_task))
                        })
                        dialog.show()
                    } else {
                        toStudentHomeWorkListActivity(1, getString(R.string.item_running_task))
                    }
                } else {    //教职工
                    // Every non-student type goes straight to the teacher list with runType 1,
                    // with no local record check.
                    val intent = Intent(activity, TeacherHomeWorkListActivity::class.java)
                    intent.putExtra("runType", 1)
                    intent.putExtra("title", getString(R.string.item_running_task))
                    startActivity(intent)
                }
            }
            R.id.ll_competition -> {
                // Same flow as the body-test branch, but it passes runType 2 and the competition
                // title string.
                if (SPUtil.getUserType() == 1) {    //学生
                    val list = if (!TextUtils.isEmpty(SPUtil.getBindingId())){
                        val studentId = SPUtil.getBindingId()
                        runningRecordDao.getRunningRecordByStudentId(studentId)
                    } else {
                        runningRecordDao.loadAllRunningRecords()
                    }
                    Log.i("lhx", "未上传跑步记录" + list.size + "条")
                    if (list.isNotEmpty()) {   //查询是否有未上传的跑步记录
                        val dialog = DialogHelper.getConfirmDialog(activity, "温馨提示", "检测到您有未上传的跑步记录${list.size}条，是否需要上传？",
                                "需要", "放弃", false, DialogInterface.OnClickListener { _, _ ->
                            if (NetWorkUtil.isNetworkOnline(activity)) {
                                TaskWorkServer.startService(activity, "ACTION_UPLOAD_RUNNING_RECORD")
                                toStudentHomeWorkListActivity(2, getString(R.string.item_running_competition))
                            } else {
                                APP.showToast("网络错误！")
                            }
                        }, DialogInterface.OnClickListener { _, _ ->
                            val studentId = SPUtil.getBindingId()
                            runningRecordDao.deleteByStudentId(studentId)
                            toStudentHomeWorkListActivity(2, getString(R.string.item_running_competition))
                        })
                        dialog.show()
                    } else {
                        toStudentHomeWorkListActivity(2, getString(R.string.item_running_competition))
                    }
                } else {    //教职工
                    val intent = Intent(activity, TeacherHomeWorkListActivity::class.java)
                    intent.putExtra("runType", 2)
                    intent.putExtra("title", getString(R.string.item_running_competition))
                    startActivity(intent)
                }
            }
            R.id.ll_check -> {
                val intent = Intent(activity, ApprovalListActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_running_score -> {
                val intent = Intent(activity, TrainScoreListActivity::class.java)
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Callers pass 1 for running tasks and 2 for competitions, each with the matching title
     * string.
     */
    private fun toStudentHomeWorkListActivity(type: Int, title: String) {
        val intent = Intent(activity, StudentHomeWorkListActivity::class.java)
        intent.putExtra("runType", type)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    /**
     * 学生跑步统计
     */
    private fun rankingList() {
        // Builds Calendar values for the first day of this year and of next year, plus now; the
        // request form itself only carries the formatted current time.
        val yearStart = Calendar.getInstance()
        val nextYearStart = Calendar.getInstance()
        val today = Calendar.getInstance()
        yearStart.set(today[Calendar.YEAR], 0, 1)
        nextYearStart.set(today[Calendar.YEAR] + 1, 0, 1)
        val startTime = TimeUtils.getTime(yearStart.time)
        val endTime = TimeUtils.getTime(nextYearStart.time)
        val todayTime = TimeUtils.getTime(today.time)
        val requestData = RunStatisticsForm()
        // The form asks for queryType 0 for the bound student, with an empty start and today's
        // formatted time as the end.
        requestData.queryType = 0
        requestData.studentId = SPUtil.getBindingId()
        requestData.timeStart = ""
        requestData.timeEnd = todayTime
        val call = runningRecordService.statisticsStudent(APP.getRunTagApi(), requestData)
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the callbacks can touch binding views directly.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<RunStatistics?> ->
                if (result.code == 0) {
                    runStatistics = result.data
                    binding.tvRecordCount.text = runStatistics?.numberTotal.toString()
                    binding.tvCompleteDistance.text = runStatistics?.let {
                        StringUtil.meterToKilometre(
                            it.playDistanceTotal.toLong()
                        )
                    }
                    binding.tvCompleteTime.text =
                        runStatistics?.let { StringUtil.getHours(it.playTimeTotal) }
                } else {
                    APP.showToast(result.msg)
                }
                // The spinner is stopped on both the success and the error path, since
                // executeRefresh left it running for students.
                binding.swipe.isRefreshing = false
            }) { throwable: Throwable ->
                Log.e("csTest", "throwable:" + throwable.message)
                APP.showToast("请求失败!")
                binding.swipe.isRefreshing = false
            }
    }

    /**
     * 待审核注册用户列表
     */
    private fun getWaitReviewList() {
        // Fetches the list for the stored class id with a second argument of 1 and shows its size
        // as a badge; for example, three users show "3", and an empty list hides the badge.
        val classId = SPUtil.getClassId()
        val call = teacherService.getRegisterReviewList(classId, 1)
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: ResultList<User?> ->
                binding.swipe.isRefreshing = false
                if (result.code == 0) {
                    if (result.data.isEmpty()) {
                        binding.tvNews.visibility = View.GONE
                    } else {
                        binding.tvNews.visibility = View.VISIBLE
                        binding.tvNews.text = result.data.size.toString()
                    }
                } else {
                    APP.showToast(result.msg)
                }
            }) { throwable: Throwable ->
                Log.e("csTest", "throwable:" + throwable.message)
                APP.showToast("请求失败!")
                binding.swipe.isRefreshing = false
            }
    }

    /**
     * After the base handling, code 230 reruns only the network decision and 250 reruns only the
     * local view rebuild; other codes are ignored here.
     */
    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        when (event?.eventCode) {
            230 -> {
                executeRefresh()
            }
            250 -> {
                refreshData()
            }
        }
    }

    /**
     * Staff (2) or admin (4) with review flag 1 only stop the spinner; otherwise students go
     * through rankingList, which stops it in its callbacks, and every other type stops it at once,
     * so only type 1 reaches the network.
     */
    private fun executeRefresh() {
        if ((SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) && SPUtil.getReviewFlag() == 1) {
            binding.swipe.isRefreshing = false
        } else {
            if (SPUtil.getUserType() == 1) rankingList() else binding.swipe
                .isRefreshing = false
        }
    }

    /**
     * If the root is already taller than 100 pixels on first show, data loads now. Otherwise a
     * one-shot layout listener removes itself on the next layout pass and loads only if firstShow
     * is still true, so a second lazyLoad call adds a listener that does nothing.
     */
    override fun lazyLoad() {
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            refreshData()
            executeRefresh()
        } else {
            binding.rootView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.rootView.viewTreeObserver
                            .removeGlobalOnLayoutListener(this)
                        if (firstShow) {
                            firstShow = false
                            refreshData()
                            executeRefresh()
                        }
                    }
                })
        }
    }
}
