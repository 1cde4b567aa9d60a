package com.prividor.skiprope

import com.prividor.teaching.EduActivity

/**
 * 跳绳模块: its H5 page in a WebView, in the same way as EduActivity. Extras: "title" is the
 * SkippingLogin JSON handed to the page by androidCallJSMethodSetToken, "url" the H5 address.
 */
class SkippingActivity : EduActivity()
