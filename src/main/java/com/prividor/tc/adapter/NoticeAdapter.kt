/*
 * Lists broadcast notices and shows a reply or acknowledge button depending on broadcastReply and
 * on a single adapter-wide state. setRead stores that state for all rows, not per item, and
 * convert reads it on each bind, so it should be set before the data is bound. Button taps are
 * forwarded to the listener from setOnReplyConfirmClickLister with the data index and the item.
 */
package com.prividor.tc.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.tc.bean.BroadCast
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcItemNoticeBinding

class NoticeAdapter : BaseBindingAdapter<TcItemNoticeBinding, BroadCast>(){
    //标记未读还是已读
    private var state = 0


    /**
     * There is one callback per action: onReplyClick for notices with broadcastReply 1, and
     * onConfirmClick for all others.
     */
    interface OnReplyConfirmClickLister {
        fun onReplyClick(view: View, position: Int, data: BroadCast)
        fun onConfirmClick(view: View, position: Int, data: BroadCast)
    }

    private var mOnReplyConfirmClickLister: OnReplyConfirmClickLister? = null

    /**
     * Only a state of 1 shows the action button; any other value, such as 2, hides it on every
     * row.
     */
    fun setRead(state: Int) {
        this.state = state
    }

    fun setOnReplyConfirmClickLister(listener: OnReplyConfirmClickLister) {
        mOnReplyConfirmClickLister = listener
    }

    override fun convert(
        helper: VBViewHolder<TcItemNoticeBinding>,
        item: BroadCast?
    ) {
        val vb = helper.vb
        item?.run {
            vb.tvTitleName.text = broadcastName
            vb.tvTitleContent.text = broadcastMomo
            vb.tvNoticeTime.text = timeStr
            // The data index, with headers excluded, is captured at bind time for both callbacks.
            val location = helper.layoutPosition - headerLayoutCount
            //需要回复
            if (broadcastReply == 1) {
                //未读
                if (state == 1) {
                    // When a reply is required and state is 1, the button becomes a red "回复" that
                    // calls onReplyClick.
                    vb.tvReply.apply {
                        visibility = View.VISIBLE
                        text = "回复"
                        setTextColor(helper.itemView.resources.getColor(R.color.red))
                        setOnClickListener {
                            mOnReplyConfirmClickLister?.onReplyClick(it, location, item)
                        }
                    }
                } else {//读完
                    vb.tvReply.visibility = View.GONE
                }

            } else {//不需要回复
                if (state == 1) {//未读
                    // For notices that need no reply, the same view becomes a blue "收到" that calls
                    // onConfirmClick. Each branch sets visibility explicitly, so recycled rows
                    // switch correctly. With no listener registered, the safe call makes a tap do
                    // nothing.
                    vb.tvReply.visibility = View.VISIBLE
                    vb.tvReply.apply {
                        text = "收到"
                        setTextColor(helper.itemView.resources.getColor(R.color.blue))
                        setOnClickListener {
                            mOnReplyConfirmClickLister?.onConfirmClick(it, location, item)
                        }
                    }
                } else {//读完
                    vb.tvReply.visibility = View.GONE
                }
            }
        }
    }
}
