/*
 * Binds teacher-side homework tasks into rows that show targets or check-in details, completion
 * progress, and delete, edit and QR-code actions. Actions reach the host through two optional
 * listeners set by the setters. Each click passes the clicked view, the row position less header
 * rows, and the task bound to that row. gamesType decides whether the target block or the
 * running-area block is visible.
 */
package com.prividor.schoolrunning.ui.adapter

import android.text.Html
import android.view.View

import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.databinding.AdapterTeacherHomeWorkItemBinding

import java.text.DecimalFormat

class TeacherHomeWorkListAdapter : BaseBindingAdapter<AdapterTeacherHomeWorkItemBinding, PublishHomeworkTask>() {

    /**
     * Both listeners may stay null; the calls are null-safe, so clicks then do nothing.
     */
    private var mSlideClickListener: OnSlideClickLister? = null
    private var mQRCodeClickListener: OnQRCodeClickLister? = null

    interface OnSlideClickLister {
        fun onDeleteClick(view: View, position: Int, data: PublishHomeworkTask)
        fun onEditClick(view: View, position: Int, data: PublishHomeworkTask)
    }

    interface OnQRCodeClickLister {
        fun onQRCodeClick(view: View, position: Int, data: PublishHomeworkTask)
    }

    fun setOnSlideClickLister(listener: OnSlideClickLister) {
        mSlideClickListener = listener
    }

    fun setOnQRCodeClickLister(listener: OnQRCodeClickLister) {
        mQRCodeClickListener = listener
    }

    override fun convert(helper: VBViewHolder<AdapterTeacherHomeWorkItemBinding>?, item: PublishHomeworkTask?) {

        helper!!.vb.apply {
            item?.let {
                tvHomeWorkName.text = it.taskname
                tvMajor.text = it.schoolName
                tvClasses.text = it.classesName
                tvTargetMaxSpeed.text ="${it.maxSpeed}m/s"
                tvTargetMinSpeed.text ="${it.minSpeed}m/s"
                // gamesType 1 is a training run and shows distance and time targets; any other
                // value is treated as a check-in run and shows the running area and punch type.
                if (it.gamesType == 1 ){
                    tvRunningType.text = "训练跑"
                    llTarget.visibility = View.VISIBLE
                    llRunningArea.visibility = View.GONE
                    tvTargetDistance.text ="${it.taskDistance}m"
                    tvTargetTime.text ="${it.taskTime}s"
                } else {
                    tvRunningType.text = "打卡跑"
                    llTarget.visibility = View.GONE
                    llRunningArea.visibility = View.VISIBLE
                    tvRunningAreaName.text =it.runningAreaName
                    // Only checkInMethod 4 renders the method in blue through HTML and sends
                    // punch-type taps as QR-code clicks. Every other value gets plain text, and
                    // the listener is set to null so an earlier tap handler on this view is
                    // removed.
                    when(it.checkInMethod){
                        4 ->{
                            val text = it.punchTypeStr + "<font color='#215Fff'>(" + it.checkInMethodStr + ")"
                            tvPunchType.text  = Html.fromHtml(text)
                            // The position is read at bind time and reduced by headerLayoutCount,
                            // so header rows are not counted.
                            val layoutPosition = helper.layoutPosition - headerLayoutCount
                            tvPunchType.setOnClickListener {
                                //生成二维码
                                mQRCodeClickListener?.onQRCodeClick(it, layoutPosition, data = item);
                            }
                        }
                        else ->{
                            tvPunchType.text =it.punchTypeStr + "("+it.checkInMethodStr+")"
                            tvPunchType.setOnClickListener(null)
                        }
                    }
                }
                tvFinishTime.text =it.taskLastfinishTime
                tvCreateTime.text=TimeUtils.getTimeTampYMD(it.createTime)

                tvTotalCount.text = "${it.attendTotal}"
                tvFinishCount.text = "${it.completeTotal}"

                progressCount.max = it.attendTotal
                progressCount.progress = it.completeTotal
                val decimalFormat = DecimalFormat("0.00")//构造方法的字符格式这里如果小数不足2位,会以0补足.
                // completeTotal 3 of attendTotal 8 gives 3*100f/8 = 37.5, formatted as "37.50".
                // With attendTotal 0 the division is skipped and "0" is shown.
                val percent:String = if (it.attendTotal!=0){
                    decimalFormat.format(it.completeTotal * 100f / it.attendTotal)//format 返回的是字符串
                }else{
                    "0"
                }
                tvPercentCount.text = "$percent%"

                // Delete and edit are rebound on every convert, so each closure holds this bind's
                // position and item.
                val layoutPosition = helper.layoutPosition - headerLayoutCount
                tvDelete.setOnClickListener {
                    mSlideClickListener?.onDeleteClick(it, layoutPosition, data = item);
                }

                tvEdit.setOnClickListener {
                    mSlideClickListener?.onEditClick(it, layoutPosition, data = item);
                }
            }
        }
    }
}
