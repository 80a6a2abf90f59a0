// Stand-in for CWAC SafeRoom's SafeHelperFactory (com.commonsware.cwac:saferoom, not served): the
// SQLCipher open-helper factory for Room. SQLCipher is not in the build, so the passphrase is taken
// and the database is opened through the platform SQLite (androidx.sqlite framework helper).
package com.commonsware.cwac.saferoom;

import android.text.Editable;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    private SafeHelperFactory() {
    }

    /**
     * The caller's passphrase; SafeRoom clears the Editable once it is read.
     */
    public static SafeHelperFactory fromUser(Editable editable) {
        if (editable != null) {
            editable.clear();
        }
        return new SafeHelperFactory();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
