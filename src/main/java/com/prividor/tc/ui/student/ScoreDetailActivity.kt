/*
 * Shows the detail of one test item from two parcelable intent extras: a scoring standard (title,
 * unit, grading rows, optional bonus rows) and the student's result. onCreate inflates the view
 * binding, then initData fills the text views and the two backing lists, and only then does
 * initView attach adapters to those lists. The lists must therefore be filled before initView
 * runs, because nothing here refreshes the adapters later.
 */
package com.prividor.tc.ui.student

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.prividor.common.base.BaseActivity
import com.prividor.tc.adapter.ScoreDetailAdapter
import com.prividor.tc.adapter.SubScoreAdapter
import com.prividor.tc.bean.RankScore
import com.prividor.tc.bean.RankScoreStandard
import com.prividor.tc.bean.ScoreDetail
import com.prividor.tc.bean.SubData
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcScoreDetailActivityBinding

class ScoreDetailActivity : BaseActivity() {
    private lateinit var binding: TcScoreDetailActivityBinding
    /**
     * Rows of the main grading table, copied from the standard's data in initData and handed to
     * ScoreDetailAdapter in initView.
     */
    private val mRankScoreList = ArrayList<RankScore>()
    /**
     * Rows of the bonus table; it stays empty unless the result has a positive subScore and the
     * standard carries subData.
     */
    private val mSubDataList = ArrayList<SubData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcScoreDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    private fun initData() {
        val rankScoreStandard: RankScoreStandard? =
            intent.getParcelableExtra<RankScoreStandard>("rankScoreStandard")
        val scoreDetail = intent.getParcelableExtra<ScoreDetail>("scoreDetail")
        // Without the standard extra, the title, unit and table title stay unset and the main
        // table stays empty, but the rest of the screen still shows.
        rankScoreStandard?.let {
            binding.nvTitle.setTitle(it.text, resources.getColor(R.color.white))
            binding.tvScoreUnit.text = it.unit
            binding.tvTestName.text = it.text
            if (it.data != null) {
                mRankScoreList.addAll(it.data!!)
            }
            binding.tvTableTitle.text = it.grade + it.sex + "生" + it.text + "评分表（单位：" + it.unit + "）"
        }
        binding.nvTitle.setBtBackImage(R.mipmap.icon_back_white)
        // Weight items show the BMI section instead of the score section
        val showBmi = rankScoreStandard?.text?.contains("体重") == true
        if (showBmi) {
            binding.llBmi.visibility = View.VISIBLE
            binding.tvCalculateBmi.visibility = View.VISIBLE
            binding.llScore.visibility = View.GONE
        }
        scoreDetail?.let {
            binding.tvTotal.text = it.result
            binding.tvRank.text = it.level
            binding.tvSingleResult.text = it.score.toString()
            binding.tvPercentage.text = it.percentage.toString()
            binding.tvHeight.text = it.height
            binding.tvWeight.text = it.weight
            // tvBmi and tvScore get the same value; the showBmi toggle above decides which of the
            // two sections is visible.
            binding.tvBmi.text = it.value
            binding.tvScore.text = it.value
            // With a bonus, the shown total becomes result plus subScore as a Float, so result
            // "85" with subScore 5 shows "90.0". result must parse as a number, or toFloat throws
            // NumberFormatException.
            if (it.subScore > 0) {
                binding.tvTotal.text = (it.result.toFloat() + it.subScore).toString()
                binding.llSubData.visibility = View.VISIBLE
                binding.tvSubData.text = it.subScore.toString()
                binding.tvCalcStandard.text = getString(R.string.tc_calculate_standard_add)
                binding.llSubTable.visibility = View.VISIBLE
                // This inner it shadows the ScoreDetail it and refers to the standard.
                rankScoreStandard?.let {
                    binding.tvSubDataText.text = it.text + "/" + it.unit
                    if (it.subData != null) {
                        mSubDataList.addAll(it.subData!!)
                    }
                }

            }
        }
    }

    private fun initView() {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = layoutManager
        val adapter = ScoreDetailAdapter()
        adapter.setNewData(mRankScoreList)
        binding.rv.adapter = adapter

        val layoutManagerSub: LinearLayoutManager = LinearLayoutManager(this)
        layoutManagerSub.orientation = LinearLayoutManager.VERTICAL
        binding.rvSub.layoutManager = layoutManagerSub
        val mAdapter = SubScoreAdapter()
        mAdapter.setNewData(mSubDataList)
        binding.rvSub.adapter = mAdapter
    }
}
