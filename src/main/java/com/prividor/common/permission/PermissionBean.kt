package com.prividor.common.permission

/**
 * The Manifest permission names that one PermissionUtils request asks for.
 */
class PermissionBean private constructor() {

    val items = ArrayList<String>()

    fun addItems(vararg items: String): PermissionBean {
        this.items.addAll(items)
        return this
    }

    companion object {
        fun create(): PermissionBean {
            return PermissionBean()
        }
    }
}
