/*
 * Adds the app's common headers to each request that passes through OkHttp, and logs in again when
 * the stored login is close to expiring. intercept chooses the Authorization token by checking
 * whether the request URL contains one of the module base URLs stored in SPUtil. It also rebuilds
 * form bodies and logs the request, masking Authorization values and any body whose path contains
 * /auth/. If the stored expiry is within 15 minutes, loginCRM first logs in on its own
 * OkHttpClient and writes the new tokens to SPUtil and APP; the request is then resent with a
 * token read back from SPUtil. After the call, up to 2048 bytes of the response body are logged
 * and checked for a 401 code, which is posted on the default EventBus.
 */
package com.prividor.schoolrunning.http.retrofit

import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.prividor.common.global.APP
import com.prividor.schoolrunning.bean.EdwinEvent
import com.prividor.schoolrunning.bean.ExpireLogin
import com.prividor.schoolrunning.bean.RefreshTokenResult
import com.prividor.schoolrunning.http.HttpUrlManager
import com.prividor.schoolrunning.utils.SPUtil
import com.prividor.schoolrunning.utils.TimeUtils
import com.prividor.tc.bean.TcRefreshTokenResult

import java.io.IOException
import java.util.HashMap
import java.util.Objects

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

import org.greenrobot.eventbus.EventBus

private const val CHARSET_UTF8 = "UTF-8"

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

const val HEAD_TAG = "tag_name"

//创建一个类实现拦截器Interceptor，并重写intercept方法。
class SigningInterceptor : Interceptor {

    //重写intercept方法
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The start time is taken before the header work and any re-login, so the logged duration
        // includes the loginCRM round trip when one happens.
        val startTimes = System.nanoTime()
        var builder = request.newBuilder()
        //添加公共请求头
        addHeaderParams(builder)
        // For GET and DELETE, addQueryParams returns a URL built from the request's own URL, so
        // the path and query passed on are the same as the caller's.
        if ("GET".equals(request.method) || "DELETE".equals(request.method)) {
            builder.url(addQueryParams(request))
        }
        // addBodyParams returns null for anything other than a FormBody, such as a JSON body. In
        // that case the builder keeps the body the request already had.
        if ("POST".equals(request.method)) {
            val params: RequestBody? = addBodyParams(request)
            if (params!=null) {
                builder.post(params)
            }
        }

        if ("PUT".equals(request.method)) {
            val params: RequestBody? = addBodyParams(request)
            if (params!=null) {
                builder.put(params)
            }
        }
        // Each builder.build() here creates a new Request from the same builder state.
        // requestBodyForLog writes the whole body into a buffer, unless the path contains /auth/.
        Log.d(
            "retrofit", "Request Method = ${builder.build().method}" +
                "\nRequest URL = ${builder.build().url}" +
                "\nRequest headers: ${headersForLog(builder.build().headers)}" +
                "\nRequest body: ${requestBodyForLog(builder.build())}"
        )
        // token 即将在15分钟内过期时重新登录，并用新 token 重发请求
        if (SPUtil.getExpiresTime() > 0 && SPUtil.getExpiresTime()  - TimeUtils.getCurrentTime() < 15 * 60 * 1000) {
            // The check above also holds once the token has expired, because the difference is
            // then negative. Every request therefore logs in again until a login stores a later
            // expiresTime, and a stored expiresTime of 0 turns this off. The returned token is
            // ignored and read back from SPUtil below. If login fails, the old tokens are sent.
            // Network failures here propagate out of intercept.
            loginCRM()
            // The token is chosen in the order TC, RUN, EDU, MATCH, then the global token. The
            // first module whose stored base URL is non-empty and is a substring of the URL wins.
            // For example, a URL under the RUN base URL that does not contain the TC base URL gets
            // the RUN module token. This order differs from addHeaderParams, which checks RUN
            // before TC and has no MATCH branch.
            val token : String
            if (!TextUtils.isEmpty(SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)) && builder.build().url.toString().contains(SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE))) {
                token = SPUtil.getModuleToken(HttpUrlManager.MODULE_TC_CODE)
            } else if (!TextUtils.isEmpty(SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)) && builder.build().url.toString().contains(SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))) {
                token = SPUtil.getModuleToken(HttpUrlManager.MODULE_RUN_CODE)
            } else if (!TextUtils.isEmpty(SPUtil.getBaseUrl(HttpUrlManager.MODULE_EDU_CODE)) && builder.build().url.toString().contains(SPUtil.getBaseUrl(HttpUrlManager.MODULE_EDU_CODE))) {
                token = SPUtil.getModuleToken(HttpUrlManager.MODULE_EDU_CODE)
            } else  if (!TextUtils.isEmpty(SPUtil.getBaseUrl(HttpUrlManager.MODULE_MATCH_CODE)) && builder.build().url.toString().contains(SPUtil.getBaseUrl(HttpUrlManager.MODULE_MATCH_CODE))) {
                token = SPUtil.getModuleToken(HttpUrlManager.MODULE_MATCH_CODE)
            } else {
                token = SPUtil.getToken()
            }
            // Unlike addHeaderParams, this always sets tenant-id and the stored token, even for
            // the tenant lookup and the login or register paths, where addHeaderParams sends an
            // empty bearer.
            val newRequest: Request = request.newBuilder()
                    //添加请求头中的token键值对
                    .header("charset", "UTF-8")
                    .header("Content-Type", "application/json")
                    .header("accept", "*/*")
                    .header(
                            "Authorization",
                            "Bearer $token"
                    )
                    .header("tenant-id", SPUtil.getTenantId())
                    .build()
            Log.d(
                    "retrofit", "newRequest Method = ${newRequest.method}" +
                    "\nnewRequest URL = ${newRequest.url}" +
                    "\nnewRequest headers: ${headersForLog(newRequest.headers)}" +
                    "\nnewRequest body: ${requestBodyForLog(newRequest)}"
            )
            // newRequest is sent below, so the response log and the 401 check still apply.
            // newRequest starts from the original request, so it carries the caller's URL and
            // body, and these headers replace the ones set by addHeaderParams.
            builder = newRequest.newBuilder()
        }
        // The request that reaches the network is the signed builder, or the rebuilt newRequest
        // when a re-login happened. An IOException from proceed is passed on to the caller
        // unchanged.
        val response: Response
        response = try {
            chain.proceed(builder.build())
        } catch (e: IOException) {
            throw e
        }
        val endTimes = System.nanoTime()
        // peekBody copies at most 2048 bytes without using up the real body, so the caller can
        // still read the full response. Any text past that limit is neither logged nor scanned.
        val responseBody  = response.peekBody(2048)
        val bodyStr: String = responseBody.string()
        // Dividing the nanoTime difference by 1e6 gives milliseconds. For example, 350,000,000 ns
        // is logged as 350.0ms.
        Log.d(
            "retrofit", "Received response in ${(endTimes - startTimes) / 1e6}ms.\nFrom: ${response.request.url}" +
                "\nResponse Code = ${response.code}" +
                "\nResponse Body = $bodyStr"
        )
        // This is a plain substring match on the exact text "code":401 with no space after the
        // colon. A body written as "code": 401 does not match, and neither does one where the
        // match falls past the 2048-byte peek. The response itself is returned either way.
        if(!bodyStr.isNullOrEmpty() && bodyStr.contains("\"code\":401")){
            // An EdwinEvent with 200 as its first argument and this class as the source goes to
            // the default EventBus, and the response still returns normally. What happens next
            // depends on the event's subscribers.
            EventBus.getDefault().post(EdwinEvent(200, null, javaClass))
        }


        return response
    }

    /**
     * Logs in again with the stored credentials and writes the resulting tokens back to SPUtil and
     * APP. It uses a new OkHttpClient with no interceptors, so this call does not pass back
     * through intercept. It returns the new access token, or "" when the response does not parse
     * or its code is not 0.
     */
    @Throws(IOException::class)
    private fun loginCRM(): String {
        val client = OkHttpClient()
        val gson = Gson()
        val url: String
        val parm : ExpireLogin
        // User types 2 and 4 log in on the admin loginV2 path with the stored phone. Every other
        // user type uses the member username-login path with the stored user code. Both send the
        // stored password.
        if (SPUtil.getUserType() == 2  || SPUtil.getUserType() == 4) {
            url = HttpUrlManager.HOST_URL_CRM + "/admin-api/system/auth/loginV2"
            parm = ExpireLogin(SPUtil.getPhone(),SPUtil.getUserPwd())
        } else {
            url = HttpUrlManager.HOST_URL_CRM + "/app-api/member/auth/username-login"
            parm = ExpireLogin(SPUtil.getUserCode(),SPUtil.getUserPwd())
        }


        // Gson serialises ExpireLogin to JSON, and the body is sent with a JSON media type in
        // UTF-8.
        val requestBody = gson.toJson(parm).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
                .url(url)
                .header("charset", "UTF-8")
                .header("Content-Type", "application/json")
                .header("accept", "*/*")
                .header(
                        "Authorization",
                        "Bearer " + SPUtil.getToken()
                )
                .header("tenant-id", SPUtil.getTenantId())
                .post(requestBody)
                .build()

        // execute blocks the thread that is running intercept until the login call finishes. An
        // IOException here leaves SPUtil unchanged.
        val response = client.newCall(request).execute()
        // 请求体含密码，不写入日志
        Log.d(
                "retrofit", "request Method = ${request.method}" +
                "\nrequest URL = ${request.url}" +
                "\nrequest headers: ${headersForLog(request.headers)}" +
                "\nrequest body: <hidden>"
        )
        // Objects.requireNonNull throws if the response has no body. string() reads the whole body
        // and closes it.
        val string = Objects.requireNonNull(response.body)?.string()
        // Gson yields null for an empty body; an empty or unparsable body returns "" as a failed
        // login.
        val result: RefreshTokenResult = try {
            gson.fromJson(string, RefreshTokenResult::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return ""
        Log.e("token刷新结果", result.toString())
        // Only code 0 counts as success. In that case the user id, access token, refresh token and
        // expiresTime are stored, and the 15-minute check in intercept compares against this
        // expiresTime from then on.
        if (result.code == 0) {
            SPUtil.saveUserId(result.loginResult.userId.toString())
            SPUtil.saveToken(result.loginResult.accessToken)
            SPUtil.saveRefreshToken(result.loginResult.refreshToken)
            SPUtil.saveExpiresTime(result.loginResult.expiresTime)
            // A login result without a tenant stores "" as the platform id.
            SPUtil.saveCSPlatformId(result.loginResult.tenant?.csPlatformId?:"")
            // The module list is stored in APP first, then read back from APP, so the module
            // tokens below come from whatever APP holds after the set.
            APP.setModuleInfoList(result.loginResult.modules)
            // Only the TC, RUN, EDU and MATCH codes get a module token saved. Other module codes
            // are skipped. A module with no token passes a null access token to saveModuleToken.
            APP.getModuleInfoList() .forEach{
                if(it.code == HttpUrlManager.MODULE_TC_CODE){
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_TC_CODE,it.token?.accessToken)
                }
                if(it.code == HttpUrlManager.MODULE_RUN_CODE){
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_RUN_CODE,it.token?.accessToken)
                }
                if(it.code == HttpUrlManager.MODULE_EDU_CODE){
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_EDU_CODE,it.token?.accessToken)
                }
                if(it.code == HttpUrlManager.MODULE_MATCH_CODE){
                    SPUtil.saveModuleToken(HttpUrlManager.MODULE_MATCH_CODE,it.token?.accessToken)
                }
            }
            return result.loginResult.accessToken
        }
        return ""
    }

    @Throws(IOException::class)
    private fun getNewToken(): String {
        val client = OkHttpClient()
        val gson = Gson()

        val formBody = FormBody.Builder()
        formBody.addEncoded("refreshToken", SPUtil.getModuleRefreshToken(HttpUrlManager.MODULE_RUN_CODE))

        val requestBody: RequestBody = formBody.build()

        val url :String
        if (SPUtil.getUserType() == 2 || SPUtil.getUserType() == 4) {
            url = SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE) +  "admin-api/system/auth/refresh-token"
        }else {
            url = SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE) +  "app-api/member/auth/refresh-token"
        }

        val request = Request.Builder()
                .url(url)
                .header("charset", "UTF-8")
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("accept", "*/*")
                .header(
                        "Authorization",
                        "Bearer " + SPUtil.getModuleToken(HttpUrlManager.MODULE_RUN_CODE)
                )
                .header("tenant-id", SPUtil.getTenantId())
                .post(requestBody) // 使用post请求同时需要请求参数
                .build()

        val response = client.newCall(request).execute()
        // 请求体含 refreshToken，不写入日志
        Log.d(
                "retrofit", "request Method = ${request.method}" +
                "\nrequest URL = ${request.url}" +
                "\nrequest headers: ${headersForLog(request.headers)}" +
                "\nrequest body: <hidden>"
        )
        val string = Objects.requireNonNull(response.body)?.string()
        val result = gson.fromJson(string, RefreshTokenResult::class.java)
        Log.e("token刷新结果", result.toString())
        if (result.code == 0) {
            SPUtil.saveUserId(result.loginResult.userId.toString())
            val loginResult = result.loginResult
            if (loginResult != null) {
                SPUtil.saveModuleToken(HttpUrlManager.MODULE_RUN_CODE,loginResult.accessToken)
                SPUtil.saveModuleRefreshToken(HttpUrlManager.MODULE_RUN_CODE,loginResult.refreshToken)
                SPUtil.saveModuleExpiresTime(HttpUrlManager.MODULE_RUN_CODE,loginResult.expiresTime)
                return loginResult.accessToken
            }
        } else {
            SPUtil.saveModuleToken(HttpUrlManager.MODULE_RUN_CODE,"")
            SPUtil.saveModuleRefreshToken(HttpUrlManager.MODULE_RUN_CODE,"")
            SPUtil.saveModuleExpiresTime(HttpUrlManager.MODULE_RUN_CODE,0L)
        }
        return ""
    }
    @Throws(IOException::class)
    private fun getNewTcToken(): String {
        val client = OkHttpClient()
        val gson = Gson()
        val str : String = SPUtil.getSchoolId() + ';' +SPUtil.getUserCode() + ';' + SPUtil.getUserPwd()
        val encoded: String = android.util.Base64.encodeToString(str.toByteArray(), Base64.NO_WRAP)

        val formBody = FormBody.Builder()
        formBody.add("sign",encoded)

        val requestBody: RequestBody = formBody.build()

        val url :String
            url = SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE) +  "/memberUser/studentLogin"


        val request = Request.Builder()
                .url(url)
                .header("charset", "UTF-8")
                .header("Content-Type", "application/json")
                .header("accept", "*/*")
                .post(requestBody) // 使用post请求同时需要请求参数
                .build()

        val response = client.newCall(request).execute()
        val string = Objects.requireNonNull(response.body)?.string()
        val result = gson.fromJson(string, TcRefreshTokenResult::class.java)
        Log.e("token刷新结果", result.toString())
        if (result.code == 1) {
            SPUtil.saveModuleToken(HttpUrlManager.MODULE_TC_CODE,result.data.toString())
            SPUtil.saveModuleExpiresTime(HttpUrlManager.MODULE_TC_CODE,TimeUtils.getCurrentTime() + 43200000)
            return result.data.toString()
        }
        return ""
    }

    //展示完整日志
    private fun showAllResponse(response: Response) {
        val bodyStr = response.body?.string()
        val segmentSize = 500

        //分段输出到Console
        for (logContent in bodyStr!!.chunked(segmentSize)) {
            Log.d("retrofit", logContent)
        }
    }

    /**
     * [addHeaderParams]
     * 添加请求头参数
     *
     * @param requestBuilder
     */
    private fun addHeaderParams(requestBuilder: Request.Builder) {
        // Sets the common headers on the builder. header() replaces any value the caller already
        // set under the same name. The RUN base URL is checked first, and within it, paths are
        // matched by substring.
        if (!TextUtils.isEmpty(SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE)) && requestBuilder.build().url.toString().contains(SPUtil.getBaseUrl(HttpUrlManager.MODULE_RUN_CODE))) {
            // The tenant lookup under the RUN base gets an empty bearer and no tenant-id header.
            if (requestBuilder.build().url.toString().contains("/system/tenant/get-id-by-name")) {
                requestBuilder.header("charset", "UTF-8")
                        .header("Content-Type", "application/json")
                        .header("accept", "*/*")
                        .header(
                                "Authorization",
                                "Bearer "
                        )
            } else if (requestBuilder.build().url.toString()
                    .contains("/member/auth/username-login") || requestBuilder.build()
                    .url.toString().contains("/member/auth/register")
                    || requestBuilder.build().url.toString()
                    .contains("/system/auth/register") || requestBuilder.build()
                    .url.toString().contains("/system/auth/loginV2")
            ) {
                // Login and register paths get an empty bearer but still carry the stored
                // tenant-id.
                requestBuilder.header("charset", "UTF-8")
                        .header("Content-Type", "application/json")
                        .header("accept", "*/*")
                        .header(
                                "Authorization",
                                "Bearer "
                        )
                        .header("tenant-id", SPUtil.getTenantId())
            } else {
                // Every other RUN path is signed with the RUN module token.
                requestBuilder.header("charset", "UTF-8")
                        .header("Content-Type", "application/json")
                        .header("accept", "*/*")
                        .header(
                                "Authorization",
                                "Bearer " + SPUtil.getModuleToken(HttpUrlManager.MODULE_RUN_CODE)
                        )
                        .header("tenant-id", SPUtil.getTenantId())
            }
        } else if (!TextUtils.isEmpty(SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE)) && requestBuilder.build().url.toString().contains(SPUtil.getBaseUrl(HttpUrlManager.MODULE_TC_CODE))) {
            // TC is checked only after RUN, so a URL that contains both base URLs is signed with
            // the RUN token here.
            requestBuilder.header("charset", "UTF-8")
                    .header("Content-Type", "application/json")
                    .header("accept", "*/*")
                    .header(
                            "Authorization",
                            "Bearer " + SPUtil.getModuleToken(HttpUrlManager.MODULE_TC_CODE)
                    )
                    .header("tenant-id", SPUtil.getTenantId())
        } else  if (!TextUtils.isEmpty(SPUtil.getBaseUrl(HttpUrlManager.MODULE_EDU_CODE)) && requestBuilder.build().url.toString().contains(SPUtil.getBaseUrl(HttpUrlManager.MODULE_EDU_CODE))) {
            requestBuilder.header("charset", "UTF-8")
                    .header("Content-Type", "application/json")
                    .header("accept", "*/*")
                    .header(
                            "Authorization",
                            "Bearer " + SPUtil.getModuleToken(HttpUrlManager.MODULE_EDU_CODE)
                    )
                    .header("tenant-id", SPUtil.getTenantId())
        } else  if (requestBuilder.build().url.toString()
                .contains("/app-api/system/tenant/get-id-by-name")
                ) {
            // A tenant lookup on a host that matches none of the module base URLs also goes out
            // with an empty bearer and no tenant-id.
            requestBuilder.header("charset", "UTF-8")
                    .header("Content-Type", "application/json")
                    .header("accept", "*/*")
                    .header(
                            "Authorization",
                            "Bearer "
                    )
        } else {
            // Any other URL, including ones under the MATCH base URL, gets the global token from
            // SPUtil.getToken.
            requestBuilder.header("charset", "UTF-8")
                    .header("Content-Type", "application/json")
                    .header("accept", "*/*")
                    .header(
                            "Authorization",
                            "Bearer " + SPUtil.getToken()
                    )
                    .header("tenant-id", SPUtil.getTenantId())
        }
    }

    /**
     * [addQueryParams]
     * 处理Get请求参数
     *
     * @param
     * @return
     */
    private fun addQueryParams(request: Request): HttpUrl {
        // The map from generateQueryParams is not used in building the URL. The returned HttpUrl
        // equals request.url.
        generateQueryParams(request)
        return request.url
                .newBuilder()
                .build()
    }

    /**
     * [addBodyParams]
     * 处理Post请求参数
     *
     * @param request
     * @return
     */
    private fun addBodyParams(request: Request): RequestBody? {
        // Only a FormBody is copied. Its fields are added back in index order with addEncoded, so
        // names and values are not encoded a second time. A request without a body, or with any
        // other body type, returns null.
        val requestBody = request.body
        if (requestBody is FormBody) {
            val formBodyBuilder = FormBody.Builder()
            // Only form bodies are rebuilt. Fields keep their original order, repeats and encoding.
            for (i in 0 until requestBody.size) {
                formBodyBuilder.addEncoded(requestBody.encodedName(i), requestBody.encodedValue(i))
            }
            return formBodyBuilder.build()
        }
        return null
    }

    /**
     * [generateQueryParams]
     * 生成Get请求参数
     *
     * @param request
     * @return
     */
    private fun generateQueryParams(request: Request): Map<String, String> {
        // The map starts from generateBaseParams and gains one entry for each distinct query name.
        val params = generateBaseParams()
        val url = request.url
        for (i in 0 until url.querySize) {
            // queryParameter returns null for a name with no value, such as "?flag", which is
            // stored as "". For a repeated name only the first value is kept.
            params[url.queryParameterName(i)] = url.queryParameter(url.queryParameterName(i)) ?: ""
        }
        return params
    }

    /**
     * [generateBaseParams]
     * 生成基本参数
     * @return
     */
    private fun generateBaseParams(): MutableMap<String, String> {
        // A new, empty, mutable HashMap is returned on each call, so callers can add to it without
        // affecting other calls.
        return HashMap()
    }

    /**
     * [bodyToString]
     * 将RequestBody转换成字符串
     *
     * @param request
     * @return
     */
    private fun headersForLog(headers: Headers): Map<String, List<String>> =
        headers.toMultimap().mapValues { (name, values) ->
            if (name.equals("Authorization", ignoreCase = true)) values.map { "<hidden>" } else values
        }

    /**
     * Any path containing /auth/ has its body logged as <hidden>, which covers the login, register
     * and refresh-token routes. Other bodies are logged in full.
     */
    @Throws(IOException::class)
    private fun requestBodyForLog(request: Request): String =
        if (request.url.encodedPath.contains("/auth/")) "<hidden>" else bodyToString(request.body)

    /**
     * A null body logs as an empty string. Otherwise the body is written into an okio Buffer and
     * decoded as UTF-8. writeTo may throw an IOException, which passes up through the logging call
     * in intercept.
     */
    @Throws(IOException::class)
    private fun bodyToString(request: RequestBody?): String {
        if (request == null) return ""
        val buffer = Buffer()
        request.writeTo(buffer)
        return buffer.readUtf8()
    }
}
