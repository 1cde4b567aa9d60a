package com.prividor.schoolrunning.bean

/**
 * Login body: username and userPwd for the password login, phone and code (the SMS code) for the
 * SMS login. Unset fields stay null and are left out of the body.
 */
class RequestLoginForm {
    var username: String? = null
    var userPwd: String? = null
    var phone: String? = null
    var code: String? = null
}
