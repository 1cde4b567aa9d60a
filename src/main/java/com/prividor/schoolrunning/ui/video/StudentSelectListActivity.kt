/*
 * Shows a paged, searchable list of students for the user to pick from, and returns the picked
 * ones to the calling screen. The caller's earlier choices arrive under "chooseStudentList", and
 * their ids are sent as notInIdList so those students never appear in the results. Refresh and
 * load-more both set pageId and then call refreshData, which replaces rows for page 1 and appends
 * them for later pages. The selection lives in the adapter, and the confirm label is rebuilt from
 * selectedCount after each choose click, select-all change and refresh. Confirm sends back the
 * adapter's selected list under the same key with RESULT_OK.
 */
package com.prividor.schoolrunning.ui.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestStudentInfoForm
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.CommonService
import com.prividor.schoolrunning.ui.adapter.StudentSelectAdapter
import com.prividor.schoolrunning.ui.base.BaseRVSearchActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StudentSelectListActivity: BaseRVSearchActivity() {
    /**
     * The service is built once per activity from the stored base URL for the run module, and
     * every page request goes through it.
     */
    private val commonService: CommonService = ServiceFactory.newService(CommonService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    /**
     * The page number starts at 1 and is shared by refresh and load-more; refreshData reads it to
     * decide between replacing and appending rows.
     */
    private var pageId: Int = 1
    private var mAdapter: StudentSelectAdapter? = null
    /**
     * Only the ids of these students are used, to keep them out of the query results.
     */
    private var mChooseStudentList: ArrayList<StudentInfo> = arrayListOf()

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter is created lazily and then kept, so the !! uses in the listeners and in
        // executeRefresh all reach the same instance, provided this method has already run.
        if (mAdapter == null) {
            mAdapter = StudentSelectAdapter()
            mAdapter?.setOnChooseClickListener(object : StudentSelectAdapter.OnChooseClickLister {
                override fun onChooseClick(view: View, position: Int, data: StudentInfo) {
                    // The adapter has already updated its selection, so the label shows the new
                    // count; for example, three ticked rows give "确定(3)".
                    val selectCount = mAdapter!!.selectedCount
                    if (selectCount > 0) {
                        binding.laySelectAll.tvSure.text = "确定($selectCount)"
                    } else {
                        binding.laySelectAll.tvSure.text = "确定"
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            })
        }
        return mAdapter!!
    }

    override fun initViewsAndEvents() {
        binding.nvTitle.setTitle(getString(R.string.hint_select_student), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.laySelectAll.laySelect.visibility = View.VISIBLE
        // The caller must put this list in the intent, because a missing extra throws here.
        mChooseStudentList = intent.getParcelableArrayListExtra<StudentInfo>("chooseStudentList")!!


        binding.laySelectAll.cbCheckAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mAdapter!!.isSelectAll() != isChecked) {
                mAdapter!!.toggleSelectAll()
            }
            binding.laySelectAll.cbCheckAll.isChecked = mAdapter!!.isSelectAll()
            val selectCount = mAdapter!!.selectedCount
            if (selectCount > 0) {
                binding.laySelectAll.tvSure.text = "确定($selectCount)"
            } else {
                binding.laySelectAll.tvSure.text = "确定"
            }
        }

        binding.laySelectAll.tvSure.setOnClickListener {
            val selectedList = mAdapter?.getSelectedList()
            val intent = Intent()
            val bundle = Bundle()
            // Only the adapter's selection goes back, under the same key the earlier list came in
            // with.
            bundle.putParcelableArrayList("chooseStudentList", selectedList)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    override fun executeRefresh() {
        // A refresh drops the selections made on this screen, so the label is reset here. Students
        // chosen before stay in mChooseStudentList and remain excluded from the query.
        mAdapter!!.deselectAll()
        val selectCount = mAdapter!!.selectedCount
        if (selectCount > 0) {
            binding.laySelectAll.tvSure.text = "确定($selectCount)"
        } else {
            binding.laySelectAll.tvSure.text = "确定"
        }

        val searchKey = binding.laySearch.etSearchLayoutSearch.text.toString()
        // Load-more stays off while page 1 loads so a later page cannot overlap it, and the
        // response handlers turn it back on.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData(searchKey)
    }

    override fun executeLoadMore() {
        val searchKey = binding.laySearch.etSearchLayoutSearch.text.toString()
        // Pull-to-refresh is off during a page load so pageId cannot be reset mid-request; each
        // outcome of refreshData turns it back on.
        binding.swipe.setEnabled(false)
        pageId++
        refreshData(searchKey)
    }

    private fun refreshData(searchKey: String) {
        // Students already chosen are excluded from the query
        var ids: ArrayList<String> = arrayListOf()
        for (data: StudentInfo in mChooseStudentList) {
            data.id?.let { ids.add(it) }
        }

        val request = RequestStudentInfoForm()
        request.pageNo = pageId
        request.pageSize = PAGE_COUNT
        request.studentName = searchKey
        request.schoolId = SPUtil.getSchoolId()
        request.notInIdList = ids
        commonService.getStudentInfoPageList(APP.getRunTagApi(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    val studentList = it.data.list
                    if (pageId == 1) {
                        mAdapter?.setNewData(studentList)
                        onRefreshOver()
                        // If one page already holds everything (e.g. total 8 with PAGE_COUNT 10),
                        // no further page is offered.
                        if (it.data.total <= PAGE_COUNT) {
                            mAdapter?.loadMoreEnd()
                        }
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        mAdapter?.addData(studentList)
                        mAdapter?.notifyDataSetChanged()
                        binding.swipe.setEnabled(true)
                        // For example, with pages of 10 and a total of 25, page 2 leaves 20 rows,
                        // so more is offered; page 3 brings the count to 25 and ends paging.
                        if (mAdapter!!.data.size < it.data.total) {
                            mAdapter!!.loadMoreComplete()
                        } else {
                            mAdapter!!.loadMoreEnd()
                        }
                    }
                    // mState is reset here and after a failed first page.
                    mState = STATE_NONE
                } else {
                    // A non-zero code shows the server's message and then unwinds the loading
                    // state just as a thrown error does.
                    APP.showToast(it.msg)
                    if (binding.swipe != null) {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            // This undoes the increment from executeLoadMore, so the next
                            // load-more asks for the same page again.
                            pageId--
                            mAdapter?.loadMoreFail()
                            binding.swipe.setEnabled(true)
                        }
                    }
                }
            }, { throwable ->
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        pageId--
                        mAdapter?.loadMoreFail()
                        binding.swipe.setEnabled(true)
                    }
                }
                APP.showToast("请求失败!")
            })
    }
}
