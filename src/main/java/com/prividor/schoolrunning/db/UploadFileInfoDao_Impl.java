/*
 * Stores and reads upload file records in the single SQLite table t_uploadFileInfo_table through
 * the Room library, with every field written and read as a nullable string. The constructor builds
 * reusable insert, delete and update adapters plus two shared delete statements, all tied to the
 * RoomDatabase held in __db; the public methods only pass entities or filter values into them.
 * Each write runs in its own transaction, which commits only when the statement finishes without
 * throwing. Each read runs a query, maps every cursor row into a new UploadFileInfo, and closes
 * the cursor and returns the query object afterwards. Update and delete find a row by keyId; the
 * other reads and deletes filter by task, student and track time.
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

import com.prividor.schoolrunning.bean.UploadFileInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UploadFileInfoDao_Impl implements UploadFileInfoDao {
  /**
   * Database shared by every adapter and method here; each transaction, query and compiled
   * statement goes through it, so all DAO calls see the same data.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole UploadFileInfo as one row; used only by insertUploadFileInfo.
   */
  private final EntityInsertionAdapter<UploadFileInfo> __insertionAdapterOfUploadFileInfo;

  /**
   * Removes one row by its keyId; used only by deleteUploadFileInfo.
   */
  private final EntityDeletionOrUpdateAdapter<UploadFileInfo> __deletionAdapterOfUploadFileInfo;

  /**
   * Rewrites every column of the row whose keyId matches; used only by updateUploadFileInfo.
   */
  private final EntityDeletionOrUpdateAdapter<UploadFileInfo> __updateAdapterOfUploadFileInfo;

  /**
   * One compiled DELETE statement reused across deleteAll calls; callers must acquire it and then
   * release it so later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE with two placeholders, filled on every deleteBy call before it runs; shared
   * the same acquire/release way as __preparedStmtOfDeleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  /**
   * Builds every adapter and shared statement up front. Each one only supplies SQL text and, where
   * needed, a bind routine, so the database is used only when a DAO method runs.
   */
  public UploadFileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFileInfo = new EntityInsertionAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that clashes with an existing key or unique value replaces
        // that row instead of failing. The fifteen placeholders follow the column list in order,
        // and bind below must fill them in that same order.
        return "INSERT OR REPLACE INTO `t_uploadFileInfo_table` (`keyId`,`id`,`createTime`,`fileId`,`fileName`,`fileSize`,`fileType`,`fileUrl`,`studentId`,`taskInfoId`,`trackId`,`trackTime`,`trackDotList`,`trackDotIndex`,`trackDotCoordinate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        // Position 1 is keyId, the column that the delete and update statements use to find this
        // row later.
        if (value.getKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileSize());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileType());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileUrl());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStudentId());
        }
        if (value.getTaskInfoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTaskInfoId());
        }
        if (value.getTrackId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrackId());
        }
        if (value.getTrackTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTrackTime());
        }
        // The track dot list is stored as one plain text value. Any splitting or joining of its
        // parts is left to the code that sets it and reads it.
        if (value.getTrackDotList() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrackDotList());
        }
        if (value.getTrackDotIndex() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTrackDotIndex());
        }
        if (value.getTrackDotCoordinate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTrackDotCoordinate());
        }
      }
    };
    this.__deletionAdapterOfUploadFileInfo = new EntityDeletionOrUpdateAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // Only keyId decides which row goes; every other field of the passed object is ignored. A
        // null keyId binds NULL, and in SQL "keyId = NULL" is never true, so no row is removed.
        return "DELETE FROM `t_uploadFileInfo_table` WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        if (value.getKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyId());
        }
      }
    };
    this.__updateAdapterOfUploadFileInfo = new EntityDeletionOrUpdateAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash stop this statement and undo its changes, which raises
        // an exception. keyId is both set and matched, and both values come from getKeyId, so the
        // key itself never changes. When no row has that keyId, nothing is written and no row is
        // added.
        return "UPDATE OR ABORT `t_uploadFileInfo_table` SET `keyId` = ?,`id` = ?,`createTime` = ?,`fileId` = ?,`fileName` = ?,`fileSize` = ?,`fileType` = ?,`fileUrl` = ?,`studentId` = ?,`taskInfoId` = ?,`trackId` = ?,`trackTime` = ?,`trackDotList` = ?,`trackDotIndex` = ?,`trackDotCoordinate` = ? WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        if (value.getKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileSize());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileType());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileUrl());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStudentId());
        }
        if (value.getTaskInfoId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTaskInfoId());
        }
        if (value.getTrackId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrackId());
        }
        if (value.getTrackTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTrackTime());
        }
        if (value.getTrackDotList() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrackDotList());
        }
        if (value.getTrackDotIndex() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTrackDotIndex());
        }
        if (value.getTrackDotCoordinate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTrackDotCoordinate());
        }
        // Binds keyId a second time for the WHERE clause. If it were dropped, position 16 would
        // stay unbound and the statement could not match the intended row.
        if (value.getKeyId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getKeyId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table goes, whatever its task or student.
        final String _query = "DELETE FROM t_uploadFileInfo_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is taskInfoId and the second is studentId; deleteBy binds them in
        // that order.
        final String _query = "DELETE FROM t_uploadFileInfo_table where taskInfoId = ? AND studentId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row. If the adapter throws, setTransactionSuccessful is skipped, and
   * endTransaction in the finally block rolls the write back instead of committing it.
   */
  @Override
  public void insertUploadFileInfo(final UploadFileInfo uploadFileInfo) {
    // Every method here starts with this guard, which makes Room refuse the call when the thread
    // is inside a suspending transaction, before any database work begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileInfo.insert(uploadFileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching the entity's keyId. handle returns how many rows were affected, but
   * that count is dropped, so a missing row cannot be told apart from a deleted one.
   */
  @Override
  public void deleteUploadFileInfo(final UploadFileInfo uploadFileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUploadFileInfo.handle(uploadFileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same keyId with every field of newUploadFileInfo, nulls
   * included. The affected-row count from handle is dropped, so updating a row that does not exist
   * ends quietly with no change.
   */
  @Override
  public void updateUploadFileInfo(final UploadFileInfo newUploadFileInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFileInfo.handle(newUploadFileInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one committed transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and handed back in the finally block
    // after it ends. This way the shared statement is returned even when the delete throws, and
    // the next deleteAll can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays held for the whole time it is in
      // use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes every row whose taskInfoId and studentId both equal the arguments. For example,
   * deleteBy("t1", "s1") removes rows with ("t1", "s1") but keeps ("t1", "s2"). A null argument
   * binds NULL, which matches nothing, so no row is removed.
   */
  @Override
  public void deleteBy(final String taskId, final String studentId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement keeps the bindings from the previous call, but both positions are set
    // again below on every call, so old values never leak into this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (studentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, studentId);
    }
    // Binding happens before the transaction. Only the execution is wrapped, so a failed delete is
    // rolled back and the statement is still released.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBy.release(_stmt);
    }
  }

  /**
   * Returns every stored row, newest first by createTime, as a fresh list. An empty table gives an
   * empty list, not null.
   */
  @Override
  public List<UploadFileInfo> loadAllUploadFileInfoList() {
    // createTime is stored as a string, so this sorts by text comparison. In descending order "9"
    // comes before "10", so the order matches real time only when the stored values share one
    // fixed-width format.
    final String _sql = "select * from t_uploadFileInfo_table ORDER BY createTime DESC";
    // Takes a pooled query object with zero arguments. It must be released in the finally block so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on __db with no cancellation signal. The cursor stays open until the finally
    // block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the column order that select *
      // produces does not matter. If a column is missing, an exception is thrown before any row is
      // read.
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfTaskInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInfoId");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfTrackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTime");
      final int _cursorIndexOfTrackDotList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotList");
      final int _cursorIndexOfTrackDotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotIndex");
      final int _cursorIndexOfTrackDotCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotCoordinate");
      // The list is sized to the row count, so it never has to grow while rows are added.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends when no rows are left.
      while (_cursor.moveToNext()) {
        final UploadFileInfo _item;
        // Each row gets its own new object, so the list never shares one instance between rows.
        // getString returns null for a NULL column, and that null goes straight to the setter.
        _item = new UploadFileInfo();
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTaskInfoId;
        _tmpTaskInfoId = _cursor.getString(_cursorIndexOfTaskInfoId);
        _item.setTaskInfoId(_tmpTaskInfoId);
        final String _tmpTrackId;
        _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpTrackTime;
        _tmpTrackTime = _cursor.getString(_cursorIndexOfTrackTime);
        _item.setTrackTime(_tmpTrackTime);
        final String _tmpTrackDotList;
        _tmpTrackDotList = _cursor.getString(_cursorIndexOfTrackDotList);
        _item.setTrackDotList(_tmpTrackDotList);
        final String _tmpTrackDotIndex;
        _tmpTrackDotIndex = _cursor.getString(_cursorIndexOfTrackDotIndex);
        _item.setTrackDotIndex(_tmpTrackDotIndex);
        final String _tmpTrackDotCoordinate;
        _tmpTrackDotCoordinate = _cursor.getString(_cursorIndexOfTrackDotCoordinate);
        _item.setTrackDotCoordinate(_tmpTrackDotCoordinate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement returned to the pool second. Both happen even
      // when a column lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose taskInfoId, studentId and trackTime all equal the arguments exactly.
   * There is no ORDER BY, so row order is whatever SQLite returns. Any null argument binds NULL
   * and gives an empty list.
   */
  @Override
  public List<UploadFileInfo> getNeedUploadFileInfoList(final String taskId,
      final String studentId, final String trackTime) {
    final String _sql = "select * from t_uploadFileInfo_table where taskInfoId = ? AND studentId = ? AND trackTime = ?";
    // Three arguments are reserved here, and all three are bound in order below before the query
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (studentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentId);
    }
    // trackTime is compared as exact text, so a value written in another format, even for the same
    // moment, does not match.
    _argIndex = 3;
    if (trackTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfTaskInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInfoId");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfTrackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTime");
      final int _cursorIndexOfTrackDotList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotList");
      final int _cursorIndexOfTrackDotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotIndex");
      final int _cursorIndexOfTrackDotCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotCoordinate");
      // The row-to-object mapping is the same as in loadAllUploadFileInfoList: one new
      // UploadFileInfo per row, and NULL columns become null fields.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTaskInfoId;
        _tmpTaskInfoId = _cursor.getString(_cursorIndexOfTaskInfoId);
        _item.setTaskInfoId(_tmpTaskInfoId);
        final String _tmpTrackId;
        _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpTrackTime;
        _tmpTrackTime = _cursor.getString(_cursorIndexOfTrackTime);
        _item.setTrackTime(_tmpTrackTime);
        final String _tmpTrackDotList;
        _tmpTrackDotList = _cursor.getString(_cursorIndexOfTrackDotList);
        _item.setTrackDotList(_tmpTrackDotList);
        final String _tmpTrackDotIndex;
        _tmpTrackDotIndex = _cursor.getString(_cursorIndexOfTrackDotIndex);
        _item.setTrackDotIndex(_tmpTrackDotIndex);
        final String _tmpTrackDotCoordinate;
        _tmpTrackDotCoordinate = _cursor.getString(_cursorIndexOfTrackDotCoordinate);
        _item.setTrackDotCoordinate(_tmpTrackDotCoordinate);
        _result.add(_item);
      }
      // When nothing matches, the loop never runs and an empty list is returned.
      return _result;
    } finally {
      // Cleanup runs in the same order as in the other reads: close the cursor, then release the
      // pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters by task and student only. These are the same two columns, in the same order, that
   * deleteBy uses, so with the same arguments this returns exactly the rows deleteBy would remove.
   * Order is not defined, and a null argument gives an empty list.
   */
  @Override
  public List<UploadFileInfo> getNeedUploadFileInfoListBy(final String taskId,
      final String studentId) {
    final String _sql = "select * from t_uploadFileInfo_table where taskInfoId = ? AND studentId = ?";
    // Two arguments are reserved, matching the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (studentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfTaskInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInfoId");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfTrackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTime");
      final int _cursorIndexOfTrackDotList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotList");
      final int _cursorIndexOfTrackDotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotIndex");
      final int _cursorIndexOfTrackDotCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotCoordinate");
      // Mapped the same way as the other list queries. An empty result gives an empty list, not
      // null.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTaskInfoId;
        _tmpTaskInfoId = _cursor.getString(_cursorIndexOfTaskInfoId);
        _item.setTaskInfoId(_tmpTaskInfoId);
        final String _tmpTrackId;
        _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpTrackTime;
        _tmpTrackTime = _cursor.getString(_cursorIndexOfTrackTime);
        _item.setTrackTime(_tmpTrackTime);
        final String _tmpTrackDotList;
        _tmpTrackDotList = _cursor.getString(_cursorIndexOfTrackDotList);
        _item.setTrackDotList(_tmpTrackDotList);
        final String _tmpTrackDotIndex;
        _tmpTrackDotIndex = _cursor.getString(_cursorIndexOfTrackDotIndex);
        _item.setTrackDotIndex(_tmpTrackDotIndex);
        final String _tmpTrackDotCoordinate;
        _tmpTrackDotCoordinate = _cursor.getString(_cursorIndexOfTrackDotCoordinate);
        _item.setTrackDotCoordinate(_tmpTrackDotCoordinate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always runs, so an exception during mapping still closes the cursor and returns the query
      // object.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for one student across all tasks and track times, in no set order. A null
   * studentId matches nothing and gives an empty list.
   */
  @Override
  public List<UploadFileInfo> getNeedUploadFileInfoListByStudentId(final String studentId) {
    final String _sql = "select * from t_uploadFileInfo_table where studentId = ?";
    // One argument is reserved, for studentId.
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
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfTaskInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskInfoId");
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
      final int _cursorIndexOfTrackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTime");
      final int _cursorIndexOfTrackDotList = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotList");
      final int _cursorIndexOfTrackDotIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotIndex");
      final int _cursorIndexOfTrackDotCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "trackDotCoordinate");
      // Sized to the row count; filled one object per row as in the other queries.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTaskInfoId;
        _tmpTaskInfoId = _cursor.getString(_cursorIndexOfTaskInfoId);
        _item.setTaskInfoId(_tmpTaskInfoId);
        final String _tmpTrackId;
        _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
        _item.setTrackId(_tmpTrackId);
        final String _tmpTrackTime;
        _tmpTrackTime = _cursor.getString(_cursorIndexOfTrackTime);
        _item.setTrackTime(_tmpTrackTime);
        final String _tmpTrackDotList;
        _tmpTrackDotList = _cursor.getString(_cursorIndexOfTrackDotList);
        _item.setTrackDotList(_tmpTrackDotList);
        final String _tmpTrackDotIndex;
        _tmpTrackDotIndex = _cursor.getString(_cursorIndexOfTrackDotIndex);
        _item.setTrackDotIndex(_tmpTrackDotIndex);
        final String _tmpTrackDotCoordinate;
        _tmpTrackDotCoordinate = _cursor.getString(_cursorIndexOfTrackDotCoordinate);
        _item.setTrackDotCoordinate(_tmpTrackDotCoordinate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here keeps the cursor and pooled query from leaking when a read
      // fails partway.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row in the table. count(*) always yields exactly one row, so the result is the
   * real count; the 0 branch runs only if the cursor unexpectedly has no row.
   */
  @Override
  public int countALL() {
    final String _sql = "SELECT count(*) FROM t_uploadFileInfo_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads the single count column by position 0, since the result column has no name to look
        // up.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
