/*
 * Shows a paged list of approval records for one task, fetched from the exemption-test service.
 * The base activity calls executeRefresh or executeLoadMore, and both set pageId and then call
 * refreshData. refreshData builds the request and, back on the main thread, either replaces the
 * list for page 1 or appends later pages, then updates the swipe and load-more states. pageId is
 * shared between these calls: load-more increments it before the request, and a failed load-more
 * decrements it again. Tapping a record's preview opens its reason image in a photo viewer.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestApplyForForm
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.ExemptionTestService
import com.prividor.schoolrunning.ui.PhotoWatchActivity
import com.prividor.schoolrunning.ui.adapter.RunApplyListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 跑步审批界面
 */
class RunningApprovalRecordActivity : BaseRVActivity() {
    /**
     * Created lazily by getAdapter and reused; the load-more path in refreshData dereferences it
     * with !!, so it must exist by then.
     */
    private var runApplyListAdapter:RunApplyListAdapter? = null

    /**
     * 1-based page sent as pageNo; 1 means a refresh that replaces the list, and higher values
     * append.
     */
    private var pageId:Int = 1

    /**
     * Bound to the base URL stored for the run module code.
     */
    private var exemptionTestService = ServiceFactory.newService(ExemptionTestService::class.java,SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    //任务信息
    private var homeWork: PublishHomeworkTask? = null


    override fun getAdapter(): BaseQuickAdapter<*, *> {
        run {
            if (runApplyListAdapter == null){
                runApplyListAdapter = RunApplyListAdapter()
                // Previews only when reasonUrl is non-empty, wrapping that single URL in a
                // one-item list that opens at index 0.
                runApplyListAdapter!!.setOnPreviewClickLister(object :RunApplyListAdapter.OnPreviewClickLister{
                    override fun onPreviewClick(view: View, position: Int, data: ApprovalInfo) {
                        //点击预览
                        if (data.reasonUrl.length>0){
                            var imageList: ArrayList<AddImagesInfo> = ArrayList()
                            imageList.add(AddImagesInfo(data.reasonUrl, ""))
                            PhotoWatchActivity.actionStart(this@RunningApprovalRecordActivity, imageList,0)
                        }
                    }
                })
            }
            return runApplyListAdapter!!
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        return mLayoutManager
    }

    override fun initViewsAndEvents() {
        // Its id becomes taskId in every request; if the extra is absent, taskId is sent as null.
        homeWork = intent.getParcelableExtra<PublishHomeworkTask>("homeWork")
        binding.nvTitle.setTitle(getString(R.string.run_no_test_approval_record), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
    }


    override fun executeRefresh() {
        // Load-more stays off while page 1 is in flight, so pageId cannot be changed underneath
        // it; every completion path turns it back on.
        runApplyListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh stays off during a load-more; every outcome for pages after 1 re-enables
        // it.
        binding.swipe.setEnabled(false)
        // Rolled back on any failure, so the next attempt asks for the same page again.
        pageId++
        refreshData()
    }

    private fun refreshData(){
        val requestApplyForForm = RequestApplyForForm()
        requestApplyForForm.pageNo = pageId
        requestApplyForForm.pageSize = (PAGE_COUNT)
        requestApplyForForm.taskId = (homeWork?.id)

        val observable =   exemptionTestService.getApplyPageList(APP.getRunTagApi(),requestApplyForForm)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ result: Result<ResultListData<List<ApprovalInfo>>> ->
            if (result.code == 0) {
                if (result.data != null){
                        var data = result.data.list
                        if(pageId == 1){
                            runApplyListAdapter?.setNewData(data)
                            onRefreshOver()
                            // When the total fits in one page, nothing is left to load and
                            // load-more ends at once.
                            if (result.data.total <=PAGE_COUNT) runApplyListAdapter?.loadMoreEnd()

                            runApplyListAdapter?.setEnableLoadMore(true)
                        }else{
                            runApplyListAdapter?.addData(data)
                            runApplyListAdapter?.notifyDataSetChanged()
                            binding.swipe.setEnabled(true)
                            // Compares the accumulated count with the server total: for example,
                            // with total 25, 20 loaded rows call loadMoreComplete, while 25 rows
                            // call loadMoreEnd.
                            if (runApplyListAdapter!!.data.size < result.data.total)
                                runApplyListAdapter!!.loadMoreComplete()
                            else
                                runApplyListAdapter!!.loadMoreEnd()
                        }
                } else if (pageId == 1) {
                    // A successful response with no data still ends the refresh, and the list is
                    // left unchanged.
                    onRefreshOver()
                    runApplyListAdapter?.setEnableLoadMore(true)
                } else {
                    binding.swipe.setEnabled(true)
                    pageId--
                    runApplyListAdapter?.loadMoreFail()
                }
                // mState is reset here and after a failed first page.
                mState = STATE_NONE
            } else {
                // A non-zero code shows the server message, then undoes the state the same way as
                // a network error.
                APP.showToast(result.msg)
                //结束刷新
                if (binding.swipe != null) {
                    if (pageId== 1) {
                        onRefreshOver()
                        runApplyListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.setEnabled(true)
                        pageId--
                        runApplyListAdapter?.loadMoreFail()
                    }
                }
            }
        }, { throwable: Throwable ->
            APP.showToast("请求失败!")
            //结束刷新
            if (binding.swipe != null) {
                // On a network error, page 1 only ends the refresh, while later pages step pageId
                // back and mark the load as failed.
                if (pageId== 1) {
                    onRefreshOver()
                    runApplyListAdapter?.setEnableLoadMore(true)
                } else {
                    binding.swipe.setEnabled(true)
                    pageId--
                    runApplyListAdapter?.loadMoreFail()
                }
            }
        })
    }


}
