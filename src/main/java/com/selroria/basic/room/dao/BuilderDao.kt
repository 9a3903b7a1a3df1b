package com.selroria.basic.room.dao

import androidx.room.Dao

/** The app's one DAO: the saved server addresses. */
@Dao
interface BuilderDao
