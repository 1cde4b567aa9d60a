/*
 * Binds one approval request per row, switching sections by run type: gamesType 1 is a training
 * run showing target distance and time, any other value a check-in run showing running area and
 * punch type.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.databinding.AdapterApprovalListItemBinding

class ApprovalListAdapter : BaseBindingAdapter<AdapterApprovalListItemBinding, ApprovalInfo>() {

    override fun convert(helper: VBViewHolder<AdapterApprovalListItemBinding>?, item: ApprovalInfo?) {

        val vb = helper!!.vb

        item?.let {

            vb.tvHomeWorkName.text = it.taskname
            vb.tvStudentName.text = it.studentName

            val typeText: String
            if (it.gamesType == 1) {
                typeText = "训练跑"
                vb.llTarget.visibility = View.VISIBLE
                vb.llRunningArea.visibility = View.GONE

                // Values get unit suffixes, e.g. 400 and 120 show as "400m" and "120s".
                vb.tvTargetDistance.text = "${it.taskDistance}m"
                vb.tvTargetTime.text = "${it.taskTime}s"

            } else {
                typeText = "打卡跑"
                vb.llTarget.visibility = View.GONE
                vb.llRunningArea.visibility = View.VISIBLE

                vb.tvRunningAreaName.text = it.runningAreaName
                vb.tvPunchType.text = it.punchTypeStr
            }

            vb.tvRunningType.text = typeText

            // Creation time is formatted through TimeUtils.getTime.
            vb.tvApplyForTime.text = TimeUtils.getTime(it.createTime)

        }

    }


}
