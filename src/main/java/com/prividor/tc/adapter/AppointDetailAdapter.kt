/*
 * Binds booked appointment details and derives three things from subjectName (date, space, time
 * range) and suggestTime (date, "T", time): a date header with weekday, the time range, and
 * whether the operate button still shows. The student name and code come from SPUtil rather than
 * from the item. The button hides once the current time passes the slot's start. Taps go to the
 * listener set with setOnClickItemListener.
 */
package com.prividor.tc.adapter

import android.view.View
import com.prividor.common.base.BaseBindingAdapter
import com.prividor.common.base.VBViewHolder
import com.prividor.common.global.APP
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.tc.bean.AppointDetail
import com.prividor.touristrunning.R
import com.prividor.touristrunning.databinding.TcItemAppointDetailBinding

/**
 * @Description: 预约详情适配器
 */
class AppointDetailAdapter : BaseBindingAdapter<TcItemAppointDetailBinding, AppointDetail>() {
    interface OnClickItemListener {
        fun onClickItem(data: AppointDetail?, position: Int)
    }

    private var mListener: OnClickItemListener? = null

    fun setOnClickItemListener(mListener: OnClickItemListener?) {
        this.mListener = mListener
    }

    override fun convert(
        helper: VBViewHolder<TcItemAppointDetailBinding>,
        item: AppointDetail?
    ) {
        val vb = helper.vb
        item?.run {
            val subName = subjectName.split(" ")
            val suggests = suggestTime.split("T")
            // The date, weekday and time views below are written only when both strings split into
            // at least two parts; otherwise those views are not touched here.
            if (subName.size > 1 && suggests.size > 1) {
                val date = subName[0]
                val timeZone = subName[1]
                vb.tvTimeZone.text = timeZone
                val suggestDate = suggests[0]
                val weekdays = APP.getContext().resources.getStringArray(R.array.custom_weekdays2)
                // The weekday index is getDateWeek minus one, so a result of 1 reads the first
                // entry of custom_weekdays2. If an IllegalArgumentException is thrown, the header
                // falls back to the bare date.
                vb.tvTitleDate.text = try { date + " 星期" + weekdays[TimeUtils.getDateWeek(suggestDate) - 1] } catch (e: IllegalArgumentException) { date }
                // A range such as "08:30--09:30" splits into "08:30" and "09:30", and only the
                // start is used.
                val times = timeZone.split("--")
                if (times.size > 1) {
                    val startTime = times[0].split(":")
                    if (startTime.size > 1) {
                        val hour = startTime[0]
                        val minute = startTime[1]
                        // start of the time slot in milliseconds
                        val startMills = TimeUtils.getDateMills(suggestDate) +
                                (hour.toInt() * 60 + minute.toInt()) * 60 * 1000
                        // For a start of 08:30, (8*60+30)*60*1000 = 30,600,000 ms is added to
                        // getDateMills of the suggested date. Once getCurrentTime exceeds that
                        // sum, the button is hidden.
                        if (TimeUtils.getCurrentTime() > startMills) {
                            vb.tvOperate.visibility = View.GONE
                        } else {
                            vb.tvOperate.visibility = View.VISIBLE
                        }
                    }
                }
                vb.tvSuggestTime.text = suggests[1]
            }
            vb.tvSerialNumber.text = serialNumber.toString()
            vb.tvName.text = SPUtil.getUserName()
            vb.tvStudentId.text = SPUtil.getUserCode()
            vb.tvPosition.text = position
            // The data index, with headers excluded, is captured at bind time and passed to
            // onClickItem.
            val temPos = helper.layoutPosition - headerLayoutCount
            if (null != mListener) {
                vb.tvOperate.setOnClickListener { mListener!!.onClickItem(item, temPos) }
            }
        }
    }
}
