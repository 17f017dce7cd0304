// Stand-in for androidx.room's util classes (Google's repository only) that the generated classes call.
package androidx.room.util

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

object DBUtil {
    /**
     * maybeCopy and signal are ignored here, unlike the library.
     */
    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        db.query(sqLiteQuery)

    /** Drops the triggers Room keeps full-text tables in step with, before tables are changed. */
    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
            .filter { it.startsWith("room_fts_content_sync_") }
            .forEach { db.execSQL("DROP TRIGGER IF EXISTS `$it`") }
    }
}

object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int = c.getColumnIndexOrThrow(name)
}
