/*
 * Shows a paged, vertical list of videos fetched from VideoService and lets the user tick up to 9
 * of them, then returns the ticked ones to the calling screen as a parcelable list. BaseRVActivity
 * drives the paging through executeRefresh and executeLoadMore, which both go through refreshData
 * using the shared pageId. Responses arrive on the main thread and update the adapter's data and
 * its load-more state. Tapping a row opens VideoPlayActivity, and the right title button finishes
 * with the current selection.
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
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.VideoService
import com.prividor.schoolrunning.ui.adapter.VideoListAdapter
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.touristrunning.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoChooseListActivity : BaseRVActivity(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Built once per activity instance, using the base URL that SPUtil returns for the run module
     * code.
     */
    private val videoService: VideoService = ServiceFactory.newService(VideoService::class.java, SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))
    private var mAdapter: VideoListAdapter? = null

    /**
     * One-based page number for the next request: refresh resets it to 1, load-more raises it
     * before the request, and a failed later page lowers it again so a retry asks for the same
     * page.
     */
    private var pageId = 1
    /**
     * Selected videos in the order they were ticked, never more than 9; contains and remove depend
     * on how VideoInfo defines equality.
     */
    private val mChooseVideoList = ArrayList<VideoInfo>()

    /**
     * The adapter is created lazily and only once, so the click and choose listeners are attached
     * a single time.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = VideoListAdapter()
            mAdapter!!.onItemClickListener = this
            mAdapter?.setOnChooseClickListener(object : VideoListAdapter.OnChooseClickLister {
                override fun onChooseClick(view: View, position: Int, data: VideoInfo) {

                    // The check flag flips first and is flipped back in the limit branch, so the
                    // row state stays in step with the list. With 9 already chosen, tapping a
                    // tenth sets it true, fails the size check, then resets it to false and shows
                    // a toast.
                    data.mChecked = !data.mChecked

                    if (mChooseVideoList.contains(data)) {
                        mChooseVideoList.remove(data)
                    } else {
                        if (mChooseVideoList.size < 9) {
                            mChooseVideoList.add(data)
                        } else {
                            data.mChecked = !data.mChecked
                            APP.showToast("限发9个视频")
                        }
                    }
                    // A full refresh redraws every row's check mark, including one that was
                    // flipped and then reverted.
                    mAdapter?.notifyDataSetChanged()

                }

            })
        }
        return mAdapter!!
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val videoInfo = adapter?.getItem(position) as VideoInfo
        // Opens the player for the tapped row with isSignIn set to false.
        val intent = Intent(this, VideoPlayActivity::class.java)
        intent.putExtra("videoInfo", videoInfo)
        intent.putExtra("isSignIn", false)
        startActivity(intent)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        return manager
    }

    override fun initViewsAndEvents() {

        binding.nvTitle.setTitle("视频列表", resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)

        // Kept as a named reference because inside the anonymous listener below, this refers to
        // the listener rather than the activity.
        val activity = this
        binding.nvTitle.setRightBtn("确定", resources.getColor(R.color.white), object : View.OnClickListener {
            override fun onClick(v: View?) {

                // With nothing selected, the screen stays open and shows a toast instead of
                // returning an empty result.
                if (activity.mChooseVideoList.size > 0) {
                    val intent = Intent()
                    val bundle = Bundle()
                    // The caller reads the selection under the key chooseVideoList;
                    // putParcelableArrayList requires VideoInfo to be Parcelable.
                    bundle.putParcelableArrayList("chooseVideoList", mChooseVideoList)
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    APP.showToast("请选择发布视频")
                }

            }
        })
    }

    override fun executeRefresh() {
        // Load-more is disabled while page 1 reloads, and re-enabled in every page-1 outcome of
        // refreshData.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is disabled during load-more and re-enabled in both the success and the
        // failure paths for later pages.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {


        val form = RequestTaskForm()
        form.pageNo = pageId
        form.pageSize = PAGE_COUNT
        // The same videoStatus filter of 2 is sent with every page.
        form.videoStatus = 2

        // Results are delivered on the main thread because every callback touches the adapter or
        // views; the subscription is not stored, so nothing cancels it when the activity closes.
        val observable = videoService.getChooseVideoList(APP.getRunTagApi(), form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({ result: Result<ResultListData<List<VideoInfo>>> ->

            if (result.code == 0) {

                if (result.data != null) {
                    val playNotReadyInfo = result.data.list

                    if (pageId == 1) {
                        //adapter强制刷新
                        mAdapter?.setNewData(playNotReadyInfo)

                        onRefreshOver()

                        // When the total fits on one page, load-more is ended at once so no
                        // load-more footer appears.
                        if (result.data.total <= PAGE_COUNT) {
                            //只有一页，数据不够不显示点击加载监听
                            mAdapter?.loadMoreEnd()
                        }
                        mAdapter?.setEnableLoadMore(true)

                    } else {
                        // Later pages are appended to the rows already loaded rather than
                        // replacing them.
                        mAdapter?.addData(playNotReadyInfo)
                        mAdapter?.notifyDataSetChanged()

                        binding.swipe.isEnabled = true
                        // Compares the rows loaded so far with the server total: with 25 in total
                        // and 20 loaded, load-more stays available; once 25 are loaded it ends.
                        if (mAdapter!!.getData().size < result.data.total) {
                            mAdapter!!.loadMoreComplete()
                        } else {
                            mAdapter!!.loadMoreEnd()
                        }

                    }
                } else if (pageId == 1) {
                    // A successful reply with no data on page 1 keeps the current rows and simply
                    // ends the refresh.
                    onRefreshOver()
                    mAdapter?.setEnableLoadMore(true)
                } else {
                    // No data on a later page is handled like a failure: the page number is rolled
                    // back for a retry.
                    pageId--
                    mAdapter?.loadMoreFail()
                    binding.swipe.isEnabled = true
                }
                // mState is reset here and after a failed first page.
                mState = STATE_NONE
            } else {

                // A non-zero code shows the server's message and then rolls back the same way the
                // error callback does.
                APP.showToast(result.msg)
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

        }, { throwable ->
            APP.showToast("请求失败!")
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
        })
    }

}
