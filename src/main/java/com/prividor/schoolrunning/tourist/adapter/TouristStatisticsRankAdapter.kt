/*
 * Fills one leaderboard row per ranked student. The rank decides whether a medal image or the rank
 * number is shown, and the name, total distance and a combined count-and-hours summary follow. A
 * null item leaves the row unchanged.
 */
package com.prividor.schoolrunning.tourist.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.RunStatisticsRank
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ItemStatisticsListBinding

class TouristStatisticsRankAdapter() :
    BaseBindingAdapter<ItemStatisticsListBinding, RunStatisticsRank>() {
    override fun convert(helper: VBViewHolder<ItemStatisticsListBinding>, item: RunStatisticsRank?) {
        val vb: ItemStatisticsListBinding = helper.vb

        item?.run {
            // Top three ranks show a medal instead of the number
            when (rank) {
                // Every branch sets the visibility of both tvRanking and ivMedal, because a
                // recycled row may last have shown the other state.
                1 -> {
                    vb.tvRanking.visibility = View.GONE
                    vb.ivMedal.visibility = View.VISIBLE
                    // The medal is set as the view's background resource, not its image source.
                    vb.ivMedal.setBackgroundResource(R.mipmap.icon_gold)
                }
                2 -> {
                    vb.tvRanking.visibility = View.GONE
                    vb.ivMedal.visibility = View.VISIBLE
                    vb.ivMedal.setBackgroundResource(R.mipmap.icon_silver)
                }
                3 -> {
                    vb.tvRanking.visibility = View.GONE
                    vb.ivMedal.visibility = View.VISIBLE
                    vb.ivMedal.setBackgroundResource(R.mipmap.icon_copper)
                }
                else -> {
                    // Any rank other than 1, 2 or 3, including 0 or a negative value, shows its
                    // number as text.
                    vb.ivMedal.visibility = View.GONE
                    vb.tvRanking.visibility = View.VISIBLE
                    vb.tvRanking.text = this.rank.toString()
                }
            }

            vb.tvUsername.text = studentName
            vb.tvCompleteDistance.text = StringUtil.meterToKilometre(this.playDistanceTotal.toLong())

            // With total 12, the line reads "累计 12 次，共 N 小时", where N is whatever getHours returns
            // for playTimeTotal.
            vb.tvRecordCount.text = "累计 $total 次，共 ${StringUtil.getHours(this.playTimeTotal.toLong())} 小时"
        }
    }
}
