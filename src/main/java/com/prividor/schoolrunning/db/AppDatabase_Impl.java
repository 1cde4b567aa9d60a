/*
 * Creates, opens, validates and clears the SQLite database behind AppDatabase for Room.
 * createOpenHelper wraps a RoomOpenHelper.Delegate at schema version 3. Its createAllTables runs
 * the two CREATE statements and stores IDENTITY_HASH in room_master_table, and its
 * onValidateSchema compares the live tables with the TableInfo built by expectedRunningRecordTable
 * and expectedUploadFileInfoTable. The table-name constants feed the InvalidationTracker, so
 * observers hear of changes to either table. Each DAO is made lazily, once per database, by
 * double-checked locking on its volatile field.
 */
package com.prividor.schoolrunning.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the shape Room 2.6 generates for AppDatabase (Room.databaseBuilder finds it
 * by name). The tables are those of RunningRecordDao_Impl and UploadFileInfoDao_Impl: one column
 * per entity field, TEXT for strings and for the converted lists, INTEGER / REAL NOT NULL for the
 * numbers, nullable where the field is.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Used for the expected TableInfo names and for the InvalidationTracker, but the DROP and DELETE
   * statements spell the names out again, so a rename must change both places.
   */
  private static final String TABLE_RUNNING_RECORD = "t_runningRecord_table";

  private static final String TABLE_UPLOAD_FILE_INFO = "t_uploadFileInfo_table";

  /**
   * The types, nullability and single primary key (id, position 1) here must match
   * expectedRunningRecordTable, because onValidateSchema compares the two after a migration.
   */
  private static final String CREATE_RUNNING_RECORD = "CREATE TABLE IF NOT EXISTS `t_runningRecord_table` ("
      + "`id` TEXT NOT NULL, `playTime` INTEGER NOT NULL, `playDistance` INTEGER NOT NULL, "
      + "`maxSpeed` REAL NOT NULL, `minSpeed` REAL NOT NULL, `aveSpeed` REAL NOT NULL, "
      + "`playEndTime` TEXT, `playStartTime` TEXT, `playStatus` INTEGER NOT NULL, `studentId` TEXT, "
      + "`taskId` TEXT, `trackDotList` TEXT, `trackFaceFileName` TEXT, `createTime` TEXT, "
      + "`gamesType` INTEGER NOT NULL, `trackPassList` TEXT, `infoTrackList` TEXT, `infoAnswerList` TEXT, "
      + "`stepNumberTotal` INTEGER NOT NULL, `caloriesBurnedTotal` REAL NOT NULL, "
      + "`infoConfigSpeedList` TEXT, `infoStepNumberList` TEXT, PRIMARY KEY(`id`))";

  /**
   * Every column except trackDotIndex and trackDotCoordinate is NOT NULL, matching the loop in
   * expectedUploadFileInfoTable; keyId, not id, is the primary key.
   */
  private static final String CREATE_UPLOAD_FILE_INFO = "CREATE TABLE IF NOT EXISTS `t_uploadFileInfo_table` ("
      + "`keyId` TEXT NOT NULL, `id` TEXT NOT NULL, `createTime` TEXT NOT NULL, `fileId` TEXT NOT NULL, "
      + "`fileName` TEXT NOT NULL, `fileSize` TEXT NOT NULL, `fileType` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, "
      + "`studentId` TEXT NOT NULL, `taskInfoId` TEXT NOT NULL, `trackId` TEXT NOT NULL, `trackTime` TEXT NOT NULL, "
      + "`trackDotList` TEXT NOT NULL, `trackDotIndex` TEXT, `trackDotCoordinate` TEXT, PRIMARY KEY(`keyId`))";

  /** Any stable string: Room stores it and compares it on each open. */
  private static final String IDENTITY_HASH = "schoolRunning-db-v3-runningRecord-uploadFileInfo";

  /**
   * Both DAO fields are volatile so that the unlocked first read in the getters sees a fully built
   * DAO published by another thread.
   */
  private volatile RunningRecordDao _runningRecordDao;

  private volatile UploadFileInfoDao _uploadFileInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 3 is the schema version. IDENTITY_HASH is passed as both the identity hash and the
    // legacy hash, so an existing file whose stored hash differs fails to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL(CREATE_RUNNING_RECORD);
        db.execSQL(CREATE_UPLOAD_FILE_INFO);
        // room_master_table holds one row with the fixed id 42, whose identity_hash Room checks on
        // each open; INSERT OR REPLACE keeps it a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Room calls this for a destructive migration. It drops only the two app tables, then
        // tells each registered callback through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `t_runningRecord_table`");
        db.execSQL("DROP TABLE IF EXISTS `t_uploadFileInfo_table`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Stores the opened database on RoomDatabase and sets up the invalidation tracker on it
        // before any callback's onOpen runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      /**
       * After a migration the tables must be as createAllTables makes them.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // The running-record table is checked first and its failure is returned at once, so the
        // upload table is compared only when the first one matches.
        RoomOpenHelper.ValidationResult result = validate(db, expectedRunningRecordTable());
        if (!result.isValid) {
          return result;
        }
        return validate(db, expectedUploadFileInfoTable());
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the builder's configuration, and the factory builds the helper that
    // drives _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * TableInfo.read loads the live columns of the named table. Any difference in column name, type,
   * nullability or primary-key position gives an invalid result whose message prints both the
   * expected and the found table.
   */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, TableInfo expected) {
    final TableInfo existing = TableInfo.read(db, expected.name);
    if (!expected.equals(existing)) {
      return new RoomOpenHelper.ValidationResult(false, expected.name + "\n Expected:\n" + expected + "\n Found:\n" + existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  /**
   * Builds a column with no default value; CREATED_FROM_ENTITY marks it as defined by the entity
   * rather than read from the database.
   */
  private static void column(Map<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
    columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
  }

  private static TableInfo expectedRunningRecordTable() {
    // There are 22 columns, one per column in CREATE_RUNNING_RECORD. The foreign-key and index
    // sets given to TableInfo are empty because neither table declares any.
    final Map<String, TableInfo.Column> _columns = new HashMap<>(22);
    column(_columns, "id", "TEXT", true, 1);
    column(_columns, "playTime", "INTEGER", true, 0);
    column(_columns, "playDistance", "INTEGER", true, 0);
    column(_columns, "maxSpeed", "REAL", true, 0);
    column(_columns, "minSpeed", "REAL", true, 0);
    column(_columns, "aveSpeed", "REAL", true, 0);
    column(_columns, "playEndTime", "TEXT", false, 0);
    column(_columns, "playStartTime", "TEXT", false, 0);
    column(_columns, "playStatus", "INTEGER", true, 0);
    column(_columns, "studentId", "TEXT", false, 0);
    column(_columns, "taskId", "TEXT", false, 0);
    column(_columns, "trackDotList", "TEXT", false, 0);
    column(_columns, "trackFaceFileName", "TEXT", false, 0);
    column(_columns, "createTime", "TEXT", false, 0);
    column(_columns, "gamesType", "INTEGER", true, 0);
    column(_columns, "trackPassList", "TEXT", false, 0);
    column(_columns, "infoTrackList", "TEXT", false, 0);
    column(_columns, "infoAnswerList", "TEXT", false, 0);
    column(_columns, "stepNumberTotal", "INTEGER", true, 0);
    column(_columns, "caloriesBurnedTotal", "REAL", true, 0);
    column(_columns, "infoConfigSpeedList", "TEXT", false, 0);
    column(_columns, "infoStepNumberList", "TEXT", false, 0);
    return new TableInfo(TABLE_RUNNING_RECORD, _columns, new HashSet<>(0), new HashSet<>(0));
  }

  private static TableInfo expectedUploadFileInfoTable() {
    final Map<String, TableInfo.Column> _columns = new HashMap<>(15);
    column(_columns, "keyId", "TEXT", true, 1);
    // These 12 columns are TEXT NOT NULL; together with keyId and the two nullable columns they
    // make the 15 columns of CREATE_UPLOAD_FILE_INFO.
    for (String name : new String[] {"id", "createTime", "fileId", "fileName", "fileSize", "fileType", "fileUrl",
        "studentId", "taskInfoId", "trackId", "trackTime", "trackDotList"}) {
      column(_columns, name, "TEXT", true, 0);
    }
    column(_columns, "trackDotIndex", "TEXT", false, 0);
    column(_columns, "trackDotCoordinate", "TEXT", false, 0);
    return new TableInfo(TABLE_UPLOAD_FILE_INFO, _columns, new HashSet<>(0), new HashSet<>(0));
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and only the two tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE_RUNNING_RECORD, TABLE_UPLOAD_FILE_INFO);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread. Both deletes run in one transaction, so the two
    // tables are emptied together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_runningRecord_table`");
      _db.execSQL("DELETE FROM `t_uploadFileInfo_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // VACUUM, which SQLite cannot run inside a transaction, then shrinks the file, but only when
      // no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The DAO implementations create their type converters themselves, so none is required from
   * the builder.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(RunningRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(UploadFileInfoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations or specs are declared, so a schema change needs manual Migration objects
    // on the builder or a destructive fallback.
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public RunningRecordDao runningRecordDao() {
    // This is the fast path without a lock. The second null check inside synchronized stops two
    // threads that both saw null from creating two DAOs.
    if (_runningRecordDao != null) {
      return _runningRecordDao;
    }
    synchronized (this) {
      if (_runningRecordDao == null) {
        _runningRecordDao = new RunningRecordDao_Impl(this);
      }
      return _runningRecordDao;
    }
  }

  @Override
  public UploadFileInfoDao uploadFileInfoDao() {
    if (_uploadFileInfoDao != null) {
      return _uploadFileInfoDao;
    }
    synchronized (this) {
      if (_uploadFileInfoDao == null) {
        _uploadFileInfoDao = new UploadFileInfoDao_Impl(this);
      }
      return _uploadFileInfoDao;
    }
  }
}
