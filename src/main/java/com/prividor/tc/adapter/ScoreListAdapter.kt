/*
 * Binds test scores into the shared score row and colours all four texts according to rank. Colour
 * is set on both branches, so a recycled row does not keep red from an earlier item.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.Score
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcItemScoreBinding

class ScoreListAdapter : BaseBindingAdapter<TcItemScoreBinding, Score>() {
    override fun convert(helper: VBViewHolder<TcItemScoreBinding>, item: Score?) {
        val vb = helper.vb
        item?.run {
            vb.tvTestName.text = testName
            vb.tvFormatScore.text = formatScore
            // result and jiafen are each converted to Float and summed for display; for example,
            // 78 and 2 show "80.0".
            vb.tvResult.text = (result.toFloat() + jiafen.toFloat()).toString()
            vb.tvRank.text = rank
            // Only exact matches on "不及格", "未测试" or "肥胖" turn the row red; every other rank,
            // including empty, is black.
            if (rank == "不及格"||rank == "未测试"||rank == "肥胖" ) {
                vb.tvTestName.setTextColor(helper.itemView.resources.getColor(R.color.red))
                vb.tvFormatScore.setTextColor(helper.itemView.resources.getColor(R.color.red))
                vb.tvResult.setTextColor(helper.itemView.resources.getColor(R.color.red))
                vb.tvRank.setTextColor(helper.itemView.resources.getColor(R.color.red))
            }else{
                vb.tvTestName.setTextColor(helper.itemView.resources.getColor(R.color.black))
                vb.tvFormatScore.setTextColor(helper.itemView.resources.getColor(R.color.black))
                vb.tvResult.setTextColor(helper.itemView.resources.getColor(R.color.black))
                vb.tvRank.setTextColor(helper.itemView.resources.getColor(R.color.black))
            }

        }

    }

}
