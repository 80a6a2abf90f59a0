package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.SharedSQLiteStatement;

class NaviLogoDao_Impl$5 extends SharedSQLiteStatement {

  @Override
  public String createQuery() {
    // Deletes by id. An id with no matching row deletes nothing.
    final String _query = "delete from NaviLogoDownTask where id = ?";
    return _query;
  }

  protected NaviLogoDao_Impl$5() {
    super(null);
  }
}
