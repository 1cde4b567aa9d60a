/*
 * Shared failure handler for loading the question list: it shows a toast and logs the throwable's
 * message.
 */
package com.prividor.schoolrunning.ui

import android.util.Log
import com.prividor.common.global.APP

//获取答题失败
internal object RunningTActivityQuestionListError : (Throwable) -> Unit {
    override
    fun invoke(throwable: Throwable) {
        APP.showToast("获取答题失败")
        Log.e("csTest", "throwable:" + throwable.message)
    }
}
