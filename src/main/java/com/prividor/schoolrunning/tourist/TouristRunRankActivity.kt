/*
 * Shows a ranking list for a tourist runner, filtered by week, month or year, inside a
 * pull-to-refresh list. A tab click, a swipe pull or the first layout of the screen each end in
 * executeRefresh, which calls refreshData to request the ranking for the current tabState and put
 * the result into TouristStatisticsRankAdapter. mState, firstShow and pageId are shared between
 * the click, swipe, load-more and network callbacks on the main thread. onCreate must inflate
 * binding before initView, and onRefreshOver runs after a request to hide the spinner and show or
 * hide the empty view.
 */
package com.prividor.schoolrunning.tourist

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RunStatisticsRank
import com.prividor.schoolrunning.bean.TouristStatisticsForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.tourist.adapter.TouristStatisticsRankAdapter
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ActivityRunRankTouristBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 游客跑步排行界面
 */
class TouristRunRankActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener,View.OnClickListener {
    /**
     * Each branch stores the tapped tab's code in tabState, resets all three tabs through
     * clearButtonState, highlights only the tapped tab in green and reloads the list. Clicks from
     * any other view match no branch and do nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when(id){
            R.id.ll_rank_week ->{
                tabState = TAB_WEEK
                clearButtonState()
                binding.lineWeek.visibility = View.VISIBLE
                binding.tvWeek.setTextColor(resources.getColor(R.color.green_72B87A))
                executeRefresh()
            }
            R.id.ll_rank_month ->{
                tabState = TAB_MONTH
                clearButtonState()
                binding.lineMonth.visibility = View.VISIBLE
                binding.tvMonth.setTextColor(resources.getColor(R.color.green_72B87A))
                executeRefresh()
            }
            R.id.ll_rank_year ->{
                tabState = TAB_YEAR
                clearButtonState()
                binding.lineYear.visibility = View.VISIBLE
                binding.tvYear.setTextColor(resources.getColor(R.color.green_72B87A))
                executeRefresh()
            }
        }
    }

    /**
     * This is assigned in onCreate before initView runs. Every view access in this class depends
     * on that order.
     */
    private lateinit var binding: ActivityRunRankTouristBinding

    private var mAdapter: TouristStatisticsRankAdapter? = null

    /**
     * This holds one of TAB_WEEK, TAB_MONTH or TAB_YEAR once initView has run, and it is 0 before
     * that. refreshData sends it as queryType.
     */
    private var tabState = 0

    /**
     * This makes sure the first load runs only once, whether it starts directly in initView or
     * later from the layout listener.
     */
    private var firstShow = true

    val PAGE_COUNT = 10

    val STATE_NONE = 0
    val STATE_REFRESH = 1
    val STATE_LOADMORE = 2
    val STATE_PRESSNONE = 3
    /**
     * Only STATE_REFRESH and STATE_NONE are ever assigned. A swipe pull sets STATE_REFRESH, and
     * every finished request, successful or not, sets STATE_NONE again.
     */
    var mState = STATE_NONE

    /**
     * executeRefresh sets this back to 1, and executeLoadMore increases it by one.
     */
    private var pageId = 1

    /**
     * The service is built when the activity object is constructed, before onCreate. Its base URL
     * comes from SPUtil for the run module code.
     */
    private val runningRecordService = ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunRankTouristBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * 清空控件的样式
     */
    private fun clearButtonState() {
        binding.lineWeek.visibility = View.GONE
        binding.lineMonth.visibility = View.GONE
        binding.lineYear.visibility = View.GONE

        binding.tvWeek.setTextColor(resources.getColor(R.color.Grey_131313))
        binding.tvMonth.setTextColor(resources.getColor(R.color.Grey_131313))
        binding.tvYear.setTextColor(resources.getColor(R.color.Grey_131313))
    }

    /**
     * initView first styles the week tab as selected to match tabState = TAB_WEEK. It then wires
     * the tabs, the swipe colors, the adapter and the list, and finally starts the first load.
     */
    fun initView() {
        binding.nvTitle.setTitle(getString(R.string.tourist_run_rank),resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        clearButtonState()
        binding.lineWeek.visibility = View.VISIBLE
        binding.tvWeek.setTextColor(resources.getColor(R.color.green_72B87A))
        tabState = TAB_WEEK

        binding.llRankWeek.setOnClickListener(this)
        binding.llRankMonth.setOnClickListener(this)
        binding.llRankYear.setOnClickListener(this)

        binding.swipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,android.R.color.holo_red_light)
        binding.swipe.setProgressBackgroundColorSchemeResource(android.R.color.white)

        mAdapter = TouristStatisticsRankAdapter()
        // The adapter calls onLoadMoreRequested when binding.rv scrolls to its end.
        mAdapter!!.setOnLoadMoreListener(this, binding.rv)

        var managaer = LinearLayoutManager(this)
        managaer.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = managaer
        binding.rv.itemAnimator = DefaultItemAnimator()
        binding.rv.adapter = mAdapter

        binding.swipe.setOnRefreshListener {
            // A pull made while a pull-refresh is still running is ignored. mState goes back to
            // STATE_NONE when the request finishes.
            if (mState == STATE_REFRESH) {
                return@setOnRefreshListener
            }
            if (binding.rv == null) {
                return@setOnRefreshListener
            }
            if (binding.layEmpty.lyEmpty != null) {
                binding.layEmpty.lyEmpty.visibility = View.GONE
            }
            mState = STATE_REFRESH
            executeRefresh()
        }

        // firstShow is still true on the first call from onCreate, so this block only runs if
        // initView is called again. In that case it shows the empty view when the adapter already
        // holds no rows.
        if (!firstShow) {
            if (binding.layEmpty.lyEmpty != null && mAdapter != null) {
                val adapter: MutableList<RunStatisticsRank>? = mAdapter!!.data
                var empty = adapter != null && adapter.isEmpty()
                if (empty) {
                    binding.layEmpty.lyEmpty.visibility = View.VISIBLE
                    binding.layEmpty.messageIcon.visibility = View.VISIBLE
                } else {
                    binding.layEmpty.lyEmpty.visibility = View.GONE
                }
            }
        }

        // A root height above 100 pixels is taken to mean the layout has already been measured, so
        // the first load can start right away. Otherwise the load waits for the first global
        // layout pass.
        if (binding.rootView.height > 100 && firstShow) {
            firstShow = false
            binding.layLoading.lyLoading.visibility = View.VISIBLE
            binding.layEmpty.lyEmpty.visibility = View.GONE
            prepareRefresh()
            executeRefresh()
        } else {
            // 等布局完成后再首次加载
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before doing anything else, so later layout
                    // passes never trigger another load.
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
     * 准备加载列表数据
     */
    fun prepareRefresh() {
        // This hides the loading view that initView has just made visible, so the swipe spinner
        // serves as the only progress indicator for the first load.
        if (binding.layLoading.lyLoading != null) {
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        if (binding.swipe != null) {
            if (!binding.swipe.isRefreshing)
                binding.swipe.isRefreshing = true
        }
    }

    /**
     * 刷新完成
     */
    fun onRefreshOver() {
        // This runs after every request path except a successful response with null data. It hides
        // the loading view, shows the empty view with its icon when the adapter holds no rows and
        // hides it otherwise, and stops the spinner.
        if (binding.layLoading.lyLoading != null) {
            binding.layLoading.lyLoading.visibility = View.GONE
        }
        if (binding.layEmpty.lyEmpty != null && mAdapter != null) {
            val adapter = mAdapter!!.data

            if (adapter.isEmpty()) {
                binding.layEmpty.lyEmpty.visibility = View.VISIBLE
                binding.layEmpty.messageIcon.visibility = View.VISIBLE
            } else {
                binding.layEmpty.lyEmpty.visibility = View.GONE
            }
        }
        if (binding.swipe != null) {
            binding.swipe.isRefreshing = false
        }
    }

    /**
     * 执行刷新
     */
    fun executeRefresh() {
        // Load-more is switched off while page 1 reloads, so a scroll to the bottom cannot start a
        // second request during the refresh.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    /**
     * 执行加载更多
     */
    fun executeLoadMore() {
        // The swipe is disabled during load-more, so a pull cannot start a refresh while a
        // load-more request is running.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        // Only tabState is put into the form, so each request is shaped by the selected period
        // alone.
        val touristStatisticsForm = TouristStatisticsForm()
        touristStatisticsForm.queryType = tabState

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because both callbacks touch views and the adapter.
        runningRecordService.touristStatisticsRanking(APP.getRunTagApi(), touristStatisticsForm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ ret->
            // 刷新列表
            if (ret.code == 0) {
                if (ret.data != null) {
                    val list = ret.data
                    // setNewData replaces all rows, so one response fills the whole list.
                    // loadMoreEnd then tells the adapter that no further page follows.
                    mAdapter?.setNewData(list)
                    onRefreshOver()
                    mAdapter?.loadMoreEnd()
                }
                mState = STATE_NONE
            } else {
                // A non-zero code shows the server message, enables the swipe again and then ends
                // the refresh in the same way as the failure callback below.
                APP.showToast(ret.msg)
                binding.swipe?.isEnabled = true
                onRefreshOver()
                mState = STATE_NONE
            }
        }, { it ->
            Log.e(TAG, "throwable:" + it.message)
            // A network or parsing error shows a fixed toast and re-enables the swipe. It then
            // clears the spinner and mState, so the next pull is not ignored.
            APP.showToast("请求失败!")
            binding.swipe?.isEnabled = true
            onRefreshOver()
            mState = STATE_NONE
        })
    }

    /**
     * These values are sent as queryType, so 1, 2 and 4 must match what the ranking endpoint
     * expects.
     */
    companion object {
        const val TAB_WEEK = 1 //按周
        const val TAB_MONTH = 2 // 按月
        const val TAB_YEAR = 4 // 按年
    }
}
