/*
 * Binds applications into rows showing id, creation time, item, reason and a colored status. Each
 * row can also show a proof image, and rejected applications show the approval remark and time.
 * Tapping the image calls the listener given to setOnPreviewClickLister with the view, the row's
 * data index and the item.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ItemRunApplyListBinding

class RunApplyListAdapter : BaseBindingAdapter<ItemRunApplyListBinding, ApprovalInfo>() {

    /**
     * 回调接口
     */
    private var mPreviewClickListener: OnPreviewClickLister? = null

    fun setOnPreviewClickLister(listener: OnPreviewClickLister) {
        this.mPreviewClickListener = listener
    }

    interface OnPreviewClickLister {
        fun onPreviewClick(view: View, position: Int, data: ApprovalInfo)
    }

    override fun convert(helper: VBViewHolder<ItemRunApplyListBinding>, item: ApprovalInfo?) {
        val vb = helper.vb
        item?.let {
            vb.tvApplyCode.text = it.id
            vb.tvCreateTime.text = TimeUtils.getTime(it.createTime)
            vb.tvPhysicalItem.text = it.taskname
            vb.tvReasons.text = it.reason
            vb.tvApplyState.text = it.applyForStatusStr
            //1：待审核,2：未通过,3：已通过
            when (it.applyForStatus) {
                // Pending is blue and not passed is red. Everything else, including passed, is
                // green.
                1 -> vb.tvApplyState.setTextColor(helper.itemView.resources.getColor(R.color.blue))
                2 -> vb.tvApplyState.setTextColor(helper.itemView.resources.getColor(R.color.red))
                else -> vb.tvApplyState.setTextColor(helper.itemView.resources.getColor(R.color.green))
            }

            //有图片
            if (StringUtil.isURL(it.reasonUrl)) {
                vb.llApplyImage.visibility = View.VISIBLE
                Glide.with(APP.getContext()).load(it.reasonUrl)
                    .fitCenter()
                    .error(R.mipmap.iv_add_err)
                    .into(vb.ivApplyForImage)
                // The index is taken at bind time, with header rows subtracted so it indexes the
                // data list. With one header, layout position 3 gives data index 2.
                val i = helper.layoutPosition - headerLayoutCount
                vb.ivApplyForImage.setOnClickListener { v: View ->
                    mPreviewClickListener?.onPreviewClick(v, i, it)
                }
            } else {
                vb.llApplyImage.visibility = View.GONE
            }

            //未通过才有审批备注
            if (it.applyForStatus == 2) {
                vb.llApprovalRemark.visibility = View.VISIBLE
                vb.tvApprovalRemark.text = it.approvalRemarks
                vb.llApprovalTime.visibility = View.VISIBLE
                vb.tvApprovalTime.text = it.auditTime
            } else {
                vb.llApprovalRemark.visibility = View.GONE
                vb.llApprovalTime.visibility = View.GONE
            }


        }
    }
}
