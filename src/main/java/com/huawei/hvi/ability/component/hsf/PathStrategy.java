/*
 * Declares a mapping from a Uri to the corresponding File.
 */
package com.huawei.hvi.ability.component.hsf;

import android.net.Uri;

import java.io.File;

public interface PathStrategy {

    File getFile(Uri uri);

}
