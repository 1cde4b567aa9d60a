/*
 * Teacher-side score statistics list built on StatisticsActivity, with a StaticsAdapter, a
 * vertical list and the title bar. Refresh and load-more both go through refreshData, which fills
 * the adapter, calls onRefreshOver and restores the list state.
 */
package com.prividor.tc.ui.teacher

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.tc.adapter.StaticsAdapter
import com.prividor.tc.bean.TotalScoreStatisticsKeyRpe
import com.prividor.tc.bean.TotalScoreStatisticsRpe
import com.prividor.touristrunning.R

/**
 * 成绩统计
 *
 */
class TotalScoreStatisticsActivity : StatisticsActivity(),BaseQuickAdapter.OnItemClickListener,View.OnClickListener{
    private var mAdapter: StaticsAdapter? = null
    private var pageId = 1

    /**
     * Creates the adapter once and keeps a typed reference, so this class and the base class work
     * on the same instance.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        if (mAdapter == null) {
            mAdapter = StaticsAdapter()
        }
        return mAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager =  LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        return manager
    }

    override fun initViewsAndEvents() {
        binding.nvTitle.setTitle(
            getString(R.string.tc_home_item_score_statistics),
            resources.getColor(R.color.white)
        )
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        binding.tvStatistics.setOnClickListener(this)
    }


    override fun executeRefresh() {
        // Load-more is off during a refresh so the two cannot overlap, and refreshData turns it
        // back on.
        mAdapter?.setEnableLoadMore(false)
        pageId = 1
        refreshData()
    }

    override fun executeLoadMore() {
        // Pull-to-refresh is off while the next page loads, and refreshData enables it again.
        binding.swipe.isEnabled = false
        pageId++
        refreshData()
    }

    private fun refreshData() {
        val list = ArrayList<TotalScoreStatisticsRpe>()
        // One record with fixed values: all 457 students completed, none are incomplete or
        // untested, and the rates 0.2 + 0.5308 + 0.2408 + 0.0284 add up to 1.0.
        val rpe = TotalScoreStatisticsRpe()
        rpe.total = 457
        rpe.completed = 457
        rpe.notCompleted = 0
        rpe.noneTest = 0
        rpe.youXiuRate = 0.2
        rpe.liangHaoRate = 0.5308
        rpe.jiGeRate = 0.2408
        rpe.buJiGeRate = 0.0284
        val key = TotalScoreStatisticsKeyRpe()
        key.division = "中国/福建省/福州市"
        key.facility = "示例中学"
        rpe.key = key
        list.add(rpe)
        mAdapter?.setNewData(list)
        onRefreshOver()
        // loadMoreEnd marks the list as having no further pages. setEnableLoadMore(true) then
        // undoes the switch-off from executeRefresh.
        mAdapter?.loadMoreEnd()
        mAdapter?.setEnableLoadMore(true)
        binding.swipe.isEnabled = true
        // Resetting the state lets the base class accept the next pull-to-refresh.
        mState = STATE_NONE
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }
}
