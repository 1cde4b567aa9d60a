/*
 * Binds ranking rows of students with their total distance, run count and total hours. Ranks 1 to
 * 3 show a gold, silver or copper medal image instead of the number. Every other rank shows the
 * number and hides the medal.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.RunStatistics
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ItemStatisticsListBinding

class StatisticsListAdapter :
    BaseBindingAdapter<ItemStatisticsListBinding, RunStatistics>() {


    override fun convert(helper: VBViewHolder<ItemStatisticsListBinding>, item: RunStatistics?) {
        val vb = helper.vb
        item?.let {
            // Each branch sets the visibility of both views, so a recycled medal row does not keep
            // its medal. Rank 7, for example, shows the text 7.
            when (it.rank) {
                1 -> {
                    vb.tvRanking.visibility = View.GONE
                    vb.ivMedal.visibility = View.VISIBLE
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
                    vb.tvRanking.visibility = View.VISIBLE
                    vb.ivMedal.visibility = View.GONE
                    vb.tvRanking.text = it.rank.toString()
                }
            }
            vb.tvUsername.text = it.studentName
            // Total distance is converted to a long before StringUtil.meterToKilometre formats it.
            // playTimeTotal goes through StringUtil.getHours to give the hours in the count line.
            vb.tvCompleteDistance.text =
                StringUtil.meterToKilometre(it.playDistanceTotal.toLong())
            vb.tvRecordCount.text =
                "累计 ${it.numberTotal.toString()} 次，共 ${StringUtil.getHours(it.playTimeTotal)} 小时"

        }
    }
}
