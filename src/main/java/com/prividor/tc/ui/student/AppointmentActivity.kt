/*
 * Shows the reservable subjects grouped by date, lets the user pick a date and reserve a subject,
 * and reloads from the service. onCreate calls initView, which sets up a horizontal date strip, a
 * vertical subject list and pull-to-refresh, then starts the first load once the root view has a
 * height. executeRefresh fires two independent requests: getData collects dates of still-upcoming
 * reservations, and refreshData fetches reservable subjects, stores them in allAppointList and
 * rebuilds the strip through refreshUI. Tapping a subject asks for confirmation, runs checkPhoto
 * and then appoint, which reloads on success. mState, pageId and mCurChoose are shared between
 * these callbacks.
 */
package com.prividor.tc.ui.student

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.tc.adapter.AppointAdapter
import com.prividor.tc.adapter.WeekAdapter
import com.prividor.tc.bean.Appoint
import com.prividor.tc.bean.TCAppoint
import com.prividor.tc.bean.TCAppointDetail
import com.prividor.tc.bean.TCChkPhoto
import com.prividor.tc.bean.WeekDay
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcAppointmentActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Implements RequestLoadMoreListener so that the subject adapter, bound to binding.rv in initView,
 * calls onLoadMoreRequested when the list is scrolled to its end.
 */
class AppointmentActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    var STATE_NONE = 0
        private set
    private lateinit var binding: TcAppointmentActivityBinding
    private lateinit var mWeekAdapter: WeekAdapter
    /**
     * Not lateinit and has no initializer; it is assigned by the init block at the bottom of the
     * class, which runs during construction before onCreate.
     */
    private var tcService: TCService
    private lateinit var mAppointAdapter: AppointAdapter
    /**
     * Guards the first automatic load so it runs once, whether it starts directly in initView or
     * from the one-shot global layout listener.
     */
    private var firstShow = true
    val PAGE_COUNT = 10
    val STATE_REFRESH = 1 // 下拉刷新
    val STATE_LOADMORE = 2 // 加载更多
    val STATE_PRESSNONE = 3
    /**
     * Set to STATE_REFRESH by the pull-to-refresh listener and reset to STATE_NONE in every
     * refreshData callback path; while it is STATE_REFRESH, further pull gestures are ignored.
     */
    var mState = STATE_NONE
    /**
     * 1 means the first page. refreshData replaces the lists only when this is 1, and on the other
     * pages its failure paths just re-enable the swipe layout.
     */
    private var pageId = 1
    /**
     * Full reservable list from the last successful first-page response; tapping a date filters
     * this copy locally instead of calling the service again.
     */
    private var allAppointList = ArrayList<Appoint>()
    /**
     * monthDay2 of the selected date, or empty before anything is chosen; an appointment is shown
     * for a date only if its beginTime contains this string.
     */
    private var mCurChoose = ""
    /**
     * Day parts (text before "T") of reserved subjects whose suggested time is still in the
     * future, rebuilt by getData on each successful response.
     */
    private var appointedList = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcAppointmentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Builds a strip of consecutive days starting today, each with display text and start and end
     * timestamps from TimeUtils, then selects the first day.
     */
    fun initData() {
        val tmpData = ArrayList<WeekDay>()
        val calendar = Calendar.getInstance()
        // 0..13 is inclusive, so 14 days. Calendar.add at the end of each pass rolls over month
        // and year boundaries, and MONTH is stored zero-based as Calendar returns it.
        for (i in 0..13) {
            val day = WeekDay()
            day.day = calendar[Calendar.DATE]
            day.month = calendar[Calendar.MONTH]
            day.week = calendar[Calendar.DAY_OF_WEEK]
            val dataStr = TimeUtils.getTime2(calendar.time)
            day.monthDay = dataStr
            val start = TimeUtils.getTimeStampDayStart(calendar)
            val end = TimeUtils.getTimeStampDayEnd(calendar)
            day.start = start
            day.end = end
            tmpData.add(day)
            calendar.add(Calendar.DATE, 1)
        }
        mWeekAdapter?.setNewData(tmpData)
        mWeekAdapter?.chooseItem(0)
    }

    /**
     * Derives the date strip from the appointments themselves, so only days that have something
     * reservable appear, and then shows the subjects of the selected day.
     */
    private fun refreshUI(dataList: List<Appoint>) {
        val dataStrList = ArrayList<String>()
        // 根据预约列表生成日历列表
        for (appoint in dataList) {
            // A beginTime shaped like yyyy-MM-ddTHH:mm:ss splits into the day part and the time;
            // values without a "T" give one piece and are skipped.
            val strSplit = appoint.beginTime.split("T")
            // The contains check keeps each day once, in the order it first appears in the server
            // list, and that order becomes the strip order.
            if (strSplit.size>1&&!dataStrList.contains(strSplit[0])){
                dataStrList.add(strSplit[0])
            }
        }
        val tmpData = ArrayList<WeekDay>()
        val calendar: Calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        for (str in dataStrList) {
            // The calendar is cleared before each parse. If parsing throws, the exception is only
            // printed and a day is still added from the cleared calendar's fields.
            calendar.clear()
            try {
                calendar.time = simpleDateFormat.parse(str)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val day = WeekDay()
            day.day = calendar.get(Calendar.DATE)
            day.month = calendar.get(Calendar.MONTH)
            day.week = calendar.get(Calendar.DAY_OF_WEEK)
            day.monthDay = TimeUtils.getTime2(calendar.time)
            day.monthDay2 = TimeUtils.getTime3(calendar.time)
            day.start = TimeUtils.getTimeStampDayStart(calendar)
            day.end = TimeUtils.getTimeStampDayEnd(calendar)
            tmpData.add(day)
        }
        val dayAppoints = ArrayList<Appoint>()
        // With no parsable dates, both adapters keep whatever they showed before.
        if (tmpData.size>0){
            mWeekAdapter?.setNewData(tmpData)
            if(mCurChoose.isNotEmpty()){
                // 当前选中的日期不在新的日期列表中时，重新选中第一项
                if (tmpData.indexOfFirst { it.monthDay2 == mCurChoose }==-1){
                    mCurChoose = tmpData[0].monthDay2
                    mWeekAdapter?.chooseItem(0)
                }else{
                    mWeekAdapter?.chooseItem(tmpData.indexOfFirst { it.monthDay2 == mCurChoose })
                }
            }else{
                mWeekAdapter?.chooseItem(0)
                mCurChoose = tmpData[0].monthDay2
            }
            // 刷新科目列表
            for (appoint in dataList) {
                // Substring match on the monthDay2 format produced by TimeUtils.getTime3.
                if (appoint.beginTime.contains(mCurChoose)) {
                    dayAppoints.add(appoint)
                }
            }
            mAppointAdapter?.let { it.setNewData(dayAppoints)}
        }
    }

    private fun initView() {
        binding.nvTitle.setTitle(
            getString(R.string.tc_home_item_side_appointment),
            resources.getColor(R.color.white)
        )
        // 返回键图标
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        //设置下拉刷新颜色
        binding.swipe.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        binding.swipe.setProgressBackgroundColorSchemeResource(android.R.color.white)
        // 初始化星期月份列表
        val manager1 = LinearLayoutManager(this)
        // The date strip scrolls horizontally; the subject list below uses a vertical manager.
        manager1.orientation = RecyclerView.HORIZONTAL
        binding.rvWeek.setLayoutManager(manager1)
        binding.rvWeek.setItemAnimator(DefaultItemAnimator())
        mWeekAdapter = WeekAdapter()
        binding.rvWeek.setAdapter(mWeekAdapter)

        // 设置星期月份列表点击事件
        mWeekAdapter.setOnItemClickListener { adapter, view, position ->
            mWeekAdapter?.chooseItem(position)
            // chooseItem(position) sets the selection, and the chooseItem property then reads back
            // the selected WeekDay, which may be null.
            val choose = mWeekAdapter?.chooseItem
            if (choose != null) {
                mCurChoose = choose.monthDay2
                val dataList: MutableList<Appoint> = ArrayList()
                for (appoint in allAppointList) {
                    if (appoint.beginTime.contains(mCurChoose)) {
                        dataList.add(appoint)
                    }
                }
                mAppointAdapter?.setNewData(dataList)
                // loadMoreEnd marks the list as complete because every subject for the day is
                // already filtered locally; load more is then re-enabled for the next gesture.
                mAppointAdapter?.loadMoreEnd()
                mAppointAdapter?.setEnableLoadMore(true)
            }
        }
        // 科目列表
        mAppointAdapter = AppointAdapter()
        // A subject tap opens a non-cancelable confirmation dialog. Its positive button runs
        // checkPhoto with the tapped Appoint, which must be non-null because of !!, and its
        // negative button does nothing.
        mAppointAdapter!!.setOnClickItemListener(object : AppointAdapter.OnClickItemListener {
            override fun onClickItem(data: Appoint?, position: Int) {
                Log.i(TAG, "------------------------->:$position")
                DialogHelper.getConfirmDialog(
                    this@AppointmentActivity, "温馨提示", "确定提交预约吗", "提交", "取消", false,
                    { dialogInterface: DialogInterface?, i: Int -> checkPhoto(data!!) },
                    { dialogInterface: DialogInterface?, i: Int -> }).show()
            }
        })
        mAppointAdapter!!.setOnLoadMoreListener(this, binding.rv)
        val manager2 = LinearLayoutManager(this)
        manager2.orientation = RecyclerView.VERTICAL
        binding.rv.setLayoutManager(manager2)
        binding.rv.setItemAnimator(DefaultItemAnimator())
        binding.rv.setAdapter(mAppointAdapter)

        // 下拉刷新回调事件
        binding.swipe.setOnRefreshListener {
            // Drops a second pull while a first-page request is still in flight.
            if (mState == STATE_REFRESH) {
                return@setOnRefreshListener
            }
            if (binding.rv == null) return@setOnRefreshListener
            if (binding.layEmpty.lyEmpty != null) {
                binding.layEmpty.lyEmpty.visibility = View.GONE
            }
            // Marked before executeRefresh so that a gesture arriving before the response is
            // ignored.
            mState = STATE_REFRESH
            executeRefresh()
        }
        if (!firstShow) {
            if (binding.layEmpty.lyEmpty != null) {
                if (mAppointAdapter?.data != null && mAppointAdapter?.data!!.isEmpty()) {
                    binding.layEmpty.lyEmpty.visibility = View.VISIBLE
                } else {
                    binding.layEmpty.lyEmpty.visibility = View.GONE
                }
            }
        }
        // If the root view is already laid out taller than 100 px, the first load starts
        // immediately; otherwise it waits for the first global layout.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            binding.layLoading.lyLoading.visibility = View.VISIBLE
            binding.layEmpty.lyEmpty.visibility = View.GONE
            // The loading layout made visible just above is hidden again by prepareRefresh, which
            // starts the swipe spinner instead.
            prepareRefresh()
            executeRefresh()
        } else {
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // The listener removes itself first, so it handles only one layout pass.
                    binding.rootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    if (firstShow) {
                        firstShow = false
                        binding.layLoading.lyLoading.visibility = View.VISIBLE
                        binding.layEmpty.lyEmpty.visibility = View.GONE
                        prepareRefresh()
                        executeRefresh()
                    }
                }
            })
        }
    }

    override fun onLoadMoreRequested() {
        executeLoadMore()
    }

    /**
     * 重新加载第一页数据
     */
    fun executeRefresh() {
        // Load more is disabled while page one reloads, so a scroll to the end cannot request
        // another page until refreshData's callbacks re-enable it.
        mAppointAdapter?.setEnableLoadMore(false)
        pageId = 1
        // getData and refreshData run as separate asynchronous requests, and their responses may
        // arrive in either order.
        getData()
        refreshData()
    }

    /**
     * 开始加载更多
     */
    private fun executeLoadMore() {
        // Pull-to-refresh is disabled while a further page is requested; refreshData's
        // non-first-page failure paths turn it back on.
        binding.swipe.setEnabled(false)
        // getReservableSubjects sends only the platform id and user code, so pageId only decides
        // how refreshData handles the response.
        pageId++
        getData()
        refreshData()
    }

    /**
     * 刷新前的准备动作。
     */
    private fun prepareRefresh() {
        // Hides the full-screen loading layout and starts the swipe spinner unless it is already
        // spinning.
        if (binding.layLoading.lyLoading != null) binding.layLoading.lyLoading.visibility =
            View.GONE
        if (binding.swipe != null) {
            if (!binding.swipe.isRefreshing) binding.swipe.setRefreshing(true)
        }
    }

    /**
     * Ends a first-page load: hides the loading layout, shows the empty layout exactly when the
     * subject adapter has no rows, and stops the spinner.
     */
    private fun onRefreshOver() {
        if (binding.layLoading.lyLoading != null) binding.layLoading.lyLoading.visibility =
            View.GONE
        if (binding.layEmpty.lyEmpty != null) {
            if (mAppointAdapter!!.data.isEmpty()) {
                binding.layEmpty.lyEmpty.visibility = View.VISIBLE
            } else {
                binding.layEmpty.lyEmpty.visibility = View.GONE
            }
        }
        if (binding.swipe != null) binding.swipe.setRefreshing(false)
    }

    /**
     * 请求预约
     */
    private fun appoint(number: Int) {
        val csPlatformID = SPUtil.getCSPlatformId()
        val userCode = SPUtil.getUserCode()
        val observable =
            tcService!!.appoint(csPlatformID, userCode, number.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(Consumer { result: Result<Any> ->
            if (result.code == 1) {
                APP.showToast("预约成功")
                executeRefresh()
            } else {
                APP.showToast(result.msg)
            }
        }, Consumer { throwable: Throwable ->
            APP.showToast("请求预约失败!")
            Log.e(
                "csTest",
                "throwable:" + throwable.message
            )
        })
    }

    /**
     * 检查照片
     */
    private fun checkPhoto(data: Appoint) {
        val csPlatformID = SPUtil.getCSPlatformId()
        val userCode = SPUtil.getUserCode()
        val observable = tcService!!.chkPhoto(csPlatformID,userCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(Consumer { result: Result<TCChkPhoto> ->
            if (result.code == 1) {
                // A totalCount below 1 means no photo is on file. The dialog can open
                // SubmitPhotoActivity and finish this screen, so the reservation is not sent;
                // otherwise it is sent with the subject's number.
                if (result.data.totalCount<1){
                    DialogHelper.getConfirmDialog(
                            this@AppointmentActivity, "温馨提示", "请上传照片，确保闸机AI顺利通过", "去上传", "取消", false,
                            { dialogInterface: DialogInterface?, i: Int ->
                                startActivity(
                                        Intent(this@AppointmentActivity, SubmitPhotoActivity::class.java)
                                )
                                this@AppointmentActivity.finish();
                            },
                            { dialogInterface: DialogInterface?, i: Int -> }).show()
                } else {
                    appoint(data.number)
                }
            } else {
                APP.showToast(result.msg)
            }
        }, Consumer { throwable: Throwable ->
            APP.showToast("检查照片失败!")
            Log.e(
                "csTest",
                "throwable:" + throwable.message
            )
        })
    }

    /**
     * 请求网络，刷新预约科目列表。
     */
    private fun refreshData() {
        val csPlatformID = SPUtil.getCSPlatformId()
        val userCode = SPUtil.getUserCode()
        val observable = tcService!!.getReservableSubjects(csPlatformID, userCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(Consumer { result: Result<TCAppoint> ->
            if (result.code != 1 || result.data == null) {
                mState = STATE_NONE
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAppointAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.setEnabled(true)
                    }
                }
            }
            if (result.code == 1) {
                if (result.data != null) {
                    // result 0 is success. Any other value clears both lists on page one and shows
                    // the server's message in the empty layout.
                    if (result.data.result == 0) {
                        val subject_data: TCAppoint? = result.data
                        if (subject_data != null) {
                            val resultList = subject_data.queryObjects
                            if (pageId == 1) {
                                if (resultList != null) {
                                    // The list is replaced only on the first page and only when
                                    // queryObjects is non-null; a null list leaves the previous
                                    // subjects in place.
                                    allAppointList.clear()
                                    allAppointList.addAll(resultList)
                                    refreshUI(resultList)
                                }
                                onRefreshOver()
                                // All reservable subjects arrive in one response, so the adapter
                                // is told no further pages follow.
                                mAppointAdapter?.loadMoreEnd()
                                mAppointAdapter?.setEnableLoadMore(true)
                            }
                        }
                        mState = STATE_NONE
                    } else {
                        mState = STATE_NONE
                        binding.layEmpty.messageIcon.visibility = View.VISIBLE
                        binding.layEmpty.messageInfo.text = result.data.message
                        if (binding.swipe != null) {
                            if (pageId == 1) {
                                mWeekAdapter?.setNewData(ArrayList())
                                mAppointAdapter?.setNewData(ArrayList())
                                mAppointAdapter?.setEnableLoadMore(true)
                                onRefreshOver()
                            } else {
                                binding.swipe.setEnabled(true)
                            }
                        }
                    }
                }
            } else {
                APP.showToast(result.msg)
            }
        }, Consumer { throwable: Throwable? ->
            mState = STATE_NONE
            if (binding.swipe != null) {
                if (pageId == 1) {
                    onRefreshOver()
                    mAppointAdapter?.setEnableLoadMore(true)
                } else {
                    binding.swipe.setEnabled(true)
                }
            }
            APP.showToast("请求失败!")
        })
    }

    /**
     * 获取已预约列表
     */
    private fun getData() {
        val schoolID = SPUtil.getCSPlatformId()
        val userCode = SPUtil.getUserCode()
        val observable = tcService!!.getReservedSubjects(schoolID, userCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(Consumer { result: Result<TCAppointDetail> ->
            if (result.code == 1) {
                if (result.data != null) {
                  if (result.data.result == 0) {
                    val subject_data: TCAppointDetail? = result.data
                    if (subject_data != null) {
                      val resultList = subject_data.queryObjects
                      appointedList.clear()
                      if (resultList!=null){
                          for (appoint in resultList) {
                              val strSplit = appoint.suggestTime.split("T")
                              if (strSplit.size>1){
                                  // The text after "T" is split on ":" to read the hour and
                                  // minute, for example "08:30:00" gives hour 08 and minute 30.
                                  val timeSplit = strSplit[1].split(":")
                                  if (timeSplit.size>1){
                                      val hour = timeSplit[0]
                                      val minute = timeSplit[1]
                                      // Day start in milliseconds plus minutes of day times 60000.
                                      // For 08:30 this is (8*60+30)*60*1000 = 30,600,000 ms added
                                      // to the value from TimeUtils.getDateMills.
                                      val endTime = TimeUtils.getDateMills(strSplit[0])+(Integer.parseInt(hour)*60+Integer.parseInt(minute))*60*1000
                                      // Only reservations whose suggested time is still ahead of
                                      // TimeUtils.getCurrentTime are kept. A parseInt failure
                                      // inside this consumer is routed by RxJava to the error
                                      // consumer below and only logged.
                                      if (endTime>TimeUtils.getCurrentTime()){
                                          appointedList.add(strSplit[0])
                                      }
                                  }
                              }
                          }
                      }
                    }
                  }
                }
            } else {
                // Failures here are only logged, with no toast, and appointedList keeps its
                // previous contents.
                Log.e("csTest", "数据获取异常：" + result.msg)
            }
        }, Consumer { throwable: Throwable ->
            Log.e(
                "csTest",
                "throwable:" + throwable.message
            )
        })
    }

    init {
        // Builds the TCService client from the base URL that SPUtil stores for MODULE_TC_CODE;
        // every request method in this class uses this instance.
        tcService = ServiceFactory.newService(
            TCService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
        )
    }
}
