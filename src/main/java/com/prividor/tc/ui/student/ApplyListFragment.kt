/*
 * Shows one tab of the user's applications as a paged RecyclerView list. Its tab index comes from
 * the fragment arguments. Index 0 loads plan applications; any other index loads exemption
 * applications and converts each one into a PlanApply, so one ApplyPlanListAdapter serves both
 * tabs. Pull-to-refresh and load-more from the base fragment both go through refreshData, which
 * uses pageId. Each response then updates the adapter's data and load-more state, or rolls pageId
 * back on failure. Tapping an item with attachments opens AttachmentFileActivity.
 */
package com.prividor.tc.ui.student

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.adapter.ApplyPlanListAdapter
import com.prividor.tc.bean.ExemptApply
import com.prividor.tc.bean.PageListResult
import com.prividor.tc.bean.PlanApply

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApplyListFragment : BaseRVFragment(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        const val ARG_TAB_STATE = "arg_tab"
        const val TAB_FULL = 0          //年度
        const val TAB_SINGLE = 1        //单项

    }

    private var mAdapter: ApplyPlanListAdapter? = null

    private var tabState = ""
    private var pageId = 1
    /**
     * Built once per fragment instance, with the base URL stored for the TC module code.
     */
    private val tcService = ServiceFactory.newService(
        TCService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
    )

    /**
     * Creates the adapter lazily the first time it is needed and registers this fragment as its
     * item click listener. Every later call returns that same instance, which mAdapter also refers
     * to.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = ApplyPlanListAdapter()
            mAdapter!!.onItemClickListener = this
        }
        return mAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        // The stored value must be a numeric string, because refreshData calls toInt() on it.
        tabState = requireArguments().getString(ARG_TAB_STATE).toString()
    }

    /**
     * Setting the tab always restarts the list from page 1 through executeRefresh.
     */
    var currentTab: String
        get() = tabState
        set(stat) {
            tabState = stat
            executeRefresh()
        }

    /**
     * Load-more is switched off while page 1 is requested. Each page-1 outcome below turns it back
     * on, so a refresh cannot overlap a load-more.
     */
    override fun executeRefresh() {
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    /**
     * Pull-to-refresh stays disabled until the response or error handler re-enables it, so a
     * refresh cannot reset pageId while a later page is in flight.
     */
    override fun executeLoadMore() {
        binding.swipe.isEnabled = false
        pageId += 1
        refreshData()
    }

    private fun refreshData() {
        // Tab 0 requests the plan list; every other index takes the exemption branch.
        if (tabState.toInt() == 0) {
            val observable = tcService.getFullPlanList(SPUtil.getUserCode(), SPUtil.getCSPlatformId()!!, pageId, PAGE_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable.subscribe({ result: Result<PageListResult<PlanApply>> ->
                if (result.code == 1) {
                    if (result.data != null) {
                        val list = result.data.list
                        if (pageId == 1) {
                            mAdapter?.setNewData(list)
                            onRefreshOver()
                            // The first page already holds everything when the total fits in one
                            // page. For example, with PAGE_COUNT 10 and a total of 7, load-more is
                            // marked ended at once; with a total of 25 it stays open for pages 2
                            // and 3.
                            if (result.data.page.total.toInt() <= PAGE_COUNT) {
                                mAdapter?.loadMoreEnd()
                            }
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            mAdapter?.addData(list)
                            mAdapter?.notifyDataSetChanged()
                            binding.swipe.isEnabled = true
                            // Compares the accumulated item count with the server total. With a
                            // total of 25 and pages of 10, page 2 leaves 20 < 25 and completes
                            // normally, while page 3 reaches 25 and ends load-more.
                            if (mAdapter!!.data.size < result.data.page.total.toInt()) {
                                mAdapter!!.loadMoreComplete()
                            } else {
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    } else if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        // Rolling pageId back makes the next load-more ask for the same page
                        // again.
                        pageId--
                        mAdapter?.loadMoreFail()
                    }
                    mState = STATE_NONE
                } else {
                    // A response code other than 1 counts as failure: the server message is shown
                    // and the paging state is restored the same way as for a missing page.
                    APP.showToast(result.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            pageId -= 1
                            mAdapter?.loadMoreFail()
                        }
                    }
                }
            }) {
                // Network or parsing errors restore paging state the same way as a rejected
                // response.
                APP.showToast("请求失败!")
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId -= 1
                        mAdapter?.loadMoreFail()
                    }
                }
            }
        } else {
            val observable = tcService.getNoTestNameList(SPUtil.getUserCode(), SPUtil.getCSPlatformId()!!, pageId, PAGE_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            observable.subscribe({ result: Result<PageListResult<ExemptApply>> ->
                if (result.code == 1) {
                    result.data?.let {
                        val list = it.list
                        // Map exemption applications onto plan items for the shared adapter
                        val arrayList: MutableList<PlanApply> = ArrayList()
                        for (apply in list) {
                            val app = PlanApply()
                            app.applyCode = apply.applyCode
                            app.createTime = apply.createTime
                            app.plan = apply.physicalItems
                            app.applyReason = apply.reasons
                            // Exemption items have no attachments, so "0" keeps onItemClick from
                            // ever opening the attachment screen for them.
                            app.applyType = 0
                            app.attachmentsNumber = "0"
                            // A null status maps to 0, "Y" to 1 and "N" to 2. Any other value
                            // leaves auditState as PlanApply initialised it.
                            if (apply.approveStatus == null) {
                                app.auditState = 0
                            } else if (apply.approveStatus == "Y") {
                                app.auditState = 1
                            } else if (apply.approveStatus == "N") {
                                app.auditState = 2
                            }
                            app.auditTime = apply.approveTime
                            app.auditDescription = apply.approveAdvice
                            arrayList.add(app)
                        }
                        if (pageId == 1) {
                            mAdapter?.setNewData(arrayList)
                            onRefreshOver()
                            if (it.page.total.toInt() <= PAGE_COUNT) {
                                mAdapter?.loadMoreEnd()
                            }
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            mAdapter?.addData(arrayList)
                            mAdapter?.notifyDataSetChanged()
                            binding.swipe.isEnabled = true
                            if (mAdapter!!.data.size < it.page.total.toInt()) {
                                mAdapter!!.loadMoreComplete()
                            } else {
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    }
                    // Runs only when the response carried no data, since the let block above
                    // handles the non-null case.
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

                    mState = STATE_NONE
                } else {
                    APP.showToast(result.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            pageId -= 1
                            mAdapter?.loadMoreFail()
                        }
                    }
                }
            })
            { _ ->
                APP.showToast("请求失败!")
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId -= 1
                        mAdapter?.loadMoreFail()
                    }
                }
            }
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Both tabs fill the adapter with PlanApply items, so the cast holds for either tab.
        // attachmentsNumber must parse as an integer, and only a count above zero opens the
        // attachment list for that applyCode.
        val apply = adapter?.getItem(position) as PlanApply
        if (apply.attachmentsNumber.toInt() > 0) {
            val intent = Intent(
                activity,
                AttachmentFileActivity::class.java
            )
            intent.putExtra("applyCode", apply.applyCode)
            startActivity(intent)
        }
    }

}
