package app.db.schema

import androidx.room.b0_2
import androidx.room.c0_2
import androidx.room.h_2
import androidx.room.l_2
import androidx.room.util.a_2
import androidx.room.util.f_2
import androidx.room.util.i_2
import androidx.room.util.j
import androidx.room.util.k_2
import androidx.room.w0_2
import com.selroria.basic.room.BuilderDatabase_Impl
import dbsupport.DbSupport
import kotlin.concurrent.withLock
import sqlite.SqlConnection

/**
 * Passes 1 and two fixed hash strings to c0_2; the first string is the same identity_hash that a
 * writes into room_master_table.
 */
class BuilderDatabaseOpenCallback(@JvmField val database: BuilderDatabase_Impl) :
    c0_2(1, "b13b8bc5f0018aa804baeb087740bef7", "b0e97c9517687413dbf06c562d8d2cfb") {

    // Creates the address table and records the schema identity hash.
    override fun a(connection: SqlConnection) {
        DbSupport.execSql(connection, "CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL)")
        DbSupport.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites any row with the same id, so running a on a database that
        // already has the master row leaves one row instead of failing on the primary key.
        DbSupport.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b13b8bc5f0018aa804baeb087740bef7')")
    }

    // Drops the address table.
    override fun c(connection: SqlConnection) {
        DbSupport.execSql(connection, "DROP TABLE IF EXISTS `address`")
    }

    override fun r(connection: SqlConnection) {

    }

    // Prepares the invalidation tracking tables unless the connection is read-only.
    override fun s(connection: SqlConnection) {
        val tracker: h_2 = database.d()
        val implementation: w0_2 = tracker.b
        val queryOnlyStatement = connection.prepare("PRAGMA query_only")
        val isQueryOnlyConnection = try {
            queryOnlyStatement.step()
            queryOnlyStatement.readBoolean()
        } catch (throwable: Throwable) {
            DbSupport.closeFinally(queryOnlyStatement, throwable)
            throw throwable
        }
        DbSupport.closeFinally(queryOnlyStatement, null)
        if (!isQueryOnlyConnection) {
            DbSupport.execSql(connection, "PRAGMA temp_store = MEMORY")
            DbSupport.execSql(connection, "PRAGMA recursive_triggers = 1")
            // Dropping first discards any log left from an earlier run, so the table is always
            // recreated empty.
            DbSupport.execSql(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            if (implementation.d) {
                DbSupport.execSql(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                DbSupport.execSql(
                    connection,
                    "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)"
                        .replace("TEMP", "")
                )
            }
            val tableStates: l_2 = implementation.h
            // The flag is set only after the log table exists, and only while holding
            // tableStates.a.
            tableStates.a.withLock {
                tableStates.d = true
            }
        }
        synchronized(tracker.g) {}
    }

    override fun t(connection: SqlConnection) {

    }

    // Drops leftover FTS content sync triggers.
    override fun u(connection: SqlConnection) {
        // Names are collected first and dropped only after the sqlite_master query is closed, so
        // no DROP runs while that statement is still being stepped.
        val existingTriggers: MutableList<String> = mutableListOf()
        val statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
            while (statement.step()) {
                existingTriggers += statement.getText(0)
            }
        } catch (throwable: Throwable) {
            DbSupport.closeFinally(statement, throwable)
            throw throwable
        }
        DbSupport.closeFinally(statement, null)

        for (trigger in existingTriggers) {
            // Only triggers whose names start with room_fts_content_sync_ are dropped; all others
            // stay.
            if (trigger.startsWith("room_fts_content_sync_")) {
                DbSupport.execSql(connection, "DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    // Compares the expected address table schema with the one found in the database.
    override fun v(connection: SqlConnection): b0_2 {
        // Following the found side's argument order (name, type, not-null, primary-key position,
        // default), id is the only primary-key column at position 1, and all three columns are NOT
        // NULL with no default.
        val columnsAddress: MutableMap<String, androidx.room.util.h_2> = LinkedHashMap()
        columnsAddress.put("id", androidx.room.util.h_2("id", "INTEGER", true, 1, null, 1))
        columnsAddress.put("name", androidx.room.util.h_2("name", "TEXT", true, 0, null, 1))
        columnsAddress.put("url", androidx.room.util.h_2("url", "TEXT", true, 0, null, 1))
        val foreignKeysAddress: MutableSet<i_2> = LinkedHashSet()
        val indicesAddress: MutableSet<j> = LinkedHashSet()
        val infoAddress = k_2(columnsAddress, foreignKeysAddress, indicesAddress)

        val columnsStatement = connection.prepare("PRAGMA table_info(`address`)")
        val existingColumns: Map<String, androidx.room.util.h_2> = try {
            // A missing table gives no rows from table_info, so the found map is empty; otherwise
            // the first row is already current when the do-while reads it, which is why step() is
            // tested at the loop's end.
            if (!columnsStatement.step()) {
                emptyMap()
            } else {
                val nameIndex = a_2.a(columnsStatement, "name")
                val typeIndex = a_2.a(columnsStatement, "type")
                val notNullIndex = a_2.a(columnsStatement, "notnull")
                val primaryKeyIndex = a_2.a(columnsStatement, "pk")
                val defaultValueIndex = a_2.a(columnsStatement, "dflt_value")
                val columns = LinkedHashMap<String, androidx.room.util.h_2>()
                do {
                    val name = columnsStatement.getText(nameIndex)
                    val type = columnsStatement.getText(typeIndex)
                    val notNull = columnsStatement.getLong(notNullIndex) != 0L
                    // pk is 0 for columns outside the primary key and the 1-based position inside
                    // it, matching the 1 and 0 used for the expected columns.
                    val primaryKeyPosition = columnsStatement.getLong(primaryKeyIndex).toInt()
                    val defaultValue =
                        if (columnsStatement.isNull(defaultValueIndex)) null else columnsStatement.getText(defaultValueIndex)
                    columns.put(name, androidx.room.util.h_2(name, type, notNull, primaryKeyPosition, defaultValue, 2))
                } while (columnsStatement.step())
                columns
            }
        } catch (throwable: Throwable) {
            DbSupport.closeFinally(columnsStatement, throwable)
            throw throwable
        }
        DbSupport.closeFinally(columnsStatement, null)

        val foreignKeyStatement = connection.prepare("PRAGMA foreign_key_list(`address`)")
        val existingForeignKeys: Set<i_2> = try {
            val idIndex = a_2.a(foreignKeyStatement, "id")
            val sequenceIndex = a_2.a(foreignKeyStatement, "seq")
            val tableIndex = a_2.a(foreignKeyStatement, "table")
            val onDeleteIndex = a_2.a(foreignKeyStatement, "on_delete")
            val onUpdateIndex = a_2.a(foreignKeyStatement, "on_update")
            val sequences = a_2.j(foreignKeyStatement)
            // Resetting makes the loop below start from the first row, wherever a_2.j left the
            // statement.
            foreignKeyStatement.reset()
            val foreignKeys = LinkedHashSet<i_2>()
            while (foreignKeyStatement.step()) {
                // Only the first row of each foreign key describes it as a whole.
                if (foreignKeyStatement.getLong(sequenceIndex) != 0L) {
                    continue
                }
                val id = foreignKeyStatement.getLong(idIndex).toInt()
                val fromColumns = ArrayList<String>()
                val toColumns = ArrayList<String>()
                val matching = ArrayList<f_2>()
                // For a two-column key with id 0 there are rows with seq 0 and seq 1; only the seq
                // 0 row gets here, and both a_2.j entries whose c is 0 add their e and f values in
                // list order.
                for (entry in sequences) {
                    if (entry.c == id) {
                        matching.add(entry)
                    }
                }
                for (entry in matching) {
                    fromColumns.add(entry.e)
                    toColumns.add(entry.f)
                }
                foreignKeys.add(
                    i_2(
                        foreignKeyStatement.getText(tableIndex),
                        foreignKeyStatement.getText(onDeleteIndex),
                        foreignKeyStatement.getText(onUpdateIndex),
                        fromColumns,
                        toColumns
                    )
                )
            }
            foreignKeys
        } catch (throwable: Throwable) {
            DbSupport.closeFinally(foreignKeyStatement, throwable)
            throw throwable
        }
        DbSupport.closeFinally(foreignKeyStatement, null)

        val indexStatement = connection.prepare("PRAGMA index_list(`address`)")
        // Null when the index list cannot be read completely.
        val existingIndices: Set<j>? = try {
            val nameIndex = a_2.a(indexStatement, "name")
            val originIndex = a_2.a(indexStatement, "origin")
            val uniqueIndex = a_2.a(indexStatement, "unique")
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                null
            } else {
                val indices = LinkedHashSet<j>()
                var complete = true
                while (indexStatement.step()) {
                    // Origin c marks indexes made by CREATE INDEX; those from UNIQUE or PRIMARY
                    // KEY constraints (u, pk) are skipped, and the expected index set is empty.
                    if ("c" != indexStatement.getText(originIndex)) {
                        continue
                    }
                    val index = a_2.k(
                        connection,
                        indexStatement.getText(nameIndex),
                        indexStatement.getLong(uniqueIndex) == 1L
                    )
                    // One unreadable index ends the scan, so a partial set is never returned, and
                    // a missing name, origin or unique column likewise gives null.
                    if (index == null) {
                        complete = false
                        break
                    }
                    indices.add(index)
                }
                if (complete) indices else null
            }
        } catch (throwable: Throwable) {
            DbSupport.closeFinally(indexStatement, throwable)
            throw throwable
        }
        DbSupport.closeFinally(indexStatement, null)

        val existingAddress = k_2(existingColumns, existingForeignKeys, existingIndices)
        // A mismatch returns false with a message naming the entity class and showing both
        // descriptions; a match returns true with no message.
        if (!infoAddress.equals(existingAddress)) {
            return b0_2(
                "address(com.selroria.basic.room.entity.Address).\n Expected:\n$infoAddress\n Found:\n$existingAddress",
                false
            )
        }
        return b0_2(null as String?, true)
    }

}
