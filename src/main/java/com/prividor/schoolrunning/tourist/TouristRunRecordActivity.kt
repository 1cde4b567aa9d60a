/*
 * Shows a paged list of a tourist's running records and lets the user open one record or start a
 * new run. Records come from RunningRecordService. They are filtered by the month of the optional
 * runStatisticsMonth extra and by the id of the optional homeWorkTask extra. executeRefresh and
 * executeLoadMore share pageId and call refreshData, and each one disables the other's control
 * until its response comes back. When a homeWorkTask is given, a title-bar button goes through the
 * location permission chain and then toRunningActivity, which checks activity recognition and GPS
 * before it opens RunningTouristActivity.
 */
package com.prividor.schoolrunning.tourist

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.RequestRecordForm
import com.prividor.schoolrunning.bean.RunStatisticsMonth
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningRecordService
import com.prividor.schoolrunning.tourist.adapter.TouristRunRecordAdapter
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.AppDevice
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TouristRunRecordActivity : BaseRVActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once per activity instance, against the base URL that SPUtil stores for the run
     * module.
     */
    private val runningRecordService: RunningRecordService = ServiceFactory.newService(
            RunningRecordService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private var touristRunRecordAdapter: TouristRunRecordAdapter? = null
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter is created lazily on the first call, and the click listener is attached only
        // then, so later calls return the same instance with the listener already set.
        if (null == touristRunRecordAdapter) {
            touristRunRecordAdapter = TouristRunRecordAdapter()
            touristRunRecordAdapter!!.onItemClickListener = this
        }
        return touristRunRecordAdapter!!
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this, TouristRunDetailActivity::class.java)
        // The item at the tapped position is cast to RunningRecordInfo and passed to the detail
        // screen under the key "record".
        val item = adapter?.getItem(position) as RunningRecordInfo
        intent.putExtra("record", item)
        startActivity(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    private var runStatisticsMonth: RunStatisticsMonth? = null
    private var homeWorkTask: PublishHomeworkTask? = null
    override fun initViewsAndEvents() {
        // Both extras are optional. A null runStatisticsMonth means no month filter, and a null
        // homeWorkTask means no task filter and no start button.
        runStatisticsMonth = intent.getParcelableExtra("runStatisticsMonth")
        homeWorkTask = intent.getParcelableExtra("homeWorkTask")
        binding.nvTitle.setTitle(resources.getString(R.string.tourist_run_record), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // The right-hand title button that starts a run exists only when a homework task was
        // passed in, because the run screen receives that task.
        if (null != homeWorkTask) {
            binding.nvTitle.setRightBtn("启动计划", resources.getColor(R.color.white)) {
                val activity = this@TouristRunRecordActivity
                // Permissions are asked in a chain. Foreground location comes first on M and
                // later. On Q and later, background location is also asked for if it is not yet
                // granted. Only then is toRunningActivity called. Below M it is called directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper.requestLocation(this@TouristRunRecordActivity) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ContextCompat.checkSelfPermission(activity,
                                            Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(activity, "为了保证跑步记录的稳定性，请选择【始终允许】访问位置信息", Toast.LENGTH_LONG).show()
                                PermissionHelper.requestBackgroundLocation(activity) { toRunningActivity() }
                            } else toRunningActivity()
                        } else toRunningActivity()
                    }
                } else toRunningActivity()
            }
        }
    }

    /**
     * 检查运动识别权限与GPS状态后进入跑步页面。
     */
    fun toRunningActivity() {
        // Both branches end in the same GPS check. On Q and later, the activity recognition
        // permission is requested first and the check runs in its callback. If AppDevice.isOPen
        // reports GPS on, RunningTouristActivity starts with the task, GOAL_NULL and a goal value
        // of 0f. Otherwise a confirm dialog is shown: its positive button only calls
        // AppDevice.openGPS and its negative button does nothing, so the user has to press the
        // start button again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHelper.requestRECOGNITION(this@TouristRunRecordActivity) {
                if (AppDevice.isOPen(this@TouristRunRecordActivity)) {
                    val intent = Intent(this@TouristRunRecordActivity,
                            RunningTouristActivity::class.java)
                    intent.putExtra("homeWorkTask", homeWorkTask)
                    intent.putExtra("goalType", RunningTouristActivity.GOAL_NULL)
                    intent.putExtra("goalValue", 0f)
                    startActivity(intent)
                } else {
                    val activity = this@TouristRunRecordActivity
                    DialogHelper.getConfirmDialog(this@TouristRunRecordActivity, "温馨提示", "为了定位更加精确，请打开GPS", "确定", "取消", false,
                            DialogInterface.OnClickListener { dialog, which -> AppDevice.openGPS(activity) },
                            DialogInterface.OnClickListener { dialog, which -> }).show()
                }
            }
        } else {
            if (AppDevice.isOPen(this@TouristRunRecordActivity)) {
                val intent = Intent(this@TouristRunRecordActivity,
                        RunningTouristActivity::class.java)
                intent.putExtra("homeWorkTask", homeWorkTask)
                intent.putExtra("goalType", RunningTouristActivity.GOAL_NULL)
                intent.putExtra("goalValue", 0f)
                startActivity(intent)
            } else {
                val activity = this@TouristRunRecordActivity
                DialogHelper.getConfirmDialog(this@TouristRunRecordActivity, "温馨提示", "为了定位更加精确，请打开GPS", "确定", "取消", false,
                        DialogInterface.OnClickListener { dialog, which -> AppDevice.openGPS(activity) },
                        DialogInterface.OnClickListener { dialog, which -> }).show()
            }
        }
    }

    /**
     * One-based page number shared by refresh and load-more. The failure paths step it back so
     * that the same page is requested again.
     */
    private var pageId: Int = 1
    override fun executeRefresh() {
        // Load-more is switched off while page 1 reloads, so that a load-more request cannot
        // overlap the refresh. The response handlers switch it back on.
        touristRunRecordAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is disabled while a further page loads, so that pageId is not reset to 1
        // mid-request. It is re-enabled in each response branch for pages after the first.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        // The month's playStartTime is turned into milliseconds and then formatted as a year-month
        // string. Without runStatisticsMonth the value is empty, and createYearMonth is then left
        // unset.
        val date: String = if (null != runStatisticsMonth) TimeUtils.getTimeTampYM2(TimeUtils
                .getDateMills2(runStatisticsMonth?.playStartTime)) else ""
        val touristRunRecordForm = RequestRecordForm()
        if (!TextUtils.isEmpty(date)) touristRunRecordForm.createYearMonth = date
        // When no homework task is present, taskId stays null, which requests records regardless
        // of task.
        touristRunRecordForm.taskId = if (null != homeWorkTask) homeWorkTask!!.id else null
        touristRunRecordForm.pageNo = pageId
        touristRunRecordForm.pageSize = PAGE_COUNT
        runningRecordService.getTouristRunRecordPage(APP.getRunTagApi(), touristRunRecordForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ recordPageResultResult ->
                    if (recordPageResultResult.code == 0) {
                        val recordPageList = recordPageResultResult.data
                        if (null != recordPageList) {
                            val records = recordPageList.list
                            // Page 1 replaces the list. If the server's total fits in one page,
                            // load-more is ended at once. For example, with a PAGE_COUNT of 10 and
                            // a total of 10, no second request is made.
                            if (pageId == 1) {
                                touristRunRecordAdapter?.setNewData(records)
                                onRefreshOver()
                                touristRunRecordAdapter?.setEnableLoadMore(true)
                                if (recordPageList.total <= PAGE_COUNT) {
                                    touristRunRecordAdapter?.loadMoreEnd()
                                }
                            } else {
                                // Later pages are appended to the list. Whether more pages remain
                                // is decided by comparing the adapter's item count with the total.
                                // For example, 10 items already loaded plus 10 new ones give 20;
                                // against a total of 25 load-more stays available, and against a
                                // total of 20 it ends.
                                touristRunRecordAdapter?.addData(records)
                                touristRunRecordAdapter?.notifyDataSetChanged()
                                binding.swipe.isEnabled = true
                                if (touristRunRecordAdapter!!.data.size < recordPageList.total) {
                                    touristRunRecordAdapter!!.loadMoreComplete()
                                } else {
                                    touristRunRecordAdapter!!.loadMoreEnd()
                                }
                            }
                        }
                        // The base class state is reset after a response with code 0, whether or
                        // not it carried data.
                        mState = STATE_NONE
                    } else {
                        APP.showToast(recordPageResultResult.msg)
                        if (binding.swipe != null) {
                            // The error path undoes whichever control this request disabled. For
                            // page 1 it ends the refresh and turns load-more back on. For later
                            // pages it turns the swipe back on, steps pageId back and marks
                            // load-more as failed.
                            if (pageId == 1) {
                                onRefreshOver()
                                touristRunRecordAdapter?.setEnableLoadMore(true)
                            } else {
                                binding.swipe.isEnabled = true
                                pageId--
                                touristRunRecordAdapter?.loadMoreFail()
                            }
                        }
                    }
                }, { throwable ->
                    APP.showToast("请求失败!")
                    // Network or parsing failures reach this handler. Below, it undoes the
                    // disabled controls in the same way as the server-error path above.
                    Log.e("TAG", "throwable:" + throwable.message)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            touristRunRecordAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            // Stepping pageId back means the next load-more asks for the page that
                            // just failed rather than skipping it.
                            pageId--
                            touristRunRecordAdapter?.loadMoreFail()
                        }
                    }
                })
    }
}
