// Stand-in for androidx.sqlite (Google's repository only): the database interfaces Room's
// generated classes call; framework/ implements them on android.database.sqlite.
package androidx.sqlite.db

import android.content.Context
import android.database.Cursor

interface SupportSQLiteProgram {
    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
}

interface SupportSQLiteStatement : SupportSQLiteProgram {
    fun executeInsert(): Long
    fun executeUpdateDelete(): Int
}

interface SupportSQLiteQuery {
    val sql: String
    fun bindTo(statement: SupportSQLiteProgram)
}

interface SupportSQLiteDatabase {
    fun execSQL(sql: String)
    fun query(query: String): Cursor
    fun query(query: SupportSQLiteQuery): Cursor
    fun compileStatement(sql: String): SupportSQLiteStatement
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()
    fun inTransaction(): Boolean
}

interface SupportSQLiteOpenHelper {
    val writableDatabase: SupportSQLiteDatabase

    abstract class Callback(@JvmField val version: Int) {
        abstract fun onCreate(db: SupportSQLiteDatabase)
        abstract fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int)
        abstract fun onOpen(db: SupportSQLiteDatabase)
    }

    class Configuration(@JvmField val context: Context, @JvmField val name: String?, @JvmField val callback: Callback) {
        class Builder(private val context: Context) {
            private var name: String? = null
            private var callback: Callback? = null

            fun name(name: String?) = apply { this.name = name }
            fun callback(callback: Callback) = apply { this.callback = callback }
            /**
             * Without a callback this throws NullPointerException, whereas androidx.sqlite throws
             * IllegalArgumentException.
             */
            fun build() = Configuration(context, name, callback!!)
        }

        companion object {
            @JvmStatic
            fun builder(context: Context) = Builder(context)
        }
    }

    fun interface Factory {
        fun create(configuration: Configuration): SupportSQLiteOpenHelper
    }
}
