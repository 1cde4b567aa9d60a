/*
 * Binds each ScoreDetail to a row with the test name, value, score, percentage, the result plus
 * any positive sub-score, and a level whose color depends on its text.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.ScoreDetail
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcItemTotalScoreDetailBinding

class TotalScoreDetailAdapter : BaseBindingAdapter<TcItemTotalScoreDetailBinding, ScoreDetail>() {
    override fun convert(helper: VBViewHolder<TcItemTotalScoreDetailBinding>, item: ScoreDetail?) {
        val vb = helper.vb
        item?.let {
            vb.tvTestName.text = it.testName
            vb.tvValue.text = it.value
            vb.tvScore.text = it.score.toString()
            vb.tvPercentage.text = "${it.percentage}%"
            // A positive subScore is appended, so result "85" with subScore 5 shows "85+5".
            if (it.subScore > 0)
                vb.tvResult.text = "${it.result}+${it.subScore}"
            else
                vb.tvResult.text = it.result
            vb.tvLevel.text = "${it.level}>"
            // Only the exact level text "不及格" turns red and every other level is blue; both colors
            // are set because rows are recycled.
            if (it.level == "不及格") {
                vb.tvLevel.setTextColor(helper.itemView.resources.getColor(R.color.red))
            } else {
                vb.tvLevel.setTextColor(helper.itemView.resources.getColor(R.color.blue))
            }
        }
    }
}
