/*
 * Declares Retrofit endpoints for apply-for requests on homework tasks: uploading a supporting
 * file, submitting a request, recording a teacher's approval and listing requests. Each method
 * fills the {tagApi} URL prefix from its tagApi argument and returns an RxJava Observable of the
 * wrapped reply. applyFor and teacherApproval share ApprovalInfoForm as their body.
 * getApplyPageList and selectList share RequestApplyForForm; one answers a paged ResultListData
 * and the other a plain ResultList.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.ApprovalInfo
import com.prividor.schoolrunning.bean.ApprovalInfoForm
import com.prividor.schoolrunning.bean.RequestApplyForForm
import com.prividor.schoolrunning.bean.UploadFileInfo
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.ResultListData
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ExemptionTestService {
    /**
     * fileSource and fileType go as query parameters beside the single file part.
     */
    @Multipart
    @POST("{tagApi}/run/upload-file/uploadFile")
    fun uploadFile(
        @Path(value = "tagApi") tagApi: String,
        @Query("fileSource") fileSource: String,
        @Query("fileType") fileType: String,
        @Part file: MultipartBody.Part
    ): Observable<Result<UploadFileInfo>>

    @POST("{tagApi}/run/homework-task-apply-for/applyFor")
    fun applyFor(
        @Path(value = "tagApi") tagApi: String,
        @Body approvalInfoForm: ApprovalInfoForm
    ): Observable<Result<Any>>

    @POST("{tagApi}/run/homework-task-apply-for/teacherApproval")
    fun teacherApproval(
        @Path(value = "tagApi") tagApi: String,
        @Body approvalInfoForm: ApprovalInfoForm
    ): Observable<Result<Any>>

    @POST("{tagApi}/run/homework-task-apply-for/page")
    fun getApplyPageList(
        @Path(value = "tagApi") tagApi: String, @Body requestApplyForForm: RequestApplyForForm
    ): Observable<Result<ResultListData<List<ApprovalInfo>>>>

    @POST("{tagApi}/run/homework-task-apply-for/list")
    fun selectList(
        @Path(value = "tagApi") tagApi: String, @Body requestApplyForForm: RequestApplyForForm
    ): Observable<ResultList<ApprovalInfo>>
}
