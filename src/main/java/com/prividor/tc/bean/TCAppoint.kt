package com.prividor.tc.bean

/**
 * The reservable subjects, in the same envelope as TCChkPhoto: result 0 means queryObjects holds
 * them, otherwise message says why not.
 */
class TCAppoint {
    var message: String? = null
    var result: Int = 0
    var queryObjects: List<Appoint>? = null
}
