/*
 * Lists sport areas with name, open or closed state, remark and creation time, and forwards taps
 * on each row's appoint view to one listener set from outside.
 */
package com.prividor.teaching.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.teaching.bean.SportArea
import com.prividor.touristrunning.databinding.TeachItemAreaBinding

class AreaListAdapter :
    BaseBindingAdapter<TeachItemAreaBinding, SportArea>() {

    /**
     * Stays null until setOnAppointClickListener is called, and taps are silently ignored until
     * then.
     */
    private var mAppointClickListener: OnAppointClickLister? = null

    fun setOnAppointClickListener(listener: OnAppointClickLister) {
        mAppointClickListener = listener
    }

    override fun convert(helper: VBViewHolder<TeachItemAreaBinding>?, item: SportArea?) {

        helper!!.vb.apply {
            item?.apply {
                tvAreaName.text = name
                // Only status 1 shows the open label; 0, 2 or any other value shows the closed
                // label.
                tvAreaState.text = if (status == 1) "开启" else "关闭"
                tvAreaRemark.text = remark
                tvAreaCreateTime.text = createTime

                // Header rows are subtracted so the index points into the data list; for example,
                // layout position 3 with one header gives 2, which is captured once at bind time.
                val position = helper.layoutPosition - headerLayoutCount
                tvAppoint.setOnClickListener {
                    mAppointClickListener?.onAppointClick(it, position, this)
                }
            }
        }
    }


    interface OnAppointClickLister {
        fun onAppointClick(view: View, position: Int, data: SportArea)
    }
}
