/*
 * Renders single-choice answer options whose selection lives in each Answer's mChecked flag; taps
 * go to an optional listener with the header-adjusted position, and callers read or reset the
 * choice through selectItem and deselectAll.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.Answer
import com.prividor.touristrunning.databinding.AdapterAnswerListItemBinding

class AnswerListAdapter : BaseBindingAdapter<AdapterAnswerListItemBinding, Answer>() {

    private var mChooseClickListener: OnChooseClickLister? = null

    fun setOnChooseClickListener(listener: OnChooseClickLister) {
        this.mChooseClickListener = listener
    }

    override fun convert(helper: VBViewHolder<AdapterAnswerListItemBinding>?, item: Answer?) {

        val vb = helper!!.vb

        item?.let {
            vb.tvResult.text = it.optionContent
            vb.ivSelect.isSelected = it.mChecked

            // Subtracting headerLayoutCount turns the layout position into an index into the data
            // list.
            val position = helper.layoutPosition - headerLayoutCount

            helper.itemView.setOnClickListener { v ->
                mChooseClickListener?.let { listener->
                    listener.onChooseClick(v, position, item)
                }
            }
        }
    }

    /**
     * First checked answer in list order, or null when none is checked.
     */
    val selectItem: Answer? get() {
        for (answer in mData) {
            if (answer.mChecked) {
                return answer
            }
        }
        return null
    }

    /**
     * Only clears the flags and calls no notify method, so views change on their next rebind.
     */
    fun deselectAll() {
        for (answer in mData) {
            answer.mChecked = false
        }
    }

    interface OnChooseClickLister {
        fun onChooseClick(view: View, position: Int, data: Answer)
    }


}
