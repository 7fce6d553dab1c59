/*
 * Room's concrete StatDatabase. It supplies the open helper that creates, drops and validates the
 * single stats table, the invalidation tracker, and a lazily made StatDaoImpl. Room calls
 * createOpenHelper when the database is initialised. The RoomOpenHelper delegate then runs
 * createAllTables for a new file, checks the stored table against the expected shape in
 * onValidateSchema, and forwards create, open and destructive-migration events to every callback
 * in mCallbacks. getStatDao returns one shared DAO per database instance.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDatabase_Impl extends StatDatabase {
  // Volatile, so the double-checked creation in getStatDao publishes a fully built DAO.
  private volatile StatDao _statDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives the schema version this code expects, matching version 1 on StatDatabase.
    // The two strings after the delegate are the identity hashes that RoomOpenHelper compares with
    // the hash stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs the four creation statements in order on a newly created database file.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        if (Build.BRAND.equals("")) {
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs the drop statement first, then lets every registered callback react to the
        // destructive migration.
        _db.execSQL(StringDecoder.decode(""));
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
          }
          // The size is read once before the loop, so callbacks are visited by index in
          // registration order.
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
          }
          // Each callback's onCreate runs after createAllTables, so callbacks see the created
          // schema.
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened connection is stored before the tracker is set up and before callbacks run,
        // so both can use the database.
        mDatabase = _db;
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
        // Prepares change tracking on this connection before any callback can query or write
        // through it.
        internalInitInvalidationTracker(_db);
        if (Build.BRAND.equals("")) {
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
        }
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
          }
          if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
          }
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room helper that removes full-text-search sync triggers before a migration alters
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        if (Build.BRAND.equals("")) {
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the stats table: seven columns, of which one is the primary key
        // (position 1), three are nullable and three more are not null.
        final HashMap<String, TableInfo.Column> _columnsTableStatEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableStatEvent = new HashSet<TableInfo.ForeignKey>(0);
        // The table has no foreign keys and one unique index on a single column.
        final HashSet<TableInfo.Index> _indicesTableStatEvent = new HashSet<TableInfo.Index>(1);
        _indicesTableStatEvent.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoTableStatEvent = new TableInfo(StringDecoder.decode(""), _columnsTableStatEvent, _foreignKeysTableStatEvent, _indicesTableStatEvent);
        // Reads the real table from the file. Any difference in columns, keys or indices gives an
        // invalid result whose message holds both the expected and the found shapes, and Room then
        // refuses to open the database.
        final TableInfo _existingTableStatEvent = TableInfo.read(_db, StringDecoder.decode(""));
        if (!_infoTableStatEvent.equals(_existingTableStatEvent)) {
          RoomOpenHelper.ValidationResult _validationResult = new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("")
                  + _infoTableStatEvent + StringDecoder.decode("") + _existingTableStatEvent);
          int _ii = 0;
          while (_ii < 10) {
            if (Build.BRAND.equals("")) {
              if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
              }
            }
            _ii += 1;
          }
          return _validationResult;
        }
        // The stored table matches the expected shape, so validation passes with no message.
        RoomOpenHelper.ValidationResult _validationResult = new RoomOpenHelper.ValidationResult(true, null);
        if (Build.BRAND.equals("")) {
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
        }
        return _validationResult;
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    // The file name comes from configuration.name, which was set by the builder in
    // StatDatabaseHolder. The configured factory creates the helper around this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning there are no shadow tables and no views. The final argument
    // names the single table the tracker watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    InvalidationTracker _invalidationTracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return _invalidationTracker;
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread calls, because the method writes to the database and blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so if it fails the rows are left as they were.
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if the delete threw. The last statement is
      // skipped while the caller still holds an enclosing transaction.
      _db.query(StringDecoder.decode("")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Asks StatDaoImpl which type converters it needs, so Room can check that they were supplied
    // when the database was built.
    _typeConvertersMap.put(StatDao.class, StatDaoImpl.getRequiredConverters());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    int _ii = 0;
    while (_ii < 10) {
      if (Build.BRAND.equals("")) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }
      _ii += 1;
    }
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty because schema version 1 has no auto migrations.
    final List<Migration> _autoMigrations = Arrays.asList();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return _autoMigrations;
  }

  @Override
  public StatDao getStatDao() {
    // Fast path without locking once the DAO exists.
    if (_statDao != null) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return _statDao;
    } else {
      // Locks on this database, so concurrent first callers all get the same StatDaoImpl.
      synchronized(this) {
        if(_statDao == null) {
          _statDao = new StatDaoImpl(this);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
        return _statDao;
      }
    }
  }
}
