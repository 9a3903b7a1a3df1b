/*
 * Implements BuilderDao over the address table. Each call runs on the given database through
 * performSuspending: reads are read-only and outside a transaction, while writes run in a
 * transaction. The three adapters hold the SQL and the binding order for insert, update and
 * delete, and getAll maps rows by column index.
 */
package com.selroria.basic.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.selroria.basic.room.entity.Address

/** Room's implementation of BuilderDao, as its compiler writes one. */
class BuilderDao_Impl(override val database: RoomDatabase) : BuilderDao {
    private val insertAdapter = object : EntityInsertAdapter<Address>() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new row id. For example,
        // Address(0, "a", "u") gets the next id, while Address(5, ...) is inserted with id 5 and
        // aborts with an exception if id 5 already exists.
        override fun createQuery() = "INSERT OR ABORT INTO `address` (`id`,`name`,`url`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SQLiteStatement, entity: Address) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.url)
        }
    }

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<Address>() {
        // The id is bound twice: it is set to its own value, and it is matched in WHERE. An
        // Address whose id has no row changes nothing and raises no error.
        override fun createQuery() = "UPDATE OR ABORT `address` SET `id` = ?,`name` = ?,`url` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Address) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.name)
            statement.bindText(3, entity.url)
            statement.bindLong(4, entity.id.toLong())
        }
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<Address>() {
        override fun createQuery() = "DELETE FROM `address` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Address) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /**
     * The flags mark the read as read-only and not in a transaction.
     */
    override suspend fun getAll(): List<Address> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM address").use { statement ->
            val result = ArrayList<Address>()
            while (statement.step()) {
                // Columns are read by position, so this depends on SELECT * returning id, name and
                // url in that order. The toInt call keeps only the low 32 bits of a larger stored
                // id.
                result.add(Address(statement.getLong(0).toInt(), statement.getText(1), statement.getText(2)))
            }
            result
        }
    }

    /**
     * Insert runs as a write in a transaction. The statement's position 1 gets the id, which
     * becomes NULL when it is 0.
     */
    override suspend fun insert(address: Address) = performSuspending(database, false, true) { connection ->
        insertAdapter.insert(connection, address)
    }

    /**
     * The work is wrapped in a block body so that the method returns Unit and not what handle
     * returns.
     */
    override suspend fun update(address: Address) {
        performSuspending(database, false, true) { connection -> updateAdapter.handle(connection, address) }
    }

    override suspend fun delete(address: Address) {
        performSuspending(database, false, true) { connection -> deleteAdapter.handle(connection, address) }
    }
}
