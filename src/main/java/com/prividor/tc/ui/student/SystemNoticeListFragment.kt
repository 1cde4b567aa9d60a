/*
 * Shows a paged list of notices for one tab and lets the user open, reply to or acknowledge each
 * one. The tab value comes from the fragment arguments. The base fragment starts loading through
 * executeRefresh and executeLoadMore, which share pageId and both call refreshData; its callbacks
 * then set the adapter's load-more state and the swipe control. Replies and acknowledgements both
 * go through replyBroadcast on the same service, and on success both reload the list from page 1.
 * initViewsAndEvents must run before the first load so the request carries the right tab value.
 */
package com.prividor.tc.ui.student

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.dialog.DialogHelper
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.ui.base.BaseRVFragment
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.adapter.NoticeAdapter
import com.prividor.tc.bean.BroadCast
import com.prividor.tc.bean.BroadCastForm
import com.prividor.touristrunning.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SystemNoticeListFragment : BaseRVFragment(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Created lazily by getAdapter; the !! uses below throw if a response arrives before
     * getAdapter has run.
     */
    private var mAdapter: NoticeAdapter? = null
    /**
     * Sent as the first query argument, passed to the adapter through setRead, and passed to the
     * detail screen as readState.
     */
    private var tabState: Int = 0
    /**
     * One-based page index: refresh resets it to 1, load-more increments it, and a failed
     * load-more steps it back so the next attempt asks for the same page.
     */
    private var pageId = 1
    /**
     * Built once per fragment instance, pointing at the base URL stored for the TC module code.
     */
    private val tcService = ServiceFactory.newService<TCService>(
        TCService::class.java,
        SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)
    )

    /**
     * Creates the adapter only on the first call and wires the click, reply and confirm listeners
     * at that point, so later calls return the same instance without adding listeners again.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = NoticeAdapter()
            mAdapter!!.onItemClickListener = this
            mAdapter!!.setOnReplyConfirmClickLister(object : NoticeAdapter.OnReplyConfirmClickLister {
                override fun onReplyClick(view: View, position: Int, data: BroadCast) {
                    showEditDlg(data)

                }

                // Acknowledging goes through a confirm dialog; only its positive button calls
                // submitRead, and the negative button does nothing.
                override fun onConfirmClick(view: View, position: Int, data: BroadCast) {
                    DialogHelper.getConfirmDialog(activity,
                        "温馨提示", "确定收到通知！",
                        "确定", "取消", false,
                        { _, _ ->
                            submitRead(data)
                        },
                        { _, _ ->

                        }).show()
                }

            })

        }
        return mAdapter as NoticeAdapter
    }

    /**
     * The dialog is shown first and its content replaced afterwards, so the window already exists
     * when its flags and background are changed.
     */
    private fun showEditDlg(data: BroadCast) {


        val dialog = AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .show()

        val window = dialog.window
        if (window != null) {
            // AlertDialog windows block the soft keyboard by default; clearing this flag lets the
            // EditText receive input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val layout = LayoutInflater.from(activity as Context).inflate(R.layout.dialog_edit, null)


        val mEditInfo = layout.findViewById<EditText>(R.id.et_reply_content)
        mEditInfo.hint = getString(R.string.tc_notice_detail_reply_hint)


        val mConfirm = layout.findViewById<TextView>(R.id.tv_confirm)

        val mQuit = layout.findViewById<TextView>(R.id.tv_quit)
        mQuit.setOnClickListener {
            dialog.dismiss()
        }

        mConfirm.setOnClickListener {

                val etInfo = mEditInfo.text.toString().trim()
                // The text is trimmed first, so input made only of spaces counts as empty; the
                // dialog stays open and nothing is sent.
                if (TextUtils.isEmpty(etInfo)) {
                    APP.showToast("请输入通知回复内容！")
                    return@setOnClickListener
                }

                submit(etInfo, data)
                // The dialog closes as soon as the request starts, without waiting for its
                // outcome; submit reports the result by toast.
                dialog.dismiss()

        }

        dialog.setContentView(layout)

    }

    /**
     * Opens the detail screen with the tapped notice and the tab value; putExtra accepts the
     * BroadCast object only because it is Serializable or Parcelable.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val intent = Intent(activity as Context, NoticeDetailActivity::class.java)
        val broadCast = adapter!!.getItem(position) as BroadCast
        intent.putExtra("readState", tabState)
        intent.putExtra("broadCast", broadCast)
        startActivity(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()

        // requireArguments throws if the fragment was created without arguments; a missing key
        // gives 0, which matches neither tab constant.
        tabState = requireArguments().getInt(ARG_TAB_STATE)
    }

    override fun executeRefresh() {
        // Load-more stays off until the page-1 response settles, so a load-more cannot start while
        // pageId has just been reset.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is disabled while a later page loads, so a refresh cannot reset pageId
        // mid-request; the load-more branches of refreshData turn it back on.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {


        tcService.getListByReplyCode(tabState.toString(), SPUtil.getCSPlatformId(), SPUtil.getUserCode(),
                pageId, PAGE_COUNT
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseData ->
                if (baseData.code == 1) {
                    if (baseData.data != null) {
                        val mlist = baseData.data!!.list

                        // Page 1 replaces the list, and the total from the server, parsed from a
                        // string, decides whether more pages can exist.
                        if (pageId == 1) {
                            mAdapter!!.setRead(tabState)
                            mAdapter?.setNewData(mlist)
                            onRefreshOver()
                            // If the total fits in one page, load-more is marked as ended before
                            // being re-enabled, so no further page is requested.
                            if (Integer.parseInt(baseData.data!!.page!!.total) <= PAGE_COUNT) mAdapter?.loadMoreEnd()

                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            mAdapter!!.setRead(tabState)
                            mAdapter?.addData(mlist)
                            mAdapter?.notifyDataSetChanged()
                            binding.swipe.isEnabled = true
                            // Later pages are appended and the row count is compared with the
                            // total: for example, a total of 25 with 20 rows held keeps load-more
                            // open, while 25 rows held ends it.
                            if (mAdapter!!.data.size < Integer.parseInt(baseData.data!!.page!!.total)) {
                                mAdapter!!.loadMoreComplete()
                            } else {
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    } else if (pageId == 1) {
                        // A success with no data on page 1 only ends the refresh; on a later page
                        // it is treated as the end of the list.
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        mAdapter?.loadMoreEnd()
                    }
                    // The state is reset here, and also when a page-1 request fails.
                    mState = STATE_NONE
                } else {
                    APP.showToast(baseData.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                            // Stepping pageId back on a failed load-more means the retry after
                            // loadMoreFail requests the same page again.
                            pageId--
                            mAdapter?.loadMoreFail()
                        }
                    }
                }
            }, { throwable ->
                APP.showToast("请求失败!")
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        // Same rollback as for an error code, so a network failure on a later page
                        // does not skip that page.
                        pageId--
                        mAdapter?.loadMoreFail()
                    }
                }

            })
    }


    /**
     * Sends a text reply for the notice, together with the stored user's name, code and sex; on
     * success it posts event 270 and reloads from page 1 so the list shows the reply.
     */
    private fun submit(info: String, item: BroadCast) {
        showLoadingDlg()
        val params = BroadCastForm()
        params.broadcastId=item.id
        params.replyMomo=info
        params.replyName= SPUtil.getUserName()
        params.replyCode= SPUtil.getUserCode()
        params.replySex= SPUtil.getUserSex()
        tcService.replyBroadcast(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ baseData: Result<Any> ->
                hideLoadingDlg()
                if (baseData.code == 1) {
                    APP.showToast("回复成功")
                    postEdwinEvent(270)
                    executeRefresh()
                } else {
                    APP.showToast(baseData.msg)
                }
            }, { throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                // Both callbacks call hideLoadingDlg, so the loading dialog opened at the start of
                // submit is closed on success and on error.
                hideLoadingDlg()
                APP.showToast("回复失败!")
            })


    }

    /**
     * Sends the same request as submit but leaves replyMomo unset; only that field and the toast
     * texts differ.
     */
    private fun submitRead(item:BroadCast) {
        showLoadingDlg()
        val params = BroadCastForm()
        params.broadcastId=item.id
        params.replyName= SPUtil.getUserName()
        params.replyCode= SPUtil.getUserCode()
        params.replySex= SPUtil.getUserSex()
        tcService.replyBroadcast(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ baseData: Result<Any> ->
                hideLoadingDlg()
                if (baseData.code == 1) {
                    APP.showToast("确认成功")
                    postEdwinEvent(270)
                    executeRefresh()
                } else {
                    APP.showToast(baseData.msg)
                }
            }, { throwable ->
                Log.e(TAG, "throwable:" + throwable.message)
                hideLoadingDlg()
                APP.showToast("确认失败!")
            })


    }

    /**
     * Values for ARG_TAB_STATE; the chosen value is sent to the server as a string and handed to
     * the adapter and the detail screen.
     */
    companion object {
        const val TAB_UNREAD = 1
        const val TAB_READ = 2
        const val ARG_TAB_STATE = "arg_tab"
    }
}
