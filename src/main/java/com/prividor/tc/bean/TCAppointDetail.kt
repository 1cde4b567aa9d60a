package com.prividor.tc.bean

/**
 * The student's booked subjects, in the same envelope as TCChkPhoto: result 0 means queryObjects
 * holds them, otherwise message says why not.
 */
class TCAppointDetail {
    var message: String? = null
    var result: Int = 0
    var queryObjects: MutableList<AppointDetail>? = null
}
