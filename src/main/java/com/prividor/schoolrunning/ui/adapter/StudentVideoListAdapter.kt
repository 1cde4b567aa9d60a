/*
 * Binds one PublishVideoTask per row of the student video list into
 * AdapterStudentVideoItemBinding, setting texts and picking visibility and color from the task's
 * fields. BaseBindingAdapter calls convert for each row. A null item returns without touching the
 * views, so they keep whatever they last showed.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterStudentVideoItemBinding

/**
 * 学生端视频任务列表
 */
class StudentVideoListAdapter: BaseBindingAdapter<AdapterStudentVideoItemBinding,PublishVideoTask>(){

    override fun convert(helper: VBViewHolder<AdapterStudentVideoItemBinding>?, item: PublishVideoTask?) {
        helper!!.vb.apply {
            item?.let {
                tvHomeWorkName.text = it.videoPublishName
                // A null or empty score hides the label completely; otherwise taskScore "95" shows
                // as "成绩:95分".
                if (it.taskScore.isNullOrEmpty()) {
                    tvStudentScore.visibility = View.GONE
                } else {
                    tvStudentScore.text = "成绩:" + it.taskScore + "分"
                    tvStudentScore.visibility = View.VISIBLE
                }
                tvOwner.text = it.schoolName
                tvHomeWorkState.text = it.taskStatusStr
                // taskStatus 2 colors the status green, 3 blue, and any other value, 1 included,
                // grey; the label text itself always comes from taskStatusStr.
                when(it.taskStatus){
                    2 -> {
                        tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
                    }
                    3 -> {
                        tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.blue))
                    }
                    else ->{
                        tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.shallowGrey))
                    }
                }
                tvVideoFinishTime.text = (StringUtil.getMinuteSecondTime(it.recordTime)).toString()
                tvVideoFinishCount.text =  "${it.itemCompleteTotal}/${it.itemTotal}"
                tvFinishTime.text = it.lastFinishTime
                tvCreateTime.text = TimeUtils.getTimeTampYMD(it.createTime)
            }
        }
    }
}
