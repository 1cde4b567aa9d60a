/*
 * Holds an immutable pair of a name and an integer image id; unlike the other classes here, it is
 * not Parcelable.
 */
package com.prividor.schoolrunning.bean

class GuideItem(val name:String, val imageId:Int)
