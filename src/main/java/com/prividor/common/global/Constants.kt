/*
 * Collects app-wide fixed values in one object: request codes, event codes, distances, option and
 * type flags, a phone number, a download link, and school ids with display names. Every member
 * except isCallRunning is a compile-time constant, so Kotlin inlines its value where it is used.
 */
package com.prividor.common.global

object Constants {

    /**
     * Activity request codes. A screen that starts several of these needs distinct codes so its
     * result handler can tell which request finished.
     */
    const val PUSH_TASK_REQUEST_CODE = 10001
    const val SELECT_RUNNING_AREA_REQUEST_CODE = 10002
    const val ADD_RUNNING_AREA_REQUEST_CODE = 10003
    const val EXEMPTION_TEST_REQUEST_CODE = 10004
    const val APPROVAL_REQUEST_CODE = 10005
    const val EDIT_RUNNING_AREA_REQUEST_CODE = 10006
    const val TRAIN_SCORE_REQUEST_CODE = 10007
    const val CHOOSE_VIDEO_REQUEST_CODE = 1008

    const val CHOOSE_SCHOOL_REQUEST_CODE = 10009
    const val CHOOSE_STUDENT_REQUEST_CODE = 10010

    const val CAl_SPEED_DISTANCE = 50

    @JvmField
    var isCallRunning = false

    const val SIGN_IN_DISTANCE = 10

    const val OPTION_SIGN_IN = 1
    const val OPTION_USER_AVATAR = 2
    const val OPTION_DEVICE_ID = 10

    const val TYPE_SCORE = 1
    const val TYPE_TASK = 2

    /**
     * Event codes step by 10 from 200 to 270 and are all distinct, so a receiver can switch on
     * them.
     */
    const val EVENT_CONNECT_CONFLICT = 200 //推送连接被顶掉
    const val EVENT_STATISTICS_TIME_UPDATE = 210//统计时间刷新
    const val EVENT_SCREEN_ON_UPDATE = 220//屏幕常亮是否开启
    const val EVENT_REGISTER_REVIEW_UPDATE = 230//注册审核状态改变
    const val EVENT_RUNNING_FINISH = 240//跑步任务完成
    const val EVENT_UPDATE_USERINFO = 250//用户信息改变
    const val EVENT_UPDATE_PLAY_RECORD = 260//刷新播放记录
    const val EVENT_UPDATE_NOTICE = 270//刷新通知

    const val REQUEST_MANAGER_PERMISSION = 20

    const val wxAppId = "YOUR_WX_APP_ID"

    const val REQUEST_CODE_UPLOAD_CAMERA = 13
    const val REQUEST_CODE_UPLOAD_IMAGE = 14
    const val REQUEST_CODE_UPLOAD_FILE = 15
    const val PHONE = "400-000-0000"

    //下载地址
    const val DOWNLOAD_URL =
        "https://files.example/softwareVersion/app-release.apk"

    /**
     * School ids are kept as strings, so they compare as exact text.
     */
    const val SCHOOL_GC = "4144010592"
    const val SCHOOL_GC_NAME = "示例大学一"

    const val SCHOOL_GD = "4152010657"

    const val SCHOOL_AY = "1000000285"
    const val SCHOOL_AY_NAME = "示例学校二"

    const val SCHOOL_DGLG = "1000000313"
    const val SCHOOL_DGLG_NAME = "示例学院三"

    const val SCHOOL_COM = "1000000313"
    const val SCHOOL_COM_NAME = "示例学院三"

    const val SCHOOL_TR = "1000000297"
    const val SCHOOL_TR_NAME = "示例学院四"

    const val SCHOOL_FD = "1000000029"
    const val SCHOOL_FD_NAME = "示例学院五"
}
