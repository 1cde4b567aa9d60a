/*
 * Shows a student's test scores for one year in a refreshable list whose paging hooks come from
 * BaseRVFragment. The year comes from the ARG_TAB_STATE argument or from setCurrentTab.
 * executeRefresh and executeLoadMore reset or advance pageId and then call refreshData, which
 * queries TCService on the io scheduler and handles the reply on the main thread. Only a
 * first-page success replaces the rows, while every success with data fills the header and footer,
 * which stay invisible until then. All subscriptions share one CompositeDisposable, cleared in
 * onDestroyView so that late replies no longer reach the views.
 */
package com.prividor.tc.ui.student

import android.util.Log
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
import com.prividor.tc.adapter.ScoreListAdapter
import com.prividor.tc.bean.AnnualScore
import com.prividor.touristrunning.databinding.TcLayoutScoreListFooterBinding
import com.prividor.touristrunning.databinding.TcLayoutScoreListHeaderBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ScoreListFragment : BaseRVFragment() {
    private lateinit var bindingHeader: TcLayoutScoreListHeaderBinding
    private lateinit var bindingFooter: TcLayoutScoreListFooterBinding
    private var mYear: String = ""
    private var mAdapter: ScoreListAdapter? = null
    /**
     * The service and its base URL are resolved once, when the fragment is constructed.
     */
    private val tcService: TCService = ServiceFactory.newService(
        TCService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
    )
    /**
     * 0 marks a first-page load, and refreshData branches on it; the request itself does not send
     * pageId.
     */
    private var pageId = 0;
    private val disposables = CompositeDisposable()

    companion object {
        const val ARG_TAB_STATE = "arg_tab"
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Creates the adapter lazily and returns the same instance on every call, so the header,
     * footer and data all go to one adapter.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = ScoreListAdapter()
        }
        return mAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        return linearLayoutManager
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        // A missing argument turns into the string "null" rather than throwing, because toString
        // on a null String? returns "null".
        mYear = requireArguments().getString(ARG_TAB_STATE).toString()
        Log.d(TAG, "--------------------------initViewsAndEvents mYear = $mYear")
        initHeaderView()
        initFooterView()
    }

    fun getCurrentTab(): String {
        return mYear
    }

    fun setCurrentTab(year: String) {
        mYear = year
        executeRefresh()
    }

    private fun initHeaderView() {
        bindingHeader = TcLayoutScoreListHeaderBinding.inflate(layoutInflater)
        bindingHeader.root.visibility = View.INVISIBLE
        // If mAdapter is still null at this point, the safe call skips it and no header is added;
        // the footer below works the same way.
        mAdapter?.addHeaderView(bindingHeader.root)
    }

    private fun initFooterView() {
        bindingFooter = TcLayoutScoreListFooterBinding.inflate(layoutInflater)
        bindingFooter.root.visibility = View.INVISIBLE
        mAdapter?.addFooterView(bindingFooter.root)
    }

    private fun refreshHeaderAndFooter(annualScore: AnnualScore) {
        bindingHeader.root.visibility = View.VISIBLE
        bindingFooter.root.visibility = View.VISIBLE
        bindingHeader.tvTotal.text = annualScore.total
        bindingHeader.tvRank.text = annualScore.strRank
        bindingHeader.tvStudentName.text = SPUtil.getUserName()
        bindingHeader.tvStudentCode.text = SPUtil.getUserCode()
        bindingHeader.tvStudentGrade.text = SPUtil.getGradeClassName()
        bindingHeader.tvStudentStatus.text = annualScore.strTestState
        bindingFooter.tvTestAppraise.text = annualScore.appraise
        bindingFooter.tvTestSportSuggestion.text = annualScore.sportSuggestion
    }

    override fun executeRefresh() {
        // Load-more is switched off while the page resets, and the response handlers switch it
        // back on.
        mAdapter?.setEnableLoadMore(false)
        pageId = 0
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is disabled during a load-more and switched back on only in the failure
        // branches for pageId above 0.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        disposables.add(tcService.getScore2(SPUtil.getCSPlatformId(), SPUtil.getUserCode(), mYear)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<AnnualScore> ->
                if (result.code == 1) {
                    if (result.data != null) {
                        val scores = result.data!!.scores
                        // For later pages the rows are left as they are; only the header and
                        // footer are updated from the new data.
                        if (pageId == 0) {
                            mAdapter?.setNewData(scores)
                            onRefreshOver()
                            // loadMoreEnd marks the list as complete right after the first page,
                            // and enabling load-more afterwards keeps the footer state active.
                            mAdapter?.loadMoreEnd()
                            mAdapter?.setEnableLoadMore(true)
                        }
                        refreshHeaderAndFooter(result.data!!)
                    }
                    // The state resets here, and also when a first-page request fails.
                    mState = STATE_NONE;
                } else {
                    // A non-success code shows the server message in the empty-state view, and a
                    // first page also clears the rows.
                    binding.layEmpty.messageIcon.visibility = View.VISIBLE
                    binding.layEmpty.messageInfo.text = result.msg
                    if (binding.swipe != null) {
                        if (pageId == 0) {
                            mAdapter?.setNewData(ArrayList())
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.setEnabled(true)
                        }
                    }
                }
            }) { throwable: Throwable ->
                APP.showToast("请求失败!")
                // For a network or parsing error, the same recovery runs as for an error code, but
                // the existing rows are kept.
                if (binding.swipe != null) {
                    if (pageId == 0) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.setEnabled(true)
                    }
                }
            })
    }
}
