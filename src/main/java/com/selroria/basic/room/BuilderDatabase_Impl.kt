package com.selroria.basic.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.sqlite.SQLiteConnection
import com.selroria.basic.room.dao.BuilderDao
import com.selroria.basic.room.dao.BuilderDao_Impl

import app.db.schema.BuilderDatabaseOpenCallback

import kotlin.reflect.KClass

/**
 * Room implementation of BuilderDatabase; the DAO object is built on the first getBuilderDao call,
 * not when the database is created.
 */
class BuilderDatabase_Impl : BuilderDatabase() {
    /**
     * The default lazy mode is synchronized, so concurrent first calls still share one DAO
     * instance.
     */
    private val lazyConnection = lazy { BuilderDao_Impl(this) }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // No shadow tables or views are registered; only the "address" table is tracked for
        // invalidation.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables, "address",
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return BuilderDatabaseOpenCallback(this)
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // No auto-migrations are generated, so schema changes rely on manual migrations.
        return mutableListOf()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val autoMigrationSpecs = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return autoMigrationSpecs
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // BuilderDao is listed with an empty list, meaning it needs no type converters.
        return mutableMapOf<KClass<*>, List<KClass<*>>>().apply { put(BuilderDao::class, emptyList()) }
    }

    override fun dao(): BuilderDao {
        return lazyConnection.value
    }

    override fun clearAllTables() {
        performClear(false, "address")
    }

    /** The open delegate's call into the tracker set-up that RoomDatabase keeps to its subclasses. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
