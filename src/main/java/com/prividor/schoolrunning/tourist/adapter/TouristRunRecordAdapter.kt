/*
 * Fills one row per running record with a plan name, start time, distance, duration and average
 * pace, each formatted by a utility helper. A null item leaves the row unchanged.
 */
package com.prividor.schoolrunning.tourist.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.utils.CommonUtils
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.databinding.AdapterTouristRunRecordBinding

class TouristRunRecordAdapter() :
    BaseBindingAdapter<AdapterTouristRunRecordBinding, RunningRecordInfo>() {
    override fun convert(
        helper: VBViewHolder<AdapterTouristRunRecordBinding>,
        item: RunningRecordInfo?
    ) {
        val vb: AdapterTouristRunRecordBinding = helper.vb

        item?.run {
            // A record with no taskname shows a fixed outdoor-running label instead, so the view
            // never keeps a stale name from a recycled row.
            if (taskname != null) {
                vb.tvPlanName.text = taskname
            } else {
                vb.tvPlanName.text = "户外跑步"
            }
            // The start time is converted by getDateMills2 first, and that result is then
            // formatted as date plus hours and minutes.
            vb.tvStartTime.text = TimeUtils.getTimeTampYMDHM(TimeUtils.getDateMills2(playStartTime))
            vb.tvCompleteDistance.text = StringUtil.meterToKilometre(this.playDistance.toInt())
            vb.tvCompleteTime.text = CommonUtils.secToTime(this.playTime)
            // The pace comes from configSpeedTotal, not from dividing playDistance by playTime.
            vb.tvAveSpeed.text = StringUtil.getMinuteSpeed(configSpeedTotal)
        }
    }
}
