/*
 * Shows a paged, searchable list of student task records for one homework, fetched from the run
 * module's homework service. The base search activity calls getAdapter and getLayoutManager to
 * build the list, and initViewsAndEvents to read the homework extra. It calls executeRefresh or
 * executeLoadMore to load pages, and both lead into refreshData. refreshData uses the shared
 * pageId to decide whether a response replaces the list or extends it. Refresh and load-more each
 * disable the other while running, and a failed load-more steps pageId back so a retry asks for
 * the same page.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.ui.adapter.HomeWorkStudentListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVSearchActivity
import com.prividor.schoolrunning.ui.studentTrain.RunningHomeWorkActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeWorkStudentListActivity : BaseRVSearchActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Set from the intent in initViewsAndEvents. refreshData reads its id and teacherId, so it
     * must be assigned before any page is requested.
     */
    private lateinit var homeWork: PublishHomeworkTask
    private var homeWorkStudentListAdapter: HomeWorkStudentListAdapter? = null
    private val homeWorkService = ServiceFactory.newService(
        HomeWorkService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )
    private var pageId = 1
    private val disposables = CompositeDisposable()

    /**
     * Creates the adapter on the first call and returns the same instance afterwards, so
     * setType(2) and the click listener are applied only once.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (homeWorkStudentListAdapter == null) {
            homeWorkStudentListAdapter = HomeWorkStudentListAdapter()
            homeWorkStudentListAdapter!!.setType(2)
            homeWorkStudentListAdapter!!.onItemClickListener = this
        }
        return homeWorkStudentListAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun initViewsAndEvents() {
        // The !! makes a missing homework extra throw here rather than later in refreshData.
        homeWork = intent.getParcelableExtra("homeWork")!!
        binding.nvTitle.setTitle(homeWork.taskname, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this, RunningHomeWorkActivity::class.java)
        // Forwards the tapped row under the same homeWork key that this screen was opened with.
        intent.putExtra("homeWork", adapter!!.getItem(position) as PublishHomeworkTask)
        startActivity(intent)
    }

    override fun executeRefresh() {
        val searchContent = binding.laySearch.etSearchLayoutSearch.text.toString()
        // Load-more stays off during a refresh and is switched back on by refreshData after both
        // success and failure, so a scroll cannot request page 2 while page 1 is still loading.
        homeWorkStudentListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData(searchContent)
    }

    override fun executeLoadMore() {
        val searchContent = binding.laySearch.etSearchLayoutSearch.text.toString()
        // Pull-to-refresh is blocked until this page arrives or fails, because a refresh would
        // reset pageId under the pending request.
        binding.swipe.setEnabled(false)
        pageId++
        refreshData(searchContent)
    }

    /**
     * Both callbacks branch on pageId, which still holds the requested page because the other
     * entry point is disabled while this request runs.
     */
    private fun refreshData(key: String) {
        val requestTaskForm = RequestTaskForm()
        requestTaskForm.pageNo = pageId
        requestTaskForm.pageSize = PAGE_COUNT
        requestTaskForm.homeworkId = homeWork.id
        requestTaskForm.teacherId = homeWork.teacherId
        requestTaskForm.studentName = key

        disposables.add(homeWorkService.selectStudentTaskPageV3(APP.getRunTagApi(), requestTaskForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.code == 0) {
                    val data = result.data.list
                    if (pageId == 1) {
                        homeWorkStudentListAdapter?.setNewData(data)
                        onRefreshOver()
                        // When the total fits in the first page there is nothing more to fetch, so
                        // load-more is marked ended before it is re-enabled.
                        if (result.data.total <= PAGE_COUNT) {
                            homeWorkStudentListAdapter?.loadMoreEnd()
                        }
                        homeWorkStudentListAdapter?.setEnableLoadMore(true)
                    } else {
                        homeWorkStudentListAdapter?.addData(data)
                        homeWorkStudentListAdapter?.notifyDataSetChanged()
                        binding.swipe.setEnabled(true)
                        // Compares the loaded row count with the server total. With a total of 25,
                        // having 20 rows after page 2 keeps paging, while 25 rows after page 3
                        // ends it.
                        if (homeWorkStudentListAdapter!!.data.size < result.data!!.total) {
                            homeWorkStudentListAdapter!!.loadMoreComplete()
                        } else {
                            homeWorkStudentListAdapter!!.loadMoreEnd()
                        }
                    }
                    mState = STATE_NONE
                } else {
                    APP.showToast(result.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            homeWorkStudentListAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.setEnabled(true)
                            // Steps back so that the next load-more requests this same page again.
                            pageId--
                            homeWorkStudentListAdapter?.loadMoreFail()
                        }
                    }
                }
            }) { throwable ->
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        homeWorkStudentListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.setEnabled(true)
                        pageId--
                        homeWorkStudentListAdapter?.loadMoreFail()
                    }
                }
                APP.showToast("请求失败!")
            })
    }

    override fun onDestroy() {
        // Clearing disposes pending requests, so their callbacks do not touch the binding after
        // the screen is destroyed.
        disposables.clear()
        super.onDestroy()
    }
}
