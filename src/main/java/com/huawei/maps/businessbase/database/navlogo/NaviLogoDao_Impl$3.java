package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.bean.NaviLogoUseInfo;

class NaviLogoDao_Impl$3 extends EntityInsertionAdapter<NaviLogoUseInfo> {

  @Override
  public String createQuery() {
    // OR REPLACE: writing a conflicting entry again replaces the old row instead of failing.
    return "INSERT OR REPLACE INTO `NaviLogoUseInfo` (`type`,`naviLogoId`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NaviLogoUseInfo value) {
    if (value.getType() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getType());
    }
    // Both columns are strings, and either one may be stored as NULL.
    if (value.getNaviLogoId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getNaviLogoId());
    }
  }

  protected NaviLogoDao_Impl$3() {
    super(null);
  }
}
