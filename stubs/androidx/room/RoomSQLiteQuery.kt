// Stand-in for androidx.room's RoomSQLiteQuery (Google's repository only): a query with its bound
// arguments, handed to the database when it runs.
package androidx.room

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class RoomSQLiteQuery private constructor(override val sql: String, argumentCount: Int) :
    SupportSQLiteQuery, SupportSQLiteProgram {
    private val bindings = arrayOfNulls<Any>(argumentCount)

    override fun bindNull(index: Int) {
        bindings[index - 1] = null
    }

    override fun bindLong(index: Int, value: Long) {
        bindings[index - 1] = value
    }

    override fun bindDouble(index: Int, value: Double) {
        bindings[index - 1] = value
    }

    override fun bindString(index: Int, value: String) {
        bindings[index - 1] = value
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
        bindings.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, value)
                is Double -> statement.bindDouble(i + 1, value)
                else -> statement.bindString(i + 1, value as String)
            }
        }
    }

    fun release() {
        bindings.fill(null)
    }

    companion object {
        @JvmStatic
        fun acquire(query: String, argumentCount: Int) = RoomSQLiteQuery(query, argumentCount)
    }
}
