// Stand-in for androidx.room's runtime (Google's repository only): what the checked-in
// SavedClinicsDatabase_Impl and ClinicsDao_Impl call, on androidx.sqlite's framework helper.
package androidx.room

import android.content.Context
import android.database.Cursor
import android.os.Looper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

object Room {
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        RoomDatabase.Builder(context, klass, name)
}

class DatabaseConfiguration(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory
)

abstract class RoomDatabase {
    @JvmField
    @Volatile
    protected var mDatabase: SupportSQLiteDatabase? = null

    @JvmField
    protected var mCallbacks: List<Callback>? = null

    lateinit var openHelper: SupportSQLiteOpenHelper
        private set
    private lateinit var invalidationTracker: InvalidationTracker

    internal fun init(configuration: DatabaseConfiguration) {
        openHelper = createOpenHelper(configuration)
        invalidationTracker = createInvalidationTracker()
    }

    protected abstract fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper
    protected abstract fun createInvalidationTracker(): InvalidationTracker
    abstract fun clearAllTables()
    protected abstract fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>>
    abstract fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>>
    abstract fun getAutoMigrations(
        autoMigrationSpecs: @JvmSuppressWildcards Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration>

    protected fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) = invalidationTracker.internalInit(db)

    fun assertNotMainThread() {
        check(Looper.getMainLooper().thread !== Thread.currentThread()) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    /** This runtime has no suspending transactions, so a blocking call never runs inside one. */
    fun assertNotSuspendingTransaction() {}

    fun beginTransaction() {
        assertNotMainThread()
        openHelper.writableDatabase.beginTransaction()
    }

    fun setTransactionSuccessful() = openHelper.writableDatabase.setTransactionSuccessful()

    /**
     * Ends the transaction without the invalidation refresh that androidx.room runs once no
     * transaction is left open.
     */
    fun endTransaction() = openHelper.writableDatabase.endTransaction()

    internal fun query(query: SupportSQLiteQuery): Cursor {
        assertNotMainThread()
        return openHelper.writableDatabase.query(query)
    }

    internal fun compileStatement(sql: String): SupportSQLiteStatement {
        assertNotMainThread()
        return openHelper.writableDatabase.compileStatement(sql)
    }

    abstract class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}
        open fun onOpen(db: SupportSQLiteDatabase) {}
        open fun onDestructiveMigration(db: SupportSQLiteDatabase) {}
    }

    /**
     * This builder offers no migrations, callbacks or main-thread option, so mCallbacks stays null
     * and main-thread access always fails the check.
     */
    class Builder<T : RoomDatabase>(private val context: Context, private val klass: Class<T>, private val name: String) {
        /** Makes the database class that Room generated beside [klass]. */
        @Suppress("UNCHECKED_CAST")
        fun build(): T = (Class.forName(klass.name + "_Impl", true, klass.classLoader).getDeclaredConstructor().newInstance() as T)
            .apply { init(DatabaseConfiguration(context, name, FrameworkSQLiteOpenHelperFactory())) }
    }
}

/** Tells observers of table changes; the app registers none, so opening it has nothing to set up. */
class InvalidationTracker(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String
) {
    /**
     * Does nothing here, whereas androidx.room's tracker creates its modification-log table and
     * triggers when the database opens.
     */
    internal fun internalInit(database: SupportSQLiteDatabase) {}
}
