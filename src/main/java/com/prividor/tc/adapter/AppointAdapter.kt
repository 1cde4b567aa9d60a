/*
 * Renders appointment slots with their remaining capacity and sends taps on the operate button to
 * a listener registered through setOnClickItemListener. convert checks the listener at bind time,
 * so it needs to be set before rows are bound for their buttons to react.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.Appoint
import com.prividor.touristrunning.databinding.TcItemAppointBinding

/**
 * @Description: 预约适配器
 */
class AppointAdapter : BaseBindingAdapter<TcItemAppointBinding, Appoint>() {
    /**
     * Receives the tapped slot and its index in the data list, with header rows excluded.
     */
    interface OnClickItemListener {
        fun onClickItem(data: Appoint?, position: Int)
    }

    private var mListener: OnClickItemListener? = null

    fun setOnClickItemListener(mListener: OnClickItemListener?) {
        this.mListener = mListener
    }

    override fun convert(helper: VBViewHolder<TcItemAppointBinding>, item: Appoint?) {
        val vb = helper.vb
        item?.run {
            run {
                // name is split on single spaces, and only the second token is shown as the time.
                // A name like "A B" shows "B"; with no space, the time text is not set.
                val ids = name.split(" ")
                if (ids.size>1){
                    vb.tvAppointTime.text=ids[1]
                }
            }
            vb.tvAppointPosition.text = position
            vb.tvReservableCount.text = "可约" + reservableCount
            // Remaining equals reservableCount minus reserved. With 30 and 28 the row shows "剩余2"
            // and "预约"; with 30 and 30 the result is 0, so the row reads "已满".
            vb.tvReserved.text = "剩余" + (reservableCount - reserved)
            if (reservableCount - reserved > 0) {
                vb.tvOperate.text = "预约"
                // Subtracting headerLayoutCount turns the adapter position into a data-list index.
                val temPos = helper.layoutPosition - headerLayoutCount
                if (null != mListener) {
                    vb.tvOperate.setOnClickListener { mListener!!.onClickItem(item, temPos) }
                }

            } else {
                vb.tvOperate.text = "已满"
                // Clearing the listener stops a recycled row that was bookable earlier from firing
                // for a full slot.
                vb.tvOperate.setOnClickListener(null)
            }
        }
    }
}
