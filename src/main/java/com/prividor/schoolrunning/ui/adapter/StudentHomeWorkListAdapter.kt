/*
 * Binds each PublishHomeworkTask to a row built from AdapterStudentHomeWorkItemBinding for the
 * shared BaseBindingAdapter. convert fills the name, score, owner, run-type panel, completed
 * distance and time, a status label and the dates, and does nothing when the binding or item is
 * null. gamesType picks which of two panels is shown, and taskStatus picks the status colour.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.AdapterStudentHomeWorkItemBinding

class StudentHomeWorkListAdapter : BaseBindingAdapter<AdapterStudentHomeWorkItemBinding, PublishHomeworkTask>() {

    private var mQRCodeClickListener: OnQRCodeClickLister? = null

    interface OnQRCodeClickLister {
        fun onQRCodeClick(view: View, position: Int, data: PublishHomeworkTask)
    }

    fun setOnQRCodeClickLister(listener: OnQRCodeClickLister) {
        this.mQRCodeClickListener = listener
    }

    override fun convert(
        helper: VBViewHolder<AdapterStudentHomeWorkItemBinding>,
        item: PublishHomeworkTask?
    ) {
        helper.vb?.apply {
            item?.apply {
                tvHomeWorkName.text = taskname
                // The score is hidden when it is null or empty. Otherwise, taskScore "85" shows
                // 成绩:85分. Both branches set visibility because rows are reused.
                if (taskScore.isNullOrEmpty()) {
                    tvStudentScore.visibility = View.GONE
                } else {
                    tvStudentScore.text = "成绩:${item.taskScore}分"
                    tvStudentScore.visibility = View.VISIBLE
                }

                tvOwner.text = schoolName
                // gamesType 1 shows the target panel and hides the area panel, and any other value
                // does the reverse. With taskDistance 400 and taskTime 120 the targets read 400m
                // and 120s.
                if (gamesType == 1) {
                    tvRunningType.text = "训练跑"
                    llTarget.visibility = View.VISIBLE
                    llRunningArea.visibility = View.GONE
                    tvTargetDistance.text = "${taskDistance}m"
                    tvTargetTime.text = "${taskTime}s"
                } else {
                    tvRunningType.text = "打卡跑"
                    llTarget.visibility = View.GONE
                    llRunningArea.visibility = View.VISIBLE
                    tvRunningAreaName.text = runningAreaName
                    tvPunchType.text = "${punchTypeStr}(${checkInMethodStr})"
                }
                tvCompleteDistance.text = "${completeDistance}m"
                tvCompleteTime.text = "${completeTime}s"

                tvHomeWorkState.text = taskStatusStr
                // Statuses 1 to 6 each get a fixed colour, with 1 and 5 sharing green, and any
                // other value falls to grey. Only status 2 changes the text: it appends the rank,
                // so rank 3 gives the status string, two spaces, then 排名：3.
                when (taskStatus) {
                    1 -> tvHomeWorkState.setTextColor(
                        helper.itemView.context.resources.getColor(R.color.green_19CE20)
                    )

                    2 -> {
                        tvHomeWorkState.setTextColor(
                            helper.itemView.context.resources.getColor(R.color.blue)
                        )
                        tvHomeWorkState.text = "${taskStatusStr}  排名：${rank}"
                    }

                    3 -> tvHomeWorkState.setTextColor(
                        helper.itemView.context.resources.getColor(R.color.black)
                    )

                    4 -> tvHomeWorkState.setTextColor(
                        helper.itemView.context.resources.getColor(R.color.red_F44336)
                    )
                    5 -> tvHomeWorkState.setTextColor(
                        helper.itemView.context.resources.getColor(R.color.green_19CE20)
                    )
                    6 -> tvHomeWorkState.setTextColor(
                        helper.itemView.context.resources.getColor(R.color.red)
                    )

                    else -> {
                        tvHomeWorkState.setTextColor(
                            helper.itemView.context.resources.getColor(R.color.shallowGrey)
                        )
                    }

                }

                tvFinishTime.text = taskLastfinishTime
                // createTime is formatted by TimeUtils.getTimeTampYMD, while taskLastfinishTime
                // above is shown as is.
                tvCreateTime.text = TimeUtils.getTimeTampYMD(createTime)
            }

        }
    }
}
