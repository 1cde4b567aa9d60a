/*
 * Shows a tourist's running statistics as a scrolling list of monthly summaries plus a block of
 * cumulative totals, both fetched through RunningRecordService with RxJava and delivered on the
 * main thread. The first load waits until the root view has a measured height over 100 pixels,
 * either at once or from a one-shot global-layout listener, and then runs prepareRefresh followed
 * by executeRefresh, which sends the monthly-list and totals requests side by side.
 * Pull-to-refresh, load-more and the response handlers share mState, pageId and the swipe layout's
 * enabled and refreshing flags. Every subscription goes into one CompositeDisposable that is
 * cleared in onDestroy, and tapping a month opens TouristRunRecordActivity with that month's item.
 */
package com.prividor.schoolrunning.tourist

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RunStatisticsMonth
import com.prividor.schoolrunning.bean.TouristStatisticsForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.tourist.adapter.TouristRunStatisticsAdapter
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunStatisticsTouristBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * The activity itself is the adapter's load-more listener and item-click listener; initView wires
 * both.
 */
class TouristRunStatisticsActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {

    private lateinit var binding: ActivityRunStatisticsTouristBinding

    private var mAdapter: TouristRunStatisticsAdapter? = null
    private var firstShow = true
    val PAGE_COUNT = 10

    val STATE_NONE = 0     // 正常状态
    val STATE_REFRESH = 1  // 正在刷新状态
    val STATE_LOADMORE = 2 // 正在加载更多
    val STATE_PRESSNONE = 3
    /**
     * A pull sets this to STATE_REFRESH, and the success, error-code and failure branches of
     * refreshData each set it back to STATE_NONE.
     */
    var mState = STATE_NONE // 当前状态

    /**
     * executeRefresh resets this to 1 and executeLoadMore increments it before calling
     * refreshData.
     */
    private var pageId = 1
    /**
     * The service is built once per activity instance, using the run module's base URL that SPUtil
     * holds when the activity is constructed.
     */
    private val runningRecordService = ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunStatisticsTouristBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        // clear() disposes every pending request, so no response callback writes into the binding
        // of a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    fun initView() {
        binding.nvTitle.setTitle("统计总览", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.swipe.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        binding.swipe.setProgressBackgroundColorSchemeResource(R.color.white)

        mAdapter = TouristRunStatisticsAdapter()
        mAdapter!!.onItemClickListener = this
        // Passing the RecyclerView lets BaseQuickAdapter call onLoadMoreRequested when the list
        // scrolls to its end.
        mAdapter?.setOnLoadMoreListener(this, binding.rv)

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = mLayoutManager
        binding.rv.itemAnimator = DefaultItemAnimator()
        binding.rv.adapter = mAdapter

        // The swipe layout stays disabled after a load-more until an error branch of refreshData
        // turns it back on, so this listener cannot fire during that time.
        binding.swipe.setOnRefreshListener {
            // Pulls are ignored while a refresh is in flight; mState returns to STATE_NONE once
            // the request has finished.
            if (mState == STATE_REFRESH) {
                // 正在刷新时，不响应
                return@setOnRefreshListener
            }
            if (binding.rv == null) {
                return@setOnRefreshListener
            }
            if (binding.layEmpty.lyEmpty != null) {
                binding.layEmpty.lyEmpty.visibility = View.GONE
            }
            // 正式开始启动执行刷新及其后台任务
            mState = STATE_REFRESH
            executeRefresh()
        }

        // 当跳出此activity而再次返回时，直接显示上一次状态，而不是再次加载数据
        if (!firstShow) {
            // This branch runs only if initView is called again while firstShow is already false,
            // and it rebuilds the empty hint from the data the adapter already holds.
            if (binding.layEmpty.lyEmpty != null) {
                // 状态的显示和隐藏
                if (mAdapter != null) {
                    // A null data list counts as not empty, so the empty hint stays hidden in that
                    // case.
                    val isEmpty = mAdapter!!.data != null && mAdapter!!.data.isEmpty()
                    if (isEmpty) {
                        // 显示出空状态提示
                        binding.layEmpty.lyEmpty.visibility = View.VISIBLE
                        binding.layEmpty.messageIcon.visibility = View.VISIBLE
                    } else {
                        binding.layEmpty.lyEmpty.visibility = View.GONE
                    }
                }
            }
        }

        // 在页面未展示时调用刷新控件无视觉效果，所以在此等页面信息加载完毕后才开始调用刷新控件
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            binding.layLoading.lyLoading.visibility = View.VISIBLE // 显示loadding转圈效果
            binding.layEmpty.lyEmpty.visibility = View.GONE // 清空空白提示作用
            // The full-page spinner shown just above is hidden again at once by prepareRefresh,
            // which switches the indicator to the swipe layout's own spinner.
            prepareRefresh()
            executeRefresh()
        } else {
            binding.rootView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first stops later layout passes from starting the
                        // load again; firstShow guards the same case.
                        binding.rootView.viewTreeObserver
                            .removeGlobalOnLayoutListener(this)
                        if (firstShow) {
                            firstShow = false
                            // 开始获取加载相关信息
                            binding.layLoading.lyLoading.visibility = View.VISIBLE
                            binding.layEmpty.lyEmpty.visibility = View.GONE
                            prepareRefresh()
                            executeRefresh()
                        }
                    }
                })
        }
    }

    /**
     * 加载更多
     */
    override fun onLoadMoreRequested() {
        executeLoadMore()
    }

    /**
     * 背景刷新前的准备，同时此时才显示真正的刷新控件效果。
     */
    fun prepareRefresh() {
        if (binding.layLoading.lyLoading != null) {
            // 关闭页面加载的转圈圈效果
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        if (binding.swipe != null) {
            if (!binding.swipe.isRefreshing) {
                // 正式开始执行刷新效果
                binding.swipe.isRefreshing = true
            }
        }
    }

    /**
     * 重置一系列的页面效果
     */
    fun onRefreshOver() {
        // Only the successful list response calls this, so both spinners stop and the empty state
        // is decided from the newly set adapter data.
        if (binding.layLoading.lyLoading != null) {
            // 确保所有类型的loadding已经停止了
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        if (binding.layEmpty.lyEmpty != null) {
            if (mAdapter != null) {
                // 控制空布局，空提示的显示
                val isEmpty = mAdapter!!.data.isEmpty()
                if (isEmpty) {
                    binding.layEmpty.lyEmpty.visibility = View.VISIBLE
                    binding.layEmpty.messageIcon.visibility = View.VISIBLE
                } else {
                    binding.layEmpty.lyEmpty.visibility = View.GONE
                }
            }
        }
        if (binding.swipe != null) {
            // 结束整个刷新效果，回归主页面效果
            binding.swipe.isRefreshing = false
        }
    }

    /**
     * 开始执行刷新
     */
    fun executeRefresh() {
        // Load-more is switched off while page 1 reloads, so a scroll to the end cannot trigger a
        // second list request at the same time.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        // 开始执行刷新后台效果，并获取数据
        refreshData()
        // 获取累计数据
        getTotalStatistics()
    }

    /**
     * 分页加载更多
     */
    fun executeLoadMore() {
        // Pull-to-refresh is disabled while the next page loads, so the two kinds of request do
        // not overlap.
        binding.swipe.isEnabled = false
        pageId++
        // 增加页面加载数目，并跟新页面的数据源
        refreshData()
    }

    /**
     * 获取月度统计列表
     */
    private fun refreshData() {
        // 通过接口返回的数据
        val `object`: Observable<ResultList<RunStatisticsMonth>> =
            runningRecordService.queryMonthlyList(APP.getRunTagApi())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // When code is 0 and data is present, setNewData replaces the whole list and loadMoreEnd
        // marks it complete. For example, 3 months returned means 3 rows followed by the end
        // footer.
        disposables.add(`object`.subscribe(
            Consumer { result ->
                if (result.code == 0) {
                    if (result.data != null) {
                        val allData = result.data
                        mAdapter?.setNewData(allData)
                        onRefreshOver()
                        // 列表一次返回全部数据，加载结束
                        mAdapter!!.loadMoreEnd()
                    }

                    mState = STATE_NONE
                } else {
                    // For a non-zero code the server message is shown, the state is reset, the
                    // swipe layout can be pulled again and its spinner stops.
                    APP.showToast(result.msg)
                    mState = STATE_NONE
                    if (!(binding.swipe == null)) {
                        // 恢复下拉刷新
                        binding.swipe.isEnabled = true
                        binding.swipe.isRefreshing = false
                    }
                }
            },
            Consumer { throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                APP.showToast("请求失败!")
                mState = STATE_NONE
                if (!(binding.swipe == null)) {
                    binding.swipe.isEnabled = true
                    binding.swipe.isRefreshing = false
                }
            }))
    }

    /**
     * 获取累计统计数据
     */
    private fun getTotalStatistics() {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        val nowCalendar = Calendar.getInstance()
        // Calendar.set(year, month, day) changes only the date fields, so startCalendar keeps the
        // current time of day but moves to 1 January of this year. endCalendar is set the same way
        // for 1 January of next year.
        startCalendar[nowCalendar[Calendar.YEAR], Calendar.JANUARY] = 1
        endCalendar[nowCalendar[Calendar.YEAR] + 1, Calendar.JANUARY] = 1
        val startTime = TimeUtils.getTime(startCalendar.time)
        val endTime = TimeUtils.getTime(nowCalendar.time)

        val form = TouristStatisticsForm()
        form.queryType = 0
        form.startTime = ""
        // The totals request is bounded by the current moment, formatted by TimeUtils.getTime.
        form.endTime = endTime

        // 通过接口返回的数据
        val `object`: Observable<Result<RunStatisticsMonth>> =
            runningRecordService.queryStatistics(APP.getRunTagApi(), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(`object`.subscribe(
            Consumer { result: Result<RunStatisticsMonth> ->
                if (result.code == 0) {
                    val data = result.data
                    // Each total is converted to Long before StringUtil formats it. The count and
                    // calories are shown as their raw toString values.
                    binding.tvTotalDistance.text = StringUtil.meterToKilometre(data.playDistanceTotal.toLong())
                    binding.tvTotalTime.text = StringUtil.getHours(data.playTimeTotal.toLong())
                    binding.tvTotalCount.text = data.total.toString()
                    binding.tvTotalCalories.text = data.caloriesBurnedTotal.toString()
                } else {
                    APP.showToast(result.msg)
                }
            },
            Consumer { throwable: Throwable ->
                APP.showToast("请求失败!")
                // The totals request only shows a toast on failure; it leaves mState and the swipe
                // spinner to the list request.
                Log.e("TAG", "throwable:" + throwable.message)
            }))
    }

    /**
     * 列表item点击事件，进入该月的跑步记录
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item from the clicked row is cast to RunStatisticsMonth. putExtra needs a
        // Serializable or Parcelable overload, so the month object must implement one of them to
        // travel in the Intent.
        val runStatisticsMonth: RunStatisticsMonth = adapter?.getItem(position) as RunStatisticsMonth
        val intent = Intent(this@TouristRunStatisticsActivity, TouristRunRecordActivity::class.java)
        intent.putExtra("runStatisticsMonth", runStatisticsMonth)
        startActivity(intent)
    }
}
