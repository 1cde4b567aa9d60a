/*
 * Declares the Retrofit endpoints of an admin API for accounts and members: login, logout,
 * registration, cancellation, SMS codes, password reset and change, profile read and update,
 * avatar upload, token refresh, tenant and department lookups, and member review. Every path is
 * built from tag_Api, so the prefix is set in one place. Both login and refreshToken return
 * LoginResult. getAllRegisterList is paged by pageNo and pageSize and returns its list inside
 * ResultListData, while getRegisterReviewList returns a flat ResultList filtered by classesId and
 * reviewStatus.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.DepartInfo
import com.prividor.schoolrunning.bean.LoginResult
import com.prividor.schoolrunning.bean.RequestChooseForm
import com.prividor.schoolrunning.bean.RequestLoginForm
import com.prividor.schoolrunning.bean.RequestPasswordForm
import com.prividor.schoolrunning.bean.RequestRegisterForm
import com.prividor.schoolrunning.bean.RequestUpdateReviewForm
import com.prividor.schoolrunning.bean.Teacher
import com.prividor.schoolrunning.bean.UpdateUserForm
import com.prividor.schoolrunning.bean.User
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.ResultListData

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * refreshToken sends the refresh token as a query parameter of a POST, so the token appears in the
 * request URL rather than in the body. deleteReview likewise sends its id as a query parameter on
 * a DELETE. uploadAvatarFile sends a single multipart part, and the caller sets its form field
 * name and file name when it builds the MultipartBody.Part.
 */
interface TeacherService {

    companion object{
        /**
         * This must be const because Retrofit annotation arguments have to be compile-time
         * constants, and the $tag_Api templates are folded into them. The leading slash makes
         * every path absolute, so Retrofit keeps only the scheme and host of the base URL. With a
         * base URL whose path is /x/, login goes to /admin-api/system/auth/loginV2, not
         * /x/admin-api/system/auth/loginV2.
         */
        const val tag_Api = "/admin-api"
    }

    //登录
    @POST("$tag_Api/system/auth/loginV2")
    fun login(@Body requestBody: RequestLoginForm): Observable<Result<LoginResult>>

    //登出
    @POST("$tag_Api/system/auth/logout")
    fun logout(): Observable<Result<Any>>

    //注册
    @POST("$tag_Api/system/auth/register")
    fun register(@Body requestBody:RequestRegisterForm): Observable<Result<Any>>

    //注销
    @DELETE("$tag_Api/system/auth/cancel")
    fun accountCancel(): Observable<Result<Any>>

    //发送短信验证码
    @POST("$tag_Api/system/auth/send-sms-code")
    fun sendSMSCode(@Body requestBody:RequestPasswordForm): Observable<Result<Any>>

    //重置密码
    @POST("$tag_Api/system/auth/reset-password")
    fun resetPassword(@Body requestBody:RequestPasswordForm): Observable<Result<Any>>

    //更新密码
    @PUT("$tag_Api/system/user/profile/update-password")
    fun updatePassword(@Body requestBody:RequestPasswordForm): Observable<Result<Any>>

    //获取用户信息
    @GET("$tag_Api/system/user/profile/get")
    fun getUserInfo(): Observable<Result<Teacher>>

    //更改用户信息
    @PUT("$tag_Api/system/user/profile/update")
    fun updateUser(@Body requestBody:UpdateUserForm): Observable<Result<Any>>

    //修改头像
    @Multipart
    @POST("$tag_Api/system/user/profile/update-avatar")
    fun uploadAvatarFile(@Part file: MultipartBody.Part):Observable<Result<String>>

    //刷新token
    @POST("$tag_Api/system/auth/refresh-token")
    fun refreshToken(@Query("refreshToken") refreshToken:String): Observable<Result<LoginResult>>

    //根据学校名获取id
    @GET("$tag_Api/system/tenant/get-id-by-name")
    fun getID(@Query("name")name:String):Observable<Result<String>>

    //查询部门列表
    @GET("$tag_Api/system/dept/getDeptListByParentId")
    fun getDeptListByParentId(@Query("parentId") parentId:String): Observable<ResultList<DepartInfo>>

    //查询部门列表（新）
    @POST("$tag_Api/system/dept/list")
    fun getDepartList(@Body requestBody:RequestChooseForm): Observable<ResultList<DepartInfo>>

    //获取审核列表
    @GET("$tag_Api/member/user/list")
    fun getRegisterReviewList(@Query("classesId")classesId:String,@Query("reviewStatus")reviewStatus:Int): Observable<ResultList<User>>

    //获取所有学生列表
    @GET("$tag_Api/member/user/page")
    fun getAllRegisterList(@Query("classesId")classesId:String,@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<Result<ResultListData<List<User>>>>

    //更新审核列表
    @POST("$tag_Api/member/user/review")
    fun updateReview(@Body requestBody: RequestUpdateReviewForm): Observable<Result<Any>>

    //删除审核列表
    @DELETE("$tag_Api/member/user/delete")
    fun deleteReview(@Query("id")id:String): Observable<Result<Any>>

}
