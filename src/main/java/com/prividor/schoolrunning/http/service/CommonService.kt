/*
 * Declares shared Retrofit endpoints for file uploads, message creation, and the school, college,
 * major, class and student lookups. Every method takes a tagApi string that replaces the {tagApi}
 * prefix of its relative URL, so the caller chooses which API prefix each request goes to. Each
 * call returns an RxJava Observable of the server reply. The reply is wrapped in Result or
 * ResultList, or, for the student page, in a ResultListData nested inside Result. The four cmis
 * query methods all take RequestChooseForm as their body, so one form type drives every level of
 * the lookup.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.ClassesInfo
import com.prividor.schoolrunning.bean.CollegeInfo
import com.prividor.schoolrunning.bean.MajorInfo
import com.prividor.schoolrunning.bean.RequestChooseForm
import com.prividor.schoolrunning.bean.RequestMessageForm
import com.prividor.schoolrunning.bean.RequestStudentInfoForm
import com.prividor.schoolrunning.bean.SchoolInfo
import com.prividor.schoolrunning.bean.StudentInfo
import com.prividor.schoolrunning.bean.UploadCRMFileInfo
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

interface CommonService {
    /**
     * Each element of partList becomes its own part of a single multipart request. fileType
     * travels in the query string rather than in a part.
     */
    @Multipart
    @POST("{tagApi}/run/upload-file/uploadFileList")
    fun uploadFileList(@Path(value = "tagApi") tagApi: String, @Query("fileType") fileType: String, @Part partList: List<MultipartBody.Part>): Observable<ResultList<UploadFileInfo>>


    /**
     * Unlike uploadFileList, this takes no fileType query, posts to the infra path and answers
     * with UploadCRMFileInfo items.
     */
    @Multipart
    @POST("{tagApi}/infra/file/uploadFileList")
    fun uploadCRMFileList(@Path(value = "tagApi") tagApi: String, @Part partList: List<MultipartBody.Part>): Observable<ResultList<UploadCRMFileInfo>>

    @POST("{tagApi}/run/message-info/create")
    fun insertMessage(
        @Path(value = "tagApi") tagApi: String, @Body requestBody: RequestMessageForm
    ): Observable<Result<Any>>

    @POST("{tagApi}/system/message-info/create")
    fun insertCRMMessage(
        @Path(value = "tagApi") tagApi: String, @Body requestBody: RequestMessageForm
    ): Observable<Result<Any>>

    @POST("{tagApi}/cmis/school/query")
    fun getSchoolList(
        @Path(value = "tagApi") tagApi: String, @Body requestBody: RequestChooseForm
    ): Observable<ResultList<SchoolInfo>>

    @POST("{tagApi}/cmis/college/query")
    fun getCollegeList(
        @Path(value = "tagApi") tagApi: String, @Body requestBody: RequestChooseForm
    ): Observable<ResultList<CollegeInfo>>

    @POST("{tagApi}/cmis/major/query")
    fun getMajorList(
        @Path(value = "tagApi") tagApi: String, @Body requestBody: RequestChooseForm
    ): Observable<ResultList<MajorInfo>>

    @POST("{tagApi}/cmis/classes/query")
    fun getClassesList(
        @Path(value = "tagApi") tagApi: String, @Body requestBody: RequestChooseForm
    ): Observable<ResultList<ClassesInfo>>

    @POST("{tagApi}/cmis/student/page")
    fun getStudentInfoPageList(
        @Path(value = "tagApi") tagApi: String, @Body requestBody: RequestStudentInfoForm
    ): Observable<Result<ResultListData<List<StudentInfo>>>>
}
