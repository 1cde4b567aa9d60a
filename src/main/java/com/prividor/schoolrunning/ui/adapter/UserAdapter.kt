/*
 * Binds User records for user management: nickname, review status with its color, user code, sex,
 * registration time and a delete action. The optional delete listener receives the user and its
 * position less header rows.
 */
package com.prividor.schoolrunning.ui.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.ItemUserBinding

/**
 * 用户管理
 */

class UserAdapter : BaseBindingAdapter<ItemUserBinding,User>(){

    private var mDeleteClickListener: OnDeleteClickLister? = null

    interface OnDeleteClickLister {
        fun onDeleteClick(data: User, position: Int)
    }

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        mDeleteClickListener = listener
    }

    override fun convert(helper: VBViewHolder<ItemUserBinding>?, item: User?) {

        helper!!.vb.apply {
            item?.let {
                tvStudentName.text = it.nickname
                //审核状态 1待审核 3未通过 其余为通过
                when(it.reviewStatus){
                    // Pending is shown green, rejected red, and passed blue.
                    1 ->{
                        tvReviewState.text = "待审核"
                        tvReviewState.setTextColor(helper.itemView.resources.getColor(R.color.green_19CE20))
                    }
                    3 ->{
                        tvReviewState.text = "未通过"
                        tvReviewState.setTextColor(helper.itemView.resources.getColor(R.color.red_F44336))
                    }
                    else ->{
                        tvReviewState.text = "通过"
                        tvReviewState.setTextColor(helper.itemView.resources.getColor(R.color.blue))
                    }
                }
                tvUserId.text = it.userCode
                // sex 1 shows 男, 2 shows 女, and any other value, such as 0, shows 未知.
                tvSex.text = if (it.sex==1){"男"}else{if (it.sex==2){"女"}else{"未知"}}
                // A null createTime sets the label to null and skips TimeUtils.getTime.
                tvRegisterTime.text = it.createTime?.let { it1 -> TimeUtils.getTime(it1.toLong()) }

                val layoutPosition = helper.layoutPosition - headerLayoutCount
                // The handler is attached only if a listener was already set when this row was
                // bound; rows bound earlier get no handler until they are bound again.
                if (mDeleteClickListener != null) {
                    tvDelete.setOnClickListener {
                        mDeleteClickListener!!.onDeleteClick(data = item, position = layoutPosition)
                    }
                }
            }
        }
    }
}
