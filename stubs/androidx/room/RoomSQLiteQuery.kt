// Stand-in for androidx.room's RoomSQLiteQuery (Google's repository only): a query with its bound
// arguments, handed to the database when it runs.
package androidx.room

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class RoomSQLiteQuery private constructor(override val sql: String, argumentCount: Int) : SupportSQLiteQuery {
    private val bindings = arrayOfNulls<String>(argumentCount)

    fun bindNull(index: Int) {
        bindings[index - 1] = null
    }

    fun bindString(index: Int, value: String) {
        bindings[index - 1] = value
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
        bindings.forEachIndexed { i, value -> if (value == null) statement.bindNull(i + 1) else statement.bindString(i + 1, value) }
    }

    /**
     * Clears the bindings only; the library also returns the query to a pool.
     */
    fun release() {
        bindings.fill(null)
    }

    companion object {
        @JvmStatic
        fun acquire(query: String, argumentCount: Int) = RoomSQLiteQuery(query, argumentCount)
    }
}
