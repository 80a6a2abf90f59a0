package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.bean.NaviLogoDownTask;

class NaviLogoDao_Impl$2 extends EntityInsertionAdapter<NaviLogoDownTask> {

  @Override
  public String createQuery() {
    // OR REPLACE lets the same download task record be saved again; the conflicting row is
    // replaced.
    return "INSERT OR REPLACE INTO `NaviLogoDownTask` (`id`,`taskId`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NaviLogoDownTask value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    // taskId is bound as an integer and is never NULL.
    stmt.bindLong(2, value.getTaskId());
  }

  protected NaviLogoDao_Impl$2() {
    super(null);
  }
}
