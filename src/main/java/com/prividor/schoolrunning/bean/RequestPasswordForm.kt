package com.prividor.schoolrunning.bean

/**
 * Body of send-SMS-code (mobile, scene), reset-password (mobile, code, password) and
 * update-password (oldPassword with password or newPassword). Unset fields stay null.
 */
class RequestPasswordForm {
    var mobile: String? = null
    var scene: Int? = null
    var code: String? = null
    var password: String? = null
    var newPassword: String? = null
    var oldPassword: String? = null
}
