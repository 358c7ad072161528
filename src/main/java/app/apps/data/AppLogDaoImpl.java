/*
 * Room-style data access for the MTLog table, built on one RoomDatabase. The constructor prepares
 * three reusable statements: insert, delete by id, and a bulk update of "allApps" rows. The read
 * methods build pooled queries on each call. Every operation runs in its own transaction and marks
 * it successful only after the work finishes, so an exception rolls it back. No type converters
 * are needed because each column maps to a String, int or long.
 */
package app.apps.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import applog.LogEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppLogDaoImpl extends AppLogDao {
  /**
   * Shared by every adapter and query; all transactions and cursors go through it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  public final EntityDeletionOrUpdateAdapter<LogEntity> __deletionAdapterOfLogEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAppsList;

  public AppLogDaoImpl(RoomDatabase database) {
    this.__db = database;
    // INSERT OR REPLACE means a row that conflicts on a key constraint replaces the old one
    // instead of failing. nullif(?, 0) binds an id of 0 as NULL rather than 0.
    this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MTLog` (`m_lg_1`,`m_lg_2`,`id`,`m_lg_3`,`m_lg_4`) VALUES (?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LogEntity value) {
        // Android's bindString rejects null, so nullable strings are bound with bindNull instead.
        // Bind slots 1 to 5 follow the column order in the query.
        if (value.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getType());
        }
        if (value.getBlock() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBlock());
        }
        statement.bindLong(3, value.getId());
        statement.bindLong(4, value.getTime());
        statement.bindLong(5, value.getBckTime());
      }
    };
    // Matches rows only by id, so the other fields of the passed entity are ignored.
    this.__deletionAdapterOfLogEntity = new EntityDeletionOrUpdateAdapter<LogEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MTLog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LogEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateAppsList = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Rewrites m_lg_2 on every row whose m_lg_1 is "allApps", however many there are. The
        // shared statement is compiled once and reused.
        final String _query = "UPDATE MTLog SET m_lg_2 =? WHERE m_lg_1 =\"allApps\"";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final LogEntity log) {
    // Fails if called inside a suspending Room transaction. setTransactionSuccessful must come
    // before endTransaction, otherwise the delete is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLogEntity.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLog(final LogEntity log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogEntity.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int isAppsListCanUpload(final long nowTime) {
    // 7*24*60*60*1000 is 604,800,000 ms, one week. For a nowTime of 1,000,000,000 the cutoff is
    // 395,200,000, so an allApps row with m_lg_3 of 390,000,000 counts and one with 400,000,000
    // does not.
    final String _sql = "SELECT count(*) FROM MTLog WHERE m_lg_1 =\"allApps\" AND m_lg_3 <= (? - 7*24*60*60*1000)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nowTime);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // count(*) always yields one row; the 0 branch only guards against an empty cursor.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and pooled query are freed before the transaction ends, whether or not
        // reading threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int isAppsListExist() {
    final String _sql = "SELECT count(*) FROM MTLog WHERE m_lg_1 =\"allApps\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogEntity> syncLoadAllLogs(final int size) {
    // With no ORDER BY, SQLite decides which rows come back. A negative size means no limit in
    // SQLite, and 0 returns an empty list.
    final String _sql = "SELECT * FROM MTLog LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up by name once, before the loop; a missing column throws.
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_1");
        final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_2");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_3");
        final int _cursorIndexOfBckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_4");
        final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LogEntity _item;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpBlock;
          if (_cursor.isNull(_cursorIndexOfBlock)) {
            _tmpBlock = null;
          } else {
            _tmpBlock = _cursor.getString(_cursorIndexOfBlock);
          }
          // Type and block go through the constructor; id and both timestamps are set afterwards.
          _item = new LogEntity(_tmpType,_tmpBlock);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final long _tmpTime;
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
          _item.setTime(_tmpTime);
          final long _tmpBckTime;
          _tmpBckTime = _cursor.getLong(_cursorIndexOfBckTime);
          _item.setBckTime(_tmpBckTime);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAppsList(final String typeContent) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. The statement is handed back in finally so
    // the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppsList.acquire();
    int _argIndex = 1;
    if (typeContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, typeContent);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so zero matches is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppsList.release(_stmt);
    }
  }
}
