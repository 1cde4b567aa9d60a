/*
 * Declares Retrofit endpoints for running records: uploading track points, files and finished
 * records, reading records, and querying statistics and rankings. Every method fills the {tagApi}
 * URL prefix from its tagApi argument and returns an RxJava Observable of a Result or ResultList
 * wrapper; paged queries nest a ResultListData inside Result. getRecord, getRunRecordPage and
 * getTouristRunRecordPage all take RequestRecordForm and differ only by path and by list versus
 * paged reply. The statistics calls split by form type. queryStatistics and
 * touristStatisticsRanking take TouristStatisticsForm, while the teacher and student statistics
 * take RunStatisticsForm.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.PersonRankInfo
import com.prividor.schoolrunning.bean.PersonRankInfoForm
import com.prividor.schoolrunning.bean.QuestionInfo
import com.prividor.schoolrunning.bean.RankListInfoForm
import com.prividor.schoolrunning.bean.RequestRecordForm
import com.prividor.schoolrunning.bean.RunStatistics
import com.prividor.schoolrunning.bean.RunStatisticsForm
import com.prividor.schoolrunning.bean.RunStatisticsMonth
import com.prividor.schoolrunning.bean.RunStatisticsRank
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.RunningRecordInfo
import com.prividor.schoolrunning.bean.TouristStatisticsForm
import com.prividor.schoolrunning.bean.TrackInfoForm
import com.prividor.schoolrunning.bean.UploadFileInfo
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.ResultListData
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface RunningRecordService {
    /**
     * The whole TrackInfoForm list is serialized as one request body, so every point goes in a
     * single call; an empty list still issues a request.
     */
    @POST("{tagApi}/run/homework-info-track/updateList")
    fun uploadInfoTrackList(
        @Path(value = "tagApi") tagApi: String, @Body infoTrackList: List<TrackInfoForm>
    ): Observable<Result<Any>>

    @POST("{tagApi}/run/homework-info/selectList")
    fun getRecord(
        @Path(value = "tagApi") tagApi: String, @Body getRunningRecordForm: RequestRecordForm
    ): Observable<Result<List<RunningRecordInfo>>>

    @POST("{tagApi}/run/homework-info/page")
    fun getRunRecordPage(
        @Path(value = "tagApi") tagApi: String, @Body getRunningRecordForm: RequestRecordForm
    ): Observable<Result<ResultListData<List<RunningRecordInfo>>>>

    @POST("{tagApi}/run/homework-info/pageV2")
    fun getTouristRunRecordPage(
        @Path(value = "tagApi") tagApi: String, @Body getRunningRecordForm: RequestRecordForm
    ): Observable<Result<ResultListData<List<RunningRecordInfo>>>>

    /**
     * All track metadata, including trackDotList as one string, goes in the query string. Only the
     * file travels in the multipart body, so the server reads the two from different parts of the
     * request.
     */
    @Multipart
    @POST("{tagApi}/run/homework-info-file/uploadFile")
    fun uploadFile(
        @Path(value = "tagApi") tagApi: String,
        @Query("studentId") studentId: String,
        @Query("taskId") taskId: String,
        @Query("trackTime") trackTime: String,
        @Query("trackDotList") trackDotList: String,
        @Query("fileType") fileType: String,
        @Part file: MultipartBody.Part
    ): Observable<Result<UploadFileInfo>>

    /**
     * Unlike the upload calls above, this answers with a RunningRecordInfo, so callers get the
     * server's record back.
     */
    @POST("{tagApi}/run/homework-info/uploadRecord")
    fun uploadRecord(
        @Path(value = "tagApi") tagApi: String, @Body runningRecordForm: RunningRecordForm
    ): Observable<Result<RunningRecordInfo>>

    /**
     * Takes no body or form; only the tagApi prefix varies the request.
     */
    @POST("{tagApi}/run/homework-info/queryMonthlyList")
    fun queryMonthlyList(@Path(value = "tagApi") tagApi: String): Observable<ResultList<RunStatisticsMonth>>

    @POST("{tagApi}/run/homework-info/queryStatistics")
    fun queryStatistics(
        @Path(value = "tagApi") tagApi: String, @Body runStatisticsForm: TouristStatisticsForm
    ): Observable<Result<RunStatisticsMonth>>

    @POST("{tagApi}/run/homework-info/queryRanking")
    fun touristStatisticsRanking(
        @Path(value = "tagApi") tagApi: String, @Body runStatisticsForm: TouristStatisticsForm
    ): Observable<ResultList<RunStatisticsRank>>

    @POST("{tagApi}/run/homework-info/statisticsTeacherRankingPage")
    fun statisticsTeacherRankingPage(
        @Path(value = "tagApi") tagApi: String, @Body runStatisticsForm: RunStatisticsForm
    ): Observable<Result<ResultListData<List<RunStatistics>>>>

    @POST("{tagApi}/run/homework-info/statisticsStudent")
    fun statisticsStudent(
        @Path(value = "tagApi") tagApi: String, @Body runStatisticsForm: RunStatisticsForm
    ): Observable<Result<RunStatistics>>

    /**
     * Takes the same form as statisticsStudent but answers with a list rather than a single
     * RunStatistics.
     */
    @POST("{tagApi}/run/homework-info/statisticsStudentRanking")
    fun statisticsStudentRanking(
        @Path(value = "tagApi") tagApi: String, @Body runStatisticsForm: RunStatisticsForm
    ): Observable<ResultList<RunStatistics>>

    @POST("{tagApi}/run/homework-info/rankingListPage")
    fun rankingListPage(
        @Path(value = "tagApi") tagApi: String, @Body rankListInfoForm: RankListInfoForm
    ): Observable<Result<ResultListData<List<PersonRankInfo>>>>

    /**
     * Returns a single PersonRankInfo for the form, where rankingListPage returns a page of them.
     */
    @POST("{tagApi}/run/homework-info/rankingList")
    fun rankingList(
        @Path(value = "tagApi") tagApi: String, @Body personRankInfoForm: PersonRankInfoForm
    ): Observable<Result<PersonRankInfo>>

    /**
     * Reaches the question exam-paper path rather than run, passing taskId under the query name
     * id.
     */
    @GET("{tagApi}/question/exam-paper/runTaskList")
    fun getQuestionByTaskId(
        @Path(value = "tagApi") tagApi: String, @Query("id") taskId: String
    ): Observable<ResultList<QuestionInfo>>
}
