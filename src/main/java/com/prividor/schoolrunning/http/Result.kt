package com.prividor.schoolrunning.http

/**
 * Response envelope {code, msg, data} parsed by Gson. The code is kept as the server sends it:
 * the CRM and RUN calls succeed on 0, the TC calls on 1. T is covariant, so a Result<X> is taken
 * where a Result<X?> is expected; data is typed T but is null when the server sends none.
 */
data class Result<out T>(
    val code: Int,
    val msg: String?,
    val data: T
) {
    /**
     * Some callers read data as getData(); the JVM name keeps clear of the getter of data.
     */
    @JvmName("dataOf")
    fun getData(): T = data
}
