/*
 * Shows one tab's paged list of student video tasks, filtered by the tab's task status.
 * Pull-to-refresh resets pageId to 1, and load-more increments it. Both go through refreshData,
 * which requests that page from VideoService on the IO scheduler and handles the reply on the main
 * thread. A first page replaces the list, and later pages are appended. A failed, rejected or
 * empty load-more reply steps pageId back and re-enables pull-to-refresh. Tapping a row opens
 * StudentSubVideoActivity for that task, and event 260 triggers a full refresh.
 */
package com.prividor.schoolrunning.ui.video

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.ui.adapter.StudentVideoListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StudentVideoListFragment: BaseRVFragment(),BaseQuickAdapter.OnItemClickListener {

    private var mStudentVideoListActivity: StudentVideoListActivity?=null

    private var mAdapter: StudentVideoListAdapter?=null
    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        if (mAdapter==null){
            mAdapter = StudentVideoListAdapter()
            // The listener is attached only when the adapter is first created, so repeated
            // getAdapter calls return the same wired instance.
            mAdapter!!.setOnItemClickListener(this)
        }
        return mAdapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        return mLayoutManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if this fragment is attached to any other activity.
        mStudentVideoListActivity = context as StudentVideoListActivity
    }

    private var tabState = 0

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        // requireArguments throws when the fragment was created without arguments, so the creator
        // must always put ARG_TAB_STATE. The value is sent as taskStatus.
        tabState = requireArguments().getInt(ARG_TAB_STATE)
    }

    private var pageId = 1

    override fun executeRefresh() {
        // Load-more is turned off while page 1 reloads and turned back on once the reply is
        // handled, so a load-more cannot overlap a refresh.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is disabled during a load-more and re-enabled in every reply branch for
        // pages after the first.
        getBinding().swipe.isEnabled = false
        pageId++
        refreshData()
    }

    /**
     * Created when the fragment is constructed, so it uses whatever base URL is stored at that
     * moment.
     */
    private val videoService = ServiceFactory.newService(VideoService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    private fun refreshData() {
        val requestTaskForm = RequestTaskForm()
        requestTaskForm.pageNo = pageId
        requestTaskForm.pageSize = PAGE_COUNT
        requestTaskForm.taskStatus = tabState

        val runTag = APP.getRunTagApi()

        videoService.getStudentVideoTaskList(runTag,requestTaskForm).
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(it.code == 0){

                    it.data?.let { result ->
                        val studentVideoTaskList = result.list
                        if (pageId == 1) {
                            mAdapter?.setNewData(studentVideoTaskList)
                            onRefreshOver()
                            // When the server total fits in one page, the list is marked as ended
                            // so no load-more fires.
                            if (result.total <= PAGE_COUNT) {
                                mAdapter?.loadMoreEnd()
                            }
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            mAdapter?.addData(studentVideoTaskList)
                            mAdapter?.notifyDataSetChanged()
                            getBinding().swipe?.isEnabled = true
                            // For example, with 20 rows loaded and total 25, load-more stays
                            // available; with total 20 it ends.
                            if (mAdapter!!.data.size < result.total) {
                                mAdapter!!.loadMoreComplete()
                            } else {
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    }
                    // A success code with no data is handled like a failure, but without a toast.
                    if (it.data == null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            getBinding().swipe?.isEnabled = true
                            // Stepping back makes the next load-more request the same page again.
                            pageId--
                            mAdapter?.loadMoreFail()
                        }
                    }
                    // The state resets only on a success code, not on the error branches.
                    mState = STATE_NONE

                }else{
                    APP.showToast(it.msg)
                    if (getBinding().swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            getBinding().swipe?.isEnabled = true
                            pageId--
                            mAdapter?.loadMoreFail()
                        }
                    }
                }

            }) {

                // Reached on network or parsing errors and uses the same rollback as a rejected
                // reply.
                APP.showToast("请求失败!")
                if (getBinding().swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        getBinding().swipe?.isEnabled = true
                        pageId--
                        mAdapter?.loadMoreFail()
                    }
                }
            }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val task = adapter?.getItem(position) as PublishVideoTask
        val intent = Intent(activity,StudentSubVideoActivity::class.java)
        // The task travels as an Intent extra, which requires PublishVideoTask to be Serializable
        // or Parcelable.
        intent.putExtra("homeWork", task)
        startActivity(intent)
    }

    override fun onXEventRecv(event: EdwinEvent<*>?) {
        super.onXEventRecv(event)
        // Any event with code 260 reloads this tab from page 1.
        if (event?.eventCode == 260) {
            executeRefresh()
        }
    }

    companion object {
        const val ARG_TAB_STATE = "arg_tab"

        /**
         * These values are what a tab passes as ARG_TAB_STATE and what is sent to the server as
         * taskStatus.
         */
        const val TAB_UNFINISHED = 1 // 待完成
        const val TAB_GOING  = 2// 进行中
        const val TAB_FINISHED  = 3// 已完成
    }
}
