/*
 * Lets a student pick a homework type, then fetch and pick one of its tasks, shows that task's
 * target and progress, and opens the running screen once the task's time window, the user type,
 * runtime permissions and GPS all pass. The selected type, the selected task and the fetched task
 * list are shared by the click handlers, the network callbacks and the display methods. The
 * isBackRefresh flag decides whether a fetched list opens the task chooser or only redraws the
 * current task. Yearly running statistics load once when the root view is first laid out, and
 * again on swipe-refresh. Event 240 reloads both the task list and the statistics.
 */
package com.prividor.schoolrunning.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prividor.common.base.BaseFragment
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.bean.RunStatistics
import com.prividor.schoolrunning.bean.RunStatisticsForm
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.dialog.ChooseTaskDialog
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.ui.PermissionSetActivity
import com.prividor.schoolrunning.ui.RunningTActivity
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.FragmentRunningBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The fragment is its own click and swipe-refresh listener, so every view wired in
 * initViewsAndEvents is routed through onClick by view id.
 */
class RunningFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FragmentRunningBinding
    /**
     * Assigned in onAttach and used for permission checks, intents and GPS helpers, so it must not
     * be read before the fragment is attached.
     */
    lateinit var mContext: Context;

    /**
     * Stays null until the user picks a type in the chooser, and getHomeWorkTaskList does nothing
     * while it is null.
     */
    private var mCurTypeItem: ItemChoose? = null
    private var homeWorkNameTask: PublishHomeworkTask? = null;//当前选择的任务
    /**
     * Both services are built when the fragment is constructed, so they take the run-module base
     * URL stored at that moment.
     */
    private val homeWorkService = ServiceFactory.newService(
        HomeWorkService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    );
    private val runningRecordService = ServiceFactory.newService(
        RunningRecordService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    );
    /**
     * Replaced in full on each successful fetch; showTaskData and the chooser both index into it,
     * so indexes are valid only for the current contents.
     */
    private var taskList: ArrayList<PublishHomeworkTask> =
        ArrayList();//当前选择的作业类型对应的所有作业问题

    private val typeList: ArrayList<ItemChoose> = ArrayList()
    /**
     * True only after event 240; a tap on the task-name row sets it back to false, so taps always
     * open the chooser.
     */
    private var isBackRefresh: Boolean = false

    private val comparator = Comparator<PublishHomeworkTask> { p1, p2 ->
        if (p1.createTime > (p2.createTime)) {
            -1
        } else {
            1
        }
    }


    /**
     * Guards rankingList so that lazyLoad starts it at most once.
     */
    private var firstShow:Boolean = true


    override fun getContentView(): View {
        binding = FragmentRunningBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViewsAndEvents() {
        binding.btRunning.setOnClickListener(this)
        binding.llHomeWorkName.setOnClickListener(this)
        binding.llHomeWorkType.setOnClickListener(this)
        binding.tvGuize.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this);
        // The ids "1" and "2" are later parsed to Int and sent as the request's runType.
        typeList.clear();
        typeList.add(ItemChoose(getString(R.string.item_running_task), "1"));
        typeList.add(ItemChoose(getString(R.string.item_running_competition), "2"));

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_home_work_type -> {
                activity?.let {
                    // indexOf gives -1 while no type has been chosen, which is passed to the
                    // dialog as its preselected position.
                    ChooseSingleDialog.newInstance(getString(R.string.home_work_type_hint), typeList.indexOf(mCurTypeItem), typeList)
                        .setOnTimeChooseListener { curItem ->
                            if(typeList[curItem] != mCurTypeItem){
                                mCurTypeItem = typeList[curItem]
                                taskList.clear()
                                homeWorkNameTask = null
                                clearText()
                            }
                            // mCurTypeItem is non-null here, because it was either just assigned
                            // or already equal to a typeList element.
                            binding.tvHomeWorkType.text = mCurTypeItem!!.name
                        }
                        .show(it.supportFragmentManager, "__ChooseRunType")
                }
            }

            R.id.ll_home_work_name -> {
                if (mCurTypeItem == null) {
                    APP.showToast("请选择作业类型！")
                    return
                }
                isBackRefresh = false
                getHomeWorkTaskList()
            }

            R.id.bt_running -> {
                if (homeWorkNameTask == null) {
                    APP.showToast("未选中计划，不能开始跑")
                    return
                }

                // User types 2 and 4 are stopped here, before any time or permission check.
                if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
                    APP.showToast("老师用户暂不支持跑步")
                    return
                }

                homeWorkNameTask?.also {
                    //进行跑步时间、时段判断
                    if(it.timeLimit != null && it.timeLimit == 1){
                        val calendar = Calendar.getInstance()
                        // Seconds since midnight, e.g. 07:30:15 gives (7*60+30)*60+15 = 27015.
                        var time = (calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]) * 60 + calendar[Calendar.SECOND]

                        val strStar = it.timeLimitStart?.split(":")
                        val strEnd = it.timeLimitEnd?.split(":")

                        // an unparsable start or end leaves the time check passing
                        val startTime: Int = if(strStar != null && strStar.isNotEmpty() && strStar.size > 1){
                            (strStar[0].toInt() * 60 + strStar[1].toInt()) * 60
                        }else{
                            time = 0
                            0
                        }

                        val endTime: Int = if(strEnd != null && strEnd.isNotEmpty() && strEnd.size > 1){
                            (strEnd[0].toInt() * 60 + strEnd[1].toInt()) * 60
                        }else{
                            time = startTime
                            startTime
                        }

                        if(time < startTime || time > endTime){
                            APP.showToast("该任务跑步时限为${it.timeLimitStart} - ${it.timeLimitEnd}")
                            return
                        }
                    }
                }

                // Permission chain: location first, then on Q and above the background location
                // request, and only its callback goes on to toRunningActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper.requestLocation(activity as AppCompatActivity) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ContextCompat.checkSelfPermission(
                                    mContext,
                                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // The toast appears before the background-location request, so the
                                // user sees which option to choose.
                                Toast.makeText(
                                    activity,
                                    "为了保证跑步记录的稳定性，请选择【始终允许】访问位置信息",
                                    Toast.LENGTH_LONG
                                ).show()
                                // Here toRunningActivity runs only from the callback handed to
                                // requestBackgroundLocation.
                                PermissionHelper.requestBackgroundLocation(activity as AppCompatActivity) {
                                    toRunningActivity()
                                }
                            } else {
                                toRunningActivity()
                            }
                        } else {
                            toRunningActivity()
                        }

                    }
                } else {
                    toRunningActivity()
                }
            }

            R.id.tv_guize -> {
                PermissionSetActivity.actionStart(mContext)
            }
        }
    }


    /**
     * On Q and above, activity recognition is requested first and the remaining steps run in its
     * callback. With GPS on, RunningTActivity starts with the selected task under the
     * "homeWorkTask" extra. With GPS off, a dialog offers to open the GPS settings; neither button
     * starts the run, so the user must tap the start button again.
     */
    private fun toRunningActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHelper.requestRECOGNITION(activity as AppCompatActivity) {
                if (AppDevice.isOPen(mContext)) {
                    val intent = Intent(mContext, RunningTActivity::class.java)
                    intent.putExtra("homeWorkTask", homeWorkNameTask)
                    startActivity(intent)
                } else {
                    DialogHelper.getConfirmDialog(
                        activity,
                        "温馨提示",
                        "为了定位更加精确，请打开GPS",
                        "确定",
                        "取消",
                        false,
                        { dialog, _ ->
                            AppDevice.openGPS(mContext)
                        },
                        { dialog, _ ->
                        }
                    ).show()
                }
            }
        } else {
            if (AppDevice.isOPen(mContext)) {
                val intent = Intent(mContext, RunningTActivity::class.java)
                intent.putExtra("homeWorkTask", homeWorkNameTask)
                startActivity(intent)
            } else {
                DialogHelper.getConfirmDialog(
                    activity,
                    "温馨提示",
                    "为了定位更加精确，请打开GPS",
                    "确定",
                    "取消",
                    false,
                    { dialog, _ ->
                        AppDevice.openGPS(mContext)
                    },
                    { dialog, _ ->
                    }
                ).show()
            }
        }
    }


    /**
     * Puts the task panel back to its empty, unfinished state, with zero targets and empty
     * progress bars; used when the homework type changes.
     */
    private fun clearText() {
        binding.tvHomeWorkName.text = ""
        binding.tvRunningArea.text = ""
        binding.tvCompleteType.text = ""

        binding.tvWorkDistanceState.text = "未完成"
        binding.tvWorkTimeState.text = "未完成"

        binding.tvTargetDistance.text = "0m"
        binding.tvCompleteDistance.text = "0m"
        binding.tvTargetTime.text = "0s"
        binding.tvCompleteTime.text = "0s"
        binding.progressDistance.progress = 0
        binding.progressTime.progress = 0
    }


    /**
     * Makes taskList[curItem] the selected task and fills the panel for it. A gamesType of 1 shows
     * the distance and time targets with progress bars, and any other value shows the running area
     * instead. A taskStatus outside 0 to 2 leaves the previous status text on screen.
     */
    private fun showTaskData(curItem: Int) {
        homeWorkNameTask = taskList[curItem]
        binding.tvHomeWorkName.text = homeWorkNameTask?.taskname
        if (homeWorkNameTask?.gamesType == 1) {//速度
            binding.llTarget.visibility = View.VISIBLE
            binding.llComplete.visibility = View.VISIBLE
            binding.llRunningArea.visibility = View.GONE

            binding.tvTargetDistance.text = "${homeWorkNameTask?.taskDistance}m"
            binding.tvCompleteDistance.text = "${homeWorkNameTask?.completeDistance}m"
            binding.tvTargetTime.text = "${homeWorkNameTask?.taskTime}s"
            binding.tvCompleteTime.text = "${homeWorkNameTask?.completeTime}s"
            // Each progress bar's max is the task target and its progress the completed amount;
            // completeDistance is truncated by toInt, so 812.7 shows as 812.
            binding.progressDistance.max = homeWorkNameTask?.taskDistance!!
            binding.progressDistance.progress = homeWorkNameTask?.completeDistance!!.toInt()
            binding.progressTime.max = homeWorkNameTask?.taskTime!!
            binding.progressTime.progress = homeWorkNameTask?.completeTime!!

            when (homeWorkNameTask?.taskStatus) {
                0 -> {//未完成
                    binding.tvWorkDistanceState.text = "未完成"
                    binding.tvWorkTimeState.text = "未完成"
                }

                1 -> {//进行中
                    binding.tvWorkDistanceState.text = "进行中"
                    binding.tvWorkTimeState.text = "进行中"
                }

                2 -> {//已完成
                    binding.tvWorkDistanceState.text = "已完成"
                    binding.tvWorkTimeState.text = "已完成"
                }
            }
        } else {//区域
            binding.llTarget.visibility = View.GONE
            binding.llComplete.visibility = View.GONE
            binding.llRunningArea.visibility = View.VISIBLE

            binding.tvRunningArea.text = homeWorkNameTask?.runningAreaName
            when (homeWorkNameTask?.taskStatus) {
                0 -> {//未完成
                    binding.tvCompleteType.text = "未完成"
                }

                1 -> {//进行中
                    binding.tvCompleteType.text = "进行中"
                }

                2 -> {//已完成
                    binding.tvCompleteType.text = "已完成"
                }
            }
        }
    }


    /**
     * 获取作业名称列表
     */
    private fun getHomeWorkTaskList() {
        // This is let and not ?.let, so the explicit null check is what ends the method when no
        // type is chosen.
        mCurTypeItem.let { runType ->
            if (runType == null) {
                return
            }
            showLoadingDlg()

            val form = RequestTaskForm()
            form.studentId = SPUtil.getBindingId()
            // The type id "2" becomes runType 2, and only that case also sends recordCount 0.
            form.runType = runType.id.toInt()
            if (form.runType == 2) {
                form.recordCount = 0
            }
            // The request runs on the IO scheduler and its result is handled on the main thread,
            // where views and the loading dialog can be touched.
            homeWorkService.selectStudentTaskListV2(APP.getRunTagApi(), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    hideLoadingDlg()
                    val data = result.data
                    // On a non-zero code or missing data the previous list is kept and the user
                    // is told the request failed.
                    if (result.code == 0 && data != null) {
                        taskList.clear()
                        taskList.addAll(data)
                    } else {
                        APP.showToast("请求失败!")
                        return@subscribe
                    }
                    // In refresh mode the list is searched by homeworkId and the panel is redrawn
                    // from the fresh object. If the selected task is gone, the screen and
                    // homeWorkNameTask keep their old values.
                    if (isBackRefresh) {
                        for (p in taskList) {
                            if (p.homeworkId == homeWorkNameTask?.homeworkId) {//刷新当前选中
                                val index = taskList.indexOf(p)
                                showTaskData(index)
                            }
                        }
                    } else {
                        showHomeWorkDialog()
                    }
                }, {
                    // A thrown error only hides the loader and shows a toast; taskList is left
                    // untouched.
                    hideLoadingDlg()
                    APP.showToast("请求失败!")
                })
        }
    }

    /**
     * When the root is already laid out taller than 100 px on the first call, statistics load at
     * once. Otherwise a one-shot layout listener removes itself and loads them on the next layout,
     * unless firstShow is already false, in which case it does nothing.
     */
    override fun lazyLoad() {
        //判断一下，防止重新加载
        if(binding.rootView.height > 100 && firstShow){
            firstShow = false
            rankingList()
        }else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object :  ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if(firstShow){
                        firstShow = false
                        rankingList()
                    }
                }

            })
        }


    }

    /**
     * Preselects the chooser at the current task's position by homeworkId, or -1 when none
     * matches; picking an item shows it through showTaskData.
     */
    private fun showHomeWorkDialog() {
        var curItem = -1
        for (task in taskList) {
            if (task.homeworkId == homeWorkNameTask?.homeworkId) {
                curItem = taskList.indexOf(task)
            }
        }
        activity?.let {
            ChooseTaskDialog.newInstance("请选择项目", curItem, taskList)
                .setOnTimeChooseListener { curItem ->
                    showTaskData(curItem)
                }
                .show(it.supportFragmentManager, "__ChooseHomeWorkName")
        }
    }

    /**
     * Requests the student's running statistics with queryType 0, an empty start and the current
     * time as end. On code 0 it shows the total run count and the total distance converted from
     * metres to kilometres; on any other code it shows the server message. Both the success and
     * the error path stop the swipe-refresh spinner.
     */
    private fun rankingList() {
        val yearStart = Calendar.getInstance();
        val nextYearStart = Calendar.getInstance();
        val today = Calendar.getInstance();
        val year = today[Calendar.YEAR];
        yearStart[year, 0] = 1;
        nextYearStart[year + 1, 0] = 1;

        val startTime = TimeUtils.getTime(yearStart.time)
        val endTime = TimeUtils.getTime(nextYearStart.time);
        val todayTime = TimeUtils.getTime((today.time));

        val form = RunStatisticsForm()
        form.queryType = 0
        form.studentId = SPUtil.getBindingId()
        form.timeStart = ""
        form.timeEnd = todayTime

        runningRecordService.statisticsStudent(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    val data: RunStatistics? = it.data;
                    binding.tvAllRunCount.text = data?.numberTotal.toString()
                    binding.tvAllComplete.text =
                        data?.playDistanceTotal?.toLong()?.let { it1 -> StringUtil.meterToKilometre(it1) }

                } else {
                    APP.showToast(it.msg)
                }

                binding.swipe.isRefreshing = false
            }, {
                Log.e("csTest", "throwable:${it.message}");
                APP.showToast("请求失败!");
                binding.swipe.isRefreshing = false
            })
    }

    override
    /**
     * A swipe reloads only the statistics, not the task list or the selected task.
     */
    fun onRefresh() {
        rankingList()
    }


    /**
     * Event 240 reloads the task list in refresh mode, which redraws the selected task without
     * opening the chooser, and reloads the statistics; isBackRefresh stays true until the next tap
     * on the task-name row.
     */
    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        when (event?.eventCode) {
            240 -> {
                isBackRefresh = true
                getHomeWorkTaskList()
                rankingList();
            }
        }
    }

}
