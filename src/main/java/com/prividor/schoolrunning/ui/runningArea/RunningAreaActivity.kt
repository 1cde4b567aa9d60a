/*
 * Shows the school's running areas as a paged list, which the user can pull to refresh or scroll
 * to load more. Tapping a row hands that area back to the caller as the result. The adapter's edit
 * action and the title bar's add button both check location permission first, then open another
 * screen for a result. `refreshData` does all the fetching and is driven by `pageId`:
 * `executeRefresh` resets it to 1 and `executeLoadMore` raises it. A successful add or edit
 * returns here through `onActivityResult`, which reloads the list from the first page.
 */
package com.prividor.schoolrunning.ui.runningArea

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.common.permission.PermissionHelper
import com.prividor.schoolrunning.bean.RequestRunAreaForm
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.RunningAreaService
import com.prividor.schoolrunning.ui.adapter.RunningAreaListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVDeleteActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RunningAreaActivity : BaseRVDeleteActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * The service is built once per activity, using the base URL stored for the run module.
     */
    private val runningAreaService = ServiceFactory.newService(RunningAreaService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private var runningAreaListAdapter: RunningAreaListAdapter? = null
    /**
     * The page number starts at 1. Load more raises it before the request, and a failed or empty
     * load-more lowers it again so the next try asks for the same page.
     */
    private var pageId = 1

    /**
     * Builds the adapter only on the first call and reuses it after that, so the click and edit
     * listeners are attached only once.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (runningAreaListAdapter == null) {
            runningAreaListAdapter = RunningAreaListAdapter().apply {
                onItemClickListener = this@RunningAreaActivity
                setOnDeleteClickListener(object : RunningAreaListAdapter.OnDeleteClickLister {
                    override fun onEditClick(view: View, position: Int, data: RunningArea) {
                        // Closes the row's swiped-open menu before leaving the screen.
                        binding.rv.closeMenu()
                        // Below Android M there are no runtime permissions, so the edit screen
                        // opens at once. From M up, location must be granted first. From Q up,
                        // background location is also asked for if it is not already held.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionHelper.requestLocation(this@RunningAreaActivity) {
                                // Ask for background location as well so that run tracking keeps working
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    if (ContextCompat.checkSelfPermission(this@RunningAreaActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        Toast.makeText(this@RunningAreaActivity, "为了保证跑步记录的稳定性，请选择【始终允许】访问位置信息", Toast.LENGTH_LONG).show()
                                        PermissionHelper.requestBackgroundLocation(this@RunningAreaActivity) {
                                            toEditRunningAreaActivity(data)
                                        }
                                    } else {
                                        toEditRunningAreaActivity(data)
                                    }
                                } else {
                                    toEditRunningAreaActivity(data)
                                }
                            }
                        } else {
                            toEditRunningAreaActivity(data)
                        }
                    }
                })
            }
        }
        // The branch above assigns the adapter whenever it is null, so it is non-null by this
        // point.
        return runningAreaListAdapter!!
    }

    /**
     * Sends the chosen area under the extra key "runningArea". A RESULT_OK coming back with
     * REQUEST_EDIT_AREA reloads the list.
     */
    private fun toEditRunningAreaActivity(data: RunningArea) {
        Intent(this, EditRunningAreaActivity::class.java).let {
            it.putExtra("runningArea", data)
            startActivityForResult(it, REQUEST_EDIT_AREA)
        }
    }

    /**
     * Makes this screen work as a picker: the tapped area goes back under the same "runningArea"
     * key with RESULT_OK, and the activity finishes.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.getItem(position) as RunningArea).let {
            Intent().apply {
                putExtra("runningArea", it)
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
    }

    override fun initViewsAndEvents() {
        binding.nvTitle.apply {
            setTitle("跑区管理", resources.getColor(R.color.white))
            setBtBackImage(R.mipmap.icon_back_white)
            // The add button runs the same permission chain as the edit action, then opens
            // LocationActivity for a result.
            setRightBtn("添加跑区", resources.getColor(R.color.white)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper.requestLocation(this@RunningAreaActivity) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ContextCompat.checkSelfPermission(this@RunningAreaActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(this@RunningAreaActivity, "为了保证跑步记录的稳定性，请选择【始终允许】访问位置信息", Toast.LENGTH_LONG).show()
                                PermissionHelper.requestBackgroundLocation(this@RunningAreaActivity) {
                                    toLocationActivity()
                                }
                            } else {
                                toLocationActivity()
                            }
                        } else {
                            toLocationActivity()
                        }
                    }
                } else {
                    toLocationActivity()
                }
            }
        }
    }

    private fun toLocationActivity() {
        Intent(this, LocationActivity::class.java).let { startActivityForResult(it, REQUEST_ADD_AREA) }
    }

    /**
     * Turns off load more while the first page is reloading, so a scroll to the bottom cannot
     * start a second request for a later page.
     */
    override fun executeRefresh() {
        runningAreaListAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Turns off pull-to-refresh while a page is being appended. A refresh that reset `pageId`
        // during the request would change which branch handles the reply.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    /**
     * Asks for page `pageId` with PAGE_COUNT rows for the stored school. The call runs on the IO
     * scheduler and its results come back on the main thread.
     */
    private fun refreshData() {
        val form = RequestRunAreaForm().apply {
            pageNo = pageId
            pageSize = PAGE_COUNT
            schoolId = SPUtil.getSchoolId()
        }

        val runTagApi: String = APP.getRunTagApi()
        runningAreaService.selectRunningAreaPage(runTagApi, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 0) {
                        it.data?.let {
                            val runningAreaList = it.list
                            // On the first page the list is replaced. For example, with a page
                            // size of 10 and a total of 8, every row has already arrived, so load
                            // more is marked as ended.
                            if (pageId == 1) {
                                runningAreaListAdapter?.setNewData(runningAreaList)
                                onRefreshOver()
                                if (it.total <= PAGE_COUNT) {
                                    runningAreaListAdapter?.loadMoreEnd()
                                }
                                runningAreaListAdapter?.setEnableLoadMore(true)
                            } else {
                                runningAreaListAdapter?.addData(runningAreaList)
                                runningAreaListAdapter?.notifyDataSetChanged()
                                binding.swipe.isEnabled = true
                                // Compares the rows now held with the server total. For example,
                                // 20 of 25 loaded means more can be fetched, while 25 of 25 ends
                                // loading.
                                if (runningAreaListAdapter!!.data.size < it.total) {
                                    runningAreaListAdapter!!.loadMoreComplete()
                                } else {
                                    runningAreaListAdapter!!.loadMoreEnd()
                                }
                            }
                        }
                        // A success code with no data is handled like a failure. The first page
                        // just stops refreshing, while load more rolls `pageId` back and reports a
                        // failed load.
                        if (it.data == null) {
                            if (pageId == 1) {
                                onRefreshOver()
                                runningAreaListAdapter?.setEnableLoadMore(true)
                            } else {
                                binding.swipe.isEnabled = true
                                pageId--
                                runningAreaListAdapter?.loadMoreFail()
                            }
                        }
                        // The state resets here and after a failed first page.
                        mState = STATE_NONE
                    } else {
                        // On a non-zero code the server's message is shown, and paging is rolled
                        // back in the same way as for missing data.
                        APP.showToast(it.msg)
                        if (binding.swipe != null) {
                            if (pageId == 1) {
                                onRefreshOver()
                                runningAreaListAdapter?.setEnableLoadMore(true)
                            } else {
                                binding.swipe.isEnabled = true
                                pageId--
                                runningAreaListAdapter?.loadMoreFail()
                            }
                        }
                    }
                }, {
                    // Transport or parsing errors take the same rollback path as a server error,
                    // after a general failure toast.
                    APP.showToast("请求失败!")
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            runningAreaListAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            pageId--
                            runningAreaListAdapter?.loadMoreFail()
                        }
                    }
                })
    }

    /**
     * Only a successful add or edit reloads the list. A cancelled child screen leaves the current
     * rows and page as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADD_AREA || requestCode == REQUEST_EDIT_AREA) {
            if (resultCode == Activity.RESULT_OK) {
                executeRefresh()
            }
        }
    }

    companion object {
        /**
         * These codes tell the add result apart from the edit result. Both lead to the same
         * refresh.
         */
        private const val REQUEST_ADD_AREA = 10003
        private const val REQUEST_EDIT_AREA = 10006
    }
}
