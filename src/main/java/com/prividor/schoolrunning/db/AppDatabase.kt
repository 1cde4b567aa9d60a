/*
 * Keeps one Room database with the running record table and the upload file info table, at schema
 * version 3. The first getDatabase call builds it with both migrations and with main-thread
 * queries allowed, then stores it in the companion field. Every later call returns that stored
 * instance, so callers should always go through getDatabase and then the two DAO accessors.
 */
package com.prividor.schoolrunning.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.prividor.schoolrunning.bean.RunningRecordForm
import com.prividor.schoolrunning.bean.UploadFileInfo

@Database(entities = [RunningRecordForm::class, UploadFileInfo::class], version = 3)
abstract class AppDatabase : RoomDatabase() {

    abstract fun runningRecordDao(): RunningRecordDao
    abstract fun uploadFileInfoDao(): UploadFileInfoDao

    companion object {
        /**
         * Cached singleton; null until the first getDatabase call finishes building.
         */
        private var instance: AppDatabase? = null

        /**
         * Synchronized on the companion so two threads cannot both see null and build two
         * databases.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            instance?.let {
                return it
            }
            // The application context is used so the cached database does not hold on to the
            // caller's activity.
            return Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "schoolRunning.db")
                .addMigrations(MIGRATION_1_2,MIGRATION_2_3)
                .allowMainThreadQueries()
                .build().apply {
                    instance = this
                }
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table t_runningRecord_table add column infoAnswerList text")

                database.execSQL("alter table t_uploadFileInfo_table add column trackDotIndex text")
                database.execSQL("alter table t_uploadFileInfo_table add column trackDotCoordinate text")
            }
        }
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A not null column needs a default so rows already in the table get 0.
                database.execSQL("alter table t_runningRecord_table add column stepNumberTotal integer not null default 0")
                database.execSQL("alter table t_runningRecord_table add column caloriesBurnedTotal float not null default 0")
                database.execSQL("alter table t_runningRecord_table add column infoConfigSpeedList text")
                database.execSQL("alter table t_runningRecord_table add column infoStepNumberList text")
            }
        }

    }


}
