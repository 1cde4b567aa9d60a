/*
 * Pairs an image value of any type with a type string.
 */
package com.prividor.schoolrunning.bean

class AddImagesInfo(
    var imgUrl: Any,
    var type: String
)
