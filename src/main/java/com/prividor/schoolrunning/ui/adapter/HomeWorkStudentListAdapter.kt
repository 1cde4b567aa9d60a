/*
 * Binds one student's homework task per row: a score badge, target and completed distance and
 * time, a colored task status and the last upload time. How the score badge behaves depends on the
 * task phase passed to setType, which convert reads on every bind. setType does not refresh rows,
 * so it should be called before the data is set or followed by a refresh.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterHomeWorkStudentItemBinding

class HomeWorkStudentListAdapter :
    BaseBindingAdapter<AdapterHomeWorkStudentItemBinding, PublishHomeworkTask>() {

    /**
     * Task phase as listed on setType. The value 0 matches no branch in convert, so the score view
     * keeps whatever text and visibility the layout or a recycled row gave it.
     */
    private var type = 0

    /**
     * @param type 任务进行类型， 0：已分配，1： 进行中，2：已结束
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(
        helper: VBViewHolder<AdapterHomeWorkStudentItemBinding>,
        item: PublishHomeworkTask?
    ) {
        val vb = helper.vb
        item?.let {
            vb.tvStudentName.text = it.studentName
            when (type) {
                1 -> {
                    vb.tvStudentScore.visibility = View.VISIBLE
                    // A null or empty score reads as unscored on a red badge. A score of "85"
                    // shows as 成绩:85分 on a green badge.
                    if (it.taskScore.isNullOrEmpty()) {
                        vb.tvStudentScore.text = "成绩:未评分"
                        vb.tvStudentScore.setBackgroundResource(R.drawable.text_score_bg_red)
                    } else {
                        vb.tvStudentScore.text = "成绩:${it.taskScore}分"
                        vb.tvStudentScore.setBackgroundResource(R.drawable.text_score_bg_green)
                    }
                }
                2 -> {
                    // For finished tasks, the score appears only when TimeUtils.isExpireDate
                    // returns true for the last finish time; otherwise the badge is hidden.
                    if (TimeUtils.isExpireDate(it.taskLastfinishTime)) {
                        if (it.taskScore.isNullOrEmpty()) {
                            vb.tvStudentScore.text = "成绩:未评分"
                            vb.tvStudentScore.setBackgroundResource(R.drawable.text_score_bg_red)
                        } else {
                            vb.tvStudentScore.text = "成绩:${it.taskScore}分"
                            vb.tvStudentScore.setBackgroundResource(R.drawable.text_score_bg_green)
                        }
                        vb.tvStudentScore.visibility = View.VISIBLE
                    } else {
                        vb.tvStudentScore.visibility = View.GONE
                    }
                }
            }
            //跑步:1,签到跑:2,是否完成跑:3;根据跑步类型显示目标距离和目标时长
            if (it.gamesType == 1) {
                vb.llTarget.visibility = View.VISIBLE
                vb.tvTargetDistance.text = "${it.taskDistance}m"
                vb.tvTargetTime.text = "${it.taskTime}s"
            } else {
                vb.llTarget.visibility = View.GONE
            }
            vb.tvCompleteDistance.text = "${it.completeDistance}m"
            vb.tvCompleteTime.text = "${it.completeTime}s"
            vb.tvHomeWorkState.text = it.taskStatusStr
            // Status 1 and 5 are green, 2 is blue, 3 is black, 4 is red and any other value is
            // grey. The text itself comes from taskStatusStr.
            when (it.taskStatus) {
                1 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
                2 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.blue))
                3 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.black))
                4 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.red_F44336))
                5 -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.green_19CE20))
                else -> vb.tvHomeWorkState.setTextColor(helper.itemView.context.resources.getColor(R.color.shallowGrey))
            }
            vb.tvFinishTime.text = it.lastUploadTime
        }
    }
}
