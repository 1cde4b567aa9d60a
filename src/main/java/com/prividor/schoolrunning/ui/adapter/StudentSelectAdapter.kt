/*
 * Shows StudentInfo rows with a selection mark and keeps the selection on the items themselves, in
 * their mChecked flag. convert draws the avatar, the text fields and the mark from that flag, and
 * a tap flips it. The bulk methods set or clear the flag across data, and the counting methods
 * read it back.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterStudentSelectItemBinding

class StudentSelectAdapter  : BaseBindingAdapter<AdapterStudentSelectItemBinding, StudentInfo>() {

    private var mChooseClickListener: OnChooseClickLister? = null

    interface OnChooseClickLister {
        fun onChooseClick(view: View, position: Int, data: StudentInfo)
    }

    fun setOnChooseClickListener(listener: OnChooseClickLister) {
        this.mChooseClickListener = listener
    }

    override fun convert(
        helper: VBViewHolder<AdapterStudentSelectItemBinding>,
        item: StudentInfo?
    ) {
        helper.vb?.apply {
            item?.let {
                // Loads pictureUrl center-cropped into ivStudentHead, showing the default avatar
                // while it loads and when the load fails.
                Glide
                    .with(APP.getContext())
                    .load(it.pictureUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .into(ivStudentHead)

                tvStudentName.text = it.studentName
                tvStudentCode.text = it.studentCode
                tvSex.text = it.sexStr

                tvClass.text = it.classesName

                ivSelect.isSelected = it.mChecked

                // Subtracting the header count turns the row's layout position into an index in
                // data. It is taken at bind time and passed to the listener.
                val position: Int = helper.getLayoutPosition() - headerLayoutCount

                // Tapping flips the item's flag. The listener is optional.
                ivSelect.setOnClickListener { view ->
                    // 切换选中状态
                    it.mChecked = !(it.mChecked)
                    if (mChooseClickListener != null) {
                        mChooseClickListener!!.onChooseClick(view, position, it)
                    }
                }
            }
        }
    }


    // 全选
    private fun selectAll() {
        for (student in data) {
            student.mChecked = true
        }
    }

    // 取消全选
    fun deselectAll() {
        for (student in data) {
            student.mChecked = false
        }
    }

    // 判断当前是否全选了
    fun isSelectAll(): Boolean {
        // An empty list counts as all selected, since all returns true when there are no items.
        return data.all { it.mChecked }
    }

    // 切换全选状态
    fun toggleSelectAll() {
        // With three students of which two are checked, the first call checks all three and the
        // next clears them. notifyDataSetChanged then redraws every mark.
        if (isSelectAll()) {
            deselectAll()
        } else {
            selectAll()
        }
        notifyDataSetChanged()
    }

    val selectedCount: Int get() {
        return data.count { it.mChecked }
    }

    fun getSelectedList(): ArrayList<StudentInfo> {
        val selectedList: ArrayList<StudentInfo> = ArrayList()
        for (student in data) {
            if (student.mChecked) {
                selectedList.add(student)
            }
        }
        return selectedList
    }

}
