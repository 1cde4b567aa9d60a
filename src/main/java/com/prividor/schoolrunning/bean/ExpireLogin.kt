package com.prividor.schoolrunning.bean

/**
 * Body of the silent re-login in SigningInterceptor. The field names are those of
 * RequestLoginForm, which the same login endpoint takes.
 */
class ExpireLogin(val username: String, val userPwd: String)
