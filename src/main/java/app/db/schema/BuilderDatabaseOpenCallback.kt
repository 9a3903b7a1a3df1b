package app.db.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.selroria.basic.room.BuilderDatabase_Impl

/**
 * The first hash must equal the identity_hash written in createAllTables(), so changing the address
 * schema means updating both.
 */
class BuilderDatabaseOpenCallback(@JvmField val database: BuilderDatabase_Impl) :
    RoomOpenDelegate(1, "b13b8bc5f0018aa804baeb087740bef7", "b0281601a2ad9157b4df3cc3ef7f8520") {

    // Creates the address table and records the schema identity hash.
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps a single row in room_master_table.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b13b8bc5f0018aa804baeb087740bef7')")
    }

    // Drops the address table.
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `address`")
    }

    override fun onCreate(connection: SQLiteConnection) {

    }

    // Prepares the invalidation tracking tables unless the connection is read-only.
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {

    }

    // Drops leftover FTS content sync triggers.
    override fun onPreMigrate(connection: SQLiteConnection) {
        val existingTriggers: MutableList<String> = mutableListOf()
        // Names are collected and the statement closed before any trigger is dropped, so
        // sqlite_master is not changed mid-read.
        val statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
            while (statement.step()) {
                existingTriggers += statement.getText(0)
            }
        } catch (throwable: Throwable) {
            statement.close()
            throw throwable
        }
        statement.close()

        for (trigger in existingTriggers) {
            // Only triggers with this prefix are dropped; all others stay.
            if (trigger.startsWith("room_fts_content_sync_")) {
                connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    // Compares the expected address table schema with the one found in the database.
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val columnsAddress: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // id is primary-key position 1; the other columns use 0, meaning not part of the key.
        columnsAddress.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        columnsAddress.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        columnsAddress.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        val foreignKeysAddress: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val indicesAddress: MutableSet<TableInfo.Index> = LinkedHashSet()
        val infoAddress = TableInfo("address", columnsAddress, foreignKeysAddress, indicesAddress)
        val existingAddress = TableInfo.read(connection, "address")
        // Any difference in columns, foreign keys or indices yields an invalid result that carries
        // both descriptions.
        if (!infoAddress.equals(existingAddress)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "address(com.selroria.basic.room.entity.Address).\n Expected:\n$infoAddress\n Found:\n$existingAddress"
            )
        }
        return RoomOpenDelegate.ValidationResult(true, null as String?)
    }

}
