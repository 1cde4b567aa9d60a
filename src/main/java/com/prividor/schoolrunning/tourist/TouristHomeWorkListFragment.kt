/*
 * Shows a paged list of tourist homework tasks for one tab, reads the tab from the fragment
 * arguments, and opens a run-record screen when an item is tapped. executeRefresh and
 * executeLoadMore only move pageId and then call refreshData. refreshData requests that page with
 * the tab's status filter, then replaces or appends the adapter data and sets the load-more state.
 * The swipe control and the adapter's load-more flag are switched off before a request, and each
 * result path switches them back on.
 */
package com.prividor.schoolrunning.tourist

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.tourist.adapter.TouristHomeWorkListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TouristHomeWorkListFragment : BaseRVFragment(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Decides which task statuses refreshData asks for. Stays TAB_UNFINISHED until
     * initViewsAndEvents reads the argument.
     */
    private var tabState = TAB_UNFINISHED

    companion object {
        const val TAB_ALL = -1
        const val TAB_UNFINISHED = 0
        const val TAB_FINISHED = 2

        const val ARG_TAB_STATE = "arg_tab"
    }

    private val homeWorkService =
        ServiceFactory.newService(HomeWorkService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()

        // requireArguments throws if the fragment has no arguments, and a missing key reads as 0,
        // which is TAB_UNFINISHED.
        tabState = requireArguments().getInt(ARG_TAB_STATE)
    }

    /**
     * 获取适配器
     */
    private var touristHomeWorkListAdapter: TouristHomeWorkListAdapter? = null
    /**
     * Creates the adapter once and registers this fragment as its click listener. Until this runs,
     * the ?. calls in refreshData do nothing.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (touristHomeWorkListAdapter == null) {
            touristHomeWorkListAdapter = TouristHomeWorkListAdapter()
            touristHomeWorkListAdapter!!.onItemClickListener = this
        }
        return touristHomeWorkListAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    override fun executeRefresh() {
        // Load-more stays off while page 1 reloads, so a stale page cannot be appended. The page-1
        // result paths turn it back on.
        touristHomeWorkListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    /**
     * The 1-based page that the next request asks for. It is moved back on a failed load-more, so
     * the next attempt asks for the same page again.
     */
    private var pageId = 1

    /**
     * 加载更多调,默认使用的是BaseQuickAdapter 的上拉加载更多;重写这里可以自定义上拉加载更多；
     */
    override fun executeLoadMore() {
        // Blocks pull-to-refresh while a later page loads, so pageId cannot be reset in
        // mid-request. Every result path for pages above 1 turns it back on.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        val requestTaskForm = RequestTaskForm()

        requestTaskForm.pageNo = pageId
        requestTaskForm.pageSize = PAGE_COUNT

        // An empty list means no status filter. An unknown tab value is treated like TAB_FINISHED.
        requestTaskForm.taskStatusIn = when (tabState) {
            TAB_ALL -> listOf()
            TAB_UNFINISHED -> listOf(0, 1, 6)
            TAB_FINISHED -> listOf(2)
            else -> listOf(2)
        }.toMutableList()

        val def = APP.getRunTagApi()
        val observable = homeWorkService.selectTouristTaskPageV4(def, requestTaskForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
            { listResult ->
                if (listResult.code == 0) {
                    listResult.data?.run {
                        val listRunningRankInfoNew = list
                        // pageId is read when the response arrives, so page 1 replaces the list
                        // and any later page is appended.
                        if (pageId == 1) {
                            touristHomeWorkListAdapter?.setNewData(listRunningRankInfoNew)
                            onRefreshOver()

                            // If the first page already holds the whole result, end load-more now
                            // so no second page is requested. Load-more is re-enabled first, since
                            // executeRefresh turned it off.
                            touristHomeWorkListAdapter?.setEnableLoadMore(true)
                            if (total <= PAGE_COUNT) {
                                touristHomeWorkListAdapter?.loadMoreEnd()
                            }
                        } else {
                            touristHomeWorkListAdapter?.addData(listRunningRankInfoNew)
                            // 调用notifyDataSetChanged()只刷新UI
                            touristHomeWorkListAdapter?.notifyDataSetChanged()

                            binding.swipe.isEnabled = true

                            // For example, with a page size of 10 and a total of 25, after page 2
                            // the adapter holds 20, which is less than 25, so more can load. Page
                            // 3 brings it to 25 and ends loading.
                            if (touristHomeWorkListAdapter!!.data.size < total) {
                                touristHomeWorkListAdapter!!.loadMoreComplete()
                            } else {
                                touristHomeWorkListAdapter!!.loadMoreEnd() //显示 已经全部加载完毕
                            }

                        }
                    }
                    // Reset only when the server returns code 0. Error codes and thrown errors
                    // leave mState unchanged.
                    mState = STATE_NONE
                } else {
                    APP.showToast(listResult.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            touristHomeWorkListAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            // Undoes the increment from executeLoadMore, because the page was
                            // never added.
                            pageId--
                            touristHomeWorkListAdapter?.loadMoreFail()
                        }
                    }
                }
            },
            { throwable ->
                APP.showToast("请求失败!")
                // Same recovery as for a nonzero result code, used when the request itself fails.
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        touristHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId--
                        touristHomeWorkListAdapter?.loadMoreFail()
                    }
                }
            })
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Sends the tapped task to TouristRunRecordActivity under the "homeWorkTask" key.
        val task = adapter?.getItem(position) as PublishHomeworkTask
        val intent = Intent(activity, TouristRunRecordActivity::class.java)
        intent.putExtra("homeWorkTask", task)
        startActivity(intent)
    }

    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        // An event with code 240 reloads the list from page 1.
        if (event?.eventCode == 240) {
            executeRefresh()
        }
    }
}
