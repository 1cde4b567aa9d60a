/*
 * Declares the Retrofit endpoints of a school service whose calls are mostly keyed by a schoolCode
 * and studentCode pair. It covers account login, registration and password reset, score and
 * personal-detail lookups, subject reservation and cancellation, photo checks and uploads,
 * exemption and plan applications with attachments, and broadcast replies. Retrofit builds the
 * implementation from the annotations; each method only returns an Observable, and the HTTP
 * request is made when that Observable is subscribed. Responses come wrapped in either Result or
 * ResultList, and paged lists nest PageListResult inside Result, so a caller must unwrap the exact
 * shape each method declares.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.tc.bean.AnnualPlan
import com.prividor.tc.bean.AnnualPlanForm
import com.prividor.tc.bean.AnnualScore
import com.prividor.tc.bean.ApplyForm
import com.prividor.tc.bean.AttachmentFile
import com.prividor.tc.bean.BroadCast
import com.prividor.tc.bean.BroadCastForm
import com.prividor.tc.bean.BroadCastReply
import com.prividor.tc.bean.ExemptApply
import com.prividor.tc.bean.PageListResult
import com.prividor.tc.bean.PhotoForm
import com.prividor.tc.bean.PlanApply
import com.prividor.tc.bean.TCAppoint
import com.prividor.tc.bean.TCAppointDetail
import com.prividor.tc.bean.TCBycjScore
import com.prividor.tc.bean.TCChkPhoto
import com.prividor.tc.bean.TCRequestRegisterForm
import com.prividor.tc.bean.TCSchool
import com.prividor.tc.bean.TcStudentInfo

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * No path here starts with a slash, so Retrofit resolves each one relative to the base URL and
 * keeps any path the base URL has after its host. Query names on the wire come from the
 * annotations, not the Kotlin parameter names: for example, getFullPlanList sends studentCode as
 * studentId and schoolCode as platId. Retrofit leaves out a query parameter whose value is null,
 * so uploadFileList or getAttachments called with a null applyCode sends no applyCode at all.
 * login, updatePwd and getToken post a bare String body, and its encoding depends on the converter
 * set on the Retrofit instance.
 */
interface TCService {

    //登录
    @POST("tCsUser/login")
    fun login(@Body param:String): Observable<ResultList<Any>>

    //注册
    @POST("tCsUser/add")
    fun register(@Body requestBody:TCRequestRegisterForm): Observable<ResultList<Any>>

    //重置密码
    @POST("tCsUser/updatePwd")
    fun updatePwd(@Body param:String): Observable<ResultList<Any>>

    //获取token
    @POST("tCsUser/getToken")
    fun getToken(@Body param:String): Observable<Result<Any>>

    //查询个人信息
    @GET("tCsUser/getStudentDetail")
    fun getStudentInfo(@Query("schoolCode") schoolCode:String, @Query("studentCode") studentCode:String): Observable<ResultList<TcStudentInfo>>

    //查询个人信息-2
    @GET("tCsUser/getStudentDetail2")
    fun getStudentInfo2(@Query("schoolCode") schoolCode: String, @Query("studentCode") studentCode: String): Observable<ResultList<TcStudentInfo>>

    //查询备课成绩
    @GET("tCsUser/getStudentWithBycjs")
    fun getbycj(@Query("schoolCode") schoolCode:String, @Query("studentCode") studentCode:String): Observable<Result<TCBycjScore>>

    //查询总成绩
    @GET("tCsUser/getStudentWithTotals")
    fun getScore(@Query("schoolCode") schoolCode:String, @Query("studentCode") studentCode:String, @Query("year") year:String): Observable<Result<AnnualScore>>

    //查询总成绩-2
    @GET("tCsUser/getStudentWithTotals2")
    fun getScore2(@Query("schoolCode") schoolCode: String, @Query("studentCode") studentCode: String, @Query("year") year: String): Observable<Result<AnnualScore>>

    //查询训练计划(下发)
    @GET("tCsUser/getTrainPlan")
    fun getTrainPlan(@Query("studentCode") studentCode:String,@Query("schoolCode") schoolCode:String): Observable<Result<Any>>

    //查询可预约项目
    @GET("tCsUser/getReservableSubjects")
    fun getReservableSubjects(@Query("schoolCode") schoolCode: String, @Query("studentCode") studentCode: String): Observable<Result<TCAppoint>>

    //测试名预约
    @GET("tCsUser/reserve")
    fun appoint(@Query("schoolCode") schoolCode:String, @Query("studentCode") studentCode:String, @Query("subjectNumber") subjectNumber:String): Observable<Result<Any>>

    //取消预约
    @GET("tCsUser/unReserve")
    fun cancelAppoint(@Query("schoolCode") schoolCode:String, @Query("studentCode")studentCode:String, @Query("subjectNumber") subjectNumber:String): Observable<Result<Any>>

    //预约详情
    @GET("tCsUser/getReservations")
    fun getReservedSubjects(@Query("schoolCode") schoolCode: String, @Query("studentCode") studentCode: String): Observable<Result<TCAppointDetail>>

    //民警查看照片
    @GET("tCsUser/chkPhoto")
    fun chkPhoto(@Query("schoolCode")schoolCode:String,@Query("studentCode")studentCode:String):Observable<Result<TCChkPhoto>>

    //民警添加照片
    @POST("tCsUser/addPhoto")
    fun addPhoto(@Body photoForm:PhotoForm):Observable<Result<Any>>

    //根据学校名简称（如石景山区）获取学校code
    @GET("tCsUser/getSchoolCode")
    fun getSchoolCode(@Query("schoolName")schoolName:String):Observable<Result<TCSchool>>

    //个性化训练计划报名列表
    @GET("tPhysicalException/getList")
    fun getFullPlanList(@Query("studentId") studentCode:String, @Query("platId") schoolCode:String,@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<Result<PageListResult<PlanApply>>>

    //无测试名申请列表
    @GET("tExemptApply/getList")
    fun getNoTestNameList(@Query("studentCode") studentCode: String, @Query("schoolCode") schoolCode: String,@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<Result<PageListResult<ExemptApply>>>

    //个性化训练计划报名列表(学生)
    @GET("tPhysicalException/getProject")
    fun getProject(@Query("schoolCode") schoolCode: String): Observable<ResultList<AnnualPlan>>

    //个性化训练计划报名(学生)
    @POST("tPhysicalException/add")
    fun addPlan(@Body annualPlanForm: AnnualPlanForm): Observable<Result<PlanApply>>

    //无测试名申请(学生)
    @POST("tExemptApply/add2")
    fun apply(@Body applyForm: ApplyForm): Observable<ResultList<Any>>

    //上传附件至后台（文件）
    @Multipart
    @POST("tPhysicalException/uploadAttachments")
    fun uploadFileList(@Query("applyCode") applyCode: String?, @Part parts: List<MultipartBody.Part>): Observable<Result<Any>>

    //查看附件
    @GET("tPhysicalException/getAttachments")
    fun getAttachments(@Query("applyCode") applyCode: String?): Observable<ResultList<AttachmentFile>>

    //查询回复列表
    @GET("tSysBroadcast/getListByReplyCode")
    fun getListByReplyCode(@Query("type") type: String, @Query("schoolCode") schoolCode: String, @Query("replyCode") replyCode: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<Result<PageListResult<BroadCast>>>

    //查询通知详情和回复列表
    @GET("tSysBroadcast/getByBroadcastId")
    fun getByBroadcastId(@Query("broadcastId") broadcastId: String, @Query("replyCode") replyCode: String): Observable<ResultList<BroadCastReply>>

    //回复通知
    @POST("tSysBroadcast/addDetail")
    fun replyBroadcast(@Body broadCastForm: BroadCastForm): Observable<Result<Any>>
}
