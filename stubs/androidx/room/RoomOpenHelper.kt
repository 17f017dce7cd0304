// Stand-in for androidx.room's RoomOpenHelper (Google's repository only): creates the tables of a
// new database, recreates them on a version change, and on open checks the identity hash and the
// schema before the database is used.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class RoomOpenHelper(
    configuration: DatabaseConfiguration,
    private val delegate: Delegate,
    private val identityHash: String,
    private val legacyHash: String
) : SupportSQLiteOpenHelper.Callback(delegate.version) {

    override fun onCreate(db: SupportSQLiteDatabase) {
        delegate.createAllTables(db)
        delegate.onCreate(db)
    }

    /**
     * Drops and recreates every table on any version change, losing their rows, whereas
     * androidx.room runs migrations and throws when none is found, unless destructive fallback is
     * enabled.
     */
    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        delegate.dropAllTables(db)
        delegate.createAllTables(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        val storedHash = db.query("SELECT identity_hash FROM room_master_table").use { if (it.moveToFirst()) it.getString(0) else null }
        check(storedHash == identityHash || storedHash == legacyHash) {
            "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number."
        }
        val validation = delegate.onValidateSchema(db)
        check(validation.isValid) { "The database schema does not match the entities: ${validation.expectedFoundMsg}" }
        delegate.onOpen(db)
    }

    abstract class Delegate(@JvmField val version: Int) {
        abstract fun createAllTables(db: SupportSQLiteDatabase)
        abstract fun dropAllTables(db: SupportSQLiteDatabase)
        abstract fun onCreate(db: SupportSQLiteDatabase)
        abstract fun onOpen(db: SupportSQLiteDatabase)
        abstract fun onPreMigrate(db: SupportSQLiteDatabase)
        abstract fun onPostMigrate(db: SupportSQLiteDatabase)
        abstract fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult
    }

    class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)
}
