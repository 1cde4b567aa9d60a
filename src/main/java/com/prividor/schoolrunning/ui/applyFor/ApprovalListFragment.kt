/*
 * Shows one tab of a paged list of applications, filtered by the status passed in the fragment
 * arguments. A pull-to-refresh resets pageId to 1, and a load-more increments it. Both then call
 * refreshData, which sends the page request on the IO scheduler and handles the response on the
 * main thread. If a load-more fails, pageId is decremented and the swipe gesture is turned back
 * on. Tapping a row opens ApprovalActivity for a result, and a RESULT_OK return reloads from page
 * 1.
 */
package com.prividor.schoolrunning.ui.applyFor

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.bean.RequestApplyForForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.ExemptionTestService
import com.prividor.schoolrunning.ui.adapter.ApprovalListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApprovalListFragment : BaseRVFragment(), BaseQuickAdapter.OnItemClickListener {
    private var approvalListAdapter: ApprovalListAdapter? = null
    private var tabState = 0
    /**
     * One-based page number shared by refresh, load-more and the response callbacks, which roll it
     * back on failure.
     */
    private var pageId = 1

    /**
     * The service is created when the fragment instance is constructed, using the base URL stored
     * for the run module.
     */
    private var exemptionTestService: ExemptionTestService = ServiceFactory
        .newService(
            ExemptionTestService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
        )

    /**
     * Creates the adapter lazily on first call and registers this fragment as its click listener,
     * so later calls return the same instance.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (approvalListAdapter == null) {
            approvalListAdapter = ApprovalListAdapter()
            approvalListAdapter!!.setOnItemClickListener(this)
        }
        return approvalListAdapter as ApprovalListAdapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        // Status filter for this tab, sent as applyForStatus; one of the TAB_ constants below.
        // Throws if the fragment was created without arguments.
        tabState = requireArguments().getInt(ARG_TAB_STATE)
    }

    override fun executeRefresh() {
        // Load-more is switched off during a refresh and switched back on in every page-1 outcome
        // of refreshData.
        approvalListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Swipe is disabled so a refresh can't reset pageId while a later page is loading. Each
        // non-first-page outcome re-enables it.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        val form = RequestApplyForForm()
        form.pageNo = pageId
        form.pageSize = PAGE_COUNT
        form.taskId = ""
        form.teacherId = SPUtil.getBindingId()
        // The tab's status filter decides which applications the server returns.
        form.applyForStatus = tabState

        var observable = exemptionTestService.getApplyPageList(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ result: Result<ResultListData<List<ApprovalInfo>>> ->
            if (result.code == 0) {
                if (result.data != null) {
                    val untreatedList = result.data!!.list
                    // The first page replaces the whole list rather than appending to it.
                    if (pageId == 1) {
                        approvalListAdapter?.setNewData(untreatedList)
                        onRefreshOver()

                        // When the total fits in one page (for example, a total equal to
                        // PAGE_COUNT), the footer is marked as ended straight away.
                        if (result.data!!.total <= PAGE_COUNT) approvalListAdapter?.loadMoreEnd()
                        approvalListAdapter?.setEnableLoadMore(true)
                    } else {
                        approvalListAdapter?.addData(untreatedList)
                        approvalListAdapter?.notifyDataSetChanged()
                        binding.swipe.isEnabled = true
                        // Decides whether another page exists. For example, with 20 rows loaded
                        // and a total of 25 there is more to load, while 25 of 25 ends loading.
                        if (approvalListAdapter!!.data.size < result.data!!.total) {
                            approvalListAdapter!!.loadMoreComplete()
                        } else {
                            approvalListAdapter!!.loadMoreEnd()
                        }
                    }
                } else if (pageId == 1) {
                    onRefreshOver()
                    approvalListAdapter?.setEnableLoadMore(true)
                } else {
                    binding.swipe.isEnabled = true
                    // Rolling back the page number makes the next load-more request the same page
                    // again.
                    pageId--
                    approvalListAdapter?.loadMoreFail()
                }
                // The state is reset only on a code 0 response, not in the server-error or failure
                // branches.
                mState = STATE_NONE
            } else {
                // A non-zero code shows the server message, then undoes the refresh or load-more
                // state in the same way as the failure callback.
                APP.showToast(result.msg)
                if (this.binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        approvalListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId--
                        approvalListAdapter?.loadMoreFail()
                    }
                }
            }
        },
            { throwable: Throwable ->
                APP.showToast("请求失败!")
                // Network or parsing failure: on page 1 the refresh is ended, otherwise the page
                // number is rolled back and the footer shows the load failure.
                if (this.binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        approvalListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId--
                        approvalListAdapter?.loadMoreFail()
                    }
                }
            })

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(activity, ApprovalActivity::class.java)
        val approvalInfo = adapter?.getItem(position) as ApprovalInfo
        intent.putExtra("approval", approvalInfo)
        // Request code 10005 must match the check in onActivityResult for the list to reload.
        startActivityForResult(intent, 10005)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result leaves the list unchanged.
        if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            executeRefresh()
        }
    }

    companion object {
        /**
         * Argument key read in initViewsAndEvents. The TAB_ values are the statuses sent as
         * applyForStatus.
         */
        const val ARG_TAB_STATE = "arg_tab"
        const val TAB_WAIT = 0
        const val TAB_PASS = 1
        const val TAB_REFUSE = 2
    }
}
