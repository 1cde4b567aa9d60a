/*
 * Binds selectable tiles from AddImagesInfo and passes each row tap, with the item and its data
 * index, to the OnClickItemListener held by the adapter.
 */
package com.prividor.tc.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.AddImagesInfo
import com.prividor.touristrunning.databinding.TcItemTeacherChooseBinding

class TeacherChooseAdapter : BaseBindingAdapter<TcItemTeacherChooseBinding, AddImagesInfo>() {

    private var mListener: OnClickItemListener? = null

    /**
     * Set this before rows are bound; a row bound while it is null gets no click handler until it
     * is bound again.
     */
    fun setOnClickItemListener(mListener: OnClickItemListener?) {
        this.mListener = mListener
    }

    override fun convert(helper: VBViewHolder<TcItemTeacherChooseBinding>, item: AddImagesInfo?) {
        val vb = helper.vb
        item?.let {
            vb.itemImage.setImageResource(it.imgUrl as Int)
            vb.itemName.text = it.type

            // This is captured at bind time, so the reported position is right only while the list
            // has not changed since the last bind.
            val i = helper.layoutPosition - headerLayoutCount

            if (mListener != null)
                helper.itemView.setOnClickListener { _ -> mListener!!.onClickItem(it, i) }
        }
    }

    interface OnClickItemListener {
        fun onClickItem(data: AddImagesInfo, position: Int)
    }
}
