/*
 * Writes, deletes and lists rows of the MTLog table through Room on the given database. Each row
 * holds a key in m_lg_1, a value in m_lg_2, an id, and two long timestamps in m_lg_3 and m_lg_4.
 * The constructor prepares an insert adapter, a delete-by-id adapter and a shared update for rows
 * keyed allApps. insert and delete each run one statement in a transaction that commits only if
 * nothing throws. getLogs reads up to a given number of rows inside a transaction and closes its
 * cursor before the transaction ends.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.entity.LogEntity;

public final class LogDao extends LogDaoBase {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<LogEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<LogEntity> deleteAdapter;

    /**
     * Sets m_lg_2 on every row whose m_lg_1 is allApps. It needs one value bound before it runs.
     */
    public final SharedSQLiteStatement setLogStatement;

    public LogDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<LogEntity>(database) {
            @Override
            public String createQuery() {
                // an id of 0 is stored as NULL so SQLite assigns a new row id
                return "INSERT OR REPLACE INTO `MTLog` (`m_lg_1`,`m_lg_2`,`id`,`m_lg_3`,`m_lg_4`) VALUES (?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogEntity entity) {
                // Key and value may be null and are bound as NULL when absent. The id and both
                // timestamps are bound as numbers without a null check.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getValue());
                }
                // With an id of 12, the row with id 12 is written, replacing any row that
                // conflicts with it.
                statement.bindLong(3, entity.getId());
                statement.bindLong(4, entity.getCreatedTime());
                statement.bindLong(5, entity.getUpdatedTime());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LogEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MTLog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LogEntity entity) {
                // The id is bound straight from the entity. An entity inserted with id 0 keeps 0
                // here unless its id is set afterwards, and no row has id 0.
                statement.bindLong(1, entity.getId());
            }
        };
        this.setLogStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE MTLog SET m_lg_2 =? WHERE m_lg_1 =\"allApps\"";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<LogEntity> getLogs(int limit) {
        // There is no ORDER BY, so SQLite decides which rows fill the limit. In SQLite a negative
        // limit returns every row.
        final String _sql = "SELECT * FROM MTLog LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfM_lg1 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_1");
                final int _cursorIndexOfM_lg2 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_2");
                // Indexes are resolved by name once, before the loop. A missing column throws, and
                // the transaction ends without being marked successful.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfM_lg3 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_3");
                final int _cursorIndexOfM_lg4 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_lg_4");
                final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _tmpM_lg1;
                    if (_cursor.isNull(_cursorIndexOfM_lg1)) {
                        _tmpM_lg1 = null;
                    } else {
                        _tmpM_lg1 = _cursor.getString(_cursorIndexOfM_lg1);
                    }
                    final String _tmpM_lg2;
                    if (_cursor.isNull(_cursorIndexOfM_lg2)) {
                        _tmpM_lg2 = null;
                    } else {
                        _tmpM_lg2 = _cursor.getString(_cursorIndexOfM_lg2);
                    }
                    // Key and value go in through the constructor. The id and both timestamps are
                    // set afterwards through setters.
                    final LogEntity _item = new LogEntity(_tmpM_lg1, _tmpM_lg2);
                    final int _tmpId;
                    // Read without a NULL check, unlike the key and value above.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final long _tmpM_lg3;
                    _tmpM_lg3 = _cursor.getLong(_cursorIndexOfM_lg3);
                    _item.setCreatedTime(_tmpM_lg3);
                    final long _tmpM_lg4;
                    _tmpM_lg4 = _cursor.getLong(_cursorIndexOfM_lg4);
                    _item.setUpdatedTime(_tmpM_lg4);
                    _result.add(_item);
                }
                // Marked successful only after every row is mapped. The cursor is then closed in
                // the inner finally, before endTransaction.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(LogEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(LogEntity log) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Uses the OR REPLACE insert, so a log whose non-zero id already exists overwrites
            // that row.
            insertAdapter.insert(log);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
