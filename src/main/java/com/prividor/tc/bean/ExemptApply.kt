/*
 * Carries one exemption application record (student, school placement, requested items, reasons
 * and review outcome) and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel in a fixed order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. The two sequences must stay in
 * step, because a Parcel stores no field names and one mismatch shifts every later value into the
 * wrong field.
 */
package com.prividor.tc.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ExemptApply() : Parcelable {
	var applyCode: String = ""//申请序列号
	var studentName: String = ""//学生姓名
	var studentCode: String = ""//学号
	var physicalItems: String = ""//免考项目包含：50米跑、800米跑、立定跳远、体前屈、仰卧起坐、引体向上、1000米跑、铅球、跳绳;多项用逗号间隔
	var schoolCode: String = ""//学校代号
	var schoolName: String = ""//学校名字
	var collegeCode: String = ""//学院代号
	var collegeName: String = ""//学院名字
	var majorCode: String = ""//专业代号
	var majorName: String = ""//专业名字
	var classesCode: String = ""//班级代号
	var classesName: String = ""//班级名字
	var reasons: String = ""//申请理由
	var currentGrade: String = ""//当前年级
	var schoolYear: String = ""//当前学年
	var creator: String = ""//创建者
	var createTime: String = ""//创建时间
	var approve: String = ""//审核人
	var approveTime: String = ""//审核时间
	var approveAdvice: String = ""//审核意见
	var id: Int = 0
	var schoolId: Int = 0//学校编号
	var collegeId: Int = 0//学院编号
	var majorId: Int = 0//专业编号
	var classesId: Int = 0//班级编号
	var approveStatus: String? = null //0审核中 1审核通过 2审核不通过
	var deleted: Int = 0

	/**
	 * Reads each value in exactly the order writeToParcel wrote it, with ids as ints and
	 * everything else as strings; readString().toString() turns a null string into the text
	 * "null", so a null approveStatus comes back as "null" rather than null.
	 */
	constructor(parcel: Parcel) : this() {
		id = parcel.readInt()
		applyCode = parcel.readString().toString()
		studentName = parcel.readString().toString()
		studentCode = parcel.readString().toString()
		physicalItems = parcel.readString().toString()
		schoolId = parcel.readInt()
		schoolCode = parcel.readString().toString()
		schoolName = parcel.readString().toString()
		collegeId = parcel.readInt()
		collegeCode = parcel.readString().toString()
		collegeName = parcel.readString().toString()
		majorId = parcel.readInt()
		majorCode = parcel.readString().toString()
		majorName = parcel.readString().toString()
		classesId = parcel.readInt()
		classesCode = parcel.readString().toString()
		classesName = parcel.readString().toString()
		reasons = parcel.readString().toString()
		currentGrade = parcel.readString().toString()
		schoolYear = parcel.readString().toString()
		creator = parcel.readString().toString()
		createTime = parcel.readString().toString()
		approveStatus = parcel.readString().toString()
		approve = parcel.readString().toString()
		approveTime = parcel.readString().toString()
		approveAdvice = parcel.readString().toString()
		deleted = parcel.readInt()
	}

	/**
	 * The order here differs from the declaration order (id first, approveStatus between
	 * createTime and approve), so moving a line means moving its partner in the Parcel
	 * constructor.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(applyCode)
		parcel.writeString(studentName)
		parcel.writeString(studentCode)
		parcel.writeString(physicalItems)
		parcel.writeInt(schoolId)
		parcel.writeString(schoolCode)
		parcel.writeString(schoolName)
		parcel.writeInt(collegeId)
		parcel.writeString(collegeCode)
		parcel.writeString(collegeName)
		parcel.writeInt(majorId)
		parcel.writeString(majorCode)
		parcel.writeString(majorName)
		parcel.writeInt(classesId)
		parcel.writeString(classesCode)
		parcel.writeString(classesName)
		parcel.writeString(reasons)
		parcel.writeString(currentGrade)
		parcel.writeString(schoolYear)
		parcel.writeString(creator)
		parcel.writeString(createTime)
		parcel.writeString(approveStatus)
		parcel.writeString(approve)
		parcel.writeString(approveTime)
		parcel.writeString(approveAdvice)
		parcel.writeInt(deleted)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so that Kotlin emits a static CREATOR field, which is where Android looks for
	 * the factory when it unparcels an ExemptApply.
	 */
	companion object CREATOR : Parcelable.Creator<ExemptApply> {
		override fun createFromParcel(parcel: Parcel): ExemptApply {
			return ExemptApply(parcel)
		}

		override fun newArray(size: Int): Array<ExemptApply?> {
			return arrayOfNulls(size)
		}
	}


}
