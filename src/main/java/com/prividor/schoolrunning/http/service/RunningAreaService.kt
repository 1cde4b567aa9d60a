/*
 * Declares Retrofit endpoints for running areas: creating and updating an area, listing or paging
 * areas, and fetching QR codes. Each method fills the {tagApi} URL prefix from its tagApi argument
 * and returns an RxJava Observable of a Result or ResultList wrapper.
 */
package com.prividor.schoolrunning.http.service

import com.prividor.schoolrunning.bean.RequestRunAreaForm
import com.prividor.schoolrunning.bean.RunAreaQRCode
import com.prividor.schoolrunning.bean.RunningArea
import com.prividor.schoolrunning.http.Result
import com.prividor.schoolrunning.http.ResultList
import com.prividor.schoolrunning.http.ResultListData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 巡跑范围相关接口
 */
interface RunningAreaService {
    @POST("{tagApi}/run/running-area/create")
    fun save(@Path(value = "tagApi") tagApi: String, @Body runningArea: RunningArea): Observable<Result<Any>>

    /**
     * Takes the same body type as save but sends it with PUT to the update path.
     */
    @PUT("{tagApi}/run/running-area/update")
    fun update(@Path(value = "tagApi") tagApi: String, @Body runningArea: RunningArea): Observable<Result<Any>>

    @POST("{tagApi}/run/running-area/list")
    fun selectRunningAreaList(
        @Path(value = "tagApi") tagApi: String, @Body businessType: Any
    ): Observable<Result<List<RunningArea>>>

    @POST("{tagApi}/run/running-area/page")
    fun selectRunningAreaPage(
        @Path(value = "tagApi") tagApi: String, @Body requestRunAreaForm: RequestRunAreaForm
    ): Observable<Result<ResultListData<List<RunningArea>>>>

    /**
     * The caller's taskId is sent under the query name id, and the path is homework-area rather
     * than running-area.
     */
    @GET("{tagApi}/run/homework-area/getQRCode")
    fun getQRCodeList(@Path(value = "tagApi") tagApi: String, @Query("id") taskId: String): Observable<ResultList<RunAreaQRCode>>
}
