package com.prividor.schoolrunning.http

/**
 * List envelope {code, msg, data: [...]} parsed by Gson; codes are kept as sent, like Result.
 */
data class ResultList<out T>(
    val code: Int,
    val msg: String?,
    val data: List<T>
) {
    /**
     * Some callers read data as getData(); the JVM name keeps clear of the getter of data.
     */
    @JvmName("dataOf")
    fun getData(): List<T> = data
}
