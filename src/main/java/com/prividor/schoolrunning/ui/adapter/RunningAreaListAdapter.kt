/*
 * Lists running areas by name, each with an edit button. The button forwards to the listener
 * registered through setOnDeleteClickListener, passing the clicked view, the item's data index and
 * the area.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.touristrunning.databinding.AdapterRunningAreaListItemBinding

class RunningAreaListAdapter :
    BaseBindingAdapter<AdapterRunningAreaListItemBinding, RunningArea>() {

    /**
     * 编辑回调接口
     */
    private var mDeleteClickListener: OnDeleteClickLister? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        this.mDeleteClickListener = listener
    }

    interface OnDeleteClickLister {
        fun onEditClick(view: View, position: Int, data: RunningArea)
    }

    override fun convert(
        helper: VBViewHolder<AdapterRunningAreaListItemBinding>,
        item: RunningArea?
    ) {
        val vb = helper.vb
        item?.let {
            vb.tvRunningAreaName.text = it.runningAreaName
            // The index is fixed at bind time with header rows subtracted. A click with no
            // listener set does nothing.
            val i = helper.layoutPosition - headerLayoutCount
            vb.tvEdit.setOnClickListener { v: View ->
                mDeleteClickListener?.let { listener ->
                    listener.onEditClick(v, i, it)
                }
            }
        }
    }
}
