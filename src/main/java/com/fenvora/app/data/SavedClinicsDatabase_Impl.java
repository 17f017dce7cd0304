/*
 * Creates, opens and checks the SQLite schema that holds saved clinics, and hands out the single
 * ClinicsDao for it. The open helper built in `createOpenHelper` runs the delegate's callbacks.
 * `createAllTables` writes the SavedClinic table and a row recording the schema's identity hash.
 * `onValidateSchema` compares the table found on disk with the expected columns, and `onOpen`
 * stores the open database and starts invalidation tracking. Listeners registered in mCallbacks
 * are notified on create, open and destructive migration. `savedClinicsDao` creates the DAO lazily
 * and shares it across threads.
 */
package com.fenvora.app.data;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SavedClinicsDatabase_Impl extends SavedClinicsDatabase {
    /**
     * Volatile so a DAO assigned under the lock in `savedClinicsDao` is fully visible to threads
     * that read it without the lock.
     */
    private volatile ClinicsDao _clinicsDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's argument sets schema version 1. The hash passed after the delegate must
        // equal the one written to room_master_table in createAllTables.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Name is the primary key, so a second clinic with the same name conflicts; this
                // is why the DAO's INSERT OR IGNORE keeps the first row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedClinic` (`name` TEXT NOT NULL, `photos` TEXT NOT NULL, `address` TEXT NOT NULL, `distance` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Because the id is fixed, INSERT OR REPLACE keeps exactly one row in
                // room_master_table and overwrites it on each create.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59b9b97508503d09897baa2a2f26deae')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `SavedClinic`");
                // After the table is dropped, each registered callback gets
                // onDestructiveMigration; when no callbacks were registered the loop is skipped.
                if (SavedClinicsDatabase_Impl.this.mCallbacks != null) {
                    int _size = SavedClinicsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SavedClinicsDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (SavedClinicsDatabase_Impl.this.mCallbacks != null) {
                    int _size = SavedClinicsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SavedClinicsDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker is set up and before
                // callbacks run, so both see an open connection.
                SavedClinicsDatabase_Impl.this.mDatabase = _db;
                SavedClinicsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SavedClinicsDatabase_Impl.this.mCallbacks != null) {
                    int _size = SavedClinicsDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SavedClinicsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step; this schema defines no migrations of its own.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsSavedClinic = new HashMap<>(6);
                // The fourth argument is the primary-key position: 1 for name, 0 for every other
                // column, which is not part of the key.
                _columnsSavedClinic.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                _columnsSavedClinic.put("photos", new TableInfo.Column("photos", "TEXT", true, 0, null, 1));
                _columnsSavedClinic.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsSavedClinic.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
                _columnsSavedClinic.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsSavedClinic.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSavedClinic = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSavedClinic = new HashSet<>(0);
                TableInfo _infoSavedClinic = new TableInfo("SavedClinic", _columnsSavedClinic, _foreignKeysSavedClinic, _indicesSavedClinic);
                TableInfo _existingSavedClinic = TableInfo.read(_db, "SavedClinic");
                // Any difference in column type, nullability or key position fails validation, and
                // the message prints both the expected and the found table so the mismatch can be
                // read off directly.
                if (!_infoSavedClinic.equals(_existingSavedClinic)) {
                    return new RoomOpenHelper.ValidationResult(false, "SavedClinic(com.fenvora.app.data.SavedClinic).\n Expected:\n" + _infoSavedClinic + "\n Found:\n" + _existingSavedClinic);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "59b9b97508503d09897baa2a2f26deae", "ac3cc1c0098d872e1fe41ea66c82a826");
        // The database file name comes from Room's configuration, and the configured factory
        // builds the helper around the open callback above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Only SavedClinic is tracked; the empty maps mean there are no shadow tables or view
        // dependencies.
        return new InvalidationTracker(this, hashMap, hashMap2, "SavedClinic");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deleting every row and vacuuming is blocking disk work, so calling this on the main
        // thread throws.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `SavedClinic`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint query is closed at once because only its side effect is wanted:
            // moving WAL content into the main file before vacuuming.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO to its converter list, which is empty.
        _typeConvertersMap.put(ClinicsDao.class, ClinicsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs exist, so an empty set is returned.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are defined for schema version 1.
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override // com.fenvora.app.data.SavedClinicsDatabase
    public ClinicsDao savedClinicsDao() {
        ClinicsDao clinicsDao;
        // Fast path: once the DAO exists it is returned without locking.
        if (this._clinicsDao != null) {
            return this._clinicsDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null still create only one
            // ClinicsDao_Impl.
            if (this._clinicsDao == null) {
                this._clinicsDao = new ClinicsDao_Impl(this);
            }
            clinicsDao = this._clinicsDao;
        }
        return clinicsDao;
    }
}
