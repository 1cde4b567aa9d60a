/*
 * Binds running records into rows and marks each run normal or abnormal against a speed range. For
 * sign-in runs it also shows whether the sign-in succeeded. The range must be set with
 * setTargetSpeed before rows are bound, because convert reads it at bind time and setting it does
 * not refresh rows already shown.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterHomeWorkItemBinding

class HomeWorkRecordAdapter : BaseBindingAdapter<AdapterHomeWorkItemBinding, RunningRecordInfo>() {

    //正常跑最大平均速度
    private var maxSpeed = 0f

    //正常跑最小平均速度
    private var minSpeed = 0f

    /**
     * Stores the allowed speed range. With the defaults of 0, any record whose maximum speed is
     * above 0 is marked abnormal.
     */
    fun setTargetSpeed(targetMaxSpeed: Float, targetMinSpeed: Float) {
        maxSpeed = targetMaxSpeed
        minSpeed = targetMinSpeed
    }

    override fun convert(
        helper: VBViewHolder<AdapterHomeWorkItemBinding>,
        item: RunningRecordInfo?
    ) {
        val vb = helper.vb
        item?.let {
            vb.tvStartTime.text = TimeUtils.getTime(it.createTime)
            // A run is abnormal if either extreme leaves the range. With a range of 1 to 5, a max
            // of 6 is abnormal, while a max of 4.5 with a min of 1.2 is normal.
            if (it.maxSpeed > maxSpeed || it.minSpeed < minSpeed) {
                vb.tvWorkState.text = "非正常跑"
                vb.tvWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.red_F44336))
            } else {
                vb.tvWorkState.text = "正常跑"
                vb.tvWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
            }
            vb.tvAveSpeed.text = it.aveSpeed.toString() + "m/s"
            vb.tvMaxSpeed.text = it.maxSpeed.toString() + "m/s"
            vb.tvMinSpeed.text = it.minSpeed.toString() + "m/s"
            vb.tvCompleteDistance.text = it.playDistance.toString() + "m"
            vb.tvCompleteTime.text = it.playTime.toString() + "s"
            //签到跑
            if (it.gamesType == 2) {
                // Both branches set tvTitle's visibility, so a recycled row from a sign-in run
                // does not keep it shown.
                vb.tvTitle.visibility = View.VISIBLE
                if (it.playStatus == 2) {
                    vb.tvSignInState.text = "是"
                    vb.tvSignInState.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
                } else {
                    vb.tvSignInState.text = "否"
                    vb.tvSignInState.setTextColor(helper.itemView.context.resources.getColor(R.color.red_F44336))
                }
            } else {
                vb.tvTitle.visibility = View.GONE
            }
        }
    }

}
