/*
 * Stores and reads app records in the MTRecordApps table through Room on the given database. The
 * constructor prepares its statements once: an insert adapter that writes all eight columns, a
 * delete-by-id adapter, and shared update and delete statements that later calls reuse. Each write
 * checks that no suspending transaction is active, opens a transaction, runs one statement, and
 * marks success so that endTransaction commits; an exception skips that mark and the work rolls
 * back. Reads turn cursor rows back into AppInfoEntity objects. The nullable boolean is stored in
 * m_vp_3 as 0 or 1, and NULL columns become null fields.
 */
package app.apps.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import applog.AppInfoEntity;

public final class AppInfoDaoImpl implements AppInfoDao {
    /**
     * Every adapter and statement below is bound to this database, and every transaction in this
     * class is opened on it.
     */
    public final RoomDatabase database;

    /**
     * Shared by insert and insertAll; its compiled statement is reused from one call to the next.
     */
    public final EntityInsertionAdapter<AppInfoEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<AppInfoEntity> deleteAdapter;

    /**
     * Each SharedSQLiteStatement holds one precompiled statement. A caller must acquire it, bind
     * it, run it and then release it, so the next caller can reuse it.
     */
    public final SharedSQLiteStatement deleteByKeyStatement;

    public final SharedSQLiteStatement incrementCounterStatement;

    public final SharedSQLiteStatement setFlagStatement;

    public final SharedSQLiteStatement setCounterStatement;

    public final SharedSQLiteStatement resetCounterStatement;

    public AppInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<AppInfoEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique key is replaced instead of
                // failing the insert. The placeholder order fixes the mapping used by bind and by
                // every reader: 1 id, 2 m_vp_5 from getIcon, 3 m_vp_1 from getName, 4 m_vp_2 from
                // getPackageName, 5 m_vp_3 from getNotUsingProxy, 6 m_vp_4 from getUsedTime, 7
                // m_vp_6 from getFavorite, 8 m_vp_7 from getBck.
                return "INSERT OR REPLACE INTO `MTRecordApps` (`id`,`m_vp_5`,`m_vp_1`,`m_vp_2`,`m_vp_3`,`m_vp_4`,`m_vp_6`,`m_vp_7`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppInfoEntity entity) {
                // Every field is checked before binding because bindLong and bindString take a
                // value. A null field is written as SQL NULL instead.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getIcon() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getIcon());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getPackageName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPackageName());
                }
                // the boolean flag is stored as 0/1
                final Integer _tmp;
                // A null Boolean stays null rather than becoming 0, so a reader can tell an unset
                // flag from false.
                if (entity.getNotUsingProxy() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getNotUsingProxy() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                if (entity.getUsedTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getUsedTime());
                }
                if (entity.getFavorite() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getFavorite());
                }
                if (entity.getBck() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getBck());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MTRecordApps` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppInfoEntity entity) {
                // A null id binds NULL, and id = NULL matches no row in SQL, so such an entity
                // deletes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row whose m_vp_2 equals the bound string, which may be more than
                // one row.
                return "delete from MTRecordApps where m_vp_2 = ?";
            }
        };
        this.incrementCounterStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Adds one to m_vp_4 of the row with the given id. A row whose m_vp_4 is NULL
                // stays NULL, since NULL+1 is NULL in SQL.
                return "UPDATE MTRecordApps SET m_vp_4 = m_vp_4+1 WHERE id = ?";
            }
        };
        this.setFlagStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets m_vp_3 on one row. The value is bound first and the id second.
                return "UPDATE MTRecordApps SET m_vp_3 = ? WHERE id = ?";
            }
        };
        this.setCounterStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE MTRecordApps SET m_vp_6 = ? WHERE id = ?";
            }
        };
        this.resetCounterStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Takes no arguments. Only rows with a positive m_vp_6 change, so zero, negative
                // and NULL values are left alone. Afterwards syncLoadFavoriteApps, which selects
                // m_vp_6 > 0, finds no rows.
                return "UPDATE MTRecordApps SET m_vp_6 = 0 WHERE m_vp_6 >0";
            }
        };
    }

    /**
     * Empty because the one non-primitive mapping, the boolean column, is converted by hand to and
     * from 0/1.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void updateMultiAppUsingProxyColumn(boolean flag, List<Integer> ids) {
        database.assertNotSuspendingTransaction();
        // The SQL is built on every call because the IN list needs one placeholder per id. For ids
        // [7, 9] it becomes "... WHERE id in (?,?)", with the flag bound at index 1, 7 at index 2
        // and 9 at index 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE MTRecordApps SET m_vp_3 = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly rather than through a shared statement, because the text changes with
        // the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        final int _tmp = flag ? 1 : 0;
        _stmt.bindLong(1, _tmp);
        int _argIndex = 2;
        for (final Integer _item : ids) {
            // A null id binds NULL, which matches no row inside IN.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // All binding is done before the transaction opens. The transaction wraps only the
        // execution.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(AppInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds this entity's id into the delete-by-id statement and runs it.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(AppInfoEntity record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Goes through the OR REPLACE insert, so a record whose key matches an existing row
            // overwrites it.
            insertAdapter.insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<AppInfoEntity> syncLoadFavoriteApps() {
        // Selects rows with a positive m_vp_6. updateFavoriteAppsColumn sets that column and
        // clearFavoriteApps zeroes it.
        final String _sql = "select * from MTRecordApps where m_vp_6 > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Success is marked only after every row is built. If anything throws while reading,
        // endTransaction runs without that mark.
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Column indexes are looked up by name once, before the loop. A missing column
                // throws here, before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfM_vp5 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_5");
                final int _cursorIndexOfM_vp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_1");
                final int _cursorIndexOfM_vp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_2");
                final int _cursorIndexOfM_vp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_3");
                final int _cursorIndexOfM_vp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_4");
                final int _cursorIndexOfM_vp6 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_6");
                final int _cursorIndexOfM_vp7 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_7");
                // Presized to the row count, so the list does not grow while it is filled.
                final List<AppInfoEntity> _result = new ArrayList<AppInfoEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final Integer _tmpAppIcon;
                    if (_cursor.isNull(_cursorIndexOfM_vp5)) {
                        _tmpAppIcon = null;
                    } else {
                        _tmpAppIcon = _cursor.getInt(_cursorIndexOfM_vp5);
                    }
                    final String _tmpAppName;
                    if (_cursor.isNull(_cursorIndexOfM_vp1)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = _cursor.getString(_cursorIndexOfM_vp1);
                    }
                    final String _tmpPackageName;
                    if (_cursor.isNull(_cursorIndexOfM_vp2)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = _cursor.getString(_cursorIndexOfM_vp2);
                    }
                    final Boolean _tmpNotUsingRouterProxy;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfM_vp3)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfM_vp3);
                    }
                    if (_tmp == null) {
                        _tmpNotUsingRouterProxy = null;
                    } else {
                        // Any non-zero stored value reads back as true, so a stored 2 gives true
                        // just as 1 does.
                        _tmpNotUsingRouterProxy = (_tmp != 0);
                    }
                    final Integer _tmpDeviceOnlineCount;
                    if (_cursor.isNull(_cursorIndexOfM_vp4)) {
                        _tmpDeviceOnlineCount = null;
                    } else {
                        _tmpDeviceOnlineCount = _cursor.getInt(_cursorIndexOfM_vp4);
                    }
                    final Integer _tmpCounterVpn2;
                    if (_cursor.isNull(_cursorIndexOfM_vp6)) {
                        _tmpCounterVpn2 = null;
                    } else {
                        _tmpCounterVpn2 = _cursor.getInt(_cursorIndexOfM_vp6);
                    }
                    final Integer _tmpCounterFromBack;
                    if (_cursor.isNull(_cursorIndexOfM_vp7)) {
                        _tmpCounterFromBack = null;
                    } else {
                        _tmpCounterFromBack = _cursor.getInt(_cursorIndexOfM_vp7);
                    }
                    // Constructor arguments follow the same column order as the insert adapter's
                    // placeholders.
                    final AppInfoEntity _item = new AppInfoEntity(_tmpId, _tmpAppIcon, _tmpAppName, _tmpPackageName, _tmpNotUsingRouterProxy, _tmpDeviceOnlineCount, _tmpCounterVpn2, _tmpCounterFromBack);
                    _result.add(_item);
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and query are released in this inner finally, before the outer
                // finally ends the transaction, whether or not reading succeeded.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<AppInfoEntity> records) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All records go through one transaction, so if any insert throws, none of them is
            // committed.
            insertAdapter.insert(records);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAppUsingCount(int id) {
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared statement. It is released in the finally after the
        // transaction ends, so it goes back even when execution throws.
        final SupportSQLiteStatement _stmt = incrementCounterStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, so the statement stays held until the transaction is
            // closed.
            incrementCounterStatement.release(_stmt);
        }
    }

    @Override
    public List<AppInfoEntity> syncLoadAppsNotUsingProxy() {
        // Matches only rows whose m_vp_3 is exactly 1. Rows with NULL or another non-zero value
        // are left out, even though readers map any non-zero value to true.
        final String _sql = "select * from MTRecordApps where m_vp_3 = 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Row mapping below is the same as in syncLoadFavoriteApps; only the WHERE clause
            // differs.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfM_vp5 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_5");
                final int _cursorIndexOfM_vp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_1");
                final int _cursorIndexOfM_vp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_2");
                final int _cursorIndexOfM_vp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_3");
                final int _cursorIndexOfM_vp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_4");
                final int _cursorIndexOfM_vp6 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_6");
                final int _cursorIndexOfM_vp7 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_7");
                final List<AppInfoEntity> _result = new ArrayList<AppInfoEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final Integer _tmpAppIcon;
                    if (_cursor.isNull(_cursorIndexOfM_vp5)) {
                        _tmpAppIcon = null;
                    } else {
                        _tmpAppIcon = _cursor.getInt(_cursorIndexOfM_vp5);
                    }
                    final String _tmpAppName;
                    if (_cursor.isNull(_cursorIndexOfM_vp1)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = _cursor.getString(_cursorIndexOfM_vp1);
                    }
                    final String _tmpPackageName;
                    if (_cursor.isNull(_cursorIndexOfM_vp2)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = _cursor.getString(_cursorIndexOfM_vp2);
                    }
                    final Boolean _tmpNotUsingRouterProxy;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfM_vp3)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfM_vp3);
                    }
                    if (_tmp == null) {
                        _tmpNotUsingRouterProxy = null;
                    } else {
                        _tmpNotUsingRouterProxy = (_tmp != 0);
                    }
                    final Integer _tmpDeviceOnlineCount;
                    if (_cursor.isNull(_cursorIndexOfM_vp4)) {
                        _tmpDeviceOnlineCount = null;
                    } else {
                        _tmpDeviceOnlineCount = _cursor.getInt(_cursorIndexOfM_vp4);
                    }
                    final Integer _tmpCounterVpn2;
                    if (_cursor.isNull(_cursorIndexOfM_vp6)) {
                        _tmpCounterVpn2 = null;
                    } else {
                        _tmpCounterVpn2 = _cursor.getInt(_cursorIndexOfM_vp6);
                    }
                    final Integer _tmpCounterFromBack;
                    if (_cursor.isNull(_cursorIndexOfM_vp7)) {
                        _tmpCounterFromBack = null;
                    } else {
                        _tmpCounterFromBack = _cursor.getInt(_cursorIndexOfM_vp7);
                    }
                    final AppInfoEntity _item = new AppInfoEntity(_tmpId, _tmpAppIcon, _tmpAppName, _tmpPackageName, _tmpNotUsingRouterProxy, _tmpDeviceOnlineCount, _tmpCounterVpn2, _tmpCounterFromBack);
                    _result.add(_item);
                }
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
    public List<AppInfoEntity> syncLoadAllInstalledAppInfo() {
        // No WHERE and no ORDER BY, so every row comes back in whatever order SQLite yields.
        final String _sql = "SELECT * FROM MTRecordApps";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfM_vp5 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_5");
                final int _cursorIndexOfM_vp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_1");
                final int _cursorIndexOfM_vp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_2");
                final int _cursorIndexOfM_vp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_3");
                final int _cursorIndexOfM_vp4 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_4");
                final int _cursorIndexOfM_vp6 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_6");
                final int _cursorIndexOfM_vp7 = CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_7");
                final List<AppInfoEntity> _result = new ArrayList<AppInfoEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Integer _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                    }
                    final Integer _tmpAppIcon;
                    if (_cursor.isNull(_cursorIndexOfM_vp5)) {
                        _tmpAppIcon = null;
                    } else {
                        _tmpAppIcon = _cursor.getInt(_cursorIndexOfM_vp5);
                    }
                    final String _tmpAppName;
                    if (_cursor.isNull(_cursorIndexOfM_vp1)) {
                        _tmpAppName = null;
                    } else {
                        _tmpAppName = _cursor.getString(_cursorIndexOfM_vp1);
                    }
                    final String _tmpPackageName;
                    if (_cursor.isNull(_cursorIndexOfM_vp2)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = _cursor.getString(_cursorIndexOfM_vp2);
                    }
                    final Boolean _tmpNotUsingRouterProxy;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfM_vp3)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfM_vp3);
                    }
                    if (_tmp == null) {
                        _tmpNotUsingRouterProxy = null;
                    } else {
                        _tmpNotUsingRouterProxy = (_tmp != 0);
                    }
                    final Integer _tmpDeviceOnlineCount;
                    if (_cursor.isNull(_cursorIndexOfM_vp4)) {
                        _tmpDeviceOnlineCount = null;
                    } else {
                        _tmpDeviceOnlineCount = _cursor.getInt(_cursorIndexOfM_vp4);
                    }
                    final Integer _tmpCounterVpn2;
                    if (_cursor.isNull(_cursorIndexOfM_vp6)) {
                        _tmpCounterVpn2 = null;
                    } else {
                        _tmpCounterVpn2 = _cursor.getInt(_cursorIndexOfM_vp6);
                    }
                    final Integer _tmpCounterFromBack;
                    if (_cursor.isNull(_cursorIndexOfM_vp7)) {
                        _tmpCounterFromBack = null;
                    } else {
                        _tmpCounterFromBack = _cursor.getInt(_cursorIndexOfM_vp7);
                    }
                    final AppInfoEntity _item = new AppInfoEntity(_tmpId, _tmpAppIcon, _tmpAppName, _tmpPackageName, _tmpNotUsingRouterProxy, _tmpDeviceOnlineCount, _tmpCounterVpn2, _tmpCounterFromBack);
                    _result.add(_item);
                }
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

    /** Runs a shared statement with its arguments bound in order, in one transaction. */
    private void run(SharedSQLiteStatement shared, Object... args) {
        // Argument i is bound at index i+1. A String goes in as text; anything else is cast to
        // Number and stored as a long, so an Integer 1 becomes 1L. The number of args must equal
        // the statement's placeholders.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = shared.acquire();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) _stmt.bindString(i + 1, (String) args[i]);
            else _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction in the finally, so the shared statement goes back even
            // when the update throws.
            shared.release(_stmt);
        }
    }

    @Override
    public void delete(String packageName) {
        // Deletes every row with this value in m_vp_2, not just one.
        run(deleteByKeyStatement, packageName);
    }

    @Override
    public void updateAppUsingProxyColumn(boolean bool, int uid) {
        // The boolean becomes 1 or 0 here because run binds only strings and numbers. uid goes
        // second, matching the id placeholder after the value.
        run(setFlagStatement, bool ? 1 : 0, uid);
    }

    @Override
    public void updateFavoriteAppsColumn(int bool, int uid) {
        // The int goes straight into m_vp_6. A positive value makes the row show up in
        // syncLoadFavoriteApps.
        run(setCounterStatement, bool, uid);
    }

    @Override
    public void clearFavoriteApps() {
        // No arguments are passed because the reset statement has no placeholders.
        run(resetCounterStatement);
    }

    /** Rows of a query whose arguments are bound in order (strings as text, numbers as integers). */
    private List<AppInfoEntity> query(String sql, Object... args) {
        // Binds its arguments the same way run does, so args must match the placeholders in sql
        // one for one. Unlike the three loaders above, this helper opens no explicit transaction
        // around the read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) _statement.bindString(i + 1, (String) args[i]);
            else _statement.bindLong(i + 1, ((Number) args[i]).longValue());
        }
        database.assertNotSuspendingTransaction();
        // The cursor and query are released in the finally below, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<AppInfoEntity> _result = new ArrayList<AppInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each column index is looked up by name within each row. m_vp_3 becomes null for
                // NULL and true for any non-zero value, as in the loaders above.
                _result.add(new AppInfoEntity(intOrNull(_cursor, "id"), intOrNull(_cursor, "m_vp_5"),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_1")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "m_vp_2")),
                        intOrNull(_cursor, "m_vp_3") == null ? null : intOrNull(_cursor, "m_vp_3") != 0,
                        intOrNull(_cursor, "m_vp_4"), intOrNull(_cursor, "m_vp_6"), intOrNull(_cursor, "m_vp_7")));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Throws if the column is absent. Otherwise an SQL NULL returns null instead of being read
     * through getInt.
     */
    private static Integer intOrNull(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    public AppInfoEntity loadAppInfoSync(int uid) {
        final List<AppInfoEntity> rows = query("SELECT * FROM MTRecordApps WHERE id = ?", uid);
        // Returns the first row with that id, or null when there is none.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<AppInfoEntity> syncLoadNotZeroUsedApps(int visibleCount) {
        // Rows come highest m_vp_4 first, and visibleCount caps how many. For example, 3 returns
        // the three rows with the largest m_vp_4. In SQLite a negative LIMIT means no limit.
        return query("SELECT * FROM MTRecordApps WHERE m_vp_4 > 0 ORDER BY m_vp_4 DESC LIMIT ?", visibleCount);
    }

    @Override
    public List<AppInfoEntity> syncLoadZeroUsedApps(int visibleCount) {
        // There is no ORDER BY, so SQLite decides which rows with m_vp_4 = 0 fill the limit.
        return query("SELECT * FROM MTRecordApps WHERE m_vp_4 = 0 LIMIT ?", visibleCount);
    }

    @Override
    public List<AppInfoEntity> syncLoadPriorityZeroUsedApps(List<String> packages, int visibleCount) {
        final StringBuilder sql = StringUtil.newStringBuilder();
        // For packages ["a", "b"] the text becomes "... m_vp_2 IN (?,?) LIMIT ?". Indexes 1 and 2
        // take the names and index 3 takes visibleCount.
        sql.append("SELECT * FROM MTRecordApps WHERE m_vp_4 = 0 AND m_vp_2 IN (");
        StringUtil.appendPlaceholders(sql, packages.size());
        sql.append(") LIMIT ?");
        // Package names come first and visibleCount last, matching the placeholder order. query
        // binds the strings as text and the Integer as a long.
        final List<Object> args = new ArrayList<Object>(packages);
        args.add(visibleCount);
        return query(sql.toString(), args.toArray());
    }

    @Override
    public AppInfoEntity syncLoadRecommendedApps(String packageName) {
        // LIMIT 1 plus the empty check yields the first row for this package, or null when none
        // matches.
        final List<AppInfoEntity> rows = query("SELECT * FROM MTRecordApps WHERE m_vp_2 = ? LIMIT 1", packageName);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
