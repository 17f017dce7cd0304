// Stand-in for androidx.room's prepared statements (Google's repository only): one compiled
// statement reused by one caller at a time, and a fresh one for a caller that finds it in use.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    private val inUse = AtomicBoolean(false)
    private var statement: SupportSQLiteStatement? = null

    protected abstract fun createQuery(): String

    fun acquire(): SupportSQLiteStatement =
        if (inUse.compareAndSet(false, true)) {
            statement ?: database.compileStatement(createQuery()).also { statement = it }
        } else {
            database.compileStatement(createQuery())
        }

    fun release(statement: SupportSQLiteStatement) {
        if (statement === this.statement) inUse.set(false)
    }
}

abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    protected abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    fun insert(entity: T) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }
}
