/*
 * Defines the Room database behind two SQLite tables, MTRecordApps and MTLog. createOpenHelper
 * hands RoomOpenHelper a delegate whose callbacks create, drop, validate and open that schema.
 * onOpen passes the live database to the base class and its invalidation tracker. Each of the two
 * DAO accessors lazily builds one implementation bound to this database. clearAllTables empties
 * both tables in one transaction, then checkpoints and compacts the file.
 */
package com.beldera.security.vpn.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.apps.data.AppInfoDao;
import app.apps.data.AppInfoDaoImpl;
import app.apps.data.AppLogDao;
import app.apps.data.AppLogDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItsDatabase_Impl extends ItsDatabase {
  // Volatile so the double-checked locking in appInfoDao publishes a fully built instance to
  // threads that read it without the lock; null until the first call.
  public volatile AppInfoDao appInfoDao;

  public volatile AppLogDao logDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. The first string passed after the delegate is the identity written into
    // room_master_table by createAllTables, so RoomOpenHelper can compare the stored value on
    // later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER PRIMARY KEY, so SQLite picks a rowid when a row is inserted
        // with a null id; every other column here accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MTRecordApps` (`id` INTEGER, `m_vp_5` INTEGER, `m_vp_1` TEXT, `m_vp_2` TEXT, `m_vp_3` INTEGER, `m_vp_4` INTEGER, `m_vp_6` INTEGER, `m_vp_7` INTEGER, PRIMARY KEY(`id`))");
        // Every MTLog column is NOT NULL, which onValidateSchema mirrors by passing true as the
        // not-null flag for each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MTLog` (`m_lg_1` TEXT NOT NULL, `m_lg_2` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `m_lg_3` INTEGER NOT NULL, `m_lg_4` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps one identity row, because INSERT OR REPLACE overwrites it rather
        // than adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b29e16b1aace01d6ceeeda6cb8ec61a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and its row is replaced
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `MTRecordApps`");
        _db.execSQL("DROP TABLE IF EXISTS `MTLog`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the base class holds this connection before the invalidation tracker is
        // set up on it and before user onOpen callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, not-null flag, primary-key position (0 for none) and
        // default; id here is nullable at key position 1, matching PRIMARY KEY(`id`) above.
        final HashMap<String, TableInfo.Column> _columnsMTRecordApps = new HashMap<String, TableInfo.Column>(8);
        _columnsMTRecordApps.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTRecordApps.put("m_vp_5", new TableInfo.Column("m_vp_5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTRecordApps.put("m_vp_1", new TableInfo.Column("m_vp_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTRecordApps.put("m_vp_2", new TableInfo.Column("m_vp_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTRecordApps.put("m_vp_3", new TableInfo.Column("m_vp_3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTRecordApps.put("m_vp_4", new TableInfo.Column("m_vp_4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTRecordApps.put("m_vp_6", new TableInfo.Column("m_vp_6", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTRecordApps.put("m_vp_7", new TableInfo.Column("m_vp_7", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMTRecordApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMTRecordApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMTRecordApps = new TableInfo("MTRecordApps", _columnsMTRecordApps, _foreignKeysMTRecordApps, _indicesMTRecordApps);
        // Reads the table definition from the opened file; TableInfo.equals compares columns,
        // foreign keys and indices, so an added, dropped or retyped column fails validation.
        final TableInfo _existingMTRecordApps = TableInfo.read(_db, "MTRecordApps");
        // MTRecordApps is checked first, so when both tables differ only its mismatch is reported,
        // with the expected and found definitions side by side.
        if (! _infoMTRecordApps.equals(_existingMTRecordApps)) {
          return new RoomOpenHelper.ValidationResult(false, "MTRecordApps(com.beldera.security.vpn.data.db.entity.AppInfoEntity).\n"
                  + " Expected:\n" + _infoMTRecordApps + "\n"
                  + " Found:\n" + _existingMTRecordApps);
        }
        final HashMap<String, TableInfo.Column> _columnsMTLog = new HashMap<String, TableInfo.Column>(5);
        _columnsMTLog.put("m_lg_1", new TableInfo.Column("m_lg_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTLog.put("m_lg_2", new TableInfo.Column("m_lg_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTLog.put("m_lg_3", new TableInfo.Column("m_lg_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMTLog.put("m_lg_4", new TableInfo.Column("m_lg_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMTLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMTLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMTLog = new TableInfo("MTLog", _columnsMTLog, _foreignKeysMTLog, _indicesMTLog);
        final TableInfo _existingMTLog = TableInfo.read(_db, "MTLog");
        if (! _infoMTLog.equals(_existingMTLog)) {
          return new RoomOpenHelper.ValidationResult(false, "MTLog(com.beldera.security.vpn.data.db.entity.LogEntity).\n"
                  + " Expected:\n" + _infoMTLog + "\n"
                  + " Found:\n" + _existingMTLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7b29e16b1aace01d6ceeeda6cb8ec61a", "313739fb388e56c073e7cffcb57a4a3b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views, so observers are tracked
    // on the two table names alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MTRecordApps","MTLog");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the deletes and VACUUM below block on disk writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction; if either throws, setTransactionSuccessful is skipped
      // and endTransaction rolls both back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MTRecordApps`");
      _db.execSQL("DELETE FROM `MTLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _specsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _specsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Map getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so the base
    // class can match them against converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppInfoDao.class, AppInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppLogDao.class, AppLogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AppInfoDao appInfoDao() {
    // Lock-free fast path once the field is set; the second null check under synchronized stops
    // two threads that both saw null from building two instances.
    if (appInfoDao != null) {
      return appInfoDao;
    } else {
      synchronized(this) {
        if(appInfoDao == null) {
          appInfoDao = new AppInfoDaoImpl(this);
        }
        return appInfoDao;
      }
    }
  }

  @Override
  public AppLogDao logDao() {
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        if(logDao == null) {
          logDao = new AppLogDaoImpl(this);
        }
        return logDao;
      }
    }
  }
}
