/*
 * Shows one status tab of the user's area appointment records as a paged list loaded from the
 * teaching service. The status comes from the fragment arguments in initViewsAndEvents or from
 * setCurrentTab, and it is parsed to an integer on every request. executeRefresh and
 * executeLoadMore each set pageId and the adapter's load-more state, then call refreshData. The
 * refreshData callback fills the adapter and restores the refresh and load-more controls on each
 * outcome. Pull-to-refresh and load-more are kept apart by turning each one off while the other is
 * in flight.
 */
package com.prividor.teaching.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TeachingService
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.teaching.adapter.AppointAreaAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppointAreaListFragment: BaseRVFragment() {
    companion object {
        /**
         * Bundle key for the status tab; its value is a string that holds one of the TAB_ numbers
         * below.
         */
        const val ARG_TAB_STATE = "arg_tab"

        /**
         * Status codes sent as the last argument of getAreaAppointPageList; they run from 1 to 4
         * in order, and MyAppointAreaActivity loops over that range to build one page per code.
         */
        const val TAB_PENDING = 1 //待审核
        const val TAB_PASS = 2 //通过
        const val TAB_REJECT = 3 //拒绝
        const val TAB_CANCEL = 4 //取消
    }

    /**
     * Built once in getAdapter and reused on later calls.
     */
    private var mAdapter: AppointAreaAdapter? = null

    private val teachingService = ServiceFactory.newService(TeachingService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_EDU_CODE))

    /**
     * Kept as text; refreshData parses it with Integer.parseInt on every request, so it must hold
     * one of the TAB_ numbers.
     */
    private var tabState: String = ""

    /**
     * Number of the page to request next, starting at 1; when it is 1, refreshData replaces the
     * list instead of appending to it.
     */
    private var pageId = 1

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = AppointAreaAdapter()
        }
        return mAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        return linearLayoutManager
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()

        // The value is the one MyAppointAreaActivity stores under the same key.
        tabState = requireArguments().getString(ARG_TAB_STATE).toString()
    }

    /**
     * Switches the list to another status and reloads it from page 1 at once.
     */
    fun setCurrentTab(stat: String) {
        tabState = stat
        executeRefresh()
    }

    fun getCurrentTab(): String {
        return tabState
    }

    override fun executeRefresh() {
        // Load-more stays off until the first page answers, so reaching the bottom of the list
        // cannot raise pageId during the refresh.
        mAdapter?.isEnableLoadMore = false
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is off while a further page loads, because a refresh would reset pageId
        // to 1 under the pending request; every callback path in refreshData turns it back on.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        // The request runs on the IO scheduler and the result arrives on the main thread, where
        // the adapter and views are changed.
        val observable = teachingService.getAreaAppointPageList(pageId, PAGE_COUNT, Integer.parseInt(tabState)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe( { result ->
            if (result.code == 0){
                result.data?.let {
                    val list = it.list
                    // First page: replace the data and end the refresh; if the total fits in one
                    // page, e.g. total 8 with a page size of 10, load-more is marked as ended at
                    // once.
                    if (pageId == 1) {
                        mAdapter?.setNewData(list)

                        onRefreshOver()
                        if (it.total <= PAGE_COUNT) {
                            mAdapter?.loadMoreEnd()
                        }
                        mAdapter?.isEnableLoadMore = true
                    } else {
                        mAdapter?.addData(list)
                        mAdapter?.notifyDataSetChanged()
                        binding.swipe.isEnabled = true
                        // Later pages offer more while the adapter holds fewer items than total;
                        // e.g. with total 25, a third page of 5 brings the count to 25 and the
                        // list is marked as ended.
                        if (mAdapter!!.getData().size < it.total) {
                            mAdapter!!.loadMoreComplete()
                        } else {
                            mAdapter!!.loadMoreEnd()
                        }
                    }
                }
                // A success code with no data ends the refresh on page 1; on later pages pageId
                // steps back, so the next load-more asks for the same page again.
                if (result.data == null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId--
                        mAdapter?.loadMoreFail()
                    }
                }

                // Only the success-code path resets mState; the error paths leave it as it was.
                mState = STATE_NONE

            } else {
                // Server error: show its message, then restore the controls and roll back pageId
                // as for missing data.
                APP.showToast(result.msg)
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.isEnableLoadMore = true
                    } else {
                        binding.swipe.isEnabled = true
                        pageId--
                        mAdapter?.loadMoreFail()
                    }
                }
            }

        }, {
            // Any error from the request stream gets the same recovery as a server error.
            APP.showToast("请求失败!")
            if (binding.swipe != null) {
                if (pageId == 1) {
                    onRefreshOver()
                    mAdapter?.isEnableLoadMore = true
                } else {
                    binding.swipe.isEnabled = true
                    pageId--
                    mAdapter?.loadMoreFail()
                }
            }
        })
    }
}
