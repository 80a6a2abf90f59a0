package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.SharedSQLiteStatement;

class NaviLogoDao_Impl$4 extends SharedSQLiteStatement {

  @Override
  public String createQuery() {
    // This shared statement is reused across calls. The caller binds the id to slot 1.
    final String _query = "delete from NaviLogoInfo where id = ?";
    return _query;
  }

  protected NaviLogoDao_Impl$4() {
    super(null);
  }
}
