package com.prividor.schoolrunning.http

/**
 * One page {list, total} inside a Result: T is the list type, total counts every row of the query.
 */
data class ResultListData<out T>(
    val list: T,
    val total: Int
)
