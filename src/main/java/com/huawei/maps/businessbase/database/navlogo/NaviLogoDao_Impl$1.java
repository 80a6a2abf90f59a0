package com.huawei.maps.businessbase.database.navlogo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.maps.businessbase.bean.NaviLogoInfo;

/**
 * Insert statement for NaviLogoInfo. The eight slots are filled by position and must match the
 * column list in createQuery.
 */
class NaviLogoDao_Impl$1 extends EntityInsertionAdapter<NaviLogoInfo> {

  @Override
  public String createQuery() {
    // OR REPLACE means saving a logo whose row conflicts replaces the stored row instead of
    // failing.
    return "INSERT OR REPLACE INTO `NaviLogoInfo` (`id`,`thumbnail`,`animation`,`largeImage`,`largeImageSize`,`description`,`version`,`filePath`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NaviLogoInfo value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getThumbnail() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getThumbnail());
    }
    if (value.getAnimation() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAnimation());
    }
    if (value.getLargeImage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLargeImage());
    }
    if (value.getLargeImageSize() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getLargeImageSize());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDescription());
    }
    // version is bound as an integer with no null branch, so this column is never NULL.
    stmt.bindLong(7, value.getVersion());
    if (value.getFilePath() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getFilePath());
    }
  }

  protected NaviLogoDao_Impl$1() {
    super(null);
  }
}
