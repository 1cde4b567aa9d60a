/*
 * Fills one row per monthly summary with the month, total distance, total time, number of runs and
 * calories burned. A null item leaves the row unchanged.
 */
package com.prividor.schoolrunning.tourist.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.RunStatisticsMonth
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.databinding.AdapterTouristRunStatisticsBinding

class TouristRunStatisticsAdapter() :
    BaseBindingAdapter<AdapterTouristRunStatisticsBinding, RunStatisticsMonth>() {
    override fun convert(
        helper: VBViewHolder<AdapterTouristRunStatisticsBinding>,
        item: RunStatisticsMonth?
    ) {
        val vb: AdapterTouristRunStatisticsBinding = helper.vb

        item?.run {
            // The start time is converted by getDateMills2, and only its year and month are shown.
            vb.tvStartTime.text = TimeUtils.getTimeTampYM(TimeUtils.getDateMills2(playStartTime))
            vb.tvCompleteDistance.text = StringUtil.meterToKilometre(this.playDistanceTotal.toLong()) + "公里"
            // Totals of 3600 or more are shown as a whole-hours count with an hours label, e.g.
            // 5400 goes through getHours, while 1800 is shown by getMinuteSecondTime2 instead.
            if (this.playTimeTotal >= 3600) {
                vb.tvCompleteTime.text = "${StringUtil.getHours(this.playTimeTotal.toLong())}小时"
            } else {
                vb.tvCompleteTime.text = StringUtil.getMinuteSecondTime2(this.playTimeTotal.toLong())
            }
            // The run count and calories are shown as their plain values with a Chinese unit
            // suffix.
            vb.tvCompleteCount.text = total.toString() + "次"
            vb.tvCompleteCalories.text = caloriesBurnedTotal.toString() + "千卡"
        }
    }
}
