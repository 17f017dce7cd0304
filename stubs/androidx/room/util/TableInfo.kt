// Stand-in for androidx.room's TableInfo (Google's repository only): a table's columns, foreign
// keys and created indices, as the entity expects them or as SQLite reports them.
package androidx.room.util

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

class TableInfo(
    @JvmField val name: String,
    @JvmField val columns: Map<String, Column>,
    @JvmField val foreignKeys: Set<ForeignKey>,
    @JvmField val indices: Set<Index>
) {
    override fun equals(other: Any?) = other is TableInfo && name == other.name && columns == other.columns &&
        foreignKeys == other.foreignKeys && indices == other.indices

    override fun hashCode() = (name.hashCode() * 31 + columns.hashCode()) * 31 + foreignKeys.hashCode()

    override fun toString() = "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"

    class Column(
        @JvmField val name: String,
        @JvmField val type: String,
        @JvmField val notNull: Boolean,
        @JvmField val primaryKeyPosition: Int,
        @JvmField val defaultValue: String?,
        @JvmField val createdFrom: Int
    ) {
        /**
         * Compares declared type strings ignoring case where androidx.room compares type affinity,
         * so VARCHAR and TEXT differ here, and it always compares default values where Room does
         * so only in some createdFrom cases.
         */
        override fun equals(other: Any?) = other is Column && name == other.name && type.equals(other.type, true) &&
            notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition && defaultValue == other.defaultValue

        override fun hashCode() = name.hashCode() * 31 + type.uppercase().hashCode()

        override fun toString() = "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
    }

    data class ForeignKey(
        val referenceTable: String,
        val onDelete: String,
        val onUpdate: String,
        val columnNames: List<String>,
        val referenceColumnNames: List<String>
    )

    data class Index(val name: String, val unique: Boolean, val columns: List<String>)

    companion object {
        @JvmStatic
        fun read(database: SupportSQLiteDatabase, tableName: String) = TableInfo(
            tableName, readColumns(database, tableName), readForeignKeys(database, tableName), readIndices(database, tableName)
        )

        private fun readColumns(database: SupportSQLiteDatabase, tableName: String) =
            database.query("PRAGMA table_info(`$tableName`)").use { c ->
                rows(c).associate {
                    val name = c.string("name")
                    name to Column(name, c.string("type"), c.int("notnull") != 0, c.int("pk"), c.stringOrNull("dflt_value"), 2)
                }
            }

        private fun readForeignKeys(database: SupportSQLiteDatabase, tableName: String) =
            database.query("PRAGMA foreign_key_list(`$tableName`)").use { c ->
                rows(c).map { listOf(c.int("id"), c.int("seq"), c.string("table"), c.string("on_delete"), c.string("on_update"), c.string("from"), c.string("to")) }
                    .groupBy { it[0] }.values.map { rows ->
                        val sorted = rows.sortedBy { it[1] as Int }
                        ForeignKey(sorted[0][2] as String, sorted[0][3] as String, sorted[0][4] as String,
                            sorted.map { it[5] as String }, sorted.map { it[6] as String })
                    }.toSet()
            }

        private fun readIndices(database: SupportSQLiteDatabase, tableName: String) =
            database.query("PRAGMA index_list(`$tableName`)").use { c ->
                rows(c).filter { c.string("origin") == "c" }.map { c.string("name") to (c.int("unique") == 1) }.toList()
            }.map { (name, unique) ->
                val columns = database.query("PRAGMA index_info(`$name`)").use { c ->
                    rows(c).map { c.int("seqno") to c.string("name") }.toList().sortedBy { it.first }.map { it.second }
                }
                Index(name, unique, columns)
            }.toSet()

        private fun rows(c: Cursor) = generateSequence { if (c.moveToNext()) c else null }
        private fun Cursor.string(column: String) = getString(getColumnIndexOrThrow(column))
        private fun Cursor.stringOrNull(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
        private fun Cursor.int(column: String) = getInt(getColumnIndexOrThrow(column))
    }
}
