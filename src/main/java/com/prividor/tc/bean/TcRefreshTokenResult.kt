/*
 * Immutable data holder for a token refresh reply: payload, message and code.
 */
package com.prividor.tc.bean

data class TcRefreshTokenResult(
    val data: Any,
    val msg: String,
    val code: Int
)
