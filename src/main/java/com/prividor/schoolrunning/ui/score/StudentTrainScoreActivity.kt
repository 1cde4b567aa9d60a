/*
 * Shows one student's run records for a homework task received in the "homeWork" Intent extra,
 * under a header that summarises the task's targets and completion, and lets user types 2 and 4
 * submit a score. initViewsAndEvents reads the task, sets up the title bar and header, and gives
 * the adapter the task's speed range. The base class's refresh and load-more hooks call
 * refreshData, which pages through records using the shared pageId and restores the swipe and
 * load-more states after each outcome. Tapping a record opens RunDetailActivity. A chosen score is
 * posted by studentScore, which closes the screen with RESULT_OK on success.
 */
package com.prividor.schoolrunning.ui.score

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestRecordForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.bean.StudentScoreForm
import com.prividor.schoolrunning.dialog.ChooseScoreDialog
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.HomeWorkService
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.ui.adapter.HomeWorkRecordAdapter
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.ui.studentTrain.RunDetailActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Purpose: 学生跑步训练评分列表
 */
class StudentTrainScoreActivity : BaseRVActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Task read from the launching Intent. If the extra is missing it stays null, so header text
     * and request ids come out null.
     */
    private var homeWork: PublishHomeworkTask? = null
    /**
     * Created lazily by getAdapter, with this activity attached as its item click listener.
     */
    private var runningHomeWorkListAdapter: HomeWorkRecordAdapter? = null
    /**
     * Both services are built when the activity is constructed, against the same base URL for
     * MODULE_RUN_CODE.
     */
    private val runningRecordService: RunningRecordService =
        ServiceFactory.newService(
            RunningRecordService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
        )
    private val homeWorkService: HomeWorkService =
        ServiceFactory.newService(
            HomeWorkService::class.java,
            SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)
        )
    /**
     * 1-based page index. A refresh resets it to 1 and load-more increments it before requesting.
     * A failed load-more decrements it, so the next attempt asks for the same page again.
     */
    private var pageId = 1

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        // Builds the adapter only once, so repeated calls return the same instance with the
        // listener attached a single time.
        if (runningHomeWorkListAdapter == null) {
            runningHomeWorkListAdapter = HomeWorkRecordAdapter()
            runningHomeWorkListAdapter!!.onItemClickListener = this
        }
        return runningHomeWorkListAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this, RunDetailActivity::class.java)
        // The cast assumes every list item is a RunningRecordInfo. It is handed to the detail
        // screen under the "record" key.
        intent.putExtra("record", adapter?.getItem(position) as RunningRecordInfo)
        startActivity(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        return linearLayoutManager
    }

    override fun initViewsAndEvents() {

        homeWork = intent.getParcelableExtra("homeWork")
        binding.nvTitle.setTitle(homeWork?.taskname, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // The 评分 button is added only for user types 2 and 4. Other users can only browse the
        // records.
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
            binding.nvTitle.setRightBtn(
                "评分", resources.getColor(R.color.white)
            ) { showChooseScoreDialog() }
        }
        // Skipped when no task was passed, leaving the adapter without a speed range.
        homeWork?.let {

            runningHomeWorkListAdapter!!.setTargetSpeed(it.maxSpeed, it.minSpeed)
        }
        binding.llHeader.visibility = View.VISIBLE
        initHeaderView()
    }

    private fun initHeaderView() {

        // Shows empty text when lastUploadTime is null or the literal string "null".
        binding.tvFinishTime.text = if (homeWork?.lastUploadTime == null || homeWork?.lastUploadTime == "null") "" else homeWork?.lastUploadTime
        binding.tvHomeWorkState.text = homeWork?.taskStatusStr
        // The status colour follows taskStatus codes 1 to 6. A null task or any other code falls
        // through to shallowGrey.
        when (homeWork?.taskStatus) {
            1 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.green_19CE20))
            2 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.blue))
            3 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.black))
            4 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.red_F44336))
            5 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.green_19CE20))
            6 -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.red))
            else -> binding.tvHomeWorkState.setTextColor(resources.getColor(R.color.shallowGrey))
        }

        if (homeWork?.gamesType == 1) //定时定距离
        {
            // Units are appended to the raw values without formatting, so taskDistance 400 and
            // taskTime 120 show as 400m and 120s.
            binding.tvTargetDistance.text = "${homeWork?.taskDistance}m"
            binding.tvTargetTime.text = "${homeWork?.taskTime}s"
        } else {
            // Any gamesType other than 1 hides the target row and shows the running area name
            // instead.
            binding.llRunningArea.visibility = View.VISIBLE
            binding.llTarget.visibility = View.GONE
            binding.tvRunningArea.text = homeWork?.runningAreaName
        }
        binding.tvTargetMaxSpeed.text = "${homeWork?.maxSpeed}m/s"
        binding.tvTargetMinSpeed.text = "${homeWork?.minSpeed}m/s"
        binding.tvCompleteDistance.text = "${homeWork?.completeDistance}m"
        binding.tvCompleteDistance.setTextColor(resources.getColor(R.color.green_72B87A))
        binding.tvCompleteTime.text = "${homeWork?.completeTime}s"
        binding.tvCompleteTime.setTextColor(resources.getColor(R.color.green_72B87A))
    }

    override fun executeRefresh() {
        // Load-more is switched off while the first page loads, so it cannot advance pageId
        // mid-request. The success and failure branches of refreshData switch it back on.
        runningHomeWorkListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Swipe-to-refresh is disabled during load-more. Every load-more outcome in refreshData
        // re-enables it.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        val form = RequestRecordForm()
        // The query is scoped to the task's student and task id, with PAGE_COUNT records per page.
        form.studentId = homeWork?.studentId
        form.taskId = homeWork?.id
        form.pageNo = pageId
        form.pageSize = PAGE_COUNT
        // Runs on the IO scheduler and delivers on the main thread, because the callbacks touch
        // the adapter and views.
        runningRecordService.getRunRecordPage(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.code == 0) {
                        val page: ResultListData<List<RunningRecordInfo>>? = result.data
                        if (page != null) {
                            val infos = page.list
                            // The first page replaces the list. If the server total is no larger
                            // than PAGE_COUNT, everything is already shown and load-more is marked
                            // ended.
                            if (pageId == 1) {
                                runningHomeWorkListAdapter?.setNewData(infos)
                                onRefreshOver()
                                if (page.total <= PAGE_COUNT) {
                                    runningHomeWorkListAdapter?.loadMoreEnd()
                                }
                                runningHomeWorkListAdapter?.setEnableLoadMore(true)
                            } else {
                                // Later pages are appended to the list.
                                runningHomeWorkListAdapter?.addData(infos)
                                runningHomeWorkListAdapter?.notifyDataSetChanged()
                                binding.swipe.isEnabled = true
                                val adapter = runningHomeWorkListAdapter
                                // Compares the accumulated count with the server total. For
                                // example, 20 loaded of 25 calls loadMoreComplete so another page
                                // can be fetched, while 25 of 25 calls loadMoreEnd.
                                if (adapter!!.data.size < page.total) {
                                    adapter.loadMoreComplete()
                                } else {
                                    adapter.loadMoreEnd()
                                }
                            }
                        } else if (pageId == 1) {
                            onRefreshOver()
                            runningHomeWorkListAdapter?.setEnableLoadMore(true)
                        } else {
                            pageId--
                            binding.swipe.isEnabled = true
                            runningHomeWorkListAdapter?.loadMoreFail()
                        }
                        // The state is reset here and after a failed first page.
                        mState = STATE_NONE
                    } else {
                        // A non-zero result code shows the server message and undoes the page the
                        // same way as missing data.
                        APP.showToast(result.msg)
                        if (binding.swipe != null) {
                            if (pageId == 1) {
                                onRefreshOver()
                                runningHomeWorkListAdapter?.setEnableLoadMore(true)
                            } else {
                                pageId--
                                binding.swipe.isEnabled = true
                                runningHomeWorkListAdapter?.loadMoreFail()
                            }
                        }
                    }
                },
                {
                    // A network or parsing error gets the same rollback as a non-zero code, with a
                    // generic toast.
                    APP.showToast("请求失败!")
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            runningHomeWorkListAdapter?.setEnableLoadMore(true)
                        } else {
                            pageId--
                            binding.swipe.isEnabled = true
                            runningHomeWorkListAdapter?.loadMoreFail()
                        }
                    }
                }
            )

    }

    private fun showChooseScoreDialog() {
        // Builds 101 options from "100" down to "0", so the chosen index maps to score 100 minus
        // the index. For example, index 0 gives "100" and index 100 gives "0".
        val mins = ArrayList<String>()
        var i = 100
        while (i >= 0L) {
            mins.add("${i}")
            i--
        }
        ChooseScoreDialog.newInstance("选择评分", 20, mins).setOnTimeChooseListener {
            Log.e("csTest", "score:${mins[it]}")
            studentScore(mins[it])
        }.show(supportFragmentManager, "__ChooseScore")
    }


    private fun studentScore(score: String) {
        // The loading dialog is hidden in both the success and error callbacks.
        showLoadingDlg()
        // The list holds only this task's id, and it is empty when the task or its id is null.
        val ids: MutableList<String> = ArrayList()
        homeWork?.id?.let { ids.add(it) }
        val form = StudentScoreForm()
        form.ids = ids
        // The score is sent as the selected option string, for example "85".
        form.taskScore = score
        homeWorkService.studentScore(APP.getRunTagApi(), form)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                hideLoadingDlg()
                if (result.code == 0) {
                    APP.showToast("评分成功")
                    // On success the caller receives RESULT_OK and this screen closes. On failure
                    // the screen stays open so the user can score again.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    APP.showToast(result.msg)
                }
            }, {
                hideLoadingDlg()
                APP.showToast("评分失败!")
            })
    }
}
