/*
 * Maps RunningRecordForm objects to rows of the t_runningRecord_table SQLite table through the
 * Room library, implementing RunningRecordDao. The constructor builds three entity adapters and
 * two shared delete statements once. Each write method then runs one of them inside its own
 * transaction on the shared RoomDatabase. Reads go the other way: a pooled RoomSQLiteQuery is
 * bound and run through a cursor, and each row is copied column by column into a new
 * RunningRecordForm. Four converters turn the list-valued fields into strings on write and back
 * into lists on read, so the insert and update bindings and the three row readers must agree on
 * the same 22 columns.
 */
package com.prividor.schoolrunning.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prividor.schoolrunning.bean.RunningRecordForm;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method does its database work on the calling thread and returns only when it is done. Each
 * one starts with assertNotSuspendingTransaction, so none may be called from inside a suspending
 * Room transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RunningRecordDao_Impl implements RunningRecordDao {
  // The single RoomDatabase every adapter and shared statement below is created against; each
  // method opens and ends its transaction on it.
  private final RoomDatabase __db;

  // Reused for every insert; because its SQL is INSERT OR REPLACE, an insert whose key collides
  // with an existing row replaces that row instead of failing.
  private final EntityInsertionAdapter<RunningRecordForm> __insertionAdapterOfRunningRecordForm;

  // Binds only id, so a delete removes the row whose id equals the passed object's id, whatever
  // its other fields hold.
  private final EntityDeletionOrUpdateAdapter<RunningRecordForm> __deletionAdapterOfRunningRecordForm;

  // Rewrites all 22 columns of the row matched by id; its binding order mirrors the insertion
  // adapter, with id appended once more for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<RunningRecordForm> __updateAdapterOfRunningRecordForm;

  // A SharedSQLiteStatement hands out one compiled statement that has to be paired
  // acquire/release, as deleteByStudentId does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStudentId;

  // Has no parameters, so the same compiled statement can be reused on each deleteAll call without
  // rebinding.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each converter is used in both directions: someObjectListToString when binding a list field
  // and stringToSomeObjectList when reading it back. Rows already stored in one string format are
  // parsed later by whatever the converter then expects.
  private final TrackInfoFormTypeConverter __trackInfoFormTypeConverter = new TrackInfoFormTypeConverter();

  private final QuestionInfoFormTypeConverter __questionInfoFormTypeConverter = new QuestionInfoFormTypeConverter();

  private final ConfigSpeedTypeConverter __configSpeedTypeConverter = new ConfigSpeedTypeConverter();

  private final StepNumberTypeConverter __stepNumberTypeConverter = new StepNumberTypeConverter();

  // Only stores the database and defines the SQL text and binding rules of each adapter and
  // statement; the statements are executed by the DAO methods below.
  public RunningRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunningRecordForm = new EntityInsertionAdapter<RunningRecordForm>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 22 follow the column list left to right, and bind must fill them in
        // that same order; inserting a column means renumbering every index after it here and in
        // the update adapter.
        return "INSERT OR REPLACE INTO `t_runningRecord_table` (`id`,`playTime`,`playDistance`,`maxSpeed`,`minSpeed`,`aveSpeed`,`playEndTime`,`playStartTime`,`playStatus`,`studentId`,`taskId`,`trackDotList`,`trackFaceFileName`,`createTime`,`gamesType`,`trackPassList`,`infoTrackList`,`infoAnswerList`,`stepNumberTotal`,`caloriesBurnedTotal`,`infoConfigSpeedList`,`infoStepNumberList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunningRecordForm value) {
        // A null String field goes through bindNull, so a null id, time or list text is stored as
        // SQL NULL and later read back as null by getString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Numeric fields are bound with no null check. Play time, distance, status, game type and
        // step total go in through bindLong but the readers take them back with getInt, and speeds
        // and calories go in through bindDouble but come back with getFloat, so what is read is
        // the stored value narrowed to those types.
        stmt.bindLong(2, value.getPlayTime());
        stmt.bindLong(3, value.getPlayDistance());
        stmt.bindDouble(4, value.getMaxSpeed());
        stmt.bindDouble(5, value.getMinSpeed());
        stmt.bindDouble(6, value.getAveSpeed());
        if (value.getPlayEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayEndTime());
        }
        if (value.getPlayStartTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlayStartTime());
        }
        stmt.bindLong(9, value.getPlayStatus());
        if (value.getStudentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStudentId());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTaskId());
        }
        if (value.getTrackDotList() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTrackDotList());
        }
        if (value.getTrackFaceFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrackFaceFileName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreateTime());
        }
        stmt.bindLong(15, value.getGamesType());
        if (value.getTrackPassList() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrackPassList());
        }
        // The four list fields (positions 17, 18, 21 and 22) are first turned into text by their
        // converter; whether the column gets text or NULL depends only on what that converter
        // returns.
        final String _tmp = __trackInfoFormTypeConverter.someObjectListToString(value.getInfoTrackList());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final String _tmp_1 = __questionInfoFormTypeConverter.someObjectListToString(value.getInfoAnswerList());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        // Positions 19 and 20 sit between the converted lists because the order follows the
        // table's column list, not the field types.
        stmt.bindLong(19, value.getStepNumberTotal());
        stmt.bindDouble(20, value.getCaloriesBurnedTotal());
        final String _tmp_2 = __configSpeedTypeConverter.someObjectListToString(value.getInfoConfigSpeedList());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        final String _tmp_3 = __stepNumberTypeConverter.someObjectListToString(value.getInfoStepNumberList());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
      }
    };
    // If the passed object's id is null, the bound NULL makes `id = ?` match no row, since an SQL
    // comparison with NULL is never true, so nothing is deleted.
    this.__deletionAdapterOfRunningRecordForm = new EntityDeletionOrUpdateAdapter<RunningRecordForm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_runningRecord_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunningRecordForm value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // With UPDATE OR ABORT, a constraint violation undoes the statement and throws; the exception
    // leaves updateRunningRecord before setTransactionSuccessful, so its transaction is rolled
    // back.
    this.__updateAdapterOfRunningRecordForm = new EntityDeletionOrUpdateAdapter<RunningRecordForm>(__db) {
      @Override
      public String createQuery() {
        // Has 23 placeholders: the 22 SET values, then the id once more for the WHERE clause.
        return "UPDATE OR ABORT `t_runningRecord_table` SET `id` = ?,`playTime` = ?,`playDistance` = ?,`maxSpeed` = ?,`minSpeed` = ?,`aveSpeed` = ?,`playEndTime` = ?,`playStartTime` = ?,`playStatus` = ?,`studentId` = ?,`taskId` = ?,`trackDotList` = ?,`trackFaceFileName` = ?,`createTime` = ?,`gamesType` = ?,`trackPassList` = ?,`infoTrackList` = ?,`infoAnswerList` = ?,`stepNumberTotal` = ?,`caloriesBurnedTotal` = ?,`infoConfigSpeedList` = ?,`infoStepNumberList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunningRecordForm value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPlayTime());
        stmt.bindLong(3, value.getPlayDistance());
        stmt.bindDouble(4, value.getMaxSpeed());
        stmt.bindDouble(5, value.getMinSpeed());
        stmt.bindDouble(6, value.getAveSpeed());
        if (value.getPlayEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayEndTime());
        }
        if (value.getPlayStartTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlayStartTime());
        }
        stmt.bindLong(9, value.getPlayStatus());
        if (value.getStudentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStudentId());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTaskId());
        }
        if (value.getTrackDotList() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTrackDotList());
        }
        if (value.getTrackFaceFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrackFaceFileName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreateTime());
        }
        stmt.bindLong(15, value.getGamesType());
        if (value.getTrackPassList() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTrackPassList());
        }
        final String _tmp = __trackInfoFormTypeConverter.someObjectListToString(value.getInfoTrackList());
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final String _tmp_1 = __questionInfoFormTypeConverter.someObjectListToString(value.getInfoAnswerList());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        stmt.bindLong(19, value.getStepNumberTotal());
        stmt.bindDouble(20, value.getCaloriesBurnedTotal());
        final String _tmp_2 = __configSpeedTypeConverter.someObjectListToString(value.getInfoConfigSpeedList());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        final String _tmp_3 = __stepNumberTypeConverter.someObjectListToString(value.getInfoStepNumberList());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        // Position 23 reuses the same getId() as position 1, so the row is found by the object's
        // current id and that id is written back unchanged. For example, an object with id "a"
        // updates the row whose id is "a" and sets its id to "a" again; an id cannot be changed
        // through this update.
        if (value.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getId());
        }
      }
    };
    // With a null argument, `studentId = ?` compares against NULL and matches nothing, so
    // deleteByStudentId(null) removes no rows, not even rows whose studentId is NULL.
    this.__preparedStmtOfDeleteByStudentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_runningRecord_table where studentId = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so every row is removed; the table and its schema remain.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_runningRecord_table";
        return _query;
      }
    };
  }

  @Override
  public void insertRunningRecord(final RunningRecordForm runningRecordForm) {
    __db.assertNotSuspendingTransaction();
    // Begins the transaction, marks it successful only after the insert returns, and ends it in
    // finally. A throw from insert skips setTransactionSuccessful, so endTransaction rolls the
    // write back; a normal return commits it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRunningRecordForm.insert(runningRecordForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes at most the rows whose id matches the argument's id. A missing id is not an error:
  // handle simply affects zero rows, and its count is not returned to the caller.
  @Override
  public void deleteRunningRecord(final RunningRecordForm runningRecordForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRunningRecordForm.handle(runningRecordForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // When no row has the object's id, nothing is written and no row is created; adding a new record
  // needs insertRunningRecord.
  @Override
  public void updateRunningRecord(final RunningRecordForm newRunningRecordForm) {
    // Uses the same begin, mark successful, end-in-finally pattern as insertRunningRecord, so a
    // failed update leaves the row as it was.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRunningRecordForm.handle(newRunningRecordForm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row with the given studentId in one statement, using the shared compiled
  // statement instead of compiling new SQL on each call.
  @Override
  public void deleteByStudentId(final String studentId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. The release in the
    // finally block runs after endTransaction, so the statement is handed back for reuse whether
    // the delete committed or threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStudentId.acquire();
    if (studentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, studentId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but it is dropped here, so the
      // caller cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStudentId.release(_stmt);
    }
  }

  // Empties the table in one statement inside a transaction; there is nothing to bind, but acquire
  // and release are still paired so the shared statement can be reused.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The newest-first order relies on createTime, which is stored through bindString, so rows sort
  // by text comparison. For example, "9" sorts before "10" in descending order because '9' is
  // greater than '1'. The order is chronological only when every createTime string has the same
  // fixed-width layout.
  @Override
  public List<RunningRecordForm> loadAllRunningRecords() {
    final String _sql = "select * from t_runningRecord_table ORDER BY createTime DESC";
    // Zero reserves no argument slots; the pooled query object is handed back by the release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. The cursor stays open until the finally block closes
    // it, and the return inside try still passes through that block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so `select *` may return
      // columns in any order. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfPlayDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "playDistance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfAveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "aveSpeed");
      final int _cursorIndexOfPlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playEndTime");
      final int _cursorIndexOfPlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playStartTime");
      final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTrackDotList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotList");
      final int _cursorIndexOfTrackFaceFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackFaceFileName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfGamesType = CursorUtil.getColumnIndexOrThrow(_cursor, "gamesType");
      final int _cursorIndexOfTrackPassList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPassList");
      final int _cursorIndexOfInfoTrackList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTrackList");
      final int _cursorIndexOfInfoAnswerList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoAnswerList");
      final int _cursorIndexOfStepNumberTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumberTotal");
      final int _cursorIndexOfCaloriesBurnedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBurnedTotal");
      final int _cursorIndexOfInfoConfigSpeedList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoConfigSpeedList");
      final int _cursorIndexOfInfoStepNumberList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoStepNumberList");
      // getCount sizes the list to the row count; an empty table yields an empty list, not null.
      final List<RunningRecordForm> _result = new ArrayList<RunningRecordForm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RunningRecordForm _item;
        _item = new RunningRecordForm();
        final String _tmpId;
        // getString returns null for a NULL column, so nullable strings come back as null rather
        // than as empty text.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPlayTime;
        _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final int _tmpPlayDistance;
        _tmpPlayDistance = _cursor.getInt(_cursorIndexOfPlayDistance);
        _item.setPlayDistance(_tmpPlayDistance);
        final float _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final float _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getFloat(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final float _tmpAveSpeed;
        _tmpAveSpeed = _cursor.getFloat(_cursorIndexOfAveSpeed);
        _item.setAveSpeed(_tmpAveSpeed);
        final String _tmpPlayEndTime;
        _tmpPlayEndTime = _cursor.getString(_cursorIndexOfPlayEndTime);
        _item.setPlayEndTime(_tmpPlayEndTime);
        final String _tmpPlayStartTime;
        _tmpPlayStartTime = _cursor.getString(_cursorIndexOfPlayStartTime);
        _item.setPlayStartTime(_tmpPlayStartTime);
        final int _tmpPlayStatus;
        _tmpPlayStatus = _cursor.getInt(_cursorIndexOfPlayStatus);
        _item.setPlayStatus(_tmpPlayStatus);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTrackDotList;
        _tmpTrackDotList = _cursor.getString(_cursorIndexOfTrackDotList);
        _item.setTrackDotList(_tmpTrackDotList);
        final String _tmpTrackFaceFileName;
        _tmpTrackFaceFileName = _cursor.getString(_cursorIndexOfTrackFaceFileName);
        _item.setTrackFaceFileName(_tmpTrackFaceFileName);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpGamesType;
        _tmpGamesType = _cursor.getInt(_cursorIndexOfGamesType);
        _item.setGamesType(_tmpGamesType);
        final String _tmpTrackPassList;
        _tmpTrackPassList = _cursor.getString(_cursorIndexOfTrackPassList);
        _item.setTrackPassList(_tmpTrackPassList);
        // Each list column goes back through the same converter that wrote it; a NULL column
        // passes null to the converter, and whatever the converter returns is set on the object
        // unchanged.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfInfoTrackList);
        _item.setInfoTrackList(__trackInfoFormTypeConverter.stringToSomeObjectList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfInfoAnswerList);
        _item.setInfoAnswerList(__questionInfoFormTypeConverter.stringToSomeObjectList(_tmp_1));
        final int _tmpStepNumberTotal;
        _tmpStepNumberTotal = _cursor.getInt(_cursorIndexOfStepNumberTotal);
        _item.setStepNumberTotal(_tmpStepNumberTotal);
        final float _tmpCaloriesBurnedTotal;
        _tmpCaloriesBurnedTotal = _cursor.getFloat(_cursorIndexOfCaloriesBurnedTotal);
        _item.setCaloriesBurnedTotal(_tmpCaloriesBurnedTotal);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInfoConfigSpeedList);
        _item.setInfoConfigSpeedList(__configSpeedTypeConverter.stringToSomeObjectList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfInfoStepNumberList);
        _item.setInfoStepNumberList(__stepNumberTypeConverter.stringToSomeObjectList(_tmp_3));
        _result.add(_item);
      }
      // The caller receives a new list of new objects; the cursor and pooled query are released in
      // finally before it does.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only rows matching both id and studentId. If either argument is null, its comparison
  // with NULL is never true, so the list is empty. Because the insert replaces rows on a key
  // clash, a matching id gives at most one row when id is the key.
  @Override
  public List<RunningRecordForm> getRunningRecordList(final String id, final String studentId) {
    final String _sql = "select * from t_runningRecord_table where id = ? AND studentId = ?";
    // Two argument slots are reserved; index 1 takes id and index 2 takes studentId, matching the
    // placeholders left to right.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (studentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs only after both arguments are bound; the statement and cursor are freed in the finally
    // block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfPlayDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "playDistance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfAveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "aveSpeed");
      final int _cursorIndexOfPlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playEndTime");
      final int _cursorIndexOfPlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playStartTime");
      final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTrackDotList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotList");
      final int _cursorIndexOfTrackFaceFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackFaceFileName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfGamesType = CursorUtil.getColumnIndexOrThrow(_cursor, "gamesType");
      final int _cursorIndexOfTrackPassList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPassList");
      final int _cursorIndexOfInfoTrackList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTrackList");
      final int _cursorIndexOfInfoAnswerList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoAnswerList");
      final int _cursorIndexOfStepNumberTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumberTotal");
      final int _cursorIndexOfCaloriesBurnedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBurnedTotal");
      final int _cursorIndexOfInfoConfigSpeedList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoConfigSpeedList");
      final int _cursorIndexOfInfoStepNumberList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoStepNumberList");
      // The row mapping below is the same as in loadAllRunningRecords; adding or renaming a column
      // means changing all three readers and both write bindings.
      final List<RunningRecordForm> _result = new ArrayList<RunningRecordForm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RunningRecordForm _item;
        _item = new RunningRecordForm();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPlayTime;
        _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final int _tmpPlayDistance;
        _tmpPlayDistance = _cursor.getInt(_cursorIndexOfPlayDistance);
        _item.setPlayDistance(_tmpPlayDistance);
        final float _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final float _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getFloat(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final float _tmpAveSpeed;
        _tmpAveSpeed = _cursor.getFloat(_cursorIndexOfAveSpeed);
        _item.setAveSpeed(_tmpAveSpeed);
        final String _tmpPlayEndTime;
        _tmpPlayEndTime = _cursor.getString(_cursorIndexOfPlayEndTime);
        _item.setPlayEndTime(_tmpPlayEndTime);
        final String _tmpPlayStartTime;
        _tmpPlayStartTime = _cursor.getString(_cursorIndexOfPlayStartTime);
        _item.setPlayStartTime(_tmpPlayStartTime);
        final int _tmpPlayStatus;
        _tmpPlayStatus = _cursor.getInt(_cursorIndexOfPlayStatus);
        _item.setPlayStatus(_tmpPlayStatus);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTrackDotList;
        _tmpTrackDotList = _cursor.getString(_cursorIndexOfTrackDotList);
        _item.setTrackDotList(_tmpTrackDotList);
        final String _tmpTrackFaceFileName;
        _tmpTrackFaceFileName = _cursor.getString(_cursorIndexOfTrackFaceFileName);
        _item.setTrackFaceFileName(_tmpTrackFaceFileName);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpGamesType;
        _tmpGamesType = _cursor.getInt(_cursorIndexOfGamesType);
        _item.setGamesType(_tmpGamesType);
        final String _tmpTrackPassList;
        _tmpTrackPassList = _cursor.getString(_cursorIndexOfTrackPassList);
        _item.setTrackPassList(_tmpTrackPassList);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfInfoTrackList);
        _item.setInfoTrackList(__trackInfoFormTypeConverter.stringToSomeObjectList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfInfoAnswerList);
        _item.setInfoAnswerList(__questionInfoFormTypeConverter.stringToSomeObjectList(_tmp_1));
        final int _tmpStepNumberTotal;
        _tmpStepNumberTotal = _cursor.getInt(_cursorIndexOfStepNumberTotal);
        _item.setStepNumberTotal(_tmpStepNumberTotal);
        final float _tmpCaloriesBurnedTotal;
        _tmpCaloriesBurnedTotal = _cursor.getFloat(_cursorIndexOfCaloriesBurnedTotal);
        _item.setCaloriesBurnedTotal(_tmpCaloriesBurnedTotal);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInfoConfigSpeedList);
        _item.setInfoConfigSpeedList(__configSpeedTypeConverter.stringToSomeObjectList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfInfoStepNumberList);
        _item.setInfoStepNumberList(__stepNumberTypeConverter.stringToSomeObjectList(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Has no ORDER BY, so rows come back in whatever order SQLite returns them. Callers cannot count
  // on the newest-first order that loadAllRunningRecords gives.
  @Override
  public List<RunningRecordForm> getRunningRecordByStudentId(final String studentId) {
    final String _sql = "SELECT * FROM t_runningRecord_table where studentId = ?";
    // One argument slot is reserved for studentId; a null studentId binds NULL, which matches no
    // row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
      final int _cursorIndexOfPlayDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "playDistance");
      final int _cursorIndexOfMaxSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSpeed");
      final int _cursorIndexOfMinSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "minSpeed");
      final int _cursorIndexOfAveSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "aveSpeed");
      final int _cursorIndexOfPlayEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playEndTime");
      final int _cursorIndexOfPlayStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playStartTime");
      final int _cursorIndexOfPlayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "playStatus");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfTrackDotList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotList");
      final int _cursorIndexOfTrackFaceFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackFaceFileName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfGamesType = CursorUtil.getColumnIndexOrThrow(_cursor, "gamesType");
      final int _cursorIndexOfTrackPassList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackPassList");
      final int _cursorIndexOfInfoTrackList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTrackList");
      final int _cursorIndexOfInfoAnswerList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoAnswerList");
      final int _cursorIndexOfStepNumberTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepNumberTotal");
      final int _cursorIndexOfCaloriesBurnedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBurnedTotal");
      final int _cursorIndexOfInfoConfigSpeedList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoConfigSpeedList");
      final int _cursorIndexOfInfoStepNumberList = CursorUtil.getColumnIndexOrThrow(_cursor, "infoStepNumberList");
      // The per-row copy below matches the other readers field for field, including the four
      // converter calls.
      final List<RunningRecordForm> _result = new ArrayList<RunningRecordForm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RunningRecordForm _item;
        _item = new RunningRecordForm();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPlayTime;
        _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final int _tmpPlayDistance;
        _tmpPlayDistance = _cursor.getInt(_cursorIndexOfPlayDistance);
        _item.setPlayDistance(_tmpPlayDistance);
        final float _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getFloat(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final float _tmpMinSpeed;
        _tmpMinSpeed = _cursor.getFloat(_cursorIndexOfMinSpeed);
        _item.setMinSpeed(_tmpMinSpeed);
        final float _tmpAveSpeed;
        _tmpAveSpeed = _cursor.getFloat(_cursorIndexOfAveSpeed);
        _item.setAveSpeed(_tmpAveSpeed);
        final String _tmpPlayEndTime;
        _tmpPlayEndTime = _cursor.getString(_cursorIndexOfPlayEndTime);
        _item.setPlayEndTime(_tmpPlayEndTime);
        final String _tmpPlayStartTime;
        _tmpPlayStartTime = _cursor.getString(_cursorIndexOfPlayStartTime);
        _item.setPlayStartTime(_tmpPlayStartTime);
        final int _tmpPlayStatus;
        _tmpPlayStatus = _cursor.getInt(_cursorIndexOfPlayStatus);
        _item.setPlayStatus(_tmpPlayStatus);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final String _tmpTrackDotList;
        _tmpTrackDotList = _cursor.getString(_cursorIndexOfTrackDotList);
        _item.setTrackDotList(_tmpTrackDotList);
        final String _tmpTrackFaceFileName;
        _tmpTrackFaceFileName = _cursor.getString(_cursorIndexOfTrackFaceFileName);
        _item.setTrackFaceFileName(_tmpTrackFaceFileName);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpGamesType;
        _tmpGamesType = _cursor.getInt(_cursorIndexOfGamesType);
        _item.setGamesType(_tmpGamesType);
        final String _tmpTrackPassList;
        _tmpTrackPassList = _cursor.getString(_cursorIndexOfTrackPassList);
        _item.setTrackPassList(_tmpTrackPassList);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfInfoTrackList);
        _item.setInfoTrackList(__trackInfoFormTypeConverter.stringToSomeObjectList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfInfoAnswerList);
        _item.setInfoAnswerList(__questionInfoFormTypeConverter.stringToSomeObjectList(_tmp_1));
        final int _tmpStepNumberTotal;
        _tmpStepNumberTotal = _cursor.getInt(_cursorIndexOfStepNumberTotal);
        _item.setStepNumberTotal(_tmpStepNumberTotal);
        final float _tmpCaloriesBurnedTotal;
        _tmpCaloriesBurnedTotal = _cursor.getFloat(_cursorIndexOfCaloriesBurnedTotal);
        _item.setCaloriesBurnedTotal(_tmpCaloriesBurnedTotal);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfInfoConfigSpeedList);
        _item.setInfoConfigSpeedList(__configSpeedTypeConverter.stringToSomeObjectList(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfInfoStepNumberList);
        _item.setInfoStepNumberList(__stepNumberTypeConverter.stringToSomeObjectList(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of rows, read from column 0 of the single result row.
  @Override
  public int countALL() {
    final String _sql = "SELECT count(*) FROM t_runningRecord_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY yields exactly one row, so moveToFirst succeeds even on an empty
      // table, where the count read is 0; the else branch returns 0 only if the cursor has no row
      // at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released here, after the result has been read
      // into a local int.
      _cursor.close();
      _statement.release();
    }
  }
}
