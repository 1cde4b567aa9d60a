package com.prividor.tc.bean

/**
 * Body of the student photo upload; photo is the Base64 text of the JPEG.
 */
class PhotoForm {
    var schoolCode: String? = null
    var studentCode: String? = null
    var photo: String? = null
}
