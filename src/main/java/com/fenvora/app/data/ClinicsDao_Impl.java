/*
 * Stores and reads clinics in the SavedClinic table through Room. Each write opens and closes its
 * own database transaction, so a failure ends the transaction without marking it successful. Each
 * read runs a query, maps columns to SavedClinic fields by name, and closes the cursor and
 * releases the query in finally blocks. The insert adapter and the delete statement are created
 * once in the constructor and reused on every call. `getRequiredConverters` is read by
 * `SavedClinicsDatabase_Impl` when it lists this DAO's type converters.
 */
package com.fenvora.app.data;

import android.database.Cursor;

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

public final class ClinicsDao_Impl implements ClinicsDao {
    /**
     * The database that every statement and query here runs against and whose transactions they
     * use.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SavedClinic> __insertionAdapterOfSavedClinic;
    private final SharedSQLiteStatement __preparedStmtOfDeleteClinicByName;

    public ClinicsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSavedClinic = new EntityInsertionAdapter<SavedClinic>(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // INSERT OR IGNORE, as addClinic's annotation asks: a second clinic with an
                // existing name leaves the stored row unchanged.
                return "INSERT OR IGNORE INTO `SavedClinic` (`name`,`photos`,`address`,`distance`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?)";
            }

            // Parameters 1 to 6 follow the column order in the INSERT text, so reordering either
            // one breaks the mapping. A null string is bound as NULL, but every column is NOT
            // NULL, so under OR IGNORE SQLite skips that row with no error.
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, SavedClinic value) {
                if (value.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getName());
                }
                if (value.getPhotos() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhotos());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAddress());
                }
                // The distance is stored as an INTEGER and read back with getInt.
                statement.bindLong(4, value.getDistance());
                statement.bindDouble(5, value.getLatitude());
                statement.bindDouble(6, value.getLongitude());
            }
        };
        this.__preparedStmtOfDeleteClinicByName = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM SavedClinic WHERE name = ?";
            }
        };
    }

    @Override // com.fenvora.app.data.ClinicsDao
    public void addClinic(SavedClinic clinic) {
        // Room throws here when this blocking call runs inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSavedClinic.insert(clinic);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.fenvora.app.data.ClinicsDao
    public void deleteClinicByName(String name) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is reused across calls; it must be released in the outer finally so
        // the next caller can acquire it even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteClinicByName.acquire();
        // Binding NULL makes the filter `name = NULL`, which SQL never treats as true, so nothing
        // is deleted.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        try {
            this.__db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteClinicByName.release(acquire);
        }
    }

    @Override // com.fenvora.app.data.ClinicsDao
    public List<SavedClinic> getAllSavedClinics() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SavedClinic", 0);
        this.__db.assertNotSuspendingTransaction();
        // The final null argument means no cancellation signal is passed, and false means the
        // cursor is not copied.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Looking up columns by name keeps `SELECT *` independent of the table's column order,
            // and the lookup throws if a column is missing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "photos");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "distance");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            // Sizing the list from the row count avoids regrowth; an empty table gives an empty
            // list, never null.
            ArrayList<SavedClinic> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new SavedClinic(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getDouble(columnIndexOrThrow5), query.getDouble(columnIndexOrThrow6)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.fenvora.app.data.ClinicsDao
    public SavedClinic getClinicByName(String name) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SavedClinic WHERE name = ?", 1);
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        this.__db.assertNotSuspendingTransaction();
        SavedClinic savedClinic = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "photos");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "distance");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            // Name is the primary key, so at most one row matches; when none does, null is
            // returned.
            if (query.moveToFirst()) {
                savedClinic = new SavedClinic(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getDouble(columnIndexOrThrow5), query.getDouble(columnIndexOrThrow6));
            }
            return savedClinic;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
