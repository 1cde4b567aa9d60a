/*
 * Refuses a click on the same view id within one second of that view's last accepted click. It
 * does this by keeping the last accepted id and time in shared state.
 */
package com.prividor.schoolrunning.utils

/**
 * 防止重复点击
 * */
object SingleClickUtil {
    private var lastClickTime: Long = 0
    private var lastClickViewId = 0

    @Synchronized
    fun clickAble(viewId: Int): Boolean {
        if (viewId == lastClickViewId) {
            // A repeat at 1000 ms or less is refused without updating lastClickTime, so the window
            // counts from the last accepted click.
            if (System.currentTimeMillis() - lastClickTime <= 1000) {
                return false
            } else {
                lastClickTime = System.currentTimeMillis()
            }
        } else {
            lastClickTime = System.currentTimeMillis()
            lastClickViewId = viewId
        }
        return true
    }
}
