/*
 * Fills one list row per homework task with its name, target and completed distance and time,
 * status text, last finish time and creation date. The status code picks the text colour. A null
 * item leaves the row unchanged, so a recycled view keeps whatever the last bound task showed.
 */
package com.prividor.schoolrunning.tourist.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterTouristHomeWorkItemBinding

class TouristHomeWorkListAdapter() :
    BaseBindingAdapter<AdapterTouristHomeWorkItemBinding, PublishHomeworkTask>() {
    override fun convert(
        helper: VBViewHolder<AdapterTouristHomeWorkItemBinding>,
        item: PublishHomeworkTask?
    ) {
        val vb: AdapterTouristHomeWorkItemBinding = helper.vb
        item?.run {
            vb.tvHomeWorkName.text = taskname
            // Visibility is set on every bind, not just in the layout, so a recycled row always
            // shows the target block and never the running-area block.
            vb.llTarget.visibility = View.VISIBLE
            vb.llRunningArea.visibility = View.GONE

            // Values are shown as they are with a unit letter appended, e.g. taskDistance 800 and
            // taskTime 300 give "800m" and "300s".
            vb.tvTargetDistance.text = "${taskDistance}m"
            vb.tvTargetTime.text = "${taskTime}s"
            vb.tvCompleteDistance.text = "${completeDistance}m"
            vb.tvCompleteTime.text = "${completeTime}s"
            vb.tvHomeWorkState.text = taskStatusStr
            // Status text colour depends on the task status code
            when (taskStatus) {
                1 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
                2 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.blue))
                3 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.black))
                4 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.red_F44336))
                // Codes 1 and 5 share the same green, and any code not listed, including 0, falls
                // through to grey.
                5 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
                6 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.red))
                else -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.shallowGrey))
            }
            // The finish time is shown as received, while the creation time below goes through
            // TimeUtils.getTimeTampYMD first.
            vb.tvFinishTime.text = taskLastfinishTime
            vb.tvCreateTime.text = TimeUtils.getTimeTampYMD(createTime)
        }
    }
}
