/*
 * Shows a paged, vertically scrolling list of teacher ranking statistics for one of four run tabs,
 * fetched through RunningRecordService. The tab index comes from the fragment arguments, and the
 * date range is read from the hosting RunStatisticsActivity at each request, so the fragment must
 * be attached to that activity. Pull-to-refresh resets pageId to 1 and load-more increments it.
 * Both then call refreshData, which replaces or appends adapter data and restores the swipe and
 * load-more state after a success, a server error or a network failure. Event code 210 triggers a
 * fresh reload.
 */
package com.prividor.schoolrunning.ui.statistics

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.RunStatisticsForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.ui.adapter.StatisticsListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StatisticsListFragment : BaseRVFragment() {
    companion object {
        const val TAB_daily = 0 //日常跑
        const val TAB_daily_sign = 1 //日常跑签到
        const val TAB_competition = 2 //比赛跑
        const val TAB_competition_sign = 3 //比赛跑签到

        const val ARG_TAB_STATE: String = "arg_tab"
    }

    private lateinit var mRunStatisticsActivity: RunStatisticsActivity

    private var statisticsListAdapter: StatisticsListAdapter? = null

    /**
     * The adapter is created once and then reused, so refreshData's updates through
     * statisticsListAdapter reach the same instance the base class shows.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if(statisticsListAdapter==null){
            statisticsListAdapter = StatisticsListAdapter()
        }
        return statisticsListAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException under any other host; refreshData depends on it for
        // mStartDate and mEndDate.
        mRunStatisticsActivity = context as RunStatisticsActivity
    }

    private var tabState = 0

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        // requireArguments throws if no bundle was set; a bundle without the key yields 0, the
        // daily tab.
        tabState  = requireArguments().getInt(ARG_TAB_STATE)
    }

    override fun executeRefresh() {
        // Load-more is switched off while page 1 reloads so the two requests cannot interleave;
        // every page-1 outcome switches it back on.
        statisticsListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    private var pageId = 1

    override fun executeLoadMore() {
        // Pull-to-refresh stays disabled during a load-more, and every load-more outcome
        // re-enables it.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private val runningRecordService = ServiceFactory.newService(
        RunningRecordService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )

    private fun refreshData() {
        val startTime:String = TimeUtils.getTime(mRunStatisticsActivity.mStartDate.time)
        val endTime:String =  TimeUtils.getTime(mRunStatisticsActivity.mEndDate.time)
        val request = RunStatisticsForm()
        request.pageNo = pageId
        request.pageSize = PAGE_COUNT
        // runType picks daily (1) or competition (2) and gamesType picks plain (1) or sign-in (2);
        // any other tabState leaves both at RunStatisticsForm's defaults.
        when(tabState){
            0->{ //日常跑
                request.runType = 1
                request.gamesType = 1
            }
            1->{ //日常跑签到
                request.runType = 1
                request.gamesType = 2
            }
            2->{ //比赛跑
                request.runType = 2
                request.gamesType = 1
            }
            3->{ //比赛跑签到
                request.runType = 2
                request.gamesType = 2
            }
        }
        request.teacherId = SPUtil.getBindingId()
        request.timeStart = startTime
        request.timeEnd = endTime
        runningRecordService.statisticsTeacherRankingPage(APP.getRunTagApi(),request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.code == 0) {
                    if(result.data!=null){
                        val daList = result.data.list
                        if (pageId == 1) {
                            statisticsListAdapter?.setNewData(daList)
                            onRefreshOver()
                            // When the total fits in one page there is nothing more to load; for
                            // example, if PAGE_COUNT were 10 and total 8, loading ends at once.
                            if (result.data.total <= PAGE_COUNT) {
                                statisticsListAdapter?.loadMoreEnd()
                            }
                            statisticsListAdapter?.setEnableLoadMore(true)
                        } else {
                            statisticsListAdapter?.addData(daList)
                            statisticsListAdapter?.notifyDataSetChanged()
                            binding.swipe.isEnabled = true
                            // The accumulated list is compared with the server total: with 25 in
                            // total, 20 loaded means more pages remain, while 25 loaded ends
                            // loading.
                            if (statisticsListAdapter!!.getData().size < result.data.total) {
                                statisticsListAdapter!!.loadMoreComplete()
                            } else {
                                statisticsListAdapter!!.loadMoreEnd()
                            }
                        }
                    } else if (pageId == 1) {
                        onRefreshOver()
                        statisticsListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        statisticsListAdapter?.loadMoreEnd()
                    }
                    // mState is reset only on a successful response code.
                    mState = STATE_NONE

                } else {
                    APP.showToast(result.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            statisticsListAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            // The page number is rolled back so the next load-more asks for the
                            // same page again.
                            pageId--
                            statisticsListAdapter?.loadMoreFail()
                        }
                    }
                }
            }, { throwable ->
                APP.showToast("请求失败!")
                if (binding.swipe != null) {
                    // Network failures unwind the state in the same way as a server error code.
                    if (pageId == 1) {
                        onRefreshOver()
                        statisticsListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId--
                        statisticsListAdapter?.loadMoreFail()
                    }
                }
            })
    }

    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        when(event?.eventCode){
            // Event 210 reloads from the first page.
            210->{
                executeRefresh()
            }
        }
    }

}
