/*
 * Immutable sign-in point: an index, a sign-in flag string and coordinates.
 */
package com.prividor.schoolrunning.bean

class SignInInfo(val index: String, val isSignIn: String, val latitude: Double, val longitude: Double) {

}
