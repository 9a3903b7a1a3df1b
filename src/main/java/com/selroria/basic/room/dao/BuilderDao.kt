package com.selroria.basic.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import com.selroria.basic.room.entity.Address

/** The app's one DAO: the saved server addresses. */
@Dao
interface BuilderDao {
    /** The database it reads, whose invalidation tracker tells when the table changes. */
    val database: RoomDatabase

    @Query("SELECT * FROM address")
    suspend fun getAll(): List<Address>

    @Insert
    suspend fun insert(address: Address)

    @Update
    suspend fun update(address: Address)

    @Delete
    suspend fun delete(address: Address)
}
