/*
 * Binds teacher-side video tasks into rows showing item count, class, dates, and a completion
 * ratio as a progress bar and a percentage. One optional delete listener receives the clicked
 * view, the position less header rows, and the task.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.databinding.AdapterTeacherVideoItemBinding

import java.text.DecimalFormat

/**
 * 老师端视频任务列表
 */
class TeacherVideoListAdapter: BaseBindingAdapter<AdapterTeacherVideoItemBinding,PublishVideoTask>(){

    /**
     * Stays null until setOnDeleteClickListener is called; until then delete taps do nothing.
     */
    private var mDeleteClickListener: OnDeleteClickLister? = null

    interface OnDeleteClickLister {
        fun onDeleteClick(view: View, position: Int, data: PublishVideoTask)
    }

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        mDeleteClickListener = listener
    }

    override fun convert(helper: VBViewHolder<AdapterTeacherVideoItemBinding>?, item: PublishVideoTask?) {
        helper!!.vb.apply {
            item?.let {
                tvHomeWorkName.text = it.videoPublishName
                tvVideoCount.text = "${it.itemTotal}个"
                tvClasses.text = it.classesName
                tvFinishTime.text = it.lastFinishTime
                tvCreateTime.text = TimeUtils.getTimeTampYMD(it.createTime)

                tvTotalCount.text = "${it.attendTotal}"
                tvFinishCount.text = "${it.completeTotal}"
                progressCount.max = it .attendTotal
                progressCount.progress = it.completeTotal
                val decimalFormat = DecimalFormat("0.00")//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // completeTotal 1 of attendTotal 4 gives "25.00%". attendTotal 0 skips the
                // division and shows "0%".
                val percent: String = if (it.attendTotal!=0){
                    decimalFormat.format(it.completeTotal * 100f / it.attendTotal)//format 返回的是字符串
                }else{
                    "0"
                }
                tvPercentCount.text = "$percent%"
                // Taken at bind time, reduced by headerLayoutCount, and captured in the click
                // closure together with item.
                val layoutPosition = helper.layoutPosition - headerLayoutCount
                tvDelete.setOnClickListener {
                    mDeleteClickListener?.onDeleteClick(it, layoutPosition, data = item);
                }
            }
        }
    }
}
