/*
 * Shows the paged play records of a single video, which arrives in the videoInfo extra. Its id is
 * sent as videoPublishTaskItemId with each page request, and its cover URL is handed to the
 * adapter for display. Paging follows the BaseRVActivity pattern: executeRefresh and
 * executeLoadMore adjust pageId and call refreshData, whose main-thread callback fills the adapter
 * and sets its load-more state. The latest request's subscription is kept so that onDestroy can
 * dispose of it.
 */
package com.prividor.schoolrunning.ui.video

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.ui.adapter.VideoPlayRecordAdapter
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VideoPlayRecordActivity : BaseRVActivity() {

    private val videoService: VideoService = ServiceFactory.newService(VideoService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private var mAdapter: VideoPlayRecordAdapter? = null

    /**
     * One-based page number shared by refresh, load-more and the response callback; a failed later
     * page lowers it again so a retry requests the same page.
     */
    private var pageId = 1
    /**
     * Set from the intent in initViewsAndEvents; if the extra is missing, the title is null and
     * requests carry a null item id.
     */
    private var mVideoInfo: VideoInfo? = null
    /**
     * Holds only the most recent request, because each refreshData call overwrites it.
     */
    private var disposable: Disposable? = null

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = VideoPlayRecordAdapter()
        }
        // Created once and reused on every later call.
        return mAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    override fun initViewsAndEvents() {

        // getParcelableExtra returns null when the extra is absent, which the null checks below
        // allow for.
        mVideoInfo = intent.getParcelableExtra<VideoInfo>("videoInfo")

        binding.nvTitle.setTitle(mVideoInfo?.videoName, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        if (mVideoInfo != null) {
            val coverImageUrl = mVideoInfo?.videoCoverImgUrl
            // The adapter gets a cover URL only when the video has one.
            if (coverImageUrl != null) {
                mAdapter?.setVideoCoverImgUrl(coverImageUrl)
            }
        }
    }

    override fun executeRefresh() {
        // Load-more is disabled while page 1 reloads and re-enabled in each page-1 outcome.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is disabled during load-more and re-enabled whether the later page
        // succeeds or fails.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {


        val form = RequestTaskForm()
        form.pageNo = pageId
        form.pageSize = PAGE_COUNT
        // Filters the records to the video passed in; a null id is sent as it is.
        form.videoPublishTaskItemId = mVideoInfo?.id

        val observable = videoService.getStudentVideoPlayList(APP.getRunTagApi(), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The subscription is stored so onDestroy can cancel a request still in flight.
        disposable = observable.subscribe({ result: Result<ResultListData<List<VideoInfo>>> ->

            if (result.code == 0) {

                if (result.data != null) {
                    val playNotReadyInfo = result.data.list

                    if (pageId == 1) {
                        //adapter强制刷新
                        mAdapter?.setNewData(playNotReadyInfo)

                        onRefreshOver()

                        // When the total fits on one page, load-more ends at once.
                        if (result.data.total <= PAGE_COUNT) {
                            //只有一页，数据不够不显示点击加载监听
                            mAdapter?.loadMoreEnd()
                        }
                        mAdapter?.setEnableLoadMore(true)

                    } else {
                        mAdapter?.addData(playNotReadyInfo)
                        mAdapter?.notifyDataSetChanged()

                        binding.swipe.isEnabled = true
                        // For example, with 30 records and 20 loaded, load-more completes and
                        // stays available; once 30 are loaded it ends.
                        if (mAdapter!!.getData().size < result.data.total) {
                            mAdapter!!.loadMoreComplete()
                        } else {
                            mAdapter!!.loadMoreEnd()
                        }

                    }
                } else {
                    // An empty reply on page 1 just ends the refresh; on a later page it is
                    // treated as a failure and the page number is rolled back.
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        mAdapter?.loadMoreFail()
                        pageId--
                    }
                }
                // mState is reset here and after a failed first page.
                mState = STATE_NONE
            } else {

                // A non-zero code shows the server message and follows the same recovery as the
                // error callback.
                APP.showToast(result.msg)
                if (binding.swipe != null) {
                    if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        binding.swipe.isEnabled = true
                        mAdapter?.loadMoreFail()
                        pageId--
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
                    mAdapter?.loadMoreFail()
                    pageId--
                }

            }
        })
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so that a late response does not update an adapter or
        // views that are being torn down.
        disposable?.dispose()
        super.onDestroy()
    }

}
