/*
 * Shows a teacher's published running homework tasks one page at a time. From the list the teacher
 * can open a task's student list, edit it, delete it or view its QR code. The base activity calls
 * executeRefresh and executeLoadMore, and both set pageId and then call refreshData. refreshData
 * fetches a page on an IO thread and applies it to the adapter on the main thread. A refresh turns
 * load-more off and a load-more turns swipe off, and each response turns the other one back on. A
 * returned publish or edit and a successful delete both reload the list from page one.
 */
package com.prividor.schoolrunning.ui.teacharTrain

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.ui.adapter.TeacherHomeWorkListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVDeleteActivity
import com.prividor.schoolrunning.utils.SPUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TeacherHomeWorkListActivity : BaseRVDeleteActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Built once per activity, against the base URL that SPUtil stores for the run module code.
     */
    private val homeWorkService: HomeWorkService = ServiceFactory.newService(
        HomeWorkService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )
    private var teacherHomeWorkListAdapter: TeacherHomeWorkListAdapter? = null

    /**
     * Read from the "runType" extra, defaulting to 0. It is sent with every page request and
     * passed to PublishHomeWorkActivity.
     */
    private var mRunType:Int = 0


    /**
     * One-based page to request. It is incremented before a load-more and decremented again when
     * that load-more fails, so the next attempt asks for the same page.
     */
    private var pageId = 1

    /**
     * Creates the adapter and wires its listeners only on the first call; later calls return the
     * same instance. The non-null assertions in refreshData's load-more branch assume this has
     * already run.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (teacherHomeWorkListAdapter == null) {
            teacherHomeWorkListAdapter = TeacherHomeWorkListAdapter()
            teacherHomeWorkListAdapter!!.onItemClickListener = this
            teacherHomeWorkListAdapter?.setOnSlideClickLister(object : TeacherHomeWorkListAdapter.OnSlideClickLister{
                override fun onEditClick(
                    view: View,
                    position: Int,
                    data: PublishHomeworkTask
                ) {
                    // Closes the open swipe menu so the row is not left slid open on return.
                    binding.rv.closeMenu()
                    val intent = Intent(this@TeacherHomeWorkListActivity, PublishHomeWorkActivity::class.java)
                    intent.putExtra("runType", mRunType)
                    // editState 1 marks an edit of the task passed as "homeWork"; a new publish
                    // sends 0 and no task.
                    intent.putExtra("editState", 1)
                    intent.putExtra("homeWork", data)
                    // Uses REQUEST_PUBLISH so that onActivityResult reloads the list when the
                    // editor returns RESULT_OK.
                    startActivityForResult(intent, REQUEST_PUBLISH)
                }

                override fun onDeleteClick(
                    view: View,
                    position: Int,
                    data: PublishHomeworkTask
                ) {
                    // Only the positive button deletes, passing the task id as a string; the
                    // negative handler does nothing.
                    DialogHelper.getConfirmDialog(
                        this@TeacherHomeWorkListActivity,
                        "温馨提示",
                        "确定删除该任务！",
                        "确定",
                        "取消",
                        false,
                        { dialog, which -> deleteHomeWork(data.id.toString()) })
                    { dialog, which -> }.show()
                }

            })

            teacherHomeWorkListAdapter?.setOnQRCodeClickLister(object : TeacherHomeWorkListAdapter.OnQRCodeClickLister{
                override fun onQRCodeClick(
                    view: View,
                    position: Int,
                    data: PublishHomeworkTask
                ) {
                    val intent = Intent(this@TeacherHomeWorkListActivity, RunAreaQRCodeActivity::class.java)
                    intent.putExtra("homeWork", data)
                    startActivity(intent)
                }
            })
        }
        return teacherHomeWorkListAdapter!!
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val intent = Intent(this, HomeWorkStudentListActivity::class.java)
        // The unchecked cast assumes every adapter item is a PublishHomeworkTask; a null adapter
        // or item would make it throw.
        val homeWork = baseQuickAdapter?.getItem(position) as PublishHomeworkTask
        intent.putExtra("homeWork", homeWork)
        startActivity(intent)


    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }


    override fun initViewsAndEvents() {
        val title = intent.getStringExtra("title")
        mRunType = intent.getIntExtra("runType",0)
        binding.nvTitle.setTitle(
            title,
            resources.getColor(com.prividor.touristrunning.R.color.white)
        )
        binding.nvTitle.setBtBackImage(com.prividor.touristrunning.R.mipmap.icon_back_white)

        // Only user types 2 and 4 get the publish button.
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
            binding.nvTitle.setRightBtn(
                "发布计划",
                resources.getColor(com.prividor.touristrunning.R.color.white)
            ) { view ->
                //发布作业
                val intent = Intent(this, PublishHomeWorkActivity::class.java)
                intent.putExtra("runType", mRunType)
                intent.putExtra("editState", 0)
                startActivityForResult(intent, REQUEST_PUBLISH)
            }
        }
    }

    /**
     * Load-more is disabled so it cannot run while page one is reloading; it is re-enabled in
     * every page-one outcome branch.
     */
    override fun executeRefresh() {
        teacherHomeWorkListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is disabled while a later page loads, and each outcome of that load
        // turns it back on.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        val form = RequestTaskForm()
        form.pageNo = pageId
        form.pageSize = PAGE_COUNT
        form.runType = mRunType
        val token = APP.getRunTagApi()
        homeWorkService.selectTeacherTaskPage(token, form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<ResultListData<List<PublishHomeworkTask>>> ->
                if (result.code == 0) {
                    val pageInfo = result.data
                    if (pageInfo != null) {
                        val list = pageInfo.list
                        if (pageId == 1) {
                            teacherHomeWorkListAdapter?.setNewData(list)
                            onRefreshOver()

                            // If the whole result fits on one page, load-more is ended at once.
                            // For example, with a total of 8 and a page size of 10 there is
                            // nothing left to fetch.
                            if (pageInfo.total <= PAGE_COUNT) {
                                teacherHomeWorkListAdapter?.loadMoreEnd()
                            }
                            teacherHomeWorkListAdapter?.setEnableLoadMore(true)

                        } else {
                            teacherHomeWorkListAdapter?.addData(list)
                            teacherHomeWorkListAdapter?.notifyDataSetChanged()
                            binding.swipe.isEnabled = true

                            // Compares the rows held so far with the server total. With a page
                            // size of 10 and a total of 25, after page 2 there are 20 rows, fewer
                            // than 25, so loading continues; after page 3 there are 25 rows, so it
                            // ends.
                            if (teacherHomeWorkListAdapter!!.data.size < pageInfo.total) {
                                teacherHomeWorkListAdapter!!.loadMoreComplete()
                            } else {
                                teacherHomeWorkListAdapter!!.loadMoreEnd()
                            }

                        }
                    } else if (pageId == 1) {
                        // A successful response with no data on page one still ends the refresh
                        // spinner and keeps load-more available.
                        onRefreshOver()
                        teacherHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        // A missing page on load-more is treated as a failure, and the page number
                        // is rolled back.
                        pageId--
                        teacherHomeWorkListAdapter?.loadMoreFail()
                        binding.swipe.isEnabled = true
                    }
                    // Only reached on a code 0 response, after the data has been applied.
                    mState = STATE_NONE

                } else {
                    APP.showToast(result.msg)
                    // Stops before touching any views if the swipe view is gone.
                    if (binding.swipe == null) {
                        return@subscribe
                    }
                    if (pageId == 1) {
                        onRefreshOver()
                        teacherHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        pageId--
                        teacherHomeWorkListAdapter?.loadMoreFail()
                        binding.swipe.isEnabled = true
                    }
                }
            }) { throwable: Throwable? ->
                APP.showToast("请求失败!" )
                // Same cleanup as a non-zero result code: page one ends the refresh, and a later
                // page rolls back pageId and reports load-more failure.
                if (binding.swipe == null) {
                    return@subscribe
                }
                if (pageId == 1) {
                    onRefreshOver()
                    teacherHomeWorkListAdapter?.setEnableLoadMore(true)
                } else {
                    pageId--
                    teacherHomeWorkListAdapter?.loadMoreFail()
                    binding.swipe.isEnabled = true
                }
            }
    }

    private fun deleteHomeWork(id: String) {
        // The loading dialog is hidden on success, on a non-zero code and on an error.
        showLoadingDlg()
        val token = APP.getRunTagApi()
        homeWorkService.deleteHomeWork(token, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: Result<Any> ->
                if (result.code == 0) {

                    binding.rv.closeMenu()
                    // Reloads from page one so the deleted task disappears and the paging totals
                    // are recomputed.
                    executeRefresh()
                } else {
                    APP.showToast(
                        "删除任务异常：" + result.msg + "\n状态码：" + result.code
                    )
                }
                hideLoadingDlg()
            }) { throwable: Throwable? ->
                hideLoadingDlg()
                APP.showToast("删除任务失败!" )
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and cancelled results, leave the list unchanged.
        if (requestCode == REQUEST_PUBLISH && resultCode == Activity.RESULT_OK) {
            executeRefresh()
        }
    }

    companion object {
        /**
         * Identifies both the publish and the edit launches of PublishHomeWorkActivity.
         */
        private const val REQUEST_PUBLISH = 10001
    }
}
