/*
 * Shows pages of a student's homework tasks, filtered by task status, with pull-to-refresh and
 * paged load-more. executeRefresh and executeLoadMore set pageId and call refreshData. refreshData
 * builds a request from the stored binding id, the host activity's run type and this tab's status
 * list, then updates the adapter on the main thread. Tapping a task first offers to upload or
 * discard any pending check-in image records for it, then opens RunningHomeWorkActivity. An OK
 * result from that screen reloads page one.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.service.TaskWorkServer
import com.prividor.schoolrunning.ui.adapter.StudentHomeWorkListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.ui.teacharTrain.RunAreaQRCodeActivity
import com.prividor.schoolrunning.utils.NetWorkUtil
import com.prividor.schoolrunning.utils.SPUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StudentHomeWorkListFragment : BaseRVFragment(), BaseQuickAdapter.OnItemClickListener {

    /**
     * The 1-based page to request. When a later page fails it is stepped back, so the next
     * load-more retries the same page.
     */
    private var pageId = 1// current page number
    private val homeWorkService = ServiceFactory.newService(
        HomeWorkService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
    )

    private var studentHomeWorkListAdapter: StudentHomeWorkListAdapter? = null
    /**
     * Set in onAttach. refreshData reads the run type from it, and onItemClick reads the upload
     * DAO from it.
     */
    private lateinit var mStudentHomeWorkListActivity: StudentHomeWorkListActivity

    //Tab's current state
    private var tabState = TAB_UNFINISHED

    companion object {
        const val ARG_TAB_STATE = "arg_tab" // argument : Fragment current state
        const val TAB_UNFINISHED = 0 //未完成
        const val TAB_FINISHED = 2 //已完成
        const val TAB_DELAY = 3//逾期未完成
        const val TAB_NO_TEST = 4// 无测试

        const val TAB_ALL = -1//全部
    }

    /**
     * Creates the adapter once and then reuses it. The QR code click opens RunAreaQRCodeActivity
     * with the tapped task under the "homeWork" extra.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (studentHomeWorkListAdapter == null) {
            studentHomeWorkListAdapter = StudentHomeWorkListAdapter()
            studentHomeWorkListAdapter!!.onItemClickListener = this
            studentHomeWorkListAdapter!!.setOnQRCodeClickLister(object : StudentHomeWorkListAdapter.OnQRCodeClickLister {

                override fun onQRCodeClick(view: View, position: Int, data: PublishHomeworkTask) {
                    val intent = Intent(activity, RunAreaQRCodeActivity::class.java)
                    intent.putExtra("homeWork", data)
                    startActivity(intent)
                }
            })
        }
        return studentHomeWorkListAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        return linearLayoutManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to any other activity, so only
        // StudentHomeWorkListActivity can host it.
        mStudentHomeWorkListActivity = context as StudentHomeWorkListActivity
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        // requireArguments throws if the fragment was created without arguments.
        tabState = requireArguments().getInt(ARG_TAB_STATE)
    }

    override fun executeRefresh() {
        // Load-more is switched off while page one reloads. The success and failure handlers
        // switch it back on.
        studentHomeWorkListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Swipe refresh is blocked during a load-more, so a refresh cannot reset pageId
        // mid-request. Each result handler for a later page enables it again.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {

        //get task
        val requestData = RequestTaskForm()
        requestData.studentId = SPUtil.getBindingId()
        requestData.runType = mStudentHomeWorkListActivity.mRunType
        requestData.pageNo = pageId
        requestData.pageSize = PAGE_COUNT
        // Maps the tab to the status codes sent to the server. TAB_ALL sends an empty list, and
        // TAB_UNFINISHED sends 0, 1 and 6. Any other tab state, including TAB_NO_TEST, falls
        // through to 4 and 5.
        requestData.taskStatusIn =
            when (tabState) {
                TAB_ALL -> emptyList()
                TAB_UNFINISHED -> listOf(0, 1, 6)
                TAB_FINISHED -> listOf(2)
                TAB_DELAY -> listOf(3)
                else -> listOf(4, 5)
            }.toMutableList()

        val runTagApi = APP.getRunTagApi()
        // The request runs on the IO scheduler, and both handlers run on the main thread, where
        // the adapter and swipe view are changed.
        homeWorkService.selectStudentTaskPageV2(runTagApi, requestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { homeWorkList ->
                    if (homeWorkList.code == 0) {
                        val homeWorkBean = homeWorkList.data
                        if (homeWorkBean != null) {
                            val list = homeWorkBean.list
                            // Page one replaces the list. If the total fits in one page,
                            // loadMoreEnd marks that nothing follows, before load-more is
                            // re-enabled.
                            if (pageId == 1) {
                                studentHomeWorkListAdapter?.setNewData(list)
                                onRefreshOver()
                                if (homeWorkBean.total <= PAGE_COUNT) {
                                    studentHomeWorkListAdapter?.loadMoreEnd()
                                }
                                studentHomeWorkListAdapter?.setEnableLoadMore(true)
                            } else {
                                studentHomeWorkListAdapter?.addData(list)
                                studentHomeWorkListAdapter?.notifyDataSetChanged()
                                binding.swipe.isEnabled = true
                                // Take a page size of 10 and 25 tasks. After page 2 the adapter
                                // holds 20, which is below 25, so loading continues. After page 3
                                // it holds 25, and loading ends.
                                if (studentHomeWorkListAdapter!!.data.size < homeWorkBean.total) {
                                    studentHomeWorkListAdapter!!.loadMoreComplete()
                                } else {
                                    studentHomeWorkListAdapter!!.loadMoreEnd()
                                }
                            }
                        } else if (pageId == 1) {
                            onRefreshOver()
                            studentHomeWorkListAdapter?.setEnableLoadMore(true)
                        } else {
                            pageId--
                            studentHomeWorkListAdapter?.loadMoreFail()
                            binding.swipe.isEnabled = true
                        }
                        // mState is reset here and after a failed first page.
                        mState = STATE_NONE
                    } else {
                        // With a non-zero code the server message is shown. The same page-one or
                        // later-page recovery as for a network failure then follows.
                        APP.showToast(homeWorkList.msg)
                        if (binding.swipe != null) {
                            if (pageId == 1) {
                                onRefreshOver()
                                studentHomeWorkListAdapter?.setEnableLoadMore(true)
                            } else {
                                pageId--
                                studentHomeWorkListAdapter?.loadMoreFail()
                                binding.swipe.isEnabled = true
                            }
                        }
                    }
                },
                Consumer { throwable ->
                    APP.showToast("请求失败!")
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            studentHomeWorkListAdapter?.setEnableLoadMore(true)
                        } else {
                            pageId--
                            studentHomeWorkListAdapter?.loadMoreFail()
                            binding.swipe.isEnabled = true
                        }
                    }
                })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val homeWork = adapter!!.getItem(position) as PublishHomeworkTask
        val userType = SPUtil.getUserType()
        // Only user type 1 opens a task. For any other type the tap does nothing.
        if (userType == 1) {//学生
            //检测未上传的数据
            var uploadedNo: List<*>? = null
            val taskId = homeWork.id
            // If the task has no id, the pending-upload check is skipped and the task opens
            // directly.
            if (taskId != null) {
                val studentId = SPUtil.getBindingId()
                uploadedNo =
                    mStudentHomeWorkListActivity.uploadFileInfoDao.getNeedUploadFileInfoListBy(taskId, studentId)
            }
            // Pending records for this task and student bring up a confirm dialog. The first
            // button uploads and the second discards.
            if (uploadedNo != null && uploadedNo.isNotEmpty()) {
                Log.i("lhx", "未上传打卡图片记录" + uploadedNo.size + "条")
                DialogHelper.getConfirmDialog(
                    activity, "温馨提示", "您有未上传打卡图片记录" + uploadedNo.size + "条，是否需要上传？", "需要", "放弃", false,
                    { _: DialogInterface?, _: Int ->
                        if (NetWorkUtil.isNetworkOnline(activity)) {
                            //上传所有未上传的文件
                            TaskWorkServer.startService(
                                activity,
                                "ACTION_UPLOAD_FILE_INFO",
                                SPUtil.getBindingId())
                            // The upload service gets only the student id, not the task. The task
                            // opens without waiting for the upload to finish.
                            toRunningHomeWorkActivity(homeWork)
                        } else {
                            // When offline, nothing is uploaded or opened. The records stay
                            // pending, so the dialog appears again on the next tap.
                            APP.showToast("网络错误！")
                        }
                    }, { _: DialogInterface?, _: Int ->
                        mStudentHomeWorkListActivity.uploadFileInfoDao
                            .deleteBy(homeWork.id!!, SPUtil.getBindingId())
                        // Discarding deletes this task's pending records for the student before
                        // opening it, so the prompt does not come back for them.
                        toRunningHomeWorkActivity(homeWork)
                    }).show()
            } else {
                toRunningHomeWorkActivity(homeWork)
            }
        }
    }


    private fun toRunningHomeWorkActivity(homeWork: PublishHomeworkTask) {
        val intent = Intent(activity, RunningHomeWorkActivity::class.java)
        intent.putExtra("homeWork", homeWork)
        // Request code 10004 links the result back to onActivityResult below.
        startActivityForResult(intent, 10004)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 10004 reloads the list from page one.
        if(requestCode == 10004 && resultCode == Activity.RESULT_OK){
            executeRefresh()
        }
    }
}
