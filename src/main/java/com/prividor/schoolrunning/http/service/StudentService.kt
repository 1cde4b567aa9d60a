/*
 * Declares Retrofit endpoints for account and profile work. These cover tenant lookup,
 * registration, password and SMS login, password reset, token refresh, user info, logout, account
 * cancellation, avatar and profile updates, department and student archive lookups, sync push and
 * check, and protocol documents. Every path is written out in full with the /app-api prefix, so no
 * method takes a tagApi argument. Because each path begins with a slash, Retrofit resolves it
 * against the host of the base URL, dropping any path the base URL carries.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.AdditionalInfo
import com.prividor.schoolrunning.bean.DepartInfo
import com.prividor.schoolrunning.bean.LoginResult
import com.prividor.schoolrunning.bean.ProtocolDocument
import com.prividor.schoolrunning.bean.PushForm
import com.prividor.schoolrunning.bean.RequestChooseForm
import com.prividor.schoolrunning.bean.RequestLoginForm
import com.prividor.schoolrunning.bean.RequestPasswordForm
import com.prividor.schoolrunning.bean.RequestProtocolForm
import com.prividor.schoolrunning.bean.RequestRegisterForm
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.schoolrunning.bean.UpdateUserForm
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface StudentService {
    companion object {
        /**
         * Matches the literal prefix in this interface's paths. The annotations do not read it, so
         * changing it leaves these URLs unchanged.
         */
        const val tag_Api = "/app-api"
    }

    /**
     * Resolves a tenant name, sent as the name query parameter, to an id returned as a string.
     */
    @GET("/app-api/system/tenant/get-id-by-name")
    fun getID(@Query("name") name: String): Observable<Result<String>>

    @POST("/app-api/member/auth/register")
    fun register(@Body requestBody: RequestRegisterForm): Observable<Result<Any>>

    /**
     * Shares RequestRegisterForm with register but answers with a LoginResult.
     */
    @POST("/app-api/member/auth/sms-login-register")
    fun smsLoginRegister(@Body requestBody: RequestRegisterForm): Observable<Result<LoginResult>>

    @POST("/app-api/member/auth/sms-login")
    fun smsLogin(@Body requestBody: RequestLoginForm): Observable<Result<LoginResult>>

    @POST("/app-api/member/auth/username-login")
    fun login(@Body requestBody: RequestLoginForm): Observable<Result<LoginResult>>

    @POST("/app-api/member/auth/reset-password")
    fun resetPassword(@Body requestBody: RequestPasswordForm): Observable<Result<Any>>

    @POST("/app-api/member/auth/update-password")
    fun updatePassword(@Body requestBody: RequestPasswordForm): Observable<Result<Any>>

    /**
     * Reuses RequestPasswordForm, the same body type as the reset and update password calls.
     */
    @POST("/app-api/member/auth/send-sms-code")
    fun sendSMSCode(@Body requestBody: RequestPasswordForm): Observable<Result<Any>>

    /**
     * The refresh token goes in the query string, not the body.
     */
    @POST("/app-api/member/auth/refresh-token")
    fun refreshToken(@Query("refreshToken") refreshToken: String): Observable<Result<LoginResult>>

    @GET("/app-api/member/user/get")
    fun getUserInfo(): Observable<Result<User>>

    @GET("/app-api/member/user/get-additional-info")
    fun getAdditionalInfo(): Observable<Result<AdditionalInfo>>

    @POST("/app-api/member/auth/logout")
    fun logout(): Observable<Result<Any>>

    @DELETE("/app-api/member/auth/cancel")
    fun accountCancel(): Observable<Result<Any>>

    /**
     * Sends one multipart part and answers with a string inside the Result.
     */
    @Multipart
    @POST("/app-api/member/user/update-avatar")
    fun uploadAvatarFile(@Part file: MultipartBody.Part): Observable<Result<String>>

    @POST("/app-api/member/user/update-member")
    fun updateUser(@Body requestBody: UpdateUserForm): Observable<Result<Any>>

    @GET("/app-api/member/user/check-exist-by-mobile")
    fun checkMobile(@Query("mobile") phone: String): Observable<Result<Any>>

    @POST("/app-api/system/dept/list")
    fun getDepartList(@Body any: RequestChooseForm): Observable<ResultList<DepartInfo>>

    /**
     * Sends the parent id as a query parameter on a GET, unlike getDepartList, which posts a
     * RequestChooseForm body.
     */
    @GET("/app-api/system/dept/getDeptListByParentId")
    fun getDeptListByParentId(@Query("parentId") parentId: String): Observable<ResultList<DepartInfo>>

    @POST("/app-api/cmis/student/selectArchives")
    fun getStudentFileList(@Body any: Any): Observable<ResultList<StudentInfo>>

    @POST("/app-api/run/synchronize-log/push")
    fun registerCS(@Body any: PushForm): Observable<Result<Any>>

    @POST("/app-api/run/synchronize-log/check")
    fun checkUserCS(@Body any: PushForm): Observable<Result<Any>>

    @POST("/app-api/system/protocol-document/selectOneByCode")
    fun getProtocolDocument(@Body requestForm: RequestProtocolForm): Observable<Result<ProtocolDocument>>
}
