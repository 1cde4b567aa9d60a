/*
 * Lists the teacher's published video tasks one page at a time from the video service. The base
 * class drives pull-to-refresh and load-more through executeRefresh and executeLoadMore; both set
 * pageId and call refreshData, whose response either replaces or appends the adapter's rows.
 * Tapping a row opens the per-student list for that task. The delete button asks for confirmation,
 * calls deleteVideoTask, then reloads from page 1. The publish button opens PublishVideoActivity,
 * and a RESULT_OK return also reloads the list.
 */
package com.prividor.schoolrunning.ui.video

import android.content.DialogInterface
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.ui.adapter.TeacherVideoListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVDeleteActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *
 * 教师运动上传的课程视频
 */
class TeacherVideoListActivity : BaseRVDeleteActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Built lazily by getAdapter; refreshData and the delete flow reach the list only through this
     * reference.
     */
    private var mAdapter: TeacherVideoListAdapter? = null
    /**
     * Built once per activity against the base URL stored for the run module code; both the page
     * query and the delete call go through it.
     */
    private val videoService = ServiceFactory.newService(
        VideoService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )
    /**
     * One-based page number sent as pageNo. executeRefresh resets it to 1 and executeLoadMore
     * increments it before requesting. A failed load-more decrements it, so the next attempt asks
     * for the same page again.
     */
    private var pageId = 1
    override fun getAdapter(): BaseQuickAdapter<*, *>
        {
            // The null check makes repeated calls return the same adapter, so the click and delete
            // listeners are attached only once.
            if (mAdapter == null) {
                mAdapter = TeacherVideoListAdapter()
                mAdapter!!.onItemClickListener = this
                mAdapter?.setOnDeleteClickListener(object : TeacherVideoListAdapter.OnDeleteClickLister {
                    override fun onDeleteClick(view: View, position: Int, data: PublishVideoTask) {
                        // The dialog is created with false as its sixth argument. Only the
                        // positive button deletes, passing the task id as a string; the negative
                        // button does nothing.
                        DialogHelper.getConfirmDialog(
                            this@TeacherVideoListActivity,
                            "温馨提示",
                            "确定删除该任务！",
                            "确定",
                            "取消",
                            false,
                            DialogInterface.OnClickListener { _, _ -> deleteHomeWork(data.id.toString()) },
                            DialogInterface.OnClickListener { _, _ -> }
                        ).show()
                    }
                })
            }
            return mAdapter as TeacherVideoListAdapter
        }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this@TeacherVideoListActivity, TeacherVideoStudentListActivity::class.java)
        // The row item is cast to PublishVideoTask and sent as the "homeWork" extra, which
        // TeacherVideoStudentListActivity reads back as a Parcelable.
        val homeWork: PublishVideoTask = adapter?.getItem(position) as PublishVideoTask
        intent.putExtra("homeWork", homeWork)
        startActivity(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager
        {
            val manager = LinearLayoutManager(this)
            manager.orientation = LinearLayoutManager.VERTICAL
            return manager
        }

    override fun initViewsAndEvents() {
        binding.nvTitle.setTitle(getString(R.string.item_running_video), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // Request code 10001 must match the check in onActivityResult, so that a finished publish
        // reloads the list.
        binding.nvTitle.setRightBtn("发布计划", resources.getColor(R.color.white)
        ) { view: View? ->
            startActivityForResult(Intent(this@TeacherVideoListActivity, PublishVideoActivity::class.java), 10001)
        }
    }

    /**
     * Load-more is switched off while page 1 loads, so a scroll cannot start a second request at
     * the same time. Every page-1 outcome in refreshData switches it back on.
     */
    override fun executeRefresh() {
        if (mAdapter != null) {
            mAdapter!!.setEnableLoadMore(false)
        }
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Swipe refresh is off while the next page loads. Each load-more outcome re-enables it, so
        // a refresh and a load-more do not overlap.
        binding.swipe.setEnabled(false)
        pageId++
        refreshData()
    }

    /**
     * Shared by refresh and load-more. The branch taken on the response depends on pageId as it
     * stands when the response arrives.
     */
    private fun refreshData() {
        val pageForm = RequestTaskForm()
        pageForm.pageNo = pageId
        pageForm.pageSize = PAGE_COUNT
        videoService.getVideoTaskPageList(APP.getRunTagApi(), pageForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Result<ResultListData<List<PublishVideoTask>>> ->
                    if (result.code == 0) {
                        // When the code is 0 but there is no data, only a page-1 request is wound
                        // up, by ending the refresh and re-enabling load-more.
                        if (result.data != null) {
                            val lst: List<PublishVideoTask> = result.data.list
                            if (pageId == 1) { //下拉刷新
                                mAdapter?.setNewData(lst)
                                onRefreshOver()
                                // If the total fits in one page, load-more is marked as ended
                                // straight away. For example, a total of 8 with a page size of 10
                                // calls loadMoreEnd.
                                if (result.data.total <= PAGE_COUNT) {
                                    mAdapter?.loadMoreEnd()
                                }
                                mAdapter?.setEnableLoadMore(true)
                            } else {//加载更多
                                mAdapter?.addData(lst)
                                mAdapter?.notifyDataSetChanged()
                                binding.swipe.setEnabled(true)
                                // Compares the rows held with the server total. With a total of 25
                                // and a page size of 10, page 2 leaves 20 < 25, so
                                // loadMoreComplete allows another page. Page 3 brings the count to
                                // 25, so loadMoreEnd is called.
                                if (mAdapter!!.data.size < result.data.total) {
                                    mAdapter!!.loadMoreComplete()
                                } else {
                                    mAdapter!!.loadMoreEnd()
                                }
                            }
                        } else if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        }
                        // mState is reset to STATE_NONE only on the code-0 path.
                        mState = STATE_NONE
                    } else {
                        APP.showToast(result.msg)
                        if (binding.swipe != null) {
                            if (pageId == 1) {
                                onRefreshOver()
                                mAdapter?.setEnableLoadMore(true)
                            } else {
                                // Undoes the increment from executeLoadMore, so a retry requests
                                // the same page.
                                pageId--
                                mAdapter?.loadMoreFail()
                                binding.swipe.setEnabled(true)
                            }
                        }
                    }
                },
                { throwable: Throwable ->
                    APP.showToast("请求失败!")
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            pageId--
                            mAdapter?.loadMoreFail()
                            binding.swipe.setEnabled(true)
                        }
                    }
                })
    }

    private fun deleteHomeWork(id: String) {
        // The loading dialog is hidden in both the success and the error callbacks.
        showLoadingDlg()
        videoService.deleteVideoTask(APP.getRunTagApi(), id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Result<Any> ->
                    if (result.code == 0) {
                        // Closes the swiped row's menu, then reloads from page 1 instead of
                        // removing the row locally.
                        binding.rv.closeMenu()
                        executeRefresh()
                    } else {
                        APP.showToast("删除任务异常：" + result.msg + "\n状态码：" + result.code)
                    }
                    hideLoadingDlg()
                },
                { throwable: Throwable ->
                    hideLoadingDlg()
                    APP.showToast("删除任务失败!")
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a publish that returns RESULT_OK reloads the list; a cancelled publish leaves it as
        // it is.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            executeRefresh()
        }
    }

}
