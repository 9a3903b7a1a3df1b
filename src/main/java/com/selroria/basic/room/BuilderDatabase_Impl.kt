/*
 * Backs a Room database holding one table, address, with id, name and url columns. On first open
 * the open delegate creates the table and records the identity hash. It checks the live table
 * against the expected shape, and hooks up the invalidation tracker on every open. The tracker and
 * clearAllTables both name only address. The single BuilderDao_Impl is built on the first dao()
 * call, and no auto migrations or type converters are declared.
 */
package com.selroria.basic.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.sqlite.SQLiteConnection
import com.selroria.basic.room.dao.BuilderDao
import com.selroria.basic.room.dao.BuilderDao_Impl

import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

class BuilderDatabase_Impl : BuilderDatabase() {
    /**
     * Default lazy is synchronized, so concurrent first calls to dao() still share one
     * BuilderDao_Impl bound to this database.
     */
    private val lazyDao = lazy { BuilderDao_Impl(this) }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty because the schema has no FTS shadow tables and no views; only
        // address is tracked.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables, "address",
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first hash must equal the identity_hash written in createAllTables(), so changing the
        // address schema means updating both.
        return object : RoomOpenDelegate(1, "b13b8bc5f0018aa804baeb087740bef7", "b0e97c9517687413dbf06c562d8d2cfb") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Column names, types and NOT NULL flags here must match the expected TableInfo in
                // onValidateSchema, or opening fails validation.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps a single row, overwriting any hash stored
                // before.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b13b8bc5f0018aa804baeb087740bef7')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only address is dropped; room_master_table is left in place.
                connection.execSQL("DROP TABLE IF EXISTS `address`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val columns = LinkedHashMap<String, TableInfo.Column>()
                // Arguments are name, type, NOT NULL, primary-key position, default and origin; id
                // is key column 1, while 0 marks the other columns as outside the key.
                columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columns["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columns["url"] = TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // Empty sets mean no foreign keys or indices are expected on address.
                val expected = TableInfo("address", columns, LinkedHashSet(), LinkedHashSet())
                val found = TableInfo.read(connection, "address")
                if (expected != found) {
                    return ValidationResult(false, "address(com.selroria.basic.room.entity.Address).\n Expected:\n$expected\n Found:\n$found")
                }
                return ValidationResult(true, null)
            }
        }
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val autoMigrationSpecs = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return autoMigrationSpecs
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return mutableMapOf<KClass<*>, List<KClass<*>>>().apply { put(BuilderDao::class, emptyList()) }
    }

    override fun dao(): BuilderDao {
        return lazyDao.value
    }

    override fun clearAllTables() {
        // false says the schema uses no foreign keys; only rows of address are cleared.
        performClear(false, "address")
    }
}
