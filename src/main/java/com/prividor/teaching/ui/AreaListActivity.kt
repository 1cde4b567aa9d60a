/*
 * Lists sport areas from the teaching service as a paged list, filtered by the text in the search
 * field. executeRefresh and executeLoadMore read the search text, set pageId and the adapter's
 * load-more state, then call refreshData. The refreshData callback fills the adapter and restores
 * the refresh and load-more controls on each outcome. Each request's subscription goes into a
 * CompositeDisposable that onDestroy clears, so results that arrive after the activity is
 * destroyed do not reach its views. Item and appoint click listeners are attached once, when
 * getAdapter first builds the adapter.
 */
package com.prividor.teaching.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TeachingService
import com.prividor.schoolrunning.ui.base.BaseRVSearchActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.teaching.adapter.AreaListAdapter
import com.prividor.teaching.bean.SportArea
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AreaListActivity: BaseRVSearchActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Built once in getAdapter, with both click listeners attached at that moment.
     */
    private var mAdapter: AreaListAdapter? = null

    private val teachingService = ServiceFactory.newService(TeachingService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_EDU_CODE))

    /**
     * Number of the page to request next, starting at 1; when it is 1, refreshData replaces the
     * list instead of appending to it.
     */
    private var pageId = 1

    /**
     * Holds the subscriptions made by refreshData; clearing it disposes them, which drops any
     * result still on its way.
     */
    private val disposables = CompositeDisposable()

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = AreaListAdapter()
            mAdapter?.setOnItemClickListener(this)
            mAdapter?.setOnAppointClickListener(object : AreaListAdapter.OnAppointClickLister {
                // The callback receives the view, position and SportArea, and its only action is
                // to call closeMenu on the list view.
                override fun onAppointClick(view: View, position: Int, data: SportArea) {
                    binding.rv.closeMenu()
                }
            })
        }
        return mAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        return linearLayoutManager
    }

    override fun initViewsAndEvents() {
        binding.nvTitle.setTitle(getString(R.string.teach_area_list), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        binding.laySearch.etSearchLayoutSearch.hint = "请输入场地名称搜索"
    }

    override fun executeRefresh() {
        // The search text is read again on each refresh, so editing the field and refreshing
        // starts over from page 1 with the new key.
        val searchKey = binding.laySearch.etSearchLayoutSearch.text.toString()
        mAdapter?.isEnableLoadMore = false
        pageId = 1
        refreshData(searchKey)
    }

    override fun executeLoadMore() {
        val searchKey = binding.laySearch.etSearchLayoutSearch.text.toString()
        // Pull-to-refresh is off while a further page loads, because a refresh would reset pageId
        // to 1 under the pending request; every callback path turns it back on.
        binding.swipe.isEnabled = false
        pageId++
        refreshData(searchKey)
    }

    private fun refreshData(key: String) {
        // The request runs on the IO scheduler and the result arrives on the main thread, where
        // the adapter and views are changed.
        val observable = teachingService.getAreaPageList(pageId, PAGE_COUNT, key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Adding the subscription lets onDestroy dispose a request that is still running.
        disposables.add(observable.subscribe( { result ->
            if (result.code == 0){
                result.data?.let {
                    val list = it.list
                    // First page: replace the data and end the refresh; if the total fits in one
                    // page, e.g. total 8 with a page size of 10, load-more is marked as ended at
                    // once.
                    if (pageId == 1) {
                        mAdapter?.setNewData(list)

                        onRefreshOver()

                        if (it.total <= PAGE_COUNT) {
                            mAdapter?.loadMoreEnd()
                        }
                        mAdapter?.isEnableLoadMore = true
                    } else {
                        mAdapter?.addData(list)
                        mAdapter?.notifyDataSetChanged()
                        binding.swipe.isEnabled = true
                        // Later pages offer more while fewer items than total are held; e.g. with
                        // total 25, a third page of 5 brings the count to 25 and the list is
                        // marked as ended.
                        if (mAdapter!!.getData().size < it.total) {
                            mAdapter!!.loadMoreComplete()
                        } else {
                            mAdapter!!.loadMoreEnd()
                        }
                    }
                }
                // A success code with no data ends the refresh on page 1; on later pages pageId
                // steps back, so the next load-more requests the same page again.
                if (result.data == null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        pageId--
                        mAdapter?.loadMoreFail()
                    }
                }

                // Only the success-code path resets mState; the error paths leave it unchanged.
                mState = STATE_NONE

            } else {
                // Server error: show its message, then restore the controls and roll back pageId
                // as for missing data.
                APP.showToast(result.msg)
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.isEnableLoadMore = true
                    } else {
                        pageId--
                        mAdapter?.loadMoreFail()
                        binding.swipe.isEnabled = true
                    }
                }
            }

        }, {
            // Any error from the request stream gets the same recovery as a server error.
            APP.showToast("请求失败!")
            if (binding.swipe != null) {
                if (pageId == 1) {
                    onRefreshOver()
                    mAdapter?.isEnableLoadMore = true
                } else {
                    pageId--
                    mAdapter?.loadMoreFail()
                    binding.swipe.isEnabled = true
                }
            }
        }))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun onDestroy() {
        // Clearing before super.onDestroy disposes pending requests, so their callbacks are not
        // called once the activity is being torn down.
        disposables.clear()
        super.onDestroy()
    }
}
