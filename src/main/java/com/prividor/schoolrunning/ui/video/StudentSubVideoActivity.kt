/*
 * Lists, page by page, the student submissions for one video publish task and opens playback or a
 * record screen for a tapped item. The task arrives under "homeWork"; its name becomes the title
 * and its id filters every request. Refresh resets pageId to 1 and load-more increments it, and
 * both go through refreshData, which replaces rows for page 1, appends them for later pages and
 * sets the adapter's load-more state. Receiving event code 260 reloads the list from the first
 * page.
 */
package com.prividor.schoolrunning.ui.video

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.ui.adapter.StudentSubVideoAdapter
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StudentSubVideoActivity: BaseRVActivity() {
    private var videoService: VideoService = ServiceFactory.newService(VideoService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private var pageId: Int = 1
    private var mAdapter: StudentSubVideoAdapter? = null

    /**
     * If the extra is absent, the title is null and requests go out with a null task id.
     */
    private var homeWork: PublishVideoTask? = null

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        return layoutManager
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = StudentSubVideoAdapter()
            mAdapter?.setOnVideoClickListener(object : StudentSubVideoAdapter.OnVideoClickLister {
                override fun onPlayClick(view: View, position: Int, data: VideoInfo) {
                    // Both listeners pass the tapped VideoInfo to the next screen under
                    // "videoInfo"; only the player also receives isSignIn set to true.
                    val intent = Intent(this@StudentSubVideoActivity, VideoPlayActivity::class.java)
                    intent.putExtra("videoInfo", data)
                    intent.putExtra("isSignIn", true)
                    startActivity(intent)
                }

                override fun onRecordClick(view: View, position: Int, data: VideoInfo) {
                    val intent = Intent(this@StudentSubVideoActivity, VideoPlayRecordActivity::class.java)
                    intent.putExtra("videoInfo", data)
                    startActivity(intent)
                }
            })
        }
        return mAdapter!!
    }

    override fun initViewsAndEvents() {
        homeWork = intent.getParcelableExtra<PublishVideoTask>("homeWork")
        binding.nvTitle.setTitle(homeWork?.videoPublishName, resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
    }


    override fun executeRefresh() {
        // Load-more is blocked until the page-1 response arrives, so the two requests cannot
        // overlap.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh stays off until this page's response is handled, which keeps pageId from
        // being reset mid-request.
        binding.swipe.setEnabled(false)
        pageId++
        refreshData()
    }

    private fun refreshData() {
        val request = RequestTaskForm()
        request.pageNo = pageId
        request.pageSize = PAGE_COUNT
        // The request carries only paging and the task id, so every page is filtered by the same
        // task.
        request.videoPublishTaskId = homeWork?.id
        videoService.getStudentVideoTaskSubList(APP.getRunTagApi(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    // A null data body leaves the list untouched and resets the loading
                    // indicators as a failed page does.
                    if (it.data != null) {
                        val studentList = it.data.list
                        if (pageId == 1) {
                            mAdapter?.setNewData(studentList)
                            onRefreshOver()
                            // A first page whose total fits in one page ends paging at once; for
                            // example, a total of 6 with pages of 10 offers no page 2.
                            if (it.data.total <= PAGE_COUNT) {
                                mAdapter?.loadMoreEnd()
                            }
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            mAdapter?.addData(studentList)
                            mAdapter?.notifyDataSetChanged()
                            binding.swipe.setEnabled(true)
                            // Paging continues while the loaded row count is below the server
                            // total, and it ends once the count reaches that total.
                            if (mAdapter!!.data.size < it.data.total) {
                                mAdapter!!.loadMoreComplete()
                            } else {
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    } else if (pageId == 1) {
                        onRefreshOver()
                        mAdapter?.setEnableLoadMore(true)
                    } else {
                        // This rolls back the increment from executeLoadMore, so retrying
                        // load-more requests the same page.
                        pageId--
                        mAdapter?.loadMoreFail()
                        binding.swipe.setEnabled(true)
                    }
                    // This line runs for both code-0 branches, including a null body, while an
                    // error code or a thrown error leaves mState unchanged.
                    mState = STATE_NONE
                } else {
                    APP.showToast(it.msg)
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
                }
            }, { throwable ->
                APP.showToast("请求失败!")
                // The toast comes first, and then the same page-1 or later-page unwinding as for
                // an error code.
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
            })
    }

    override fun onXEventRecv(event: EdwinEvent<*>?) {
        // The base handling runs first, and event 260 then replaces every loaded row with a fresh
        // first page.
        super.onXEventRecv(event)
        when (event?.eventCode) {
            260 -> {
                executeRefresh()
            }
        }
    }
}
