/*
 * Binds each student's result for a video task in the teacher view: name, score label, status,
 * recorded time, item progress and last upload time. Whether the score appears depends on
 * TimeUtils.isExpireDate applied to lastFinishTime. The status color uses the same taskStatus
 * mapping as the student list. A null item leaves the row unchanged.
 */
package com.prividor.schoolrunning.ui.adapter

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.utils.StringUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterVideoStudentItemBinding

/**
 * 老师端视频学生列表
 */

class TeacherVideoStudentListAdapter : BaseBindingAdapter<AdapterVideoStudentItemBinding, PublishVideoTask>(){


    override fun convert(helper: VBViewHolder<AdapterVideoStudentItemBinding>?, item: PublishVideoTask?) {
        helper!!.vb.apply {
            item?.let {
                tvStudentName.text = it.studentName
                // The score label is filled only when TimeUtils.isExpireDate(lastFinishTime) is
                // true and cleared otherwise. In that case a null or empty taskScore shows "未评分"
                // on red, otherwise the score on green.
                if (TimeUtils.isExpireDate(it.lastFinishTime)) {
                    if (it.taskScore.isNullOrEmpty()){
                        tvStudentScore.text = "成绩:未评分"
                        tvStudentScore.setBackgroundResource(R.drawable.text_score_bg_red)
                    }else{
                        tvStudentScore.text = "成绩:" + it.taskScore + "分"
                        tvStudentScore.setBackgroundResource(R.drawable.text_score_bg_green)
                    }
                } else {
                    tvStudentScore.text = ""
                    // Resource id 0 removes the background, so a row rebound from a scored state
                    // loses its red or green badge.
                    tvStudentScore.setBackgroundResource(0)
                }
                tvHomeWorkState.text = it.taskStatusStr
                // 2 is green, 3 blue, and anything else grey; the text is always taskStatusStr.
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
                tvRecordTime.text = (StringUtil.getMinuteSecondTime(it.recordTime)).toString()
                // itemCompleteTotal 2 and itemTotal 5 give "2/5".
                tvVideoFinishCount.text =  "${it.itemCompleteTotal}/${it.itemTotal}"
                // This column shows lastUploadTime; lastFinishTime only decides whether the score
                // appears.
                tvFinishTime.text = it.lastUploadTime
            }
        }
    }
}
