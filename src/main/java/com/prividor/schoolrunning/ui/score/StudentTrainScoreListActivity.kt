/*
 * Shows a paged, searchable list of student task records for one homework passed in through the
 * intent. executeRefresh and executeLoadMore set pageId and pass the search text to refreshData.
 * refreshData requests that page on an IO thread and applies the result on the main thread: page 1
 * replaces the list, and later pages append to it. While one kind of load runs, the other is
 * switched off, and each callback turns it back on.
 */
package com.prividor.schoolrunning.ui.score

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.ui.adapter.HomeWorkStudentListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVSearchActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StudentTrainScoreListActivity : BaseRVSearchActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * One-based page number shared by the load triggers and the request callbacks. A failed
     * load-more steps it back, so the next attempt asks for the same page.
     */
    private var pageId = 1

    private val homeWorkService: HomeWorkService = ServiceFactory.newService(
        HomeWorkService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )

    /**
     * Set in initViewsAndEvents from the "homeWork" extra, where the !! throws if the extra is
     * absent. refreshData reads its id and teacherId, so it must be set before any load.
     */
    private lateinit var homeWork: PublishHomeworkTask

    private var homeWorkStudentListAdapter: HomeWorkStudentListAdapter? = null

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        // Created once and then reused, so callers and callbacks all work on one adapter.
        if(homeWorkStudentListAdapter == null){
            homeWorkStudentListAdapter = HomeWorkStudentListAdapter()
            homeWorkStudentListAdapter?.setType(1)
            homeWorkStudentListAdapter?.setOnItemClickListener(this)
        }
        return homeWorkStudentListAdapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        return linearLayoutManager
    }

    override fun initViewsAndEvents() {

        homeWork = intent.getParcelableExtra("homeWork")!!

        binding.nvTitle.setTitle(homeWork.taskname, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this, StudentTrainScoreActivity::class.java)
        // Passes the clicked item on under the extra key this screen itself reads. Request code
        // 10007 is matched in onActivityResult.
        intent.putExtra("homeWork", adapter?.getItem(position) as PublishHomeworkTask)
        startActivityForResult(intent,10007)
    }

    override fun executeRefresh() {
        val keyword = binding.laySearch.etSearchLayoutSearch.text.toString()
        // Load-more stays off while page 1 is reloaded, so no append can run against the reset
        // pageId. The callbacks turn it back on.
        homeWorkStudentListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData(keyword)
    }

    override fun executeLoadMore() {
        val keyword = binding.laySearch.etSearchLayoutSearch.text.toString()
        // Pull-to-refresh stays off during a load-more, so a refresh cannot reset pageId
        // mid-request. Both callbacks turn it back on.
        binding.swipe.isEnabled = false
        pageId++
        refreshData(keyword)
    }

    @SuppressLint("CheckResult")
    private fun refreshData(key:String) {

        val taskForm = RequestTaskForm()
        taskForm.pageNo = pageId
        taskForm.pageSize = PAGE_COUNT
        taskForm.homeworkId = homeWork.id
        taskForm.teacherId = homeWork.teacherId
        taskForm.studentName = key

        val observable: Observable<Result<ResultListData<List<PublishHomeworkTask>>>> =
            homeWorkService.selectStudentTaskPageV3(APP.getRunTagApi(),taskForm)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A code of 0 counts as success. Any other code shows the server message and
                    // is then handled like a failed request.
                    if (it.code==0) {
                        val list = it.data.list
                        if (pageId == 1) {
                            homeWorkStudentListAdapter?.setNewData(list)
                            onRefreshOver()
                            // If the whole result fits on the first page, no further page is
                            // offered. For example, a total of 8 with a page size of 10 ends
                            // loading at once.
                            if (it.data.total <= PAGE_COUNT) {
                                homeWorkStudentListAdapter?.loadMoreEnd()
                            }
                            homeWorkStudentListAdapter?.setEnableLoadMore(true)
                        } else {
                            homeWorkStudentListAdapter?.addData(list)
                            homeWorkStudentListAdapter?.notifyDataSetChanged()
                            binding.swipe.isEnabled = true

                            // Compares the rows gathered so far with the server total: 20 loaded
                            // of 25 leaves load-more open, while 25 of 25 ends it.
                            if (homeWorkStudentListAdapter!!.data.size < it.data.total) {
                                homeWorkStudentListAdapter!!.loadMoreComplete()
                            } else {
                                homeWorkStudentListAdapter!!.loadMoreEnd()
                            }
                        }
                        mState = STATE_NONE
                    } else {
                        APP.showToast(it.msg)
                        if(binding.swipe!=null) {
                            if (pageId == 1) {
                                onRefreshOver()
                                homeWorkStudentListAdapter?.setEnableLoadMore(true)
                            } else {
                                // Steps back the page that failed, so a retry requests it again
                                // instead of skipping it.
                                pageId--
                                homeWorkStudentListAdapter?.loadMoreFail()
                                binding.swipe.isEnabled = true
                            }
                        }
                    }
                }, {
                    // Any error raised by the request stream takes the same rollback path as a
                    // non-zero code, but shows a fixed message.
                    if(binding.swipe!=null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            homeWorkStudentListAdapter?.setEnableLoadMore(true)
                        } else {
                            pageId--
                            homeWorkStudentListAdapter?.loadMoreFail()
                            binding.swipe.isEnabled = true
                        }
                    }
                    APP.showToast("请求失败!")
                }
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 详情页返回成功时刷新列表
        if(requestCode == 10007 && resultCode== RESULT_OK){
            executeRefresh()
        }
    }

}
