/*
 * Declares Retrofit endpoints for homework tasks: publishing them, listing and paging them for
 * teachers and students, scoring students, changing a task's time limit and deleting a task. Every
 * method substitutes its tagApi argument into the {tagApi} URL prefix and returns an RxJava
 * Observable of a Result wrapper. Several queries come as numbered variants that differ only in
 * path and in whether the reply is a plain list or a paged ResultListData. Many bodies are typed
 * Any, so the request's shape is set only by the object the caller passes and by the converter
 * that serializes it.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.PublishHomeworkTask
import com.prividor.schoolrunning.bean.StudentScoreForm
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeWorkService {
    @POST("{tagApi}/run/homework/publishTask")
    fun publishTask(
        @Path(value = "tagApi") tagApi: String, @Body publishHomeworkTask: PublishHomeworkTask
    ): Observable<Result<Any>>

    @POST("{tagApi}/run/homework-task/createTaskTourist")
    fun publishTouristTask(
        @Path(value = "tagApi") tagApi: String, @Body publishHomeworkTask: PublishHomeworkTask
    ): Observable<Result<Any>>

    /**
     * Despite the parameter name, whatever object is passed is serialized as the whole request
     * body, not sent as a bare id parameter.
     */
    @POST("{tagApi}/run/homework/selectList")
    fun selectTeacherTaskList(
        @Path(value = "tagApi") tagApi: String, @Body teacherId: Any
    ): Observable<Result<List<PublishHomeworkTask>>>

    @POST("{tagApi}/run/homework/selectPage")
    fun selectTeacherTaskPage(
        @Path(value = "tagApi") tagApi: String, @Body teacherId: Any
    ): Observable<Result<ResultListData<List<PublishHomeworkTask>>>>

    @POST("{tagApi}/run/homework-task/list")
    fun selectStudentTaskList(
        @Path(value = "tagApi") tagApi: String, @Body studentId: Any
    ): Observable<Result<List<PublishHomeworkTask>>>

    @POST("{tagApi}/run/homework-task/listV2")
    fun selectStudentTaskListV2(
        @Path(value = "tagApi") tagApi: String, @Body chooseSchoolForm: Any
    ): Observable<Result<List<PublishHomeworkTask>>>

    @POST("{tagApi}/run/homework-task/page")
    fun selectStudentTaskPage(
        @Path(value = "tagApi") tagApi: String, @Body studentId: Any
    ): Observable<Result<ResultListData<List<PublishHomeworkTask>>>>

    @POST("{tagApi}/run/homework-task/pageV2")
    fun selectStudentTaskPageV2(
        @Path(value = "tagApi") tagApi: String, @Body chooseSchoolForm: Any
    ): Observable<Result<ResultListData<List<PublishHomeworkTask>>>>

    @POST("{tagApi}/run/homework-task/pageV3")
    fun selectStudentTaskPageV3(
        @Path(value = "tagApi") tagApi: String, @Body chooseSchoolForm: Any
    ): Observable<Result<ResultListData<List<PublishHomeworkTask>>>>

    @POST("{tagApi}/run/homework-task/studentScore")
    fun studentScore(
        @Path(value = "tagApi") tagApi: String, @Body studentScoreForm: StudentScoreForm
    ): Observable<Result<Any>>

    /**
     * Uses PUT rather than POST and sends the whole PublishHomeworkTask as the body.
     */
    @PUT("{tagApi}/run/homework/updateTimeLimit")
    fun updateTimeLimit(
        @Path(value = "tagApi") tagApi: String, @Body publishHomeworkTask: PublishHomeworkTask
    ): Observable<Result<Any>>

    /**
     * This is the only call in this interface that sends its argument in the query string, as id,
     * with no body.
     */
    @DELETE("{tagApi}/run/homework/delete")
    fun deleteHomeWork(
        @Path(value = "tagApi") tagApi: String, @Query("id") id: String
    ): Observable<Result<Any>>

    @POST("{tagApi}/run/homework-task/pageV4")
    fun selectTouristTaskPageV4(
        @Path(value = "tagApi") tagApi: String, @Body chooseSchoolForm: Any
    ): Observable<Result<ResultListData<List<PublishHomeworkTask>>>>
}
