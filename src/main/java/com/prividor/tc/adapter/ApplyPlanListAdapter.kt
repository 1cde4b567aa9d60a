/*
 * Binds each PlanApply record into one list row, filling in its code, creation time, type label,
 * item, reason, attachment count and audit status. A null item leaves the row untouched. For every
 * non-null item, both branches set the visibility of the attachment section and the approval
 * sections. A recycled row therefore does not show those sections left over from an earlier item.
 */
package com.prividor.tc.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.PlanApply
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcItemApplyPlanListBinding

class ApplyPlanListAdapter : BaseBindingAdapter<TcItemApplyPlanListBinding, PlanApply>() {
    override fun convert(helper: VBViewHolder<TcItemApplyPlanListBinding>, item: PlanApply?) {
        val vb = helper.vb
        item?.run {
            vb.tvApplyCode.text = applyCode
            vb.tvCreateTime.text = createTime
            // An applyType of 1 picks the "申请缓测：" label; every other value, including 0, falls
            // through to "申请免测：".
            if (applyType == 1) {
                vb.tvApplyType.text = "申请缓测："
            }else{
                vb.tvApplyType.text = "申请免测："
            }

            vb.tvPhysicalItem.text = plan
            vb.tvReasons.text = applyReason
            // The count is compared after toInt(), so the attachment section shows only for one or
            // more. For example, 0 hides it and 3 shows it with the text "3".
            if (attachmentsNumber.toInt() > 0) {
                vb.llApplyFile.visibility = View.VISIBLE
                vb.tvAttachmentsNumber.text = attachmentsNumber.toString()
            } else {
                vb.llApplyFile.visibility = View.GONE
            }
            // An auditState of 0 is the unreviewed case: green "未审核" with no approval time or
            // remark. The other values show both approval rows, filled from auditTime and
            // auditDescription.
            if (auditState == 0) {
                vb.llApprovalRemark.visibility = View.GONE
                vb.llApprovalTime.visibility = View.GONE
                vb.tvApplyState.text = "未审核"
                vb.tvApplyState.setTextColor(helper.itemView.resources.getColor(R.color.green))
            }else{
                // State 1 is blue "通过" and state 2 is red "不通过".
                if (auditState == 1) {
                    vb.tvApplyState.text = "通过"
                    vb.tvApplyState.setTextColor(helper.itemView.resources.getColor(R.color.blue))
                }else if (auditState == 2) {
                    vb.tvApplyState.text = "不通过"
                    vb.tvApplyState.setTextColor(helper.itemView.resources.getColor(R.color.red))
                }
                vb.llApprovalTime.visibility = View.VISIBLE
                vb.llApprovalRemark.visibility = View.VISIBLE

                vb.tvApprovalTime.text = auditTime
                vb.tvApprovalRemark.text = auditDescription
            }
        }
    }
}
