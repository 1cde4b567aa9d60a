package com.prividor.schoolrunning.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 协议文档
 */
@Parcelize
data class ProtocolDocument(
    var id: String = "",
    var code: String = "",
    var content: String = "",
    var createTime: String = "",
    var status: Int = 0,
    var title: String = "",
    var type: Int = 0,
) : Parcelable
