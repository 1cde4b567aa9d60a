/*
 * Shows a fixed list of StudentInfo records as cards in a RecyclerView, one per row.
 * onCreateViewHolder inflates item_student_file and the ViewHolder looks up its text views once.
 * onBindViewHolder then fills them from the record at that position, using empty text for missing
 * fields and colouring the status label by state.
 */
package com.prividor.schoolrunning.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.touristrunning.R

class StudentFileAdapter (private val studentInfoList: List<StudentInfo>) : RecyclerView.Adapter<StudentFileAdapter.ViewHolder>() {

    // 创建 ViewHolder
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val schoolName: TextView = view.findViewById(R.id.tv_schoolName)
        val collegeName: TextView = view.findViewById(R.id.tv_collegeName)
        val majorName: TextView = view.findViewById(R.id.tv_majorName)
        val className: TextView = view.findViewById(R.id.tv_className)
        val studentId: TextView = view.findViewById(R.id.tv_student_id)
        val fileCode: TextView = view.findViewById(R.id.tv_file_code)
        val fileStatus: TextView = view.findViewById(R.id.tv_file_status)
        /**
         * Captured when the holder is created, before any bind recolours the label. This lets a
         * row recycled from a green or red state go back to the layout's own colour.
         */
        val defaultStatusColors = fileStatus.textColors
        val enrollmentTime: TextView = view.findViewById(R.id.tv_enrollment_time)
        val createTime: TextView = view.findViewById(R.id.tv_create_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_student_file, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws if position is outside studentInfoList. The adapter reads the list it was given,
        // so the list's size must not change without the adapter being notified.
        val studentInfo = studentInfoList[position]
        studentInfo?.let {
            holder.schoolName.text = studentInfo.schoolName ?: ""
            holder.className.text = "班级：${studentInfo.classesName ?: ""}"
            holder.studentId.text = "学号：${studentInfo.studentCode ?: ""}"
            holder.fileCode.text = "档案编号：${studentInfo.archivesCode ?: ""}"
            holder.fileStatus.text = "${studentInfo.statusStr}"
            // Only states 1 and 2 change the colour. Any other state uses the layout's default
            // text colour.
            when(studentInfo.state){
                1 -> holder.fileStatus.setTextColor(holder.itemView.context.getColor(R.color.green_19CE20))
                2 -> holder.fileStatus.setTextColor(holder.itemView.context.getColor(R.color.red_F44336))
                else -> holder.fileStatus.setTextColor(holder.defaultStatusColors)
            }
            // Both dates are converted to Long and formatted by TimeUtils.getTimeTampYMD. A null
            // value leaves only the label prefix, so a null archivesCreateTime shows just 创建于.
            holder.enrollmentTime.text = "入学时间：${studentInfo.enrollmentTime?.let { TimeUtils.getTimeTampYMD(it.toLong()) } ?: ""}"
            holder.createTime.text = "创建于${studentInfo.archivesCreateTime?.let { TimeUtils.getTimeTampYMD(it.toLong()) } ?: ""}"
        }
    }

    // 获取数据项数量
    override fun getItemCount(): Int = studentInfoList.size
}
