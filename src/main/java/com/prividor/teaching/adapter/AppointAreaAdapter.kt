/*
 * Fills one appointment row from an AppointSportArea: the applicant, area, start and end times,
 * reason and creation time are copied into text views. The approval status then decides whether
 * the operation row is shown and which label and time it carries.
 */
package com.prividor.teaching.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.teaching.bean.AppointSportArea
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TeachItemAppointAreaBinding

class AppointAreaAdapter :
    BaseBindingAdapter<TeachItemAppointAreaBinding, AppointSportArea>() {

    override fun convert(
        helper: VBViewHolder<TeachItemAppointAreaBinding>?,
        item: AppointSportArea?
    ) {

        // The `!!` throws if the holder is null, so the row binding is always reached through a
        // non-null holder.
        helper!!.vb.apply {
            // A null item skips every assignment, so none of the views are set for that row.
            item?.apply {
                tvAppointUser.text = applyUserName
                tvAppointArea.text = areaName
                tvAppointStart.text = startTime
                tvAppointEnd.text = endTime
                tvAppointRemark.text = applyReason
                tvAppointTime.text = createTime

                // Status 1 hides the operation row, 2 and 3 show the approval label with
                // approveTime, and any other value shows the cancel label with cancelTime; for
                // example, the default status 0 falls to the else branch.
                when (approveStatus) {
                    1 -> {
                        llOperate.visibility = View.GONE
                    }

                    2 -> {
                        llOperate.visibility = View.VISIBLE

                        tvOperateType.text =
                            helper.itemView.resources.getString(R.string.teach_item_area_approval_time)
                        tvOperateTime.text = approveTime
                    }

                    3 -> {
                        llOperate.visibility = View.VISIBLE

                        tvOperateType.text =
                            helper.itemView.resources.getString(R.string.teach_item_area_approval_time)
                        tvOperateTime.text = approveTime
                    }

                    else -> {
                        llOperate.visibility = View.VISIBLE

                        tvOperateType.text =
                            helper.itemView.resources.getString(R.string.teach_item_area_cancel_time)
                        tvOperateTime.text = cancelTime
                    }
                }
            }


        }
    }
}
