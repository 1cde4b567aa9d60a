/*
 * Holds one teaching-task record, covering a student's progress on it and the group's run
 * statistics, and carries it between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed sequence. The Parcel constructor reads them back in that same sequence, and
 * CREATOR calls that constructor when the platform rebuilds an instance. Read-only properties turn
 * the numeric codes for check-in order, task status and check-in method into display labels. A
 * field added to one method must go in at the same position in the other, or every later field is
 * read from the wrong bytes.
 */
package com.prividor.schoolrunning.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor leaves every field at its default, so an instance can be built
 * empty and filled field by field before it is parceled.
 */
class PublishHomeworkTask() :Parcelable{

    var id: String? = null                      // 任务ID/教学任务学生id
    var homeworkId: String? = null              // 教学任务id/教学计划id
    var classesId: String? = null                //班级ID
    var collegeId: String? = null                //学院ID
    var createTime: Long = 0                   //创建时间
    /**
     * The default of 1 also matters for display, because taskStatusStr shows "未开始" when a task is
     * left with status 0 and gamesType 1.
     */
    var gamesType = 1                           // 任务类型 1接力类 2竞赛类
    var playHandler: Int = 0                    // 计次法 本课次内第几次跑
    var playModer: Int = 0                      // 计时模式 0:正计时模式；1:倒计时模式
    var playType: Int = 0                       // 打卡类型 0：计次法 1：计时法
    var schoolId: String? = null                // 学校ID
    var majorId: String? = null                 // 专业id
    var studentId: String? = null               // 学生ID
    var studentName: String? = null              // 学生姓名
    var taskArea: Int = 0                       // 应完成任务的范围
    var taskDistance: Int = 0                   // 应完成任务的跑步距离
    var taskLastfinishTime: String = ""            // 截止时间
    var taskTemplateId: String? = null
    var taskTime: Int = 0                       // 应完成任务的倒计时间
    var taskname: String = ""                      // 任务名称
    var teacherId: String? = null                     // 教师ID
    var taskMemo: String = ""                     // 任务说明
    var taskStatus: Int = 0  // 当前任务状态(延迟、免测、申请免测中、进行中、中途退赛、已完成、未完成、未开始)
    var completeDistance: Float = 0F                   // 完成任务的跑步距离
    var completeTime : Int = 0                     // 完成任务的跑步时间
    var recordCount: Int = 0                          // 打卡记录条数
    var checkInType: Int = 0                          // 打卡点类型0无序  1有序
    var runningAreaId: String? = null                    // 跑步区域id
    var homeworkAreaId: String?=null                 // 教学任务跑步模板ID
    var taskScore: String?=null                   //任务成绩  （当任务为接力类任务时 存储的值为最后一次检测打卡得分：3/4；16/16；...）

    var schoolName: String? = null // 学校名称
    var collegeName: String? = null // 学院名称
    var majorName: String? = null // 专业名称
    var classesName: String? = null // 班级名称
    var runningAreaName: String? = null // 跑步区域名称

    // 打卡点坐标集合
    //0:无序 AAA,23,22,ABC,30;30,24,BCD,23,25;17,24,BCD,17,23;22,25,CDE,28,27;11,12,CDE,26,24;18,19,DEF,24,18;25,30,DEF,34,12;25,26,B1B1C,30,24;25,26,B1B1C,30,24;25,26,B1B1C,30,24;25,26,B1B1C,30,24;25,26,B1B1C,30,24;25,26,B1B1C,30,24;25,26,B1B1C,30,24;25,26,B1B1C,30,24;
    //1: 25,26,,30,24;21,22,B1B2B3,12,17;23,24,B2B3B4,18,30;
    //3: 25,26,,0,0;21,22,B1B2B3,30,24;18,17,B1B2,12,13;15,20,B2B3,27,21;23,12,B2B4,40,20;23,12,B3B4,50,35;23,12,B3,50,10;
    var checkInPointList: String? = null

    //增加运动信息
    var runType: Int = 0 //0-->慢跑，1-->快跑
    var aveSpeed: Float = 0f//平均速度
    var maxSpeed: Float = 0f//最快速度
    var minSpeed: Float = 0f//最慢速度
    var attendTotal: Int = 0//参加人数
    var completeTotal: Int = 0//完成人数
    var lastUploadTime: String? = null//上次上传时间
    var rank: Int = 0//排名

    var checkInMethod: Int? = null//打卡模式 1拍照打卡 2答题打卡 3 AR识图 4扫描二维码
    var timeLimit:Int? = null//时效
    var timeLimitStart:String? = null//限制开始时间
    var timeLimitEnd:String? = null//限制结束时间
    var selectType:String? = null//时效限制应用范围
    var studentIds:List<String>? = null//学生ID集合

    /**
     * Each read must match the type and position of the write in writeToParcel. For example,
     * reading createTime with readInt instead of readLong would shift gamesType and every field
     * after it.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        homeworkId = parcel.readString()
        classesId = parcel.readString()
        collegeId = parcel.readString()
        createTime = parcel.readLong()
        gamesType = parcel.readInt()
        playHandler = parcel.readInt()
        playModer = parcel.readInt()
        playType = parcel.readInt()
        schoolId = parcel.readString()
        majorId = parcel.readString()
        studentId = parcel.readString()
        studentName = parcel.readString()
        taskArea = parcel.readInt()
        taskDistance = parcel.readInt()
        // These three fields are declared non-null and are written as non-null strings, so the
        // read value is non-null. toString only satisfies the String type here, and a null would
        // turn into the text "null".
        taskLastfinishTime = parcel.readString().toString()
        taskTemplateId = parcel.readString()
        taskTime = parcel.readInt()
        taskname = parcel.readString().toString()
        teacherId = parcel.readString()
        taskMemo = parcel.readString().toString()
        taskStatus = parcel.readInt()
        completeDistance = parcel.readFloat()
        completeTime = parcel.readInt()
        recordCount = parcel.readInt()
        checkInType = parcel.readInt()
        runningAreaId = parcel.readString()
        homeworkAreaId = parcel.readString()
        taskScore = parcel.readString()
        schoolName = parcel.readString()
        collegeName = parcel.readString()
        majorName = parcel.readString()
        classesName = parcel.readString()
        runningAreaName = parcel.readString()
        checkInPointList = parcel.readString()
        runType = parcel.readInt()
        aveSpeed = parcel.readFloat()
        maxSpeed = parcel.readFloat()
        minSpeed = parcel.readFloat()
        attendTotal = parcel.readInt()
        completeTotal = parcel.readInt()
        lastUploadTime = parcel.readString()
        rank = parcel.readInt()
        // 可为空的值带空标记读取，与 writeToParcel 对应
        checkInMethod = parcel.readValue(Int::class.java.classLoader) as? Int
        timeLimit = parcel.readValue(Int::class.java.classLoader) as? Int
        timeLimitStart = parcel.readString()
        timeLimitEnd = parcel.readString()
        selectType = parcel.readString()
        // writeStringList stores a length and then the items, with a length of -1 for a null list.
        // createStringArrayList returns null for that marker, so a null studentIds stays null
        // after the round trip.
        studentIds = parcel.createStringArrayList()
    }

    /**
     * Only a checkInType of 1 counts as ordered. Any other value, including the default 0, is
     * labelled unordered.
     */
    val punchTypeStr get() = if(checkInType == 1) "顺序打卡" else "无序打卡"

    /**
     * Statuses 1 to 6 each map to a fixed label. Status 0 and any unlisted code fall to the else
     * branch, where the label depends on gamesType: 0 with gamesType 1 gives "未开始", while 0 with
     * gamesType 2 gives "未完成".
     */
    val taskStatusStr: String get() {
        return when (taskStatus) {
            //任务状态：0未开始 1进行中 2已完成 3延迟 4免测 5申请免测中 6 中途退赛
            1 -> "进行中"
            2 -> "已完成"
            3 -> "延迟"
            4 -> "免测"
            5 -> "申请免测中"
            6 -> "中途退赛"
            else -> {
                if (gamesType == 1) "未开始"
                else "未完成"
            }
        }
    }

    /**
     * A null checkInMethod falls to the else branch, as do 1 and any unlisted code, so a task with
     * no method set is labelled as photo check-in.
     */
    val checkInMethodStr: String get() {
        return when (checkInMethod) {
            2 -> "答题"
            3 -> "AR识图"
            4 -> "扫二维码"
            else -> "拍照"
        }
    }

    /**
     * flags is not used. Every field is written unconditionally in the order that the Parcel
     * constructor reads it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(homeworkId)
        parcel.writeString(classesId)
        parcel.writeString(collegeId)
        parcel.writeLong(createTime)
        parcel.writeInt(gamesType)
        parcel.writeInt(playHandler)
        parcel.writeInt(playModer)
        parcel.writeInt(playType)
        parcel.writeString(schoolId)
        parcel.writeString(majorId)
        parcel.writeString(studentId)
        parcel.writeString(studentName)
        parcel.writeInt(taskArea)
        parcel.writeInt(taskDistance)
        parcel.writeString(taskLastfinishTime)
        parcel.writeString(taskTemplateId)
        parcel.writeInt(taskTime)
        parcel.writeString(taskname)
        parcel.writeString(teacherId)
        parcel.writeString(taskMemo)
        parcel.writeInt(taskStatus)
        parcel.writeFloat(completeDistance)
        parcel.writeInt(completeTime)
        parcel.writeInt(recordCount)
        parcel.writeInt(checkInType)
        parcel.writeString(runningAreaId)
        parcel.writeString(homeworkAreaId)
        parcel.writeString(taskScore)
        parcel.writeString(schoolName)
        parcel.writeString(collegeName)
        parcel.writeString(majorName)
        parcel.writeString(classesName)
        parcel.writeString(runningAreaName)
        parcel.writeString(checkInPointList)
        parcel.writeInt(runType)
        parcel.writeFloat(aveSpeed)
        parcel.writeFloat(maxSpeed)
        parcel.writeFloat(minSpeed)
        parcel.writeInt(attendTotal)
        parcel.writeInt(completeTotal)
        parcel.writeString(lastUploadTime)
        parcel.writeInt(rank)
        // writeValue is used for these nullable Ints because writeInt cannot record a null. It
        // writes a type tag before the value, and that tag lets readValue return null in the
        // constructor.
        parcel.writeValue(checkInMethod)
        parcel.writeValue(timeLimit)
        parcel.writeString(timeLimitStart)
        parcel.writeString(timeLimitEnd)
        parcel.writeString(selectType)
        parcel.writeStringList(studentIds)
    }

    /**
     * Returning 0 tells the platform that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up when it unparcels a PublishHomeworkTask.
     */
    companion object CREATOR : Parcelable.Creator<PublishHomeworkTask> {
        override fun createFromParcel(parcel: Parcel): PublishHomeworkTask {
            return PublishHomeworkTask(parcel)
        }

        /**
         * The platform uses this when it unparcels an array of tasks. The slots start as null and
         * are filled in one by one with createFromParcel.
         */
        override fun newArray(size: Int): Array<PublishHomeworkTask?> {
            return arrayOfNulls(size)
        }
    }
}
