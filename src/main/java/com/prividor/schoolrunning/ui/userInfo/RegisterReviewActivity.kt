/*
 * Shows a paged list of registrations for the class id stored in SPUtil and lets the user review,
 * approve, reject or delete entries. Pull-to-refresh and load-more set pageId and then call
 * refreshData, which replaces or appends adapter data and settles the refresh and load-more state.
 * Tapping a row whose reviewStatus is 1 opens a single-choice dialog. The first option is
 * submitted at once, and any other option first asks for a reason in an edit dialog. A successful
 * update or delete reloads from page one and posts event 230.
 */
package com.prividor.schoolrunning.ui.userInfo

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
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.schoolrunning.bean.RequestUpdateReviewForm
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.dialog.ChooseSingleDialog
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TeacherService
import com.prividor.schoolrunning.ui.adapter.UserAdapter
import com.prividor.schoolrunning.ui.base.BaseRVDeleteActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 报名审核
 */
class RegisterReviewActivity : BaseRVDeleteActivity(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once in init against HttpUrlManager.HOST_URL_CRM, and used by every list, update and
     * delete request.
     */
    private var teacherService: TeacherService
    /**
     * One-based page index shared by executeRefresh, executeLoadMore and refreshData. A failed
     * load of a later page decrements it again, so a retry asks for the same page.
     */
    private var pageId = 1
    private val typeList: ArrayList<ItemChoose> = ArrayList()
    private var mAdapter: UserAdapter? = null
    /**
     * Last chosen review option. It preselects the option when the dialog opens again; while it is
     * null, indexOf gives -1. showEditDlg reads it with !!, which relies on onTimeChoose setting
     * it before the reason dialog opens.
     */
    private var mCurTypeItem: ItemChoose? = null

    init {
        teacherService = ServiceFactory.newService(TeacherService::class.java, HttpUrlManager.HOST_URL_CRM)
    }


    /**
     * Creates the adapter lazily on the first call and wires row clicks to this activity and
     * delete clicks to deleteReview; later calls return the same instance.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *>
        {
            if (mAdapter == null) {
                mAdapter = UserAdapter()

                mAdapter!!.onItemClickListener = this
                mAdapter?.setOnDeleteClickListener(object : UserAdapter.OnDeleteClickLister {
                    override fun onDeleteClick(data: User, position: Int) {
                        deleteReview(data)
                    }
                })
            }
            return mAdapter!!
        }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as User
        // Only entries with reviewStatus 1 can be reviewed; taps on any other row are ignored.
        if (item.reviewStatus != 1)
            return

        ChooseSingleDialog
            .newInstance("请选择审核结果", typeList.indexOf(mCurTypeItem), typeList)
            .setOnTimeChooseListener(object : ChooseSingleDialog.OnTimeChooseListener {
                override fun onTimeChoose(index: Int) {
                    val choose = typeList[index]
                    mCurTypeItem = choose
                    // Index 0 is the first entry added in initViewsAndEvents and needs no reason,
                    // so the empty remark is sent straight away.
                    if (index == 0) {
                        updateReview(item, choose.id.toString(), "")
                    } else {
                        showEditDlg(item)
                    }
                }
            })
            .show(supportFragmentManager, "__ChooseType")
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager?
        {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            return layoutManager
        }

    override fun initViewsAndEvents() {
        "${getString(R.string.user_register_review)}".also {
            binding.nvTitle.setTitle(it, resources.getColor(R.color.white))
            binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        }

        // Clearing before adding keeps the list at two options if this runs again. The choice
        // index in onItemClick maps directly onto this order.
        typeList.clear()
        typeList.add(ItemChoose("通过", "2"))
        typeList.add(ItemChoose("驳回", "3"))
    }

    override fun executeRefresh() {
        // Load-more stays disabled during a refresh; refreshData turns it back on when page one
        // finishes.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Swipe refresh is disabled while a page is appended; refreshData enables it again on
        // success or failure.
        binding.swipe.isEnabled = false
        ++pageId

        refreshData()
    }

    private fun showEditDlg(item: User) {
        // The dialog is shown first and its content is set at the end with setContentView on the
        // window the builder created.
        val dialog = AlertDialog.Builder(this).show();

        // 允许对话框中的输入框弹出软键盘，并使用透明背景
        dialog.window?.run{
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_edit, null)
        val etSure = view.findViewById<EditText>(R.id.et_reply_content)

        etSure.hint = "请输入拒绝通过的理由"

        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = view.findViewById<TextView>(R.id.tv_quit)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            val remark = etSure.text.toString().trim()

            // A blank or whitespace-only reason shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(remark)) {
                APP.showToast("请输入不通过理由")
                return@setOnClickListener
            }

            // The status comes from the option stored in onTimeChoose, and the trimmed text is
            // sent as the remark.
            updateReview(item, mCurTypeItem!!.id.toString(), remark)
            dialog.dismiss()
        }
        dialog.setContentView(view)
    }

    /**
     * 删除
     */
    private fun deleteReview(item: User) {
        // The loading dialog is hidden in both the result and error callbacks, so it never stays
        // on screen after the request ends.
        showLoadingDlg()
        val delay =
            teacherService.deleteReview(item.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        delay.subscribe({ result ->
            hideLoadingDlg()
            if (result.code == 0) {
                // A successful delete reloads from page one, so the removed row disappears and the
                // counts are read again.
                executeRefresh()
                postEdwinEvent(230)
            } else {
                APP.showToast(result.msg)
            }
        }) { throwable ->
            hideLoadingDlg()
            APP.showToast("请求失败!")
            Log.e("csTest", "throwable:" + throwable.message)
        }
    }

    /**
     * 更新审核状态
     */
    private fun updateReview(item: User, status: String, remark: String) {
        val form: RequestUpdateReviewForm = RequestUpdateReviewForm().apply {
            id = item.id
            // The option id is converted from its string form, so "2" is sent as 2. A non-numeric
            // id would throw here, before any request is made.
            reviewStatus = status.toInt()
            reviewRemark = remark
        }

        showLoadingDlg()
        val call =
            teacherService.updateReview(form).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        call.subscribe({ result ->
            hideLoadingDlg()
            if (result.code == 0) {
                executeRefresh()
                postEdwinEvent(230)
            } else {
                APP.showToast(result.msg)
            }
        }) { throwable ->
            hideLoadingDlg()
            APP.showToast("请求失败!")
            Log.e("csTest", "throwable:" + throwable.message)
        }
    }

    /**
     * 获取报名列表
     */
    private fun refreshData() {
        // Every page is requested for the class id saved in SPUtil, PAGE_COUNT rows at a time.
        val classId = SPUtil.getClassId()
        val delay = teacherService.getAllRegisterList(classId, pageId, PAGE_COUNT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        delay.subscribe({ result ->
            if (result.code == 0) {
                result.data?.run {
                    val list = this.list
                    if (pageId == 1) {
                        mAdapter?.setNewData(list)
                        onRefreshOver()

                        // If the whole result fits on the first page, for example a total equal to
                        // PAGE_COUNT, load-more ends at once.
                        if (result.data!!.total <= PAGE_COUNT) {
                            mAdapter?.loadMoreEnd()
                        }

                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        mAdapter?.addData(list)
                        mAdapter?.notifyDataSetChanged()
                        binding.swipe.isEnabled = true

                        // After appending, the adapter's row count is compared with the server
                        // total. With PAGE_COUNT rows per page and a total larger than two pages,
                        // page two completes normally and page three is still offered.
                        if (mAdapter!!.data.size < result.data!!.total) {
                            mAdapter!!.loadMoreComplete()
                        } else {
                            mAdapter!!.loadMoreEnd()
                        }
                    }
                }
                // A successful response with no data is handled like a failure: page one only ends
                // the refresh, and a later page rolls pageId back.
                if (result.data == null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        // Undoes the increment from executeLoadMore so the next load-more asks for
                        // the same page again.
                        pageId--
                        mAdapter?.loadMoreFail()
                        binding.swipe.isEnabled = true
                    }
                }
                // The pull or refresh state is reset here and after a failed first page.
                mState = STATE_NONE //上啦或刷新状态恢复
            } else {
                APP.showToast(result.msg)

                // Handles a non-zero result code: page one ends the refresh and re-enables
                // load-more, and later pages roll back pageId and mark load-more as failed.
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        pageId--
                        mAdapter?.loadMoreFail()
                        binding.swipe.isEnabled = true
                    }
                }

            }
        }) { throwable ->
            APP.showToast("请求失败!")

            // Network or parsing errors get the same page-one and later-page recovery as a
            // non-zero result code.
            if (binding.swipe != null) {
                if (pageId == 1) {
                    onRefreshOver()
                    mAdapter?.setEnableLoadMore(true)
                } else {
                    pageId--
                    mAdapter?.loadMoreFail()
                    binding.swipe.isEnabled = true
                }
            }

            Log.e("csTest", "throwable:" + throwable.message)
        }
    }
}
