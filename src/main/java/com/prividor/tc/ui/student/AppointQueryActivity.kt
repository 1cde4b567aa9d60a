/*
 * Shows the signed-in user's reservations in a vertical list under an inflated header, and lets
 * the user cancel one after confirming in a dialog. The base RV activity calls executeRefresh and
 * executeLoadMore. Both set pageId and call refreshData, which reads the school id and user code
 * from SPUtil, queries TCService on the io scheduler and handles the reply on the main thread.
 * pageId then decides how the loading UI is restored: page 1 ends the refresh, and later pages
 * re-enable the swipe control. A successful cancel runs executeRefresh, so the list is reloaded
 * from page 1.
 */
package com.prividor.tc.ui.student

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.adapter.AppointDetailAdapter
import com.prividor.tc.bean.AppointDetail
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcLayoutAppointListHeaderBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppointQueryActivity : BaseRVActivity() {
    private var mAdapter : AppointDetailAdapter ?= null
    private val tcService : TCService = ServiceFactory.newService(
        TCService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
    )
    private lateinit var bindingHeader: TcLayoutAppointListHeaderBinding

    private var pageId: Int = 1

    /**
     * Builds the adapter once and reuses it on later calls; tapping a row opens a confirm dialog
     * whose first callback cancels that row's reservation by subjectNumber and whose second does
     * nothing.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = AppointDetailAdapter()
            mAdapter?.setOnClickItemListener(object : AppointDetailAdapter.OnClickItemListener{
                override fun onClickItem(data: AppointDetail?, position: Int) {
                    DialogHelper.getConfirmDialog(
                        this@AppointQueryActivity,
                        "温馨提示",
                        "确定取消预约吗",
                        "提交",
                        "取消",
                        false,
                        { _: DialogInterface, _: Int ->
                            cancelAppoint(data!!.subjectNumber)
                        },
                        { _: DialogInterface?, _: Int -> }
                    ).show()
                }
            })
        }
        // Cannot be null here because the branch above assigns the adapter when it is missing.
        return mAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        return linearLayoutManager
    }

    override fun initViewsAndEvents() {
        binding.nvTitle.setTitle(getString(R.string.tc_home_item_reservation_inquiry),resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        initHeaderView()
    }

    /**
     * 初始化头布局
     */
    private fun initHeaderView() {
        // The safe call on the next line means the header is only attached if getAdapter has
        // already created mAdapter.
        bindingHeader = TcLayoutAppointListHeaderBinding.inflate(layoutInflater)
        mAdapter?.addHeaderView(bindingHeader.root)
    }


    /**
     * Load-more is switched off while page 1 reloads so the two loads cannot overlap; refreshData
     * or resetLoadState switches it back on.
     */
    override fun executeRefresh() {
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // The swipe control stays disabled during a load-more until refreshData, resetLoadState or
        // the error path re-enables it for pageId above 1.
        binding.swipe.setEnabled(false)
        pageId++
        refreshData()
    }

    private fun cancelAppoint(subjectNumber : Int){
        val schoolId = SPUtil.getCSPlatformId()
        val openId = SPUtil.getUserCode()
        // The subject number is sent as a string; a reply code of 1 means success, and any other
        // code shows the server's msg.
        tcService.cancelAppoint(schoolId,openId,subjectNumber.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 1){
                    APP.showToast("取消预约成功")
                    executeRefresh()
                }else {
                    APP.showToast(it.msg)
                }
            },{
                APP.showToast("请求取消预约失败!")
                Log.e("csTest" ,"throwable:${it.message}")
            })
    }

    /**
     * The request carries no page number, so the same list comes back for every pageId. Only
     * pageId 1 replaces the adapter data; later pages just clear the loading state.
     */
    private fun refreshData() {
        val schoolId = SPUtil.getCSPlatformId()
        val openId = SPUtil.getUserCode()
        tcService.getReservedSubjects(schoolId,openId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pageBean ->
                if (pageBean.code == 1){
                    // When data is null, the response is dropped and the loading state is reset.
                    if (pageBean.data == null) resetLoadState()
                    pageBean.data?: return@subscribe
                    // A result of 0 means the list was returned; any other result shows
                    // data.message in the empty-state view instead.
                    if (pageBean.data.result == 0){
                        pageBean.data?.let{
                            if (pageId == 1){
                                mAdapter?.setNewData(pageBean.data?.queryObjects)
                                onRefreshOver()
                                // Marks loading as finished right after the list is set, so the
                                // adapter offers no further pages.
                                mAdapter?.loadMoreEnd()
                                mAdapter?.setEnableLoadMore(true)
                            }
                        }
                        // Clears the base class's loading state so another refresh or load-more
                        // can start.
                        mState = STATE_NONE
                    }else {
                        binding.layEmpty.messageIcon.visibility = View.VISIBLE
                        binding.layEmpty.messageInfo.text = pageBean.data.message
                        binding.swipe ?: return@subscribe
                        if (pageId == 1) {
                            // An empty list replaces the old rows, so cancelled reservations do
                            // not stay visible beside the empty-state message.
                            mAdapter?.setNewData(ArrayList())
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.setEnabled(true)
                        }
                    }
                }else {
                    APP.showToast(pageBean.msg)
                    resetLoadState()
                }
            }, { throwable ->
                APP.showToast("请求失败!")
                // Restores the loading UI the same way resetLoadState does, but leaves mState
                // unchanged.
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.setEnabled(true)
                    }
                }
                Log.e("csTest" ,"throwable:${throwable.message}")
            })
    }

    /**
     * Undoes whichever loading mode pageId shows: page 1 ends the refresh and re-enables
     * load-more, and a later page re-enables the swipe that executeLoadMore disabled.
     */
    private fun resetLoadState() {
        mState = STATE_NONE
        if (pageId == 1) {
            onRefreshOver()
            mAdapter?.setEnableLoadMore(true)
        } else {
            binding.swipe.setEnabled(true)
        }
    }
}
