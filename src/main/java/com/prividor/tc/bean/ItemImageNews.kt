/*
 * Pairs an image source of any type with a type label and a count.
 */
package com.prividor.tc.bean

class ItemImageNews(var imgUrl: Any,
										var type: String,
										var count: Int = 0/*精选推荐的数量*/)
