/*
 * Shows a paged list of teacher tasks from the run service and opens a student score list for the
 * tapped task. The base fragment calls executeRefresh and executeLoadMore, and both lead to
 * refreshData. refreshData builds a RequestTaskForm from pageId, PAGE_COUNT and tabState, sends it
 * on an IO thread and handles the reply on the main thread. pageId is the shared paging state:
 * refresh resets it to 1, load-more raises it, and a failed later page lowers it again so the next
 * load-more asks for the same page. tabState must be read from the arguments in initViewsAndEvents
 * before any request.
 */
package com.prividor.schoolrunning.ui.score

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
import com.prividor.schoolrunning.ui.adapter.TeacherHomeWorkListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

/**
 * @描述: 训练任务
 */

class TrainScoreListFragment : BaseRVFragment(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from ARG_TAB_STATE and sent unchanged as runType in every request.
     */
    private var tabState: Int = 0

    private var teacherHomeWorkListAdapter: TeacherHomeWorkListAdapter? = null
    /**
     * Creates the adapter only on the first call and registers this fragment as its click
     * listener, so each later call returns the instance that refreshData fills.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (teacherHomeWorkListAdapter == null) {
            teacherHomeWorkListAdapter = TeacherHomeWorkListAdapter()
            teacherHomeWorkListAdapter!!.setOnItemClickListener(this)
        }
        return teacherHomeWorkListAdapter!!
    }

    /**
     * Casts the tapped item to PublishHomeworkTask and passes it to the next screen under the key
     * "homeWork".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(activity, StudentTrainScoreListActivity::class.java)
        intent.putExtra("homeWork", adapter?.getItem(position) as PublishHomeworkTask)
        startActivity(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        // requireArguments throws if the fragment has no arguments; if the key is absent, getInt
        // returns 0.
        tabState = requireArguments().getInt(ARG_TAB_STATE)
    }

    private var pageId = 1

    /**
     * Load-more is switched off during a refresh so that no load-more request can run while pageId
     * is being reset to 1.
     */
    override fun executeRefresh() {
        teacherHomeWorkListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    /**
     * Pull-to-refresh is switched off while a later page loads, so that pageId cannot be reset
     * mid-request; each outcome branch below switches it back on.
     */
    override fun executeLoadMore() {
        binding.swipe.isEnabled = false
        ++pageId
        refreshData()
    }

    /**
     * Built once per fragment instance, with the base URL that SPUtil stores for the run module.
     */
    private var homeWorkService = ServiceFactory.newService(HomeWorkService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))

    private fun refreshData() {
        val currentCalendar = Calendar.getInstance()
        val lastCalendar = Calendar.getInstance()
        // Calendar is lenient by default, so on the 1st of a month day 0 rolls back to the last
        // day of the previous month; the result is the same time of day, yesterday.
        lastCalendar[Calendar.DAY_OF_MONTH] = currentCalendar[Calendar.DAY_OF_MONTH] - 1
        val lastStr = TimeUtils.getTime(lastCalendar.time)

        val homeworkForm = RequestTaskForm().apply {
            pageNo = pageId
            pageSize = PAGE_COUNT
            runType = tabState
            // A two-item list whose second item is yesterday's formatted time.
            taskLastfinishTime = arrayOf("", lastStr).toMutableList()
        }
        val subscribe = homeWorkService.selectTeacherTaskPage(APP.getRunTagApi(), homeworkForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        subscribe.subscribe({ result ->
            if (result.code != 0) {
                APP.showToast(result.msg)
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        teacherHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        --pageId
                        teacherHomeWorkListAdapter?.loadMoreFail()
                        binding.swipe.isEnabled = true
                    }
                }
            } else {
                result.data?.let { data ->
                    val publishHomeworkTasks = data.list
                    // Page 1 replaces the list, and later pages are added to the end of it.
                    if (pageId == 1) {
                        teacherHomeWorkListAdapter?.setNewData(publishHomeworkTasks)
                        onRefreshOver()
                        // If total fits in one page, nothing is left to load; for example, with a
                        // PAGE_COUNT of 10, a total of 8 ends load-more at once.
                        if (data.total <= PAGE_COUNT)
                            teacherHomeWorkListAdapter?.loadMoreEnd()
                        // Turns load-more back on after executeRefresh turned it off.
                        teacherHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        teacherHomeWorkListAdapter?.addData(publishHomeworkTasks)
                        teacherHomeWorkListAdapter?.notifyDataSetChanged()
                        binding.swipe.isEnabled = true
                        teacherHomeWorkListAdapter!!.let {
                            // Compares the items loaded so far with the server total; for example,
                            // 20 of 25 allows another page, while 25 of 25 ends loading.
                            if (it.data.size < data.total) {
                                it.loadMoreComplete()
                            } else {
                                it.loadMoreEnd()
                            }
                        }
                    }
                }
                // A success code without data is handled the same way as a failed page.
                if (result.data == null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        teacherHomeWorkListAdapter?.setEnableLoadMore(true)
                    } else {
                        --pageId
                        teacherHomeWorkListAdapter?.loadMoreFail()
                        binding.swipe.isEnabled = true
                    }
                }

                // Reset here and after a failed first page.
                mState = STATE_NONE
            }
        }, {
            // Stream errors, such as network or parsing failures, show a toast and use the same
            // rollback as a non-zero code.
            APP.showToast("请求失败!")
            if (binding.swipe != null) {
                if (pageId == 1) {
                    onRefreshOver()
                    teacherHomeWorkListAdapter?.setEnableLoadMore(true)
                } else {
                    --pageId
                    teacherHomeWorkListAdapter?.loadMoreFail()
                    binding.swipe.isEnabled = true
                }
            }
        })
    }

    /**
     * TAB_PLAN and TAB_COMPETITION are values that callers can store under ARG_TAB_STATE.
     */
    companion object {
        const val ARG_TAB_STATE = "arg_tab"
        const val TAB_PLAN = 1
        const val TAB_COMPETITION = 2

    }
}
