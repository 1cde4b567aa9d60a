package com.prividor.schoolrunning.http.retrofit

private const val CHARSET_UTF8 = "UTF-8"

/**
 * Keys are sent exactly as written, so case matters: Terminal and Version are capitalised and the
 * other keys are not.
 */
private const val KEY_UAT = "token"
private const val KEY_CHARSET = "charset"
private const val KEY_LANGUAGE = "language"
private const val KEY_TERMINAL = "Terminal"
private const val KEY_VERSION = "Version"
private const val KEY_SIGN = "sign"
private const val KEY_AUTHORIZATION = "Authorization"
private const val KEY_TIMESTAMP = "timestamp"
private const val TENANT_ID = "tenant-id"

private const val TERMINAL_ANDROID = "Android"
private const val ENVIRONMENT_TEST = "test"
private const val ENVIRONMENT_PRE = "pre"
private const val ENVIRONMENT_PROD = "prd"

private const val METHOD_DELETE = "DELETE"
private const val METHOD_PUT = "PUT"
private const val METHOD_POST = "POST"
private const val METHOD_GET = "GET"

/**
 * This is the only public constant in the file, so other files can refer to it.
 */
const val HEAD_TAG = "tag_name"
