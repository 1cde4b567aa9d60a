/*
 * Declares Room access to the running record table: single-entity insert, update and delete,
 * listings filtered by student or unfiltered, a total count and bulk deletes.
 */
package com.prividor.schoolrunning.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.prividor.schoolrunning.bean.RunningRecordForm

@Dao
interface RunningRecordDao {

    @Insert
    fun insertRunningRecord(runningRecordForm: RunningRecordForm)

    @Delete
    fun deleteRunningRecord(runningRecordForm: RunningRecordForm)

    @Update
    fun updateRunningRecord(newRunningRecordForm: RunningRecordForm)

    /**
     * Despite its name, id is a lower bound on trackTime, not on the id column; results come back
     * in id order rather than time order.
     */
    @Query("select * from t_runningRecord_table where trackTime >= :id and studentId = :studentId order by id asc")
    fun getRunningRecordList(id: String, studentId: String):List<RunningRecordForm>

    /**
     * Counts the rows of every student, not just one.
     */
    @Query("select count(*) from t_runningRecord_table")
    fun countALL():Int

    @Query("select * from t_runningRecord_table where studentId = :studentId order by trackTime desc")
    fun getRunningRecordByStudentId(studentId: String):List<RunningRecordForm>

    @Query("select * from t_runningRecord_table order by trackTime desc")
    fun loadAllRunningRecords():List<RunningRecordForm>

    @Query("delete from t_runningRecord_table where studentId = :studentId")
    fun deleteByStudentId(studentId: String)

    @Query("delete from t_runningRecord_table")
    fun deleteAll()
}
