/*
 * Shows a student's graduation scores as a list inside the base refreshable list screen, with a
 * column header and a totals footer. initViewsAndEvents sets the title bar and attaches both extra
 * views hidden. Each refresh resets pageId to 1 and sends a getbycj request for the stored
 * platform id and user code. A non-empty reply fills the list, then shows the header and puts the
 * total score and grade in the footer. Load-more does nothing, since the whole list comes in one
 * reply.
 */
package com.prividor.tc.ui.student

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.global.APP
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.http.retrofit.ServiceFactory
import com.prividor.schoolrunning.http.service.TCService
import com.prividor.schoolrunning.ui.base.BaseRVActivity
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.tc.adapter.GraduateListAdapter
import com.prividor.tc.bean.BycjScore
import com.prividor.tc.bean.GraduateScore
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcLayoutScoreListFooterComBinding
import com.prividor.touristrunning.databinding.TcLayoutScoreListHeaderComBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @ClassName:GraduationScoreActivity
 * @Description:毕业成绩
 *
 */
class GraduationScoreActivity : BaseRVActivity(){

    /**
     * Created on the first getAdapter call and returned on every later one, so the list, header
     * and footer share one adapter; the header and footer are only attached if this is already set
     * when they are built.
     */
    private var mAdapter : GraduateListAdapter? = null

    private lateinit var bindingHeader : TcLayoutScoreListHeaderComBinding
    /**
     * Built once when the activity object is created, using the TC module base URL stored at that
     * moment; a URL saved later is not picked up by this instance.
     */
    private val tcService = ServiceFactory.newService(TCService::class.java, SPUtil.getBaseUrl(
        HttpUrlManager.MODULE_TC_CODE))
    private lateinit var bindingFooter : TcLayoutScoreListFooterComBinding

    /**
     * Page number the reply handlers check; page 1 means a full reload that replaces the list and
     * stops the pull-to-refresh indicator.
     */
    private var pageId :Int = 1

    override fun getAdapter(): BaseQuickAdapter<GraduateScore, *> {
        if (mAdapter == null){
            mAdapter = GraduateListAdapter()
        }
        return mAdapter as GraduateListAdapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(this);
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        return linearLayoutManager
    }

    override fun initViewsAndEvents() {

        binding.nvTitle.setTitle(getString(R.string.tc_home_item_graduation_score), resources.getColor(R.color.white))
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        initHeaderView()
        initFooterView()

    }

    private fun  initHeaderView(){
        bindingHeader = TcLayoutScoreListHeaderComBinding.inflate(layoutInflater)
        // Kept INVISIBLE rather than GONE, so it holds its place until refreshHeaderAndFooter
        // shows it after scores arrive.
        bindingHeader.root.visibility = View.INVISIBLE
        bindingHeader.tvColOne.text = "年级"
        bindingHeader.tvColTwo.text = "总分"
        bindingHeader.tvColThree.text = "等级"
        bindingHeader.tvColFour.text = "测试情况"
        mAdapter?.addHeaderView(bindingHeader.root)
    }

    private fun initFooterView(){
        bindingFooter = TcLayoutScoreListFooterComBinding.inflate(layoutInflater)
        bindingFooter.root.visibility = View.INVISIBLE
        bindingFooter.tvColOne.text = "合计"
        mAdapter?.addFooterView(bindingFooter.root)
    }

    /**
     * Called only when the reply has a non-empty score list; totalScore is the reply's
     * queryObject, whose bycj goes in as text and bydj as the grade, and the fourth footer column
     * is cleared.
     */
    private fun refreshHeaderAndFooter(totalScore: BycjScore){
        bindingHeader.root.visibility = View.VISIBLE
        bindingFooter.root.visibility = View.VISIBLE
        bindingFooter.tvColTwo.text = totalScore.bycj.toString()
        bindingFooter.tvColThree.text = totalScore.bydj
        bindingFooter.tvColFour.text = ""
    }

    /**
     * Ends a refresh without touching the list: if the swipe layout exists, page 1 stops the
     * indicator and turns load-more back on, while other pages re-enable swiping; mState returns
     * to STATE_NONE either way.
     */
    private fun finishRefresh() {
        binding?.swipe?.let {
            if (pageId == 1) {
                onRefreshOver()
                mAdapter?.setEnableLoadMore(true)
            } else {
                binding.swipe.isEnabled = true
            }
        }
        mState = STATE_NONE
    }

    override fun executeRefresh() {
        // Load-more is off while the request runs and is turned back on when the refresh ends.
        mAdapter?.setEnableLoadMore(false)
        pageId =1
        refreshData()
    }

    //获取毕业成绩
    private fun refreshData() {

        val platform = SPUtil.getCSPlatformId()
        val loginId = SPUtil.getUserCode()

        // The request runs on the IO scheduler and the reply is handled on the main thread, where
        // views and the adapter are changed; a thrown error shows a generic toast and is logged.
        tcService.getbycj(platform,loginId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.code == 1) {
                        result.data?.let {
                            if (result.data.result == 0) {
                                val scoreList = result.data.queryObject?.scores
                                // With result 0 but a null or empty score list, the list, header
                                // and footer stay as they were; the refresh still ends.
                                if (!scoreList.isNullOrEmpty()){
                                    if (pageId == 1) {
                                        mAdapter?.setNewData(scoreList)
                                        onRefreshOver()
                                        // Shows the end of the list, since every score arrives in
                                        // this one reply.
                                        mAdapter?.loadMoreEnd()
                                        mAdapter?.setEnableLoadMore(true)
                                    }

                                    val totalScore = result.data.queryObject
                                    totalScore?.apply {
                                        refreshHeaderAndFooter(this)
                                    }
                                } else {
                                    finishRefresh()
                                }
                            }else {
                                binding.layEmpty.messageIcon.visibility = View.VISIBLE
                                binding.layEmpty.messageInfo.text = result.data.message
                                //只在执行过初始化后才操作
                                binding?.swipe?.let {
                                    if (pageId == 1) {
                                        mAdapter?.setNewData(ArrayList<GraduateScore>())
                                        onRefreshOver()
                                        mAdapter?.setEnableLoadMore(true)
                                    } else {
                                        binding.swipe.isEnabled = true
                                    }
                                }
                            }
                            // Reset whenever data is present, whatever result says. A failed code
                            // or null data resets it when the refresh ends.
                            mState = STATE_NONE
                        } ?: finishRefresh()
                    } else {
                        // The server's msg is shown as is; the list is not touched here.
                        APP.showToast(result.msg)
                        finishRefresh()
                    }
                }, { throwable ->
                    APP.showToast("请求失败!")
                    //只在执行过初始化后才操作
                    binding?.swipe?.let {
                        if (pageId == 1) {
                            onRefreshOver()
                            mAdapter?.setEnableLoadMore(true)
                        } else {
                            binding.swipe.isEnabled = true
                        }

                    }
                    Log.e("csTest", "throwable:" + throwable.message)
                })
    }

    /**
     * Left empty because the list is never paged; loadMoreEnd after a successful reload marks that
     * there is nothing more to load.
     */
    override fun executeLoadMore() {

    }
}
