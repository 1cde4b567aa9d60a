/*
 * Declares Retrofit endpoints for video tasks. Teachers page their published tasks and task items,
 * page the videos they can choose from, and publish and delete tasks. Students page their tasks,
 * task items and check-in records, and upload a check-in. Every paged query posts a
 * RequestTaskForm body instead of query parameters, and each list arrives as a List inside
 * ResultListData inside Result.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.PublishVideoTask
import com.prividor.schoolrunning.bean.PublishVideoTaskForm
import com.prividor.schoolrunning.bean.RequestTaskForm
import com.prividor.schoolrunning.bean.VideoInfo
import com.prividor.schoolrunning.bean.VideoSignInForm
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultListData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each path starts with the {tagApi} placeholder, which Retrofit fills from the tagApi argument of
 * that call. Because encoded is not set, the value is percent-encoded as a single path segment, so
 * any slash in it is sent as %2F. One interface can therefore serve more than one API prefix, and
 * the caller chooses the prefix on each call.
 */
interface VideoService {

    //获取老师发布任务
    @POST("{tagApi}/video/video-publish/page")
    fun getVideoTaskPageList(@Path("tagApi") tagApi: String, @Body requestTaskForm: RequestTaskForm): Observable<Result<ResultListData<List<PublishVideoTask>>>>

    //老师删除发布任务
    @DELETE("{tagApi}/video/video-publish/delete")
    fun deleteVideoTask(@Path("tagApi") tagApi: String,@Query("id")id:String): Observable<Result<Any>>

    //老师获取发布任务子项
    @POST("{tagApi}/video/video-publish-item/page")
    fun getPublishVideoSubList(@Path("tagApi") tagApi: String, @Body requestTaskForm: RequestTaskForm):Observable<Result<ResultListData<List<VideoInfo>>>>

    //老师获取视频列表
    @POST("{tagApi}/video/video/page")
    fun getChooseVideoList(@Path("tagApi") tagApi: String, @Body requestTaskForm: RequestTaskForm): Observable<Result<ResultListData<List<VideoInfo>>>>

    //老师发布视频
    @POST("{tagApi}/video/video-publish/publishTask")
    fun publishVideoTask(@Path("tagApi") tagApi: String, @Body publishVideoTaskForm: PublishVideoTaskForm): Observable<Result<Any>>

    //学生获取视频任务
    @POST("{tagApi}/video/video-task/page")
    fun getStudentVideoTaskList(@Path("tagApi") tagApi: String, @Body requestTaskForm: RequestTaskForm): Observable<Result<ResultListData<List<PublishVideoTask>>>>

    //学生获取视频任务子项
    @POST("{tagApi}/video/video-task-item/page")
    fun getStudentVideoTaskSubList(@Path("tagApi") tagApi: String, @Body requestTaskForm: RequestTaskForm): Observable<Result<ResultListData<List<VideoInfo>>>>

    //学生打卡视频列表
    @POST("{tagApi}/video/video-task-record/page")
    fun getStudentVideoPlayList(@Path("tagApi") tagApi: String, @Body requestTaskForm: RequestTaskForm): Observable<Result<ResultListData<List<VideoInfo>>>>

    //学生打卡视频
    @POST("{tagApi}/video/video-task-record/uploadRecord")
    fun uploadVideoSignIn(@Path("tagApi") tagApi: String, @Body videoSignInForm: VideoSignInForm): Observable<Result<Any>>
}
