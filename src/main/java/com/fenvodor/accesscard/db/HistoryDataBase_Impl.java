/*
 * Implements the Room database that holds three tables: bank card info, bus cards and card read
 * history. createOpenHelper builds a version 1 RoomOpenHelper whose delegate creates, drops and
 * validates the schema. The delegate also forwards open, create and destructive-migration events
 * to the registered callbacks. The invalidation tracker watches the same three tables. Each DAO is
 * created on first request and then shared, and clearAllTables empties every table in one
 * transaction before compacting the file.
 */
package com.fenvodor.accesscard.db;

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

import com.fenvodor.accesscard.db.dao.BusCardDao;
import com.fenvodor.accesscard.db.dao.BusCardDao_Impl;
import com.fenvodor.accesscard.db.dao.CardHistoryDao;
import com.fenvodor.accesscard.db.dao.CardHistoryDao_Impl;
import com.fenvodor.accesscard.db.dao.CardInfoDao;
import com.fenvodor.accesscard.db.dao.CardInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDataBase_Impl extends HistoryDataBase {
    // Volatile so the unlocked null check in the getter sees a fully built DAO that another thread
    // published.
    private volatile CardInfoDao _cardInfoDao;

    private volatile BusCardDao _busCardDao;

    private volatile CardHistoryDao _cardHistoryDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) fixes the schema version at 1. The two strings after the delegate are the
        // expected identity hash and the legacy hash, which RoomOpenHelper compares with the hash
        // stored in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets these statements run against a file that already has some of
                // the tables. No column is declared NOT NULL, and sortNum defaults to 0 when an
                // insert omits it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_bank_card_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `imgId` INTEGER, `cardName` TEXT, `cardNum` TEXT, `cardType` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `BusCardEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cardName` TEXT, `cardType` TEXT, `sortNum` INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CardHistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cardIcon` INTEGER, `readTime` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, the same value passed to RoomOpenHelper below,
                // so a later open can confirm that the schema matches.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1f8a2c0e4b7d3a9c5e1f0b8a7d6c5e')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tb_bank_card_info`");
                db.execSQL("DROP TABLE IF EXISTS `BusCardEntity`");
                db.execSQL("DROP TABLE IF EXISTS `CardHistoryEntity`");
                // Read into a local once and null-checked, so having no registered callbacks is
                // handled.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database is stored and the tracker set up before the callbacks loop, so both
                // are ready when a callback's onOpen runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Runs before any migration so that FTS sync triggers are removed first.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary-key position and default.
                // Only id has position 1, and only sortNum carries the default "0", matching the
                // CREATE statements.
                final HashMap<String, TableInfo.Column> _columnsCardInfo = new HashMap<String, TableInfo.Column>(5);
                _columnsCardInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardInfo.put("imgId", new TableInfo.Column("imgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardInfo.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardInfo.put("cardNum", new TableInfo.Column("cardNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardInfo.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenHelper.ValidationResult _cardInfo = validate(db, "tb_bank_card_info", "com.fenvodor.accesscard.db.entity.CardInfoEntity", _columnsCardInfo);
                // Tables are checked in order and the first mismatch is returned, so a broken
                // tb_bank_card_info hides any problem in the later tables.
                if (!_cardInfo.isValid) {
                    return _cardInfo;
                }
                final HashMap<String, TableInfo.Column> _columnsBusCard = new HashMap<String, TableInfo.Column>(4);
                _columnsBusCard.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBusCard.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBusCard.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBusCard.put("sortNum", new TableInfo.Column("sortNum", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final RoomOpenHelper.ValidationResult _busCard = validate(db, "BusCardEntity", "com.fenvodor.accesscard.db.entity.BusCardEntity", _columnsBusCard);
                if (!_busCard.isValid) {
                    return _busCard;
                }
                final HashMap<String, TableInfo.Column> _columnsCardHistory = new HashMap<String, TableInfo.Column>(3);
                _columnsCardHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardHistory.put("cardIcon", new TableInfo.Column("cardIcon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCardHistory.put("readTime", new TableInfo.Column("readTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The last table's result is returned as it is, valid or not.
                return validate(db, "CardHistoryEntity", "com.fenvodor.accesscard.db.entity.CardHistoryEntity", _columnsCardHistory);
            }

            private RoomOpenHelper.ValidationResult validate(final SupportSQLiteDatabase db, final String table,
                    final String entity, final HashMap<String, TableInfo.Column> columns) {
                // The expected info lists no foreign keys or indices. TableInfo.read loads what
                // the file actually contains, for the comparison.
                final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(db, table);
                if (!_info.equals(_existing)) {
                    // The message names the table and the entity class, then both descriptions,
                    // for example
                    // "CardHistoryEntity(com.fenvodor.accesscard.db.entity.CardHistoryEntity).\n
                    // Expected: ...", so a failed open shows the difference.
                    return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6d1f8a2c0e4b7d3a9c5e1f0b8a7d6c5e", "3b9e0f6c2a1d8e7f5c4b3a2918d7e6f5");
        // The helper takes the configuration's name and factory, with the RoomOpenHelper above as
        // its callback for create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The shadow and view maps are empty because the schema has no FTS tables or views. The
        // three names are the tables that observers can watch.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_bank_card_info", "BusCardEntity", "CardHistoryEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes commit together or not at all. If one throws, endTransaction in
            // the finally block rolls them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_bank_card_info`");
            _db.execSQL("DELETE FROM `BusCardEntity`");
            _db.execSQL("DELETE FROM `CardHistoryEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint writes pending pages into the main file before VACUUM
            // rebuilds it. The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // check that they were supplied.
        _typeConvertersMap.put(CardInfoDao.class, CardInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BusCardDao.class, BusCardDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CardHistoryDao.class, CardHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations exist, so both the spec set and the migration list are empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public CardInfoDao getCardInfoDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock keeps two threads from building separate instances.
        if (_cardInfoDao != null) {
            return _cardInfoDao;
        } else {
            synchronized (this) {
                if (_cardInfoDao == null) {
                    _cardInfoDao = new CardInfoDao_Impl(this);
                }
                return _cardInfoDao;
            }
        }
    }

    @Override
    public BusCardDao getBusCardDao() {
        // Same lazy pattern as getCardInfoDao, using the database's monitor as the lock.
        if (_busCardDao != null) {
            return _busCardDao;
        } else {
            synchronized (this) {
                if (_busCardDao == null) {
                    _busCardDao = new BusCardDao_Impl(this);
                }
                return _busCardDao;
            }
        }
    }

    @Override
    public CardHistoryDao getCardHistoryDao() {
        // Same lazy pattern: every caller after the first gets the one CardHistoryDao_Impl bound
        // to this database.
        if (_cardHistoryDao != null) {
            return _cardHistoryDao;
        } else {
            synchronized (this) {
                if (_cardHistoryDao == null) {
                    _cardHistoryDao = new CardHistoryDao_Impl(this);
                }
                return _cardHistoryDao;
            }
        }
    }
}
