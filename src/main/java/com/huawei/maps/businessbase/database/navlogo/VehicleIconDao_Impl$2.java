package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.SharedSQLiteStatement;

class VehicleIconDao_Impl$2 extends SharedSQLiteStatement {

  @Override
  public String createQuery() {
    // Deletes one icon by id. The caller binds the id to slot 1.
    final String _query = "delete from VehicleIconInfo where id = ?";
    return _query;
  }

  protected VehicleIconDao_Impl$2() {
    super(null);
  }
}
