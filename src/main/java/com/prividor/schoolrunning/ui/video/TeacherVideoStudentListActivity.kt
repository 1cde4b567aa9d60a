/*
 * Shows the student submissions for one published video task, paged and filtered by the student
 * name typed in the search box. The task arrives as the "homeWork" Parcelable extra and is read in
 * initViewsAndEvents. refreshData needs that task's id for every request. Refresh and load-more
 * both read the current search text and call refreshData, with pageId either reset or incremented.
 * The response replaces the rows on page 1 and appends them otherwise. Tapping a row opens
 * StudentSubVideoActivity with that row's item.
 */
package com.prividor.schoolrunning.ui.video

import android.content.Intent
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.ui.adapter.TeacherVideoStudentListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVSearchActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 教师端 视频学生完成情况
 *
 */
class TeacherVideoStudentListActivity : BaseRVSearchActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * lateinit, so it is set in initViewsAndEvents. Reading it before then throws
     * UninitializedPropertyAccessException, and refreshData reads its id.
     */
    private lateinit var homeWork: PublishVideoTask
    private var teacherVideoStudentListAdapter: TeacherVideoStudentListAdapter? = null
    /**
     * One-based page number. It is reset to 1 on refresh, incremented before load-more, and
     * decremented when a load-more fails, so a retry asks for the same page.
     */
    private var pageId = 1
    override fun getAdapter(): BaseQuickAdapter<*, *>
        {
            // Created on the first call only, so the item click listener is attached once.
            if (teacherVideoStudentListAdapter == null) {
                teacherVideoStudentListAdapter = TeacherVideoStudentListAdapter()
                teacherVideoStudentListAdapter?.onItemClickListener = this
            }
            return teacherVideoStudentListAdapter as TeacherVideoStudentListAdapter
        }
    private val videoService = ServiceFactory.newService(
        VideoService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )

    override fun getLayoutManager(): RecyclerView.LayoutManager
        {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            return layoutManager
        }

    override fun initViewsAndEvents() {
        // The !! throws if the extra is absent, and the cast assumes the sender put a
        // PublishVideoTask.
        homeWork = intent.getParcelableExtra<Parcelable>("homeWork")!! as PublishVideoTask
        binding.nvTitle.setTitle(homeWork.videoPublishName, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // This local homeWork shadows the field, so the tapped row's item is sent, not the task
        // this screen shows.
        val homeWork = adapter?.getItem(position) as PublishVideoTask
        val intent = Intent(this@TeacherVideoStudentListActivity, StudentSubVideoActivity::class.java)
        intent.putExtra("homeWork", homeWork)
        startActivity(intent)
    }

    override fun executeRefresh() {
        // The search text is read on every refresh, so a new key restarts the list from page 1
        // with the new filter.
        val key = binding.laySearch.etSearchLayoutSearch.text.toString()
        if (teacherVideoStudentListAdapter != null) {
            teacherVideoStudentListAdapter!!.setEnableLoadMore(false)
        }
        pageId = 1
        refreshData(key)
    }

    override fun executeLoadMore() {
        // The key is read again here rather than kept from the last refresh, so the next page uses
        // whatever the box holds now.
        val key = binding.laySearch.etSearchLayoutSearch.text.toString()
        binding.swipe.setEnabled(false)
        pageId++
        refreshData(key)
    }

    private fun refreshData(key: String) {
        val requestTaskForm = RequestTaskForm()
        requestTaskForm.pageNo = pageId
        requestTaskForm.pageSize = PAGE_COUNT
        // Scopes the query to this task's id and filters it by student name.
        requestTaskForm.videoPublishId = homeWork.id
        requestTaskForm.studentName = key
        videoService.getStudentVideoTaskList(APP.getRunTagApi(), requestTaskForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Result<ResultListData<List<PublishVideoTask>>> ->
                    if (result.code == 0) {
                        val lst = result.data.list
                        if (pageId == 1) { //下拉刷新
                            teacherVideoStudentListAdapter?.setNewData(lst)
                            onRefreshOver()
                            // As on the task list, a total no larger than one page ends load-more
                            // at once. For example, 6 students with a page size of 10 calls
                            // loadMoreEnd.
                            if (result.data.total <= PAGE_COUNT) {
                                teacherVideoStudentListAdapter?.loadMoreEnd()
                            }
                            teacherVideoStudentListAdapter?.setEnableLoadMore(true)
                        } else { //加载更多
                            teacherVideoStudentListAdapter?.addData(lst)
                            teacherVideoStudentListAdapter?.notifyDataSetChanged()
                            binding.swipe.setEnabled(true)
                            // Rows held are compared with the server total. With a total of 15 and
                            // a page size of 10, page 2 brings the count to 15, so loadMoreEnd is
                            // called.
                            if (teacherVideoStudentListAdapter!!.data.size < result.data.total) {
                                teacherVideoStudentListAdapter!!.loadMoreComplete()
                            } else {
                                teacherVideoStudentListAdapter!!.loadMoreEnd()
                            }
                        }
                        mState = STATE_NONE
                    } else {
                        APP.showToast(result.msg)
                        if (binding.swipe != null) {
                            if (pageId == 1) {
                                onRefreshOver()
                                teacherVideoStudentListAdapter?.setEnableLoadMore(true)
                            } else {
                                binding.swipe.setEnabled(true)
                                // Undoes the increment made in executeLoadMore before the adapter
                                // shows the load failure.
                                pageId--
                                teacherVideoStudentListAdapter?.loadMoreFail()
                            }
                        }
                    }
                },
                { throwable: Throwable ->
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            teacherVideoStudentListAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.setEnabled(true)
                            pageId--
                            teacherVideoStudentListAdapter?.loadMoreFail()
                        }
                    }
                    // The error toast appears after the page and swipe state have been restored.
                    APP.showToast("请求失败!")
                })
    }
}
