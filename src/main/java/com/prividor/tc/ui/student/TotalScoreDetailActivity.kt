/*
 * Shows a student's total score and grade, lists the per-item score details passed in the
 * launching Intent, and opens a per-item detail screen when a row is tapped. onCreate inflates the
 * binding, then initData copies the two parcelable lists into fields and fills the header, and
 * initView builds the detail list and a fixed legend of grade bands. The click handler reads both
 * lists at the same index, so they must share one order.
 */
package com.prividor.tc.ui.student

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.prividor.common.base.BaseActivity
import com.prividor.schoolrunning.bean.ItemChoose
import com.prividor.tc.adapter.ItemChooseAdapter
import com.prividor.tc.adapter.TotalScoreDetailAdapter
import com.prividor.tc.bean.RankScoreStandard
import com.prividor.tc.bean.ScoreDetail
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcTotalScoreDetailActivityBinding

class TotalScoreDetailActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var binding: TcTotalScoreDetailActivityBinding
    private val mScoreDetailList = ArrayList<ScoreDetail>()
    /**
     * Parallel to mScoreDetailList: entry i holds the standard for detail i, so it must be at
     * least as long as that list.
     */
    private val mSRankScoreStandardList = ArrayList<RankScoreStandard>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcTotalScoreDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    private fun initData() {
        val extras: Bundle? = intent.extras
        val totalScore = extras?.getString("totalScore")
        val totalLevel = extras?.getString("totalLevel")
        val scoreDetailList =
            extras?.getParcelableArrayList<ScoreDetail>("scoreDetailList")
        // Both list extras must be present; if either is missing, the !! throws during onCreate.
        mScoreDetailList.addAll(scoreDetailList!!)
        val rankScoreStandardList =
            extras?.getParcelableArrayList<RankScoreStandard>("rankScoreStandardList")
        mSRankScoreStandardList.addAll(rankScoreStandardList!!)
        // An empty detail list hides the RecyclerView, while the total and grade still show.
        if (mScoreDetailList.size == 0) {
            binding.rv.visibility = View.GONE
        }
        binding.tvTotal.text = totalScore
        binding.tvRank.text = totalLevel
        binding.nvTitle.setTitle(
            resources.getString(R.string.tc_score_detail),
            resources.getColor(R.color.white)
        )
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
    }

    private fun initView() {
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding.rv.layoutManager = manager
        val adapter =
            TotalScoreDetailAdapter()
        adapter.onItemClickListener = this
        adapter.setNewData(mScoreDetailList)
        binding.rv.adapter = adapter
        // Legend of four grade bands with their score ranges; it is fixed text and does not come
        // from the passed standards.
        val subList: MutableList<ItemChoose> = ArrayList()
        subList.add(ItemChoose("优秀", "≥90.0"))
        subList.add(ItemChoose("良好", "80.0～89.9"))
        subList.add(ItemChoose("及格", "60.0～79.9"))
        subList.add(ItemChoose("不及格", "≤59.9"))
        val managerSub = LinearLayoutManager(this)
        managerSub.orientation = RecyclerView.VERTICAL
        binding.rvSub.layoutManager = managerSub
        val adapterSub =
            ItemChooseAdapter()
        adapterSub.setNewData(subList)
        binding.rvSub.adapter = adapterSub
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, ScoreDetailActivity::class.java)
        // The row position indexes both lists, so tapping row 2 sends scoreDetailList[2] together
        // with rankScoreStandardList[2].
        intent.putExtra("scoreDetail", mScoreDetailList[position])
        intent.putExtra("rankScoreStandard", mSRankScoreStandardList[position])
        startActivity(intent)
    }
}
