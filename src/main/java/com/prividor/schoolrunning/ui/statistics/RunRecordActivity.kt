/*
 * Shows a student's running statistics: header totals come from a RunStatistics passed in the
 * launching intent, and a lower panel shows ranking figures fetched from the server. A date range
 * and one of four tabs together build a RunStatisticsForm, and every tab click, date pick or
 * swipe-to-refresh reruns rankingList. The request runs on the io scheduler and its result is
 * applied on the main thread. Each subscription is held in a CompositeDisposable that is cleared
 * in onDestroy.
 */
package com.prividor.schoolrunning.ui.statistics

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RunStatistics
import com.prividor.schoolrunning.bean.RunStatisticsForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunRecordBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class RunRecordActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityRunRecordBinding
    /**
     * Both range ends are lateinit and are read by rankingList and both pickers, so they must be
     * set in initView before any of those runs.
     */
    private lateinit var mStartDate: Calendar
    private lateinit var mEndDate: Calendar
    /**
     * Built when the activity object is constructed, using the base URL that SPUtil stores for the
     * run module.
     */
    private val runningRecordService: RunningRecordService =
        ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private var mCurrentListState = 0 //当前选中的列表：0-3，对应四个切换按钮
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Clearing disposes pending requests so that their callbacks do not touch the binding
        // after the activity is gone.
        disposables.clear()
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before rankingList, because it is what initialises mStartDate and
        // mEndDate.
        initView()
        initData()
        rankingList() //列表
    }

    fun initView() {
        // Hides all four tab underlines, then shows the daily-running one to match the initial
        // mCurrentListState of 0.
        clearButtonState()
        binding.lineDailyRunning.visibility = View.VISIBLE
        val cal = Calendar.getInstance()
        mStartDate = Calendar.getInstance()
        mEndDate = Calendar.getInstance()
        // Only year, month and day are changed, so the time of day is kept; on the 15th of a month
        // the range runs from the 1st of that month to now.
        mStartDate.set(cal[Calendar.YEAR], cal[Calendar.MONTH], 1)
        binding.tvStartTime.text = TimeUtils.getTime(mStartDate.time)
        binding.tvEndTime.text = TimeUtils.getTime(mEndDate.time)
        binding.llStartTime.setOnClickListener(this)
        binding.llEndTime.setOnClickListener(this)
        binding.llDailyRunning.setOnClickListener(this)
        binding.llDailyRunningSign.setOnClickListener(this)
        binding.llCompetitionRunning.setOnClickListener(this)
        binding.llCompetitionRunningSign.setOnClickListener(this)
        binding.swipe.setOnRefreshListener(this)
    }

    //初始化顶部数据
    fun initData() {
        // Null when the intent has no such extra, in which case the header is left as laid out.
        val runStatistics: RunStatistics? = intent.getParcelableExtra("runStatistics")
        binding.nvTitle.setTitle("跑步统计", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // The header is filled only for user type 1; other user types keep the layout's defaults.
        if (SPUtil.getUserType() == 1) {
            if (null != runStatistics) {
                binding.tvTotalDistance.text = StringUtil.meterToKilometre(runStatistics.playDistanceTotal.toLong())
                binding.tvTotalCount.text = runStatistics.numberTotal.toString()
                binding.tvTotalTime.text = StringUtil.getHours(runStatistics.playTimeTotal)
                binding.tvTotalCalorie.text = StringUtil.calculationCalories(runStatistics.playDistanceTotal.toLong())
                binding.tvTotalAvDistance.text = StringUtil.getAVDistance(
                    runStatistics.playDistanceTotal.toLong(),
                    runStatistics.numberTotal
                )
                binding.tvTotalAvSpeed.text = StringUtil.getAVSpeed(
                    runStatistics.playDistanceTotal.toLong(),
                    runStatistics.playTimeTotal
                )
            }
        }
    }

    private fun clearButtonState() {
        binding.lineDailyRunning.visibility = View.GONE
        binding.lineDailyRunningSign.visibility = View.GONE
        binding.lineCompetitionRunning.visibility = View.GONE
        binding.lineCompetitionRunningSign.visibility = View.GONE

    }
    /**
     * Resets the ranking panel to zeros; used when the server returns an empty list and when the
     * request fails.
     */
    private fun clearText() {
        binding.itemRank.text = "0"
        binding.itemTotalDistance.text = "0.00"
        binding.itemTotalCount.text = "0"
        binding.itemTotalTime.text = "0"
        binding.itemTotalAvSpeed.text = "0"
        binding.itemTotalCalorie.text = "0"
    }
    //选择开始时间
    private fun initStartTimePicker(v: View) {
        val start = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, date), giving January 1 of the year
        // ten years before the current one as the earliest pickable start.
        start[Calendar.getInstance()[Calendar.YEAR] - 10, 0] = 1
        // On confirm, the picked date replaces mStartDate with a fresh Calendar and the ranking is
        // reloaded for the new range.
        val pvTime = TimePickerBuilder(this) { date, v ->
            binding.tvStartTime.text = TimeUtils.getTime(date)
            val calender: Calendar = Calendar.getInstance()
            calender.setTime(date)
            mStartDate = calender
            rankingList() //列表
        }.setType(booleanArrayOf(true, true, true, false, false, false)).setRangDate(start, mEndDate)
            .setDate(mStartDate).isDialog(true).build()
        val mDialog: Dialog = pvTime.dialog
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        // Full-width container anchored to the bottom, so the dialog spans the screen like a
        // bottom sheet.
        pvTime.dialogContainerLayout.layoutParams = params
        val dialogWindow: Window? = mDialog.window
        if (null != dialogWindow) {
            // Slide animation and bottom gravity match that bottom-sheet layout.
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
        pvTime.show(v)
    }

    //选择结束时间
    private fun initEndTimePicker(v: View) {
        // Today is the latest pickable end, and mStartDate is passed below as the earliest, so the
        // end cannot precede the start.
        val end = Calendar.getInstance()
        val pvTime = TimePickerBuilder(this) { date, v ->
            binding.tvEndTime.text = TimeUtils.getTime(date)
            val calender = Calendar.getInstance()
            calender.time = date
            // Replaced by a new Calendar instead of being mutated, then the ranking reloads.
            mEndDate = calender
            rankingList() //列表
        }.setType(booleanArrayOf(true, true, true, false, false, false)).setRangDate(mStartDate, end)
            .setDate(mEndDate).isDialog(true).build()
        val mDialog: Dialog = pvTime.dialog
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime.dialogContainerLayout.layoutParams = params
        val dialogWindow: Window? = mDialog.window
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
        pvTime.show(v)
    }

    override fun onRefresh() {
        // The refresh spinner is stopped inside both rankingList callbacks, not here.
        rankingList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_start_time -> initStartTimePicker(v)
            R.id.ll_end_time -> initEndTimePicker(v)
            R.id.ll_daily_running -> {
                mCurrentListState = 0
                clearButtonState()
                binding.lineDailyRunning.visibility = View.VISIBLE
                rankingList() //列表
            }
            R.id.ll_daily_running_sign -> {
                mCurrentListState = 1
                clearButtonState()
                binding.lineDailyRunningSign.visibility = View.VISIBLE
                rankingList() //列表
            }
            R.id.ll_competition_running -> {
                mCurrentListState = 2
                clearButtonState()
                binding.lineCompetitionRunning.visibility = View.VISIBLE
                rankingList() //列表
            }
            R.id.ll_competition_running_sign -> {
                mCurrentListState = 3
                clearButtonState()
                binding.lineCompetitionRunningSign.visibility = View.VISIBLE
                rankingList() //列表
            }
        }
    }

    /**
     * Builds the query from the current tab, the stored student id and the formatted date range,
     * then fills the ranking panel from the first returned record.
     */
    private fun rankingList() {
        val startTime = TimeUtils.getTime(mStartDate.time)
        val endTime = TimeUtils.getTime(mEndDate.time)
        val form = RunStatisticsForm()
        //按当前列表设置 runType 和 gamesType
        if (mCurrentListState == 0) {
            form.runType = 1
            form.gamesType = 1
        } else if (mCurrentListState == 1) {
            form.runType = 1
            form.gamesType = 2
        } else if (mCurrentListState == 2) {
            form.runType = 2
            form.gamesType = 1
        } else if (mCurrentListState == 3) {
            form.runType = 2
            form.gamesType = 2
        }
        // The student id comes from the binding id stored in SPUtil, not from the intent.
        form.studentId = SPUtil.getBindingId()
        form.timeStart = startTime
        form.timeEnd = endTime
        // Added to the disposables so onDestroy can cancel it.
        disposables.add(runningRecordService.statisticsStudentRanking(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Code 0 is treated as success; only the first element of data is shown, and an
                // empty list zeroes the panel.
                if (it.code == 0) {
                    if (it.data.isNotEmpty()) {
                        val runStatistics = it.data[0]
                        binding.itemRank.text = runStatistics.rank.toString() //名次
                        binding.itemTotalDistance.text = StringUtil.meterToKilometre(runStatistics.playDistanceTotal.toLong())//总里程
                        binding.itemTotalCount.text = runStatistics.numberTotal.toString() //总次数
                        binding.itemTotalTime.text = StringUtil.getHours(runStatistics.playTimeTotal) //总时间
                        binding.itemTotalAvSpeed.text = StringUtil.getAVSpeed(
                            runStatistics.playDistanceTotal.toLong(),
                            runStatistics.playTimeTotal
                        ) //平均配速
                        binding.itemTotalCalorie.text = StringUtil.calculationCalories(
                            runStatistics.playDistanceTotal.toLong()
                        ) //消耗卡路里
                    }else {
                        clearText()
                    }
                } else {
                    // On a non-zero code the panel keeps its previous values and only a toast with
                    // the message and code is shown.
                    APP.showToast("获取数据失败：" + it.msg + "\n状态码：" + it.code)
                }
                // Stops the swipe spinner whichever branch ran.
                binding.swipe.isRefreshing = false
            }, {
                // On a network or parse error, the spinner is stopped, the panel zeroed and a
                // generic toast shown.
                Log.e("csTest", "throwable:" + it.message)
                binding.swipe.isRefreshing = false
                clearText()
                APP.showToast("请求失败!")
            }))
    }
}
