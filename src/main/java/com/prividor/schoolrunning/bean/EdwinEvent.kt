package com.prividor.schoolrunning.bean

/**
 * Event posted on EventBus. eventCode 200 is the login conflict; the others are the EVENT_ codes
 * in Constants. fromCls is the class that posted it.
 */
class EdwinEvent<T : Any>(val eventCode: Int, val data: T?, val fromCls: Class<*>?)
