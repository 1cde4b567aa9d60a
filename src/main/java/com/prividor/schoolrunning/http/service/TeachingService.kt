/*
 * Declares Retrofit endpoints of a teaching service. It covers student sync and an existence check
 * that both post a PushForm, login with the same RequestLoginForm the admin login uses, logout, a
 * current-user lookup, and paged lists of the user's area applications filtered by approveStatus
 * and of areas filtered by name.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.PushForm
import com.prividor.schoolrunning.bean.RequestLoginForm
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import com.prividor.teaching.bean.AppointSportArea
import com.prividor.teaching.bean.SportArea
import com.prividor.teaching.bean.TeachLoginResult
import com.prividor.teaching.bean.TeachingUser

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths that start with a slash resolve from the host root and drop any path on the base URL. The
 * two teach/area paths have no leading slash, so they are appended to the base URL's path. The two
 * groups therefore reach the same prefix only when the base URL has no path.
 */
interface TeachingService {

    //注册
    @POST("/teach/cs-business/sync-student")
    fun registerCS(@Body requestBody:PushForm): Observable<Result<Any>>

    //登录
    @POST("/auth/login")
    fun login(@Body requestBody: RequestLoginForm): Observable<Result<TeachLoginResult>>

    //登出
    @POST("/auth/logout")
    fun logout(): Observable<Result<Any>>

    //获取用户
    @GET("/auth/me")
    fun getUserInfo(): Observable<Result<TeachingUser>>

    //认证
    @POST("/teach/cs-business/check-user-exist")
    fun checkUserCS(@Body requestBody:PushForm): Observable<Result<Any>>

    //获取场地预约页列表
    @GET("teach/area-apply/my-apply")
    fun getAreaAppointPageList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Query("approveStatus")approveStatus:Int): Observable<Result<ResultListData<List<AppointSportArea>>>>

    //获取场地列表
    @GET("teach/area/page")
    fun getAreaPageList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int,@Query("name") name:String): Observable<Result<ResultListData<List<SportArea>>>>
}
