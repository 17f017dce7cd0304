// Stand-in for androidx.sqlite's framework implementation (Google's repository only): the
// SupportSQLite interfaces on android.database.sqlite.
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

class FrameworkSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelper(configuration)
}

private class FrameworkSQLiteOpenHelper(configuration: SupportSQLiteOpenHelper.Configuration) : SupportSQLiteOpenHelper {
    private val callback = configuration.callback
    private val delegate = object : SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(FrameworkSQLiteDatabase(db))
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(FrameworkSQLiteDatabase(db), oldVersion, newVersion)
        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(FrameworkSQLiteDatabase(db))
    }

    /**
     * Wraps the framework database in a new object on each access, whereas androidx.sqlite keeps
     * one wrapper per opened database.
     */
    override val writableDatabase: SupportSQLiteDatabase get() = FrameworkSQLiteDatabase(delegate.writableDatabase)
}

private class FrameworkSQLiteDatabase(private val db: SQLiteDatabase) : SupportSQLiteDatabase {
    override fun execSQL(sql: String) = db.execSQL(sql)
    override fun query(query: String): Cursor = db.rawQuery(query, null)
    override fun query(query: SupportSQLiteQuery): Cursor =
        db.rawQueryWithFactory({ _, driver, editTable, sqLiteQuery ->
            query.bindTo(FrameworkSQLiteProgram(sqLiteQuery))
            SQLiteCursor(driver, editTable, sqLiteQuery)
        }, query.sql, arrayOf(), "")
    override fun compileStatement(sql: String): SupportSQLiteStatement = FrameworkSQLiteStatement(db.compileStatement(sql))
    override fun beginTransaction() = db.beginTransaction()
    override fun setTransactionSuccessful() = db.setTransactionSuccessful()
    override fun endTransaction() = db.endTransaction()
    override fun inTransaction() = db.inTransaction()
}

private open class FrameworkSQLiteProgram(private val program: SQLiteProgram) : SupportSQLiteProgram {
    override fun bindNull(index: Int) = program.bindNull(index)
    override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = program.bindString(index, value)
}

private class FrameworkSQLiteStatement(private val statement: SQLiteStatement) :
    FrameworkSQLiteProgram(statement), SupportSQLiteStatement {
    override fun executeInsert() = statement.executeInsert()
    override fun executeUpdateDelete() = statement.executeUpdateDelete()
}
