/*
 * Declares Room access to the upload file info table, with rows picked by parentId matched against
 * a task id, by student and by trackTime, plus a total count and bulk deletes.
 */
package com.prividor.schoolrunning.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.prividor.schoolrunning.bean.UploadFileInfo

@Dao
interface UploadFileInfoDao {

    @Insert
    fun insertUploadFileInfo(uploadFileInfo: UploadFileInfo)

    @Delete
    fun deleteUploadFileInfo(uploadFileInfo: UploadFileInfo)

    @Update
    fun updateUploadFileInfo(newUploadFileInfo: UploadFileInfo)

    /**
     * Takes the task's files for one student up to and including the given trackTime, in id order.
     */
    @Query("select * from t_uploadFileInfo_table where parentId= :taskId and studentId = :studentId and trackTime <= :trackTime order by id asc")
    fun getNeedUploadFileInfoList(taskId:String,studentId: String, trackTime: String):List<UploadFileInfo>

    /**
     * Same task and student filter without the time bound, sorted by trackTime instead of id.
     */
    @Query("select * from t_uploadFileInfo_table where parentId= :taskId and studentId = :studentId order by trackTime asc")
    fun getNeedUploadFileInfoListBy(taskId:String,studentId: String):List<UploadFileInfo>

    @Query("select * from t_uploadFileInfo_table where studentId = :studentId order by trackTime asc")
    fun getNeedUploadFileInfoListByStudentId(studentId: String):List<UploadFileInfo>

    @Query("select count(*) from t_uploadFileInfo_table")
    fun countALL():Int

    @Query("select * from t_uploadFileInfo_table order by trackTime desc")
    fun loadAllUploadFileInfoList():List<UploadFileInfo>

    /**
     * Removes every file of this task for the student, whatever its trackTime.
     */
    @Query("delete from t_uploadFileInfo_table where parentId= :taskId and studentId = :studentId ")
    fun deleteBy(taskId:String,studentId: String)

    @Query("delete from t_uploadFileInfo_table")
    fun deleteAll()

}
