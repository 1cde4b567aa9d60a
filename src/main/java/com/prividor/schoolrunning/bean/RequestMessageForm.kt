package com.prividor.schoolrunning.bean

/**
 * Feedback message body: its type, the text, the uploaded image URLs and how many there are.
 */
class RequestMessageForm {
    var type: Int? = null
    var content: String? = null
    var fileUrl: String? = null
    var fileCount: Int? = null
}
