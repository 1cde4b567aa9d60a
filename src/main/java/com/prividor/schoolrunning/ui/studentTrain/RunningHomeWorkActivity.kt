/*
 * Shows one running homework task passed in by intent, with a header of its targets, status and
 * completion, and a paged list of the student's run records for that task. BaseRVActivity drives
 * the list: executeRefresh sets pageId to 1 and executeLoadMore increments it, and both call
 * refreshData, whose subscriber either replaces or appends the adapter's data and then restores
 * the swipe and load-more state. pageId is the shared state between these calls, and it is rolled
 * back when a later page fails. For userType 1 the screen also offers an exemption request, and a
 * successful return from that screen marks the task as status 5 locally and reports RESULT_OK to
 * the caller.
 */
package com.prividor.schoolrunning.ui.studentTrain

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestRecordForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.ui.adapter.HomeWorkRecordAdapter
import com.prividor.schoolrunning.ui.applyFor.ExemptionTestActivity
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The activity is its own item click listener, so adapter clicks come back to onItemClick here.
 */
class RunningHomeWorkActivity : BaseRVActivity(), BaseQuickAdapter.OnItemClickListener {
    private var homeWork: PublishHomeworkTask? = null
    private var runningHomeWorkListAdapter: HomeWorkRecordAdapter? = null


    /**
     * The service is built once per activity, from the base URL that SPUtil stores for
     * MODULE_RUN_CODE.
     */
    private var runningRecordService: RunningRecordService = ServiceFactory.newService(RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    /**
     * This is the 1-based page number sent as pageNo. It is incremented before a load-more request
     * and decremented again when that page fails, so the next attempt asks for the same page.
     */
    private var pageId = 1
    /**
     * Only the latest subscription is kept here, and onDestroy disposes it.
     */
    private var pageDisposable: Disposable? = null

    /**
     * The adapter is created once and reused. initViewsAndEvents dereferences the field with !!,
     * so it assumes this method has already run by then.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (runningHomeWorkListAdapter == null) {
            runningHomeWorkListAdapter = HomeWorkRecordAdapter()
            runningHomeWorkListAdapter!!.onItemClickListener = this
        }
        return runningHomeWorkListAdapter!!
    }

    /**
     * The clicked row is passed as the "record" extra to RunDetailActivity.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this, RunDetailActivity::class.java)
        intent.putExtra("record", adapter?.getItem(position) as RunningRecordInfo)
        startActivity(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }
    override fun initViewsAndEvents() {
        // If the extra is missing, homeWork stays null and the reads below fall through their safe
        // calls.
        this.homeWork = intent.getParcelableExtra("homeWork")
        binding.nvTitle.setTitle(homeWork?.taskname, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        val userType = SPUtil.getUserType()
        // Only userType 1 sees the exemption row. When homeWork is null or its status is not
        // listed below, the button keeps the visibility the layout gave it.
        if (userType == 1) {
            binding.llNoTest.visibility = View.VISIBLE
            // Hide the exemption button for statuses 2, 4, 5 and 6
            when {
                this.homeWork != null && this.homeWork!!.taskStatus == 2 -> {
                    binding.btnNoTestApproval.visibility = View.GONE
                    binding.viewLine.visibility = View.GONE
                }
                this.homeWork != null && this.homeWork!!.taskStatus == 4 -> {
                    binding.btnNoTestApproval.visibility = View.GONE
                    binding.viewLine.visibility = View.GONE
                }
                this.homeWork != null && this.homeWork!!.taskStatus == 5 -> { //免测审核中
                    binding.btnNoTestApproval.visibility = View.GONE
                    binding.viewLine.visibility = View.GONE
                }
                this.homeWork != null && this.homeWork!!.taskStatus == 6 ->  {
                    binding.btnNoTestApproval.visibility = View.GONE
                    binding.viewLine.visibility = View.GONE
                }
            }
            binding.btnNoTestApproval.setOnClickListener {
                val intent = Intent(this, ExemptionTestActivity::class.java)
                intent.putExtra("homeWork", this.homeWork)
                // Request code 10004 is the one matched in onActivityResult.
                startActivityForResult(intent, 10004)
            }
            binding.btnApprovalRecord.setOnClickListener {
                val intent = Intent(this, RunningApprovalRecordActivity::class.java)
                intent.putExtra("homeWork", this.homeWork)
                startActivity(intent)
            }

        }

        // The task's speed bounds are handed to the adapter as max first, then min.
        homeWork?.let { this.runningHomeWorkListAdapter!!.setTargetSpeed(it.maxSpeed, it.minSpeed) }
        binding.llHeader.visibility = View.VISIBLE

        initHeaderView()
    }

    private fun initHeaderView() {
        // Both a null value and the literal text "null" count as no upload time and show an empty
        // field.
        binding.tvFinishTime.text = if (this.homeWork?.lastUploadTime != null && this.homeWork?.lastUploadTime != "null")  this.homeWork?.lastUploadTime else ""
        binding.tvHomeWorkState.text = this.homeWork?.taskStatusStr
        // Statuses 1 and 5 share the green colour, and any other value, including a null task,
        // gets shallowGrey.
        when (this.homeWork?.taskStatus) {
            1 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.green_19CE20))
            2 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.blue))
            3 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.black))
            4 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.red_F44336))
            5 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.green_19CE20))
            6 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.red))
            else -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.shallowGrey))
        }

        // gamesType 1 shows distance and time targets. Any other value, including null, hides them
        // and shows the running area and punch type instead, so a punchTypeStr of "A" with a
        // checkInMethodStr of "B" renders as "A(B)".
        if (this.homeWork?.gamesType == 1) {
            binding.tvTargetDistance.text = "${this.homeWork?.taskDistance}m"
            binding.tvTargetTime.text = "${this.homeWork?.taskTime}s"
        } else {
            binding.llRunningArea.visibility = View.VISIBLE
            binding.llTarget.visibility = View.GONE
            binding.tvRunningArea.text = this.homeWork?.runningAreaName
            binding.tvPunchType.text = "${this.homeWork?.punchTypeStr}(${this.homeWork?.checkInMethodStr})"
        }

        binding.tvTargetMaxSpeed.text = "${this.homeWork?.maxSpeed}m/s"
        binding.tvTargetMinSpeed.text = "${this.homeWork?.minSpeed}m/s"

        binding.tvCompleteDistance.text = "${this.homeWork?.completeDistance}m"
        binding.tvCompleteTime.text = "${this.homeWork?.completeTime}s"
    }

    /**
     * Load-more is switched off while page 1 reloads so the two requests don't race on pageId. The
     * refreshData callbacks switch it back on.
     */
    override fun executeRefresh() {
        this.runningHomeWorkListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    /**
     * Pull-to-refresh is disabled so a refresh cannot reset pageId in the middle of a load-more.
     * Every later-page path in refreshData re-enables it.
     */
    override fun executeLoadMore() {
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        // 获取分页数据
        val requestRecordForm = RequestRecordForm()
        requestRecordForm.studentId = this.homeWork?.studentId
        requestRecordForm.taskId = this.homeWork?.id
        requestRecordForm.pageNo = pageId
        requestRecordForm.pageSize = PAGE_COUNT
        // The token from APP is sent as the first argument of the page request.
        val token = APP.getRunTagApi()
        // The request runs on the io scheduler and its results arrive on the main thread, because
        // the callbacks touch views.
        val observable = runningRecordService.getRunRecordPage(token, requestRecordForm).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )
        pageDisposable = observable.subscribe(
            Consumer<Result<ResultListData<List<RunningRecordInfo>>>> {
                if (it.code == 0) {
                    if (it.data != null) {
                        val list = it.data!!.list
                        // The first page replaces the list. When the server total fits in one
                        // page, for example 8 records with a page size of 10, loadMoreEnd stops
                        // further paging straight away.
                        if (pageId == 1) {
                            runningHomeWorkListAdapter?.setNewData(list)
                            onRefreshOver()
                            if (it.data!!.total <= PAGE_COUNT) {
                                runningHomeWorkListAdapter?.loadMoreEnd()
                            }
                            runningHomeWorkListAdapter?.setEnableLoadMore(true)
                        } else {
                            runningHomeWorkListAdapter?.addData(list)
                            runningHomeWorkListAdapter?.notifyDataSetChanged()
                            binding.swipe.isEnabled = true
                            // The loaded count is compared with the server's total. With 20 of 25
                            // loaded, loadMoreComplete allows another page, and with 25 of 25
                            // loaded, loadMoreEnd stops paging.
                            if (runningHomeWorkListAdapter!!.data.size < it.data!!.total) {
                                runningHomeWorkListAdapter!!.loadMoreComplete()
                            } else {
                                runningHomeWorkListAdapter!!.loadMoreEnd()
                            }
                        }

                    } else if (pageId == 1) {
                        onRefreshOver()
                        runningHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        runningHomeWorkListAdapter?.loadMoreFail()
                        pageId--
                    }
                    // The screen state is reset here and after a failed first page.
                    mState = STATE_NONE
                } else {
                    // A non-zero code shows the server's message and then recovers the same way as
                    // the error path below.
                    APP.showToast(it.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            runningHomeWorkListAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            runningHomeWorkListAdapter?.loadMoreFail()
                            pageId--
                        }
                    }
                }
            },
            Consumer<Throwable> {
                // Any thrown error, such as a network or parsing failure, shows a fixed toast and
                // undoes the paging state in the same way as a non-zero code.
                APP.showToast("请求失败!")
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        runningHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        runningHomeWorkListAdapter?.loadMoreFail()
                        pageId--
                    }
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the exemption screen gets here. The header is updated in
        // place to status 5 instead of being reloaded, and setResult tells the opening screen that
        // the task changed.
        if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
            binding.btnNoTestApproval.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            homeWork?.taskStatus = 5
            binding.tvHomeWorkState.text = "申请免测中"
            binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.green_19CE20))
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onDestroy() {
        // Disposing stops a pending response from touching views after the activity is destroyed,
        // but only for the most recent request.
        pageDisposable?.dispose()
        super.onDestroy()
    }
}
