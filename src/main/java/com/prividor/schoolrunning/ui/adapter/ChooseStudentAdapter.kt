/*
 * Lists chosen students with a one-based row number, name and code, and forwards taps on each
 * row's operate view to an optional delete listener along with the row's data index and student.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.touristrunning.databinding.AdapterChooseStudentItemBinding

class ChooseStudentAdapter : BaseBindingAdapter<AdapterChooseStudentItemBinding, StudentInfo>() {

    private var mDeleteClickListener: OnDeleteClickLister? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        this.mDeleteClickListener = listener
    }

    override fun convert(helper: VBViewHolder<AdapterChooseStudentItemBinding>?, item: StudentInfo?) {

        val vb = helper!!.vb

        item?.let {

            // Header rows are subtracted so the index matches the data list; the shown number adds
            // one, e.g. index 0 shows "1".
            val position = helper.layoutPosition - headerLayoutCount

            vb.tvIndex.text = (position+1).toString()
            vb.tvName.text = item.studentName
            vb.tvCode.text = item.studentCode

            vb.tvOperate.setOnClickListener { v ->
                mDeleteClickListener?.let { listener->
                    listener.onDeleteClick(v, position, item)
                }

            }
        }
    }


    interface OnDeleteClickLister {
        fun onDeleteClick(view: View, position: Int, data: StudentInfo?)
    }


}
