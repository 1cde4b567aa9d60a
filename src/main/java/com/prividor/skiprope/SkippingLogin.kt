package com.prividor.skiprope

/**
 * The skip-rope module's login, handed to its H5 page as Gson JSON (see SkippingActivity). Unlike
 * EduLogin it carries no module list and no apiBaseUrl.
 */
class SkippingLogin {
    var userId: String = ""
    var userType = 0
    var accessToken: String = ""
    var refreshToken: String = ""
    var expiresTime: Long = 0
    var tenantName: String? = null
    var tenantId: String? = null
}
