package com.selroria.basic.room;

import androidx.room.RoomDatabase;

import com.selroria.basic.room.dao.BuilderDao;

public abstract class BuilderDatabase extends RoomDatabase {
  /**
   * Abstract; a concrete subclass of RoomDatabase must supply the BuilderDao.
   */
  public abstract BuilderDao dao();
}
