package com.selroria.basic.room;

import androidx.room.w_2;

import dao.BuilderDao;

public abstract class BuilderDatabase extends w_2 {
  /**
   * Abstract; a concrete subclass of w_2 must supply the BuilderDao.
   */
  public abstract BuilderDao dao();
}
